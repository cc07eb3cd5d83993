/*
 * Renders one group of cycling records: a title text and a nested RecyclerView whose rows come
 * from CycleRecordListItemAdapter. On every bind, handleData sets the title, builds a new vertical
 * layout manager and CommonRcvAdapter around the shared mList, then refills that list and hands it
 * to the nested adapter. Only the model's name is read; the nested entries are generated locally.
 */
package cn.dravetia.motor.adapter.ficadapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dravetia.motor.R;
import cn.dravetia.motor.entity.TestBean;
import cn.dravetia.motor.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.List;

public class CycleRecordListAdapter implements AdapterItem<TestBean> {

    private final Context ctx;
    private ItemClickInterface itemClickInterface;
    private RecyclerView itemRecyclerView;
    private TextView itemRecordList_name_tv;

    /**
     * Public list reused across binds; it is created lazily in recyclerView() and cleared before
     * each refill.
     */
    public List<TestBean> mList;
    private CommonRcvAdapter<TestBean> mAdapter;

    public CycleRecordListAdapter(Context ctx) {
        this.ctx = ctx;
    }

    public CycleRecordListAdapter(Context ctx, ItemClickInterface itemClickInterface) {
        this.ctx = ctx;
        this.itemClickInterface = itemClickInterface;
    }

    public interface ItemClickInterface {
        void itemClick(int position, int types);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_cycle_record_list;
    }

    @Override
    public void bindViews(View view) {
        itemRecyclerView = view.findViewById(R.id.itemRecyclerView);
        itemRecordList_name_tv = view.findViewById(R.id.itemRecordList_name_tv);
    }

    @Override
    public void setViews() {
    }

    @Override
    public void handleData(TestBean _model, final int position) {


        // 月份
        if (ToolsUtil.isNoEmpty(_model.getName())) {
            itemRecordList_name_tv.setText(_model.getName());
        } else {
            itemRecordList_name_tv.setText("--");
        }

        // Must run before mList.clear(): on the first bind mList is still null and recyclerView()
        // creates it, and mAdapter is assigned there too.
        recyclerView();
        // 创建数据,同一行再次绑定时先清掉上次的数据
        mList.clear();
        // The loop runs once, so each group shows a single entry whose text is the date string
        // with index 0 appended, ending in "12:00".
        for (int i = 0; i < 1; i++) {
            TestBean bean = new TestBean();
            bean.setName("2020年5月12日 12:0" + i);
            mList.add(bean);
        }
        // 将数据填充到 Adapter 中
        mAdapter.setData(mList);

    }

    /**
     * Replaces the nested list's layout manager and adapter on each call. createItem ignores the
     * type, so every nested row uses CycleRecordListItemAdapter.
     */
    private void recyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(ctx);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // 创建对应的 Adapter, 创建的时候,可以设置对应的 ItemAdapter
        mAdapter = new CommonRcvAdapter<TestBean>(mList) {
            @Override
            public AdapterItem createItem(Object type) {
                return new CycleRecordListItemAdapter(ctx);
            }
        };
        itemRecyclerView.setLayoutManager(mLayoutManager);
        itemRecyclerView.setAdapter(mAdapter);

    }


    /**
     * Reacts only to item_layouts and forwards the position and types; types stays 0 when the
     * one-argument constructor is used.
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

            if (view.getId() == R.id.item_layouts) {
                if (itemClickInterface != null) {
                    itemClickInterface.itemClick(mPosition, types);
                }
            }

        }
    }
}
