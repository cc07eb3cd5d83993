/*
 * Shows feedback pictures as equal square tiles, where an entry flagged as "add" is drawn as an
 * add-picture tile instead of an image. The tile size is computed once in the constructor and
 * applied on every bind. Taps on the delete icon and on the image are reported through the
 * adapter's child-click listener.
 */
package cn.dravetia.motor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.dravetia.motor.R;
import cn.dravetia.motor.entity.FeedbackImageEntity;
import cn.dravetia.motor.utils.ScreenUtils;
import cn.dravetia.motor.utils.UnitTransformUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FeedbackImageAdapter extends BaseQuickAdapter<FeedbackImageEntity, BaseViewHolder> {
    private final Context context;
    private final int imageSize;

    public FeedbackImageAdapter(Context context, int layoutResId, List<FeedbackImageEntity> data) {
        super(layoutResId, data);
        this.context = context;
        // Fits three tiles per row: screen width minus 46dp of spacing, divided by 3. With width
        // 1080 and dp2px(46) returning 138, each tile is 942/3 = 314 px.
        this.imageSize = (ScreenUtils.getScreenWidth(context) - UnitTransformUtils.dp2px(context, 46.0f)) / 3;
        addChildClickViewIds(R.id.ivDelect, R.id.ivImage);
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedbackImageEntity feedbackImageEntity) {
        FrameLayout imageParent = holder.getView(R.id.ivImageParent);
        ViewGroup.LayoutParams layoutParams = imageParent.getLayoutParams();
        layoutParams.width = this.imageSize;
        layoutParams.height = this.imageSize;
        imageParent.setLayoutParams(layoutParams);
        ImageView imageView = holder.getView(R.id.ivImage);
        // The add label is visible only on the add tile, since setGone(id, true) hides the view.
        holder.setGone(R.id.tvAdd, !feedbackImageEntity.isAdd());
        // The add tile hides the delete icon and shows the bundled add icon, then returns before
        // any URI is set.
        if (feedbackImageEntity.isAdd()) {
            holder.setGone(R.id.ivDelect, true);
            imageView.setImageResource(R.drawable.icon_feedback_add);
            return;
        }
        holder.setGone(R.id.ivDelect, false);
        imageView.setImageURI(feedbackImageEntity.getUri());
    }
}
