/*
 * Robolectric tests of the profile screen. Each test logs in through LoginSteps, opens
 * UserInfoActivity (from the personal tab or directly), changes one field through its screen,
 * wheel dialog or the picture selector, and then checks both the screen and the backend's stored
 * profile. Wheels are turned by dispatching a tap below their centre and running the main looper
 * for about half a second. Dialogs are found by fragment tag, and the city dialog's loaded list is
 * read by reflection. Waits go through waitUntil because every profile load and save is
 * asynchronous.
 */
package cn.dravetia.motor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.request.Request;
import com.contrarywind.view.WheelView;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Base64;
import java.util.Collections;

import javax.imageio.ImageIO;

import cn.dravetia.motor.activity.MainActivity;
import cn.dravetia.motor.activity.UserInfoActivity;
import cn.dravetia.motor.activity.UserInfoChangeContentActivity;
import cn.dravetia.motor.data.UserDataManager;

/** The profile: shown from the stand-in, each field changed through its screen or dialog, saved and shown again. */
public class ProfileTest extends AppTest {

    private static UserInfoActivity profileFromPersonalTab(MainActivity main) {
        // tvIcon3 selects the personal tab, and clUserInfo there starts the profile screen.
        click(main, R.id.tvIcon3);
        click(main, R.id.clUserInfo);
        return follow(main, UserInfoActivity.class);
    }

    private static UserInfoActivity profile(String phone) {
        // Opens the profile screen straight away, with no main screen behind it, and waits until
        // UserDataManager holds the loaded profile.
        LoginSteps.loggedIn(phone);
        UserInfoActivity info = launch(UserInfoActivity.class, null);
        waitUntil("profile", () -> UserDataManager.getInstance().getUserDataEntity() != null);
        return info;
    }

    /** A small real JPEG. */
    private static byte[] jpeg() throws IOException {
        // Uses the desktop JDK's ImageIO to encode an all-black 8×8 image, which gives real JPEG
        // bytes for both the upload and the selector's file.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** The avatar view holds a finished Glide load (not the placeholder or the error picture). */
    private static boolean avatarLoaded(ImageView avatar) {
        // Glide keeps its Request in this view tag. isComplete is true only after a successful
        // load, never while a placeholder or error image shows.
        Object request = avatar.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        return request instanceof Request && ((Request) request).isComplete();
    }

    private static DialogFragment dialog(UserInfoActivity activity, String tag) {
        // Doesn't wait: returns null if the dialog with this tag has not been added yet.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Turns the wheel by a few rows with a tap on the row (rows are 16sp × 1.5–1.6 as the dialogs set them) and lets it settle. */
    private static void turn(WheelView wheel, int rows) {
        // The tap lands rows × 16sp × density × 1.55 pixels below the centre. For example, rows 3
        // at density 1.0 gives height/2 + 74.4 px. A negative rows value would tap above the
        // centre.
        float y = wheel.getHeight() / 2f + rows * 16 * wheel.getResources().getDisplayMetrics().density * 1.55f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
        // Thirty 16 ms frames, about 480 ms, let the wheel's scroll animation finish before the
        // caller reads or confirms.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** The cities the dialog has from the stand-in ("" before they come; a wheel turned before shows only a placeholder). */
    private static String citiesShown(DialogFragment dialog) {
        // cityList is private in the dialog, so reflection reads it. A missing field becomes an
        // AssertionError, and a null list reads as an empty string.
        try {
            java.lang.reflect.Field field = dialog.getClass().getDeclaredField("cityList");
            field.setAccessible(true);
            StringBuilder names = new StringBuilder();
            java.util.List<?> cities = (java.util.List<?>) field.get(dialog);
            for (Object city : cities == null ? java.util.List.of() : cities) {
                names.append(((cn.dravetia.motor.entity.CityEntity.CityListEntity) city).getNameCn());
            }
            return names.toString();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static WheelView wheel(DialogFragment dialog, int id) {
        return dialog.getDialog().findViewById(id);
    }

    private static void confirm(DialogFragment dialog) {
        // Confirm's handlers may post work, so the looper is idled before the caller checks the
        // result.
        dialog.getDialog().findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void profileShowsWhatTheStandInHolds() throws IOException {
        String phone = "13700000101";
        LoginSteps.loggedIn(phone);
        // Stores the whole profile through the API first, avatar included as a base64 JPEG, so the
        // screen must show exactly these values once it loads.
        LoginSteps.call("PUT", "/user/api/User/profile", "{\"username\":\"小达\",\"weight\":70,\"sex\":\"M\","
                + "\"birthDate\":\"1990-05-06\",\"city\":330100,\"cityName\":\"杭州市\",\"profileImage\":\"" + Base64.getEncoder().encodeToString(jpeg()) + "\"}");
        UserInfoActivity info = profileFromPersonalTab(launch(MainActivity.class, null));
        waitUntil("profile shown", () -> text(info, R.id.tvName).equals("小达"));
        assertEquals("70kg", text(info, R.id.tvWeight));
        assertEquals("男", text(info, R.id.tvGender));
        assertEquals("1990-05-06", text(info, R.id.tvBirthday));
        assertEquals("杭州市", text(info, R.id.tvCity));
        // The backend serves the uploaded avatar under /files/avatar/ on its own base URL.
        assertTrue(UserDataManager.getInstance().getUserDataEntity().getProfileImageUrl().startsWith(backend.baseUrl() + "/files/avatar/"));
        ImageView avatar = info.findViewById(R.id.ivImage);
        waitUntil("avatar", () -> avatarLoaded(avatar));
    }

    @Test
    public void nicknameChangeIsSavedAndShownOnThePersonalTab() {
        String phone = "13700000102";
        LoginSteps.loggedIn(phone);
        MainActivity main = launch(MainActivity.class, null);
        UserInfoActivity info = profileFromPersonalTab(main);
        click(info, R.id.tvName);
        // The request intent is peeked before follow consumes it. Robolectric doesn't return
        // results by itself, so the test hands RESULT_OK back to the profile screen with it.
        Intent request = shadowOf(info).peekNextStartedActivityForResult().intent;
        UserInfoChangeContentActivity change = follow(info, UserInfoChangeContentActivity.class);
        type(change, R.id.etContent, "达芬奇车迷");
        click(change, R.id.tvToolbarRight);
        waitUntil("saved", change::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());

        shadowOf(info).receiveResult(request, Activity.RESULT_OK, null);
        waitUntil("shown", () -> text(info, R.id.tvName).equals("达芬奇车迷"));
        // Switching tabs away and back makes the personal tab show the new nickname.
        click(main, R.id.tvIcon1);
        click(main, R.id.tvIcon3);
        assertEquals("达芬奇车迷", text(main, R.id.tvPhoneNumber));
    }

    @Test
    public void weightGenderBirthdayAndCityFromTheWheels() {
        UserInfoActivity info = profile("13700000103");

        click(info, R.id.tvWeight);
        DialogFragment weight = dialog(info, "Weight");
        // Each expected value is the wheel's starting row plus the rows turned. The month wheel is
        // turned twice, three rows each time.
        turn(wheel(weight, R.id.vSelect), 3);
        confirm(weight);
        waitUntil("weight", () -> text(info, R.id.tvWeight).equals("33kg"));

        click(info, R.id.tvGender);
        DialogFragment gender = dialog(info, "Gender");
        turn(wheel(gender, R.id.vSelect), 1);
        confirm(gender);
        waitUntil("gender", () -> text(info, R.id.tvGender).equals("女"));

        click(info, R.id.tvBirthday);
        DialogFragment birthday = dialog(info, "Birthday");
        turn(wheel(birthday, R.id.vYear), 2);
        turn(wheel(birthday, R.id.vMonth), 3);
        turn(wheel(birthday, R.id.vMonth), 3);
        turn(wheel(birthday, R.id.vDay), 3);
        confirm(birthday);
        waitUntil("birthday in July", () -> text(info, R.id.tvBirthday).equals("1992-07-04"));

        click(info, R.id.tvCity);
        DialogFragment city = dialog(info, "City");
        WheelView provinces = wheel(city, R.id.vProvince);
        WheelView cities = wheel(city, R.id.vCity);
        waitUntil("provinces and their cities", () -> !citiesShown(city).isEmpty());
        // A single turn may not land on the wanted row, so the turn is retried inside the wait
        // until the province wheel reports index 2.
        waitUntil("浙江省", () -> {
            turn(provinces, 2);
            return provinces.getCurrentItem() == 2;
        });
        // Turning the province wheel reloads the city list. Only once it contains the wanted city
        // can the city wheel be turned.
        waitUntil("cities of 浙江省", () -> citiesShown(city).contains("宁波市"));
        waitUntil("宁波市", () -> {
            turn(cities, 1);
            return cities.getCurrentItem() == 1;
        });
        confirm(city);
        waitUntil("city", () -> text(info, R.id.tvCity).equals("宁波市"));
        // The backend keeps the chosen city's numeric code, not its name.
        assertEquals(330200, LoginSteps.call("GET", "/user/api/User/profile", null).getAsJsonObject("data").get("city").getAsInt());
    }

    @Test
    public void theCityDialogWithoutItsProvincesTakesNoTurnOrConfirm() {
        UserInfoActivity info = profile("13700000105");
        String before = text(info, R.id.tvCity);
        // Exactly one province request fails, so the dialog opens with only its placeholder row.
        backend.failNext("/content/api/Content/province", 1);
        click(info, R.id.tvCity);
        DialogFragment city = dialog(info, "City");
        waitUntil("provinces failed", () -> "服务器繁忙，请稍后再试".equals(toast()));
        // A zero-row turn taps the placeholder itself. Confirm must then leave the dialog open and
        // the shown city as it was.
        turn(wheel(city, R.id.vProvince), 0); // the placeholder row
        confirm(city);
        assertTrue(city.getDialog().isShowing());
        assertEquals(before, text(info, R.id.tvCity));
    }

    @Test
    public void avatarFromThePictureSelectorIsUploaded() throws IOException {
        UserInfoActivity info = profile("13700000104");
        // Granting storage first lets the tap go straight to the picture selector without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(info, R.id.ivImage);
        Intent gallery = shadowOf(info).getNextStartedActivity();
        assertTrue(gallery.getComponent().getClassName().startsWith("com.luck.picture.lib.PictureSelector"));

        // the selector hands the cropped picture to the app's callback
        File cut = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cut.jpg");
        try (FileOutputStream out = new FileOutputStream(cut)) {
            out.write(jpeg());
        }
        LocalMedia media = new LocalMedia();
        media.setPath(cut.getPath());
        media.setCutPath(cut.getPath());
        media.setCut(true);
        // Calls the selector's static result listener directly, as the selector would after
        // cropping. The app then uploads the cropped file.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));

        // The upload is asynchronous. It is done once the cached profile has an image URL, and
        // that URL must match the one the backend returns.
        waitUntil("uploaded", () -> !UserDataManager.getInstance().getUserDataEntity().getProfileImageUrl().isEmpty());
        String url = UserDataManager.getInstance().getUserDataEntity().getProfileImageUrl();
        assertEquals(url, LoginSteps.call("GET", "/user/api/User/profile", null).getAsJsonObject("data").get("profileImageUrl").getAsString());
        ImageView avatar = info.findViewById(R.id.ivImage);
        waitUntil("avatar", () -> avatarLoaded(avatar));
    }
}
