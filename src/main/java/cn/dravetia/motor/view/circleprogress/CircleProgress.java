/*
 * Draws a gauge: a grey 270-degree track starting at 135 degrees, a colored arc over it whose
 * sweep follows a value clamped to 0 to 65, and the value's integer part in the center. setValue
 * stores the clamped value and requests a redraw. onDraw recomputes the square bounds from the
 * current size on every pass and reuses the two paints.
 */
package cn.dravetia.motor.view.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆弧进度条,中间显示当前值 (速度 0~65)
 */
public class CircleProgress extends View {

    // 最大值
    private static final float MAX_VALUE = 65;
    // 起始角度与扫过的角度
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;

    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mArcWidth;

    private float mValue = 0;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mArcWidth = 8 * density;
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setStrokeWidth(mArcWidth);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.parseColor("#262626"));
        mTextPaint.setTextSize(30 * density);
    }

    public void setValue(float value) {
        // Clamping keeps the sweep within the track, e.g. 80 becomes 65 and -3 becomes 0.
        mValue = Math.max(0, Math.min(value, MAX_VALUE));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The side is the shorter dimension minus the stroke width, so the half of the stroke
        // outside the path stays inside the view; at 200x300 px with 16 px stroke this gives a 184
        // px square with left 8 and top 58.
        float size = Math.min(getWidth(), getHeight()) - mArcWidth;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        mRect.set(left, top, left + size, top + size);

        // 底部圆弧
        mArcPaint.setColor(Color.parseColor("#F0F0F0"));
        canvas.drawArc(mRect, START_ANGLE, SWEEP_ANGLE, false, mArcPaint);
        // 进度圆弧
        mArcPaint.setColor(Color.parseColor("#008675"));
        // Sweep is 270 times value over 65, so 32.5 fills 135 degrees, half the track.
        canvas.drawArc(mRect, START_ANGLE, SWEEP_ANGLE * mValue / MAX_VALUE, false, mArcPaint);
        // 当前值
        float baseline = mRect.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        // The cast truncates, so 12.9 shows as 12.
        canvas.drawText(String.valueOf((int) mValue), mRect.centerX(), baseline, mTextPaint);
    }
}
