/*
 * Shows a battery detail screen whose figures are constant strings written in initData rather than
 * read from any data source. Views reach the fields through BatteryDetailActivity_ViewBinding,
 * which also routes back_iv clicks to onViewClicked. The back arrow is the only interaction, and
 * it closes the screen.
 */
package cn.dravetia.motor.activity.fictitious;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.base.BaseTransparentActivity;

public class BatteryDetailActivity extends BaseTransparentActivity {
    @BindView(R.id.statusView)
    View statusView;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.saomiao_iv)
    ImageView saomiaoIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.batteryContent_tv)
    TextView batteryContentTv;
    @BindView(R.id.batteryGuZhang_tv)
    TextView batteryGuZhangTv;
    @BindView(R.id.batteryGuZhang_rl)
    RelativeLayout batteryGuZhangRl;
    /**
     * Each battery metric is a row layout holding a label view, a value view (the Nub ones) and a
     * unit view; only the value views are written by this class.
     */
    @BindView(R.id.batteryDianLiang_tv)
    TextView batteryDianLiangTv;
    @BindView(R.id.batteryDianLiangBaifen_tv)
    TextView batteryDianLiangBaifenTv;
    @BindView(R.id.batteryDianLiangNub_tv)
    TextView batteryDianLiangNubTv;
    @BindView(R.id.batteryDianLiang_rl)
    RelativeLayout batteryDianLiangRl;
    @BindView(R.id.batteryLiCheng_tv)
    TextView batteryLiChengTv;
    @BindView(R.id.batteryLiChengNub_tv)
    TextView batteryLiChengNubTv;
    @BindView(R.id.batteryLiChengKm_tv)
    TextView batteryLiChengKmTv;
    @BindView(R.id.batteryLiCheng_rl)
    RelativeLayout batteryLiChengRl;
    @BindView(R.id.batteryDianYa_tv)
    TextView batteryDianYaTv;
    @BindView(R.id.batteryDianYaNub_tv)
    TextView batteryDianYaNubTv;
    @BindView(R.id.batteryDianYaV_tv)
    TextView batteryDianYaVTv;
    @BindView(R.id.batteryDianYa_rl)
    RelativeLayout batteryDianYaRl;
    @BindView(R.id.batteryWenDu_tv)
    TextView batteryWenDuTv;
    @BindView(R.id.batteryWenDuNub_tv)
    TextView batteryWenDuNubTv;
    @BindView(R.id.batteryWenDuC_tv)
    TextView batteryWenDuCTv;
    @BindView(R.id.batteryWenDu_rl)
    RelativeLayout batteryWenDuRl;
    @BindView(R.id.batteryJianKang_tv)
    TextView batteryJianKangTv;
    @BindView(R.id.batteryJianKangNub_tv)
    TextView batteryJianKangNubTv;
    @BindView(R.id.batteryJianKangBaiFen_tv)
    TextView batteryJianKangBaiFenTv;
    @BindView(R.id.batteryJianKang_rl)
    RelativeLayout batteryJianKangRl;
    @BindView(R.id.batteryStatus_tv)
    TextView batteryStatusTv;
    @BindView(R.id.batteryStatusNub_tv)
    TextView batteryStatusNubTv;
    @BindView(R.id.batteryStatus_rl)
    RelativeLayout batteryStatusRl;

    @Override
    public int getLayoutID() {
        return R.layout.activity_battery_detail;
    }

    /**
     * Nothing to prepare here; all view setup happens in initData.
     */
    @Override
    public void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Made visible explicitly because it is the only click target wired to onViewClicked.
        backIv.setVisibility(View.VISIBLE);
        // Each value is a fixed string placed next to its own unit view, so the numbers carry no
        // unit text themselves; for example "74" is written alone into batteryDianLiangNubTv.
        batteryDianLiangNubTv.setText("74");
        batteryLiChengNubTv.setText("296");
        batteryDianYaNubTv.setText("350");
        batteryWenDuNubTv.setText("25");
        batteryJianKangNubTv.setText("100");
        // The status row holds text rather than a number, so it has no separate unit view.
        batteryStatusNubTv.setText("可充电");
    }

    /**
     * Only back_iv is registered for this handler, so the switch has a single case and any other
     * id does nothing.
     */
    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }
}
