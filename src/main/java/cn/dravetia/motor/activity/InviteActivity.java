/*
 * Shows the current user's invite page: a swipeable poster banner, the user's own invitation code,
 * the person who invited them and the people they have invited. initData starts three independent
 * requests (inviter, invitee list, posters for the car id from the launching intent). Their
 * callbacks fill separate views, so they may finish in any order. The poster callback and the
 * banner's page listener both write the shared fields contentEntity, imageUrl, description,
 * vehicleName and bannerPosition, which the copy and share actions read later. Until posters
 * arrive, contentEntity stays null and those actions stop early.
 */
package cn.dravetia.motor.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.adapter.InviteAdapter;
import cn.dravetia.motor.adapter.InviteBannerImageAdapter;
import cn.dravetia.motor.base.BaseActivity;
import cn.dravetia.motor.data.UserDataManager;
import cn.dravetia.motor.dialog.ShareInviteDialog;
import cn.dravetia.motor.entity.BeInvitedEntity;
import cn.dravetia.motor.entity.InvitationContentEntity;
import cn.dravetia.motor.entity.InviteEntity;
import cn.dravetia.motor.entity.KeyValueEntity;
import cn.dravetia.motor.entity.ShareInviteImageEntity;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;
import cn.dravetia.motor.utils.StatusBarUtils;
import cn.dravetia.motor.utils.StringUtils;
import cn.dravetia.motor.utils.ToastUtils;
import cn.dravetia.motor.utils.UnitTransformUtils;
import cn.dravetia.motor.utils.VerifyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 邀请码
 */
public class InviteActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivBeInvited)
    ImageView ivBeInvited;
    @BindView(R.id.tvRuleHine)
    TextView tvRuleHine;
    @BindView(R.id.tvBeInvited)
    TextView tvBeInvited;
    @BindView(R.id.tvNotBeInvited)
    TextView tvNotBeInvited;
    @BindView(R.id.tvInvitationCode)
    TextView tvInvitationCode;
    @BindView(R.id.tvHint1)
    TextView tvHint1;
    @BindView(R.id.tvAllInvite)
    TextView tvAllInvite;
    @BindView(R.id.rvInvite)
    RecyclerView rvInvite;
    @BindView(R.id.tvNoInvite)
    TextView tvNoInvite;
    /**
     * Created lazily on the first non-empty invite list, so the RecyclerView gets its layout
     * manager and adapter only once even if getInvite succeeds again.
     */
    private InviteAdapter adapter;
    /**
     * Index of the poster page last selected; stays 0 until a page change is reported, matching
     * the first poster that getImage uses as the default.
     */
    private int bannerPosition;//当前 banner 位置
    /**
     * Poster currently chosen for sharing; null until getImage receives at least one poster, and
     * both copyInvitationCode and onClickShare return early while it is null.
     */
    private InvitationContentEntity contentEntity;//海报信息
    /**
     * imageUrl, vehicleName and description copy fields of the selected poster and are handed to
     * the share dialog; carId is the "id" intent extra used to request posters.
     */
    private String imageUrl,vehicleName,description,carId;
    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null checks cover the case where the binding's unbind has already set banner to
        // null.
        if (banner != null) {
            banner.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (banner != null) {
            banner.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the Umeng share API, which needs it to finish share flows that
        // return to this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Single handler for the five clickable views; the binding class attaches debounced listeners
     * that forward here.
     */
    @OnClick({R.id.ivBack, R.id.tvAllInvite, R.id.tvInvitationCode, R.id.tvRuleHine, R.id.tvShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvInvitationCode://复制邀请码
                copyInvitationCode();
                break;
            case R.id.tvRuleHine://查看全部规则
                onClickRule();
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvAllInvite://查看全部
                startActivity(new Intent(getContext(), InviteListActivity.class));
                break;
            case R.id.tvShare://邀请好友
                // Sharing copies the invite text first, then opens the dialog; with no poster
                // loaded, the copy shows a toast and the share returns without opening anything.
                copyInvitationCode();
                onClickShare();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        StatusBarUtils.setViewMarginTop(getContext(), ivBack);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getBeInvited();
        getInvite();
        // Read before getImage, which needs it; a missing extra leaves carId null, and that null
        // is passed to the poster request.
        carId = getIntent().getStringExtra("id");
        // The code comes from cached user data rather than a request, so it shows at once.
        tvInvitationCode.setText(UserDataManager.getInstance().getUserDataEntity().getInvitationCode());
        getImage(carId);
    }
    private void getImage(String id){
        HttpUtils.getShareInviteImage(id, this, new DefaultObserver<Response<ShareInviteImageEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<ShareInviteImageEntity> response) {
                // initBanner returns early on an empty list, so the banner stays unconfigured and
                // only the toast below appears.
                initBanner(response.getData().getInvitationPosterList());
                // The first poster becomes the default share target, so copy and share work before
                // the user changes page.
                if(response.getData().getInvitationPosterList().size()>0){
                    contentEntity = response.getData().getInvitationPosterList().get(0);
                    imageUrl = response.getData().getInvitationPosterList().get(0).getImageUrl();
                    description = response.getData().getInvitationPosterList().get(0).getShortDescription();
                    vehicleName = response.getData().getInvitationPosterList().get(0).getName();
                    tvHint1.setText(response.getData().getInvitationPosterList().get(0).getInviteRule());
                }else{
                    ToastUtils.showShortToast(getContext(),"暂无分享信息");
                }
            }

            @Override
            public void onRequestResultFail(Response<ShareInviteImageEntity> response, String code, String errorCode, String message) {

            }
        });
    }
    /**
     * 获取邀请人信息
     */
    private void getBeInvited() {
        HttpUtils.getBeInvited(this, new DefaultObserver<Response<BeInvitedEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<BeInvitedEntity> response) {
                // A non-empty inviter user name is taken to mean this user has an inviter;
                // otherwise the placeholder text is shown.
                if (!TextUtils.isEmpty(response.getData().getUserName())) {
                    tvNotBeInvited.setVisibility(View.GONE);
                    ivBeInvited.setVisibility(View.VISIBLE);
                    tvBeInvited.setVisibility(View.VISIBLE);
                    HttpUtils.loadImage(getContext(), ivBeInvited, response.getData().getProfileImageUrl());
                    // User names that VerifyUtils recognises as phone numbers are masked through
                    // StringUtils before display; any other name is shown as is.
                    if (VerifyUtils.isPhoneNumber(response.getData().getUserName())) {
                        tvBeInvited.setText(StringUtils.getConcealPhoneNumber(response.getData().getUserName()));
                    } else {
                        tvBeInvited.setText(response.getData().getUserName());
                    }
                } else {
                    tvNotBeInvited.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the avatar and name occupying their space,
                    // so the surrounding layout does not shift.
                    ivBeInvited.setVisibility(View.INVISIBLE);
                    tvBeInvited.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onRequestResultFail(Response<BeInvitedEntity> response, String code, String errorCode, String message) {

            }
        });
    }

    /**
     * 获取邀请的用户列表
     */
    private void getInvite() {
        HttpUtils.getInvite(this, new DefaultObserver<Response<InviteEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<InviteEntity> response) {
                // Three views toggle together: the list and the view-all link show only when there
                // are invitees, otherwise the empty hint shows; the failure and error callbacks
                // use the same empty state.
                if (response.getData().getInvitationList().size() > 0) {
                    rvInvite.setVisibility(View.VISIBLE);
                    tvNoInvite.setVisibility(View.GONE);
                    tvAllInvite.setVisibility(View.VISIBLE);
                    if (adapter == null) {
                        initAdapter();
                    }
                    // Replaces the adapter's data with the response list on every non-empty
                    // success.
                    adapter.setNewInstance(response.getData().getInvitationList());
                } else {
                    rvInvite.setVisibility(View.GONE);
                    tvNoInvite.setVisibility(View.VISIBLE);
                    tvAllInvite.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRequestResultFail(Response<InviteEntity> response, String code, String errorCode, String message) {
                rvInvite.setVisibility(View.GONE);
                tvNoInvite.setVisibility(View.VISIBLE);
                tvAllInvite.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                rvInvite.setVisibility(View.GONE);
                tvNoInvite.setVisibility(View.VISIBLE);
                tvAllInvite.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 初始化 adapter
     */
    private void initAdapter() {
        rvInvite.setLayoutManager(new LinearLayoutManager(this));
        // Starts with null data; rows arrive later through setNewInstance in getInvite.
        adapter = new InviteAdapter(this, R.layout.item_invite, null);
        rvInvite.setAdapter(adapter);
        // The item click listener has an empty body, so tapping a row does nothing.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });
    }

    /**
     * 点击查看规则
     */
    private void onClickRule() {
        // Fetches the full rule text under the key "Invite.FullTerms" on every tap and opens
        // WebActivity with it as content; on failure no screen opens.
        HttpUtils.getKeyValue("Invite.FullTerms", this, new DefaultObserver<Response<KeyValueEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<KeyValueEntity> response) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("title", "推荐权益");
                intent.putExtra("content", response.getData().getValue());
                startActivity(intent);
            }

            @Override
            public void onRequestResultFail(Response<KeyValueEntity> response, String code, String errorCode, String message) {

            }
        });
    }

    /**
     * 初始化 banner
     */
    private void initBanner(List<InvitationContentEntity> beanList) {
        // Without posters the banner is never configured and no page listener is added, so the
        // share fields keep whatever getImage left in them.
        if (beanList == null || beanList.isEmpty()) {
            return;
        }
        // Auto-loop is off, so pages change only when the user swipes; indicator spacing, margins
        // and dot size are given in dp and converted to pixels for the screen.
        banner.addBannerLifecycleObserver(this)
                .setAdapter(new InviteBannerImageAdapter(getContext(), beanList))
                .setIndicator(new CircleIndicator(getContext()))
                .isAutoLoop(false)
                .setIndicatorSpace(UnitTransformUtils.dp2px(getContext(), 10))
                .setIndicatorMargins(new IndicatorConfig.Margins(UnitTransformUtils.dp2px(getContext(), 18)))
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .setIndicatorNormalColor(Color.parseColor("#80FFFFFF"))
                .setIndicatorHeight(UnitTransformUtils.dp2px(getContext(), 8))
                .setIndicatorWidth(UnitTransformUtils.dp2px(getContext(), 8), UnitTransformUtils.dp2px(getContext(), 8))
                .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"));
        // Keeps the share fields in step with the visible page: selecting page 2 sets
        // bannerPosition to 2 and points contentEntity, imageUrl, description, vehicleName and the
        // rule hint at beanList.get(2).
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                bannerPosition = position;
                contentEntity = beanList.get(position);
                imageUrl = beanList.get(position).getImageUrl();
                description = beanList.get(position).getShortDescription();
                vehicleName = beanList.get(position).getName();
                tvHint1.setText(beanList.get(position).getInviteRule());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 点击分享
     */
    private void onClickShare() {
        // Returns without feedback when no poster is loaded; on the share click path the preceding
        // copy call has already shown the toast.
        if (contentEntity == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Logs the share to Umeng analytics with the poster name before the dialog opens.
        map.put("name", contentEntity.getName());
        MobclickAgent.onEventObject(getContext(), "Invite-Share", map);
        ShareInviteDialog dialog = new ShareInviteDialog();
        Bundle bundle = new Bundle();
        // The dialog receives the page index plus the texts and image URL captured from the
        // selected page.
        bundle.putInt("position", bannerPosition);
        bundle.putString("description", description);
        bundle.putString("url", imageUrl);
        bundle.putString("vehicleName",vehicleName);
        // The poster's QR code field is a Base64 string decoded to raw bytes here; Android's
        // Base64.decode throws IllegalArgumentException on malformed input.
        bundle.putByteArray("QRCode", Base64.decode(contentEntity.getQrCodeImage(), Base64.DEFAULT));
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "ShareInviteDialog");
    }

    /**
     * 复制邀请码
     */
    private void copyInvitationCode() {
        if (contentEntity == null) {
            ToastUtils.showShortToast(getContext(), "暂无分享信息");
            return;
        }
        //友盟统计：复制推荐码
        MobclickAgent.onEvent(getContext(), "Invite-CodeCopy");
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The copied message combines the poster name, its external product link and the user's
        // invitation code, so the pasted text carries both the link and the code.
        String content = "邀请你一起预订 " + contentEntity.getName() + " 纯电重型机车，率先体验跨时代的骑行方式，点击立即预订：" + contentEntity.getProductExternalDetailUrl() + "，我的推荐码：" + UserDataManager.getInstance().getUserDataEntity().getInvitationCode() + "。";
        // "textCopy" is only the clip's label; the content string is what gets pasted.
        ClipData clipData = ClipData.newPlainText("textCopy", content);
        clipboard.setPrimaryClip(clipData);
        ToastUtils.showShortToast(getContext(), "推荐码已复制，快去粘贴吧");
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_invite;
    }
}
