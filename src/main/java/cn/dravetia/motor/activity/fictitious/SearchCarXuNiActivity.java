/*
 * Demo "find vehicle" screen. initData fills fixed vehicle details and the current time as HH:mm.
 * Every action button except back opens a message dialog saying the feature is not available. The
 * dialog is kept in msgDialog, replaced on each click, and dismissed by a delayed task after one
 * second.
 */
package cn.dravetia.motor.activity.fictitious;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.view.ShowMsgDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 虚拟体验 查找车辆
 */
public class SearchCarXuNiActivity extends BaseTransparentActivity {

    @BindView(R.id.statusView)
    View statusView;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.searchCarName_tv)
    TextView searchCarNameTv;
    @BindView(R.id.searchCarAddress_tv)
    TextView searchCarAddressTv;
    @BindView(R.id.searchCarKm_tv)
    TextView searchCarKmTv;
    @BindView(R.id.searchCarTime_tv)
    TextView searchCarTimeTv;

    /**
     * The dialog on screen now; a new message replaces it, and the delayed task clears it.
     */
    public ShowMsgDialog msgDialog;

    @Override
    public int getLayoutID() {
        return R.layout.activity_search_car_xu_ni;
    }

    @Override
    public void initView() {
        titleTv.setText("查找车辆");
        titleTv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 虚拟车辆所在位置
        searchCarNameTv.setText("Davinci DC100");
        searchCarAddressTv.setText("朝阳区建国门外大街 1 号（国贸商城停车场）");
        searchCarKmTv.setText("0.3 km");
        // Two-digit hour and minute of the local time, e.g. 14:05.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        searchCarTimeTv.setText("更新于 " + sdf.format(new Date(System.currentTimeMillis())));
    }

    @OnClick({R.id.back_iv, R.id.dash_location_iv, R.id.searchCarWhistle_tv, R.id.searchCarLight_tv, R.id.searchCarNavi_tv})
    public void onViewClicked(View view) {
        // Back closes the screen; the four action ids fall through to the same demo message.
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.dash_location_iv:     //定位
            case R.id.searchCarWhistle_tv:  //鸣笛
            case R.id.searchCarLight_tv:    //闪灯
            case R.id.searchCarNavi_tv:     //导航

                showXuNiToast();
                break;
        }
    }

    public void showXuNiToast() {

        showDialogMessage("「虚拟体验」未开放此功能");
    }

    public void showDialogMessage(String message) {

        // An earlier dialog is dismissed first, so quick repeated taps never stack dialogs.
        if (msgDialog != null) {
            msgDialog.dismiss();
            msgDialog = null;
        }
        msgDialog = new ShowMsgDialog.Builder(getContext()).
                setIconType(ShowMsgDialog.Builder.ICON_TYPE_NOTHING).
                setTipWord(message).
                create();
        msgDialog.show();
        // Captured so the delayed task can tell whether this dialog has been replaced in the
        // meantime.
        final ShowMsgDialog shown = msgDialog;

        // Dismiss the message automatically after one second
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If another tap already replaced the dialog, this task does nothing and leaves
                // the newer one alone.
                if (msgDialog == shown) {
                    if (msgDialog.isShowing()) {
                        // The dialog's context is unwrapped to find the activity behind it.
                        Context context = ((ContextWrapper) msgDialog.getContext()).getBaseContext();
                        if (context instanceof Activity) {
                            Activity activity = (Activity) context;
                            // Dismissing while the activity is finishing or destroyed is skipped.
                            if (!activity.isFinishing() && !activity.isDestroyed()) {
                                msgDialog.dismiss();
                            }
                        } else {
                            if (msgDialog != null) {
                                msgDialog.dismiss();
                            }
                        }
                    }
                    // The field is cleared even when the dialog was no longer showing, so the next
                    // message starts fresh.
                    msgDialog = null;
                }
            }
        }, 1000);
    }
}
