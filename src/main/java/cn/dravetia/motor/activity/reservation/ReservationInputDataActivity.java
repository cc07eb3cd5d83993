/*
 * Collects buyer details before a reservation order. The entity from the "content" extra decides
 * the mode: personal when its number is 0, organisation otherwise, and the labels, messages and
 * name pattern follow that mode. The city is filled from an IP lookup unless the user has already
 * picked one. On next, the fields are checked in order, and an optional invitation code is checked
 * with the server. All values go on to ReservationOrderActivity.
 */
package cn.dravetia.motor.activity.reservation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.dialog.SiteSelectDialog;
import cn.dravetia.motor.entity.HomeReservationContentEntity;
import cn.dravetia.motor.entity.IpEntity;
import cn.dravetia.motor.entity.event.CheckInvitationEntity;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;
import cn.dravetia.motor.utils.ToastUtils;
import cn.dravetia.motor.utils.VerifyUtils;
import cn.dravetia.motor.view.CommonToolbar;

import java.util.regex.Pattern;

/**
 * 填写预订信息（个人：姓名/手机号码/上牌城市；企业：组织名称/联系电话/用车城市）
 */
public class ReservationInputDataActivity extends BaseTransparentActivity {

    @BindView(R.id.tvNameHint)
    TextView tvNameHint;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvPhoneHint)
    TextView tvPhoneHint;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvSiteHint)
    TextView tvSiteHint;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.etInvitationCode)
    EditText etInvitationCode;

    /**
     * Reservation content passed in via "content"; isPersonal reads it, so it must be set before
     * that is called.
     */
    private HomeReservationContentEntity entity;
    /**
     * Set together with tvCity's text, by the IP lookup or by the city dialog, so the two stay
     * paired.
     */
    private int cityId;

    @Override
    public int getLayoutID() {
        return R.layout.activity_reservation_input_data;
    }

    @Override
    public void initView() {
        new CommonToolbar(this)
                .setTitleText("填写信息")
                .setTitleTextBold()
                .setLeftPicture(R.drawable.icon_toolbar_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must be read before isPersonal() is used just below.
        entity = (HomeReservationContentEntity) getIntent().getSerializableExtra("content");
        if (isPersonal()) {
            tvNameHint.setText("姓名");
            tvPhoneHint.setText("手机号码");
            tvSiteHint.setText("上牌城市");
        } else {
            tvNameHint.setText("组织名称");
            tvPhoneHint.setText("联系电话");
            tvSiteHint.setText("用车城市");
        }
        getIpCity();
    }

    /**
     * 个人购买（数量为0），否则为企业
     */
    private boolean isPersonal() {
        // Example: number 0 is personal; 3 is organisation.
        return entity.getNumber() == 0;
    }

    /**
     * 默认城市：IP 定位
     */
    private void getIpCity() {
        HttpUtils.getIpCity(this, new DefaultObserver<Response<IpEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<IpEntity> response) {
                // The IP result is applied only if the city field is still empty, so a city the
                // user picked first is not overwritten.
                if (TextUtils.isEmpty(tvCity.getText()) && !TextUtils.isEmpty(response.getData().getCityName())) {
                    tvCity.setText(response.getData().getCityName());
                    cityId = response.getData().getCity();
                }
            }

            // A failed lookup just leaves the city empty for the user to pick.
            @Override
            public void onRequestResultFail(Response<IpEntity> response, String code, String errorCode, String message) {
            }
        });
    }

    @OnClick({R.id.tvCity, R.id.tvNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCity:
                onClickSite();
                break;
            case R.id.tvNext:
                onClickNext();
                break;
        }
    }

    private void onClickSite() {
        SiteSelectDialog dialog = new SiteSelectDialog();
        dialog.show(getSupportFragmentManager(), "City");
        // The listener is set after show(); the confirmation arrives later, from a user tap.
        dialog.setListener(new SiteSelectDialog.OnClickConfirmListener() {
            @Override
            public void onClickConfirm(DialogFragment dialog, String country, String province, String city, int cityId) {
                dialog.dismiss();
                tvCity.setText(city);
                ReservationInputDataActivity.this.cityId = cityId;
            }
        });
    }

    private void onClickNext() {
        // Name, phone and invitation code are trimmed; the city text comes from a selection, not
        // typing.
        final String name = etName.getText().toString().trim();
        final String phone = etPhone.getText().toString().trim();
        final String city = tvCity.getText().toString();
        final String invitationCode = etInvitationCode.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast(this, isPersonal() ? "请输入姓名" : "请输入组织名称");
            return;
        }
        // 单台只允许中文，多台允许中文、字母和数字
        if (!Pattern.matches(isPersonal() ? "[\u4e00-\u9fa5]+" : "[\u4e00-\u9fa5a-zA-Z0-9]+", name)) {
            // Example: "张三" passes in both modes; "Team1" passes only in organisation mode.
            ToastUtils.showShortToast(this, isPersonal() ? "姓名只能为中文" : "组织名称只能为中文、字母和数字");
            return;
        }
        // Phone format is checked only after the name passes, so the user sees one error at a
        // time.
        if (!VerifyUtils.isPhoneNumber(phone)) {
            ToastUtils.showShortToast(this, R.string.error_phone);
            return;
        }
        if (TextUtils.isEmpty(city)) {
            ToastUtils.showShortToast(this, isPersonal() ? "请选择上牌城市" : "请选择用车城市");
            return;
        }
        // With no code, the server check is skipped and the order screen gets an empty code with
        // display off.
        if (TextUtils.isEmpty(invitationCode)) {
            intoOrder(name, phone, city, "", false);
            return;
        }
        HttpUtils.checkInvitationCode(invitationCode, this, new DefaultObserver<Response<CheckInvitationEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<CheckInvitationEntity> response) {
                // Only a code the server reports as valid is passed on, with its display flag on.
                if (response.getData().isIsValid()) {
                    intoOrder(name, phone, city, invitationCode, true);
                } else {
                    ToastUtils.showShortToast(getContext(), "推荐码无效");
                }
            }

            @Override
            public void onRequestResultFail(Response<CheckInvitationEntity> response, String code, String errorCode, String message) {
            }
        });
    }

    /**
     * Bundles the entity, the inputs and cityId under the keys ReservationOrderActivity reads.
     */
    private void intoOrder(String name, String phone, String city, String invitationCode, boolean invitationCodeIsShow) {
        Intent intent = new Intent(this, ReservationOrderActivity.class);
        intent.putExtra("content", entity);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        intent.putExtra("city", city);
        intent.putExtra("cityId", cityId);
        intent.putExtra("invitationCode", invitationCode);
        intent.putExtra("invitationCodeIsShow", invitationCodeIsShow);
        startActivity(intent);
    }
}
