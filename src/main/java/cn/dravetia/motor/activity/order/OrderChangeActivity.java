/*
 * Edits the contact name, phone and city of an existing order. initData reads the order id from
 * the "content" extra and fetches the details. The response fills the read-only summary and the
 * editable fields, and is stored together with its city id. The order quantity picks both the
 * field labels and the characters the name filter accepts. The city dialog updates the shown city
 * and cityId. Confirm checks phone, name and city, needs the entity to be loaded, sends the
 * change, then opens the order detail page.
 */
package cn.dravetia.motor.activity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.dialog.SiteSelectDialog;
import cn.dravetia.motor.entity.OrderContentEntity;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;
import cn.dravetia.motor.utils.DateUtils;
import cn.dravetia.motor.utils.StringUtils;
import cn.dravetia.motor.utils.ToastUtils;
import cn.dravetia.motor.utils.VerifyUtils;
import cn.dravetia.motor.view.CommonToolbar;

import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrderChangeActivity extends BaseTransparentActivity {
    /**
     * Null until getOrderContent succeeds. Copying, the name filter's rule and confirm all read
     * it.
     */
    private OrderContentEntity entity;
    /**
     * Starts at 0 and is set from the loaded order or from the city dialog. It is sent together
     * with the city text.
     */
    private int cityId;


    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvStatus)
    TextView tvStatus;


    @BindView(R.id.ivNameClear)
    ImageView ivNameClear;

    @BindView(R.id.etName)
    EditText etName;

    @BindView(R.id.ivPhoneClear)
    ImageView ivPhoneClear;

    @BindView(R.id.etPhone)
    EditText etPhone;


    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvNameHint)
    TextView tvNameHint;
    @BindView(R.id.tvPhoneHint)
    TextView tvPhoneHint;
    @BindView(R.id.tvSiteHint)
    TextView tvSiteHint;

    @OnClick({R.id.btnConfirm, R.id.ivCopy, R.id.ivNameClear, R.id.ivPhoneClear, R.id.tvCity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                MobclickAgent.onEvent(getContext(), "MyOPrder-Detail-Change-Enter");
                onClickConfirm();
                break;
            case R.id.ivCopy:
                // Copies the external id, the same value shown in tvCode; nothing happens before
                // the order is loaded.
                if (entity != null) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("textCopy", entity.getExternalId());
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showShortToast(getContext(), "复制成功");
                }
                break;
            case R.id.ivNameClear:
                etName.setText("");
                break;
            case R.id.ivPhoneClear:
                etPhone.setText("");
                break;
            case R.id.tvCity:
                onClickSite();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_order_change;
    }

    @Override
    public void initView() {
        initToolbar();
        initListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        String id = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(id)) {
            getOrderContent(id);

        }
    }


    private void initToolbar() {
        new CommonToolbar(this)
                .setTitleText(R.string.order_change_title)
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
        // The pattern is rebuilt on each call so it follows the loaded quantity. With no entity,
        // or a quantity of 1 or less, only Chinese characters pass; above 1, letters and digits
        // pass too.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // 单台只允许中文，多台允许中文、字母和数字
                Pattern p = Pattern.compile(entity == null || entity.getQuantity() <= 1 ? "[\u4e00-\u9fa5]+" : "[\u4e00-\u9fa5a-zA-Z0-9]+");
                Matcher m = p.matcher(source.toString());
                // Each inserted chunk must match as a whole, or the whole chunk is dropped. With
                // quantity 1, pasting "张a" inserts nothing, while with quantity 3 it is kept. A
                // deletion has an empty source that fails the match, and the returned "" still
                // lets the deletion through.
                if (!m.matches()) {
                    return "";
                }
                return null;
            }
        };

        // Filters also apply to setText. Because entity is assigned before etName.setText in the
        // fetch callback, the prefilled name is checked with the loaded quantity's rule.
        etName.setFilters(new InputFilter[]{filter});


        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon shows only while the field has focus, and each time the field
                // gains focus an analytics event is sent.
                if (hasFocus) {
                    MobclickAgent.onEvent(getContext(), "MyOPrder-Detail-Change-NameChange");
                    ivNameClear.setVisibility(View.VISIBLE);
                } else {
                    ivNameClear.setVisibility(View.INVISIBLE);
                }
            }
        });

        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    MobclickAgent.onEvent(getContext(), "MyOPrder-Detail-Change-TelephoneChange");
                    ivPhoneClear.setVisibility(View.VISIBLE);
                } else {
                    ivPhoneClear.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    /**
     * 获取订单详情
     */
    private void getOrderContent(String id) {

        // The request runs only when initData found a non-empty id, so without one the fields stay
        // empty and entity stays null.
        HttpUtils.getOrderContent(id, this, new DefaultObserver<Response<OrderContentEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<OrderContentEntity> response) {

                entity = response.getData();
                HttpUtils.loadImage(getContext(), ivImage, entity.getSfVehicleDetailDto().getThumbnailImage());
                tvName.setText(entity.getSfVehicleDetailDto().getTitle());
                // The shown amount is the per-vehicle intention amount times the quantity; for
                // example, 500 × 3 gives 1500 before StringUtils formats it.
                tvMoney.setText("¥" + StringUtils.toWestNumFormat(entity.getSfVehicleDetailDto().getIntentionAmount() * entity.getQuantity()));
                tvCode.setText(entity.getExternalId());
                // The epoch is in seconds and is scaled to milliseconds. The long literal keeps
                // the multiplication in long arithmetic.
                tvTime.setText(DateUtils.transformLongTime(entity.getCreatedEpoch() * 1000L, "yyyy.MM.dd HH:mm:ss"));

                etName.setText(entity.getFullName());
                etPhone.setText(entity.getPhone());
                tvCity.setText(entity.getCityName());
                // Seeding cityId from the order means an unchanged city still sends its matching
                // id on confirm.
                cityId = entity.getCity();


                loadView(entity.getStatusCode());

                // This uses the same threshold of 1 as the name filter: personal labels for a
                // single unit, organisation labels for more.
                if (entity.getQuantity() <= 1) {
                    tvNameHint.setText("姓名");
                    tvPhoneHint.setText("手机号码");
                    tvSiteHint.setText("上牌城市");
                } else {
                    tvNameHint.setText("组织名称");
                    tvPhoneHint.setText("联系电话");
                    tvSiteHint.setText("用车城市");
                }

            }

            @Override
            public void onRequestResultFail(Response<OrderContentEntity> response, String code, String errorCode, String message) {

            }
        });
    }

    /**
     * 显示订单状态
     */
    private void loadView(String orderStatus) {
        // Each known status code maps to a label. Any other code clears the status text instead of
        // leaving older text.
        switch (orderStatus) {
            case "New":
                tvStatus.setText("意向金待支付");
                break;
            case "ProcessingPayment":
                tvStatus.setText("支付处理中");
                break;
            case "Refunding":
                tvStatus.setText("意向金退款中");
                break;
            case "DepositPaid":
                tvStatus.setText("定金已支付");
                break;
            case "Cancelled":
                tvStatus.setText("订单已关闭");
                break;
            case "IntentionFeePaid":
                tvStatus.setText("意向金已支付");
                break;
            default:
                tvStatus.setText("");
                break;
        }
    }

    private void onClickSite() {
        SiteSelectDialog dialog = new SiteSelectDialog();
        dialog.show(getSupportFragmentManager(), "City");
        // Only the city name and its id are kept; the country and province passed in are not used.
        dialog.setListener(new SiteSelectDialog.OnClickConfirmListener() {
            @Override
            public void onClickConfirm(DialogFragment dialog, String country, String province, String city, int cityId) {
                dialog.dismiss();
                MobclickAgent.onEvent(getContext(), "MyOPrder-Detail-Change-CityChange");
                tvCity.setText(city);

                // The qualified field is needed because the callback's cityId parameter shadows
                // the field.
                OrderChangeActivity.this.cityId = cityId;
            }
        });

    }

    private void onClickConfirm() {
        String phone = etPhone.getText().toString();
        String name = etName.getText().toString();
        String city = tvCity.getText().toString();
        // Checks run in this order: phone, then name, then city. The first one that fails shows
        // its toast and stops.
        if (!VerifyUtils.isPhoneNumber(phone)) {
            ToastUtils.showShortToast(this, R.string.error_phone);
            return;
        }

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast(this, "请输入姓名");
            return;
        }

        if (TextUtils.isEmpty(city)) {
            ToastUtils.showShortToast(this, "请选择上牌城市");
            return;
        }

        // This check comes after validation and shows no message, so confirm does nothing silently
        // until the order has loaded.
        if (entity == null) {
            return;
        }

        // The city goes as both its shown name and cityId, so the two must stay in step; only the
        // dialog and the fetch callback set them together.
        HttpUtils.changeOrder(entity.getId(), phone, name, city, cityId, this, new DefaultObserver<Response>(OrderChangeActivity.this) {
            @Override
            public void onRequestResultSuccess(Response response) {
                ToastUtils.showShortToast(getContext(), "修改成功");
                // Reopens the detail screen for the same order id and finishes this one, so back
                // does not return to the edit form.
                Intent intent = new Intent(getContext(), OrderContentActivity.class);
                intent.putExtra("content", entity.getId());
                startActivity(intent);
                finish();
            }

            @Override
            public void onRequestResultFail(Response response, String code, String errorCode, String message) {

            }
        });

    }
}
