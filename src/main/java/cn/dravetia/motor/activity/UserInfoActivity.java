/*
 * Shows the user's profile (avatar, name, weight, gender, birthday, city) and lets each field be
 * edited. Every edit follows one loop. A click handler gathers a new value through a dialog, the
 * gallery cropper or a child screen, and changeUserData sends only that value. On success
 * getUserData fetches the whole profile again, stores it in the UserDataManager singleton, and
 * loadView repaints every row from there. Nickname edits go through UserInfoChangeContentActivity
 * instead and come back through onActivityResult with request code 100. The avatar path first
 * requests storage permission and falls back to one of two hint dialogs when it is refused.
 */
package cn.dravetia.motor.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.data.UserDataManager;
import cn.dravetia.motor.dialog.CommonHintDialog;
import cn.dravetia.motor.dialog.CommonSelectDialog;
import cn.dravetia.motor.dialog.DataSelectDialog;
import cn.dravetia.motor.dialog.SiteSelectDialog;
import cn.dravetia.motor.entity.UserDataEntity;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;
import cn.dravetia.motor.utils.AppUtils;
import cn.dravetia.motor.utils.DateUtils;
import cn.dravetia.motor.utils.DialogUtils;
import cn.dravetia.motor.utils.GlideEngine;
import cn.dravetia.motor.view.CommonToolbar;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserInfoActivity extends BaseTransparentActivity {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvWeight)
    TextView tvWeight;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.tvCity)
    TextView tvCity;

    @Override
    public int getLayoutID() {
        return R.layout.activity_user_info;
    }

    /**
     * Request code 100 matches the one used in onClickName. The child screen sets RESULT_OK only
     * after its own save succeeds, so a cancelled edit skips the extra fetch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            getUserData();
        }
    }

    @Override
    public void initView() {
        initToolbar();
    }

    /**
     * This is the first fetch; the rows are filled only when its response arrives and loadView
     * runs.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        getUserData();
    }

    private void initToolbar() {
        new CommonToolbar(this)
                .setTitleText(R.string.user_info_title)
                .setTitleTextBold()
                .setLeftPicture(R.drawable.icon_toolbar_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * Stores the server's profile in the shared UserDataManager before calling loadView, so
     * loadView and the weight and gender dialogs read the fresh entity. The failure callback does
     * nothing here, leaving the rows as they were.
     */
    private void getUserData() {
        HttpUtils.getUserData(this,
                new DefaultObserver<Response<UserDataEntity>>(this) {
                    @Override
                    public void onRequestResultSuccess(Response<UserDataEntity> response) {
                        UserDataManager.getInstance().setUserDataEntity(response.getData());
                        loadView();
                    }

                    @Override
                    public void onRequestResultFail(Response<UserDataEntity> response, String code, String errorCode, String message) {
                    }
                });
    }

    /**
     * Called only after a successful fetch has set the entity, so getUserDataEntity is expected to
     * be non-null here. An empty or null avatar URL shows the bundled default picture instead of
     * loading from the network. Weight and gender come from the entity's converted getters, not
     * its raw fields.
     */
    private void loadView() {
        if (TextUtils.isEmpty(UserDataManager.getInstance().getUserDataEntity().getProfileImageUrl())) {
            Glide.with(this).load(R.drawable.icon_default_image).into(ivImage);
        } else {
            HttpUtils.loadImage(getContext(), ivImage, UserDataManager.getInstance().getUserDataEntity().getProfileImageUrl());
        }
        tvName.setText(UserDataManager.getInstance().getUserDataEntity().getUsername());
        tvWeight.setText(UserDataManager.getInstance().getUserDataEntity().getWeightConvert());
        tvGender.setText(UserDataManager.getInstance().getUserDataEntity().getSexConvert());
        tvBirthday.setText(UserDataManager.getInstance().getUserDataEntity().getBirthDate());
        tvCity.setText(UserDataManager.getInstance().getUserDataEntity().getCity());
    }

    /**
     * requestEach emits one Permission result for the single requested permission. The three
     * branches cover granted, denied but still askable, and denied with the rationale flag false.
     */
    private void applyPhotoPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Throwable {
                        if (permission.granted) {
                            // Opens the gallery for one image without the camera and returns
                            // straight after the pick. It then forces a square crop shown under a
                            // circular dimmed mask, with rotation turned off.
                            PictureSelector.create(getActivity())
                                    .openGallery(PictureMimeType.ofImage())
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .selectionMode(PictureConfig.SINGLE)
                                    .isCamera(false)
                                    .setCircleDimmedColor(Color.parseColor("#80000000"))
                                    .isSingleDirectReturn(true)
                                    .isEnableCrop(true)
                                    .withAspectRatio(1, 1)
                                    .circleDimmedLayer(true)
                                    .rotateEnabled(false)
                                    .minimumCompressSize(200)
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(List<LocalMedia> result) {
                                            // getCutPath is the cropped file, not the original. If
                                            // decoding fails, BitmapFactory returns null,
                                            // compressImage then returns null, and the request is
                                            // still sent with a null image. All other fields are
                                            // null and cityId is 0, as in every non-city edit.
                                            if (result != null && result.size() > 0) {
                                                MobclickAgent.onEvent(getContext(), "PersonalData-PortraitChange");
                                                changeUserData(null, null, null, null, 0,
                                                        compressImage(BitmapFactory.decodeFile(result.get(0).getCutPath())), null);
                                            }
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // The user refused but may still be prompted, so the dialog offers to
                            // ask again.
                            applyPhotoPermissionFail();
                        } else {
                            // This branch is reached when the permission is denied and the
                            // rationale flag is false; the dialog then points to the app's system
                            // settings page.
                            applyPhotoPermissionFailAndUnable();
                        }
                    }
                });
    }

    /**
     * The right button dismisses the dialog and reruns applyPhotoPermission, which can lead back
     * here if the user refuses again.
     */
    private void applyPhotoPermissionFail() {
        DialogUtils.showCommonHintDialog(getSupportFragmentManager(),
                "提示",
                "需要获取相关权限，才可上传照片", "再次申请",
                new CommonHintDialog.OnClickLeftBtnListener() {
                    @Override
                    public void onClickLeft(DialogFragment dialog) {
                        dialog.dismiss();
                    }
                }, new CommonHintDialog.OnClickRightBtnListener() {
                    @Override
                    public void onClickRight(DialogFragment dialog) {
                        dialog.dismiss();
                        applyPhotoPermission();
                    }
                });
    }

    /**
     * Same hint dialog as applyPhotoPermissionFail, but its right button opens the app's detail
     * settings page instead of requesting again.
     */
    private void applyPhotoPermissionFailAndUnable() {
        DialogUtils.showCommonHintDialog(getSupportFragmentManager(),
                "提示",
                "需要获取相关权限，才可上传照片", "去开启",
                new CommonHintDialog.OnClickLeftBtnListener() {
                    @Override
                    public void onClickLeft(DialogFragment dialog) {
                        dialog.dismiss();
                    }
                }, new CommonHintDialog.OnClickRightBtnListener() {
                    @Override
                    public void onClickRight(DialogFragment dialog) {
                        dialog.dismiss();
                        AppUtils.intoAppDetailSetting(getContext());
                    }
                });
    }

    /**
     * Sends one profile update. Each caller fills only the field it edits and passes null, or 0
     * for cityId, for the rest. On success it refetches the whole profile rather than patching the
     * shown row, so every row reflects what the server returns. The failure callback does nothing
     * here.
     */
    private void changeUserData(String nickname, String weight, String birthDate,
                                String city, int cityId, String image, String sex) {
        HttpUtils.changeUserData(nickname, weight,
                birthDate, city, cityId, image, sex,
                this, new DefaultObserver<Response>(this) {
                    @Override
                    public void onRequestResultSuccess(Response response) {
                        getUserData();
                    }

                    @Override
                    public void onRequestResultFail(Response response, String code, String errorCode, String message) {
                    }
                });
    }

    /**
     * Re-encodes the bitmap as full-quality JPEG and returns it as Base64 text, or null when the
     * bitmap is null or writing fails. Base64.DEFAULT wraps its output lines, so the string
     * contains newline characters.
     */
    private String compressImage(Bitmap bitmap) {
        String base64 = null;
        if (bitmap != null) {
            ByteArrayOutputStream baos = null;
            try {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                base64 = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                try {
                    if (baos != null) {
                        baos.close();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return base64;
    }

    /**
     * Passes the currently shown name so the edit screen starts filled in. The result comes back
     * through onActivityResult with code 100.
     */
    private void onClickName() {
        Intent intent = new Intent(this, UserInfoChangeContentActivity.class);
        intent.putExtra("content",tvName.getText().toString());
        startActivityForResult(intent, 100);
    }

    /**
     * The chosen date is sent as yyyy-MM-dd text; for example, a pick of 31 January 2000 goes out
     * as "2000-01-31". Only the birth date field is filled.
     */
    private void onClickBirthday() {
        DataSelectDialog dialog = new DataSelectDialog();
        dialog.show(getSupportFragmentManager(), "Birthday");
        dialog.setListener(new DataSelectDialog.OnClickConfirmListener() {
            @Override
            public void onClickConfirm(DialogFragment dialog, Date content) {
                dialog.dismiss();
                MobclickAgent.onEvent(getContext(), "PersonalData-BirthChange");
                changeUserData(null, null, DateUtils.transformLongTime(content.getTime(),"yyyy-MM-dd"),
                        null, 0, null, null);
            }
        });
    }

    /**
     * Only the city name and its id are sent. The country code and province returned by the dialog
     * are not used.
     */
    private void onClickCity() {
        SiteSelectDialog dialog = new SiteSelectDialog();
        dialog.show(getSupportFragmentManager(), "City");
        dialog.setListener(new SiteSelectDialog.OnClickConfirmListener() {
            @Override
            public void onClickConfirm(DialogFragment dialog, String countryCode, String province, String cityName, int cityId) {
                dialog.dismiss();
                MobclickAgent.onEvent(getContext(), "PersonalData-CityChange");
                changeUserData(null, null, null,
                        cityName, cityId, null, null);
            }
        });
    }

    /**
     * Offers whole-number weights from 30 to 200 inclusive, 171 entries as strings. "current"
     * carries the entity's raw weight, not the converted text shown in tvWeight.
     */
    private void onClickWeight() {
        ArrayList<String> content = new ArrayList<>();
        for (int i = 30; i <= 200; i++) {
            content.add(String.valueOf(i));
        }
        CommonSelectDialog dialog = new CommonSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("content", content);
        bundle.putString("current", UserDataManager.getInstance().getUserDataEntity().getWeight());
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "Weight");
        dialog.setListener(new CommonSelectDialog.OnClickConfirmListener() {
            @Override
            public void onClickConfirm(DialogFragment dialog, String content) {
                dialog.dismiss();
                MobclickAgent.onEvent(getContext(), "PersonalData-WeightChange");
                changeUserData(null, content, null,
                        null, 0, null, null);
            }
        });
    }

    /**
     * Unlike weight, "current" here is the converted display text, which matches the labels in
     * this list. The first label is sent as "M"; any other choice, which here means the second
     * label, becomes "F".
     */
    private void onClickGender() {
        ArrayList<String> content = new ArrayList<>();
        content.add("男");
        content.add("女");
        CommonSelectDialog dialog = new CommonSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("content", content);
        bundle.putString("current", UserDataManager.getInstance().getUserDataEntity().getSexConvert());
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "Gender");
        dialog.setListener(new CommonSelectDialog.OnClickConfirmListener() {
            @Override
            public void onClickConfirm(DialogFragment dialog, String content) {
                dialog.dismiss();
                MobclickAgent.onEvent(getContext(), "PersonalData-SexChange");
                changeUserData(null, null, null,
                        null, 0, null,
                        "男".equals(content) ? "M" : "F");
            }
        });
    }

    /**
     * Both the avatar image and its overlay icon start the same permission-then-gallery flow. Each
     * other id opens the editor for one field.
     */
    @OnClick({R.id.ivImage, R.id.ivImageIcon, R.id.tvName, R.id.tvWeight, R.id.tvGender, R.id.tvBirthday, R.id.tvCity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivImage:
            case R.id.ivImageIcon:
                applyPhotoPermission();
                break;
            case R.id.tvName:
                onClickName();
                break;
            case R.id.tvBirthday:
                onClickBirthday();
                break;
            case R.id.tvCity:
                onClickCity();
                break;
            case R.id.tvWeight:
                onClickWeight();
                break;
            case R.id.tvGender:
                onClickGender();
                break;
            default:
                break;
        }
    }
}
