/*
 * Shows the payment rule from the reservation order hint as a list after an order is submitted.
 * initView sets up the toolbar and the list, then initData requests the hint. On success the rule
 * is split into paragraphs and handed to the adapter. The toolbar has only a close button on the
 * right, which calls finishPayActivity on the shared ActivityManager and then finishes this
 * screen.
 */
package cn.dravetia.motor.activity.reservation;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dravetia.motor.R;
import cn.dravetia.motor.adapter.ReservationBigCustomerPayHintAdapter;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.data.ActivityManager;
import cn.dravetia.motor.entity.ReservationOrderHintEntity;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;
import cn.dravetia.motor.view.CommonToolbar;

import java.util.Arrays;

/**
 * 意向金待支付
 */
public class ReservationBigCustomerPayHintActivity extends BaseTransparentActivity {
    @BindView(R.id.rvList)
    RecyclerView rvList;

    /**
     * Holds one item per paragraph of the payment rule once the request succeeds.
     */
    public ReservationBigCustomerPayHintAdapter hintAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_reservation_big_customer_pay_hint;
    }

    @Override
    public void initView() {
        initToolbar();
        initAdapter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getContent();
    }

    private void initToolbar() {
        new CommonToolbar(this)
                .setTitleText("意向金待支付")
                .setTitleTextBold()
                .setRightPicture(R.drawable.icon_close)
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // finishPayActivity runs first, then finish closes this screen itself.
                        ActivityManager.getInstance().finishPayActivity();
                        finish();
                    }
                });
    }

    private void initAdapter() {
        hintAdapter = new ReservationBigCustomerPayHintAdapter(R.layout.item_big_customer_pay_hint);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(hintAdapter);
    }

    private void getContent() {
        HttpUtils.getReservationOrderHint(this, new DefaultObserver<Response<ReservationOrderHintEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<ReservationOrderHintEntity> response) {
                // Uses the same split as the pay screen, but on the payment rule. Blank lines
                // separate items when present, so "A\n\nB" gives two items; otherwise each line
                // becomes its own item.
                if (response.getData().getPublicAccountPaymentRule().contains("\n\n")) {
                    hintAdapter.setNewInstance(Arrays.asList(response.getData().getPublicAccountPaymentRule().split("\n\n")));
                } else {
                    hintAdapter.setNewInstance(Arrays.asList(response.getData().getPublicAccountPaymentRule().split("\n")));
                }
            }

            // A failed request leaves the list empty.
            @Override
            public void onRequestResultFail(Response<ReservationOrderHintEntity> response, String code, String errorCode, String message) {

            }
        });
    }

}
