/*
 * The application entry point. It stores the application context for static use and sets up
 * logging and the Umeng and JPush SDKs. Umeng is pre-initialised on every start. Full Umeng and
 * JPush setup runs here only when the stored WelcomeProtocol flag is true; otherwise it waits for
 * a later call to initExternalSDK.
 */
package cn.dravetia.motor.app;

import android.app.Application;
import android.content.Context;

import cn.dravetia.motor.utils.SharedPreferencesUtils;
import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.umeng.commonsdk.UMConfigure;

public class MyApp extends Application {
    /**
     * 全局的 Application Context
     */
    public static Context CONTEXT;

    /**
     * 友盟 AppKey（占位）与渠道
     */
    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String UMENG_CHANNEL = "Umeng";

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because initExternalSDK and static helpers such as UserDataManager read
        // CONTEXT. They must not run before this line.
        CONTEXT = getApplicationContext();

        Logger.addLogAdapter(new AndroidLogAdapter());

        //友盟预初始化（不采集信息，合规要求）
        UMConfigure.preInit(this, UMENG_APP_KEY, UMENG_CHANNEL);

        //已同意隐私协议，直接初始化第三方SDK
        if ((Boolean) SharedPreferencesUtils.getData(this, "WelcomeProtocol", false)) {
            // If no consent is stored, neither SDK is fully initialised at startup.
            initExternalSDK();
        }
    }

    /**
     * 初始化需要用户同意隐私协议后才能初始化的第三方SDK
     */
    public static void initExternalSDK() {
        //友盟
        UMConfigure.init(CONTEXT, UMENG_APP_KEY, UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "");
        //极光推送
        JPushInterface.init(CONTEXT);
    }
}
