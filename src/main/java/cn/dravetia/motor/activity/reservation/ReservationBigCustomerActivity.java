/*
 * Lets the user choose how many units to reserve, with a minimum of 10, and shows the matching
 * deposit total before moving on. initData reads the reservation entity from the "content" extra
 * and fills in the image, title, full price and the total for 10 units. The text watcher on
 * etNumber is the one place that clamps the quantity, recomputes the total, toggles the minus
 * button and shows or hides the over-50 hint. The plus and minus buttons and the keyboard-hide
 * listener only rewrite the text and let the watcher react. onClickNext reads the quantity and
 * total back from the views and passes the updated entity on.
 */
package cn.dravetia.motor.activity.reservation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.entity.HomeReservationContentEntity;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.utils.SoftInputUtil;
import cn.dravetia.motor.utils.StringUtils;
import cn.dravetia.motor.view.CommonToolbar;

/**
 * 确认数量
 */
public class ReservationBigCustomerActivity extends BaseTransparentActivity {
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAllAmount)
    TextView tvAllAmount;
    @BindView(R.id.tvReservationAmount)
    TextView tvReservationAmount;
    @BindView(R.id.ivLess)
    ImageView ivLess;
    @BindView(R.id.etNumber)
    EditText etNumber;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvHint)
    TextView tvHint;

    /**
     * Loaded in initData from the "content" extra. The watcher reads its per-unit intention
     * amount, and onClickNext stores the chosen quantity and total in it.
     */
    private HomeReservationContentEntity entity;

    @Override
    public int getLayoutID() {
        return R.layout.activity_reservation_big_customer;
    }

    @Override
    public void initView() {
        initToolbar();
        initListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        entity = (HomeReservationContentEntity) getIntent().getSerializableExtra("content");

        if (entity != null) {
            HttpUtils.loadImage(getContext(), ivImage, entity.getThumbnailImage());
            tvTitle.setText("Davinci " + entity.getModelCode());
            tvAllAmount.setText(StringUtils.toWestNumFormat(entity.getFullPaymentAmount()));
            // Starts the total at the minimum quantity of 10, formatted by toWestNumFormat. For an
            // intention amount of 500 this shows 5000.
            tvReservationAmount.setText(StringUtils.toWestNumFormat(entity.getIntentionAmount() * 10));
        }
    }

    private void initToolbar() {
        new CommonToolbar(this)
                .setTitleText("选择数量")
                .setTitleTextBold()
                .setLeftPicture(R.drawable.icon_toolbar_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    private void initListener() {
        new SoftInputUtil().attachSoftInput(etNumber, new SoftInputUtil.ISoftInputChanged() {
            @Override
            public void onChanged(boolean isSoftInputShow, int softInputHeight, int viewOffset) {
                // When the keyboard closes, parsing and re-setting the text normalises it, so
                // "012" becomes "12". The new text passes through the watcher, which also raises
                // any value below 10.
                if (!isSoftInputShow) {
                    int number = Integer.valueOf(etNumber.getText().toString());
                    etNumber.setText(String.valueOf(number));
                }
            }
        });

        etNumber.setLongClickable(false);
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (TextUtils.isEmpty(text)) {
                    // setText re-enters this callback with "10", which updates the views
                    etNumber.setText("10");
                    return;
                }

                int number = Integer.valueOf(text);
                // Below 10 the text is reset to "10", and that setText re-enters this watcher.
                // When it returns, this outer call carries on with the original number, so the
                // lines below still treat it as 10 through the number < 10 checks.
                if (number < 10) {
                    etNumber.setText("10");
                }

                // Total is the intention amount times the quantity, counting never fewer than 10
                // units. With 1000 per unit, 12 gives 12000 and 3 gives 10000.
                tvReservationAmount.setText(StringUtils.toWestNumFormat(entity.getIntentionAmount() * (number < 10 ? 10 : number)));

                // At 10 or less the minus button is greyed out and made unclickable, so
                // onClickLess cannot be tapped at the minimum.
                if (number <= 10) {
                    ivLess.setImageResource(R.drawable.icon_reservation_less_unselect);
                    ivLess.setClickable(false);
                } else {
                    ivLess.setImageResource(R.drawable.icon_reservation_less_selected);
                    ivLess.setClickable(true);
                }

                // Quantities above 50 show tvHint. Exactly 50 keeps it hidden.
                if (number > 50) {
                    tvHint.setVisibility(View.VISIBLE);
                } else {
                    tvHint.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.ivAdd, R.id.ivLess, R.id.tvNext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivAdd:
                onClickAdd();
                break;
            case R.id.ivLess:
                onClickLess();
                break;
            case R.id.tvNext:
                onClickNext();
                break;
        }
    }

    /**
     * Adds one to the current text. The watcher then updates the total, the minus button and the
     * hint.
     */
    private void onClickAdd() {
        int number = Integer.valueOf(etNumber.getText().toString());
        etNumber.setText(String.valueOf(number + 1));
    }

    /**
     * Subtracts one. The watcher disables ivLess once the result is 10 or less.
     */
    private void onClickLess() {
        int number = Integer.valueOf(etNumber.getText().toString());
        etNumber.setText(String.valueOf(number - 1));
    }

    /**
     * Reads the quantity from etNumber and the total from tvReservationAmount, stripping any ","
     * separators so Double.valueOf can parse it ("12,000" becomes 12000.0). It then hands the
     * entity to ReservationInputDataActivity under "content".
     */
    private void onClickNext() {
        entity.setNumber(Integer.valueOf(etNumber.getText().toString()));
        entity.setAllIntentionAmount(Double.valueOf(tvReservationAmount.getText().toString().replace(",", "")));
        Intent intent = new Intent(this, ReservationInputDataActivity.class);
        intent.putExtra("content", entity);
        startActivity(intent);
    }

}
