/*
 * Second step of password recovery: shows the masked phone number, runs a 60-second countdown on
 * the submit button, and lets the user type a verification code and check it with the server. The
 * phone number and message id arrive as intent extras; the message id is replaced by each
 * successful resend and is sent with the typed code when checking. A successful check opens
 * ForgetNewPasswordActivity with the phone, the message id and the two flags received. A failed
 * check turns the hint and code red and sets isFail, so the next edit restores the normal look.
 * startTiming and onDestroy share the countdown's Disposable, so only one timer runs and it does
 * not outlive the screen.
 */
package cn.dravetia.motor.activity.forget;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.entity.AuthCodeEntity;
import cn.dravetia.motor.entity.CheckAuthCode;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;
import cn.dravetia.motor.utils.StringUtils;
import cn.dravetia.motor.view.CommonToolbar;

import com.jkb.vcedittext.VerificationAction;
import com.jkb.vcedittext.VerificationCodeEditText;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ForgetAuthCodeActivity extends BaseTransparentActivity {

    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvPhoneNumberHint)
    TextView tvPhoneNumberHint;
    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.etAuthCode)
    VerificationCodeEditText etAuthCode;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.clAgainSend)
    ConstraintLayout clAgainSend;
    @BindView(R.id.tvAgainSend)
    TextView tvAgainSend;

    /**
     * Set to true only after a failed server check; once set, every edit reporting count 5 or less
     * calls clearErrorStatus.
     */
    private boolean isFail;
    private String phoneNumber;
    /**
     * Id of the latest code message: it starts from the "id" extra, is overwritten by each
     * successful resend, and is forwarded to the next screen under "msgId".
     */
    private String msgId;
    /**
     * Read as extras with defaults true and false; here they are only passed on to
     * ForgetNewPasswordActivity.
     */
    private boolean isIntoLogin;
    private boolean isChange;
    /**
     * Handle of the running countdown, stored in onSubscribe so startTiming can cancel an earlier
     * timer and onDestroy can stop updates to the views of a destroyed screen.
     */
    private Disposable disposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        disposable = null;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_forget_auth_code;
    }

    @Override
    public void initView() {
        initToolbar();
        initListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        phoneNumber = getIntent().getStringExtra("phone");
        msgId = getIntent().getStringExtra("id");
        isIntoLogin = getIntent().getBooleanExtra("isIntoLogin", true);
        isChange = getIntent().getBooleanExtra("isChange", false);

        if (!TextUtils.isEmpty(phoneNumber)) {
            tvPhoneNumber.setText(StringUtils.getConcealPhoneNumber(phoneNumber));
        }

        // The previous screen has already sent a code, so the countdown starts as soon as the
        // screen opens.
        startTiming();
    }

    private void initToolbar() {
        new CommonToolbar(this)
                .setTitleText(R.string.forget_auth_code_title)
                .setTitleTextBold()
                .setLeftPicture(R.drawable.icon_toolbar_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    private void initListener() {
        etAuthCode.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {
                // Any edit reporting count 5 or less disables submit until onInputCompleted fires;
                // while the button is disabled, the countdown keeps writing the remaining seconds
                // onto it.
                if (count <= 5) {
                    tvSubmit.setEnabled(false);
                }

                if (isFail) {
                    if (count <= 5) {
                        clearErrorStatus();
                    }
                }
            }

            @Override
            public void onInputCompleted(CharSequence s) {
                // Enabling the button also stops the countdown's onNext from overwriting this
                // label.
                tvSubmit.setEnabled(true);
                tvSubmit.setText(R.string.forget_password_btn);
            }
        });
    }

    private void showErrorStatus() {
        etAuthCode.setTextColor(Color.parseColor("#D62F00"));
        tvHint.setTextColor(Color.parseColor("#D62F00"));
        tvHint.setText(getResources().getString(R.string.forget_auth_code_hint_error));
        // INVISIBLE rather than GONE keeps the layout space, so the error text swaps in without
        // shifting the other views.
        tvPhoneNumberHint.setVisibility(View.INVISIBLE);
        tvPhoneNumber.setVisibility(View.INVISIBLE);
    }

    private void clearErrorStatus() {
        etAuthCode.setTextColor(getResources().getColor(R.color.textColor));
        tvHint.setTextColor(getResources().getColor(R.color.textColor));
        tvHint.setText(getResources().getString(R.string.forget_auth_code_hint));
        tvPhoneNumberHint.setVisibility(View.VISIBLE);
        tvPhoneNumber.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tvSubmit, R.id.tvAgainSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                onClickSubmit();
                break;

            case R.id.tvAgainSend:
                onClickSend();
                break;

            default:
                break;
        }

    }

    /**
     * 重新发送验证码
     */
    private void onClickSend() {
        // Resends to the stored number; on failure nothing changes here, so the old msgId stays in
        // use.
        HttpUtils.sendAuthCode(phoneNumber, false, this,
                new DefaultObserver<Response<AuthCodeEntity>>(this) {
                    @Override
                    public void onRequestResultSuccess(Response<AuthCodeEntity> response) {
                        // The next check sends this id with the typed code, so it is replaced
                        // before the countdown restarts.
                        msgId = response.getData().getMessageId();
                        startTiming();
                    }

                    @Override
                    public void onRequestResultFail(Response<AuthCodeEntity> response, String code, String errorCode, String message) {
                    }
                });
    }

    /**
     * 验证此时获取的验证码
     */
    private void onClickSubmit() {
        // Pairs the typed code with the current msgId and the stored phone number; the button only
        // becomes enabled after onInputCompleted.
        HttpUtils.checkAuthCode(phoneNumber, msgId, etAuthCode.getText().toString(), this,
                new DefaultObserver<Response<CheckAuthCode>>(this) {
                    @Override
                    public void onRequestResultSuccess(Response<CheckAuthCode> response) {
                        Intent intent = new Intent(ForgetAuthCodeActivity.this, ForgetNewPasswordActivity.class);
                        intent.putExtra("phone", phoneNumber);
                        intent.putExtra("isIntoLogin", isIntoLogin);
                        intent.putExtra("isChange", isChange);
                        // The id travels under the key "msgId" here, while this screen read it
                        // from "id".
                        intent.putExtra("msgId", msgId);
                        startActivity(intent);
                    }

                    @Override
                    public void onRequestResultFail(Response<CheckAuthCode> response, String code, String errorCode, String message) {
                        showErrorStatus();
                        // Set after the red state is shown, so the next shortening edit in
                        // onVerCodeChanged clears it.
                        isFail = true;
                    }
                });
    }

    /**
     * 验证码使用期限（60秒）的倒计时
     */
    private void startTiming() {
        // Cancels a countdown that is still running, as after a resend, so two timers don't both
        // write to the button.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        Long time = 60L;
        // interval(0, 1s) emits 0 at once and then one value every second; take(60) stops after 60
        // values, 0 to 59, so onNext shows 60 - 0 = 60 first and 60 - 59 = 1 last, and then
        // onComplete runs. Ticks are produced on the io scheduler and delivered on the main
        // thread, where views may be touched.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // The resend area stays hidden for the whole countdown, so a new code can
                        // only be requested after the countdown completes.
                        clAgainSend.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The label is updated only while the button is disabled; once the full
                        // code is typed it is left alone.
                        if (!tvSubmit.isEnabled()) {
                            tvSubmit.setText((time - aLong) + getResources().getString(R.string.sign_up_hint_sms_code_timer));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Shows the resend area and sets the label whatever state the button is
                        // in, replacing the forget_password_btn text if the code was already
                        // complete.
                        clAgainSend.setVisibility(View.VISIBLE);
                        tvSubmit.setText("确定");
                    }
                });
    }
}
