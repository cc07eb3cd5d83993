/*
 * Base RxJava observer for server replies. It sends each emitted Response to a success or failure
 * path by its status code, and maps transport and parsing errors to a few reasons, each shown as a
 * toast. When it is built with a context, it shows a wait dialog for the life of the subscription.
 * The dialog opens in onSubscribe and closes in onComplete or onError, so the waitDialog field is
 * shared by those callbacks. Subclasses implement onRequestResultSuccess and onRequestResultFail,
 * and may override onFail or onException to change the default toasts. onError and onFail skip
 * their toasts when they are not running on the main thread.
 */
package cn.dravetia.motor.request;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.dravetia.motor.R;
import cn.dravetia.motor.app.MyApp;
import cn.dravetia.motor.dialog.WaitDialog;
import cn.dravetia.motor.utils.DialogUtils;
import cn.dravetia.motor.utils.ToastUtils;

import com.google.gson.JsonParseException;
import com.umeng.umcrash.UMCrash;
import com.youth.banner.util.LogUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class DefaultObserver<T extends Response> implements Observer<T> {

    /**
     * Only read in onSubscribe to decide whether a wait dialog is shown; it stays null with the
     * no-argument constructor, so no dialog appears then.
     */
    private Context context;
    private WaitDialog waitDialog;

    public DefaultObserver() {
    }

    public DefaultObserver(Context context) {
        this.context = context;
    }

    public DefaultObserver(Activity activity) {
        this.context = activity;
    }

    public DefaultObserver(Fragment fragment) {
        // getContext() returns null for a fragment not attached to a host, and then no dialog is
        // shown.
        this.context = fragment.getContext();
    }

    @Override
    public void onNext(T t) {
        // The constant is on the left, so a null code goes to onFail instead of throwing.
        if (RequestConstant.REQUEST_SUCCEED.equals(t.getStatus().getCodeX())) {
            onRequestResultSuccess(t);
        } else {
            onFail(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        // The dialog is closed before the thread check, so it is dismissed even when the error
        // arrives off the main thread.
        dismissWaitDialog();
        LogUtils.e("HttpOnError:" + e.getMessage());
        UMCrash.generateCustomLog(e, "Http问题");
        // 仅在主线程提示错误
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            // Returning here skips onException entirely, so overrides of it never run for errors
            // delivered on a background thread.
            return;
        }

        if (e instanceof HttpException) {
            // Only HTTP 401 counts as a token failure; any other status, for example 500, is
            // reported as BAD_NETWORK.
            if (((HttpException) e).code() == 401) {
                onException(ExceptionReason.TOKEN_ERROR);
            } else {
                onException(ExceptionReason.BAD_NETWORK);
            }
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            // SocketTimeoutException is a subclass of InterruptedIOException, so socket timeouts
            // land here.
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            onException(ExceptionReason.PARSE_ERROR);
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR);
        }
    }

    /**
     * 请求失败，响应错误，Toast 错误
     *
     * @param t response
     */
    public void onFail(T t) {
        // 仅在主线程提示错误
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            // A null or empty description shows no toast, but the failure callback below still
            // runs.
            if (!TextUtils.isEmpty(t.getStatus().getErrorDescription()))
                ToastUtils.showLongToast(MyApp.CONTEXT, t.getStatus().getErrorDescription());
        }
        // Runs on any thread; the status code, error code and description are unpacked from the
        // response for the subclass.
        onRequestResultFail(t, t.getStatus().getCodeX(), t.getStatus().getErrorCode(), t.getStatus().getErrorDescription());
    }

    public abstract void onRequestResultFail(T t, String code, String error_code, String errorMsg);

    public abstract void onRequestResultSuccess(T t);

    /**
     * Overridable; the default toasts through the application context MyApp.CONTEXT, so it works
     * even when no context was given.
     */
    public void onException(ExceptionReason reason) {
        switch (reason) {
            case CONNECT_ERROR:
                ToastUtils.showLongToast(MyApp.CONTEXT, R.string.connect_error);
                break;
            case CONNECT_TIMEOUT:
                ToastUtils.showLongToast(MyApp.CONTEXT, R.string.connect_timeout);
                break;
            case BAD_NETWORK:
                ToastUtils.showLongToast(MyApp.CONTEXT, R.string.bad_network);
                break;
            case PARSE_ERROR:
                ToastUtils.showLongToast(MyApp.CONTEXT, R.string.parse_error);
                break;
            case TOKEN_ERROR:
                ToastUtils.showLongToast(MyApp.CONTEXT, "Token更新失败");
                break;
            case UNKNOWN_ERROR:
            default:
                ToastUtils.showLongToast(MyApp.CONTEXT, R.string.unknown_error);
                break;
        }
    }

    @Override
    public void onComplete() {
        // onNext does not close the dialog; it closes here or in onError.
        dismissWaitDialog();
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (context != null) {
            // The Disposable is not kept, so this class gives no handle for cancelling the
            // request.
            waitDialog = DialogUtils.showWaitDialogReturn(context, true, false);
        }
    }

    /**
     * 异常原因枚举
     */
    public enum ExceptionReason {
        /**
         * 解析数据失败
         */
        PARSE_ERROR,
        /**
         * 网络问题
         */
        BAD_NETWORK,
        /**
         * 连接错误
         */
        CONNECT_ERROR,
        /**
         * 连接超时
         */
        CONNECT_TIMEOUT,
        /**
         * token出错
         */
        TOKEN_ERROR,
        /**
         * 未知错误
         */
        UNKNOWN_ERROR
    }

    private void dismissWaitDialog() {
        if (waitDialog != null) {
            if (waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            // Clearing the reference makes any later call a no-op.
            waitDialog = null;
        }
    }
}
