/*
 * Static facade over the RetrofitClient singleton. Each request method forwards its arguments,
 * unchanged and in the same order, to the RetrofitClient method of the same name. Most also pass
 * along the calling screen (an activity, fragment or dialog fragment) and the observer that
 * receives the Response. Callers pick the overload that matches the kind of screen they are, and
 * replies with no typed payload use a raw Observer<Response>. loadImage is the one method that
 * does not use RetrofitClient; it loads a URL into an ImageView with Glide.
 */
package cn.dravetia.motor.request;

import android.content.Context;
import android.widget.ImageView;

import cn.dravetia.motor.R;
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

import com.bumptech.glide.Glide;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle4.components.support.RxAppCompatDialogFragment;
import com.trello.rxlifecycle4.components.support.RxFragment;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

import java.util.List;

public class HttpUtils {

    /**
     * While the request is pending, the view shows the lineColor colour; if loading fails, it
     * shows the icon_image_error drawable.
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .placeholder(R.color.lineColor)
                .error(R.drawable.icon_image_error)
                .into(imageView);
    }

    /**
     * Sends the phone number and password; the result arrives as a LoginEntity inside the
     * Response.
     */
    public static void login(String phone, String password, RxAppCompatActivity activity, Observer<Response<LoginEntity>> observer) {
        RetrofitClient.getInstance().login(phone, password, activity, observer);
    }

    /**
     * Takes no screen, so it can be called from outside any activity; the reply type is also
     * LoginEntity.
     */
    public static void refreshToken(String refreshToken, Observer<Response<LoginEntity>> observer) {
        RetrofitClient.getInstance().refreshToken(refreshToken, observer);
    }

    /**
     * Returns the Observable instead of subscribing an observer, so the caller decides how to
     * subscribe to it or combine it.
     */
    public static Observable<Object> refreshToken(String refreshToken) {
        return RetrofitClient.getInstance().refreshToken(refreshToken);
    }

    /**
     * The signUp flag is forwarded as is, so one method serves both the sign-up and the other
     * code-sending cases.
     */
    public static void sendAuthCode(String phone, boolean signUp, RxAppCompatActivity activity, Observer<Response<AuthCodeEntity>> observer) {
        RetrofitClient.getInstance().sendAuthCode(phone, signUp, activity, observer);
    }

    /**
     * Takes the phone, the code id and the code the user typed, and answers with a CheckAuthCode.
     */
    public static void checkAuthCode(String phone, String authCodeId, String authCode, RxAppCompatActivity activity, Observer<Response<CheckAuthCode>> observer) {
        RetrofitClient.getInstance().checkAuthCode(phone, authCodeId, authCode, activity, observer);
    }

    /**
     * The registrationId is forwarded together with the account fields and the validationId.
     */
    public static void signUp(String userName, String password, String validationId, String registrationId, RxAppCompatActivity activity, Observer<Response<SignUpEntity>> observer) {
        RetrofitClient.getInstance().signUp(userName, password, validationId, registrationId, activity, observer);
    }

    /**
     * Takes the same validationId argument as signUp, but no registrationId.
     */
    public static void resetPassword(String username, String password, String validationId, RxAppCompatActivity activity, Observer<Response<ResetPasswordEntity>> observer) {
        RetrofitClient.getInstance().resetPassword(username, password, validationId, activity, observer);
    }

    /**
     * Fragment-only: the home banner has no activity overload.
     */
    public static void getHomeBanner(RxFragment fragment, Observer<Response<HomeBannerEntity>> observer) {
        RetrofitClient.getInstance().getHomeBanner(fragment, observer);
    }

    /**
     * page is forwarded as given; this method sets no bounds on it.
     */
    public static void getHomeNews(int page, RxFragment fragment, Observer<Response<HomeNewsEntity>> observer) {
        RetrofitClient.getInstance().getHomeNews(page, fragment, observer);
    }

    public static void getHomeNewsContent(String contentId, RxAppCompatActivity activity, Observer<Response<HomeNewsContentEntity>> observer) {
        RetrofitClient.getInstance().getHomeNewsContent(contentId, activity, observer);
    }

    /**
     * Activity overload; the overload below accepts a dialog fragment for the same request.
     */
    public static void getShareInviteImage(String code, RxAppCompatActivity activity, Observer<Response<ShareInviteImageEntity>> observer) {
        RetrofitClient.getInstance().getShareInviteImage(code, activity, observer);
    }

    public static void getShareInviteImage(String code, RxAppCompatDialogFragment fragment, Observer<Response<ShareInviteImageEntity>> observer) {
        RetrofitClient.getInstance().getShareInviteImage(code, fragment, observer);
    }

    /**
     * Takes no parameters besides the screen and the observer.
     */
    public static void getBeInvited(RxAppCompatActivity activity, Observer<Response<BeInvitedEntity>> observer) {
        RetrofitClient.getInstance().getBeInvited(activity, observer);
    }

    public static void getInvite(RxAppCompatActivity activity, Observer<Response<InviteEntity>> observer) {
        RetrofitClient.getInstance().getInvite(activity, observer);
    }

    /**
     * Fragment overload; the next method is the activity version for the same key lookup.
     */
    public static void getKeyValue(String key, RxFragment fragment, Observer<Response<KeyValueEntity>> observer) {
        RetrofitClient.getInstance().getKeyValue(key, fragment, observer);
    }

    public static void getKeyValue(String key, RxAppCompatActivity activity, Observer<Response<KeyValueEntity>> observer) {
        RetrofitClient.getInstance().getKeyValue(key, activity, observer);
    }

    /**
     * The whole FeedbackRequestEntity is forwarded, and the reply has no typed payload.
     */
    public static void submitFeedback(FeedbackRequestEntity entity, RxAppCompatActivity activity, Observer<Response> observer) {
        RetrofitClient.getInstance().submitFeedback(entity, activity, observer);
    }

    /**
     * Three overloads differ only in the caller: an activity, a fragment, or none for callers
     * without a screen.
     */
    public static void getUserData(RxAppCompatActivity activity, Observer<Response<UserDataEntity>> observer) {
        RetrofitClient.getInstance().getUserData(activity, observer);
    }

    public static void getUserData(RxFragment fragment, Observer<Response<UserDataEntity>> observer) {
        RetrofitClient.getInstance().getUserData(fragment, observer);
    }

    public static void getUserData(Observer<Response<UserDataEntity>> observer) {
        RetrofitClient.getInstance().getUserData(observer);
    }

    /**
     * Forwards both the city name and its numeric cityId; weight, birthday and gender are passed
     * as strings.
     */
    public static void changeUserData(String nickname, String weight, String birthday, String city, int cityId, String avatarUrl, String gender, RxAppCompatActivity activity, Observer<Response> observer) {
        RetrofitClient.getInstance().changeUserData(nickname, weight, birthday, city, cityId, avatarUrl, gender, activity, observer);
    }

    /**
     * Takes no screen, like refreshToken, so it can run without an open activity.
     */
    public static void updatePushId(String registrationId, Observer<Response> observer) {
        RetrofitClient.getInstance().updatePushId(registrationId, observer);
    }

    /**
     * The reply carries a VersionEntity.
     */
    public static void getAppVersion(RxAppCompatActivity activity, Observer<Response<VersionEntity>> observer) {
        RetrofitClient.getInstance().getAppVersion(activity, observer);
    }

    /**
     * Paged like getHomeNews and getMsgList, through the page argument.
     */
    public static void getCollectList(int page, RxAppCompatActivity activity, Observer<Response<CollectEntity>> observer) {
        RetrofitClient.getInstance().getCollectList(page, activity, observer);
    }

    /**
     * isCollect chooses the direction of the change and is forwarded unchanged.
     */
    public static void changeCollectStatus(String contentId, boolean isCollect, RxAppCompatActivity activity, Observer<Response> observer) {
        RetrofitClient.getInstance().changeCollectStatus(contentId, isCollect, activity, observer);
    }

    /**
     * setLike plays the same role for likes as isCollect does for collections.
     */
    public static void changeLikeStatus(String contentId, boolean setLike, RxAppCompatActivity activity, Observer<Response> observer) {
        RetrofitClient.getInstance().changeLikeStatus(contentId, setLike, activity, observer);
    }

    /**
     * Paged list for a fragment; the content methods below fetch a single entry by its id.
     */
    public static void getHomeReservation(int page, RxFragment fragment, Observer<Response<HomeReservationEntity>> observer) {
        RetrofitClient.getInstance().getHomeReservation(page, fragment, observer);
    }

    /**
     * Activity overload; the one after it accepts a fragment.
     */
    public static void getHomeReservationContent(String contentId, RxAppCompatActivity activity, Observer<Response<HomeReservationContentEntity>> observer) {
        RetrofitClient.getInstance().getHomeReservationContent(contentId, activity, observer);
    }

    public static void getHomeReservationContent(String contentId, RxFragment fragment, Observer<Response<HomeReservationContentEntity>> observer) {
        RetrofitClient.getInstance().getHomeReservationContent(contentId, fragment, observer);
    }

    /**
     * The country code is a String, while getCityData below takes the province code as an int.
     */
    public static void getProvinceData(String countryCode, RxAppCompatDialogFragment fragment, Observer<Response<ProvinceEntity>> observer) {
        RetrofitClient.getInstance().getProvinceData(countryCode, fragment, observer);
    }

    /**
     * Both region lookups accept only a dialog fragment as the caller.
     */
    public static void getCityData(int provinceCode, RxAppCompatDialogFragment fragment, Observer<Response<CityEntity>> observer) {
        RetrofitClient.getInstance().getCityData(provinceCode, fragment, observer);
    }

    /**
     * Paged by the page argument.
     */
    public static void getMsgList(int page, RxAppCompatActivity activity, Observer<Response<MsgEntity>> observer) {
        RetrofitClient.getInstance().getMsgList(page, activity, observer);
    }

    /**
     * Reads the setting that setNotificationStatus below writes.
     */
    public static void getNotificationStatus(RxAppCompatActivity activity, Observer<Response<NotificationStatusEntity>> observer) {
        RetrofitClient.getInstance().getNotificationStatus(activity, observer);
    }

    /**
     * enable is forwarded as the new setting; the reply has no typed payload.
     */
    public static void setNotificationStatus(boolean enable, RxAppCompatActivity activity, Observer<Response> observer) {
        RetrofitClient.getInstance().setNotificationStatus(enable, activity, observer);
    }

    /**
     * Takes no location input; the reply is an IpEntity.
     */
    public static void getIpCity(RxAppCompatActivity activity, Observer<Response<IpEntity>> observer) {
        RetrofitClient.getInstance().getIpCity(activity, observer);
    }

    /**
     * Sends the contact, city, product and activation-code fields in one call and answers with a
     * CreateOrderEntity.
     */
    public static void createOrder(String fullName, String contactPhone, String city, int cityId, int merchandiseType, String productId, int numberOfProducts, String activationCode, RxAppCompatActivity activity, Observer<Response<CreateOrderEntity>> observer) {
        RetrofitClient.getInstance().createOrder(fullName, contactPhone, city, cityId, merchandiseType, productId, numberOfProducts, activationCode, activity, observer);
    }

    /**
     * Takes an orderId together with a provider string, and answers with a PayInfoEntity.
     */
    public static void getPayInfo(String orderId, String provider, RxAppCompatActivity activity, Observer<Response<PayInfoEntity>> observer) {
        RetrofitClient.getInstance().getPayInfo(orderId, provider, activity, observer);
    }

    /**
     * Unlike the paged lists, it takes no page and yields a plain List.
     */
    public static void getOrderList(RxAppCompatActivity activity, Observer<Response<List<OrderListEntity>>> observer) {
        RetrofitClient.getInstance().getOrderList(activity, observer);
    }

    /**
     * Takes no screen; only the orderId is sent.
     */
    public static void modifyOrderStatusAfterPayment(String orderId, Observer<Response> observer) {
        RetrofitClient.getInstance().modifyOrderStatusAfterPayment(orderId, observer);
    }

    /**
     * Fetches one order by its id.
     */
    public static void getOrderContent(String orderId, RxAppCompatActivity activity, Observer<Response<OrderContentEntity>> observer) {
        RetrofitClient.getInstance().getOrderContent(orderId, activity, observer);
    }

    /**
     * This overload edits the contact and city fields; the next one sends a status string instead.
     */
    public static void changeOrder(String orderId, String contactPhone, String fullName, String city, int cityId, RxAppCompatActivity activity, Observer<Response> observer) {
        RetrofitClient.getInstance().changeOrder(orderId, contactPhone, fullName, city, cityId, activity, observer);
    }

    public static void changeOrder(String orderId, String status, RxAppCompatActivity activity, Observer<Response> observer) {
        RetrofitClient.getInstance().changeOrder(orderId, status, activity, observer);
    }

    /**
     * The reason text is forwarded with the orderId.
     */
    public static void cancelOrder(String orderId, String reason, RxAppCompatActivity activity, Observer<Response> observer) {
        RetrofitClient.getInstance().cancelOrder(orderId, reason, activity, observer);
    }

    /**
     * Takes only the orderId and the screen.
     */
    public static void restoreOrder(String orderId, RxAppCompatActivity activity, Observer<Response> observer) {
        RetrofitClient.getInstance().restoreOrder(orderId, activity, observer);
    }

    /**
     * Only the new password is passed; no old password is sent.
     */
    public static void changePassword(String password, RxAppCompatActivity activity, Observer<Response> observer) {
        RetrofitClient.getInstance().changePassword(password, activity, observer);
    }

    /**
     * Looks up a PDFEntity by the given id.
     */
    public static void getPDF(String id, RxAppCompatActivity activity, Observer<Response<PDFEntity>> observer) {
        RetrofitClient.getInstance().getPDF(id, activity, observer);
    }

    /**
     * Takes no input besides the screen.
     */
    public static void getReservationOrderHint(RxAppCompatActivity activity, Observer<Response<ReservationOrderHintEntity>> observer) {
        RetrofitClient.getInstance().getReservationOrderHint(activity, observer);
    }

    /**
     * Activity overload; the next one accepts a fragment for the same check.
     */
    public static void verifyOrderIsSubmit(String orderId, RxAppCompatActivity activity, Observer<Response<VerifyOrderIsSubmitEntity>> observer) {
        RetrofitClient.getInstance().verifyOrderIsSubmit(orderId, activity, observer);
    }

    public static void verifyOrderIsSubmit(String orderId, RxFragment fragment, Observer<Response<VerifyOrderIsSubmitEntity>> observer) {
        RetrofitClient.getInstance().verifyOrderIsSubmit(orderId, fragment, observer);
    }

    /**
     * Sends the invitation code; the reply is a CheckInvitationEntity.
     */
    public static void checkInvitationCode(String code, RxAppCompatActivity activity, Observer<Response<CheckInvitationEntity>> observer) {
        RetrofitClient.getInstance().checkInvitationCode(code, activity, observer);
    }
}
