/*
 * Shows the user's favourited news items as a paged list. initData loads page 0. The load-more
 * callback asks for the page after the last one that loaded. getData replaces the list for page 0
 * and appends any later page. Returning from a detail screen with RESULT_OK reloads page 0, so
 * changed favourites show up. The page field changes only when a request succeeds, which is why a
 * failed page can be retried.
 */
package cn.dravetia.motor.activity;

import android.content.Intent;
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
import cn.dravetia.motor.adapter.CollectAdapter;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.entity.CollectEntity;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;
import cn.dravetia.motor.view.CommonToolbar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import cn.jzvd.Jzvd;

/**
 * 我的收藏
 */
public class CollectActivity extends BaseTransparentActivity {
    @BindView(R.id.rvList)
    RecyclerView rvList;

    private CollectAdapter adapter;
    /**
     * Index of the last page that loaded successfully; getData's success callback is the only
     * place that advances it.
     */
    private int page;

    @Override
    public int getLayoutID() {
        return R.layout.activity_collect;
    }

    @Override
    public void initView() {
        initToolbar();
        initAdapter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        page = 0;
        getData(page);
    }

    @Override
    public void onBackPressed() {
        // If the video player consumes the back press (for example to leave fullscreen), the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when the screen leaves the foreground, so audio does not keep
        // running in the background.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //资讯详情返回（收藏状态可能改变），刷新第一页
        if (requestCode == 100 && resultCode == RESULT_OK) {
            page = 0;
            getData(page);
        }
    }

    private void initToolbar() {
        new CommonToolbar(this).setTitleText("我的收藏").setTitleTextBold().setLeftPicture(R.drawable.icon_toolbar_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CollectAdapter(this);
        rvList.setAdapter(adapter);

        // Inflated without a parent because the adapter attaches it as its empty view.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        ImageView ivIcon = emptyView.findViewById(R.id.ivIcon);
        TextView tvHint = emptyView.findViewById(R.id.tvEmptyHint);
        Button btnNext = emptyView.findViewById(R.id.btnNext);
        ivIcon.setImageResource(R.drawable.icon_msg_null);
        btnNext.setVisibility(View.GONE);
        tvHint.setText("目前你还没有收藏任何资讯");
        adapter.setEmptyView(emptyView);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                Intent intent = new Intent(getContext(), NewsContentActivity.class);
                // The detail screen reads the item id from the "id" extra.
                intent.putExtra("id", adapter.getItem(position).getId());
                startActivityForResult(intent, 100);
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Uses page + 1 without changing page, so a failed load retries the same index.
                // Example: with page 1 a failure leaves page at 1, and the next scroll asks for 2
                // again.
                getData(page + 1);
            }
        });
    }

    private void getData(final int page) {
        // Load-more stays off while a request is in flight, so scrolling cannot start a second
        // request for the same page.
        adapter.getLoadMoreModule().setEnableLoadMore(false);

        HttpUtils.getCollectList(page, this, new DefaultObserver<Response<CollectEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<CollectEntity> response) {
                // The lambda's page parameter shadows the field and is committed only here, after
                // success.
                CollectActivity.this.page = page;
                // Page 0 replaces the whole list (first load or refresh after the detail screen);
                // any other page is appended.
                if (page == 0) {
                    adapter.setNewInstance(response.getData().getFavouriteList());
                } else {
                    adapter.addData(response.getData().getFavouriteList());
                }

                // 少于10条即最后一页
                if (response.getData().getFavouriteList().size() < 10) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                    adapter.getLoadMoreModule().setEnableLoadMore(true);
                }
            }

            @Override
            public void onRequestResultFail(Response<CollectEntity> response, String code, String errorCode, String message) {
                // On failure load-more is turned back on and marked failed, so the user can tap to
                // retry the same page.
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
