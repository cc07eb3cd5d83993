/*
 * OkHttp interceptor that reads login state from the UserDataManager singleton on every request.
 * When a token is available, it replaces the request with a copy that carries an Authorization
 * header.
 */
package cn.dravetia.motor.request.interceptor;

import android.text.TextUtils;

import cn.dravetia.motor.data.UserDataManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求头拦截器：已登录时添加 Authorization
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        UserDataManager manager = UserDataManager.getInstance();
        String accessToken = manager.getAccessToken();
        // Both checks must pass: a logged-in state with an empty token sends the request
        // unchanged. header() replaces any existing Authorization value; for example, type
        // "Bearer" and token "abc" give "Bearer abc".
        if (manager.isLogin() && !TextUtils.isEmpty(accessToken)) {
            request = request.newBuilder()
                    .header("Authorization", manager.getTokenType() + " " + accessToken)
                    .build();
        }
        return chain.proceed(request);
    }
}
