/*
 * Shows the outcome of a payment. initData reads the reservation, result flag and hint message
 * from the launching intent, logs an analytics event chosen by the kind of reservation, and
 * switches the layout to either the success panels or the failure hint. It then asks the shared
 * ActivityManager to finish the payment activity. From the success view the user can open the
 * invitation rules, which are fetched as a key-value entry and shown in WebActivity. The user can
 * also share, which requests a poster, copies an invitation text with the user's code to the
 * clipboard and opens ShareInviteDialog; taps reach onViewClicked through the ButterKnife
 * bindings.
 */
package cn.dravetia.motor.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.data.ActivityManager;
import cn.dravetia.motor.data.UserDataManager;
import cn.dravetia.motor.dialog.ShareInviteDialog;
import cn.dravetia.motor.entity.HomeReservationContentEntity;
import cn.dravetia.motor.entity.KeyValueEntity;
import cn.dravetia.motor.entity.ShareInviteImageEntity;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;
import cn.dravetia.motor.utils.ToastUtils;
import cn.dravetia.motor.view.CommonToolbar;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class PayResultActivity extends BaseTransparentActivity {

    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvPayResultHint)
    TextView tvPayResultHint;
    @BindView(R.id.tvPayHint)
    TextView tvPayHint;
    @BindView(R.id.clSucceedHintParent)
    ConstraintLayout clSucceedHintParent;
    @BindView(R.id.clSucceedStepParent)
    ConstraintLayout clSucceedStepParent;
    @BindView(R.id.tvBottomRule)
    TextView tvBottomRule;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.clSucceedBottomParent)
    ConstraintLayout clSucceedBottomParent;
    @BindView(R.id.tvFailHint)
    TextView tvFailHint;
    @BindView(R.id.tvBottomHint)
    TextView tvBottomHint;
    private CommonToolbar toolbar;

    /**
     * Read from the "content" extra and dereferenced without a null check in initData, in the
     * success view and in both click paths, so the launching intent must always supply it.
     */
    private HomeReservationContentEntity reservationEntity;
    /**
     * Filled from intent extras; hintMsg becomes the pay hint text on success.
     */
    private String orderId, carId, hintMsg;
    /**
     * Defaults to false when the "result" extra is absent, so a missing extra leads to the failure
     * view.
     */
    private boolean payResult;
    private int rank;

    @Override
    public int getLayoutID() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void initView() {
        toolbar = new CommonToolbar(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        reservationEntity = (HomeReservationContentEntity) getIntent().getSerializableExtra("content");
        orderId = getIntent().getStringExtra("orderId");
        payResult = getIntent().getBooleanExtra("result", false);
        carId = getIntent().getStringExtra("carId");
        rank = getIntent().getIntExtra("rank", 0);
        hintMsg = getIntent().getStringExtra("msg");

        // The same "platform" value, Success or Error, goes with whichever of the three events is
        // logged below.
        Map<String, Object> onEvent = new HashMap<>();
        onEvent.put("platform", payResult ? "Success" : "Error");
        // The checks run in order, so limited stock wins over a positive number. For example, a
        // limited-stock reservation with number 3 logs the first event, while number 3 without
        // limited stock logs the second.
        if (reservationEntity.isLimitStock()) {
            MobclickAgent.onEventObject(getContext(), "BobberList-PayStatus", onEvent);
        } else if (reservationEntity.getNumber() > 0) {
            MobclickAgent.onEventObject(getContext(), "DC100-CompanyList-PayStatus", onEvent);
        } else {
            MobclickAgent.onEventObject(getContext(), "DC100-PersonalList-PayStatus", onEvent);
        }

        if (payResult) {
            loadSucceedViewNoRank();
        } else {
            loadFailView();
        }

        // Runs on both the success and failure paths, after the result view has been set up.
        ActivityManager.getInstance().finishPayActivity();
    }

    /**
     * Sets up the same success panels as loadSucceedViewNoRank but leaves the result and pay hint
     * texts as the layout defines them.
     */
    @SuppressLint("SetTextI18n")
    private void loadSucceedView() {
        toolbar.setTitleText(R.string.pay_result_title_succeed);
        ivIcon.setImageResource(R.drawable.icon_pay_result_succeed);
        clSucceedHintParent.setVisibility(View.VISIBLE);
        clSucceedStepParent.setVisibility(View.VISIBLE);
        clSucceedBottomParent.setVisibility(View.VISIBLE);
        tvFailHint.setVisibility(View.GONE);

        //设置文字
        tvBottomHint.setText(reservationEntity.getInviteRule());
    }

    /**
     * Success layout: all three success containers are visible and the failure hint is hidden. The
     * result text is fixed, the pay hint comes from the "msg" extra, and the bottom hint shows the
     * reservation's invite rule.
     */
    @SuppressLint("SetTextI18n")
    private void loadSucceedViewNoRank() {
        toolbar.setTitleText(R.string.pay_result_title_succeed);
        ivIcon.setImageResource(R.drawable.icon_pay_result_succeed);
        clSucceedHintParent.setVisibility(View.VISIBLE);
        clSucceedStepParent.setVisibility(View.VISIBLE);
        clSucceedBottomParent.setVisibility(View.VISIBLE);
        tvFailHint.setVisibility(View.GONE);

        //设置文字
        tvPayResultHint.setText("支付成功");
        tvPayHint.setText(hintMsg);
        tvBottomHint.setText(reservationEntity.getInviteRule());
    }

    /**
     * Mirror of the success visibility: the three success containers are hidden and only the
     * failure hint is shown. The texts are left untouched.
     */
    @SuppressLint("SetTextI18n")
    private void loadFailView() {
        toolbar.setTitleText(R.string.pay_result_title_fail);
        ivIcon.setImageResource(R.drawable.icon_pay_result_fail);
        clSucceedHintParent.setVisibility(View.GONE);
        clSucceedStepParent.setVisibility(View.GONE);
        clSucceedBottomParent.setVisibility(View.GONE);
        tvFailHint.setVisibility(View.VISIBLE);
    }

    /**
     * Close only finishes this screen. The rule and share branches each start a network request
     * and act only when it answers.
     */
    @OnClick({R.id.ivClose, R.id.tvBottomRule, R.id.tvShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                this.finish();
                break;
            case R.id.tvBottomRule:
                onClickRule();
                break;
            case R.id.tvShare:
                // The reservation's model code is the id used to look up share posters.
                onClickShare(reservationEntity.getModelCode());
                break;
            default:
                break;
        }
    }

    /**
     * 点击查看规则
     */
    private void onClickRule() {
        // Fetches the "Invite.FullTerms" entry and opens its value as the WebActivity content. The
        // failure callback is empty, so a failed request opens nothing.
        HttpUtils.getKeyValue("Invite.FullTerms", this, new DefaultObserver<Response<KeyValueEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<KeyValueEntity> response) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("title", "推荐权益");
                intent.putExtra("content", response.getData().getValue());
                startActivity(intent);
            }

            @Override
            public void onRequestResultFail(Response<KeyValueEntity> response, String flag, String code, String msg) {

            }
        });
    }

    /**
     * 点击去分享
     * @param carId 车型code
     */
    private void onClickShare(String carId) {
        // Picks the share event with the same order of checks as initData: limited stock first,
        // then a positive number, otherwise the personal event.
        if (reservationEntity.isLimitStock()){
            MobclickAgent.onEvent(getContext(), "Bobber-Pay-Share");
        } else if (reservationEntity.getNumber() > 0) {
            MobclickAgent.onEvent(getContext(), "DC100-Company-Share");
        } else {
            MobclickAgent.onEvent(getContext(), "DC100-Personal-Share");
        }

        HttpUtils.getShareInviteImage(carId, this, new DefaultObserver<Response<ShareInviteImageEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<ShareInviteImageEntity> response) {
                // Only the first poster in the list is used. An empty list shows a toast and
                // neither copies text nor opens the dialog.
                if (response.getData().getInvitationPosterList().size() > 0) {
                    //复制文字
                    MobclickAgent.onEvent(getContext(), "Invite-CodeCopy");
                    ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                    // The copied text joins the first poster's name, its external detail URL and
                    // the logged-in user's invitation code.
                    ClipData mClipData = ClipData.newPlainText("textCopy", "邀请你一起预订 "
                            + response.getData().getInvitationPosterList().get(0).getName()
                            + " 纯电重型机车，率先体验跨时代的骑行方式，点击立即预订：" +
                            response.getData().getInvitationPosterList().get(0).getProductExternalDetailUrl()
                            + "，我的推荐码：" + UserDataManager.getInstance().getUserDataEntity().getInvitationCode() + "。");
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showShortToast(getContext(), "推荐码已复制，快去粘贴吧");

                    //弹出弹窗
                    ShareInviteDialog dialog = new ShareInviteDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("description", response.getData().getInvitationPosterList().get(0).getShortDescription());
                    bundle.putString("url", response.getData().getInvitationPosterList().get(0).getImageUrl());
                    // The poster's QR code arrives as a Base64 string and is decoded to bytes
                    // here. Base64.decode throws IllegalArgumentException on malformed input.
                    bundle.putByteArray("QRCode", Base64.decode(response.getData().getInvitationPosterList().get(0).getQrCodeImage(), Base64.DEFAULT));
                    bundle.putBoolean("isPayResult", true);
                    // Along with the buy number, these flags let the dialog tell a payment-result
                    // share apart and know the reservation's kind.
                    bundle.putBoolean("isBobber", reservationEntity.isLimitStock());
                    bundle.putInt("buyNumber", reservationEntity.getNumber());
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager(), "ShareInviteDialog");
                } else {
                    ToastUtils.showShortToast(getContext(), "暂无分享信息");
                }
            }

            @Override
            public void onRequestResultFail(Response<ShareInviteImageEntity> response, String flag, String code, String msg) {

            }
        });
    }
}
