/*
 * Lists vehicle models, each with an image, a title with a description line, and three attribute
 * blocks that pair a main value with a hint. For every text field, convert splits on newlines. The
 * first part goes to the main view and the second to its hint view. A field with no newline fills
 * the main view and clears the hint. Taps on the reservation button are registered as child
 * clicks.
 */
package cn.dravetia.motor.adapter;

import android.content.Context;

import cn.dravetia.motor.R;
import cn.dravetia.motor.entity.HomeReservationEntity;
import cn.dravetia.motor.request.HttpUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HomeReservationAdapter extends BaseQuickAdapter<HomeReservationEntity.VehicleModelListEntity, BaseViewHolder> {
    /**
     * Set only by the three-argument constructor; passed to the image loader in convert.
     */
    private Context context;

    public HomeReservationAdapter(int layoutResId, List<HomeReservationEntity.VehicleModelListEntity> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.tvReservation);
    }

    public HomeReservationAdapter(Context context, int layoutResId, List<HomeReservationEntity.VehicleModelListEntity> data) {
        super(layoutResId, data);
        this.context = context;
        addChildClickViewIds(R.id.tvReservation);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeReservationEntity.VehicleModelListEntity entity) {
        HttpUtils.loadImage(this.context, holder.getView(R.id.ivImage), entity.getMainImage());
        // Limit -1 keeps trailing empty parts, so "Name\n" gives ["Name", ""] and blanks the
        // description. "A\nB\nC" shows A and B and drops C.
        if (entity.getShortDescription().contains("\n")) {
            String[] shortDescriptions = entity.getShortDescription().split("\n", -1);
            holder.setText(R.id.tvTitle, shortDescriptions[0]);
            if (shortDescriptions.length >= 2) {
                holder.setText(R.id.tvDescription, shortDescriptions[1]);
            }
        } else {
            holder.setText(R.id.tvTitle, entity.getShortDescription());
            // Cleared explicitly so a recycled row does not keep the previous model's description.
            holder.setText(R.id.tvDescription, "");
        }
        // Each attribute uses the same rule: text before the first newline is the value and the
        // next line is its hint.
        if (entity.getModelAttribute1().contains("\n")) {
            String[] con1 = entity.getModelAttribute1().split("\n", -1);
            holder.setText(R.id.tvContent1, con1[0]);
            if (con1.length >= 2) {
                holder.setText(R.id.tvHint1, con1[1]);
            }
        } else {
            holder.setText(R.id.tvContent1, entity.getModelAttribute1());
            holder.setText(R.id.tvHint1, "");
        }
        if (entity.getModelAttribute2().contains("\n")) {
            String[] con2 = entity.getModelAttribute2().split("\n", -1);
            holder.setText(R.id.tvContent2, con2[0]);
            if (con2.length >= 2) {
                holder.setText(R.id.tvHint2, con2[1]);
            }
        } else {
            holder.setText(R.id.tvContent2, entity.getModelAttribute2());
            holder.setText(R.id.tvHint2, "");
        }
        if (entity.getModelAttribute3().contains("\n")) {
            String[] con3 = entity.getModelAttribute3().split("\n", -1);
            holder.setText(R.id.tvContent3, con3[0]);
            if (con3.length >= 2) {
                holder.setText(R.id.tvHint3, con3[1]);
            }
        } else {
            holder.setText(R.id.tvContent3, entity.getModelAttribute3());
            holder.setText(R.id.tvHint3, "");
        }
    }
}
