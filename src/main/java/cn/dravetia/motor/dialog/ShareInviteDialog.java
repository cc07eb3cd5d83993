/*
 * Shows a full-height, centred invitation card built from fragment arguments and the current
 * user's profile. The user can share the card as an image or save it to the app-specific external
 * Pictures directory. initView fills the card: banner, user icon, masked or plain username, a QR
 * code decoded from a byte array, and the invitation code. A platform button calls share, which
 * logs an analytics event chosen from isPayResult, isBobber and buyNumber, then sends a snapshot
 * of llParent's drawing cache through a UMeng ShareAction. The save button starts a storage
 * permission request that leads to saveBitmap, a retry prompt or a prompt to open app settings.
 */
package cn.dravetia.motor.dialog;

import android.Manifest;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.base.BaseDialogFragment;
import cn.dravetia.motor.data.UserDataManager;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.utils.AppUtils;
import cn.dravetia.motor.utils.DialogUtils;
import cn.dravetia.motor.utils.StringUtils;
import cn.dravetia.motor.utils.ToastUtils;
import cn.dravetia.motor.utils.VerifyUtils;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ShareInviteDialog extends BaseDialogFragment implements UMShareListener {
    @BindView(R.id.llParent)
    LinearLayout llParent;
    @BindView(R.id.ivBannerImager)
    ImageView ivBannerImager;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.ivQRCode)
    ImageView ivQRCode;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvInvitationCode)
    TextView tvInvitationCode;

    private int bannerPosition;
    private String description;
    private String imageUrl;
    /**
     * Holds the snapshot taken by saveBitmap so onDestroy can recycle it; share takes its own
     * snapshot without storing it here.
     */
    private Bitmap bitmap;
    private String vehicleName;
    /**
     * 支付成功页面进入为 true，邀请好友页面进入为false
     */
    private boolean isPayResult;
    /**
     * Consulted only when isPayResult is true: isBobber picks the Bobber event, and otherwise
     * buyNumber above zero picks the company event over the personal one.
     */
    private boolean isBobber;
    private int buyNumber;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is cleared after recycling, so a later pass finds null and does not recycle
        // the same bitmap again.
        if (null != bitmap) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * tvSave is the one button that does not share directly; it starts the permission flow that
     * ends in saveBitmap.
     */
    @OnClick({R.id.ivClose, R.id.tvWechat, R.id.tvFriends, R.id.tvQQ, R.id.tvWeiBo, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose: {
                dismiss();
                break;
            }
            case R.id.tvWechat: {
                share(SHARE_MEDIA.WEIXIN);
                break;
            }
            case R.id.tvFriends: {
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            }
            case R.id.tvQQ: {
                share(SHARE_MEDIA.QQ);
                break;
            }
            case R.id.tvWeiBo: {
                share(SHARE_MEDIA.SINA);
                break;
            }
            case R.id.tvSave: {
                applyPermission();
                break;
            }
        }

    }

    @Override
    public void initView() {
        // A missing position or buyNumber defaults to 0 and both flags default to false, while the
        // string arguments have no default and stay null when absent.
        bannerPosition = getArguments().getInt("position", 0);
        description = getArguments().getString("description");
        imageUrl = getArguments().getString("url");
        vehicleName = getArguments().getString("vehicleName");
        isPayResult = getArguments().getBoolean("isPayResult", false);
        isBobber = getArguments().getBoolean("isBobber", false);
        buyNumber = getArguments().getInt("buyNumber", 0);

        // A null or empty profile image URL shows the bundled default image instead of loading one
        // over the network.
        if (TextUtils.isEmpty(UserDataManager.getInstance().getUserDataEntity().getProfileImageUrl())) {
            Glide.with(getContext()).load(R.drawable.icon_default_image).into(ivIcon);
        } else {
            HttpUtils.loadImage(this.getContext(), ivIcon, UserDataManager.getInstance()
                    .getUserDataEntity().getProfileImageUrl());
        }

        // A username that passes the phone-number check is shown through getConcealPhoneNumber;
        // any other username is shown unchanged.
        if (VerifyUtils.isPhoneNumber(UserDataManager.getInstance().getUserDataEntity().getUsername())) {
            tvUsername.setText(StringUtils.getConcealPhoneNumber(UserDataManager.getInstance()
                    .getUserDataEntity().getUsername()));
        } else {
            tvUsername.setText(UserDataManager.getInstance().getUserDataEntity().getUsername());
        }
        HttpUtils.loadImage(getContext(), ivBannerImager, imageUrl);

        tvHint.setText(description);
        // The QRCode argument must be present, because the array is read twice, once as data and
        // once for its length; offset 0 with the full length decodes the whole array.
        ivQRCode.setImageBitmap(BitmapFactory.decodeByteArray(getArguments().getByteArray("QRCode"),
                0, getArguments().getByteArray("QRCode").length));
        tvInvitationCode.setText(UserDataManager.getInstance().getUserDataEntity().getInvitationCode());
    }

    /**
     * Adds vehicleName and a platform label to the analytics map, picks the event name and then
     * shares the current rendering of llParent as an image. For example, isPayResult true,
     * isBobber false and buyNumber 3 log DC100-Company-ShareSuccess, while buyNumber 0 logs
     * DC100-Personal-ShareSuccess. isPayResult false always logs Invite-Share-Success.
     */
    private void share(SHARE_MEDIA platform) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", vehicleName);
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
        if (isPayResult) {
            if (isBobber) {
                MobclickAgent.onEventObject(getContext(), "Bobber-Pay-ShareSuccess", map);
            } else {
                if (buyNumber > 0) {
                    MobclickAgent.onEventObject(getContext(), "DC100-Company-ShareSuccess", map);
                } else {
                    MobclickAgent.onEventObject(getContext(), "DC100-Personal-ShareSuccess", map);
                }
            }
        } else {
            MobclickAgent.onEventObject(getContext(),
                                        "Invite-Share-Success", map);
        }

        // The drawing cache is enabled before getDrawingCache is read, so the call yields a bitmap
        // of the card as it is currently laid out; that bitmap becomes the shared image.
        llParent.setDrawingCacheEnabled(true);
        UMImage umImage = new UMImage(getActivity(), llParent.getDrawingCache());
        new ShareAction(getActivity())
                .setPlatform(platform)
                .setCallback(this)
                .withMedia(umImage)
                .share();
    }

    private void applyPermission() {
        // requestEach emits one Permission per requested name, here only WRITE_EXTERNAL_STORAGE,
        // so accept runs once for each request.
        new RxPermissions(getActivity())
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<com.tbruyelle.rxpermissions3.Permission>() {
                    @Override
                    public void accept(com.tbruyelle.rxpermissions3.Permission permission) throws Throwable {
                        // Granted saves at once, denied while a rationale can still be shown
                        // offers a retry, and any other denial points the user to the app's
                        // settings page.
                        if (permission.granted) {
                            saveBitmap();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            applyPhotoPermissionFail();
                        } else {
                            applyPhotoPermissionFailAndUnable();
                        }
                    }
                });
    }

    /**
     * The right button re-enters applyPermission, so the request repeats for as long as the user
     * keeps choosing it; the left button only closes the prompt.
     */
    private void applyPhotoPermissionFail() {
        DialogUtils.showCommonHintDialog(getChildFragmentManager(),
                "提示",
                "需要获取相关权限，才可进行保存", "再次申请",
                new CommonHintDialog.OnClickLeftBtnListener() {
                    @Override
                    public void onClickLeft(DialogFragment dialogFragment) {
                        dialogFragment.dismiss();
                    }
                }, new CommonHintDialog.OnClickRightBtnListener() {
                    @Override
                    public void onClickRight(DialogFragment dialogFragment) {
                        applyPermission();
                        dialogFragment.dismiss();
                    }
                });

    }

    /**
     * Same prompt text, but the right button opens the app's system settings page through AppUtils
     * instead of asking again.
     */
    private void applyPhotoPermissionFailAndUnable() {
        DialogUtils.showCommonHintDialog(getChildFragmentManager(),
                "提示",
                "需要获取相关权限，才可进行保存", "去开启",
                new CommonHintDialog.OnClickLeftBtnListener() {
                    @Override
                    public void onClickLeft(DialogFragment dialogFragment) {
                        dialogFragment.dismiss();
                    }
                }, new CommonHintDialog.OnClickRightBtnListener() {
                    @Override
                    public void onClickRight(DialogFragment dialogFragment) {
                        AppUtils.intoAppDetailSetting(getContext());
                        dialogFragment.dismiss();
                    }
                });
    }

    /**
     * Writes a JPEG of the card to a timestamped file, asks the media scanner to index it and
     * shows a toast with the outcome. The wait dialog is shown first and dismissed in finally, so
     * it closes both on success and on each caught failure.
     */
    public void saveBitmap() {

        DialogUtils.showWaitDialog(getContext());
        Map<String, Object> map = new HashMap<>();
        map.put("name", vehicleName);
        map.put("platform", "SaveToLocal");
        // The save is logged under the invite event name, with platform SaveToLocal to tell it
        // apart, and before any write, so it is counted even when saving fails.
        MobclickAgent.onEventObject(getContext(),
                                    "Invite-Share-Success", map);
        File directory = new ContextWrapper(getContext()).getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // mkdirs also creates missing parents and its result is not checked; a directory that
        // still does not exist shows up as FileNotFoundException when the stream is opened below.
        File appDir = new File(directory, "/Davinci/");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        long currentTime = System.currentTimeMillis();

        // The name has one-second resolution, so two saves within the same second get the same
        // name, and the later FileOutputStream truncates and overwrites the earlier file.
        String fileName = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss").format(new Date(currentTime)) + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            llParent.setDrawingCacheEnabled(true);
            bitmap = llParent.getDrawingCache();
            // 保存该图片为jpg，90%的品质
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            // The broadcast tells the media scanner about the new file so gallery apps can list
            // it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(file.getPath())));
            getActivity().sendBroadcast(intent);
            ToastUtils.showShortToast(getContext(), "保存成功");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showShortToast(getContext(), "保存失败");
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showShortToast(getContext(), "保存失败");
        } finally {
            DialogUtils.dismissWaitDialog();
            // fos is still null if opening the file threw, so close is attempted only on a stream
            // that was actually opened.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // As in ShareDialog, only a failed share gives feedback, a toast ending with the SDK's
        // error message.
        ToastUtils.showShortToast(getActivity(), "分享失败：" + throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    public int getGravity() {
        // Centred and, through getHeight, MATCH_PARENT tall, unlike the bottom-anchored
        // ShareDialog.
        return Gravity.CENTER;
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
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
        return R.layout.dialog_share_invite;
    }
}
