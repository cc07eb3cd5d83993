/*
 * Shows a charging status screen whose views are bound to fields. initView sets the title text and
 * makes the title and the back button visible. The back button closes the screen, and the other
 * bound views are not filled in here.
 */
package cn.dravetia.motor.activity.fictitious;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.view.circleprogress.CircleProgress;

public class ChargingActivity extends BaseTransparentActivity {

    @BindView(R.id.statusView)
    View statusView;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.saomiao_iv)
    ImageView saomiaoIv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.circle_progress_bar2)
    CircleProgress circleProgressBar2;
    @BindView(R.id.chargeNub_tv)
    TextView chargeNubTv;
    @BindView(R.id.chargeShengYuTime_tv)
    TextView chargeShengYuTimeTv;
    @BindView(R.id.chargeKm_tv)
    TextView chargeKmTv;
    @BindView(R.id.chargeTimeLong_tv)
    TextView chargeTimeLongTv;
    @BindView(R.id.chargeV_tv)
    TextView chargeVTv;
    @BindView(R.id.chargeA_tv)
    TextView chargeATv;
    @BindView(R.id.chargeNub_ll)
    LinearLayout chargeNubLl;

    /**
     * Only defers to the base class.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

        titleTv.setText("充电");
        titleTv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
    }

    /**
     * No data is loaded here.
     */
    @Override
    public void initData(Bundle savedInstanceState) {


    }


    /**
     * right_iv is wired to this method but matches no case, so its clicks have no effect.
     */
    @OnClick({R.id.back_iv, R.id.right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_charging;
    }

}
