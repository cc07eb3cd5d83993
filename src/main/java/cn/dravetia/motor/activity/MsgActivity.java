/*
 * Shows the user's notification messages in a paged list, loading page 0 on start and the next
 * page each time the list reaches its end. The page field holds the last page that loaded
 * successfully, so a failed load leaves it unchanged and a retry asks for the same page again.
 * Load-more is turned off while a request runs and set again by the result, and a page with fewer
 * than ten items ends paging.
 */
package cn.dravetia.motor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dravetia.motor.R;
import cn.dravetia.motor.adapter.MsgAdapter;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.entity.MsgEntity;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;
import cn.dravetia.motor.view.CommonToolbar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public class MsgActivity extends BaseTransparentActivity {
    @BindView(R.id.rvList)
    RecyclerView rvList;

    private MsgAdapter adapter;
    /**
     * Index of the last page that loaded; only the success callback changes it.
     */
    private int page;

    @Override
    public int getLayoutID() {
        return R.layout.activity_msg;
    }

    @Override
    public void initView() {
        initToolbar();
        // Creates the adapter that getData relies on, so it must precede the first load.
        initAdapter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        page = 0;
        getData(page);
    }

    private void initToolbar() {
        CommonToolbar toolbar = new CommonToolbar(this);
        toolbar.setTitleText(R.string.msg_title).setTitleTextBold().setLeftPicture(R.drawable.icon_toolbar_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MsgAdapter(this, R.layout.item_msg);
        rvList.setAdapter(adapter);

        // Shown in place of the list when there are no items, with its button hidden.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        ImageView ivIcon = emptyView.findViewById(R.id.ivIcon);
        TextView tvHint = emptyView.findViewById(R.id.tvEmptyHint);
        Button btnNext = emptyView.findViewById(R.id.btnNext);
        ivIcon.setImageResource(R.drawable.icon_msg_null);
        btnNext.setVisibility(View.GONE);
        tvHint.setText("目前你还没有收到任何消息");
        adapter.setEmptyView(emptyView);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the next page without moving page; page advances only when that load
                // succeeds.
                getData(page + 1);
            }
        });
    }

    private void getData(int page) {
        // Turning load-more off first stops another scroll from firing a second request while this
        // one runs.
        adapter.getLoadMoreModule().setEnableLoadMore(false);

        HttpUtils.getMsgList(page, this, new DefaultObserver<Response<MsgEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<MsgEntity> response) {
                // The parameter page shadows the field, so the field is named through the outer
                // instance.
                MsgActivity.this.page = page;
                // Page 0 replaces the list contents; later pages append.
                if (page == 0) {
                    adapter.setNewInstance(response.getData().getNotificationList());
                } else {
                    adapter.addData(response.getData().getNotificationList());
                }

                // Ten items count as a full page: 10 items keep paging on, 7 items mark the end
                // and turn it off.
                if (response.getData().getNotificationList().size() < 10) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                    adapter.getLoadMoreModule().setEnableLoadMore(true);
                }
            }

            @Override
            public void onRequestResultFail(Response<MsgEntity> response, String code, String errorCode, String message) {
                // Re-enables load-more and marks it failed so the user can retry the same page.
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                adapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                adapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }
}
