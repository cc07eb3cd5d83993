/*
 * Edits the nickname for UserInfoActivity. The current name arrives in the "content" intent extra,
 * and the confirm button sends it as the only changed field. A successful save returns RESULT_OK
 * and closes the screen, which tells the caller to refetch. Input filters limit what can be typed
 * before any request is made.
 */
package cn.dravetia.motor.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.app.MyApp;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;
import cn.dravetia.motor.utils.ToastUtils;
import cn.dravetia.motor.view.CommonToolbar;

import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserInfoChangeContentActivity extends BaseTransparentActivity {

    @BindView(R.id.etContent)
    EditText etContent;

    @Override
    public int getLayoutID() {
        return R.layout.activity_user_info_change_content;
    }

    @Override
    public void initView() {
        initToolbar();
        initEditTextFilter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra gives null, which leaves the field empty.
        etContent.setText(getIntent().getStringExtra("content"));
    }

    private void initToolbar() {
        new CommonToolbar(this)
                .setTitleText("昵称")
                .setTitleTextBold()
                .setLeftText(R.string.order_cancel_btn_cancel)
                .setLeftTextColor("#8C8C8C")
                .setLeftTextSize(16f)
                .setRightText(R.string.order_cancel_btn_confirm)
                .setRightTextColor("#008675")
                .setRightTextSize(16f)
                .setRightTextBold()
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leaving without setResult returns RESULT_CANCELED, so the caller skips
                        // its refetch.
                        finish();
                    }
                })
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blank input shows a toast and sends nothing. Any other text goes to
                        // changeUserData with all other fields null.
                        String content = etContent.getText().toString();
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.showShortToast(getContext(), "请输入用户名");
                        } else {
                            changeUserData(content, null, null, null, null, null);
                        }
                    }
                });
    }

    /**
     * Filters run in array order, and each sees the previous one's output: emoji rejection first,
     * then the 10-character cap, then space removal. The space filter drops only an insertion that
     * is exactly one space, so pasted text with spaces inside it passes through.
     */
    private void initEditTextFilter() {
        InputFilter spaceFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) {
                    return "";
                }
                return null;
            }
        };
        InputFilter emojiFilter = new InputFilter() {
            final Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Any match in the inserted text rejects the whole insertion, not just the
                // matching characters. The toast uses the application context.
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    ToastUtils.showShortToast(MyApp.CONTEXT, "不支持输入表情");
                    return "";
                }
                return null;
            }
        };
        etContent.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(10), spaceFilter});
    }

    /**
     * Logs the nickname event on every call, whichever field is passed, and sends cityId as 0. The
     * failure callback does nothing, so the screen stays open. On success RESULT_OK is set before
     * finish, so the caller's onActivityResult sees it.
     */
    private void changeUserData(String nickname, String weight, String birthDate,
                                String city, String image, String sex) {
        MobclickAgent.onEvent(getContext(), "PersonalData-NicknameChange");
        HttpUtils.changeUserData(nickname, weight,
                birthDate, city, 0, image, sex,
                this, new DefaultObserver<Response>(this) {
                    @Override
                    public void onRequestResultSuccess(Response response) {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onRequestResultFail(Response response, String code, String errorCode, String message) {
                    }
                });
    }

    /**
     * Only empties the field; nothing is sent until confirm is pressed.
     */
    @OnClick(R.id.ivCancel)
    public void onViewClicked() {
        etContent.setText("");
    }
}
