/*
 * Turns touches on a view into four outcomes: a quick tap, a long press start, its completion once
 * the ring fills, or its cancellation. ACTION_DOWN schedules mStartRunnable after 300 ms; that
 * marks the press started, records the time and starts mProgressRunnable. mProgressRunnable
 * reposts itself about every 16 ms, updating mProgress and redrawing until it reaches 1. ACTION_UP
 * or ACTION_CANCEL then picks the outcome from mStarted and mFinished, and reset stops the ring.
 */
package cn.dravetia.motor.view.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 长按控件:按下一小段时间后开始长按,圆环在长按时长内走满即完成;中途松开为取消,快速点击为单击
 */
public class LongClickView extends View {

    // 按下多久算长按开始 (毫秒)
    private static final long START_DELAY = 300;
    // 圆环走满的时长 (毫秒)
    private static final long HOLD_DURATION = 1500;
    // 圆环刷新间隔 (毫秒)
    private static final long FRAME_DELAY = 16;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mRingWidth;

    // 圆环进度 0~1
    private float mProgress = 0;
    /**
     * mStarted is true from the end of the start delay until reset; mFinished stays true after
     * completion until the next ACTION_DOWN, so the release that follows is ignored.
     */
    private boolean mStarted = false;
    private boolean mFinished = false;
    /**
     * Uptime in milliseconds at the long press start; uptimeMillis does not jump with wall-clock
     * changes.
     */
    private long mStartTime;

    private MyClickListener myClickListener;

    public interface MyClickListener {
        //长按开始
        void longClickStart();

        //长按完成
        void longClickFinish();

        //长按中途松开
        void longClickCancel();

        //单击
        void singleClickFinish();
    }

    public LongClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRingWidth = 3 * getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mRingWidth);
        mPaint.setColor(Color.parseColor("#008675"));
    }

    public void setMyClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    private final Runnable mStartRunnable = new Runnable() {
        @Override
        public void run() {
            mStarted = true;
            mStartTime = SystemClock.uptimeMillis();
            if (myClickListener != null) {
                myClickListener.longClickStart();
            }
            // Posting instead of running directly starts the first progress frame on a later turn
            // of the message loop.
            post(mProgressRunnable);
        }
    };

    //按住期间刷新圆环,走满即长按完成
    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // Progress is elapsed time over 1500 ms, e.g. 750 ms in gives 0.5, drawn as a
            // 180-degree ring.
            mProgress = (float) (SystemClock.uptimeMillis() - mStartTime) / HOLD_DURATION;
            if (mProgress >= 1) {
                // mFinished is set before reset so that the later ACTION_UP breaks out instead of
                // reporting a cancel; reset clears mStarted and stops further frames.
                mFinished = true;
                reset();
                if (myClickListener != null) {
                    myClickListener.longClickFinish();
                }
                return;
            }
            invalidate();
            // Timing comes from the clock, not from frame counts, so a late frame does not slow
            // the ring down.
            postDelayed(this, FRAME_DELAY);
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_MOVE and other actions fall through to return true without effect, so sliding off
        // the view does not end the press.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new press clears both flags; returning true claims the gesture so the matching
                // UP or CANCEL reaches this view.
                mStarted = false;
                mFinished = false;
                postDelayed(mStartRunnable, START_DELAY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Removing the pending start turns a release before 300 ms into a tap with no long
                // press start.
                removeCallbacks(mStartRunnable);
                if (mFinished) {
                    break;
                }
                // Released after the start but before the ring filled: stop the ring and report a
                // cancel.
                if (mStarted) {
                    reset();
                    if (myClickListener != null) {
                        myClickListener.longClickCancel();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (myClickListener != null) {
                        myClickListener.singleClickFinish();
                    }
                }
                break;
        }
        return true;
    }

    private void reset() {
        removeCallbacks(mProgressRunnable);
        mStarted = false;
        mProgress = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending runnables are dropped on detach, so neither fires to the listener after the view
        // leaves its window.
        removeCallbacks(mStartRunnable);
        removeCallbacks(mProgressRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn while idle or right after reset, because both leave progress at 0.
        if (mProgress <= 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight()) - mRingWidth;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        mRect.set(left, top, left + size, top + size);
        // The ring starts at -90 degrees, the 12 o'clock position, and sweeps clockwise 360 times
        // the progress inside a square inset by the stroke width.
        canvas.drawArc(mRect, -90, 360 * mProgress, false, mPaint);
    }
}
