/*
 * Debounces autocomplete: each performFiltering call drops the pending one and schedules the real
 * filtering on the main thread after autoCompleteDelay ms. Typing "abc" quickly filters only
 * "abc", 750 ms after the last key.
 */
package com.alnolin.android.apps.map.geo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * An autocomplete view that starts filtering only after the text has stayed unchanged for the
 * autocomplete delay, so that typing does not send one search per key.
 */
public class DelayAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    private int autoCompleteDelay = 750;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public DelayAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoCompleteDelay(int autoCompleteDelay) {
        this.autoCompleteDelay = autoCompleteDelay;
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        // A null token clears every callback of this private handler, which only ever holds the
        // pending filter.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> super.performFiltering(text, keyCode), autoCompleteDelay);
    }
}
