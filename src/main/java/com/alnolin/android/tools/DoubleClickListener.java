package com.alnolin.android.tools;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Tells a double tap from a single one: a second click within DOUBLE_CLICK_TIME_DELTA ms gives
 * onDoubleClick, otherwise onSingleClick runs once that time has passed.
 */
public abstract class DoubleClickListener implements View.OnClickListener {
    private static final long DOUBLE_CLICK_TIME_DELTA = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable singleClick = this::onSingleClick;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long clickTime = System.currentTimeMillis();
        if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA) {
            handler.removeCallbacks(singleClick);
            lastClickTime = 0;
            onDoubleClick();
        } else {
            lastClickTime = clickTime;
            handler.postDelayed(singleClick, DOUBLE_CLICK_TIME_DELTA);
        }
    }

    public abstract void onSingleClick();

    public abstract void onDoubleClick();
}
