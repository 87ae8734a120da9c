/*
 * A RecyclerView that keeps the Canvas from its latest draw pass so other code can read it through
 * getCanvas once drawing has happened.
 */
package com.alnolin.android.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CanvasRecyclerView extends RecyclerView {

    /**
     * Null until onDraw first runs; after that it holds the canvas from the most recent onDraw
     * call.
     */
    private Canvas mCanvas = null;

    public CanvasRecyclerView(Context context) {
        super(context);
    }

    public CanvasRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw (Canvas canvas) {
        // Stored before the parent draws, so the reference is already current while super.onDraw
        // runs.
        mCanvas = canvas;
        super.onDraw(canvas);
    }

    public Canvas getCanvas() {
        return mCanvas;
    }
}
