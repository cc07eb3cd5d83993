/*
 * Shows a reservation's title and amount, lets the user pick Alipay or WeChat, and pays for it. A
 * tap on pay logs an analytics event, then creates the order once or reuses a known order id. It
 * then fetches that order's payment data for the chosen platform and hands it to that platform's
 * SDK. The order id, the isPayBack flag and the remaining time are shared state. After a cancelled
 * or failed payment, or a reopen with "isShow", a per-second countdown starts and the exit dialog
 * warns how long the order is held. When the countdown ends, the order list opens.
 */
package cn.dravetia.motor.activity.reservation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.activity.MainActivity;
import cn.dravetia.motor.activity.order.OrderListActivity;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.dialog.ReservationCancelHintDialog;
import cn.dravetia.motor.entity.CreateOrderEntity;
import cn.dravetia.motor.entity.HomeReservationContentEntity;
import cn.dravetia.motor.entity.PayInfoEntity;
import cn.dravetia.motor.entity.PayResult;
import cn.dravetia.motor.entity.event.ToPayProgressEntity;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;
import cn.dravetia.motor.utils.DateUtils;
import cn.dravetia.motor.utils.StringUtils;
import cn.dravetia.motor.utils.ToastUtils;
import cn.dravetia.motor.view.CommonToolbar;
import cn.dravetia.motor.wxapi.WXPayEntryActivity;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("NonConstantResourceId")
public class ReservationPayActivity extends BaseTransparentActivity {
    @BindView(R.id.tvPayTimeHint)
    TextView tvPayTimeHint;
    @BindView(R.id.llTopParent)
    LinearLayout llTopParent;
    @BindView(R.id.tvCommodityName)
    TextView tvCommodityName;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.rbAlipay)
    RadioButton rbAlipay;
    @BindView(R.id.rbWechat)
    RadioButton rbWechat;
    @BindView(R.id.rgPayMode)
    RadioGroup rgPayMode;
    @BindView(R.id.tvPay)
    TextView tvPay;
    /**
     * Reservation being paid for, read from the "content" extra; onClickPay dereferences it
     * without a check, so that extra must be present for the pay button to work.
     */
    private HomeReservationContentEntity entity;
    private String name;
    private String phone;
    private String city;
    /**
     * City id from the "cityId" extra, 0 when absent; it is sent together with name, phone and
     * city when the order is created.
     */
    private int cityId;
    private String invitationCode;
    /**
     * Set from the "orderId" extra on a repeat payment or from the create-order response; once it
     * is non-empty, later taps pay this order instead of creating another.
     */
    private String orderId;
    /**
     * Countdown subscription; while it is non-null startTiming starts no second countdown, and
     * onDestroy disposes it.
     */
    private Disposable disposable;
    private boolean isPayAgain;//重新支付
    /**
     * Remaining hold time in milliseconds; -1 means no time was given, which the exit dialog shows
     * as a fixed 24 hours. The countdown overwrites it every second.
     */
    private long timing;
    private String image;
    private boolean isPayBack;//是否支付回退
    private Handler mHandler;// 支付宝钱包支付业务
    /**
     * What-code that marks an Alipay result posted from the payment thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    public int getLayoutID() {
        return R.layout.activity_reservation_pay;
    }

    @Override
    public void initView() {
        initToolbar();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Cleared so the exit dialog starts with its "no order yet" wording until a payment comes
        // back.
        isPayBack = false;
        // An entity already set is kept instead of re-reading the extra.
        if (entity == null) {
            entity = (HomeReservationContentEntity) getIntent().getSerializableExtra("content");
        }
        if (entity != null) {
            tvCommodityName.setText(entity.getIntentionTitle());
            tvAmount.setText("￥" + StringUtils.toWestNumFormat(entity.getIntentionAmount()));
            name = getIntent().getStringExtra("name");
            phone = getIntent().getStringExtra("phone");
            city = getIntent().getStringExtra("city");
            image = entity.getThumbnailImage();
            // A number of 0 shows the single intention amount; any other number shows
            // getAllIntentionAmount instead, replacing the text set just above.
            if (entity.getNumber() == 0) {
                tvAmount.setText("￥" + StringUtils.toWestNumFormat(entity.getIntentionAmount()));
            } else {
                tvAmount.setText("￥" + StringUtils.toWestNumFormat(entity.getAllIntentionAmount()));
            }
        }
        cityId = getIntent().getIntExtra("cityId", 0);
        isPayAgain = getIntent().getBooleanExtra("again", false);
        invitationCode = getIntent().getStringExtra("invitationCode");
        // A repeat payment ("again" true) replaces the entity's title, amount and image with its
        // own extras and brings the existing order id and the remaining time, where a missing
        // "time" gives -1.
        if (isPayAgain) {
            orderId = getIntent().getStringExtra("orderId");
            image = getIntent().getStringExtra("image");
            tvCommodityName.setText(getIntent().getStringExtra("title"));
            tvAmount.setText("￥" + StringUtils.toWestNumFormat(getIntent().getDoubleExtra("money", 0)));
            timing = getIntent().getLongExtra("time", -1);
        } else {
            // For a new order -1 makes backActivity count down from a full 24 hours.
            timing = -1;
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the countdown here keeps its callbacks from touching views or opening the order
        // list after the screen is gone.
        super.onDestroy();
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to the same confirmation as the toolbar arrow, so
        // the screen never closes without it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCancelHintDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reopened with "isShow" set, the screen switches into the returned-from-payment state:
        // the top area shows and the countdown starts.
        if (intent.getBooleanExtra("isShow", false)) {
            backActivity();
            isPayBack = true;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tvPay})
    public void onViewClicked() {
        onClickPay();
    }

    private void initToolbar() {
        new CommonToolbar(this)
                .setTitleText(R.string.reservation_pay_title)
                .setTitleTextBold()
                .setLeftPicture(R.drawable.icon_toolbar_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCancelHintDialog();
                    }
                });
    }

    /**
     * Builds the exit confirmation from isPayBack and timing and shows it; confirming opens
     * MainActivity and finishes this screen. Example: with timing 5400000 the content repeats
     * DateUtils.timeFormatHour(5400000) in both places.
     */
    private void showCancelHintDialog() {
        String title = "确定退出？";
        String content = "此时退出不会生成订单。";
        // Before any payment has come back the dialog says leaving creates no order; afterwards it
        // warns how long the order is kept.
        if (isPayBack) {
            title = "确定放弃此次支付？";
            if (timing == -1) {
                content = "此时退出订单将为你保留 24 小时，若 24 小时内未完成付款此订单将被取消。";
            } else {
                String time = DateUtils.timeFormatHour(timing);
                content = "此时退出订单将为你保留 " + time + " ，若 " + time + " 内未完成付款此订单将被取消。";
            }
        }
        ReservationCancelHintDialog dialog = new ReservationCancelHintDialog();
        Bundle bundle = new Bundle();
        bundle.putString("image", image);
        bundle.putString("title", title);
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "ReservationCancelHintDialog");
        dialog.setListener(new ReservationCancelHintDialog.OnClickListener() {
            @Override
            public void onClick(DialogFragment dialogFragment) {
                dialog.dismiss();
                startActivity(new Intent(getContext(), MainActivity.class));
                finish();
            }
        });
    }

    /**
     * Picks the analytics event: a limited-stock item logs the Bobber list event; otherwise a
     * number above 0 logs the company list event and 0 or less the personal one. Each event
     * carries the platform, "Wechat" whenever the Alipay button is unchecked.
     */
    private void onClickPay() {
        Map<String, Object> map = new HashMap<>();
        map.put("platform", rbAlipay.isChecked() ? "Alipay" : "Wechat");
        if (entity.isLimitStock()) {
            MobclickAgent.onEventObject(getContext(), "BobberList-Pay", map);
        } else {
            if (entity.getNumber() > 0) {
                MobclickAgent.onEventObject(getContext(), "DC100-CompanyList-Pay", map);
            } else {
                MobclickAgent.onEventObject(getContext(), "DC100-PersonalList-Pay", map);
            }
        }

        // An existing order id skips order creation, so a retry after a cancelled or failed
        // payment pays the same order.
        if (!TextUtils.isEmpty(orderId)) {
            judgePayMode(orderId);
            return;
        }
        // On success the new id is stored before paying, so later taps reuse it; on failure this
        // screen takes no further action.
        HttpUtils.createOrder(name, phone, city, cityId, 1, entity.getId(), entity.getNumber(), invitationCode, this, new DefaultObserver<Response<CreateOrderEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<CreateOrderEntity> response) {
                orderId = response.getData().getOrderId();
                judgePayMode(orderId);
            }

            @Override
            public void onRequestResultFail(Response<CreateOrderEntity> response, String code, String errorCode, String message) {
            }
        });
    }

    /**
     * The platform comes from the radio buttons; with neither checked no payment request is made.
     */
    private void judgePayMode(String orderId) {
        if (rbAlipay.isChecked()) {
            getAlipayInfo(orderId);
        } else if (rbWechat.isChecked()) {
            getWechatInfo(orderId);
        }
    }

    private void getAlipayInfo(String orderId) {
        // Asks the server for the order's payment data with platform key "alipay"; only the SDK
        // info string is passed on.
        HttpUtils.getPayInfo(orderId, "alipay", this, new DefaultObserver<Response<PayInfoEntity>>(this) {
            @Override
            public void onRequestResultSuccess(@NonNull Response<PayInfoEntity> response) {
                useAlipayPay(response.getData().getPaymentSdkInfo());
            }

            @Override
            public void onRequestResultFail(Response<PayInfoEntity> response, String code, String errorCode, String message) {

            }
        });
    }

    private void getWechatInfo(String orderId) {
        // Same request with key "wechatpay"; here the whole PayInfoEntity is used to fill the
        // WeChat request.
        HttpUtils.getPayInfo(orderId, "wechatpay", this, new DefaultObserver<Response<PayInfoEntity>>(this) {
            @Override
            public void onRequestResultSuccess(@NonNull Response<PayInfoEntity> response) {
                useWechatPay(response.getData());
            }

            @Override
            public void onRequestResultFail(Response<PayInfoEntity> response, String code, String errorCode, String message) {

            }
        });
    }

    /**
     * The Handler is created once and reused by later payments; the no-argument Handler binds to
     * the looper of the thread that first runs this.
     */
    private void initAlipay() {
        if (mHandler != null) {
            return;
        }
        mHandler = new Handler() {
            @SuppressWarnings("unused")
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        // msg.obj is the map returned by PayTask.payV2 on the payment thread.
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        /**
                         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                         */
                        String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                        // Status "9000" posts a sticky progress event with the order id, "Alipay"
                        // and the entity, then opens WXPayEntryActivity, which can read it. "6001"
                        // shows a cancellation toast, and any other status shows the raw status.
                        // Both non-success branches call backActivity, so the countdown starts and
                        // a retry reuses orderId.
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            ToPayProgressEntity eventEntity = new ToPayProgressEntity(orderId, "Alipay", entity);
                            EventBus.getDefault().postSticky(eventEntity);
                            startActivity(new Intent(getContext(), WXPayEntryActivity.class));
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.showLongToast(getContext(), "您已取消支付");
                            backActivity();
                        } else {
                            // 其他值判断为支付失败或系统返回的错误
                            ToastUtils.showShortToast(getContext(), resultStatus);
                            backActivity();
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and its result returns
     * through mHandler; initAlipay must run first so mHandler exists when the thread sends.
     */
    private void useAlipayPay(String info) {
        initAlipay();
        // 必须异步调用
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(info, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Registers with the WeChat API, fills PayReq from the server data (prepayId comes from the
     * SDK info field) and sends it. The sticky progress event is posted right after sending,
     * without waiting for a payment result, and no screen is opened here.
     */
    private void useWechatPay(PayInfoEntity payInfoEntity) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = payInfoEntity.getAppId();
        request.partnerId = payInfoEntity.getPartnerId();
        request.prepayId = payInfoEntity.getPaymentSdkInfo();
        request.nonceStr = payInfoEntity.getNonce();
        request.timeStamp = payInfoEntity.getTimestamp();
        request.packageValue = payInfoEntity.getPackageX();
        request.sign = payInfoEntity.getSign();
        msgApi.sendReq(request);
        // 发送微信支付进度通知event。
        ToPayProgressEntity eventEntity = new ToPayProgressEntity(orderId, "Wechat", entity);
        EventBus.getDefault().postSticky(eventEntity);
    }

    /**
     * Enters the returned-from-payment state: it sets isPayBack, shows the top area and starts the
     * countdown. A repeat payment counts down from its remaining time, a new order from 86400000
     * ms (24 hours). A repeat payment without "time" passes -1, so the first tick completes the
     * countdown at once.
     */
    private void backActivity() {
        isPayBack = true;
        llTopParent.setVisibility(View.VISIBLE);
        if (isPayAgain) {
            startTiming(timing);
        } else {
            startTiming(86400000L);
        }
    }

    /**
     * Runs only when no countdown exists, so repeated backActivity calls keep the first one. It
     * ticks every second from 0 and stops after 86400 ticks, each setting timing = allTime - tick
     * * 1000. Example: allTime 86400000 gives 86400000 at tick 0 and 1000 at tick 86399, then the
     * stream completes.
     */
    private void startTiming(long allTime) {
        if (disposable == null) {
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(86400L)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                            tvPayTimeHint.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(Long aLong) {
                            timing = allTime - aLong * 1000;
                            // A remaining time below zero runs completion by hand, so a short
                            // allTime ends before 86400 ticks. Example: allTime 2500 gives 2500,
                            // 1500, 500, then -500 on tick 3, which ends it.
                            if (timing < 0) {
                                onComplete();
                                return;
                            }
                            tvPayTimeHint.setText("请在 " + DateUtils.timeFormatHourOrMin(timing) + " 内完成支付");
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        // Disposes the subscription, hides the hint and opens the order list,
                        // reached both from normal completion and from the negative-time check.
                        @Override
                        public void onComplete() {
                            disposable.dispose();
                            tvPayTimeHint.setVisibility(View.GONE);
                            startActivity(new Intent(getContext(), OrderListActivity.class));
                        }
                    });
        }
    }
}
