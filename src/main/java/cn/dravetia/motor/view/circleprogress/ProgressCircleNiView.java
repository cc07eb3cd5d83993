/*
 * Draws a 60-degree gauge as two stroked arcs and animates the fill when a count is set.
 * setCurrentCount turns a count into a fraction of maxCount, scales it to degrees and hands it to
 * setAnimation. The animator in setAnimation rewrites currentAngle and calls invalidate on every
 * frame. onDraw then paints a gray track and, over it, a gradient arc whose sweep is currentAngle.
 */
package cn.dravetia.motor.view.circleprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.dravetia.motor.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ProgressCircleNiView extends View {
    /**
     * 圆弧边框宽度
     */
    private static final float DEFAULT_BORDER_WIDTH =30;
    /** 控件最小宽度 */
    private static final int DEFAULT_MIN_WIDTH = 300;
    private final int DEFAULT_LITLE_WIDTH = dipToPx(5);

    /**
     * 起始角度
     */
    private final float startAngleNom = 30;
    private ValueAnimator progressAnimator;

    /** 百分比文字字体大小 */
    private final float textSize = dipToPx(15);
    private final float BIM_textSize = dipToPx(16);
    private final float Number_textSize = dipToPx(30);
    private final int padding = dipToPx(10);
    /**
     * Inset of the arc's bounding square from the top and left edges in pixels, taken as the
     * larger of the stroke width and the text size.
     */
    private final int marging = (int) Math.max(DEFAULT_BORDER_WIDTH, textSize);
    /**
     * Sweep of the colored arc in degrees; the animator writes it and onDraw reads it.
     */
    private float currentAngle = 30;
    private String PANG_NUMBER = "";

    /**
     * Count that maps to a full 60-degree sweep.
     */
    private final float maxCount = 50;
    private final float currentCount = 0;

    private final float startAngle = 0;

    private float lastAngle = 30;

    private final int aniSpeed = 100;
    /**
     * Locale.US keeps the decimal separator a dot, so Float.parseFloat can read the formatted text
     * back.
     */
    DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));//格式化小数
    /**
     * Field initializers may call getResources because they run after View's constructor has
     * stored the context.
     */
    private final int[] colors = new int[]{getResources().getColor(R.color.colornavi3), getResources().getColor(R.color.colornavi4)};
    private final float[] positions = new float[colors.length];

    /*
    渐变 颜色
     */
    private final double[] position_line = new double[]{
            0, 18.5, 24, 28, 35,
    };

    public ProgressCircleNiView(Context context) {
        super(context);
    }

    public ProgressCircleNiView(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 获取圆心的x坐标
        int width = getWidth() / 2;
        // 圆心的y坐标
        int height = getHeight() / 2;
        int radius = Math.min(height, width);

        // 内圆
        Paint mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.gray262626));
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        // The square's side comes from the height alone: with a height of 300 and marging 45,
        // radiu is 105 and the square spans 45 to 255.
        int radiu = (getHeight() - marging * 2) / 2;
        RectF rect = new RectF(marging, marging, marging + radiu * 2.0f, marging + radiu * 2.0f);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);// 设置画笔的锯齿效果
        mPaint.setStrokeWidth(DEFAULT_BORDER_WIDTH);
        // Gray track from 30 degrees back to -30 degrees, a 60-degree span centered on the
        // rightward x axis.
        canvas.drawArc(rect, startAngle + startAngleNom, -60, false, mPaint);

        Paint mPaintInside = new Paint();
        mPaintInside.setStrokeCap(Paint.Cap.SQUARE);
        mPaintInside.setStyle(Paint.Style.STROKE);
        mPaintInside.setAntiAlias(true);// 设置画笔的锯齿效果
        mPaintInside.setStrokeWidth(DEFAULT_BORDER_WIDTH);

        LinearGradient shader = new LinearGradient(0, 0, getWidth(), getWidth(),
                getResources().getColor(R.color.colornavi1),
                getResources().getColor(R.color.colornavi2),
                Shader.TileMode.MIRROR);
        positions[0] =
                Float.parseFloat(df.format(position_line[0] / maxCount));
        positions[1] =
                Float.parseFloat(df.format(position_line[1] / maxCount));
        mPaintInside.setShader(new SweepGradient(rect.centerX(), rect.centerY(), colors, null));

        // Starts at the same 30 degrees as the track; positive sweeps run clockwise on Android's
        // canvas.
        canvas.drawArc(rect, startAngle + startAngleNom, currentAngle, false, mPaintInside);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                measure(widthMeasureSpec, true),
                measure(heightMeasureSpec, false));
    }

    /**
     * Exact and at-most specs return the offered size; an unspecified spec gets the smaller of 300
     * and the offered size, falling back to 300 when that is 0.
     */
    private int measure(int origin, boolean isWidth) {
        int result;
        int mode = MeasureSpec.getMode(origin);
        int val = MeasureSpec.getSize(origin);
        if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST) {
            result = val;
        } else {
            result = DEFAULT_MIN_WIDTH;
            result = Math.min(result, val);
            if (result == 0) {
                result = DEFAULT_MIN_WIDTH;
            }
        }
        return result;
    }

    /**
     * Rounds half away from zero: 5 dip at density 2.75 gives 13.75 + 0.5, truncated to 14.
     */
    private int dipToPx(float dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dip * density + (dip >= 0 ? 1 : -1) * 0.5f);
    }

    public void setCurrentCount(float currentCounts) {
        // Rounds to one decimal, so 23 of 50 gives 0.46, formatted as 0.5, for a 30-degree target;
        // the ratio is not clamped, so 75 gives 1.5 and 90 degrees.
        float ratio = Float.parseFloat(df.format(currentCounts / maxCount));
        if (ratio > 1) {
        } else if (ratio == 1) {
        }
        PANG_NUMBER = currentCounts + "";
        // Animating from the current angle lets a new count continue from wherever the arc is,
        // even mid-animation.
        lastAngle = currentAngle;
        setAnimation(lastAngle, ratio * 60, aniSpeed);
    }

    /**
     * 为进度设置动画
     * @param last 起始值
     * @param current 目标值
     * @param length 动画时长（毫秒）
     */
    private void setAnimation(float last, float current, int length) {
        progressAnimator = ValueAnimator.ofFloat(last, current);
        Log.e("last=====", last + "");
        Log.e("current=====", current + "");
        progressAnimator.setDuration(length);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the interpolated angle and requests a redraw, so the next
                // onDraw paints that sweep.
                currentAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        progressAnimator.start();
    }
}
