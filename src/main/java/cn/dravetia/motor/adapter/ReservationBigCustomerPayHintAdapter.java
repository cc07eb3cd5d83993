/*
 * Shows a list of plain strings, one per row, by writing each string into the row's tvContent text
 * view of the layout given to the constructor.
 */
package cn.dravetia.motor.adapter;

import cn.dravetia.motor.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ReservationBigCustomerPayHintAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ReservationBigCustomerPayHintAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        baseViewHolder.setText(R.id.tvContent, item);
    }
}
