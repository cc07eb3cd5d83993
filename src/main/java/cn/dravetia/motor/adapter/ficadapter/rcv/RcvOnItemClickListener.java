/*
 * Turns single taps on a RecyclerView into OnItemClickListener callbacks. Each touch event the
 * list offers for interception is fed to a GestureDetector whose listener reports only single
 * tap-ups. On a tap, the code finds the child under the touch point and passes that child, its
 * adapter position and its item id to the listener, with a null parent.
 */
package cn.dravetia.motor.adapter.ficadapter.rcv;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 的 item 单击监听,回调与 ListView 的 OnItemClickListener 相同 (parent 为 null)
 */
public class RcvOnItemClickListener implements RecyclerView.OnItemTouchListener {

    private final AdapterView.OnItemClickListener mListener;

    private final GestureDetector mGestureDetector;

    public RcvOnItemClickListener(Context context, AdapterView.OnItemClickListener listener) {
        mListener = listener;
        // Only onSingleTapUp returns true, so the detector's onTouchEvent reports true for the up
        // event that ends a tap, not for scrolls.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
        if (mGestureDetector.onTouchEvent(e)) {
            View childView = view.findChildViewUnder(e.getX(), e.getY());
            if (childView != null && mListener != null) {
                int position = view.getChildAdapterPosition(childView);
                // A child being removed, or whose adapter data has changed, reports NO_POSITION
                // and is skipped.
                if (position != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(null, childView, position, view.getChildItemId(childView));
                }
            }
        }
        // Never intercepts, so children still receive the touch and scrolling keeps working. The
        // click is reported as a side effect.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
