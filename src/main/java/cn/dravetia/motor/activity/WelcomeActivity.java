/*
 * Acts as the launch screen, choosing between a privacy-terms dialog and a one-second delay before
 * opening MainActivity, based on the stored "WelcomeProtocol" flag. On first use the terms text is
 * fetched from the server and shown in WelcomeProtocolDialog. Agreeing saves the flag, initialises
 * the external SDKs and starts the delay, while declining closes the app screen. Separately,
 * initData requests user data when the stored login flag is set. The timer subscription is shared
 * state that onDestroy cancels, so a pending tick cannot open MainActivity after this screen is
 * gone.
 */
package cn.dravetia.motor.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.dravetia.motor.R;
import cn.dravetia.motor.app.MyApp;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.data.UserDataManager;
import cn.dravetia.motor.dialog.WelcomeProtocolDialog;
import cn.dravetia.motor.entity.KeyValueEntity;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;
import cn.dravetia.motor.utils.SharedPreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends BaseTransparentActivity {
    /**
     * Set only by startTiming and disposed in onDestroy; stays null when no timer was started.
     */
    private Disposable disposable;//定时器

    @Override
    public int getLayoutID() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers screens closed before any timer ran, for example when the user
        // declines the dialog.
        if (disposable != null) {
            if (!disposable.isDisposed())
                disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void initView() {
        // The flag defaults to false, so a first launch shows the dialog; after agreement it is
        // true and later launches only wait one second.
        if ((Boolean)SharedPreferencesUtils.getData(getContext(), "WelcomeProtocol", false))
            startTiming();//启动定时器
        else
            showProtocolDialog();
    }

    /**
     * Runs independently of the dialog and timer path; the user data request is sent only when the
     * stored login flag is true.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //是否已经登录
        if ((Boolean)SharedPreferencesUtils.getData(this, "isLogin", false))
            UserDataManager.getInstance().getUserDataHttp();
    }

    /**
     * 显示协议弹窗
     **/
    private void showProtocolDialog() {
        // The dialog is built only after this request succeeds, since its text is the server's
        // value for this key.
        HttpUtils.getKeyValue("Content.PrivacyTAndC", this, new DefaultObserver<Response<KeyValueEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<KeyValueEntity> response) {
                WelcomeProtocolDialog dialog = new WelcomeProtocolDialog();
                Bundle bundle = new Bundle();
                bundle.putString("content", response.getData().getValue());
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "WelcomeProtocolDialog");
                dialog.setListener(new WelcomeProtocolDialog.OnClickListener() {
                    @Override
                    public void onClickAisagree() {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onClickAgree() {
                        // The flag is saved first so the next launch skips the dialog, then the
                        // external SDKs are initialised before moving on.
                        SharedPreferencesUtils.putData(getContext(), "WelcomeProtocol", true);
                        MyApp.initExternalSDK();
                        dialog.dismiss();
                        startTiming();//启动定时器
                    }
                });
            }

            @Override
            public void onRequestResultFail(Response<KeyValueEntity> response, String code, String errorCode, String message) {
                // A failed request skips the dialog and moves on without saving the flag, so the
                // dialog is tried again on the next launch.
                startTiming();
            }
        });


    }

    /**
     * 定时跳转到主页
     ***/
    private void startTiming() {
        // Observable.timer emits a single value after one second and completes; the emitted value
        // is ignored.
        disposable = Observable.timer(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        nextActivity();
                    }
                });
    }

    /**
     * Finishing after starting MainActivity removes the launch screen from the back stack, so Back
     * does not return to it.
     */
    private void nextActivity() {
        startActivity(new Intent(getContext(), MainActivity.class));
        finish();
    }
}
