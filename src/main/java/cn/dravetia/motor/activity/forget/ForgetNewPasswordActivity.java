/*
 * Lets the user choose a new password by typing it twice, then sends it to the server and moves on
 * to the login or main screen. The intent extras read in initData choose the request: isChange
 * picks changePassword, and otherwise resetPassword sends the phone and msgId extras with the
 * password. Text watchers keep two flags that enable the submit view only while both fields hold
 * text, and each eye checkbox toggles masking for its own field. onClickSubmit checks length and
 * equality before either request, and both success handlers finish the password activities through
 * ActivityManager and then route by isIntoLogin.
 */
package cn.dravetia.motor.activity.forget;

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
import cn.dravetia.motor.activity.LoginActivity;
import cn.dravetia.motor.activity.MainActivity;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.data.ActivityManager;
import cn.dravetia.motor.data.UserDataManager;
import cn.dravetia.motor.entity.ResetPasswordEntity;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;
import cn.dravetia.motor.utils.KeyBoardUtils;
import cn.dravetia.motor.utils.ToastUtils;
import cn.dravetia.motor.view.CommonToolbar;

/**
 * @function 重设密码
 */
public class ForgetNewPasswordActivity extends BaseTransparentActivity {

    //-----------------view-----------------
    @BindView(R.id.etPassword1)
    EditText etPassword1;
    @BindView(R.id.cbPasswordVisible1)
    CheckBox cbPasswordVisible1;
    @BindView(R.id.etPassword2)
    EditText etPassword2;
    @BindView(R.id.cbPasswordVisible2)
    CheckBox cbPasswordVisible2;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    //-----------------默认-----------------
    private boolean passwordSign1;
    /**
     * This flag and passwordSign1 are true while the matching field holds text; setLoginBtnStatus
     * reads both.
     */
    private boolean passwordSign2;
    //-----------------传递的数据-----------------
    private String phone;//手机号
    /**
     * Defaults to true when the extra is absent; decides between LoginActivity and MainActivity,
     * and whether user data is cleared first.
     */
    private boolean isIntoLogin;//是否进入登录
    /**
     * Defaults to false, so a missing extra sends the resetPassword request.
     */
    private boolean isChange;//是否是修改密码
    /**
     * Sent only by resetPassword, together with phone; it is null if the extra was not passed.
     */
    private String msgId;

    @Override
    protected void onStop() {
        super.onStop();
        etPassword1.clearFocus();
        KeyBoardUtils.closeKeybord(etPassword1, getContext());
        etPassword2.clearFocus();
        KeyBoardUtils.closeKeybord(etPassword2, getContext());
    }

    /**
     * Each hint label moves focus to its own field and opens the keyboard; submit goes through
     * validation in onClickSubmit.
     */
    @OnClick({R.id.tvPasswordHint1, R.id.tvPasswordHint2, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvPasswordHint1:
                // Focusability is set before requestFocus, because requestFocus returns false for
                // a view that cannot take focus.
                etPassword1.setFocusable(true);
                etPassword1.setFocusableInTouchMode(true);
                etPassword1.requestFocus();
                KeyBoardUtils.openKeybord(etPassword1, getContext());
                break;
            case R.id.tvPasswordHint2:
                etPassword2.setFocusable(true);
                etPassword2.setFocusableInTouchMode(true);
                etPassword2.requestFocus();
                KeyBoardUtils.openKeybord(etPassword2, getContext());
                break;
            case R.id.tvSubmit:
                onClickSubmit();
                break;
            default:
        }
    }

    @Override
    public void initView() {
        initToolbar();
        initListener();
    }

    @Override
    public void initData(Bundle saveInstanceSate) {
        // Read here but used only by resetPassword.
        phone = getIntent().getStringExtra("phone");
        isIntoLogin = getIntent().getBooleanExtra("isIntoLogin", true);
        isChange = getIntent().getBooleanExtra("isChange", false);
        msgId = getIntent().getStringExtra("msgId");
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_forget_new_password;
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        // The toolbar's left icon only finishes this activity and starts no request.
        new CommonToolbar(this).
                setTitleText(R.string.forget_password_title).
                setTitleTextBold().
                setLeftPicture(R.drawable.icon_toolbar_back).
                setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ForgetNewPasswordActivity.this.finish();
                    }
                });
    }

    private void initListener() {
        etPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The eye checkbox is shown only while the field has text; INVISIBLE keeps its
                // layout space, so the field does not shift as text appears or disappears.
                if (!TextUtils.isEmpty(s.toString())) {
                    passwordSign1 = true;
                    cbPasswordVisible1.setVisibility(View.VISIBLE);
                } else {
                    passwordSign1 = false;
                    cbPasswordVisible1.setVisibility(View.INVISIBLE);
                }
                // Runs after every edit, so deleting the last character of either field disables
                // submit at once.
                setLoginBtnStatus();
            }
        });
        etPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    passwordSign2 = true;
                    cbPasswordVisible2.setVisibility(View.VISIBLE);
                } else {
                    passwordSign2 = false;
                    cbPasswordVisible2.setVisibility(View.INVISIBLE);
                }
                setLoginBtnStatus();
            }
        });
        // Only the first field checks its length when it loses focus; for example, leaving it with
        // "abc" (3 characters) shows the password error toast.
        etPassword1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    if (etPassword1.getText().toString().length() < 6) {
                        ToastUtils.showShortToast(getContext(), R.string.error_password);
                    }
                }
            }

        });
        cbPasswordVisible1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // HideReturnsTransformationMethod shows plain text, and
                // PasswordTransformationMethod masks it again.
                if (isChecked) {
                    etPassword1.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    etPassword1.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
            }
        });
        cbPasswordVisible2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etPassword2.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    etPassword2.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
            }
        });

    }

    /**
     * 设置登入按钮是否可用
     */
    private void setLoginBtnStatus() {
        // Only checks that both fields are non-empty: "abcdef" and "" keep submit disabled, while
        // "a" and "b" enable it. Length and equality are checked later, on submit.
        if (passwordSign1 && passwordSign2) {
            tvSubmit.setEnabled(true);
        } else {
            tvSubmit.setEnabled(false);
        }
    }

    private void onClickSubmit() {
        final String password1 = etPassword1.getText().toString();
        String password2 = etPassword2.getText().toString();
        // Length is checked on the first field only, since equality is required next. For example,
        // "12345"/"12345" gets the length toast, and "123456"/"123457" gets the mismatch toast.
        if (password1.length() < 6) {
            ToastUtils.showShortToast(getContext(), R.string.error_password);
        } else if (!password1.equals(password2)) {
            ToastUtils.showShortToast(getContext(), R.string.error_password_different);
        } else {
            // Focus is cleared only after the length check passes, so the first field's focus
            // listener, which fires on losing focus, finds at least 6 characters and shows no
            // toast.
            etPassword1.clearFocus();
            KeyBoardUtils.closeKeybord(etPassword1, getContext());
            etPassword2.clearFocus();
            KeyBoardUtils.closeKeybord(etPassword2, getContext());
            if (isChange) {
                changePassword(password1);
            } else {
                resetPassword(password1);
            }
        }
    }

    private void changePassword(String password){
        // Sends only the new password. The success handler is the only place that leaves this
        // screen.
        HttpUtils.changePassword(password,this,new DefaultObserver<Response>(this) {
            @Override
            public void onRequestResultSuccess(Response response) {
                ToastUtils.showShortToast(getContext(), "重置成功");
                KeyBoardUtils.closeKeybord(etPassword1, getContext());
                KeyBoardUtils.closeKeybord(etPassword2, getContext());
                // Password-flow activities are finished through ActivityManager before the next
                // screen is started.
                ActivityManager.getInstance().finishPasswordActivity();
                if(isIntoLogin){
                    // On the login route, stored user data is cleared before LoginActivity opens;
                    // the main route keeps it.
                    UserDataManager.getInstance().clear();
                    startActivity(new Intent(ForgetNewPasswordActivity.this,LoginActivity.class));
                }
                else {
                    startActivity(new Intent(ForgetNewPasswordActivity.this,MainActivity.class));
                }
            }

            @Override
            public void onRequestResultFail(Response response, String code, String errorCode, String message) {

            }
        });
    }

    private void resetPassword(String password){
        // Unlike changePassword, this request also sends the phone and msgId extras. The
        // ResetPasswordEntity body is not read here.
        HttpUtils.resetPassword(phone,password,msgId,this,new DefaultObserver<Response<ResetPasswordEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<ResetPasswordEntity> response) {
                ToastUtils.showShortToast(getContext(), "重置成功");
                KeyBoardUtils.closeKeybord(etPassword1, getContext());
                KeyBoardUtils.closeKeybord(etPassword2, getContext());
                // Exits the same way as changePassword: it finishes the password activities, then
                // routes by isIntoLogin.
                ActivityManager.getInstance().finishPasswordActivity();
                if(isIntoLogin){
                    UserDataManager.getInstance().clear();
                    startActivity(new Intent(ForgetNewPasswordActivity.this,LoginActivity.class));
                }
                else {
                    startActivity(new Intent(ForgetNewPasswordActivity.this,MainActivity.class));
                }
            }

            @Override
            public void onRequestResultFail(Response<ResetPasswordEntity> response, String code, String errorCode, String message) {

            }
        });
    }
}
