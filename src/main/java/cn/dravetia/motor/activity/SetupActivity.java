/*
 * Settings screen that shows the cache size, a push-notification switch whose state is loaded from
 * the server, and entries for changing the password and the about page. Each tap is logged to
 * analytics before it is handled. isPushOpen mirrors the switch icon and decides which value a
 * toggle sends.
 */
package cn.dravetia.motor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.entity.NotificationStatusEntity;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;
import cn.dravetia.motor.utils.CacheUtils;
import cn.dravetia.motor.view.CommonToolbar;

import com.umeng.analytics.MobclickAgent;

public class SetupActivity extends BaseTransparentActivity {
    @BindView(R.id.ivPush)
    ImageView ivPush;
    @BindView(R.id.tvCache)
    TextView tvCache;

    /**
     * False until getNotificationStatus succeeds, so a tap before that requests turning push on.
     */
    private boolean isPushOpen;

    @Override
    public int getLayoutID() {
        return R.layout.activity_setup;
    }

    @Override
    public void initView() {
        initToolbar();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Shows the locally computed cache size first, then requests the push status from the
        // server.
        getCache();
        getNotificationStatus();
    }

    private void initToolbar() {
        // The back icon only finishes this screen.
        new CommonToolbar(this).setTitleText("设置").setTitleTextBold().setLeftPicture(R.drawable.icon_toolbar_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    @OnClick({R.id.ivPush, R.id.tvChangePassword, R.id.llCache, R.id.tvAbout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivPush:
                MobclickAgent.onEvent(getContext(), "Sets-Notifications");
                onClickPush();
                break;
            case R.id.tvChangePassword:
                MobclickAgent.onEvent(getContext(), "Sets-ChangePassword");
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.llCache:
                MobclickAgent.onEvent(getContext(), "Sets-ClearCache");
                // Clears the cache, then reads the size again so the label shows the new total.
                CacheUtils.clearAllCache(this);
                getCache();
                break;
            case R.id.tvAbout:
                MobclickAgent.onEvent(getContext(), "Sets-AboutUs-Enter");
                startActivity(new Intent(this, AboutActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 获取缓存
     */
    private void getCache() {
        // Any exception while measuring the cache is printed, and the label keeps its previous
        // text.
        try {
            tvCache.setText(CacheUtils.getTotalCacheSize(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //获取推送开关状态
    private void getNotificationStatus() {
        HttpUtils.getNotificationStatus(this, new DefaultObserver<Response<NotificationStatusEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<NotificationStatusEntity> response) {
                // The icon and flag are set together from the server's value. A failed request
                // leaves both unchanged.
                if (response.getData().getReceiveNotification()) {
                    ivPush.setImageResource(R.drawable.icon_switch_open);
                    isPushOpen = true;
                } else {
                    ivPush.setImageResource(R.drawable.icon_switch_close);
                    isPushOpen = false;
                }
            }

            @Override
            public void onRequestResultFail(Response<NotificationStatusEntity> response, String flag, String code, String msg) {

            }
        });
    }

    //设置通知开关
    private void onClickPush() {
        // Sends the negation of the current flag. On success, it requests a fresh status, whose
        // reply later sets the icon and flag from the server, and also flips the flag and icon
        // right away. On failure, nothing changes.
        HttpUtils.setNotificationStatus(!isPushOpen, this, new DefaultObserver<Response>(this) {
            @Override
            public void onRequestResultSuccess(Response response) {
                getNotificationStatus();
                isPushOpen = !isPushOpen;
                if (isPushOpen) {
                    ivPush.setImageResource(R.drawable.icon_switch_open);
                } else {
                    ivPush.setImageResource(R.drawable.icon_switch_close);
                }
            }

            @Override
            public void onRequestResultFail(Response response, String flag, String code, String msg) {

            }
        });
    }
}
