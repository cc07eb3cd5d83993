/*
 * Decides, for a request chain wrapped with retryWhen, whether each error is retried: an item
 * emitted here makes RxJava resubscribe to the request, and an error ends the chain. A 401 for a
 * logged-in user refreshes the tokens before a retry, or logs the user out if the refresh fails.
 * Some I/O failures are retried after a delay, at most three times, and every other error passes
 * through unchanged.
 */
package cn.dravetia.motor.request;

import cn.dravetia.motor.data.UserDataManager;

import com.google.gson.internal.LinkedTreeMap;
import com.orhanobut.logger.Logger;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

public class RefreshTokenFunction implements Function<Observable<Throwable>, ObservableSource<?>> {

    private static final int MAX_RETRY_COUNT = 3;//网络异常最多重试次数

    /**
     * The lock covers only building the flatMap chain; the errors it handles arrive later, outside
     * the lock.
     */
    @Override
    public synchronized ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
        return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
            // Lives in the inner function created on each apply call, so each retryWhen
            // subscription keeps its own count; 401 retries never touch it.
            private int retryCount;//网络异常已重试次数

            @Override
            public ObservableSource<?> apply(Throwable throwable) throws Exception {

                if (throwable instanceof HttpException) {
                    HttpException httpException = (HttpException) throwable;
                    // HttpExceptions with any other code skip this block and fail at the final
                    // return.
                    if (httpException.code() == 401) {
                        if (UserDataManager.getInstance().isLogin()) {
                            Logger.e("网络请求：接口401.准备更新Token");
                            return HttpUtils.refreshToken(UserDataManager.getInstance().getRefreshToken()).flatMap(new Function<Object, ObservableSource<?>>() {
                                //更新Token成功后，返回1，继续请求之前的接口
                                //更新Token失败，抛出错误Throwable
                                @Override
                                public ObservableSource<?> apply(Object o) throws Exception {
                                    LinkedTreeMap response = (LinkedTreeMap) o;
                                    LinkedTreeMap data = null;
                                    // A reply with no data entry, or with a null or empty data
                                    // map, counts as a failed refresh.
                                    if (response.containsKey("data")) {
                                        data = (LinkedTreeMap) response.get("data");
                                        if (data != null && data.size() > 0) {
                                            UserDataManager.getInstance().setAccessToken((String) data.get("accessToken"));
                                            UserDataManager.getInstance().setRefreshToken((String) data.get("refreshToken"));
                                            Logger.e("网络请求：接口401.Token更新成功!");
                                            return Observable.just(1);
                                        }

                                    }
                                    // The session is cleared before failing, and the caller
                                    // receives the original 401, not the refresh reply.
                                    UserDataManager.getInstance().setLogin(false);
                                    UserDataManager.getInstance().clear();
                                    Logger.e("网络请求：接口401.Token更新失败!msg：" + o.toString());
                                    return Observable.error(throwable);
                                }
                            });
                        } else {
                            return Observable.error(throwable);
                        }
                    }
                } else if (throwable instanceof IOException && ++retryCount <= MAX_RETRY_COUNT) {
                    // The && means only I/O errors raise retryCount. For example, after three
                    // broken pipes the request is retried three times, 300 ms apart; a fourth
                    // makes retryCount 4 > 3 and ends at the final return.
                    IOException ioException = (IOException) throwable;
                    String message = ioException.getMessage();
                    if (message != null && message.contains("Broken")) {
                        Logger.e("网络请求：接口出现Broken pipe问题");
                        // The timer emits once after DEFAULT_TIMEOUT milliseconds, and that
                        // emission resubscribes the request.
                        return Observable.timer(RequestConstant.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
                    } else if (message != null && message.contains("unexpected")) {
                        Logger.e("网络请求：接口出现unexpected end of stream on https://api.service.example/问题");
                        return Observable.timer(RequestConstant.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
                    } else {
                        if (ioException instanceof SSLException) {
                            Logger.e("网络请求：接口出现SSLException问题");
                            return Observable.timer(RequestConstant.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
                        } else {
                            return Observable.error(throwable);
                        }
                    }
                }
                return Observable.error(throwable);
            }
        });

    }
}
