/*
 * Lets the user pick a reason and cancel an order whose id comes from the "content" intent extra.
 * The toolbar's right text opens a confirmation dialog. Confirming it records the reason with the
 * analytics agent and sends the cancel request; on success the order list opens and this screen
 * finishes. Only the fifth option reveals a free-text box and opens the keyboard. The back key,
 * onStop and the left toolbar text all clear its focus and close the keyboard.
 */
package cn.dravetia.motor.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import cn.dravetia.motor.R;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.dialog.CommonHintDialog;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;
import cn.dravetia.motor.utils.DialogUtils;
import cn.dravetia.motor.utils.KeyBoardUtils;
import cn.dravetia.motor.utils.ToastUtils;
import cn.dravetia.motor.view.CommonToolbar;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class OrderCancelActivity extends BaseTransparentActivity {
    /**
     * Set in initData from the "content" extra; if the extra is missing it is null and is passed
     * to the cancel request as is.
     */
    private String orderId;


    @BindView(R.id.rgParent)
    RadioGroup rgParent;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.rb4)
    RadioButton rb4;
    @BindView(R.id.rb5)
    RadioButton rb5;
    @BindView(R.id.etContent)
    EditText etContent;

    @Override
    public int getLayoutID() {
        return R.layout.activity_order_cancel;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Closes the keyboard first, but still returns the superclass result, so the back key
        // keeps its normal behavior.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            etContent.clearFocus();
            KeyBoardUtils.closeKeybord(etContent, getContext());
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        // Releases focus and hides the keyboard whenever the screen stops, whichever path led
        // there.
        super.onStop();
        etContent.clearFocus();
        KeyBoardUtils.closeKeybord(etContent, getContext());
    }

    @Override
    public void initView() {
        initToolbar();
        initListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("content");
    }


    private void initToolbar() {
        new CommonToolbar(this)
                .setTitleText(R.string.order_cancel_title)
                .setTitleTextBold()
                .setLeftText(R.string.order_cancel_btn_cancel)
                .setLeftTextColor("#8C8C8C")
                .setLeftTextSize(16)
                .setRightText(R.string.order_cancel_btn_confirm)
                .setRightTextColor("#008675")
                .setRightTextSize(16)
                .setRightTextBold()
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etContent.clearFocus();
                        KeyBoardUtils.closeKeybord(etContent, getContext());
                        finish();
                    }
                })
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickConfirm();
                    }
                });
    }

    private void onClickConfirm() {
        // The left button only dismisses the dialog. The right button dismisses it and then sends
        // the cancellation, so nothing is sent without this second confirmation.
        DialogUtils.showCommonHintDialog(getSupportFragmentManager(), "提示", "订单取消后,\n意向金将按支付方式原路退回", "取消", "确定", new CommonHintDialog.OnClickLeftBtnListener() {
            @Override
            public void onClickLeft(DialogFragment dialog) {
                dialog.dismiss();
            }
        }, new CommonHintDialog.OnClickRightBtnListener() {
            @Override
            public void onClickRight(DialogFragment dialog) {
                dialog.dismiss();
                cancelOrder();

            }
        });
    }

    private void initListener() {
        // Only rb5 is watched. When another option takes the check, rb5 reports false and the text
        // box is hidden again.
        rb5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etContent.setVisibility(View.VISIBLE);
                    // Focusability is set before requestFocus because a view that cannot take
                    // focus ignores the request.
                    etContent.setFocusable(true);
                    etContent.setFocusableInTouchMode(true);
                    etContent.requestFocus();

                    KeyBoardUtils.openKeybord(etContent, getContext());
                } else {
                    // INVISIBLE keeps the box's space in the layout. Any typed text stays in it
                    // but is only read while rb5 is checked.
                    etContent.setVisibility(View.INVISIBLE);
                    etContent.clearFocus();
                    KeyBoardUtils.closeKeybord(etContent, getContext());
                }
            }
        });
    }


    private void cancelOrder() {
        KeyBoardUtils.closeKeybord(etContent, getContext());

        // The first checked button in the order rb1 to rb5 decides the reason. For rb5 the reason
        // is the typed text, which may be empty. If none is checked, reason stays null and null
        // goes to both the analytics map and the request.
        String reason = null;
        if (rb1.isChecked()) {
            reason = rb1.getText().toString();
        } else if (rb2.isChecked()) {
            reason = rb2.getText().toString();
        } else if (rb3.isChecked()) {
            reason = rb3.getText().toString();
        } else if (rb4.isChecked()) {
            reason = rb4.getText().toString();
        } else if (rb5.isChecked()) {
            reason = etContent.getText().toString();
        }

        Map<String, Object> map = new HashMap();
        map.put("attributes", reason);
        // The reason is reported under the "attributes" key before the request is sent, so it is
        // logged even if the cancellation later fails.
        MobclickAgent.onEventObject(getContext(), "MyOrder-Detail-Cancel-Submit", map);
        HttpUtils.cancelOrder(orderId, reason, this, new DefaultObserver<Response>(OrderCancelActivity.this) {
            @Override
            public void onRequestResultSuccess(Response response) {
                ToastUtils.showShortToast(getContext(), "取消成功");
                // Opens the order list, then finishes this screen so back does not return to the
                // cancelled order.
                startActivity(new Intent(getContext(), OrderListActivity.class));
                finish();
            }

            @Override
            public void onRequestResultFail(Response response, String code, String errorCode, String message) {

            }
        });
    }
}
