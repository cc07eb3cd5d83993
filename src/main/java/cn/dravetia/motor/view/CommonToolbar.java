/*
 * Wraps the views of a shared toolbar layout so a screen can configure it with chained calls: a
 * parent layout, a title, a left and a right slot that each hold either an image or a text, and a
 * bottom line. Both constructors look up every child once by id and keep it in a final field, and
 * each setter then changes those views and returns this. Setters given 0 or an empty string leave
 * that property as it was. Each side is either text or image: the text setters hide the image and
 * the picture setters hide the text. Click listeners attach to whichever one is visible at that
 * moment, so set content before listeners.
 */
package cn.dravetia.motor.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dravetia.motor.R;
import cn.dravetia.motor.app.MyApp;

public class CommonToolbar {
    private final RelativeLayout rlParent;
    private final TextView tvTitle;//title
    private final ImageView ivLeft;//左侧图片
    private final TextView tvLeftWord;//左侧图片上的字
    private final TextView tvLeft;//左侧文字
    private final ImageView ivRight;//右侧图片
    private final TextView tvRightWord;//右侧图片上的字
    private final TextView tvRight;//右侧文字
    private final View vLine;//下划线

    /**
     * Set only by the Activity constructor, where it is the toolbar root found in the activity; it
     * stays null when the toolbar is built from a view.
     */
    private View titleView;

    /**
     * Searches under the given root, such as a fragment's inflated view.
     */
    public CommonToolbar(View FragmentView) {
        this.rlParent = FragmentView.findViewById(R.id.rlToolbarParent);
        this.tvTitle = FragmentView.findViewById(R.id.tvToolbarTitle);
        this.ivLeft = FragmentView.findViewById(R.id.ivToolbarLeft);
        this.tvLeftWord = FragmentView.findViewById(R.id.tvToolbarLeftWord);
        this.tvLeft = FragmentView.findViewById(R.id.tvToolbarLeft);
        this.ivRight = FragmentView.findViewById(R.id.ivToolbarRight);
        this.tvRightWord = FragmentView.findViewById(R.id.tvToolbarRightWord);
        this.tvRight = FragmentView.findViewById(R.id.tvToolbarRight);
        this.vLine = FragmentView.findViewById(R.id.vToolbarLine);
    }

    public CommonToolbar(Activity activity) {
        // findViewById also matches the view it is called on, so the next line yields this same
        // root for rlParent. If the activity layout lacks the id, titleView is null and the
        // lookups below throw NullPointerException.
        this.titleView = activity.findViewById(R.id.rlToolbarParent);
        this.rlParent = titleView.findViewById(R.id.rlToolbarParent);
        this.tvTitle = titleView.findViewById(R.id.tvToolbarTitle);
        this.ivLeft = titleView.findViewById(R.id.ivToolbarLeft);
        this.tvLeftWord = titleView.findViewById(R.id.tvToolbarLeftWord);
        this.tvLeft = titleView.findViewById(R.id.tvToolbarLeft);
        this.ivRight = titleView.findViewById(R.id.ivToolbarRight);
        this.tvRightWord = titleView.findViewById(R.id.tvToolbarRightWord);
        this.tvRight = titleView.findViewById(R.id.tvToolbarRight);
        this.vLine = titleView.findViewById(R.id.vToolbarLine);
    }

    //设置布局背景颜色的方法，会调用drawable的file
    public CommonToolbar setParentDrawableBackground(int drawableID) {
        // 0 is treated as no resource, so the current background stays.
        if (drawableID != 0) {
            rlParent.setBackgroundResource(drawableID);
        }
        return this;
    }

    //设置布局背景颜色的方法，会调用color的file
    public CommonToolbar setParentColorBackground(int colorID) {
        if (colorID != 0) {
            // From API 23 the two-argument getColor is used with a null theme; older releases only
            // have the one-argument form. Colors resolve through MyApp.CONTEXT, not the toolbar's
            // own context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rlParent.setBackgroundColor(MyApp.CONTEXT.getResources().getColor(colorID, null));
            } else {
                rlParent.setBackgroundColor(MyApp.CONTEXT.getResources().getColor(colorID));
            }
        }
        return this;
    }

    //设置布局背景颜色的方法
    public CommonToolbar setParentColorBackground(String color) {
        if (!TextUtils.isEmpty(color)) {
            // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on text it cannot parse.
            rlParent.setBackgroundColor(Color.parseColor(color));
        }
        return this;
    }

    //设置布局距离上面
    public CommonToolbar setParentMarginTopEqualStatusBarHeight(Context context) {
        // The cast needs the parent's layout params to be MarginLayoutParams. The height is added
        // to the current margin, so each call adds it again: a 0 px margin and a 72 px status bar
        // give 72, and a second call gives 144.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rlParent.getLayoutParams();
        layoutParams.topMargin = layoutParams.topMargin + getStatusBarHeight(context);
        // Setting the params back requests a new layout so the new margin takes effect.
        rlParent.setLayoutParams(layoutParams);
        return this;
    }

    //设置title的内容，String正常使用
    public CommonToolbar setTitleText(String content) {
        if (!TextUtils.isEmpty(content)) {
            tvTitle.setText(content);
        }
        return this;
    }

    //设置title的内容，int只能使用R.String来设置
    public CommonToolbar setTitleText(int content) {
        // Only string resource ids belong here; an id that is not a string resource makes setText
        // throw.
        if (content != 0) {
            tvTitle.setText(content);
        }
        return this;
    }

    //设置title的字体颜色，使用@color即可
    public CommonToolbar setTitleTextColor(int color) {
        if (color != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tvTitle.setTextColor(MyApp.CONTEXT.getResources().getColor(color, null));
            } else {
                tvTitle.setTextColor(MyApp.CONTEXT.getResources().getColor(color));
            }
        }
        return this;
    }

    //设置title的字体颜色，使用String类型的色值
    public CommonToolbar setTitleTextColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            tvTitle.setTextColor(Color.parseColor(color));
        }
        return this;
    }

    //设置title的字体大小
    public CommonToolbar setTitleTextSize(float textSize) {
        // TextView.setTextSize(float) reads the value in sp, so 18 means 18sp; 0 leaves the size
        // unchanged.
        if (textSize != 0) {
            tvTitle.setTextSize(textSize);
        }
        return this;
    }

    //加粗字体
    public CommonToolbar setTitleTextBold() {
        // Bold is drawn by the paint rather than by a typeface, and no method here turns it back
        // off.
        tvTitle.getPaint().setFakeBoldText(true);
        return this;
    }

    //设置标题图片
    public CommonToolbar setTitlePicture(int picture) {
        if (picture != 0) {
            Drawable icon;
            // The two-argument getDrawable exists from API 21; before that the one-argument form
            // is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                icon = MyApp.CONTEXT.getResources().getDrawable(picture, null);
            } else {
                icon = MyApp.CONTEXT.getResources().getDrawable(picture);
            }
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set first
            // or the icon has zero size; here they come from its minimum width and height.
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            // The icon sits in the left slot with a 10 px gap before the title text, and the top,
            // right and bottom slots are cleared.
            tvTitle.setCompoundDrawablePadding(10);
            tvTitle.setCompoundDrawables(icon, null, null, null);
        }
        return this;
    }

    //设置左边文字的内容，String正常使用
    public CommonToolbar setLeftText(String content) {
        // Switches the left slot to text mode: the image is hidden and the text shown even when
        // content is empty, in which case the old text stays.
        if (ivLeft.getVisibility() != View.GONE) {
            ivLeft.setVisibility(View.GONE);
        }
        if (tvLeft.getVisibility() != View.VISIBLE) {
            tvLeft.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(content)) {
            tvLeft.setText(content);
        }
        return this;
    }

    //设置左边文字的内容，int只能使用R.String来设置
    public CommonToolbar setLeftText(int content) {
        // Same switch to text mode as the String overload; the id must be a string resource or 0.
        if (ivLeft.getVisibility() != View.GONE) {
            ivLeft.setVisibility(View.GONE);
        }
        if (tvLeft.getVisibility() != View.VISIBLE) {
            tvLeft.setVisibility(View.VISIBLE);
        }
        if (content != 0) {
            tvLeft.setText(content);
        }
        return this;
    }

    //设置左边文字的字体颜色，使用@color即可
    public CommonToolbar setLeftTextColor(int color) {
        if (color != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tvLeft.setTextColor(MyApp.CONTEXT.getResources().getColor(color, null));
            } else {
                tvLeft.setTextColor(MyApp.CONTEXT.getResources().getColor(color));
            }
        }
        return this;
    }

    //设置左边文字的字体颜色，使用String类型的色值
    public CommonToolbar setLeftTextColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            tvLeft.setTextColor(Color.parseColor(color));
        }
        return this;
    }

    //设置左边文字的字体大小
    public CommonToolbar setLeftTextSize(float textSize) {
        if (textSize != 0) {
            tvLeft.setTextSize(textSize);
        }
        return this;
    }

    //加粗左边文字
    public CommonToolbar setLeftTextBold() {
        tvLeft.getPaint().setFakeBoldText(true);
        return this;
    }

    //设置左边图片的内容
    public CommonToolbar setLeftPicture(int picture) {
        // Switches the left slot to image mode. tvLeftWord is made visible only when ivLeft was
        // not visible before, so if the image was already showing, tvLeftWord keeps its current
        // visibility.
        if (tvLeft.getVisibility() != View.GONE) {
            tvLeft.setVisibility(View.GONE);
        }
        if (ivLeft.getVisibility() != View.VISIBLE) {
            ivLeft.setVisibility(View.VISIBLE);
            tvLeftWord.setVisibility(View.VISIBLE);
        }
        // With 0 the mode switch still happens, but the image keeps whatever it showed before.
        if (picture != 0) {
            ivLeft.setImageResource(picture);
        }
        return this;
    }

    //设置右边文字的内容，String正常使用
    public CommonToolbar setRightText(String content) {
        // The right slot mirrors the left: text mode hides ivRight and shows tvRight before the
        // optional text is set.
        if (ivRight.getVisibility() != View.GONE) {
            ivRight.setVisibility(View.GONE);
        }
        if (tvRight.getVisibility() != View.VISIBLE) {
            tvRight.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(content)) {
            tvRight.setText(content);
        }
        return this;
    }

    //设置右边文字的内容，int只能使用R.String来设置
    public CommonToolbar setRightText(int content) {
        if (ivRight.getVisibility() != View.GONE) {
            ivRight.setVisibility(View.GONE);
        }
        if (tvRight.getVisibility() != View.VISIBLE) {
            tvRight.setVisibility(View.VISIBLE);
        }
        if (content != 0) {
            tvRight.setText(content);
        }
        return this;
    }

    //设置右边文字的字体颜色，使用@color即可
    public CommonToolbar setRightTextColor(int color) {
        if (color != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tvRight.setTextColor(MyApp.CONTEXT.getResources().getColor(color, null));
            } else {
                tvRight.setTextColor(MyApp.CONTEXT.getResources().getColor(color));
            }
        }
        return this;
    }

    //设置右边文字的字体颜色，使用String类型的色值
    public CommonToolbar setRightTextColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            tvRight.setTextColor(Color.parseColor(color));
        }
        return this;
    }

    //设置右边文字的字体大小
    public CommonToolbar setRightTextSize(float textSize) {
        if (textSize != 0) {
            tvRight.setTextSize(textSize);
        }
        return this;
    }

    //加粗右边文字
    public CommonToolbar setRightTextBold() {
        tvRight.getPaint().setFakeBoldText(true);
        return this;
    }

    //设置右边图片的内容
    public CommonToolbar setRightPicture(int picture) {
        // Image mode for the right slot; tvRightWord is shown only when ivRight goes from not
        // visible to visible.
        if (tvRight.getVisibility() != View.GONE) {
            tvRight.setVisibility(View.GONE);
        }
        if (ivRight.getVisibility() != View.VISIBLE) {
            ivRight.setVisibility(View.VISIBLE);
            tvRightWord.setVisibility(View.VISIBLE);
        }
        if (picture != 0) {
            ivRight.setImageResource(picture);
        }
        return this;
    }

    //设置左侧点击事件
    public CommonToolbar setLeftClickListener(View.OnClickListener listener) {
        // The listener goes to the left view visible at call time, the image first. If neither is
        // visible it is dropped, and a later switch between text and image does not move it, so
        // call this after setLeftText or setLeftPicture.
        if (ivLeft.getVisibility() == View.VISIBLE) {
            ivLeft.setOnClickListener(listener);
        } else if (tvLeft.getVisibility() == View.VISIBLE) {
            tvLeft.setOnClickListener(listener);
        }
        return this;
    }

    //设置右侧侧点击事件
    public CommonToolbar setRightClickListener(View.OnClickListener listener) {
        // Same rule as the left side: bind after choosing text or image for the right slot.
        if (ivRight.getVisibility() == View.VISIBLE) {
            ivRight.setOnClickListener(listener);
        } else if (tvRight.getVisibility() == View.VISIBLE) {
            tvRight.setOnClickListener(listener);
        }
        return this;
    }

    //设置显示或是隐藏整个Toolbar
    public CommonToolbar setParentViewVisibleStatus(boolean isShow) {
        // GONE takes the toolbar out of layout so it uses no space, unlike INVISIBLE, which would
        // leave an empty area.
        if (isShow) {
            rlParent.setVisibility(View.VISIBLE);
        } else {
            rlParent.setVisibility(View.GONE);
        }
        return this;
    }

    //设置隐藏或显示下划线
    public CommonToolbar setLineVisibleStatus(boolean isShow) {
        if (isShow) {
            vLine.setVisibility(View.VISIBLE);
        } else {
            vLine.setVisibility(View.GONE);
        }
        return this;
    }

    //设置下划线颜色
    public CommonToolbar setLineColor(int color) {
        // Resource-id form of the line color, resolved like the other color setters.
        if (color != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                vLine.setBackgroundColor(MyApp.CONTEXT.getResources().getColor(color, null));
            } else {
                vLine.setBackgroundColor(MyApp.CONTEXT.getResources().getColor(color));
            }
        }
        return this;
    }

    //设置下划线颜色
    public CommonToolbar setLineColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            vLine.setBackgroundColor(Color.parseColor(color));
        }
        return this;
    }

    /**
     * The getters return the same view instances the setters change, for adjustments the setters
     * do not cover.
     */
    public ImageView getRightImageView() {
        return ivRight;
    }

    public ImageView getLeftImageView() {
        return ivLeft;
    }

    public TextView getRightTextView() {
        return tvRight;
    }

    public TextView getLeftTextView() {
        return tvLeft;
    }

    public TextView getTitleView() {
        return tvTitle;
    }

    public RelativeLayout getParentView() {
        return rlParent;
    }

    public View getLineView() {
        return vLine;
    }

    /**
     * Looks up the platform dimension status_bar_height by name. getIdentifier returns 0 when no
     * such resource exists, and then the height is 0, so the margin stays as it was.
     */
    private int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
