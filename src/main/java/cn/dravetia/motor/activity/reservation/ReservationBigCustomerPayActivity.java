/*
 * Shows the company bank account details and payment instructions for a bulk order, and submits
 * that order. initData takes the reservation entity and the buyer's name, phone, city, city id and
 * invitation code from the intent extras. getContent then fetches the account data, fills the text
 * views and feeds the description paragraphs to the list adapter. The fetched hintEntity is shared
 * with onClickCopy, which copies its payment rule to the clipboard. Submitting sends the stored
 * buyer fields plus the entity's id and quantity to createOrder; on success it logs an analytics
 * event and opens ReservationBigCustomerPayHintActivity.
 */
package cn.dravetia.motor.activity.reservation;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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
import cn.dravetia.motor.entity.CreateOrderEntity;
import cn.dravetia.motor.entity.HomeReservationContentEntity;
import cn.dravetia.motor.entity.ReservationOrderHintEntity;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;
import cn.dravetia.motor.utils.ToastUtils;
import cn.dravetia.motor.view.CommonToolbar;

import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

/**
 * 大客户支付信息
 */
public class ReservationBigCustomerPayActivity extends BaseTransparentActivity {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvBank)
    TextView tvBank;

    /**
     * Reservation entity from the "content" extra. Its id and quantity go into the order request.
     */
    private HomeReservationContentEntity entity;
    /**
     * Account data from the last successful getContent call. It is null until then, and while null
     * onClickCopy does nothing.
     */
    private ReservationOrderHintEntity hintEntity;
    public ReservationBigCustomerPayHintAdapter hintAdapter;
    private String orderId;
    private String name;
    private String phone;
    private String city;
    private int cityId;
    private String invitationCode;
    private String image;

    @Override
    public int getLayoutID() {
        return R.layout.activity_reservation_big_customer_pay;
    }

    @Override
    public void initView() {
        initToolbar();
        initAdapter();
        // setFlags replaces every paint flag with the underline flag alone, which clears
        // anti-aliasing, so the next line turns it back on.
        tvEmail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvEmail.getPaint().setAntiAlias(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the extra only while entity is still null, so an entity already held is kept.
        if (entity == null) {
            entity = (HomeReservationContentEntity) getIntent().getSerializableExtra("content");
        }
        // The buyer fields are read only when an entity arrived; otherwise they stay null. cityId
        // stays 0 in that case, and also when its extra is absent.
        if (entity != null) {
            name = getIntent().getStringExtra("name");
            phone = getIntent().getStringExtra("phone");
            city = getIntent().getStringExtra("city");
            image = entity.getThumbnailImage();
            cityId = getIntent().getIntExtra("cityId", 0);
            invitationCode = getIntent().getStringExtra("invitationCode");
        }
        // The account request runs whether or not an entity was found.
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
        hintAdapter = new ReservationBigCustomerPayHintAdapter(R.layout.item_big_customer_pay_hint);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(hintAdapter);
    }

    private void getContent() {
        HttpUtils.getReservationOrderHint(this, new DefaultObserver<Response<ReservationOrderHintEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<ReservationOrderHintEntity> response) {
                hintEntity = response.getData();
                tvName.setText(hintEntity.getPublicAccountCompanyName());
                tvBank.setText(hintEntity.getPublicAccountBank());
                tvAccount.setText(hintEntity.getPublicAccountNumber());
                tvEmail.setText(hintEntity.getPublicAccountEmail());
                tvPhone.setText(hintEntity.getPublicAccountPhone());
                // Items are split on blank lines when the text has any, otherwise on single
                // newlines. "A\n\nB\nC" gives two items, "A" and "B\nC", while "A\nB" gives "A"
                // and "B".
                if (response.getData().getPublicAccountDescription().contains("\n\n")) {
                    hintAdapter.setNewInstance(Arrays.asList(response.getData().getPublicAccountDescription().split("\n\n")));
                } else {
                    hintAdapter.setNewInstance(Arrays.asList(response.getData().getPublicAccountDescription().split("\n")));
                }
            }

            // A failed request leaves the views and the list as they were.
            @Override
            public void onRequestResultFail(Response<ReservationOrderHintEntity> response, String code, String errorCode, String message) {

            }
        });
    }

    @OnClick({R.id.btnCopy, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCopy:
                onClickCopy();
                break;
            case R.id.tvSubmit:
                onClickSubmit();
                break;
        }
    }

    /**
     * Copies the payment rule, not the account number, under the label "textCopy". It does nothing
     * until getContent has succeeded.
     */
    public void onClickCopy() {
        if (hintEntity != null) {
            ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("textCopy", hintEntity.getPublicAccountPaymentRule()));
            ToastUtils.showShortToast(getContext(), "复制成功");
        }
    }

    /**
     * 提交支付信息
     */
    private void onClickSubmit() {
        // Sends the buyer fields kept from initData, the literal 1, the entity's id and stored
        // quantity, and the invitation code.
        HttpUtils.createOrder(name,
                phone,
                city,
                cityId,
                1, entity.getId(),
                entity.getNumber(),
                invitationCode,
                ReservationBigCustomerPayActivity.this, new DefaultObserver<Response<CreateOrderEntity>>(ReservationBigCustomerPayActivity.this) {
                    @Override
                    public void onRequestResultSuccess(Response<CreateOrderEntity> response) {
                        // On success the submit event is logged before the pending-payment screen
                        // opens. This screen stays on the back stack, because finish is not called
                        // here.
                        MobclickAgent.onEvent(ReservationBigCustomerPayActivity.this.getContext(), "DC100-Company-Underline-Submit");
                        Intent intent = new Intent(ReservationBigCustomerPayActivity.this.getContext(), ReservationBigCustomerPayHintActivity.class);
                        startActivity(intent);
                    }

                    // A failed submit does nothing here, so the user stays on this screen.
                    @Override
                    public void onRequestResultFail(Response<CreateOrderEntity> response, String code, String errorCode, String message) {

                    }
                });
    }
}
