/*
 * Shows a centered hint dialog and passes button taps to listeners set by the caller. initView
 * takes the title, message and button labels from the fragment arguments, so the arguments must be
 * set before the dialog is shown. The left button and its divider appear only when "isShowLeft" is
 * true. The close icon then acts as whichever button is the dismissing choice. Nothing in this
 * class calls dismiss, so each listener gets the dialog and must close it itself.
 */
package cn.dravetia.motor.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.base.BaseDialogFragment;

public class CommonHintDialog extends BaseDialogFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.vInterval)
    View vInterval;
    @BindView(R.id.tvRight)
    TextView tvRight;

    private OnClickLeftBtnListener leftBtnListener;
    private OnClickRightBtnListener rightBtnListener;


    /**
     * The close icon goes to the left listener when the left button is visible, and to the right
     * listener otherwise, so a one-button dialog treats closing the same as its only button. If
     * the matching listener is null, the tap does nothing.
     */
    @OnClick({R.id.ivClose, R.id.tvLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                //根据是否显示取消按钮判断是点关闭按钮还是点取消按钮
                if (tvLeft.getVisibility() == View.VISIBLE) {
                    if (leftBtnListener != null) {
                        leftBtnListener.onClickLeft(this);
                    }
                } else {
                    if (rightBtnListener != null) {
                        rightBtnListener.onClickRight(this);
                    }
                }
                break;
            case R.id.tvLeft:
                if (leftBtnListener != null) {
                    leftBtnListener.onClickLeft(this);
                }
                break;
            case R.id.tvRight:
                if (rightBtnListener != null) {
                    rightBtnListener.onClickRight(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_common_hint;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }


    @Override
    public void initView() {
        Bundle bundle = getArguments();
        // A missing or empty title falls back to "提示" (Hint) below, and a missing content becomes
        // an empty message.
        String title = bundle.getString("title", "");
        String content = bundle.getString("content", "");
        // The labels have no default here: when absent or empty, the buttons keep the text from
        // the layout.
        String left = bundle.getString("left");
        String right = bundle.getString("right");
        boolean isShowLeft = bundle.getBoolean("isShowLeft", false);

        // The divider is shown or hidden together with the left button, so no divider stands
        // beside a lone right button.
        if (isShowLeft) {
            tvLeft.setVisibility(View.VISIBLE);
            vInterval.setVisibility(View.VISIBLE);
        } else {
            tvLeft.setVisibility(View.GONE);
            vInterval.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(title) ) {
            tvTitle.setText("提示");
        } else {
            tvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(right)) {
            tvRight.setText(right);
        }

        if (!TextUtils.isEmpty(left)) {
            tvLeft.setText(left);
        }

        tvContent.setText(content);
    }

    public void setLeftBtnListener(OnClickLeftBtnListener btnListener) {
        this.leftBtnListener = btnListener;
    }

    public void setRightBtnListener(OnClickRightBtnListener btnListener) {
        this.rightBtnListener = btnListener;
    }

    /**
     * Callbacks receive the dialog itself so the caller can dismiss it after acting.
     */
    public interface OnClickLeftBtnListener {
        void onClickLeft(DialogFragment dialog);
    }

    public interface OnClickRightBtnListener {
        void onClickRight(DialogFragment dialog);
    }

    @Override
    public boolean isTouchCancel() {
        return false;
    }

    @Override
    public boolean isCancel() {
        return false;
    }
}
