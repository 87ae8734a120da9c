/*
 * A view that plays an animated GIF through android.graphics.Movie. On each draw it picks the
 * frame from the elapsed uptime, then asks to be redrawn straight away. A GIF must be loaded from
 * a raw resource or an asset first; until then onDraw draws nothing.
 */
package com.alnolin.android.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;

public class GIFView extends View {

    Movie movie;
    long moviestart;
    int typeCanvas = 0;

    public GIFView(Context context) throws IOException {
        super(context);
    }

    public GIFView(Context context, AttributeSet attrs) throws IOException {
        super(context, attrs);
    }

    public GIFView(Context context, AttributeSet attrs, int defStyleAttr) throws IOException {
        super(context, attrs, defStyleAttr);
    }

    public void loadGIFResource(Context context, int resourceId, int type) {
        // Uses a software layer because Movie cannot draw onto a hardware-accelerated canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        movie = Movie.decodeStream(context.getResources().openRawResource(resourceId));
        typeCanvas = type;
    }

    public void loadGIFAsset(Context context, String assetName) {
        // If the asset cannot be opened, the stack trace is printed and movie keeps its previous
        // value.
        try {
            movie = Movie.decodeStream(context.getResources().getAssets().open(assetName));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override protected void onDraw(Canvas cv) {

        super.onDraw(cv);
        if(movie == null){
            return;
        }

        long now = SystemClock.uptimeMillis();

        // The first frame drawn records the start time that later frames are measured from.
        if(moviestart == 0) {
            moviestart = now;
        }

        int duration = movie.duration();
        // This gives the position within one loop. For example, a duration of 1000 ms with 2500 ms
        // elapsed shows the frame at 500 ms. A duration of 0 stays at time 0, which avoids a
        // modulo by zero.
        int relTime = duration > 0 ? (int)((now - moviestart) % duration) : 0;
        movie.setTime(relTime);

        // x and y centre the unscaled movie in the view; the scale below is then applied around
        // the view's centre.
        int x = (getWidth() - movie.width()) / 2;
        int y = (getHeight() - movie.height()) / 2;
        // Scale around the view centre, leaving a small margin around the movie
        cv.scale(getWidth() / (float) (movie.width() * 1.1), getHeight() / (float) (movie.height() * 1.1), (float)getWidth()/2.0f, (float)getHeight()/2.0f);
        // Draw the current view of movie.
        movie.draw(cv, x, y);
        // Schedules another draw at once, so the animation keeps running for as long as the view
        // is drawn.
        invalidate();
    }
}
