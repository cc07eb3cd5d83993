/*
 * Lists notifications with an image, a time label from the date helper and the message text, with
 * load-more support. Entries without an image URL fall back to a bundled icon. The creation time
 * is multiplied by 1000L, which makes the product a long, so large second values cannot overflow
 * int when turned into milliseconds.
 */
package cn.dravetia.motor.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.dravetia.motor.R;
import cn.dravetia.motor.entity.MsgEntity;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MsgAdapter extends BaseQuickAdapter<MsgEntity.NotificationListEntity, BaseViewHolder> implements LoadMoreModule {
    private final Context context;

    public MsgAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MsgEntity.NotificationListEntity notificationListEntity) {
        // TextUtils.isEmpty is true for null as well as "", so both cases show the local icon,
        // which also replaces any picture left over in a recycled row.
        if (TextUtils.isEmpty(notificationListEntity.getImage())) {
            holder.setImageResource(R.id.ivImage, R.drawable.icon_msg);
        } else {
            HttpUtils.loadImage(this.context, holder.getView(R.id.ivImage), notificationListEntity.getImage());
        }
        // created date is in seconds
        holder.setText(R.id.tvTime, DateUtils.getTimeStatus(notificationListEntity.getCreatedDate() * 1000L));
        // Content is set on every bind, overwriting the recycled row's previous text.
        holder.setText(R.id.tvContent, notificationListEntity.getContent());
    }
}
