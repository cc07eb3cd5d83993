/*
 * Shows a bottom sheet that offers to call the number passed in the "phone" argument. initView
 * stores the number and puts it in the call button's label. Tapping call logs an analytics event
 * and opens the system dialer with that number filled in; cancel dismisses the dialog.
 */
package cn.dravetia.motor.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.base.BaseDialogFragment;

import com.umeng.analytics.MobclickAgent;

public class CustomerDialog extends BaseDialogFragment {

    @BindView(R.id.btnCall)
    Button btnCall;

    private String phone;


    @Override
    public int getLayoutID() {
        return R.layout.dialog_customer;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }


    @OnClick({R.id.btnCall, R.id.btnCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCall:
                //友盟统计
                MobclickAgent.onEvent(getContext(), "ContactService-Call");

                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));

                startActivity(intent);
                break;
            case R.id.btnCancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isTouchCancel() {
        return false;
    }

    @Override
    public boolean isCancel() {
        // Returns true here, while isTouchCancel returns false.
        return true;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();

        // A missing "phone" gives null, and string concatenation then puts the text "null" in both
        // the label and the tel: URI.
        phone = bundle.getString("phone");
        btnCall.setText("拨打：" + phone);
    }
}
