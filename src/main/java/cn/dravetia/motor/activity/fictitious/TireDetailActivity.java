/*
 * Fills a tire screen with fixed strings instead of reading any data, so every visit shows the
 * same readings. The back icon, bound through @OnClick, closes the activity.
 */
package cn.dravetia.motor.activity.fictitious;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.base.BaseTransparentActivity;

/**
 * 虚拟体验 胎压详情
 */
public class TireDetailActivity extends BaseTransparentActivity {
    @BindView(R.id.statusView)
    View statusView;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tireStatus_tv)
    TextView tireStatusTv;
    @BindView(R.id.tireQianBar_tv)
    TextView tireQianBarTv;
    @BindView(R.id.tireQianTem_tv)
    TextView tireQianTemTv;
    @BindView(R.id.tireHouBar_tv)
    TextView tireHouBarTv;
    @BindView(R.id.tireHouTem_tv)
    TextView tireHouTemTv;

    @Override
    public int getLayoutID() {
        return R.layout.activity_tire_detail;
    }

    @Override
    public void initView() {
        // Only the title and the back icon have their visibility set. statusView is bound but left
        // as the layout defines it.
        titleTv.setText("胎压");
        titleTv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Every value below is a constant, and savedInstanceState is not read, so a restored
        // screen shows exactly the same text.
        tireStatusTv.setText("胎压正常");
        // 前轮
        tireQianBarTv.setText("2.6 Bar");
        tireQianTemTv.setText("25 ℃");
        // 后轮
        tireHouBarTv.setText("2.6 Bar");
        tireHouTemTv.setText("25 ℃");
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        // The switch has a case only for back_iv, the single id in @OnClick. Any other view passed
        // in does nothing.
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }
}
