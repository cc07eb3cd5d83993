/*
 * Binds one cycling record row. bindViews looks up the row layout and seven text views. handleData
 * fills only the time text from the model's name, using "--" when it is empty, then attaches a
 * click listener that carries the bound position. The other six text views keep what the layout
 * defines.
 */
package cn.dravetia.motor.adapter.ficadapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dravetia.motor.R;
import cn.dravetia.motor.entity.TestBean;
import cn.dravetia.motor.utils.ToolsUtil;

public class CycleRecordListItemAdapter implements AdapterItem<TestBean> {

    private final Context ctx;
    /**
     * Set only by the two-argument constructor.
     */
    private ItemClickInterface itemClickInterface;
    private LinearLayout item_layouts;
    private TextView itemCycleRecord_time_tv;
    private TextView itemCycleRecord_startAddress_tv;
    private TextView itemCycleRecord_endAddress_tv;
    private TextView itemCycleRecord_kmNub_tv;
    private TextView itemCycleRecord_minNub_tv;
    private TextView itemCycleRecord_kmhNub_tv;
    private TextView itemCycleRecord_kmhMaxNub_tv;

    public CycleRecordListItemAdapter(Context ctx) {
        this.ctx = ctx;
    }

    public CycleRecordListItemAdapter(Context ctx, ItemClickInterface itemClickInterface) {
        this.ctx = ctx;
        this.itemClickInterface = itemClickInterface;
    }

    public interface ItemClickInterface {
        void itemClick(int position, int types);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_cycle_record_list_item;
    }

    @Override
    public void bindViews(View view) {
        item_layouts = view.findViewById(R.id.item_layouts);
        itemCycleRecord_time_tv = view.findViewById(R.id.itemCycleRecord_time_tv);
        itemCycleRecord_startAddress_tv = view.findViewById(R.id.itemCycleRecord_startAddress_tv);
        itemCycleRecord_endAddress_tv = view.findViewById(R.id.itemCycleRecord_endAddress_tv);
        itemCycleRecord_kmNub_tv = view.findViewById(R.id.itemCycleRecord_kmNub_tv);
        itemCycleRecord_minNub_tv = view.findViewById(R.id.itemCycleRecord_minNub_tv);
        itemCycleRecord_kmhNub_tv = view.findViewById(R.id.itemCycleRecord_kmhNub_tv);
        itemCycleRecord_kmhMaxNub_tv = view.findViewById(R.id.itemCycleRecord_kmhMaxNub_tv);
    }

    @Override
    public void setViews() {
    }

    @Override
    public void handleData(TestBean _model, final int position) {


        // 时间
        if (ToolsUtil.isNoEmpty(_model.getName())) {
            itemCycleRecord_time_tv.setText(_model.getName());
        } else {
            itemCycleRecord_time_tv.setText("--");
        }

        // A new listener on each bind captures the current position and replaces the one from this
        // recycled row's previous bind.
        item_layouts.setOnClickListener(new MyClick(position));

    }

    /**
     * Keeps the row position and a types value that stays 0 when built with one argument.
     */
    public class MyClick implements View.OnClickListener {

        private final int mPosition;
        private int types;

        public MyClick(int mPosition) {
            this.mPosition = mPosition;
        }

        public MyClick(int mPosition, int types) {
            this.mPosition = mPosition;
            this.types = types;
        }


        @Override
        public void onClick(View view) {

            view.getId();

        }
    }
}
