/*
 * Drives the phone-number sign-up screen. Three text watchers format the phone and SMS-code fields
 * with spaces and set flags that enable the sign-up button, and click handlers run a chain of
 * server calls. Requesting a code stores the returned message id in msgId and starts a 60-second
 * countdown on the code button. Signing up then checks the code with that id, registers, logs in,
 * saves the tokens, reports the push id and loads the profile before leaving the screen. The
 * countdown's Disposable is shared by startTiming and onDestroy so that a running timer can be
 * cancelled.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.data.ActivityManager;
import cn.dravetia.motor.data.UserDataManager;
import cn.dravetia.motor.entity.AuthCodeEntity;
import cn.dravetia.motor.entity.CheckAuthCode;
import cn.dravetia.motor.entity.KeyValueEntity;
import cn.dravetia.motor.entity.LoginEntity;
import cn.dravetia.motor.entity.SignUpEntity;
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

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Builds on the transparent base activity: the layout comes from getLayoutID, and all field
 * listeners are attached from initView.
 */
public class SignUpActivity extends BaseTransparentActivity {


    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.tvAuthCode)
    TextView tvAuthCode;
    @BindView(R.id.etAuthCode)
    EditText etAuthCode;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.cbPasswordVisible)
    CheckBox cbPasswordVisible;
    @BindView(R.id.tvSignUp)
    TextView tvSignUp;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.cbProtocol)
    CheckBox cbProtocol;

    /**
     * Message id returned by the send-code request. It stays null until a code request succeeds,
     * and it is passed as-is to both the code check and the sign-up request.
     */
    private String msgId;

    /**
     * One readiness flag per input, each set by that field's watcher; setSignUpBtnStatus enables
     * sign-up only while all three are true.
     */
    private boolean phoneNumberSign;
    private boolean passwordSign;
    private boolean smsCodeSign;


    /**
     * Subscription of the current code-button countdown, kept so that a new countdown or onDestroy
     * can cancel it.
     */
    private Disposable disposable;


    @Override
    public int getLayoutID() {
        return R.layout.activity_sign_up;
    }

    @Override
    public void initView() {
        initListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The flag defaults to false, so a plain launch does not touch the other activities.
        if (getIntent().getBooleanExtra("CloseOtherActivity", false)) {
            ActivityManager.getInstance().finishOtherAllActivity(this);
        }
    }

    private void initListener() {
        // Keeps the phone number shown as 3-4-4 groups: typing the fourth digit of "1381" turns it
        // into "138 1", and the ninth of "138 00001" into "138 0000 1". Each setText re-enters
        // this watcher with count equal to the whole new length. None of the branches matches the
        // lengths produced here, so the rewrite does not loop.
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.toString().length();
                // A count of 0 means characters were removed. If the text is left at length 4 or
                // 9, its last character, which is the separator in well-formed input such as "138
                // ", is cut off as well.
                if (count == 0) {
                    if (length == 4) {
                        etPhoneNumber.setText(s.subSequence(0, 3));
                    }
                    if (length == 9) {
                        etPhoneNumber.setText(s.subSequence(0, 8));
                    }
                }
                //添加
                if (count == 1) {
                    // A single typed character landing at index 3 or 8 is pushed behind a newly
                    // inserted space.
                    if (length == 4) {
                        //添加字符
                        String head = s.subSequence(0, 3).toString();
                        String tail = s.subSequence(3, length).toString();
                        etPhoneNumber.setText(head + " " + tail);
                    }
                    if (length == 9) {
                        //添加字符
                        String head = s.subSequence(0, 8).toString();
                        String tail = s.subSequence(8, length).toString();
                        etPhoneNumber.setText(head + " " + tail);
                    }
                } else if (count == 11) {
                    if (!s.toString().contains(" ")) {
                        String head = s.subSequence(0, 3).toString();
                        String middle = s.subSequence(3, 8).toString();
                        String tail = s.subSequence(8, length).toString();
                        etPhoneNumber.setText(head + " " + middle + " " + tail);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The setText calls above can move the cursor, so it is put back at the end after
                // every change, including the nested ones.
                etPhoneNumber.setSelection(etPhoneNumber.getText().toString().length());
                String text = s.toString().replace(" ", "");
                // The number counts as complete only with exactly 11 characters once spaces are
                // removed; whether those are digits is checked later by VerifyUtils.
                phoneNumberSign = (!TextUtils.isEmpty(text) && text.length() == 11);
                setSignUpBtnStatus();
            }
        });

        // Formats the SMS code as two groups of three, so "1234" becomes "123 4". The same
        // re-entry reasoning as the phone watcher keeps it from looping.
        etAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.toString().length();
                if (count == 0) {
                    if (length == 4) {
                        etAuthCode.setText(s.subSequence(0, 3));
                    }

                }
                //添加
                if (count == 1) {
                    if (length == 4) {
                        //添加字符
                        String head = s.subSequence(0, 3).toString();
                        String tail = s.subSequence(3, length).toString();
                        etAuthCode.setText(head + " " + tail);
                    }
                } else if (count == 6) {
                    if (!s.toString().contains(" ")) {
                        if (length >= 4) {
                            String head = s.subSequence(0, 3).toString();
                            String tail = s.subSequence(3, length).toString();
                            etAuthCode.setText(head + " " + tail);
                        }

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                etAuthCode.setSelection(etAuthCode.getText().toString().length());
                String text = s.toString().replace(" ", "");
                // The code is complete only at exactly 6 characters once the space is removed.
                smsCodeSign = (!TextUtils.isEmpty(text) && text.length() == 6);
                setSignUpBtnStatus();
            }
        });
        // Leaving the phone field with a number VerifyUtils rejects shows an error toast; gaining
        // focus only records an analytics event.
        etPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    MobclickAgent.onEvent(getContext(), "Register-WirteTelephone");
                } else {
                    String trim = etPhoneNumber.getText().toString().replace(" ", "");
                    if (!VerifyUtils.isPhoneNumber(trim)) {
                        ToastUtils.showShortToast(getContext(), R.string.error_phone);
                    }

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
            public void afterTextChanged(Editable s) {
                // Any non-empty password sets the flag and shows the visibility toggle. The
                // minimum length of 6 is enforced only on submit, in checkAuthCode.
                if (!TextUtils.isEmpty(s.toString())) {
                    passwordSign = true;
                    cbPasswordVisible.setVisibility(View.VISIBLE);
                } else {
                    passwordSign = false;
                    cbPasswordVisible.setVisibility(View.INVISIBLE);
                }
                setSignUpBtnStatus();
            }
        });
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    MobclickAgent.onEvent(getContext(), "Register-WritePassword");
                }
            }
        });
        cbPasswordVisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it again.
                if (isChecked) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    /**
     * Called from every watcher's afterTextChanged, so the button always follows the current state
     * of all three flags.
     */
    private void setSignUpBtnStatus() {
        tvSignUp.setEnabled(phoneNumberSign && passwordSign && smsCodeSign);
    }

    /**
     * Receives the clicks from the six views that the view binding attaches listeners to.
     */
    @OnClick({R.id.ivClose, R.id.tvAuthCode, R.id.tvSignUp, R.id.tvLogin, R.id.tvProtocolUser, R.id.tvProtocolPrivacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.tvAuthCode:
                onClickSendAuthCode();
                break;
            case R.id.tvSignUp:
                onClickSignUp();
                break;
            case R.id.tvLogin:
                MobclickAgent.onEvent(getContext(), "Register_LoginImmediately");
                Intent intent = new Intent(this, LoginActivity.class);
                // Copies this screen's extras into the new intent so that flags such as isFinish
                // reach the login screen; this screen then closes.
                intent.putExtras(getIntent());
                startActivity(intent);
                finish();
                break;
            case R.id.tvProtocolUser:
                MobclickAgent.onEvent(getContext(), "Register-UserProtocol");
                onClickProtocolUser();
                break;
            case R.id.tvProtocolPrivacy:
                MobclickAgent.onEvent(getContext(), "Register-PrivacyProtocol");
                onClickProtocolPrivacy();
                break;
        }
    }

    /**
     * Validates the phone number with its spaces removed before asking the server for a code. On
     * success the message id is saved and the countdown starts; a failed request leaves the button
     * enabled for another try.
     */
    private void onClickSendAuthCode() {
        String phoneNumber = etPhoneNumber.getText().toString().replace(" ", "");
        if (!VerifyUtils.isPhoneNumber(phoneNumber)) {
            ToastUtils.showShortToast(this, R.string.error_phone);
            return;
        }
        MobclickAgent.onEvent(getContext(), "Register-GetCode");
        HttpUtils.sendAuthCode(phoneNumber, true, this, new DefaultObserver<Response<AuthCodeEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<AuthCodeEntity> response) {
                msgId = response.getData().getMessageId();
                startTiming();
            }

            @Override
            public void onRequestResultFail(Response<AuthCodeEntity> response, String code, String errorCode, String message) {
            }
        });
    }

    /**
     * The protocol checkbox is checked only here, on submit; the sign-up button itself is enabled
     * by the three field flags alone.
     */
    private void onClickSignUp() {
        if (!cbProtocol.isChecked()) {
            ToastUtils.showShortToast(this, R.string.sign_up_protocol_hint_error);
            return;
        }
        checkAuthCode();
    }

    /**
     * First step of registration. It re-validates the phone number and the password length (at
     * least 6), then has the server verify the code against msgId. Only a successful check
     * continues to signUp with the same values.
     */
    private void checkAuthCode() {
        String phoneNumber = etPhoneNumber.getText().toString().replace(" ", "");
        String password = etPassword.getText().toString();
        String authCode = etAuthCode.getText().toString().replace(" ", "");

        if (!VerifyUtils.isPhoneNumber(phoneNumber)) {
            ToastUtils.showShortToast(this, R.string.error_phone);
            return;
        }
        if (password.length() < 6) {
            ToastUtils.showShortToast(this, R.string.error_password);
            return;
        }
        MobclickAgent.onEvent(getContext(), "Register-RegisterClick");
        HttpUtils.checkAuthCode(phoneNumber, msgId, authCode, this, new DefaultObserver<Response<CheckAuthCode>>(this) {
            @Override
            public void onRequestResultSuccess(Response<CheckAuthCode> response) {
                signUp(phoneNumber, password, msgId);
            }

            @Override
            public void onRequestResultFail(Response<CheckAuthCode> response, String code, String errorCode, String message) {

            }
        });
    }


    /**
     * Registers the account with the verified message id and the device's push registration id,
     * then logs in with the same phone number and password.
     */
    private void signUp(String phoneNumber, String password, String messageId) {
        HttpUtils.signUp(phoneNumber, password, messageId, JPushInterface.getRegistrationID(this), this, new DefaultObserver<Response<SignUpEntity>>(SignUpActivity.this) {
            @Override
            public void onRequestResultSuccess(Response<SignUpEntity> response) {
                login(phoneNumber, password);
            }

            @Override
            public void onRequestResultFail(Response<SignUpEntity> response, String code, String errorCode, String message) {

            }
        });
    }


    /**
     * Starts the 60-second resend lock on the code button. Any countdown still running is
     * cancelled first, so two timers never write to the label.
     */
    private void startTiming() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        final Long time = 60L;
        // interval(0, 1 s) emits 0, 1, 2 and onward starting at once, and take(60) stops after 60
        // values. The label therefore counts from 60 down to 1, and onComplete fires about 60
        // seconds later. Values are observed on the main thread because the callbacks change
        // views.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is captured here because subscribe(Observer) returns
                        // nothing. The button stays disabled for the whole countdown.
                        disposable = d;
                        tvAuthCode.setEnabled(false);
                        tvAuthCode.setTextColor(getResources().getColor(R.color.textInputHintColor));
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // time - aLong gives the seconds left: tick 0 shows 60 and tick 59 shows
                        // 1.
                        tvAuthCode.setText((time - aLong) + getResources().getString(R.string.sign_up_hint_sms_code_timer));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // After the last tick the button is enabled again and its default label
                        // and colour are restored.
                        tvAuthCode.setEnabled(true);
                        tvAuthCode.setText("获取验证码");
                        tvAuthCode.setTextColor(getResources().getColor(R.color.textColorGreen));
                    }
                });
    }

    /**
     * Fetches the user-agreement content by its server key and opens it in WebActivity under a
     * fixed title.
     */
    private void onClickProtocolUser() {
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

    /**
     * Works like onClickProtocolUser, but with the privacy key and title.
     */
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

    /**
     * Logs in right after registration. It stores the token fields from the response in
     * UserDataManager and records a sign-in plus a login event with device and network details. It
     * then reports the push id and loads the profile.
     */
    private void login(final String phoneNumber, String password) {
        HttpUtils.login(phoneNumber, password, this, new DefaultObserver<Response<LoginEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<LoginEntity> response) {
                UserDataManager.getInstance().setLogin(true);
                UserDataManager.getInstance().setAccessToken(response.getData().getAccessToken());
                UserDataManager.getInstance().setExpiresIn(response.getData().getExpiresIn());
                UserDataManager.getInstance().setRefreshToken(response.getData().getRefreshToken());
                UserDataManager.getInstance().setTokenType(response.getData().getTokenType());
                MobclickAgent.onProfileSignIn(phoneNumber);

                Map<String, Object> params = new HashMap<>();
                params.put("PhoneModel", EquipmentInfoUtils.getPhoneBrand() + ":" + EquipmentInfoUtils.getPhoneModel());
                params.put("PhoneSystemCode", "Android" + EquipmentInfoUtils.getPhoneAPI());
                params.put("Network", NetworkUtils.isNetworkWIFI() ? "Wifi" : "Mobile");
                params.put("PhoneNumber", phoneNumber);
                MobclickAgent.onEventObject(getContext(), "登录", params);

                updatePushId();
                getUserData();
            }

            @Override
            public void onRequestResultFail(Response<LoginEntity> response, String code, String errorCode, String message) {

            }
        });
    }

    /**
     * Last step of the chain: it saves the profile and shows a success toast. It opens
     * MainActivity unless the launching intent set isFinish; in that case the screen only closes
     * and returns to the screen that started it.
     */
    private void getUserData() {
        HttpUtils.getUserData(this, new DefaultObserver<Response<UserDataEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<UserDataEntity> response) {
                UserDataManager.getInstance().setUserDataEntity(response.getData());
                ToastUtils.showShortToast(SignUpActivity.this.getContext(), "注册成功");
                if (!getIntent().getBooleanExtra("isFinish", false)) {
                    startActivity(new Intent(getContext(), MainActivity.class));
                }
                finish();
            }

            @Override
            public void onRequestResultFail(Response<UserDataEntity> response, String code, String errorCode, String message) {

            }
        });
    }

    /**
     * Sends the device's push registration id to the server. Every callback is empty, so the
     * outcome does not affect the sign-up flow.
     */
    private void updatePushId() {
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
        login("13800000000", "PASSWORD_PLACEHOLDER");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels a running countdown so its callbacks stop updating the views of a destroyed
        // activity.
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = null;
        }
    }
}
