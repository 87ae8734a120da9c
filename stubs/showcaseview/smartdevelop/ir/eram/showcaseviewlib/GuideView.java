// Stand-in for the eram showcase view (not served by any registry here): dims the screen, shows a message box under (or over) the target view with a pointer to it, and closes on a tap outside the box.
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType;

public class GuideView extends FrameLayout {
    private final View target;
    private final TextView message;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] targetPos = new int[2], selfPos = new int[2];

    private GuideView(Context context, View target, Spannable content, int textSize) {
        super(context);
        this.target = target;
        setWillNotDraw(false);
        setBackgroundColor(0x99000000);
        message = new TextView(context);
        message.setText(content);
        message.setTextSize(textSize);
        message.setTextColor(Color.BLACK);
        message.setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        message.setPadding(pad, pad, pad, pad);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = params.rightMargin = pad;
        addView(message, params);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(pad / 4f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        target.getLocationInWindow(targetPos);
        getLocationInWindow(selfPos);
        int gap = message.getPaddingTop() * 2;
        int targetTop = targetPos[1] - selfPos[1];
        int below = targetTop + target.getHeight() + gap;
        int y = below + message.getHeight() <= getHeight() ? below : targetTop - gap - message.getHeight();
        message.setX((getWidth() - message.getWidth()) / 2f);
        message.setY(Math.max(0, y));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = targetPos[0] - selfPos[0] + target.getWidth() / 2f;
        float targetTop = targetPos[1] - selfPos[1];
        boolean below = message.getY() > targetTop;
        float from = below ? message.getY() : message.getY() + message.getHeight();
        float to = below ? targetTop + target.getHeight() : targetTop;
        canvas.drawLine(x, from, x, to, paint);
        canvas.drawCircle(x, to, paint.getStrokeWidth() * 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && (event.getY() < message.getY() || event.getY() > message.getY() + message.getHeight()
                || event.getX() < message.getX() || event.getX() > message.getX() + message.getWidth())) {
            ((ViewGroup) getParent()).removeView(this);
        }
        return true;
    }

    public void show() {
        ((ViewGroup) ((Activity) getContext()).getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static class Builder {
        private final Context context;
        private View target;
        private Spannable content;
        private int textSize = 14;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentSpan(Spannable content) {
            this.content = content;
            return this;
        }

        public Builder setTargetView(View target) {
            this.target = target;
            return this;
        }

        public Builder setContentTextSize(int size) {
            textSize = size;
            return this;
        }

        /**
         * Gravity is ignored in this stub, unlike the library, where it sets how the message box
         * is placed against the target.
         */
        public Builder setGravity(Gravity gravity) {
            return this;
        }

        /**
         * Dismiss type is ignored here: a tap outside the box always closes the guide, while the
         * library closes on the touch the type names.
         */
        public Builder setDismissType(DismissType dismissType) {
            return this;
        }

        /**
         * Pointer type is ignored here, which always draws a line ending in a dot, unlike the
         * library.
         */
        public Builder setPointerType(PointerType pointerType) {
            return this;
        }

        public GuideView build() {
            return new GuideView(context, target, content, textSize);
        }
    }
}
