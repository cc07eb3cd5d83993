/*
 * Shows the details of one reservation order and lets the user act on it; the order id arrives as
 * the "content" intent extra. Each onStart or new intent refetches the order through HttpUtils.
 * The success callback stores it in entity, fills the text fields and calls loadView, which picks
 * one status layout and, for unpaid orders, starts a once-per-second payment countdown. The click
 * handlers read entity to open the cancel, change, pay and web screens, or to restore a refunding
 * order. The protocol link fetches the letter of intent as Base64, writes it to a PDF file after a
 * storage permission check and opens it in a viewer, and onDestroy deletes that file and stops the
 * countdown.
 */
package cn.dravetia.motor.activity.order;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.activity.WebActivity;
import cn.dravetia.motor.activity.reservation.ReservationPayActivity;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.dialog.CommonHintDialog;
import cn.dravetia.motor.entity.HomeReservationContentEntity;
import cn.dravetia.motor.entity.KeyValueEntity;
import cn.dravetia.motor.entity.OrderContentEntity;
import cn.dravetia.motor.entity.PDFEntity;
import cn.dravetia.motor.entity.ReservationOrderHintEntity;
import cn.dravetia.motor.entity.VerifyOrderIsSubmitEntity;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;
import cn.dravetia.motor.utils.AppUtils;
import cn.dravetia.motor.utils.DateUtils;
import cn.dravetia.motor.utils.DialogUtils;
import cn.dravetia.motor.utils.FileUtils;
import cn.dravetia.motor.utils.SDCardUtils;
import cn.dravetia.motor.utils.StringUtils;
import cn.dravetia.motor.utils.ToastUtils;
import cn.dravetia.motor.view.CommonToolbar;

import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * 订单详情
 */
public class OrderContentActivity extends BaseTransparentActivity {

    /**
     * ButterKnife injects each annotated field below with the view of the given id, and wires
     * onClick to the ids listed on it the same way.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvReservationAmount)
    TextView tvReservationAmount;
    @BindView(R.id.ivBigCustomerSign)
    ImageView ivBigCustomerSign;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvAllAmount)
    TextView tvAllAmount;
    @BindView(R.id.tvOrderNumber)
    TextView tvOrderNumber;
    @BindView(R.id.tvBankInfo)
    TextView tvBankInfo;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvInvitationCode)
    TextView tvInvitationCode;
    @BindView(R.id.llInvitationCodeParent)
    LinearLayout llInvitationCodeParent;
    @BindView(R.id.tvPayTimeHint)
    TextView tvPayTimeHint;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.clStepParent)
    ConstraintLayout clStepParent;
    @BindView(R.id.tvTopHint)
    TextView tvTopHint;
    @BindView(R.id.vStep1)
    View vStep1;
    @BindView(R.id.vStep2)
    View vStep2;
    @BindView(R.id.vStep3)
    View vStep3;
    @BindView(R.id.vStep4)
    View vStep4;
    @BindView(R.id.vStep5)
    View vStep5;
    @BindView(R.id.tvStep1)
    TextView tvStep1;
    @BindView(R.id.tvStep2)
    TextView tvStep2;
    @BindView(R.id.tvStep3)
    TextView tvStep3;
    @BindView(R.id.btnRestore)
    Button btnRestore;
    @BindView(R.id.tvProtocol)
    TextView tvProtocol;
    @BindView(R.id.llChangeOrderParent)
    LinearLayout llChangeOrderParent;
    @BindView(R.id.llPayParent)
    LinearLayout llPayParent;
    @BindView(R.id.tvNameHint)
    TextView tvNameHint;
    @BindView(R.id.tvPhoneHint)
    TextView tvPhoneHint;
    @BindView(R.id.tvSiteHint)
    TextView tvSiteHint;

    /**
     * Most recent order from the server, null until the first successful fetch. Most click
     * handlers and the countdown read it without a check, so they assume a fetch has already
     * succeeded; only the copy and rights handlers test for null.
     */
    private OrderContentEntity entity;
    /**
     * Order id read from the "content" extra in initData and again in onNewIntent; when it is null
     * or empty no fetch happens.
     */
    private String orderId;
    /**
     * Countdown subscription, set in onSubscribe, replaced each time the timer restarts and
     * disposed in onDestroy.
     */
    private Disposable disposable;
    /**
     * Milliseconds left before the payment deadline, updated on every tick and forwarded to the
     * pay screen as the "time" extra; it stays 0 if no countdown has run.
     */
    private long timing;
    private ReservationOrderHintEntity bankEntity;

    @Override
    protected void onDestroy() {
        // 删除文件
        File file = new File(SDCardUtils.getSDCardPath() + getResources().getString(R.string.app_name) + "/PDF/" + "预订意向书.pdf");
        // Same path that base64StringToPDF writes, so the letter of intent downloaded during this
        // visit is removed when the screen is destroyed.
        if (file.exists()) {
            file.delete();
        }
        super.onDestroy();
        // Stops the countdown so no later tick touches views or triggers a refetch; nulling the
        // field means any later check finds no timer.
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the order id is taken from it rather
        // than from the intent that first launched the screen.
        setIntent(intent);
        orderId = getIntent().getStringExtra("content");
        // Refetches at once because the activity may still be showing a different order.
        if (!TextUtils.isEmpty(orderId)) {
            getOrderContent(orderId);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so the screen picks up changes made in the
        // cancel, change, pay or restore flows it opens. The first call comes after initData has
        // set orderId.
        if (!TextUtils.isEmpty(orderId)) {
            getOrderContent(orderId);
        }
    }

    /**
     * One handler serves all the bound buttons; where an analytics event is sent, it is logged
     * before the action runs.
     */
    @OnClick({R.id.btnChange, R.id.btnCancel, R.id.btnPay, R.id.btnRestore, R.id.tvProtocol,
            R.id.ivOrderNumberCopy, R.id.tvBankInfo, R.id.tvDescriptionOfRights})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnChange:
                onClickChange();
                break;
            case R.id.btnCancel:
                MobclickAgent.onEvent(getContext(), "MyOrder-Detail-Cancel-ChooseReason");
                onClickCancel();
                break;
            case R.id.btnPay:
                onClickPay();
                break;
            case R.id.btnRestore:
                onClickRestore();
                break;
            case R.id.tvProtocol:
                MobclickAgent.onEvent(getContext(), "MyOrder-Detail-BuyProtocol");
                onClickProtocol(orderId);
                break;
            case R.id.ivOrderNumberCopy:
                // Does nothing until an order has loaded; it then puts the external order number,
                // the same value shown in tvOrderNumber, on the clipboard as plain text.
                if (entity != null) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("textCopy", entity.getExternalId());
                    clipboard.setPrimaryClip(clip);
                    ToastUtils.showShortToast(getContext(), "复制成功");
                }
                break;
            case R.id.tvBankInfo:
                // Opens the bank transfer hint screen; loadView shows this link only for orders
                // above 50 units.
                startActivity(new Intent(this, OrderBigCustomerBankHintActivity.class));
                break;
            case R.id.tvDescriptionOfRights:
                MobclickAgent.onEvent(getContext(), "MyOrder-Detail-MoneyProtocol");
                onClickDescriptionOfRights();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_order_content;
    }

    @Override
    public void initView() {
        initToolbar();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only stores the id; the first fetch happens in onStart, so it is not repeated here.
        orderId = getIntent().getStringExtra("content");
    }

    private void initToolbar() {
        new CommonToolbar(this)
                .setTitleText(R.string.order_content_title)
                .setTitleTextBold()
                .setLeftPicture(R.drawable.icon_toolbar_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    // 获取-订单详情
    private void getOrderContent(String orderId) {
        // The failure callback is empty, so a failed fetch leaves entity and every view as they
        // were.
        HttpUtils.getOrderContent(orderId, this, new DefaultObserver<Response<OrderContentEntity>>(this) {
            @Override
            public void onRequestResultFail(Response<OrderContentEntity> response, String code, String errorCode, String message) {

            }

            @Override
            public void onRequestResultSuccess(Response<OrderContentEntity> response) {
                // Replaces the stored order, and later clicks and the countdown use this copy.
                entity = response.getData();
                HttpUtils.loadImage(getContext(), ivImage, entity.getSfVehicleDetailDto().getThumbnailImage());
                tvTitle.setText(entity.getSfVehicleDetailDto().getTitle());
                // 所选车型数量
                tvNumber.setText(String.valueOf(entity.getQuantity()));
                // 全款
                tvAllAmount.setText(StringUtils.toWestNumFormat(entity.getSfVehicleDetailDto().getFullPaymentAmount()));
                // 预订金额
                tvReservationAmount.setText(StringUtils.toWestNumFormat(entity.getSfVehicleDetailDto().getIntentionAmount() * entity.getQuantity()));
                // A quantity above 1 marks a bulk order, which shows the badge and switches the
                // labels below. The reservation amount is the intention amount times the quantity,
                // so 500 times 3 shows 1500 after toWestNumFormat. createdEpoch is in seconds and
                // is multiplied by 1000 for the date text.
                if (entity.getQuantity() <= 1) {
                    ivBigCustomerSign.setVisibility(View.GONE);
                } else {
                    ivBigCustomerSign.setVisibility(View.VISIBLE);
                }
                // 订单编号
                tvOrderNumber.setText(entity.getExternalId());
                // 创建时间
                tvTime.setText(DateUtils.transformLongTime(entity.getCreatedEpoch() * 1000L, "yyyy.MM.dd HH:mm:ss"));
                // 姓名
                tvUsername.setText(entity.getFullName());
                // 手机号
                tvPhone.setText(entity.getPhone());
                // 上牌城市
                tvCity.setText(entity.getCityName());
                // 状态
                loadView(entity.getStatusCode());
                // Single orders are labelled as a person; orders of 2 or more units get an
                // organisation name, a contact phone and a city of use.
                if (entity.getQuantity() <= 1) {
                    tvNameHint.setText("姓名");
                    tvPhoneHint.setText("手机号码");
                    tvSiteHint.setText("上牌城市");
                } else {
                    tvNameHint.setText("组织名称");
                    tvPhoneHint.setText("联系电话");
                    tvSiteHint.setText("用车城市");
                }
                // 邀请码
                if (TextUtils.isEmpty(entity.getInviteCode())) {
                    // The invitation row is hidden when the code is null or empty.
                    llInvitationCodeParent.setVisibility(View.GONE);
                } else {
                    llInvitationCodeParent.setVisibility(View.VISIBLE);
                    tvInvitationCode.setText(entity.getInviteCode());
                }
            }
        });
    }

    /**
     * 加载view
     */
    private void loadView(String status) {
        // Maps the server status code to one layout. Each named branch sets the status text and
        // the visibility of the step bar, top hint, protocol link, change area, pay bar and
        // restore button, so switching from one order to another leaves no view from the previous
        // state showing.
        switch (status) {
            // 意向金已支付
            case "IntentionFeePaid":
                loadIntentionPaid();
                break;
            // 定金已支付
            case "DepositPaid":
                loadDepositToBePaid();
                break;
            // New and ProcessingPayment share the unpaid layout. They are the only statuses that
            // start the payment countdown, measured from the creation time.
            case "New":
            case "ProcessingPayment":
                loadIntentionToBePaid();
                startTiming(entity.getCreatedEpoch());
                break;
            // 意向金退款中
            case "Refunding":
                loadIntentionRefunding();
                break;
            // 取消/退款关闭
            case "Cancelled":
                loadCloseView();
                break;
            // Any other status clears the status text and hides every action area.
            default:
                tvStatus.setText("");
                clStepParent.setVisibility(View.GONE);
                tvTopHint.setVisibility(View.GONE);
                tvProtocol.setVisibility(View.GONE);
                llChangeOrderParent.setVisibility(View.GONE);
                llPayParent.setVisibility(View.GONE);
                btnRestore.setVisibility(View.GONE);
                break;
        }
        // Runs after the status branch for every status: bank info is shown only above 50 units,
        // so 51 shows it and 50 hides it.
        if (entity.getQuantity() <= 50) {
            tvBankInfo.setVisibility(View.GONE);
        } else {
            tvBankInfo.setVisibility(View.VISIBLE);
        }
    }

    private void loadIntentionToBePaid() {
        tvStatus.setText("意向金待支付");
        tvStatus.setTextColor(Color.parseColor("#D62F00"));
        clStepParent.setVisibility(View.GONE);
        tvTopHint.setVisibility(View.VISIBLE);
        tvTopHint.setText("意向金待支付");
        tvTopHint.setTextColor(Color.parseColor("#D62F00"));
        tvTopHint.setBackgroundColor(Color.parseColor("#FAEAE5"));
        tvProtocol.setVisibility(View.VISIBLE);
        llChangeOrderParent.setVisibility(View.GONE);
        btnRestore.setVisibility(View.GONE);
        // 大客户，则不需要
        if (entity.getQuantity() <= 50) {
            llPayParent.setVisibility(View.VISIBLE);
        } else {
            llPayParent.setVisibility(View.GONE);
        }
    }

    /**
     * Paid-intention layout. The first step is marked done and the later ones pending, and this is
     * the only state that shows the change-order area.
     */
    private void loadIntentionPaid() {
        tvStatus.setText("意向金已支付");
        tvStatus.setTextColor(Color.parseColor("#008675"));
        clStepParent.setVisibility(View.VISIBLE);
        vStep1.setBackgroundResource(R.drawable.bg_order_step_succeed);
        vStep2.setBackgroundColor(Color.parseColor("#008675"));
        vStep3.setBackgroundResource(R.drawable.bg_order_step_fail);
        vStep4.setBackgroundColor(Color.parseColor("#E8E8E8"));
        vStep5.setBackgroundResource(R.drawable.bg_order_step_fail);
        tvStep1.setTextColor(Color.parseColor("#262626"));
        tvStep2.setTextColor(Color.parseColor("#8C8C8C"));
        tvStep3.setTextColor(Color.parseColor("#8C8C8C"));
        // 隐藏常规订单待支付提示
        tvTopHint.setVisibility(View.GONE);
        tvProtocol.setVisibility(View.VISIBLE);
        llChangeOrderParent.setVisibility(View.VISIBLE);
        llPayParent.setVisibility(View.GONE);
        btnRestore.setVisibility(View.GONE);
    }

    /**
     * Refunding is the only state that shows the restore button.
     */
    private void loadIntentionRefunding() {
        tvStatus.setText("意向金退款中");
        tvStatus.setTextColor(Color.parseColor("#005CB3"));
        clStepParent.setVisibility(View.GONE);
        tvTopHint.setVisibility(View.VISIBLE);
        tvTopHint.setText("意向金正在退款中\n预计 7 个工作日内完成。");
        tvTopHint.setTextColor(Color.parseColor("#005CB3"));
        tvTopHint.setBackgroundColor(Color.parseColor("#F2F7FB"));
        tvProtocol.setVisibility(View.VISIBLE);
        llChangeOrderParent.setVisibility(View.GONE);
        llPayParent.setVisibility(View.GONE);
        btnRestore.setVisibility(View.VISIBLE);
    }

    /**
     * Deposit-paid layout with the first two steps done and the third pending; the protocol link
     * is the only action area left visible.
     */
    private void loadDepositToBePaid() {
        tvStatus.setText("定金已支付");
        tvStatus.setTextColor(Color.parseColor("#008675"));
        clStepParent.setVisibility(View.VISIBLE);
        vStep1.setBackgroundResource(R.drawable.bg_order_step_succeed);
        vStep2.setBackgroundColor(Color.parseColor("#008675"));
        vStep3.setBackgroundResource(R.drawable.bg_order_step_succeed);
        vStep4.setBackgroundColor(Color.parseColor("#008675"));
        vStep5.setBackgroundResource(R.drawable.bg_order_step_fail);
        tvStep1.setTextColor(Color.parseColor("#262626"));
        tvStep2.setTextColor(Color.parseColor("#262626"));
        tvStep3.setTextColor(Color.parseColor("#8C8C8C"));
        tvTopHint.setVisibility(View.GONE);
        tvProtocol.setVisibility(View.VISIBLE);
        llChangeOrderParent.setVisibility(View.GONE);
        llPayParent.setVisibility(View.GONE);
        btnRestore.setVisibility(View.GONE);
    }

    /**
     * Closed layout used for Cancelled orders; only the protocol link stays available.
     */
    private void loadCloseView() {
        tvStatus.setText("订单已关闭");
        tvStatus.setTextColor(Color.parseColor("#262626"));
        clStepParent.setVisibility(View.GONE);
        tvTopHint.setVisibility(View.VISIBLE);
        tvTopHint.setText("订单已关闭");
        tvTopHint.setTextColor(Color.parseColor("#262626"));
        tvTopHint.setBackgroundColor(Color.parseColor("#FAFAFA"));
        tvProtocol.setVisibility(View.VISIBLE);
        llChangeOrderParent.setVisibility(View.GONE);
        llPayParent.setVisibility(View.GONE);
        btnRestore.setVisibility(View.GONE);
    }

    // 取消订单
    private void onClickCancel() {
        // Passes the internal id, not the external number shown on screen, and relies on entity
        // having loaded.
        Intent intent = new Intent(getContext(), OrderCancelActivity.class);
        intent.putExtra("content", entity.getId());
        startActivity(intent);
    }

    // 变更订单
    private void onClickChange() {
        Intent intent = new Intent(getContext(), OrderChangeActivity.class);
        intent.putExtra("content", entity.getId());
        startActivity(intent);
    }

    // 完成预订
    private void onClickPay() {
        // Asks the server whether this product may still be ordered, and only then lets intoPay
        // fetch the reservation data. A refusal shows the one-per-person toast and stays on this
        // screen.
        HttpUtils.verifyOrderIsSubmit(entity.getProductId(), this, new DefaultObserver<Response<VerifyOrderIsSubmitEntity>>(this) {
            @Override
            public void onRequestResultFail(Response<VerifyOrderIsSubmitEntity> response, String code, String errorCode, String message) {

            }

            @Override
            public void onRequestResultSuccess(Response<VerifyOrderIsSubmitEntity> response) {
                if (response.getData().isAllowedToOrder()) {
                    intoPay();
                } else {
                    ToastUtils.showShortToast(getContext(), "已成功预订 DC Classic，每人限定 1 辆，请勿重复预订。");
                }
            }
        });
    }

    // 完成预订
    private void intoPay() {
        // Loads the product's reservation data and hands it to the pay screen. It adds this
        // order's id, image, title, total intention amount (amount times quantity) and remaining
        // time, with the again flag set to true.
        HttpUtils.getHomeReservationContent(entity.getProductId(), this, new DefaultObserver<Response<HomeReservationContentEntity>>(this) {
            @Override
            public void onRequestResultFail(Response<HomeReservationContentEntity> response, String code, String errorCode, String message) {

            }

            @Override
            public void onRequestResultSuccess(Response<HomeReservationContentEntity> response) {
                Intent intent = new Intent(getContext(), ReservationPayActivity.class);
                intent.putExtra("content", response.getData());
                intent.putExtra("again", true);
                intent.putExtra("orderId", entity.getId());
                intent.putExtra("image", entity.getSfVehicleDetailDto().getThumbnailImage());
                intent.putExtra("title", entity.getSfVehicleDetailDto().getIntentionTitle());
                intent.putExtra("money", entity.getSfVehicleDetailDto().getIntentionAmount() * entity.getQuantity());
                intent.putExtra("time", timing);
                startActivity(intent);
            }
        });
    }

    // 恢复订单
    private void onClickRestore() {
        // On success the order is refetched by its id, so the layout reflects the server's new
        // status without waiting for onStart.
        HttpUtils.restoreOrder(entity.getId(), this, new DefaultObserver<Response>(this) {
            @Override
            public void onRequestResultFail(Response response, String code, String errorCode, String message) {

            }

            @Override
            public void onRequestResultSuccess(Response response) {
                ToastUtils.showShortToast(getContext(), "恢复成功");
                getOrderContent(entity.getId());
            }
        });
    }

    /**
     * 计时
     */
    private void startTiming(long orderTime) {
        // 停止之前的计时
        if (disposable != null && !disposable.isDisposed()) {
            // Only one countdown runs at a time; every refetch of an unpaid order restarts it.
            disposable.dispose();
        }
        // createdEpoch is in seconds, so the deadline is 86400 seconds (one day) after creation,
        // converted to milliseconds. For a creation time of 1,000 s the deadline is 87,400,000 ms.
        long endTime = (orderTime + 86400) * 1000;
        // If the deadline has already passed, no timer starts and the close text is shown at once.
        if (endTime > System.currentTimeMillis()) {
            // Ticks at once and then every second, with updates delivered on the main thread; take
            // caps the stream at 86402 ticks, a little over one day of seconds.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(86400 + 2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Kept from onSubscribe so that onComplete, startTiming and onDestroy
                            // can cancel this subscription.
                            disposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // The remaining time is recomputed from the clock on each tick instead
                            // of by counting ticks, so late ticks do not make it drift.
                            timing = endTime - System.currentTimeMillis();
                            if (timing < 0) {
                                // Called directly once the deadline passes, so the close text, the
                                // refetch and the disposal all run from here.
                                onComplete();
                            } else {
                                tvPayTimeHint.setText("请在 " + DateUtils.timeFormatHourOrMin(timing) + " 内完成支付");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            // The refetch reloads the layout. If the order is still unpaid,
                            // startTiming finds the deadline passed and shows the close text
                            // without starting a new timer.
                            tvPayTimeHint.setText("关闭订单");
                            getOrderContent(entity.getId());
                            disposable.dispose();
                        }
                    });
        } else {
            tvPayTimeHint.setText("关闭订单");
        }
    }

    /**
     * 查看预订意向书
     */
    private void onClickProtocol(String orderId) {
        // Fetches this order's letter of intent as Base64 text; the permission request follows
        // only on success.
        HttpUtils.getPDF(orderId, this, new DefaultObserver<Response<PDFEntity>>(this) {
            @Override
            public void onRequestResultFail(Response<PDFEntity> response, String code, String errorCode, String message) {

            }

            @Override
            public void onRequestResultSuccess(Response<PDFEntity> response) {
                applyPermission(response.getData().getPdfContent());
            }
        });
    }

    /**
     * 存储权限
     */
    private void applyPermission(String base64sString) {
        // requestEach emits one result for the storage permission. If it is granted the file is
        // written and opened; a denial that may still be explained offers a retry; a permanent
        // denial points to the app settings.
        new RxPermissions(this)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Throwable {
                        if (permission.granted) {
                            // 成功
                            base64StringToPDF(base64sString);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            //第一次申请失败，以下对话框可自定义
                            applyDownloadPermissionFail(base64sString);
                        } else {
                            // 再次申请，不再提示，弹出对话框，自定义
                            applyDownloadPermissionFailAndUnable();
                        }
                    }
                });
    }

    /**
     * 申请权限失败
     */
    private void applyDownloadPermissionFail(String base64sString) {
        DialogUtils.showCommonHintDialog(getSupportFragmentManager(), "提示", "需要获取相关权限，才能进行PDF查看", "再次申请",
                new CommonHintDialog.OnClickLeftBtnListener() {
                    @Override
                    public void onClickLeft(DialogFragment dialog) {
                        dialog.dismiss();
                    }
                }, new CommonHintDialog.OnClickRightBtnListener() {
                    @Override
                    public void onClickRight(DialogFragment dialog) {
                        dialog.dismiss();
                        // The retry goes back through the same request, so all three outcomes are
                        // handled again.
                        applyPermission(base64sString);
                    }
                });
    }

    /**
     * 权限被拒绝且不再提示，引导去设置开启
     */
    private void applyDownloadPermissionFailAndUnable() {
        DialogUtils.showCommonHintDialog(getSupportFragmentManager(), "提示", "需要获取相关权限，才能进行PDF查看", "去开启",
                new CommonHintDialog.OnClickLeftBtnListener() {
                    @Override
                    public void onClickLeft(DialogFragment dialog) {
                        dialog.dismiss();
                    }
                }, new CommonHintDialog.OnClickRightBtnListener() {
                    @Override
                    public void onClickRight(DialogFragment dialog) {
                        dialog.dismiss();
                        // The settings page is where a permission denied with "don't ask again"
                        // can still be granted.
                        AppUtils.intoAppDetailSetting(getContext());
                    }
                });
    }

    /**
     * @param base64sString 传进来的base64字符串
     */
    public void base64StringToPDF(String base64sString) {
        // The wait dialog is dismissed on every path: after a successful write, in each catch
        // block and again in finally.
        DialogUtils.showWaitDialog(getContext());
        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            //将base64字符串解码成字节数组
            byte[] bytes = Base64.decode(base64sString, Base64.DEFAULT);
            //利用byte数组转成ByteArrayInputStream
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            // The decoded bytes are wrapped in a stream so they can be copied in 1024-byte chunks
            // like any file.
            bis = new BufferedInputStream(bais);
            //创建文件
            File fileDir = new File(SDCardUtils.getSDCardPath() + getResources().getString(R.string.app_name) + "/PDF/");
            File file = new File(SDCardUtils.getSDCardPath() + getResources().getString(R.string.app_name) + "/PDF/" + "预订意向书.pdf");
            // Creates the PDF folder under the app name on first use, and removes an older copy of
            // the file before writing.
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            byte[] buffer = new byte[1024];
            // Copies until read returns -1; for 2500 bytes the loop writes 1024, 1024 and then
            // 452.
            int len = bis.read(buffer);
            while (len != -1) {
                bos.write(buffer, 0, len);
                len = bis.read(buffer);
            }
            // Flushes before the viewer is started so that the whole file is on disk.
            bos.flush();
            DialogUtils.dismissWaitDialog();
            //调用系统的文件管理打开指定路径下的文件
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // FileUtils turns the file into the Uri that is handed to the viewer with the PDF mime
            // type.
            Uri uri = FileUtils.getFileForUri(getContext(), file);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "application/pdf");
            startActivity(intent);
        } catch (IOException e) {
            DialogUtils.dismissWaitDialog();
            ToastUtils.showShortToast(getContext(), "预订意向书保存失败");
            e.printStackTrace();
        } catch (ActivityNotFoundException activityNotFound) {
            DialogUtils.dismissWaitDialog();
            Log.w("URLSpan", "Activity was not found for intent");
        } finally {
            DialogUtils.dismissWaitDialog();
            // 关闭流
            try {
                // Each stream is closed only if it was opened; an IOException while closing is
                // only printed.
                if (bis != null) {
                    bis.close();
                }
                if (fos != null) {
                    fos.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 权益说明
     */
    private void onClickDescriptionOfRights() {
        // Nothing is shown before the order has loaded.
        if (entity == null) {
            return;
        }
        String key;
        // Single and bulk orders read different server keys; the returned value is opened in
        // WebActivity under a fixed title.
        if (entity.getQuantity() <= 1) {
            key = "IntentionFeeRight";
        } else {
            key = "intentionFeeRightBulkOrderPage";
        }
        HttpUtils.getKeyValue(key, this, new DefaultObserver<Response<KeyValueEntity>>(this) {
            @Override
            public void onRequestResultFail(Response<KeyValueEntity> response, String code, String errorCode, String message) {

            }

            @Override
            public void onRequestResultSuccess(Response<KeyValueEntity> response) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("title", "意向金权益");
                intent.putExtra("content", response.getData().getValue());
                startActivity(intent);
            }
        });
    }
}
