/*
 * Shows the full list of people the current user has invited, under a toolbar with a back icon.
 * initView sets up the toolbar and creates the adapter before initData requests the list. That
 * order matters because the success callback writes into adapter directly. Null data, an empty
 * list or a failed request leave the adapter with no rows.
 */
package cn.dravetia.motor.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dravetia.motor.R;
import cn.dravetia.motor.adapter.InviteAdapter;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.entity.InviteEntity;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;
import cn.dravetia.motor.view.CommonToolbar;

/**
 * 我邀请的人
 */
public class InviteListActivity extends BaseTransparentActivity {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    private InviteAdapter adapter;

    @Override
    public void initView() {
        initToolbar();
        initAdapter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getInvite();
    }

    private void initToolbar() {
        // Tapping the left toolbar icon closes this screen.
        new CommonToolbar(this).setTitleText("我邀请的人").setTitleTextBold().setLeftPicture(R.drawable.icon_toolbar_back).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 获取邀请的用户列表
     */
    private void getInvite() {
        HttpUtils.getInvite(this, new DefaultObserver<Response<InviteEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<InviteEntity> response) {
                // Rows are replaced only when data is present and non-empty; otherwise whatever
                // the adapter already shows stays.
                if (response.getData()!=null&&response.getData().getInvitationList().size() > 0) {
                    adapter.setNewInstance(response.getData().getInvitationList());
                }
            }

            @Override
            public void onRequestResultFail(Response<InviteEntity> response, String code, String errorCode, String message) {

            }
        });
    }

    /**
     * 初始化 adapter
     */
    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Starts with null data; rows are filled later by getInvite.
        adapter = new InviteAdapter(this, R.layout.item_invite, null);
        rvList.setAdapter(adapter);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_invite_list;
    }
}
