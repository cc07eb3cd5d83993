/*
 * Lets the user choose between a personal and a big-customer reservation. Each choice logs its own
 * analytics event and opens the matching form. It copies every extra of this screen's intent, so
 * the reservation data passed in reaches the next screen. The back arrow only closes this screen.
 */
package cn.dravetia.motor.activity.reservation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.view.CommonToolbar;

import com.umeng.analytics.MobclickAgent;

public class ReservationTypeActivity extends BaseTransparentActivity {

    @Override
    public int getLayoutID() {
        return R.layout.activity_reservation_type;
    }

    @Override
    public void initView() {
        initToolbar();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.clPersonal, R.id.clBigCustomer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clPersonal:
                MobclickAgent.onEvent(getContext(), "DC100-PersonalList-Personal");
                Intent intent = new Intent(this, ReservationInputDataActivity.class);
                // putExtras(getIntent()) copies all extras of the incoming intent, so whatever the
                // caller passed arrives unchanged in ReservationInputDataActivity.
                intent.putExtras(getIntent());
                startActivity(intent);
                break;
            case R.id.clBigCustomer:
                MobclickAgent.onEvent(getContext(), "DC100-CompanyList-Comapny");
                // Same copy of all incoming extras for the big-customer form.
                Intent intentCustomer = new Intent(this, ReservationBigCustomerActivity.class);
                intentCustomer.putExtras(getIntent());
                startActivity(intentCustomer);
                break;
        }
    }

    private void initToolbar() {
        new CommonToolbar(this)
                .setTitleText("预订")
                .setTitleTextBold()
                .setLeftPicture(R.drawable.icon_toolbar_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
}
