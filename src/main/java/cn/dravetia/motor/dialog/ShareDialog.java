/*
 * Shows a bottom-anchored dialog that shares one web link to WeChat chat, WeChat Moments, QQ or
 * Sina Weibo through the UMeng share SDK. initView copies title, image, url and content from the
 * fragment arguments into fields. A platform button passes those fields and the matching
 * SHARE_MEDIA value to share. share logs an analytics event and then launches a ShareAction whose
 * callbacks come back to this dialog as its UMShareListener. Of those callbacks only onError
 * reacts, with a toast; the fields stay null until initView has run.
 */
package cn.dravetia.motor.dialog;

import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.base.BaseDialogFragment;
import cn.dravetia.motor.utils.ToastUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

public class ShareDialog extends BaseDialogFragment implements UMShareListener {

    private String title;
    private String image;
    private String shareUrl;
    private String content;

    /**
     * ivClose dismisses and each platform button maps to exactly one SHARE_MEDIA value; a bound id
     * with no matching case falls through the switch without any action.
     */
    @OnClick({R.id.ivClose, R.id.tvWechat, R.id.tvFriends, R.id.tvQQ, R.id.tvWeiBo, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose: {
                dismiss();
                break;
            }
            case R.id.tvWechat: {
                share(title, content, image, shareUrl, SHARE_MEDIA.WEIXIN);
                break;
            }
            case R.id.tvFriends: {
                share(title, content, image, shareUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            }
            case R.id.tvQQ: {
                share(title, content, image, shareUrl, SHARE_MEDIA.QQ);
                break;
            }
            case R.id.tvWeiBo: {
                share(title, content, image, shareUrl, SHARE_MEDIA.SINA);
                break;
            }
        }

    }

    @Override
    public void initView() {
        // getString with a default returns "" both for a missing key and for a key mapped to null,
        // so share never gets null text; getArguments itself must be non-null here.
        title = getArguments().getString("title", "");
        image = getArguments().getString("image", "");
        shareUrl = getArguments().getString("url", "");
        content = getArguments().getString("content", "");
    }


    /**
     * Builds the analytics map from the platform and records the event, then wraps shareUrl as a
     * UMWeb card with a title, a description and a thumbnail taken from image. It starts the share
     * with this dialog as callback; a platform outside the four cases leaves the map without a
     * platform entry.
     */
    private void share(String title, String content, String image, String shareUrl, SHARE_MEDIA platform) {
        Map<String, Object> map = new HashMap<>();
        switch (platform) {
            case WEIXIN: {
                map.put("platform", "Wechat");
                break;
            }
            case WEIXIN_CIRCLE: {
                map.put("platform", "WechatTimeLine");
                break;
            }
            case QQ: {
                map.put("platform", "QQ");
                break;
            }
            case SINA: {
                map.put("platform", "SinaWeibo");
                break;
            }
        }
        // The event is sent before the ShareAction is launched, so it is recorded once per tap
        // whatever the later outcome.
        MobclickAgent.onEventObject(getContext(), "Home-Infomation-Detail-ShareSuccess", map);

        UMWeb umWeb = new UMWeb(shareUrl);
        umWeb.setTitle(title);
        UMImage umImage = new UMImage(getActivity(), image);

        umWeb.setThumb(umImage);
        umWeb.setDescription(content);
        // ShareAction is built on the hosting activity rather than the fragment, so getActivity
        // must be non-null when a button is tapped.
        new ShareAction(getActivity())
                .setPlatform(platform)
                .setCallback(this)
                .withMedia(umWeb)
                .share();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
    }

    /**
     * Only failures give the user feedback: a short toast ending with the SDK's error message;
     * start, result and cancel do nothing.
     */
    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtils.showShortToast(getActivity(), "分享失败：" + throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    /**
     * Anchors the dialog to the bottom edge, whereas ShareInviteDialog centres its card.
     */
    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public boolean isCancel() {
        return true;
    }

    @Override
    public boolean isTouchCancel() {
        return false;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_share;
    }
}
