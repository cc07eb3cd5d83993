/*
 * Hosts the app's three main tabs in one container, showing one fragment at a time, and on
 * creation reports the push registration ID for a logged-in user and asks the server for the
 * latest app version. The update runs as a chain: fetch the version, compare it with the installed
 * one, show a confirm dialog, request storage permission, download with a progress dialog, then
 * hand the file to the install helper, whose result comes back through onActivityResult. Tab
 * fragments are created on first use and kept in fields, so switching back to a tab reuses the
 * same instance. The back key needs two presses within two seconds to exit.
 */
package cn.dravetia.motor.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.dravetia.motor.R;
import cn.dravetia.motor.base.BaseActivity;
import cn.dravetia.motor.constant.LocalVariable;
import cn.dravetia.motor.data.ActivityManager;
import cn.dravetia.motor.data.UserDataManager;
import cn.dravetia.motor.dialog.CommonHintDialog;
import cn.dravetia.motor.dialog.UpdataProgressDialog;
import cn.dravetia.motor.entity.VersionEntity;
import cn.dravetia.motor.fragment.GoFragment;
import cn.dravetia.motor.fragment.HomeFragment;
import cn.dravetia.motor.fragment.PersonalFragment;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;
import cn.dravetia.motor.utils.AppUtils;
import cn.dravetia.motor.utils.DialogUtils;
import cn.dravetia.motor.utils.InstallApkUtils;
import cn.dravetia.motor.utils.SDCardUtils;
import cn.dravetia.motor.utils.StatusBarUtils;
import cn.dravetia.motor.utils.ToastUtils;
import cn.dravetia.motor.utils.ToolsUtil;
import cn.dravetia.motor.view.HomeBottomView;
import cn.jpush.android.api.JPushInterface;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseActivity {
    @BindView(R.id.rlParent)
    FrameLayout rlParent;

    /**
     * Created in initListener; changeItem calls it without a null check, so initView must run
     * before any tab switch, including one started from onNewIntent.
     */
    private HomeBottomView bottomView;
    private HomeFragment homeFragment;
    private GoFragment goFragment;
    private PersonalFragment personalFragment;
    /**
     * Null until a download starts; the end and install paths check it before dismissing for that
     * reason.
     */
    private UpdataProgressDialog progressDialog;

    public int tabLayoutPosition;

    /**
     * True while a back press would only show the exit hint; the first press clears it and a 2000
     * ms timer sets it back.
     */
    private boolean backSign = true;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the install helper so it can continue after a screen it opened
        // returns; the codes are not inspected here.
        InstallApkUtils.getInstance().handleActivityResult(this, requestCode, resultCode);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at 0 s shows the hint and starts the timer; a second press at 1.5 s
        // finds backSign false and exits; a press at 2.5 s starts the cycle again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backSign) {
                backSign = false;
                ToastUtils.showShortToast(this, "再次点击返回键退出程序");
                Observable.timer(2000, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                backSign = true;
                            }
                        });
            } else {
                // Exits the whole app rather than only finishing this activity.
                ActivityManager.getInstance().exitApp();
            }
            // Returning true consumes the back event, so the default finish never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra yields -1, which matches no case in changeItem, so the current tab stays
        // as it is.
        int targeIndex = intent.getIntExtra("HomeItemPosition", -1);
        changeItem(targeIndex);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        homeFragment = new HomeFragment();
        // Home is shown directly rather than through changeItem, so the status bar styling and
        // bottom item highlight of case 0 are not applied here.
        transaction.replace(R.id.rlParent, homeFragment);
        transaction.commit();

        // Must come before any changeItem call because it creates bottomView.
        initListener();

        // The size is read once, when this activity is set up, and stored in static fields.
        LocalVariable.windowWidth = ToolsUtil.getWindowWidth(this);
        LocalVariable.windowHeight = ToolsUtil.getWindowHeight(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both requests run on every creation of this activity.
        updatePushId();

        getUpdateDate();
    }

    private void initListener() {
        // The bottom bar is built in code; its three callbacks map to tab indexes 0, 1 and 2.
        bottomView = new HomeBottomView(this);
        bottomView.setListener(new HomeBottomView.OnClickItemListener() {
            @Override
            public void onClickHome() {
                changeItem(0);
            }

            @Override
            public void onClickGo() {
                changeItem(1);
            }

            @Override
            public void onClickPersonal() {
                changeItem(2);
            }
        });
    }

    /**
     * Each index styles the status bar, highlights its bottom item and replaces the container
     * content with that tab's fragment, creating it on first use. Any other index does nothing,
     * and the begun transaction is never committed.
     */
    public void changeItem(int targeIndex) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        switch (targeIndex) {
            case 0:
                // Home uses a white status bar with dark text.
                StatusBarUtils.setStatusBarTextColorDark(getActivity());
                StatusBarUtils.setStatusBarColor(getActivity(), Color.WHITE);

                bottomView.switchItem1View();
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                transaction.replace(R.id.rlParent, homeFragment);
                transaction.commit();
                break;
            case 1:
                // The Go tab draws under a transparent status bar.
                StatusBarUtils.setTransparentStatusBar(getActivity());

                bottomView.switchItem2View();
                if (goFragment == null) {
                    goFragment = new GoFragment();
                }
                transaction.replace(R.id.rlParent, goFragment);
                transaction.commit();
                break;
            case 2:
                StatusBarUtils.setStatusBarTextColorLight(getActivity());
                // The Personal tab uses a dark status bar with light text.
                StatusBarUtils.setStatusBarColor(getActivity(), Color.parseColor("#262626"));

                bottomView.switchItem3View();
                if (personalFragment == null) {
                    personalFragment = new PersonalFragment();
                }
                transaction.replace(R.id.rlParent, personalFragment);
                transaction.commit();
                break;
        }
    }

    public void switchFragment(int switchPosition) {

    }

    /**
     * 设置FitsSystemWindows属性
     */
    private void setFitsSystemWindows(boolean fitSystemWindow) {
        // Applies the flag to the first child of the window content view, the root of the inflated
        // layout; nothing happens if there is no child.
        ViewGroup mContentView = findViewById(Window.ID_ANDROID_CONTENT);
        View childView = mContentView.getChildAt(0);
        if (childView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            childView.setFitsSystemWindows(fitSystemWindow);
        }
    }

    private void updatePushId() {
        // Only a logged-in user has the registration ID sent; every callback is empty, so success
        // and failure both go unnoticed.
        if (UserDataManager.getInstance().isLogin()) {
            String pushId = JPushInterface.getRegistrationID(this);
            HttpUtils.updatePushId(pushId, new Observer<Response>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Response objectResponse) {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    private void getUpdateDate() {
        // A failed version request is ignored and no dialog appears.
        HttpUtils.getAppVersion(this, new DefaultObserver<Response<VersionEntity>>() {
            @Override
            public void onRequestResultSuccess(Response<VersionEntity> response) {
                // An update is offered only when the server reports both a different version name
                // and a higher version code.
                if (judgeIsUpdate(response.getData().getVersionName(), response.getData().getVersionCode())) {
                    showUpdataHintDialog(response.getData().getVersionName(), response.getData().getApkDownloadUrl(), response.getData().getVersionLog());
                }
            }

            @Override
            public void onRequestResultFail(Response<VersionEntity> response, String code, String errorCode, String message) {

            }
        });
    }

    //判断是否需要更新
    private boolean judgeIsUpdate(String serverVersionName, String serverVersionCode) {
        // Example: installed 1.2.0 with code 12; server 1.3.0/13 gives true, 1.3.0/12 gives false
        // because the code is not higher, and 1.2.0/13 gives false because the names match. A code
        // string that is not an integer makes Integer.valueOf throw NumberFormatException.
        return !serverVersionName.equals(AppUtils.getVersionName(this))
                && Integer.valueOf(serverVersionCode) > AppUtils.getVersionCode(this);
    }

    private void showUpdataHintDialog(String versionName, String downloadAPKUrl, String updateInfo) {
        // The left button only dismisses; the right button dismisses and starts the permission
        // step, carrying the version name and URL forward.
        DialogUtils.showCommonHintDialog(getSupportFragmentManager(), "提示", updateInfo,
                "暂不更新", "确定更新", new CommonHintDialog.OnClickLeftBtnListener() {
                    @Override
                    public void onClickLeft(DialogFragment dialog) {
                        dialog.dismiss();
                    }
                }, new CommonHintDialog.OnClickRightBtnListener() {
                    @Override
                    public void onClickRight(DialogFragment dialog) {
                        dialog.dismiss();
                        applyPermission(versionName, downloadAPKUrl);
                    }
                });
    }

    private void applyPermission(String versionName, String downloadAPKUrl) {
        RxPermissions rxPermission = new RxPermissions(MainActivity.this);
        // requestEach emits one result per requested permission, so accept runs once: granted
        // starts the download, refused but still askable shows a retry dialog, refused for good
        // points to settings.
        rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new io.reactivex.rxjava3.functions.Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Throwable {
                        if (permission.granted) {//允许权限
                            downloadApk(versionName, downloadAPKUrl);
                        } else if (permission.shouldShowRequestPermissionRationale) {//拒绝权限
                            applyDownloadPermissionFail(versionName, downloadAPKUrl);
                        } else {//不再提示权限
                            applyDownloadPermissionFailAndUnable();
                        }
                    }
                });
    }

    private void applyDownloadPermissionFail(String versionName, String downloadAPKUrl) {
        // The retry button calls applyPermission again, so request and refusal can repeat until
        // the user grants or cancels.
        DialogUtils.showCommonHintDialog(getSupportFragmentManager(), "提示", "需要获取相关权限，才能进行下载更新",
                "再次申请", new CommonHintDialog.OnClickLeftBtnListener() {
                    @Override
                    public void onClickLeft(DialogFragment dialog) {
                        dialog.dismiss();
                    }
                }, new CommonHintDialog.OnClickRightBtnListener() {
                    @Override
                    public void onClickRight(DialogFragment dialog) {
                        dialog.dismiss();
                        applyPermission(versionName, downloadAPKUrl);
                    }
                });
    }

    private void applyDownloadPermissionFailAndUnable() {
        // Because the system will no longer show the request, the right button opens the app's
        // detail settings page instead.
        DialogUtils.showCommonHintDialog(getSupportFragmentManager(), "提示", "需要获取相关权限，才能进行下载更新",
                "去开启", new CommonHintDialog.OnClickLeftBtnListener() {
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

    private void downloadApk(String versionName, String downloadAPKUrl) {
        // Folder and file are built from the same prefix so the file lies inside the folder; the
        // name carries the version, e.g. version 1.3.0 gives a name ending in _1.3.0.apk.
        File pathFile = new File(SDCardUtils.getSDCardPath() + "/Davinci/");
        String fileName = "DavinciTech_" + versionName + ".apk";
        File apkFile = new File(SDCardUtils.getSDCardPath() + "/Davinci/" + fileName);

        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        // A leftover file for the same version is removed, and setPassIfAlreadyCompleted(false)
        // below also forces a fresh download instead of reusing a finished one.
        if (apkFile.exists()) {
            apkFile.delete();
        }

        // Progress is reported at most every 30 ms over a single connection.
        DownloadTask task = new DownloadTask.Builder(downloadAPKUrl, pathFile)
                .setFilename(fileName)
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(false)
                .setConnectionCount(1)
                .build();
        task.enqueue(new DownloadListener1() {
            @Override
            public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {

            }

            @Override
            public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
                // The progress dialog is created only here, so progress updates and taskEnd rely
                // on taskStart having run first.
                showDownloadProgressDialog();
            }

            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

            }

            @Override
            public void progress(@NonNull final DownloadTask task, long currentOffset, long totalLength) {
                // Example: 3,000,000 of 12,000,000 bytes gives 0.25, shown as 25. With totalLength
                // 0 the float division gives NaN or infinity instead of throwing.
                editProgressDialog(((float) currentOffset / totalLength));
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                // Any end other than COMPLETED, such as an error or a cancel, closes the dialog
                // and shows a failure toast; only a completed download goes on to install.
                if (cause != EndCause.COMPLETED) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ToastUtils.showShortToast(getContext(), "下载失败，请稍后重试");
                    return;
                }
                // The task's file is the folder and name set in the builder.
                installAPK(task.getFile());
            }
        });
    }

    private void installAPK(File file) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The install helper's follow-up arrives through onActivityResult, which passes results
        // back to the same helper.
        InstallApkUtils.getInstance().installApk(this, file);
    }

    private void showDownloadProgressDialog() {
        progressDialog = DialogUtils.showProgressDialog(getContext());
    }

    private void editProgressDialog(float progress) {
        // Turns the 0 to 1 fraction into a whole percent by truncation, e.g. 0.999 becomes 99.
        progressDialog.setCurrentProgress((int) (progress * 100));
    }
}
