/*
 * Draws a 270-degree ring gauge: a gray track, and over it a sweep-gradient arc whose length
 * follows the last count passed to setCurrentCount. setCurrentCount turns the count into a
 * fraction of 50. A ValueAnimator then moves currentAngle toward that fraction of 270 degrees over
 * 100 ms. Each step calls invalidate, so onDraw repaints the arc at the new angle. onMeasure picks
 * the view size, and onDraw takes the ring's radius from the height alone.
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

/**
 * 带渐变色的圆弧进度条
 */
public class ProgressViewNew extends View {

    private final int DEFAULT_LITLE_WIDTH = dipToPx(5);


    private static final int DEFAULT_MIN_WIDTH = 300; // 当布局参数设置为wrap_content时的默认值

    private static final float DEFAULT_BORDER_WIDTH = 80; // 圆弧的宽度

    private ValueAnimator progressAnimator;


    // 起始角度
    private final float startAngleNom = 135;
    private final float textSize = dipToPx(15);
    private final float BIM_textSize = dipToPx(16);
    private final float Number_textSize = dipToPx(30);
    private final int padding = dipToPx(10);
    /**
     * Inset of the ring from the top and left edges, in px. At density 3 textSize is 45 px, so
     * this stays 80, which is more than the 40 px that the 80 px stroke reaches outside its path.
     */
    private final int marging = (int) Math.max(DEFAULT_BORDER_WIDTH, textSize);

    /**
     * Sweep of the colored arc in degrees, from 0 to 270; only the animator writes it.
     */
    private float currentAngle = 0;
    private String PANG_NUMBER = "";
    private final float maxCount = 50; // 当前所占进度的总数

    private final float currentCount = 0; // 当前所占进度数

    // 起始角度
    private final float startAngle = 0;

    /**
     * Start value of the next animation. It is copied from currentAngle, so a new count animates
     * from the arc as it is drawn now.
     */
    private float lastAngle = startAngleNom;
    private final int aniSpeed = 100;

    /**
     * Rounds to one decimal and always uses '.' as the separator, whatever the device locale, so
     * Float.parseFloat can read the formatted text back.
     */
    DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));


    /**
     * The two ends of the sweep gradient, read from color resources in each constructor.
     */
    private final int[] colors;
    private final float[] positions;
    private final double[] position_line;

    public ProgressViewNew(Context context) {
        super(context);
        colors = new int[]{getResources().getColor(R.color.colornavi1), getResources().getColor(R.color.colornavi2)};
        positions = new float[colors.length];
        position_line = new double[]{0, 18.5, 24.0, 28.0, 35.0};
    }


    public ProgressViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        colors = new int[]{getResources().getColor(R.color.colornavi1), getResources().getColor(R.color.colornavi2)};
        positions = new float[colors.length];
        position_line = new double[]{0, 18.5, 24.0, 28.0, 35.0};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int radius = Math.min(getHeight() / 2, getWidth() / 2);
        Paint paintTo = new Paint();
        paintTo.setColor(getResources().getColor(R.color.gray000000));
        paintTo.setStrokeCap(Paint.Cap.SQUARE); // 定义Cap 线头形状
        // Example: a 300 px tall view with marging 80 gives (300 - 160) / 2 = 70, so the box runs
        // from 80 to 220 on both axes, anchored at the top-left whatever the width.
        radius = (getHeight() - marging * 2) / 2;
        RectF cycleRect = new RectF(marging, marging, marging + radius * 2f, marging + radius * 2f);

        // 绘制圆弧
        paintTo.setStyle(Paint.Style.STROKE);
        paintTo.setAntiAlias(true); // 设置画笔为抗锯齿
        paintTo.setStrokeWidth(DEFAULT_BORDER_WIDTH); // 设置画笔粗细、

        // Track: Android measures angles clockwise from three o'clock, so starting at 135 degrees
        // (lower left) and sweeping 270 leaves a 90-degree gap at the bottom.
        canvas.drawArc(cycleRect, startAngleNom, 270, false, paintTo);

        Paint paint = new Paint();
        paint.setStrokeCap(Paint.Cap.SQUARE); // 定义Cap 线头形状
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true); // 设置画笔为抗锯齿
        paint.setStrokeWidth(DEFAULT_BORDER_WIDTH); // 设置画笔粗细、
        // 计算所占总进度的百分比
        // 创建一线性渐变，前两个参数为渐变开始的点坐标，第三、四个参数为渐变结束的点坐标
        // 最后一个参数是平铺方式，这里设置为镜像
        Shader shader = new LinearGradient(0, 0, getWidth(), getWidth(),
                getResources().getColor(R.color.colornavi1),
                getResources().getColor(R.color.colornavi2), Shader.TileMode.MIRROR);
        positions[0] = Float.parseFloat(df.format(position_line[0] / maxCount));
        // With maxCount 50, 18.5 gives 0.37, which the one-decimal format turns into 0.4.
        positions[1] = Float.parseFloat(df.format(position_line[1] / maxCount));

        // With null positions, the two colors spread evenly over the full circle around the ring's
        // center, starting at three o'clock.
        SweepGradient sweepGradient = new SweepGradient(cycleRect.centerX(), cycleRect.centerY(), colors, null);
        paint.setShader(sweepGradient);
        // 绘制圆弧
        canvas.drawArc(cycleRect, startAngleNom, currentAngle, false, paint); // 中间进度环
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measure(widthMeasureSpec, true);
        int height = measure(heightMeasureSpec, false);

        setMeasuredDimension(width, height);
    }

    /**
     * @param origin     参照物
     * @param isWidth    宽或者高
     */
    private int measure(int origin, boolean isWidth) {
        int result;
        int mode = MeasureSpec.getMode(origin);
        int size = MeasureSpec.getSize(origin);
        switch (mode) {
            // EXACTLY and AT_MOST both take the offered size, so wrap_content fills whatever the
            // parent offers.
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                result = size;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                result = Math.min(DEFAULT_MIN_WIDTH, size); // UNSPECIFIED模式下使用提供的值
                // Example: a ScrollView may pass size 0, which makes min(300, 0) zero, so 300 is
                // used instead.
                if (result == 0)
                    result = DEFAULT_MIN_WIDTH; // 当使用wtapcontent并且父布局是scrollview时，取默认值
                break;
        }
        return result;
    }

    /**
     * dip转为PX
     */
    private int dipToPx(float dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: 5 dip at density 2.75 is 13.75 + 0.5, which truncates to 14
        // px.
        return (int) (dip * density + (dip >= 0 ? 1 : -1) * 0.5f);

    }

    /**
     * 设置当前进度
     *
     * @param currentCount   当前进度
     */
    public void setCurrentCount(float currentCount) {
        // Example: 23 gives 0.46, formatted to 0.5, so the target sweep is 135 degrees. The
        // one-decimal rounding moves the arc in 27-degree steps, and only the upper bound is
        // clamped.
        float ratio = Float.parseFloat(df.format(currentCount / maxCount));
        if (ratio > 1) { // 比例最大为1
            ratio = 1;
        }
        // 计算当前应画出的进度
        PANG_NUMBER = currentCount + "";
        lastAngle = currentAngle;
        setAnimation(lastAngle, ratio * 270, aniSpeed);
    }

    private void setAnimation(float last, float current, int length) {
        // Each call builds and starts a new animator. Every frame stores the value and
        // invalidates, so onDraw reads it on the next pass.
        progressAnimator = ValueAnimator.ofFloat(last, current);
        Log.e("last=====", last + "");
        Log.e("current=====", current + "");
        progressAnimator.setDuration(length);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        progressAnimator.start();
    }

}
