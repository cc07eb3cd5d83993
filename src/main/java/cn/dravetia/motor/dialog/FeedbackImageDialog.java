/*
 * Shows the image whose Uri is passed in the "image" argument in a centered dialog, and closes it
 * when the image is tapped. Both cancel hooks return true.
 */
package cn.dravetia.motor.dialog;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.base.BaseDialogFragment;

public class FeedbackImageDialog extends BaseDialogFragment {

    @BindView(R.id.ivImage)
    ImageView ivImage;

    @Override
    public int getLayoutID() {
        return R.layout.dialog_feedback_image;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }


    @OnClick(R.id.ivImage)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public boolean isTouchCancel() {
        return true;
    }

    @Override
    public boolean isCancel() {
        return true;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();

        // The Uri is given straight to ImageView.setImageURI, which decodes it on the calling
        // thread instead of through a separate loader.
        Uri uri = bundle.getParcelable("image");
        ivImage.setImageURI(uri);
    }
}
