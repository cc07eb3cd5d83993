/*
 * Runs the phone-and-password login screen. Text watchers keep the phone field spaced, set two
 * validity flags from both fields, and enable the login button only when both flags are true. A
 * login click passes a few local checks, then sends the login request. On success it stores the
 * returned tokens, reports analytics, sends the push registration id, and loads the user profile.
 * The profile response opens the main screen or only closes this one. Other clicks open the
 * forgot-password and sign-up screens, or fetch agreement text to show in a web screen.
 */
package cn.dravetia.motor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.activity.forget.ForgetAuthPhoneActivity;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.data.ActivityManager;
import cn.dravetia.motor.data.UserDataManager;
import cn.dravetia.motor.entity.KeyValueEntity;
import cn.dravetia.motor.entity.LoginEntity;
import cn.dravetia.motor.entity.UserDataEntity;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;
import cn.dravetia.motor.utils.EquipmentInfoUtils;
import cn.dravetia.motor.utils.NetworkUtils;
import cn.dravetia.motor.utils.ToastUtils;
import cn.dravetia.motor.utils.VerifyUtils;
import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseTransparentActivity {

    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.cbPasswordVisible)
    CheckBox cbPasswordVisible;
    @BindView(R.id.tvForgetPassword)
    TextView tvForgetPassword;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvSignUp)
    TextView tvSignUp;
    @BindView(R.id.cbProtocol)
    CheckBox cbProtocol;

    /**
     * True only while the phone field holds exactly 11 characters once spaces are removed; set in
     * the phone watcher's afterTextChanged.
     */
    private boolean phoneNumberSign;
    /**
     * True while the password field is non-empty; no length check here, the six-character minimum
     * is enforced only in onClickLogin.
     */
    private boolean passwordSign;

    @Override
    public int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        initListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // When the launching intent sets this extra to true, ActivityManager's
        // finishOtherAllActivity is called with this activity.
        if (getIntent().getBooleanExtra("CloseOtherActivity", false)) {
            ActivityManager.getInstance().finishOtherAllActivity(this);
        }
    }

    @OnClick({R.id.ivClose, R.id.tvForgetPassword, R.id.tvLogin, R.id.tvSignUp, R.id.tvProtocolUser, R.id.tvProtocolPrivacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.tvForgetPassword:
                MobclickAgent.onEvent(getContext(), "Login-ForgetPassWord");
                Intent intent = new Intent(this, ForgetAuthPhoneActivity.class);
                // Tells the forgot-password screen it was opened from login.
                intent.putExtra("isIntoLogin", true);
                startActivity(intent);
                break;
            case R.id.tvLogin:
                // Spaces inserted by the phone formatter are stripped, so "138 1234 5678" is sent
                // as "13812345678".
                onClickLogin(etPhoneNumber.getText().toString().replace(" ", ""), etPassword.getText().toString());
                break;
            case R.id.tvSignUp:
                MobclickAgent.onEvent(getContext(), "Login-CreateAccount");
                Intent intent1 = new Intent(this, SignUpActivity.class);
                // Copies every extra of this screen's intent, such as isFinish and
                // CloseOtherActivity, to the sign-up screen, which then replaces this one.
                intent1.putExtras(getIntent());
                startActivity(intent1);
                finish();
                break;
            case R.id.tvProtocolUser:
                MobclickAgent.onEvent(getContext(), "Login-UserProtocol");
                onClickProtocolUser();
                break;
            case R.id.tvProtocolPrivacy:
                MobclickAgent.onEvent(getContext(), "Login-PrivacyProtocol");
                onClickProtocolPrivacy();
                break;
            default:
                break;
        }
    }

    private void initListener() {
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Keeps the phone number grouped as "xxx xxxx xxxx" while typing, deleting or pasting
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.toString().length();
                // count == 0 means characters were only removed: if the text now ends in a
                // separator, at length 4 ("123 ") or 9 ("123 4567 "), the trailing space is cut
                // off.
                if (count == 0) {
                    if (3 + 1 == length) {
                        etPhoneNumber.setText(s.subSequence(0, 3));
                    }
                    if (3 + 1 + 4 + 1 == length) {
                        etPhoneNumber.setText(s.subSequence(0, 8));
                    }
                }
                // One typed character that reaches length 4 or 9 gets a space before it, e.g.
                // "1234" becomes "123 4" and "123 45678" becomes "123 4567 8".
                if (count == 1) {
                    if (3 + 1 == length) {
                        String head = s.subSequence(0, 3).toString();
                        String tail = s.subSequence(3, length).toString();
                        // setText fires this watcher again, but as a whole-text replacement with
                        // count equal to the new length, 5 or 10 here. Neither matches a branch,
                        // so the call does not loop.
                        etPhoneNumber.setText(head + " " + tail);
                    }
                    if (3 + 1 + 4 + 1 == length) {
                        String head = s.subSequence(0, 8).toString();
                        String tail = s.subSequence(8, length).toString();
                        etPhoneNumber.setText(head + " " + tail);
                    }
                } else if (11 == count && !s.toString().contains(" ")) {
                    String head = s.subSequence(0, 3).toString();
                    String middle = s.subSequence(3, 8).toString();
                    String tail = s.subSequence(8, length).toString();
                    etPhoneNumber.setText(head + " " + middle + " " + tail);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each setText above leaves the cursor at the start, so it is moved back to the
                // end after every change.
                etPhoneNumber.setSelection(etPhoneNumber.getText().toString().length());
                String s = editable.toString().replace(" ", "");
                phoneNumberSign = !TextUtils.isEmpty(s) && s.length() == 11;
                setLoginBtnStatus();
            }
        });
        etPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Checks the number with VerifyUtils when the field loses focus; this only
                    // shows a toast and does not change phoneNumberSign.
                    if (!VerifyUtils.isPhoneNumber(etPhoneNumber.getText().toString().replace(" ", ""))) {
                        ToastUtils.showShortToast(getContext(), R.string.error_phone);
                    }
                } else {
                    MobclickAgent.onEvent(getContext(), "Login-WirtieTelephone");
                }
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The show-password toggle appears only while there is text to show, and is hidden
                // again when the field is emptied.
                if (!TextUtils.isEmpty(editable.toString())) {
                    passwordSign = true;
                    cbPasswordVisible.setVisibility(View.VISIBLE);
                } else {
                    passwordSign = false;
                    cbPasswordVisible.setVisibility(View.INVISIBLE);
                }
                setLoginBtnStatus();
            }
        });

        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    MobclickAgent.onEvent(getContext(), "Login-WritePassword");

                }
            }
        });
        cbPasswordVisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // HideReturnsTransformationMethod shows the password as plain text;
                    // PasswordTransformationMethod masks it again.
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    private void setLoginBtnStatus() {
        // Called from both text watchers, so the button tracks whichever field changed last.
        tvLogin.setEnabled(passwordSign && phoneNumberSign);
    }

    private void onClickLogin(String phoneNumber, String password) {
        // Checks run in order: agreement box ticked, number valid, password at least 6 characters.
        // The first failure shows its toast and stops the login.
        if (!cbProtocol.isChecked()) {
            ToastUtils.showShortToast(this, R.string.sign_up_protocol_hint_error);
            return;
        }
        if (!VerifyUtils.isPhoneNumber(phoneNumber)) {
            ToastUtils.showShortToast(this, R.string.error_phone);
            return;
        }
        if (password.length() < 6) {
            ToastUtils.showShortToast(this, R.string.error_password);
            return;
        }
        MobclickAgent.onEvent(getContext(), "Login-ClickLogin");
        HttpUtils.login(phoneNumber, password, this, new DefaultObserver<Response<LoginEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<LoginEntity> response) {
                // Login state and all four token fields are stored before the push id and profile
                // requests below are issued.
                UserDataManager.getInstance().setLogin(true);
                UserDataManager.getInstance().setAccessToken(response.getData().getAccessToken());
                UserDataManager.getInstance().setExpiresIn(response.getData().getExpiresIn());
                UserDataManager.getInstance().setRefreshToken(response.getData().getRefreshToken());
                UserDataManager.getInstance().setTokenType(response.getData().getTokenType());
                MobclickAgent.onProfileSignIn(phoneNumber);
                Map<String, Object> map = new HashMap<>();
                // Device brand and model, API level, network type and the phone number are sent as
                // attributes of one analytics event.
                map.put("PhoneModel", EquipmentInfoUtils.getPhoneBrand() + ":" + EquipmentInfoUtils.getPhoneModel());
                map.put("PhoneSystemCode", "Android" + EquipmentInfoUtils.getPhoneAPI());
                map.put("Network", NetworkUtils.isNetworkWIFI() ? "Wifi" : "Mobile");
                map.put("PhoneNumber", phoneNumber);
                MobclickAgent.onEventObject(getContext(), "登录", map);
                updatePushId();
                getUserData();

            }

            @Override
            public void onRequestResultFail(Response<LoginEntity> response, String code, String errorCode, String message) {

            }
        });
    }

    private void getUserData() {
        HttpUtils.getUserData(this, new DefaultObserver<Response<UserDataEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<UserDataEntity> response) {
                // Stores the profile on the UserDataManager singleton, then closes this screen.
                // MainActivity is started first unless the launching intent set isFinish to true.
                UserDataManager.getInstance().setUserDataEntity(response.getData());
                ToastUtils.showShortToast(getContext(), "登录成功");
                if (!getIntent().getBooleanExtra("isFinish", false)) {
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                }
                finish();
            }

            @Override
            public void onRequestResultFail(Response<UserDataEntity> response, String code, String errorCode, String message) {

            }
        });
    }

    private void updatePushId() {
        // Sends the JPush registration id for this device; every observer callback is empty, so
        // the result is not used.
        HttpUtils.updatePushId(JPushInterface.getRegistrationID(this), new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Response response) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void testLogin() {
        cbProtocol.setChecked(true);
        onClickLogin("13800000000", "PASSWORD_PLACEHOLDER");
    }

    private void onClickProtocolUser() {
        // Fetches the stored text for this key and shows it in WebActivity. The protocol-privacy
        // method below does the same with another key and title.
        HttpUtils.getKeyValue("Content.UserTAndC", this, new DefaultObserver<Response<KeyValueEntity>>(this) {

            @Override
            public void onRequestResultSuccess(Response<KeyValueEntity> response) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("content", response.getData().getValue());
                startActivity(intent);
            }

            @Override
            public void onRequestResultFail(Response<KeyValueEntity> response, String code, String errorCode, String message) {

            }
        });
    }

    private void onClickProtocolPrivacy() {
        HttpUtils.getKeyValue("Content.PrivacyTAndC", this, new DefaultObserver<Response<KeyValueEntity>>(this) {

            @Override
            public void onRequestResultSuccess(Response<KeyValueEntity> response) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("title", "隐私协议");
                intent.putExtra("content", response.getData().getValue());
                startActivity(intent);
            }

            @Override
            public void onRequestResultFail(Response<KeyValueEntity> response, String code, String errorCode, String message) {

            }
        });
    }
}
