/*
 * Lists invited users with their profile picture and name. A name that passes the phone-number
 * check is shown in concealed form through the string helper; any other name is shown unchanged.
 */
package cn.dravetia.motor.adapter;

import android.content.Context;

import cn.dravetia.motor.R;
import cn.dravetia.motor.entity.InviteEntity;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.utils.StringUtils;
import cn.dravetia.motor.utils.VerifyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class InviteAdapter extends BaseQuickAdapter<InviteEntity.InvitationListBean, BaseViewHolder> {
    private final Context context;

    public InviteAdapter(Context context, int layoutResId, List<InviteEntity.InvitationListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, InviteEntity.InvitationListBean item) {
        HttpUtils.loadImage(this.context, holder.getView(R.id.ivImage), item.getProfileImageUrl());
        // Both branches set the name, so a recycled row never keeps the previous user's text.
        if (VerifyUtils.isPhoneNumber(item.getUserName())) {
            holder.setText(R.id.tvName, StringUtils.getConcealPhoneNumber(item.getUserName()));
        } else {
            holder.setText(R.id.tvName, item.getUserName());
        }
    }
}
