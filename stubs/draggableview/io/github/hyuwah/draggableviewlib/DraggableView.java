// Stand-in for the hyuwah draggable view library (not served by any registry here): lets a view be dragged in its parent; a tap stays a click, and STICKY_X snaps it to the nearer side edge.
package io.github.hyuwah.draggableviewlib;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class DraggableView<T extends View> {

    public enum Mode {
        /**
         * Only STICKY_X is defined; the library also offers NON_STICKY, STICKY_Y and STICKY_XY.
         */
        STICKY_X
    }

    private final T view;
    private final Mode mode;
    private float dX, dY, downX, downY;
    private boolean dragging;

    DraggableView(T view, Mode mode) {
        this.view = view;
        this.mode = mode;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void attach() {
        int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    dX = v.getX() - event.getRawX();
                    dY = v.getY() - event.getRawY();
                    downX = event.getRawX();
                    downY = event.getRawY();
                    dragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && Math.hypot(event.getRawX() - downX, event.getRawY() - downY) < slop) {
                        return false;
                    }
                    if (!dragging) {
                        dragging = true;
                        v.setPressed(false);
                        v.cancelLongPress();
                    }
                    View parent = (View) v.getParent();
                    v.setX(Math.max(0, Math.min(parent.getWidth() - v.getWidth(), event.getRawX() + dX)));
                    v.setY(Math.max(0, Math.min(parent.getHeight() - v.getHeight(), event.getRawY() + dY)));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (!dragging) {
                        return false;
                    }
                    if (mode == Mode.STICKY_X) {
                        int parentWidth = ((View) v.getParent()).getWidth();
                        v.animate().x(v.getX() + v.getWidth() / 2f < parentWidth / 2f ? 0 : parentWidth - v.getWidth()).start();
                    }
                    return true;
            }
            return false;
        });
    }

    public static class Builder<T extends View> {
        private final T view;
        private Mode mode;

        public Builder(T view) {
            this.view = view;
        }

        public Builder<T> setStickyMode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public DraggableView<T> build() {
            DraggableView<T> draggableView = new DraggableView<>(view, mode);
            draggableView.attach();
            return draggableView;
        }
    }
}
