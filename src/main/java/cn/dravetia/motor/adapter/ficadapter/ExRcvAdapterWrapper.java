/*
 * Wraps any RecyclerView adapter and adds one optional footer row after its items. The wrapped
 * adapter still owns its rows: count, view types, creation and binding go to it for every position
 * except the footer. Any change in the wrapped data triggers a full refresh of the wrapper.
 */
package cn.dravetia.motor.adapter.ficadapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 给 RecyclerView.Adapter 加上底部 (加载更多) 的包装类
 */
public class ExRcvAdapterWrapper<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The footer's view type; the wrapped adapter must not use this value, or its rows would be
     * treated as the footer.
     */
    public static final int TYPE_FOOTER = 99931;

    private final T mWrapped;

    private View mFooterView = null;

    public ExRcvAdapterWrapper(@NonNull T adapter) {
        mWrapped = adapter;
        //被包装的数据变化时,刷新整个列表
        mWrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Replacing the footer refreshes the whole list so the footer row appears or updates.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyDataSetChanged();
    }

    public void removeFooterView() {
        if (mFooterView != null) {
            mFooterView = null;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 wrapped items with a footer gives 6 rows.
        return mWrapped.getItemCount() + (mFooterView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer takes the position just past the wrapped items: with 5 items that is position
        // 5.
        if (mFooterView != null && position == mWrapped.getItemCount()) {
            return TYPE_FOOTER;
        }
        return mWrapped.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            //同一个 footer 只能有一个父控件
            if (mFooterView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mFooterView.getParent()).removeView(mFooterView);
            }
            // The holder wraps the footer view directly; there is no separate layout for it.
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(mFooterView) {
            };
            //footer 可能换成另一个 View,它的 holder 不复用
            holder.setIsRecyclable(false);
            return holder;
        }
        return mWrapped.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer is never bound; every other position goes to the wrapped adapter unchanged.
        if (getItemViewType(position) != TYPE_FOOTER) {
            mWrapped.onBindViewHolder(holder, position);
        }
    }
}
