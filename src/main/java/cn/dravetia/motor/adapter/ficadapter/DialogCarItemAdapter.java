/*
 * Binds one choice row in a car list dialog. handleData writes the item's name and sets the
 * selection icon's selected state from the model. It attaches no listener, so row clicks are not
 * handled here.
 */
package cn.dravetia.motor.adapter.ficadapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dravetia.motor.R;
import cn.dravetia.motor.entity.ToolsBean;

public class DialogCarItemAdapter implements AdapterItem<ToolsBean> {

    private final Context ctx;
    private LinearLayout item_layouts;
    private ImageView itemSelect_iv;
    private TextView itemName_tv;

    public DialogCarItemAdapter(Context ctx) {
        this.ctx = ctx;
    }

    public interface ItemClickInterface {
        void itemClick(int position, int types);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.tools_car_item_diolog_list;
    }

    @Override
    public void bindViews(View view) {
        item_layouts = view.findViewById(R.id.item_layouts);
        itemSelect_iv = view.findViewById(R.id.itemSelect_iv);
        itemName_tv = view.findViewById(R.id.itemName_tv);
    }

    @Override
    public void setViews() {
    }


    /**
     * Expects a non-null model. Both values are reapplied on every bind, so a recycled row never
     * keeps the previous item's name or selection.
     */
    @Override
    public void handleData(ToolsBean _model, final int position) {

        // 名字
        itemName_tv.setText(_model.getName());
        // 选择状态
        itemSelect_iv.setSelected(_model.isSelect());

    }

    public class MyClick implements View.OnClickListener {

        private final int mPosition;

        public MyClick(int mPosition) {
            this.mPosition = mPosition;
        }


        @Override
        public void onClick(View view) {

            view.getId();

        }
    }
}
