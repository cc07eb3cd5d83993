/*
 * Holds constants shared by the network layer: the reply status codes, the base URL and the retry
 * delay.
 */
package cn.dravetia.motor.request;

public class RequestConstant {

    public static final String REQUEST_SUCCEED = "S";

    public static final String REQUEST_FAILURE = "F";

    //是否是正式环境地址
    //true：正式环境
    public static final boolean IS_OFFICIAL = true;

    public static final String OFFICIAL_BASE_URL = "https://api.service.example";
    public static final String TEST_BASE_URL = "http://api-dev.service.example";
    //可由系统属性 dravetia.base_url 指向其他服务（如本机的后端替身）
    public static final String BASE_URL = System.getProperty("dravetia.base_url", IS_OFFICIAL?OFFICIAL_BASE_URL:TEST_BASE_URL);

    /**
     * RefreshTokenFunction's retry timer reads this as milliseconds.
     */
    public static final long DEFAULT_TIMEOUT = 300;

    public static final int NETWORK_STATUS_MOBILE = 0;
    public static final int NETWORK_STATUS_WIFI = 1;
    /**
     * Mutable and unset until assigned, so it starts at 0, the same value as
     * NETWORK_STATUS_MOBILE.
     */
    public static int NETWORK_STATUS;
}
