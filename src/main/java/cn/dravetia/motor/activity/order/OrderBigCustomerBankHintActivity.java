/*
 * Shows the corporate bank-transfer details for a large-customer order. initView sets up the
 * toolbar, the list adapter and the underlined email, and initData starts one request. That
 * request fills five text views and splits the description into rows for the list. The fetched
 * entity is kept in a field so the copy button can put its payment rule on the clipboard; until
 * the request succeeds, copying does nothing.
 */
package cn.dravetia.motor.activity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.adapter.ReservationBigCustomerPayHintAdapter;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.entity.ReservationOrderHintEntity;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;
import cn.dravetia.motor.utils.ToastUtils;
import cn.dravetia.motor.view.CommonToolbar;

import java.util.Arrays;

public class OrderBigCustomerBankHintActivity extends BaseTransparentActivity {
    public ReservationBigCustomerPayHintAdapter hintAdapter;
    /**
     * Stays null until getContent succeeds; onClickCopy checks it so a tap before the data arrives
     * is ignored.
     */
    private ReservationOrderHintEntity entity;

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvBank)
    TextView tvBank;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvPhone)
    TextView tvPhone;

    @BindView(R.id.rvList)
    RecyclerView rvList;


    @OnClick({R.id.btnCopy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCopy:
                onClickCopy();
                break;
            default:
                break;
        }
    }


    @Override
    public int getLayoutID() {
        return R.layout.activity_order_big_customer_bank_hint;
    }

    @Override
    public void initView() {
        initToolbar();
        initAdapter();
        // setFlags replaces the whole flag set, which clears anti-aliasing, so the next line turns
        // it back on.
        tvEmail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvEmail.getPaint().setAntiAlias(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getContent();
    }


    private void initToolbar() {
        new CommonToolbar(this)
                .setTitleText("对公付款信息")
                .setTitleTextBold()
                .setLeftPicture(R.drawable.icon_toolbar_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    private void initAdapter() {
        // The adapter must exist before the request returns, because the success callback calls
        // setNewInstance on it.
        hintAdapter = new ReservationBigCustomerPayHintAdapter(R.layout.item_big_customer_pay_hint);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(hintAdapter);
    }


    /**
     * 获取数据
     */
    private void getContent() {
        HttpUtils.getReservationOrderHint(this, new DefaultObserver<Response<ReservationOrderHintEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<ReservationOrderHintEntity> response) {
                entity = response.getData();
                tvName.setText(entity.getPublicAccountCompanyName());
                tvBank.setText(entity.getPublicAccountBank());
                tvAccount.setText(entity.getPublicAccountNumber());
                tvEmail.setText(entity.getPublicAccountEmail());
                tvPhone.setText(entity.getPublicAccountPhone());

                // If the description has a blank line, each paragraph becomes one row; otherwise
                // each line does. For example, "A\n\nB\nC" gives rows "A" and "B\nC", while "A\nB"
                // gives rows "A" and "B".
                if (response.getData().getPublicAccountDescription().contains("\n\n")) {
                    hintAdapter.setNewInstance(Arrays.asList(response.getData().getPublicAccountDescription().split("\n\n")));
                } else {
                    hintAdapter.setNewInstance(Arrays.asList(response.getData().getPublicAccountDescription().split("\n")));
                }
            }

            @Override
            public void onRequestResultFail(Response<ReservationOrderHintEntity> response, String code, String errorCode, String message) {

            }
        });
    }


    public void onClickCopy() {
        if (entity != null) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The clipboard gets the entity's payment rule string under the label "textCopy", not
            // any of the texts set on the views above.
            ClipData mClipData = ClipData.newPlainText("textCopy", entity.getPublicAccountPaymentRule());
            cm.setPrimaryClip(mClipData);
            ToastUtils.showShortToast(getContext(), "复制成功");
        }
    }
}
