/*
 * Shows a reservation order summary built from the extras of the launching Intent and sends the
 * user on to a payment screen. initData reads the content entity, name, phone, city, cityId and
 * invitation code and fills the views. It switches labels and amounts between a personal order
 * (number 0) and a group order (any other number), then fetches the hint list. Clicks arrive
 * through onViewClicked: the protocol link logs an event and opens the purchase terms in a web
 * page, and the next button needs the protocol box ticked before it logs an event and forwards the
 * same extras to one of two payment activities. The download code and onDestroy share one PDF
 * path, and onDestroy deletes that file when the screen closes.
 */
package cn.dravetia.motor.activity.reservation;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.activity.WebActivity;
import cn.dravetia.motor.adapter.ReservationOrderHintAdapter;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.dialog.CommonHintDialog;
import cn.dravetia.motor.entity.HomeReservationContentEntity;
import cn.dravetia.motor.entity.KeyValueEntity;
import cn.dravetia.motor.entity.ReservationOrderHintEntity;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;
import cn.dravetia.motor.utils.AppUtils;
import cn.dravetia.motor.utils.DialogUtils;
import cn.dravetia.motor.utils.FileUtils;
import cn.dravetia.motor.utils.SDCardUtils;
import cn.dravetia.motor.utils.StringUtils;
import cn.dravetia.motor.utils.ToastUtils;
import cn.dravetia.motor.view.CommonToolbar;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.Arrays;

public class ReservationOrderActivity extends BaseTransparentActivity {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvBuyNumberHint)
    TextView tvBuyNumberHint;
    @BindView(R.id.tvReservationAmount)
    TextView tvReservationAmount;
    @BindView(R.id.tvAllAmount)
    TextView tvAllAmount;
    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.tvPhoneHint)
    TextView tvPhoneHint;
    @BindView(R.id.tvNameHint)
    TextView tvNameHint;
    @BindView(R.id.tvSiteHint)
    TextView tvSiteHint;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.llInvitationCodeParent)
    LinearLayout llInvitationCodeParent;
    @BindView(R.id.tvInvitationCode)
    TextView tvInvitationCode;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.tvProtocol)
    TextView tvProtocol;
    @BindView(R.id.cbProtocol)
    CheckBox cbProtocol;
    @BindView(R.id.tvNext)
    TextView tvNext;
    /**
     * Filled from the "content" extra and read by initData, onClickPay, onClickProtocol and the
     * hint callback; initData dereferences it at once, so the extra must be present.
     */
    private HomeReservationContentEntity entity;
    /**
     * The name is kept from the extra, while phone and city are read back from their TextViews
     * when paying.
     */
    private String name;
    /**
     * Stays null unless the invitationCodeIsShow extra is true, and is forwarded to the payment
     * screen either way.
     */
    private String invitationCode;
    /**
     * Defaults to 0 when the extra is absent and is passed on unchanged.
     */
    private int cityId;

    @Override
    public int getLayoutID() {
        return R.layout.activity_reservation_order;
    }

    @Override
    protected void onDestroy() {
        // Removes the PDF that downloadPDF writes so it does not outlive this screen; the path
        // must match the one built in downloadPDF or the file is left behind.
        File file = new File(SDCardUtils.getSDCardPath() + "/Davinci/预订意向书.pdf");
        if (file.exists()) {
            file.delete();
        }
        super.onDestroy();
    }

    /**
     * The binding class wires this one handler to both the protocol text and the next button; any
     * other id matches no case and does nothing.
     */
    @OnClick({R.id.tvProtocol, R.id.tvNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvProtocol:
                onClickProtocol();
                break;
            case R.id.tvNext:
                onClickPay();
                break;
        }
    }

    @Override
    public void initView() {
        initToolbar();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The same "content" key is reused when the entity is forwarded in onClickPay.
        entity = (HomeReservationContentEntity) getIntent().getSerializableExtra("content");
        HttpUtils.loadImage(getContext(), ivImage, entity.getThumbnailImage());
        tvTitle.setText(entity.getTitle());
        tvAllAmount.setText(StringUtils.toWestNumFormat(entity.getFullPaymentAmount()));
        name = getIntent().getStringExtra("name");
        String phone = getIntent().getStringExtra("phone");
        String city = getIntent().getStringExtra("city");
        cityId = getIntent().getIntExtra("cityId", 0);
        tvName.setText(name);
        tvPhoneNumber.setText(phone);
        tvSite.setText(city);
        // The invitation row is shown only when the caller asks for it; a null or empty code is
        // shown as blank text.
        if (getIntent().getBooleanExtra("invitationCodeIsShow", false)) {
            invitationCode = getIntent().getStringExtra("invitationCode");
            llInvitationCodeParent.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(invitationCode)) {
                tvInvitationCode.setText("");
            } else {
                tvInvitationCode.setText(invitationCode);
            }
        } else {
            llInvitationCodeParent.setVisibility(View.GONE);
        }
        // Number 0 marks a personal order: the quantity shows 1, personal labels are used and the
        // single intention amount is shown. Any other value is a group order showing the number,
        // organisation labels and the total intention amount. For example, number 60 shows 60 and
        // the total amount, and because 60 > 50 it also reveals the buy-number hint.
        if (entity.getNumber() == 0) {
            tvNumber.setText("1");
            tvNameHint.setText("姓名");
            tvPhoneHint.setText("手机号码");
            tvSiteHint.setText("上牌城市");
            tvReservationAmount.setText(StringUtils.toWestNumFormat(entity.getIntentionAmount()));
            tvAmount.setText("￥" + StringUtils.toWestNumFormat(entity.getIntentionAmount()));
        } else {
            tvNumber.setText(String.valueOf(entity.getNumber()));
            tvNameHint.setText("组织名称");
            tvPhoneHint.setText("联系电话");
            tvSiteHint.setText("用车城市");
            tvReservationAmount.setText(StringUtils.toWestNumFormat(entity.getAllIntentionAmount()));
            tvAmount.setText("￥" + StringUtils.toWestNumFormat(entity.getAllIntentionAmount()));
            if (entity.getNumber() > 50) {
                tvBuyNumberHint.setVisibility(View.VISIBLE);
            }
        }
        // Requested last, after entity is set, because the success callback reads
        // entity.getNumber().
        getReservationOrderHint();
    }

    /**
     * The back arrow only finishes the activity.
     */
    private void initToolbar() {
        new CommonToolbar(this)
                .setTitleText(R.string.reservation_order_title)
                .setTitleTextBold()
                .setLeftPicture(R.drawable.icon_toolbar_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * Blocks payment until the protocol checkbox is ticked; otherwise it logs one analytics event
     * and starts a payment screen.
     */
    private void onClickPay() {
        if (!cbProtocol.isChecked()) {
            ToastUtils.showShortToast(this, R.string.sign_up_protocol_hint_error);
            return;
        }
        // isLimitStock is tested first, so a limited-stock entity logs its own event whatever its
        // number. Otherwise 0 logs the personal event, 1 to 50 the company event, and anything
        // else, including a negative number, the last event.
        if (entity.isLimitStock()) {
            MobclickAgent.onEvent(getContext(), "BobberList-ContactSure");
        } else if (entity.getNumber() == 0) {
            MobclickAgent.onEvent(getContext(), "DC100-PersonalList-ContactSure");
        } else if (entity.getNumber() > 0 && entity.getNumber() <= 50) {
            MobclickAgent.onEvent(getContext(), "DC100-CompanyList-ContactSure");
        } else {
            MobclickAgent.onEvent(getContext(), "DC100-Company-Underline-ContactSure");
        }
        // The payment screen depends only on number, and both screens get the same extras. For
        // example, 50 (or 0) goes to ReservationPayActivity and 51 goes to
        // ReservationBigCustomerPayActivity.
        if (entity.getNumber() > 50) {
            Intent intent = new Intent(this, ReservationBigCustomerPayActivity.class);
            intent.putExtra("content", entity);
            intent.putExtra("name", name);
            // Phone and city come from the text that initData placed in these views.
            intent.putExtra("phone", tvPhoneNumber.getText().toString());
            intent.putExtra("city", tvSite.getText().toString());
            intent.putExtra("cityId", cityId);
            intent.putExtra("invitationCode", invitationCode);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ReservationPayActivity.class);
            intent.putExtra("content", entity);
            intent.putExtra("name", name);
            intent.putExtra("phone", tvPhoneNumber.getText().toString());
            intent.putExtra("city", tvSite.getText().toString());
            intent.putExtra("cityId", cityId);
            intent.putExtra("invitationCode", invitationCode);
            startActivity(intent);
        }

    }

    /**
     * Asks for storage write permission and downloads the PDF from url once it is granted. The
     * three branches cover a grant, a refusal where the rationale may still be shown, and a
     * refusal where it may not.
     */
    private void onClickProtocol(String url) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Throwable {
                        if (permission.granted) {
                            downloadPDF(url);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            applyDownloadPermissionFail(url);
                        } else {
                            applyDownloadPermissionFailAndUnable();
                        }
                    }
                });
    }


    /**
     * Explains the refusal; the right button dismisses the dialog and calls onClickProtocol(url)
     * again, which restarts the permission request and can repeat as often as the user refuses.
     */
    private void applyDownloadPermissionFail(String url) {
        DialogUtils.showCommonHintDialog(getSupportFragmentManager(), "提示",
                "需要获取相关权限，才能进行PDF查看", "再次申请",
                new CommonHintDialog.OnClickLeftBtnListener() {
                    @Override
                    public void onClickLeft(DialogFragment dialog) {
                        dialog.dismiss();
                    }
                }, new CommonHintDialog.OnClickRightBtnListener() {
                    @Override
                    public void onClickRight(DialogFragment dialog) {
                        dialog.dismiss();
                        onClickProtocol(url);
                    }
                });
    }

    /**
     * Used when the rationale may not be shown, so the right button opens the app's settings page
     * instead of asking again.
     */
    private void applyDownloadPermissionFailAndUnable() {
        DialogUtils.showCommonHintDialog(getSupportFragmentManager(), "提示",
                "需要获取相关权限，才能进行PDF查看", "去开启",
                new CommonHintDialog.OnClickLeftBtnListener() {
                    @Override
                    public void onClickLeft(DialogFragment dialog) {
                        dialog.dismiss();
                    }
                }, new CommonHintDialog.OnClickRightBtnListener() {
                    @Override
                    public void onClickRight(DialogFragment dialog) {
                        dialog.dismiss();
                        AppUtils.intoAppDetailSetting(getContext());
                    }
                });
    }


    /**
     * Downloads url to a fixed file name in a directory under the SD card path and opens it with a
     * PDF viewer when the task ends.
     */
    private void downloadPDF(String url) {
        File dir = new File(SDCardUtils.getSDCardPath() + "/Davinci/");
        File pdfFile = new File(SDCardUtils.getSDCardPath() + "/Davinci/预订意向书.pdf");
        // The directory is created first because the download task writes into it.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // 如果文件已经存在，先删除;
        if (pdfFile.exists()) {
            pdfFile.delete();
        }
        // Deleting the old file and setPassIfAlreadyCompleted(false) together make every call
        // fetch the file anew, over a single connection.
        DownloadTask task = new DownloadTask.Builder(url, dir)
                .setFilename("预订意向书.pdf")
                // the minimal interval millisecond for callback progress
                .setMinIntervalMillisCallbackProcess(30)
                // re-download even if the task has already been completed
                .setPassIfAlreadyCompleted(false)
                .setConnectionCount(1)
                .build();
        task.enqueue(new DownloadListener2() {
            @Override
            public void taskStart(@NonNull DownloadTask task) {
                // A wait dialog covers the download, and taskEnd dismisses it.
                DialogUtils.showWaitDialog(getContext());
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause,
                                @Nullable Exception realCause) {
                // The file is handed to a viewer through a Uri from FileUtils. If no app handles
                // application/pdf, the ActivityNotFoundException is logged instead of propagating.
                DialogUtils.dismissWaitDialog();
                Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                Uri uri = FileUtils.getFileForUri(getContext(), task.getFile());
                pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                pdfIntent.setDataAndType(uri, "application/pdf");
                try {
                    startActivity(pdfIntent);
                } catch (ActivityNotFoundException e) {
                    Log.w("URLSpan", "Activity was not found for intent, " + pdfIntent.toString());
                }
            }
        });
    }

    /**
     * Logs an event by order type, then loads the text stored under the key Order.PurchaseTerms
     * and passes it to WebActivity as its content. isLimitStock is checked first; after that, any
     * number above 0 counts as a company order, with no split at 50.
     */
    private void onClickProtocol() {
        if (entity.isLimitStock()) { //bobber有限库存，弹预购须知
            MobclickAgent.onEvent(getContext(), "Bobber-BuyProtocol");
        } else if (entity.getNumber() > 0) { //大客户定金点击预购须知
            MobclickAgent.onEvent(getContext(), "DC100-Company-BuyProtocol");
        } else { //个人客户定金点击预购须知
            MobclickAgent.onEvent(getContext(), "DC100-Personal-BuyProtocol");
        }
        HttpUtils.getKeyValue("Order.PurchaseTerms", this, new DefaultObserver<Response<KeyValueEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<KeyValueEntity> response) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("title", "预订意向书");
                intent.putExtra("content", response.getData().getValue());
                startActivity(intent);
            }

            @Override
            public void onRequestResultFail(Response<KeyValueEntity> response, String code, String errorCode, String message) {

            }
        });
    }

    /**
     * The adapter and layout manager are set only when the request succeeds, so rvList has no
     * adapter until then.
     */
    private void getReservationOrderHint() {
        HttpUtils.getReservationOrderHint(this, new DefaultObserver<Response<ReservationOrderHintEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<ReservationOrderHintEntity> response) {
                ReservationOrderHintAdapter adapter = new ReservationOrderHintAdapter(R.layout.item_reservation_order_hint);
                rvList.setLayoutManager(new LinearLayoutManager(getContext()));
                rvList.setAdapter(adapter);
                // The bulk text is used from number 10 up, so 9 shows the regular list and 10 the
                // bulk one. Each line of the returned text becomes one row, because the split is
                // on the regex \n; for example, "a\nb" gives two rows.
                if (entity.getNumber() >= 10) {
                    adapter.setNewInstance(Arrays.asList(response.getData().getIntentionFeeRightBulkOrder().split("\\n")));
                } else {
                    adapter.setNewInstance(Arrays.asList(response.getData().getIntentionFeeRight().split("\\n")));
                }
            }

            @Override
            public void onRequestResultFail(Response<ReservationOrderHintEntity> response, String code, String errorCode, String message) {

            }
        });
    }
}
