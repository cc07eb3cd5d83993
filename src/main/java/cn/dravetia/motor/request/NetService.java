/*
 * Declares the app's HTTP API as a Retrofit service, with the user, content, notification and
 * order endpoints all in one interface. Each abstract method pairs an HTTP verb and a path with
 * its parameters and reply type, and Retrofit builds the calls at runtime. Callers pass JSON
 * already wrapped in an okhttp RequestBody, page lists with from and size query values, and fill
 * {id} path segments with ids. Most replies are typed as a Response envelope whose data holds the
 * named entity; refreshToken alone returns an untyped Object. Each Observable sends its request
 * when subscribed and reports failures as error signals.
 */
package cn.dravetia.motor.request;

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

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NetService {

    //重置用户密码
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @PUT("/user/api/User/password")
    Observable<Response<ResetPasswordEntity>> resetPassword(@Body RequestBody requestBody);

    //校验验证码接口
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/user/api/User/code/valid")
    Observable<Response<CheckAuthCode>> checkAuthCode(@Body RequestBody requestBody);

    //换取 Token
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/user/api/Token")
    Observable<Response<LoginEntity>> login(@Body RequestBody requestBody);

    //更新 Token
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/user/api/Token/refresh")
    Observable<Response<LoginEntity>> refreshTokenGosn(@Body RequestBody requestBody);
    /**
     * Uses the same endpoint as refreshTokenGosn but is typed Observable<Object>, so a Gson
     * converter parses the reply into nested LinkedTreeMap values instead of a Response envelope.
     * RefreshTokenFunction expects this shape: it casts the reply of HttpUtils.refreshToken to
     * LinkedTreeMap and reads accessToken and refreshToken from the map under its data key.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/user/api/Token/refresh")
    Observable<Object> refreshToken(@Body RequestBody requestBody);

    //修改用户个人信息接口
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @PUT("/user/api/User/profile")
    Observable<Response> changeUserData(@Body RequestBody requestBody);

    //发送 SMS 验证码
    @POST("/user/api/User/code")
    Observable<Response<AuthCodeEntity>> sendAuthCode(@Body RequestBody requestBody);

    //根据国家比如 CN，获取省份数据
    @GET("/content/api/Content/province")
    Observable<Response<ProvinceEntity>> getProvinceData(@Query("countryCode") String countryCode);

    //根据省份 id，获取城市信息
    @GET("/content/api/Content/city")
    Observable<Response<CityEntity>> getCityData(@Query("provinceId") int provinceId);

    //邀请码验证接口
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/user/api/User/invitation/check")
    Observable<Response<CheckInvitationEntity>> checkInvitationCode(@Body RequestBody requestBody);

    //创建用户接口
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/user/api/User")
    Observable<Response<SignUpEntity>> signUp(@Body RequestBody requestBody);
    //获取通知状态
    @GET("/notification/api/Notification/status")
    Observable<Response<NotificationStatusEntity>> getNotificationStatus();

    //获取通知消息
    @GET("/notification/api/Notification")
    Observable<Response<MsgEntity>> getMsgList(@Query("from") int from, @Query("size") int size);

    //更新通知状态
    @POST("/notification/api/Notification/status")
    Observable<Response> setNotificationStatus(@Body RequestBody requestBody);

    //获取用户收藏的资讯列表数据
    @GET("/content/api/Content/news/favourite")
    Observable<Response<CollectEntity>> getCollectList(@Query("from") int from, @Query("size") int size);

    //获取资讯页数据
    @GET("/content/api/Content/news")
    Observable<Response<HomeNewsEntity>> getHomeNews(@Query("from") int from, @Query("size") int size);

    //获取用户定位，根据 IP 地址返回的城市信息
    @GET("/user/api/User/current-location")
    Observable<Response<IpEntity>> getIpCity();

    //获取资讯详情接口(未登录)
    @GET("/content/api/Content/news/{id}")
    Observable<Response<HomeNewsContentEntity>> getHomeNewsContent(@Path("id") String id);

    //收藏/取消收藏
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/content/api/Content/news/{id}/favourite")
    Observable<Response> changeCollectStatus(@Path("id") String id, @Body RequestBody requestBody);

    //获取新闻详情（已登录）
    @GET("/content/api/Content/news/{id}/logged-in")
    Observable<Response<HomeNewsContentEntity>> getHomeNewsContentLogin(@Path("id") String id);

    //点赞和取消点赞
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/content/api/Content/news/{id}/like")
    Observable<Response> changeLikeStatus(@Path("id") String id, @Body RequestBody requestBody);
    //根据 key 获取配置数据
    @GET("/content/api/Content/metadata")
    Observable<Response<KeyValueEntity>> getKeyValue(@Query("key") String key);


    //获取订单列表接口
    @GET("/order/api/Order/GetCustomerOrderList")
    Observable<Response<List<OrderListEntity>>> getOrderList();

    //获取订单详情接口
    @POST("/order/api/Order/GetOrder")
    Observable<Response<OrderContentEntity>> getOrderContent(@Body RequestBody requestBody);

    //根据服务pdf id 获取pdf url
    @GET("/order/api/Order/order-agreement/{id}")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<Response<PDFEntity>> getPDF(@Path("id") String id);

    //验证订单资格
    @GET("/order/api/Order/eligibility/{id}")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<Response<VerifyOrderIsSubmitEntity>> verifyOrderIsSubmit(@Path("id") String id);

    //用户取消订单接口
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/order/api/Order/RefundOrder")
    Observable<Response> cancelOrder(@Body RequestBody requestBody);

    //用户取消订单后，恢复原订单状态接口
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/order/api/Order/RestoreOrder")
    Observable<Response> restoreOrder(@Body RequestBody requestBody);

    //修改订单状态为已支付
    @POST("/order/api/Order/ClientPaymentSuccess")
    Observable<Response> modifyOrderStatusAfterPayment(@Body RequestBody requestBody);

    //获取个人信息页个人信息数据
    @GET("/user/api/User/profile")
    Observable<Response<UserDataEntity>> getUserData();

    //获取产品列表数据
    @GET("/content/api/Product/vehicle-model")
    Observable<Response<HomeReservationEntity>> getHomeReservation(@Query("from") int from, @Query("size") int size);

    //获取产品详情数据
    @GET("/content/api/Product/vehicle-model/{id}")
    Observable<Response<HomeReservationContentEntity>> getHomeReservationContent(@Path("id") String id);

    //获取邀请页数据
    @GET("/user/api/User/invitation")
    Observable<Response<InviteEntity>> getInvite();

    //获取轮播图数据
    @GET("/content/api/Content/bannerImage")
    Observable<Response<HomeBannerEntity>> getHomeBanner();

    //获取支付信息接口
    @POST("/order/api/Order/PayOrder")
    Observable<Response<PayInfoEntity>> getPayInfo(@Body RequestBody requestBody);

    //创建订单接口
    @POST("/order/api/Order/CreateOrder")
    Observable<Response<CreateOrderEntity>> createOrder(@Body RequestBody requestBody);

    //获取版本升级信息数据
    @GET("/content/api/Content/android/version")
    Observable<Response<VersionEntity>> getAppVersion();

    //获取邀请码分享页图片
    @GET("/content/api/Content/invitation-poster")
    Observable<Response<ShareInviteImageEntity>> getShareInviteImage(@Query("modelCode") String modelCode);

    //获取全局配置信息
    @GET("/content/api/Content/global-setting")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<Response<ReservationOrderHintEntity>> getReservationOrderHint();


    //问题反馈提交接口
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/order/api/Case/Feedback")
    Observable<Response> submitFeedback(@Body RequestBody requestBody);

    //获取用户邀请人信息
    @GET("/user/api/User/inviter")
    Observable<Response<BeInvitedEntity>> getBeInvited();

    //修改用户登录密码
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @PUT("/user/api/User/change-password")
    Observable<Response> changePassword(@Body RequestBody requestBody);

    //更新订单接口
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/order/api/Order/UpdateOrder")
    Observable<Response> changeOrder(@Body RequestBody requestBody);
}
