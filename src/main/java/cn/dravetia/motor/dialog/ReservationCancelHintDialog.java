/*
 * Shows a full-height, centered dialog with an image, a title and a message taken from the
 * "image", "title" and "content" arguments. The left button calls the caller's listener with the
 * dialog and leaves closing to it, while the right button only dismisses. The image is loaded from
 * its URL string through HttpUtils.loadImage.
 */
package cn.dravetia.motor.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.base.BaseDialogFragment;
import cn.dravetia.motor.request.HttpUtils;

public class ReservationCancelHintDialog extends BaseDialogFragment {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;

    private OnClickListener listener;


    /**
     * With no listener set, the left button does nothing and the dialog stays open.
     */
    @OnClick({R.id.tvLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                if (listener != null) {
                    listener.onClick(this);
                }
                break;
            case R.id.tvRight:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_reservation_cancel_hint;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }


    @Override
    public boolean isTouchCancel() {
        return false;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();

        // Any of the three values is null if its key is absent; a TextView shows null text as
        // empty.
        String imageUrl = bundle.getString("image");
        String title = bundle.getString("title");
        String content = bundle.getString("content");

        tvTitle.setText(title);
        tvContent.setText(content);

        HttpUtils.loadImage(getContext(), ivImage, imageUrl);
    }

    public interface OnClickListener {
        void onClick(DialogFragment dialog);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * MATCH_PARENT requests the full height of the parent in place of the base class's height.
     */
    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
