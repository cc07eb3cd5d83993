/*
 * First step of password recovery: the user types a phone number, which is shown grouped with
 * spaces, and a verification code is requested for it. A TextWatcher reformats the text as it
 * changes and enables submit only when there are exactly 11 characters once the spaces are
 * removed. On submit the number is checked locally and a code is sent. On success
 * ForgetAuthCodeActivity opens with the keys it reads: "phone", "id", "isIntoLogin" and
 * "isChange".
 */
package cn.dravetia.motor.activity.forget;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.entity.AuthCodeEntity;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;
import cn.dravetia.motor.utils.ToastUtils;
import cn.dravetia.motor.utils.VerifyUtils;
import cn.dravetia.motor.view.CommonToolbar;

public class ForgetAuthPhoneActivity extends BaseTransparentActivity {

    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Defaults are true and false when the extras are absent; the values are only passed on to the
     * next screen.
     */
    private boolean isIntoLogin;
    private boolean isChange;

    @Override
    public int getLayoutID() {
        return R.layout.activity_forget_auth_phone;
    }

    @Override
    public void initView() {
        initToolbar();
        initListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isIntoLogin = getIntent().getBooleanExtra("isIntoLogin", true);
        isChange = getIntent().getBooleanExtra("isChange", false);
    }

    private void initToolbar() {
        new CommonToolbar(this)
                .setTitleText(R.string.forget_auth_phone_title)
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
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int sLength = s.toString().length();
                // count 0 means characters were removed; if the text now ends with a separator,
                // the space is dropped too, e.g. deleting 4 from "123 4" leaves "123 " (length 4),
                // which becomes "123".
                if (count == 0) {
                    if (sLength == 4) {
                        etPhoneNumber.setText(s.subSequence(0, 3));
                    }
                    if (sLength == 9) {
                        etPhoneNumber.setText(s.subSequence(0, 8));
                    }
                }
                // One character typed: at length 4, "1234" becomes "123 4"; at length 9, "123
                // 45678" becomes "123 4567 8".
                if (count == 1) {
                    if (sLength == 4) {
                        String head = s.subSequence(0, 3).toString();
                        String tail = s.subSequence(3, sLength).toString();
                        // setText runs this watcher again with the whole new text, so count equals
                        // its full length; none of the handled cases match, and the call does not
                        // recurse further.
                        etPhoneNumber.setText(head + " " + tail);
                    }
                    if (sLength == 9) {
                        String head = s.subSequence(0, 8).toString();
                        String tail = s.subSequence(8, sLength).toString();
                        etPhoneNumber.setText(head + " " + tail);
                    }
                } else if (count == 11) {
                    if (!s.toString().contains(" ")) {
                        String head = s.subSequence(0, 3).toString();
                        String middle = s.subSequence(3, 8).toString();
                        String tail = s.subSequence(8, sLength).toString();
                        etPhoneNumber.setText(head + " " + middle + " " + tail);
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText resets the cursor, so it is moved back to the end after every change.
                etPhoneNumber.setSelection(etPhoneNumber.getText().toString().length());
                String phoneNumber = s.toString().replace(" ", "");
                // Submit is enabled only when 11 characters remain once spaces are stripped; e.g.
                // "138 1234 5678" gives "13812345678".
                tvSubmit.setEnabled(!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11);
            }
        });
    }

    @OnClick(R.id.tvSubmit)
    public void onViewClicked() {
        onClickSubmit();
    }

    private void onClickSubmit() {
        // Spaces are only formatting and are removed before validation and sending.
        final String phoneNumber = etPhoneNumber.getText().toString().replace(" ", "");
        // The length check in afterTextChanged alone is not enough: VerifyUtils decides whether
        // the number is accepted, and a rejected number gets a toast and no request.
        if (!VerifyUtils.isPhoneNumber(phoneNumber)) {
            ToastUtils.showShortToast(this, R.string.error_phone);
            return;
        }

        HttpUtils.sendAuthCode(phoneNumber, false, this,
                new DefaultObserver<Response<AuthCodeEntity>>(this) {
                    @Override
                    public void onRequestResultSuccess(Response<AuthCodeEntity> response) {
                        Intent intent = new Intent(ForgetAuthPhoneActivity.this, ForgetAuthCodeActivity.class);
                        intent.putExtra("phone", phoneNumber);
                        // Message id of the sent code; the next screen reads it as "id" and sends
                        // it back when checking the typed code.
                        intent.putExtra("id", response.getData().getMessageId());
                        intent.putExtra("isIntoLogin", isIntoLogin);
                        intent.putExtra("isChange", isChange);
                        startActivity(intent);
                    }

                    // A failed send leaves the user on this screen with the number still entered.
                    @Override
                    public void onRequestResultFail(Response<AuthCodeEntity> response, String code, String errorCode, String message) {

                    }
                });
    }
}
