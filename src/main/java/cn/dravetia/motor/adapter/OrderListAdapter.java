/*
 * Binds each order entity into one row of a BaseQuickAdapter list. It fills the order code,
 * thumbnail, quantity, full and reservation amounts, title and creation time, then picks a colored
 * status label and shows or hides the pay row from the status code and quantity. The constructor
 * registers two child views for clicks, so taps on the pay button and the copy icon reach whatever
 * child click listener the host sets on the adapter.
 */
package cn.dravetia.motor.adapter;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import cn.dravetia.motor.R;
import cn.dravetia.motor.entity.OrderListEntity;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.utils.DateUtils;
import cn.dravetia.motor.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class OrderListAdapter extends BaseQuickAdapter<OrderListEntity, BaseViewHolder> {
    private final Context context;

    public OrderListAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
        // Only these two ids produce child click callbacks; taps on other views in the row do not.
        addChildClickViewIds(R.id.tvPay, R.id.ivOrderCopy);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderListEntity item) {
        baseViewHolder.setText(R.id.tvOrderCode, "订单号：" + item.getExternalId());
        HttpUtils.loadImage(context, baseViewHolder.getView(R.id.ivImage), item.getSfVehicleDetailDto().getThumbnailImage());
        baseViewHolder.setText(R.id.tvNumber, String.valueOf(item.getQuantity()));
        baseViewHolder.setText(R.id.tvAllAmount, StringUtils.toWestNumFormat(item.getSfVehicleDetailDto().getFullPaymentAmount()));
        // The reservation amount is the per-unit intention amount times the quantity: 500 per unit
        // with quantity 3 shows 1500 before formatting.
        baseViewHolder.setText(R.id.tvReservationAmount, StringUtils.toWestNumFormat(item.getSfVehicleDetailDto().getIntentionAmount() * item.getQuantity()));
        baseViewHolder.setText(R.id.tvOrderName, item.getSfVehicleDetailDto().getTitle());
        // The created epoch is treated as seconds and turned into milliseconds; the long literal
        // makes the multiplication run in long arithmetic.
        baseViewHolder.setText(R.id.tvOrderTime, "下单时间：" + DateUtils.transformLongTime(item.getCreatedEpoch() * 1000L, "yyyy.MM.dd HH:mm:ss"));
        // The large-customer badge shows only for a quantity of 2 or more.
        baseViewHolder.setGone(R.id.ivBigCustomerSign, item.getQuantity() <= 1);
        String statusText = "";
        int fontColor = ContextCompat.getColor(context, R.color.textColor);
        boolean needSetPay = false;
        // Status codes not listed leave the label empty with the default text color, and a null
        // status code throws NullPointerException in this String switch. "New" and
        // "ProcessingPayment" share the unpaid state, which is the only one that enables the pay
        // row.
        switch (item.getStatusCode()) {
            case "New":
            case "ProcessingPayment":
                fontColor = Color.parseColor("#D62F00");
                statusText = "意向金待支付";
                needSetPay = true;
                break;
            case "IntentionFeePaid":
                fontColor = Color.parseColor("#008675");
                statusText = "意向金已支付";
                break;
            case "DepositPaid":
                fontColor = Color.parseColor("#008675");
                statusText = "定金已支付";
                break;
            case "Refunding":
                fontColor = Color.parseColor("#005CB3");
                statusText = "意向金退款中";
                break;
            case "Cancelled":
                fontColor = Color.parseColor("#262626");
                statusText = "订单已关闭";
                break;
        }
        baseViewHolder.setText(R.id.tvStatus, statusText);
        baseViewHolder.setTextColor(R.id.tvStatus, fontColor);
        // Quantities above 50 hide the pay row even for an unpaid order: quantity 51 with status
        // New shows no pay row, while quantity 50 with New shows it.
        if (item.getQuantity() > 50) {
            baseViewHolder.setGone(R.id.llPayParent, true);
        } else {
            baseViewHolder.setGone(R.id.llPayParent, !needSetPay);
        }
    }
}
