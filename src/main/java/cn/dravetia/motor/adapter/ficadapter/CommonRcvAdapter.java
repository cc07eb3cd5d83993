/*
 * A generic RecyclerView adapter that hands the layout and binding of each row to an AdapterItem,
 * which the subclass supplies through createItem. getItemViewType maps each row's type object to
 * an int through ItemTypeUtil and remembers the object in mType. onCreateViewHolder then passes
 * that object to createItem, so the code depends on the view type of a row being requested just
 * before a holder is created for it. Binding passes the row, converted by getConvertedData, to the
 * holder's item along with its position.
 */
package cn.dravetia.motor.adapter.ficadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的 RecyclerView 适配器,具体的 Item 由 createItem 返回的 AdapterItem 处理
 *
 * @param <T> 数据类型,允许列表中有 null (占位)
 */
public abstract class CommonRcvAdapter<T> extends RecyclerView.Adapter<CommonRcvAdapter.RcvAdapterItem> implements IAdapter<T> {

    /**
     * May be replaced wholesale by setData, including with null, which getItemCount treats as
     * empty.
     */
    private List<T> mDataList;

    //最近一次 getItemViewType 得到的类型,创建 Item 时使用
    private Object mType;

    private final ItemTypeUtil mUtil;

    protected CommonRcvAdapter(List<T> data) {
        // A null argument becomes an empty list, so getData returns a list until setData is called
        // with null.
        if (data == null) {
            data = new ArrayList<>();
        }
        mDataList = data;
        mUtil = new ItemTypeUtil();
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public void setData(List<T> data) {
        mDataList = data;
        // Full refresh: every row is rebound, and the view type is requested again for each row.
        notifyDataSetChanged();
    }

    @Override
    public List<T> getData() {
        return mDataList;
    }

    @Override
    public int getItemViewType(int position) {
        // Stored so onCreateViewHolder can pass the type object itself, not only its int, to
        // createItem.
        mType = getItemType(mDataList.get(position));
        return mUtil.getIntType(mType);
    }

    /**
     * 默认只有一种类型,不读取数据 (数据可以是 null)
     */
    @Override
    public Object getItemType(T t) {
        // The default ignores its argument, so null rows are allowed. Subclasses override this to
        // return a different object for each kind of row.
        return -1;
    }

    @Override
    public Object getConvertedData(T data, Object type) {
        return data;
    }

    @NonNull
    @Override
    public RcvAdapterItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RcvAdapterItem(parent, createItem(mType));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RcvAdapterItem holder, int position) {
        T model = mDataList.get(position);
        // The type is computed again here instead of being read from mType, because mType holds
        // whichever row was typed last, which need not be this one.
        holder.item.handleData(getConvertedData(model, getItemType(model)), position);
    }

    public static class RcvAdapterItem extends RecyclerView.ViewHolder {

        protected AdapterItem item;

        RcvAdapterItem(ViewGroup parent, AdapterItem item) {
            // Inflates with attachToRoot false so that RecyclerView attaches the row itself.
            // bindViews and setViews run once per holder, while handleData runs on every bind.
            super(LayoutInflater.from(parent.getContext()).inflate(item.getLayoutResId(), parent, false));
            this.item = item;
            this.item.bindViews(itemView);
            this.item.setViews();
        }
    }
}
