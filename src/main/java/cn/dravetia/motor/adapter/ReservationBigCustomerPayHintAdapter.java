package cn.dravetia.motor.adapter;

import cn.dravetia.motor.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ReservationBigCustomerPayHintAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ReservationBigCustomerPayHintAdapter(int item_reservation_bigcustomer_pay_hint) {
        super(item_reservation_bigcustomer_pay_hint);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        baseViewHolder.setText(R.id.tvContent, item);
    }
}
