/*
 * A NestedScrollView that reports when scrolling starts and when it stops. The first scroll change
 * while idle records the position, sets state to 1 and fires onScrollStarted. A runnable then
 * polls getScrollY every 100 ms; when two readings in a row match, it resets to idle and fires
 * onScrollStopped.
 */
package com.alnolin.android.tools;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class NestedScrollViewWithListener extends NestedScrollView {
    private int state = 0;
    private boolean isChecking = false;
    private int time = 100;
    private int initialPosition;
    /**
     * Bound to the looper of the thread that builds the view, normally the main thread, so the
     * polling runnable runs there too.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // With no listener, or when already idle, polling simply ends.
            if(onScrollListener != null && state != 0) {
                int newPosition = getScrollY();

                // E.g. readings of 300 and 300 taken 100 ms apart mean scrolling has ended; 300
                // then 420 stores 420 and checks again.
                if(initialPosition - newPosition == 0){
                    isChecking = false;
                    state = 0;
                    handler.removeCallbacks(runnable);
                    onScrollListener.onScrollStopped();
                    return;
                }

                initialPosition = newPosition;
                handler.postDelayed(runnable, time);
            }
        }
    };
    private OnScrollListener onScrollListener;

    public NestedScrollViewWithListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // isChecking and state change together, so only the first change of a scroll starts a
        // polling cycle; later changes are left to the runnable.
        if (isChecking == false && state != 1) {
            isChecking = true;
            state = 1;
            initialPosition = getScrollY();
            handler.postDelayed(runnable, time);
            if (onScrollListener != null) {
                onScrollListener.onScrollStarted();
            }
        }
    }

    public void setOnScrollListener(final OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        public void onScrollStarted();
        public void onScrollStopped();
    }
}
