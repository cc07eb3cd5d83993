/*
 * Wraps one Retrofit and OkHttp stack in a lazily created shared instance, and exposes one method
 * per backend call. Each request method builds its input, usually a HashMap that the shared Gson
 * turns into a UTF-8 JSON body, and calls the matching NetService method. It then wires the
 * returned Observable. Most methods add the token-refresh retry from addRequestCompensate, bind
 * the call to the caller's activity or fragment lifecycle, run it on the IO scheduler and deliver
 * results on the main thread. The first getInstance call builds the whole stack, and that step
 * reads MyApp.CONTEXT for the cache directory, so that field must already be set.
 */
package cn.dravetia.motor.request;

import android.text.TextUtils;

import cn.dravetia.motor.app.MyApp;
import cn.dravetia.motor.data.UserDataManager;
import cn.dravetia.motor.entity.AuthCodeEntity;
import cn.dravetia.motor.entity.BeInvitedEntity;
import cn.dravetia.motor.entity.CheckAuthCode;
import cn.dravetia.motor.entity.CityEntity;
import cn.dravetia.motor.entity.CollectEntity;
import cn.dravetia.motor.entity.CreateOrderEntity;
import cn.dravetia.motor.entity.HomeBannerEntity;
import cn.dravetia.motor.entity.HomeNewsContentEntity;
import cn.dravetia.motor.entity.HomeNewsEntity;
import cn.dravetia.motor.entity.HomeReservationContentEntity;
import cn.dravetia.motor.entity.HomeReservationEntity;
import cn.dravetia.motor.entity.InviteEntity;
import cn.dravetia.motor.entity.IpEntity;
import cn.dravetia.motor.entity.KeyValueEntity;
import cn.dravetia.motor.entity.LoginEntity;
import cn.dravetia.motor.entity.MsgEntity;
import cn.dravetia.motor.entity.NotificationStatusEntity;
import cn.dravetia.motor.entity.OrderContentEntity;
import cn.dravetia.motor.entity.OrderListEntity;
import cn.dravetia.motor.entity.PDFEntity;
import cn.dravetia.motor.entity.PayInfoEntity;
import cn.dravetia.motor.entity.ProvinceEntity;
import cn.dravetia.motor.entity.ReservationOrderHintEntity;
import cn.dravetia.motor.entity.ResetPasswordEntity;
import cn.dravetia.motor.entity.ShareInviteImageEntity;
import cn.dravetia.motor.entity.SignUpEntity;
import cn.dravetia.motor.entity.UserDataEntity;
import cn.dravetia.motor.entity.VerifyOrderIsSubmitEntity;
import cn.dravetia.motor.entity.VersionEntity;
import cn.dravetia.motor.entity.event.CheckInvitationEntity;
import cn.dravetia.motor.entity.request.FeedbackRequestEntity;
import cn.dravetia.motor.request.interceptor.HeaderInterceptor;
import cn.dravetia.motor.request.interceptor.LogInterceptor;

import com.google.gson.Gson;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle4.components.support.RxAppCompatDialogFragment;
import com.trello.rxlifecycle4.components.support.RxFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Callers never construct this class directly. Every request goes through the single NetService
 * made in the private constructor, so all calls share one OkHttpClient, its disk cache and its
 * interceptors.
 */
public class RetrofitClient {
    /**
     * Turns request maps and entities into JSON bodies. Response parsing does not use it; the
     * GsonConverterFactory added in getRetrofit creates its own Gson.
     */
    private final Gson gson;
    /**
     * Retrofit-generated implementation of NetService. It is created once in the constructor and
     * used by every request method below.
     */
    private final NetService netService;

    /**
     * Holds the shared client. Because it is volatile, a thread that reads it after construction
     * sees the fully built object.
     */
    public static volatile RetrofitClient instance = null;

    /**
     * Creates the client on the first call while holding the class lock, so threads that make
     * their first call at the same time still get one instance. Every later call returns that same
     * object.
     */
    public static RetrofitClient getInstance() {
        synchronized (RetrofitClient.class) {
            if (instance == null) {
                synchronized (RetrofitClient.class) {
                    if (instance == null) {
                        instance = new RetrofitClient();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * getRetrofit, and through it getHttpClient, is called only here. So each instance owns
     * exactly one Retrofit and one OkHttpClient, built before any request method can run.
     */
    private RetrofitClient() {
        //创建Gson对象
        gson = new Gson();
        //创建接口服务
        netService = getRetrofit().create(NetService.class);
    }


    /**
     * Builds an interceptor at BODY level, which reads full request and response bodies for each
     * call. Where the text goes is decided by the Logger passed in.
     */
    private LogInterceptor getLogcatHttpInterceptor() {
        LogInterceptor interceptor = new LogInterceptor(new LogInterceptor.Logger() {
            @Override
            public void log(String message) {
            }
        });
        interceptor.setLevel(LogInterceptor.Level.BODY);
        return interceptor;
    }

    /**
     * Builds the client shared by all requests. HeaderInterceptor is registered first, so OkHttp
     * runs it before the logging interceptor on each call. Connect, read and write timeouts all
     * use RequestConstant.DEFAULT_TIMEOUT, counted in seconds.
     */
    private OkHttpClient getHttpClient() {
        // If MyApp.CONTEXT is null, this line throws NullPointerException during the first
        // getInstance call. Cached responses are stored in a "cache" subfolder of the app's cache
        // directory.
        File cacheDir = new File(MyApp.CONTEXT.getCacheDir(), "cache");
        // Cache limit is 100 * 1024 * 1024 = 104,857,600 bytes. OkHttp evicts the least recently
        // used entries once stored responses exceed it.
        Cache cache = new Cache(cacheDir, 100 * 1024 * 1024);
        // retryOnConnectionFailure(false) stops OkHttp from quietly repeating a request after a
        // connection problem. Such errors therefore reach the Rx chain, where the retryWhen from
        // addRequestCompensate (when present) or the observer handles them.
        return new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(getLogcatHttpInterceptor())


                .connectTimeout(RequestConstant.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(RequestConstant.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(RequestConstant.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .cache(cache)
                .retryOnConnectionFailure(false)
                .build();
    }

    /**
     * Retrofit.Builder rejects a base URL that does not end with '/' by throwing
     * IllegalArgumentException. The adapter from RxJava3CallAdapterFactory.create() runs each HTTP
     * call synchronously on whichever thread subscribes. That is why every subscribing method
     * below adds subscribeOn(Schedulers.io()).
     */
    private Retrofit getRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(RequestConstant.BASE_URL)
                .client(getHttpClient())
                // 用Gson把返回的数据集自动解析成需要的JavaBean();
                .addConverterFactory(GsonConverterFactory.create())
                //用RxJava3作为适配器
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    /**
     * Returns a transformer that wraps a request in retryWhen, driven by RefreshTokenFunction.
     * When the request fails, the error goes to that function. Each item its returned Observable
     * emits makes retryWhen resubscribe upstream, and a Retrofit Observable starts a new HTTP call
     * on each subscription, so the request is sent again. If that Observable errors or completes
     * instead, the chain ends with that same signal.
     */
    public <T> ObservableTransformer<T, T> addRequestCompensate() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {

                return upstream.retryWhen(new RefreshTokenFunction());
            }
        };
    }

    /**
     * 登陆
     */
    public void login(String phone, String password, RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response<LoginEntity>> observer) {
        // The map is serialized as a JSON object with "phone" and "password" keys and posted as
        // UTF-8 JSON. There is no addRequestCompensate here, so a failed login goes straight to
        // the observer without the token-refresh retry.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        RequestBody body = RequestBody.create(gson.toJson(map), MediaType.parse("application/json; charset=utf-8"));
        netService.login(body)
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 刷新token
     */
    public void refreshToken(String token, io.reactivex.rxjava3.core.Observer<Response<LoginEntity>> observer) {
        // This call has no lifecycle binding and no retry wrapper. It keeps running even if the
        // screen that started it closes, and any failure reaches the observer once, on the main
        // thread.
        Map<String, String> map = new HashMap<>();
        map.put("refreshToken", token);
        RequestBody body = RequestBody.create(gson.toJson(map), MediaType.parse("application/json; charset=utf-8"));
        netService.refreshTokenGosn(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Unlike the overload above, this returns the Observable unsubscribed, with no scheduler,
     * retry or lifecycle applied. Since the adapter runs calls synchronously, the request executes
     * on the thread that subscribes, and the caller picks the threading and error handling.
     */
    public Observable<Object> refreshToken(String token) {
        Map<String, String> map = new HashMap<>();
        map.put("refreshToken", token);

        RequestBody body = RequestBody.create(gson.toJson(map), MediaType.parse("application/json; charset=utf-8"));
        return netService.refreshToken(body);
    }

    /**
     * 获取短信验证码
     *
     * @param isRegister true：用于注册，false：用于忘记密码
     */
    public void sendAuthCode(String phone, boolean isRegister, RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response<AuthCodeEntity>> observer) {
        // The map holds Object values, so isRegister is sent as a JSON boolean (for example
        // "isRegister":true) and not as a string.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("isRegister", isRegister);//true：用于注册，false：用于忘记密码
        RequestBody body = RequestBody.create(gson.toJson(map), MediaType.parse("application/json; charset=utf-8"));

        netService.sendAuthCode(body)
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 验证短信验证码
     */
    public void checkAuthCode(String phone, String messageId, String code, RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response<CheckAuthCode>> observer) {
        // phone, messageId and code go out in one JSON object. Like the other calls made before
        // login, this one has no token-refresh retry.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("messageId", messageId);
        map.put("code", code);

        RequestBody body = RequestBody.create(gson.toJson(map), MediaType.parse("application/json; charset=utf-8"));
        netService.checkAuthCode(body)
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 注册
     */
    public void signUp(String phone, String password, String msgId, String registrationId, RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response<SignUpEntity>> observer) {
        // source is always the literal "app", and mobileRegistrationId carries the registrationId
        // argument. messageId is filled from msgId.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        map.put("source", "app");
        map.put("mobileRegistrationId", registrationId);
        map.put("inviterUserId", null);
        map.put("messageId", msgId);
        RequestBody body = RequestBody.create(gson.toJson(map), MediaType.parse("application/json; charset=utf-8"));
        netService.signUp(body)
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 重置密码
     */
    public void resetPassword(String phone, String password, String msgId, RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response<ResetPasswordEntity>> observer) {
        // The password argument is sent under the key newPassword, and messageId is filled from
        // msgId.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("newPassword", password);
        map.put("messageId", msgId);

        RequestBody body = RequestBody.create(gson.toJson(map), MediaType.parse("application/json; charset=utf-8"));
        netService.resetPassword(body)
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取首页bannner
     */
    public void getHomeBanner(RxFragment context, io.reactivex.rxjava3.core.Observer<Response<HomeBannerEntity>> observer) {
        // This overload is tied to an RxFragment, so the request is disposed when the fragment's
        // lifecycle ends. The retry wrapper is applied upstream of the lifecycle binding.
        netService.getHomeBanner()
                .compose(addRequestCompensate())
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取首页新闻list
     */
    public void getHomeNews(int page, RxFragment context, io.reactivex.rxjava3.core.Observer<Response<HomeNewsEntity>> observer) {
        // The first argument is page * 10 and the second is always 10. So page 0 sends 0 and 10,
        // and page 2 sends 20 and 10. A page above 214,748,364 makes the int product wrap to a
        // negative value.
        netService.getHomeNews(page * 10, 10)
                .compose(addRequestCompensate())
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取首页新闻详情
     */
    public void getHomeNewsContent(String id, RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response<HomeNewsContentEntity>> observer) {
        // The endpoint is chosen once, from the login state at the time of the call. A logged-in
        // user gets getHomeNewsContentLogin and anyone else gets getHomeNewsContent. Both branches
        // use the same retry, lifecycle and threading.
        if (UserDataManager.getInstance().isLogin()) {
            netService.getHomeNewsContentLogin(id)
                    .compose(addRequestCompensate())
                    .compose(context.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else {
            netService.getHomeNewsContent(id)
                    .compose(addRequestCompensate())
                    .compose(context.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }

    }

    /**
     * 获取首页分享邀请图片
     */
    public void getShareInviteImage(String id, RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response<ShareInviteImageEntity>> observer) {
        // The id is passed straight to NetService. The retry is applied before the activity
        // lifecycle binding.
        netService.getShareInviteImage(id)
                .compose(addRequestCompensate())
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same request as the activity overload above. The only difference is that the lifecycle owner
     * here is a dialog fragment.
     */
    public void getShareInviteImage(String id, RxAppCompatDialogFragment context, io.reactivex.rxjava3.core.Observer<Response<ShareInviteImageEntity>> observer) {
        netService.getShareInviteImage(id)
                .compose(addRequestCompensate())
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取被邀请信息
     */
    public void getBeInvited(RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response<BeInvitedEntity>> observer) {
        // Here bindToLifecycle is applied before addRequestCompensate. The binding therefore sits
        // inside the retry, and each resubscription made by retryWhen passes through the lifecycle
        // check again.
        netService.getBeInvited()
                .compose(context.bindToLifecycle())
                .compose(addRequestCompensate())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取邀请信息
     */
    public void getInvite(RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response<InviteEntity>> observer) {
        // Uses the same ordering as getBeInvited, with the lifecycle binding inside the retry
        // wrapper.
        netService.getInvite()
                .compose(context.bindToLifecycle())
                .compose(addRequestCompensate())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取key获取value
     */
    public void getKeyValue(String key, RxFragment context, io.reactivex.rxjava3.core.Observer<Response<KeyValueEntity>> observer) {
        // The key is passed unchanged to NetService. The fragment and activity overloads differ
        // only in which lifecycle ends the request.
        netService.getKeyValue(key)
                .compose(addRequestCompensate())
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Activity counterpart of the fragment overload above, with identical retry and threading.
     */
    public void getKeyValue(String key, RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response<KeyValueEntity>> observer) {
        netService.getKeyValue(key)
                .compose(addRequestCompensate())
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 提交反馈
     */
    public void submitFeedback(FeedbackRequestEntity entity, RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response> observer) {
        // Gson serializes the whole FeedbackRequestEntity, not a map, so that entity's field names
        // become the JSON keys. The observer receives the raw Response type.
        netService.submitFeedback(RequestBody.create(gson.toJson(entity), MediaType.parse("application/json; charset=utf-8")))
                .compose(context.bindToLifecycle())
                .compose(addRequestCompensate())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取个人信息
     */
    public void getUserData(RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response<UserDataEntity>> observer) {
        // The lifecycle binding is applied before the retry wrapper, as in getBeInvited.
        netService.getUserData()
                .compose(context.bindToLifecycle())
                .compose(addRequestCompensate())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same chain as the activity overload above. Only the lifecycle owner differs.
     */
    public void getUserData(RxFragment context, io.reactivex.rxjava3.core.Observer<Response<UserDataEntity>> observer) {
        netService.getUserData()
                .compose(context.bindToLifecycle())
                .compose(addRequestCompensate())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * This overload has no lifecycle binding and uses observeOn(Schedulers.io()). The observer
     * therefore runs on an IO thread and must not touch views, and the request continues whatever
     * happens to any screen.
     */
    public void getUserData(io.reactivex.rxjava3.core.Observer<Response<UserDataEntity>> observer) {
        netService.getUserData()
                .compose(addRequestCompensate())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * 修改个人信息
     */
    public void changeUserData(String userName, String weight, String birthDate, String cityName, int city, String profileImage, String gender, RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response> observer) {
        // Only non-empty arguments become keys (TextUtils.isEmpty treats null as empty), so the
        // body carries just the fields being changed. For example, userName "" with weight "70"
        // and every other argument empty sends {"weight":70}.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(userName)) {
            map.put("username", userName);
        }
        if (!TextUtils.isEmpty(weight)) {//体重
            // weight is parsed as an integer on the caller's thread, before any request is made. A
            // non-numeric value such as "70.5" throws NumberFormatException out of this method.
            map.put("weight", Integer.valueOf(weight));
        }
        if (!TextUtils.isEmpty(birthDate)) {//生日
            map.put("birthDate", birthDate);
        }
        // The city code is sent only when cityName is non-empty, and in that case both keys are
        // set. A city code passed without a name is dropped.
        if (!TextUtils.isEmpty(cityName)) {//城市+编码
            map.put("city", city);//编码
            map.put("cityName", cityName);
        }
        if (!TextUtils.isEmpty(profileImage)) {//图片
            map.put("profileImage", profileImage);
        }
        if (!TextUtils.isEmpty(gender)) {//性别
            // gender is sent under the key sex.
            map.put("sex", gender);
        }

        RequestBody body = RequestBody.create(gson.toJson(map), MediaType.parse("application/json; charset=utf-8"));

        netService.changeUserData(body)
                .compose(context.bindToLifecycle())
                .compose(addRequestCompensate())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 修改pushID
     */
    public void updatePushId(String pushId, io.reactivex.rxjava3.core.Observer<Response> observer) {
        Map<String, Object> map = new HashMap<>();
        // Reuses the changeUserData endpoint with a body that holds only mobileRegistrationId.
        // There is no lifecycle binding, and callbacks arrive on an IO thread.
        map.put("mobileRegistrationId", pushId);

        RequestBody body = RequestBody.create(gson.toJson(map), MediaType.parse("application/json; charset=utf-8"));

        netService.changeUserData(body)
                .compose(addRequestCompensate())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(observer);
    }


    /**
     * 获取版本号
     */
    public void getAppVersion(RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response<VersionEntity>> observer) {
        netService.getAppVersion()
                .compose(addRequestCompensate())
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取收藏list
     */
    public void getCollectList(int page, RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response<CollectEntity>> observer) {
        // Pages hold 10 items: page 1 sends 10 and 10, page 3 sends 30 and 10.
        netService.getCollectList(page * 10, 10)
                .compose(addRequestCompensate())
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 改变收藏状态
     */
    public void changeCollectStatus(String id, boolean isCollect, RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response> observer) {
        Map<String, Object> map = new HashMap<>();
        // The id goes to NetService as a separate argument, and the body holds only the
        // isFavourite boolean.
        map.put("isFavourite", isCollect);//true:收藏;false:取消收藏
        RequestBody body = RequestBody.create(gson.toJson(map), MediaType.parse("application/json; charset=utf-8"));

        netService.changeCollectStatus(id, body)
                .compose(addRequestCompensate())
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 改变点赞状态
     */
    public void changeLikeStatus(String id, boolean isLike, RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response> observer) {
        Map<String, Object> map = new HashMap<>();
        // As with changeCollectStatus, the id is passed separately and the body holds only the
        // isLike boolean.
        map.put("isLike", isLike);//true:点赞;false:取消点赞
        RequestBody body = RequestBody.create(gson.toJson(map), MediaType.parse("application/json; charset=utf-8"));

        netService.changeLikeStatus(id, body)
                .compose(addRequestCompensate())
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取首页预约list
     */
    public void getHomeReservation(int page, RxFragment context, io.reactivex.rxjava3.core.Observer<Response<HomeReservationEntity>> observer) {
        // Pages hold 100 items here, not 10: page 0 sends 0 and 100, and page 1 sends 100 and 100.
        netService.getHomeReservation(page * 100, 100)
                .compose(addRequestCompensate())
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取首页预约详情
     */
    public void getHomeReservationContent(String id, RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response<HomeReservationContentEntity>> observer) {
        // Activity overload. It has the same chain as the RxFragment version below.
        netService.getHomeReservationContent(id)
                .compose(addRequestCompensate())
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fragment overload of the request above. Only the lifecycle owner differs.
     */
    public void getHomeReservationContent(String id, RxFragment context, io.reactivex.rxjava3.core.Observer<Response<HomeReservationContentEntity>> observer) {
        netService.getHomeReservationContent(id)
                .compose(addRequestCompensate())
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取省数据
     */
    public void getProvinceData(String countryCode, RxAppCompatDialogFragment context, io.reactivex.rxjava3.core.Observer<Response<ProvinceEntity>> observer) {
        // countryCode is passed as a string straight to NetService. The request is bound to the
        // dialog fragment that asks for it.
        netService.getProvinceData(countryCode)
                .compose(addRequestCompensate())
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取市数据
     */
    public void getCityData(int provinceCode, RxAppCompatDialogFragment context, io.reactivex.rxjava3.core.Observer<Response<CityEntity>> observer) {
        // Takes the province code as an int, unlike the string countryCode in getProvinceData.
        netService.getCityData(provinceCode)
                .compose(addRequestCompensate())
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取消息list
     */
    public void getMsgList(int page, RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response<MsgEntity>> observer) {
        // Pages hold 10 items: page 0 sends 0 and 10.
        netService.getMsgList(page * 10, 10)
                .compose(addRequestCompensate())
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取消息推送开关
     */
    public void getNotificationStatus(RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response<NotificationStatusEntity>> observer) {
        // A plain GET-style call with no arguments. The retry is applied before the lifecycle
        // binding.
        netService.getNotificationStatus()
                .compose(addRequestCompensate())
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 设置消息推送开关
     */
    public void setNotificationStatus(boolean isReceive, RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response> observer) {
        Map<String, Object> map = new HashMap<>();
        // Sent as a JSON boolean. The lifecycle binding sits inside the retry wrapper.
        map.put("isReceiveNotification", isReceive);
        RequestBody body = RequestBody.create(gson.toJson(map), MediaType.parse("application/json; charset=utf-8"));

        netService.setNotificationStatus(body)
                .compose(context.bindToLifecycle())
                .compose(addRequestCompensate())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取IP城市
     */
    public void getIpCity(RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response<IpEntity>> observer) {
        // Takes no arguments. The retry wrapper and activity binding are applied as in most calls.
        netService.getIpCity()
                .compose(addRequestCompensate())
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 创建订单
     */
    public void createOrder(String userName, String phone, String cityName, int city, int type, String productId, int number, String inviteCode, RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response<CreateOrderEntity>> observer) {
        // Builds the order body from contact, city and product fields. The quantity, inviteCode
        // and isBulkClient entries are then settled by the branches below.
        Map<String, Object> map = new HashMap<>();
        map.put("fullName", userName);
        map.put("phone", phone);
        map.put("city", city);
        map.put("cityName", cityName);
        map.put("quantity", type);
        map.put("productId", productId);
        // put replaces any earlier value stored under the same key, so the quantity sent is
        // number, or 1 when number is 0. For example, number 0 sends 1 and number 5 sends 5.
        if (number == 0) {
            map.put("quantity", 1);
        } else {
            map.put("quantity", number);
        }
        // inviteCode is omitted entirely when it is null or empty.
        if (!TextUtils.isEmpty(inviteCode)) {
            map.put("inviteCode", inviteCode);
        }
        // isBulkClient is true only when number is above 1. For example, 0 and 1 give false and 2
        // gives true; a negative number also gives false, while quantity keeps that negative
        // value.
        if (number <= 1) {
            map.put("isBulkClient", false);
        } else {
            map.put("isBulkClient", true);
        }
        RequestBody body = RequestBody.create(gson.toJson(map), MediaType.parse("application/json; charset=utf-8"));

        netService.createOrder(body)
                .compose(context.bindToLifecycle())
                .compose(addRequestCompensate())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取支付信息
     */
    public void getPayInfo(String orderId, String way, RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response<PayInfoEntity>> observer) {
        // paymentBackend carries the way argument, and paymentPlatform is always "app".
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("paymentBackend", way);
        map.put("paymentPlatform", "app");
        map.put("returnUrl", "");
        map.put("openId", "");
        RequestBody body = RequestBody.create(gson.toJson(map), MediaType.parse("application/json; charset=utf-8"));

        netService.getPayInfo(body)
                .compose(context.bindToLifecycle())
                .compose(addRequestCompensate())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取订单list
     */
    public void getOrderList(RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response<List<OrderListEntity>>> observer) {
        // The response body is a list of OrderListEntity, not a single entity.
        netService.getOrderList()
                .compose(addRequestCompensate())
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 支付后修改状态
     */
    public void modifyOrderStatusAfterPayment(String orderId, io.reactivex.rxjava3.core.Observer<Response> observer) {
        // There is no lifecycle binding and callbacks run on an IO thread, so the status update
        // still completes if the payment screen closes first.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        RequestBody body = RequestBody.create(gson.toJson(map), MediaType.parse("application/json; charset=utf-8"));

        netService.modifyOrderStatusAfterPayment(body)
                .compose(addRequestCompensate())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * 获取订单详细
     */
    public void getOrderContent(String orderId, RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response<OrderContentEntity>> observer) {
        // The order id goes in a JSON body, unlike getPDF and verifyOrderIsSubmit, which pass it
        // directly to NetService.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);

        RequestBody body = RequestBody.create(gson.toJson(map), MediaType.parse("application/json; charset=utf-8"));

        netService.getOrderContent(body)
                .compose(addRequestCompensate())
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 修改订单信息
     */
    public void changeOrder(String orderId, String phone, String userName, String cityName, int city, RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response> observer) {
        // Both changeOrder overloads post to the same NetService.changeOrder. This one sends
        // orderId with the contact name, phone, city code and cityName.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("phone", phone);
        map.put("fullName", userName);
        map.put("city", city);
        map.put("cityName", cityName);
        RequestBody body = RequestBody.create(gson.toJson(map), MediaType.parse("application/json; charset=utf-8"));

        netService.changeOrder(body)
                .compose(addRequestCompensate())
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 修改提交状态
     */
    public void changeOrder(String orderId, String status, RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response> observer) {
        // This overload sends only orderId and status, with no contact or city fields.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("status", status);
        RequestBody body = RequestBody.create(gson.toJson(map), MediaType.parse("application/json; charset=utf-8"));

        netService.changeOrder(body)
                .compose(addRequestCompensate())
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 取消订单
     */
    public void cancelOrder(String orderId, String reason, RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response> observer) {
        // orderId and reason are sent together in one JSON object.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("reason", reason);
        RequestBody body = RequestBody.create(gson.toJson(map), MediaType.parse("application/json; charset=utf-8"));

        netService.cancelOrder(body)
                .compose(addRequestCompensate())
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 恢复订单
     */
    public void restoreOrder(String orderId, RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response> observer) {
        // The body holds only orderId.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        RequestBody body = RequestBody.create(gson.toJson(map), MediaType.parse("application/json; charset=utf-8"));

        netService.restoreOrder(body)
                .compose(addRequestCompensate())
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 修改密码
     */
    public void changePassword(String password, RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response> observer) {
        // The body holds only newPassword. No phone, messageId or current password is included.
        Map<String, Object> map = new HashMap<>();
        map.put("newPassword", password);
        RequestBody body = RequestBody.create(gson.toJson(map), MediaType.parse("application/json; charset=utf-8"));

        netService.changePassword(body)
                .compose(addRequestCompensate())
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取pdf
     */
    public void getPDF(String orderId, RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response<PDFEntity>> observer) {
        // The order id is passed directly to NetService, not inside a JSON body.
        netService.getPDF(orderId)
                .compose(addRequestCompensate())
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取ReservationOrderHint
     */
    public void getReservationOrderHint(RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response<ReservationOrderHintEntity>> observer) {
        // Takes no arguments. The retry is applied before the activity lifecycle binding.
        netService.getReservationOrderHint()
                .compose(addRequestCompensate())
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 验证是否提交
     */
    public void verifyOrderIsSubmit(String orderId, RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response<VerifyOrderIsSubmitEntity>> observer) {
        // The order id is passed directly. The activity and fragment overloads share the same
        // chain.
        netService.verifyOrderIsSubmit(orderId)
                .compose(addRequestCompensate())
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fragment counterpart of the overload above. Only the lifecycle owner differs.
     */
    public void verifyOrderIsSubmit(String orderId, RxFragment context, io.reactivex.rxjava3.core.Observer<Response<VerifyOrderIsSubmitEntity>> observer) {
        netService.verifyOrderIsSubmit(orderId)
                .compose(addRequestCompensate())
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Posts a JSON object with the single key invitationCode. The result is typed as
     * CheckInvitationEntity, and the retry wrapper is applied before the activity binding.
     */
    public void checkInvitationCode(String invitationCode, RxAppCompatActivity context, io.reactivex.rxjava3.core.Observer<Response<CheckInvitationEntity>> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put("invitationCode", invitationCode);
        RequestBody body = RequestBody.create(gson.toJson(map), MediaType.parse("application/json; charset=utf-8"));

        netService.checkInvitationCode(body)
                .compose(addRequestCompensate())
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
