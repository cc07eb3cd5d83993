/*
 * Keeps the login flag, tokens and user profile in SharedPreferences through static helper calls
 * that use MyApp.CONTEXT, so it works only after the application has been created. Each getter
 * reads preferences on every call and each setter writes at once; nothing is cached in memory. The
 * profile is stored as JSON written by Gson and parsed back on read. getUserDataHttp fetches the
 * profile from the server and overwrites the stored one on success.
 */
package cn.dravetia.motor.data;

import android.text.TextUtils;

import cn.dravetia.motor.app.MyApp;
import cn.dravetia.motor.entity.UserDataEntity;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;
import cn.dravetia.motor.utils.SharedPreferencesUtils;

import com.google.gson.Gson;

/**
 * 用户登录信息管理，数据保存在 SharedPreferences 中
 */
public class UserDataManager {
    /**
     * Preference keys. Renaming any of them leaves values already saved under the old name unread.
     */
    private static final String KEY_IS_LOGIN = "isLogin";//是否登录
    private static final String KEY_ACCESS_TOKEN = "accessToken";
    private static final String KEY_REFRESH_TOKEN = "refreshToken";
    private static final String KEY_EXPIRES_IN = "expiresIn";//有效期（秒）
    private static final String KEY_TOKEN_TYPE = "tokenType";
    private static final String KEY_USER_DATA = "userData";//个人信息（json）

    /**
     * A single Gson instance, reused for every profile conversion.
     */
    private final Gson gson = new Gson();

    // 创建单例
    private static volatile UserDataManager instance = null;

    private UserDataManager() {
    }

    /**
     * Created lazily, once, with double-checked locking on the class.
     */
    public static UserDataManager getInstance() {
        if (instance == null) {
            synchronized (UserDataManager.class) {
                if (instance == null)
                    instance = new UserDataManager();
            }
        }
        return instance;
    }

    public boolean isLogin() {
        // The cast expects a stored Boolean. Before the first setLogin, the default of false is
        // returned.
        return (Boolean) SharedPreferencesUtils.getData(MyApp.CONTEXT, KEY_IS_LOGIN, false);
    }

    public void setLogin(boolean isLogin) {
        SharedPreferencesUtils.putData(MyApp.CONTEXT, KEY_IS_LOGIN, isLogin);
    }

    public String getAccessToken() {
        // Returns an empty string when no token has been saved, or after clear.
        return (String) SharedPreferencesUtils.getData(MyApp.CONTEXT, KEY_ACCESS_TOKEN, "");
    }

    public void setAccessToken(String accessToken) {
        SharedPreferencesUtils.putData(MyApp.CONTEXT, KEY_ACCESS_TOKEN, accessToken);
    }

    public String getRefreshToken() {
        return (String) SharedPreferencesUtils.getData(MyApp.CONTEXT, KEY_REFRESH_TOKEN, "");
    }

    public void setRefreshToken(String refreshToken) {
        SharedPreferencesUtils.putData(MyApp.CONTEXT, KEY_REFRESH_TOKEN, refreshToken);
    }

    public void setExpiresIn(int expiresIn) {
        SharedPreferencesUtils.putData(MyApp.CONTEXT, KEY_EXPIRES_IN, expiresIn);
    }

    public String getTokenType() {
        return (String) SharedPreferencesUtils.getData(MyApp.CONTEXT, KEY_TOKEN_TYPE, "");
    }

    public void setTokenType(String tokenType) {
        SharedPreferencesUtils.putData(MyApp.CONTEXT, KEY_TOKEN_TYPE, tokenType);
    }

    /**
     * 个人信息，未保存时为 null
     */
    public UserDataEntity getUserDataEntity() {
        String json = (String) SharedPreferencesUtils.getData(MyApp.CONTEXT, KEY_USER_DATA, "");
        // An empty value means no profile, which is what setUserDataEntity(null) and clear store,
        // so the caller gets null instead of a parse of nothing.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return gson.fromJson(json, UserDataEntity.class);
    }

    public void setUserDataEntity(UserDataEntity userDataEntity) {
        // Null is stored as an empty string rather than removed, which matches the emptiness check
        // in getUserDataEntity.
        SharedPreferencesUtils.putData(MyApp.CONTEXT, KEY_USER_DATA, userDataEntity == null ? "" : gson.toJson(userDataEntity));
    }

    /**
     * 清除 token 与个人信息
     */
    public void clear() {
        // clear does not change the isLogin flag, which is set separately through setLogin.
        setAccessToken("");
        setRefreshToken("");
        setExpiresIn(0);
        setTokenType("");
        setUserDataEntity(null);
    }

    /**
     * 后台刷新个人信息
     */
    public void getUserDataHttp() {
        HttpUtils.getUserData(new DefaultObserver<Response<UserDataEntity>>() {
            @Override
            public void onRequestResultSuccess(Response<UserDataEntity> response) {
                // Overwrites the stored profile with the response data. If getData returns null,
                // the stored profile is cleared.
                setUserDataEntity(response.getData());
            }

            @Override
            public void onRequestResultFail(Response<UserDataEntity> response, String code, String errorCode, String message) {

            }
        });
    }
}
