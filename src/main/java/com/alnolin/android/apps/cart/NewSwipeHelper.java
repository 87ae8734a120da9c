/*
 * Lets rows of a RecyclerView be swiped left only, revealing underlay buttons that a subclass
 * supplies through instantiateUnderlayButton. onChildDraw builds and caches each row's buttons,
 * scales the swipe offset so the row stops at the buttons' total width, and paints them. onSwiped
 * makes the swiped row's buttons the active set and queues any earlier open row to be redrawn
 * closed. A touch listener on the RecyclerView sends touches inside the open row's height to a
 * GestureDetector, whose single-tap handler tests each active button's click region; touches
 * elsewhere close the row. swipedPos, buttons, buttonsBuffer and recoverQueue are shared by these
 * paths on the UI thread.
 */
package com.alnolin.android.apps.cart;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.tools.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * Left swipe on a cart item reveals the underlay buttons on its right side.
 */
public abstract class NewSwipeHelper extends ItemTouchHelper.SimpleCallback {

    /**
     * Width of one button in dp; every use converts it to pixels with dpToPx.
     */
    private static final int BUTTON_WIDTH = 120;
    private RecyclerView recyclerView;
    private List<UnderlayButton> buttons;
    private GestureDetector gestureDetector;
    /**
     * Adapter position of the row left open by the last swipe, -1 when none; the touch listener
     * ignores events while it is negative.
     */
    private int swipedPos = -1;
    /**
     * Returned by getSwipeThreshold; recomputed in onSwiped from the button count.
     */
    private float swipeThreshold = 0.5f;
    /**
     * Buttons built during drawing, keyed by adapter position, so instantiateUnderlayButton runs
     * once per position until onSwiped clears the map.
     */
    private Map<Integer, List<UnderlayButton>> buttonsBuffer;
    /**
     * Positions whose rows must be redrawn at rest; drained by recoverSwipedItem.
     */
    private Queue<Integer> recoverQueue;
    CartActivity activity;

    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            try {
                for (UnderlayButton button : buttons) {
                    if (button.onClick(e.getX(), e.getY()))
                        break;
                }
            } catch (Exception ec) {
                ec.printStackTrace();
            }
            return true;
        }
    };

    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent e) {
            try {
                if (swipedPos < 0) return false;
                // Raw screen coordinates, to match getGlobalVisibleRect, which is also in screen
                // space.
                Point point = new Point((int) e.getRawX(), (int) e.getRawY());
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(swipedPos);
                if (viewHolder == null) return false;
                View swipedItem = viewHolder.itemView;
                Rect rect = new Rect();
                swipedItem.getGlobalVisibleRect(rect);
                if (e.getAction() == MotionEvent.ACTION_DOWN
                        || e.getAction() == MotionEvent.ACTION_UP
                        || e.getAction() == MotionEvent.ACTION_MOVE) {
                    // Only the vertical band is checked: a touch within the open row's height goes
                    // to the detector, anything above or below closes the row.
                    if (rect.top < point.y && rect.bottom > point.y)
                        gestureDetector.onTouchEvent(e);
                    else {
                        // Queued before swipedPos is reset, so the row being closed is the one
                        // redrawn.
                        recoverQueue.add(swipedPos);
                        swipedPos = -1;
                        recoverSwipedItem();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return false;
        }
    };

    public NewSwipeHelper(CartActivity context, RecyclerView recyclerView) {
        // No drag directions and only LEFT as swipe direction, so rows can neither be dragged nor
        // swiped right.
        super(0, ItemTouchHelper.LEFT);
        try {
            this.recyclerView = recyclerView;
            this.buttons = new ArrayList<>();
            this.gestureDetector = new GestureDetector(context, gestureListener);
            this.recyclerView.setOnTouchListener(onTouchListener);
            buttonsBuffer = new HashMap<>();
            // a position is queued for recovery at most once
            recoverQueue = new LinkedList<Integer>() {
                @Override
                public boolean add(Integer o) {
                    if (contains(o))
                        return false;
                    else
                        return super.add(o);
                }
            };
            this.activity = context;
            // Must run after activity is set, because attachSwipe stores the new ItemTouchHelper
            // on it.
            this.attachSwipe();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Moves are never accepted.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        try {
            // If a different row was open it is queued for redraw; when swipedPos is -1 the queued
            // -1 is skipped by recoverSwipedItem.
            int pos = viewHolder.getAdapterPosition();
            if (swipedPos != pos)
                recoverQueue.add(swipedPos);
            swipedPos = pos;
            // The cached list for this position becomes the active set; clearing the map
            // afterwards leaves that list in buttons while later draws rebuild fresh lists.
            if (buttonsBuffer.containsKey(swipedPos))
                buttons = buttonsBuffer.get(swipedPos);
            else
                buttons.clear();
            buttonsBuffer.clear();
            // The library reads this as a fraction of item width: half the buttons' width over the
            // row's width; with no buttons it is 0.
            swipeThreshold = 0.5f * buttons.size() * AppUtils.getInstance().dpToPx(activity, BUTTON_WIDTH) / viewHolder.itemView.getWidth();
            // Redraws any row queued above, returning it to rest.
            recoverSwipedItem();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return swipeThreshold;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // A tenth of the default escape velocity, so a light fling already counts as a swipe.
        return 0.1f * defaultValue;
    }

    @Override
    public float getSwipeVelocityThreshold(float defaultValue) {
        // Five times the default velocity threshold for accepting a fling.
        return 5.0f * defaultValue;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        Log.e("TEST", "onChildDraw: tx:" + dX + " dx:" + dX + " dy:" + dY);
        try {
            int pos = viewHolder.getAdapterPosition();
            View itemView = viewHolder.itemView;

            // A negative position means the holder is no longer bound; swipedPos takes it and
            // drawing returns early without calling super.
            if (pos < 0) {
                swipedPos = pos;
                return;
            }

            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                if (dX < 0) {
                    List<UnderlayButton> buffer = new ArrayList<>();

                    if (!buttonsBuffer.containsKey(pos)) {
                        instantiateUnderlayButton(viewHolder, buffer);
                        buttonsBuffer.put(pos, buffer);
                    } else {
                        buffer = buttonsBuffer.get(pos);
                    }
                    // Scales the offset so a full swipe stops at the buttons' total width: with
                    // two 360 px buttons on a 1080 px row, dX of -540 becomes -540 × 2 × 360 /
                    // 1080 = -360, and -1080 becomes -720. super receives this scaled value, so
                    // the row moves in step with the buttons.
                    dX = dX * buffer.size() * AppUtils.getInstance().dpToPx(activity, BUTTON_WIDTH) / itemView.getWidth();
                    drawButtons(c, itemView, buffer, pos, dX);
                } else {
                    // In swipe state a zero offset means the row is back at rest, so no row stays
                    // open.
                    if (dX == 0) swipedPos = -1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Each queued position is rebound through notifyItemChanged, which redraws its row at rest;
     * entries of -1 are dropped.
     */
    private synchronized void recoverSwipedItem() {
        Log.e("tes", "recoverSwipedItem: ");
        try {
            while (!recoverQueue.isEmpty()) {
                int pos = recoverQueue.poll();
                Log.e("tes", "recoverSwipedItem: " + pos);
                if (pos > -1) {
                    recyclerView.getAdapter().notifyItemChanged(pos);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void drawButtons(Canvas c, View itemView, List<UnderlayButton> buffer, int pos, float dX) {
        try {
            float right = itemView.getRight();
            // Each button gets an equal share of the revealed width, stepping leftward from the
            // row's right edge: dX -360 with two buttons gives right edges R-180 and R-360.
            float dButtonWidth = (-1) * dX / buffer.size();
            for (UnderlayButton button : buffer) {
                right -= dButtonWidth;
                button.onDraw(c, itemView, (int) right, pos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the ItemTouchHelper for this callback, stores it on the activity and attaches it to
     * the RecyclerView.
     */
    public void attachSwipe() {
        try {
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(this);
            activity.itemTouchHelper = itemTouchHelper;
            itemTouchHelper.attachToRecyclerView(recyclerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One button drawn behind a swiped row; onDraw records its rectangle and row position so
     * onClick can hit-test taps and report the row.
     */
    public static class UnderlayButton {
        private int imageResId;
        private Activity context;
        private String text;
        private int color;
        private int pos;
        /**
         * Null until the first draw, so onClick returns false for a button never drawn.
         */
        private RectF clickRegion;
        private UnderlayButtonClickListener clickListener;

        public UnderlayButton(Activity context, String text, int imageResId, int color, UnderlayButtonClickListener clickListener) {
            this.context = context;
            this.text = text;
            this.imageResId = imageResId;
            this.color = color;
            this.clickListener = clickListener;
        }

        /**
         * On a hit the listener gets the position recorded at the last draw.
         */
        public boolean onClick(float x, float y) {
            try {
                if (clickRegion != null && clickRegion.contains(x, y)) {
                    clickListener.onClick(pos);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * The "Hilangkan" label fills the rightmost BUTTON_WIDTH of the row and ignores the passed
         * right; any other label's background spans from the passed right to one BUTTON_WIDTH in
         * from the row's edge, and its text is centered in the slot from pT to pR. With a 1080 px
         * row and 360 px buttons: "Hilangkan" covers 720 to 1080, the other slot 360 to 720.
         */
        public void onDraw(Canvas c, View view, int right, int pos) {
            try {
                Paint p = new Paint();
                int pT;
                int pR;
                if (text.equals("Hilangkan")) {
                    right = view.getRight() - AppUtils.getInstance().dpToPx(context, BUTTON_WIDTH);
                    pR = view.getRight();
                    p.setColor(color);
                    pT = right;
                } else {
                    pT = view.getRight() - AppUtils.getInstance().dpToPx(context, BUTTON_WIDTH) * 2;
                    pR = view.getRight() - AppUtils.getInstance().dpToPx(context, BUTTON_WIDTH);
                    p.setColor(color);
                }
                RectF pathBackground = new RectF(right, view.getTop(), pR, view.getBottom());
                c.drawRect(pathBackground, p);

                // Slot width used to center the text and icon.
                int pText = pR - pT;

                Typeface mFont = Typeface.createFromAsset(context.getAssets(), "fonts/gotham-regular.otf");
                p.setColor(Color.WHITE);
                p.setTextSize(AppUtils.getInstance().dpToPx(context, 15));
                p.setTypeface(mFont);
                p.setAntiAlias(true);
                p.setSubpixelText(true);
                Rect r = new Rect();
                float cHeight = pathBackground.height();
                p.setTextAlign(Paint.Align.LEFT);
                p.getTextBounds(text, 0, text.length(), r);
                float xx;
                // Baseline that centers the text bounds vertically in the row (r.bottom removes
                // the descender), then moved 15 dp lower to leave room for the icon above.
                float yy = cHeight / 2f + r.height() / 2f - r.bottom;
                yy += pathBackground.top;
                yy += AppUtils.getInstance().dpToPx(context, 15);
                if (text.equals("Hilangkan")) {
                    Rect r2 = new Rect();
                    p.getTextBounds(text, 0, text.length(), r2);
                    float halfText = pText / 2f;
                    // Centers the label in its slot; the baseline drops another 10 dp below.
                    xx = halfText - r2.width() / 2f + pT;
                    yy = yy + AppUtils.getInstance().dpToPx(context, 10);
                    c.drawText(text, xx, yy, p);
                    Drawable d = ContextCompat.getDrawable(context, R.drawable.ic_delete_white_48dp);
                    // A 40 dp wide icon centered in the slot, spanning from 70 dp to 30 dp above
                    // the baseline.
                    int iconLeft = (int) (pT + (halfText - AppUtils.getInstance().dpToPx(context, 20)));
                    d.setBounds(iconLeft,
                            (int) yy - AppUtils.getInstance().dpToPx(context, 70),
                            AppUtils.getInstance().dpToPx(context, 40) + iconLeft,
                            (int) yy - AppUtils.getInstance().dpToPx(context, 30));
                    d.draw(c);
                } else if (text.equals("Masukkan ke Kotak P3K")) {
                    Rect r2 = new Rect();
                    p.getTextBounds("Masukkan ke", 0, "Masukkan ke".length(), r2);
                    float halfText = pText / 2f;
                    xx = halfText - r2.width() / 2f + pT;
                    c.drawText("Masukkan ke", xx, yy, p);

                    Rect r3 = new Rect();
                    p.getTextBounds("Kotak P3K", 0, "Kotak P3K".length(), r3);
                    xx = halfText - r3.width() / 2f + pT;
                    yy = yy + AppUtils.getInstance().dpToPx(context, 20);
                    c.drawText("Kotak P3K", xx, yy, p);
                    Drawable d = ContextCompat.getDrawable(context, R.drawable.ic_bookmark_white_48dp);
                    int iconLeft = (int) (pT + (halfText - AppUtils.getInstance().dpToPx(context, 20)));
                    d.setBounds(iconLeft,
                            (int) yy - AppUtils.getInstance().dpToPx(context, 80),
                            AppUtils.getInstance().dpToPx(context, 40) + iconLeft,
                            (int) yy - AppUtils.getInstance().dpToPx(context, 40));
                    d.draw(c);
                }

                // The whole background rectangle is the tap target, in the same coordinates as the
                // drawing.
                clickRegion = pathBackground;
                this.pos = pos;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives the adapter position of the row whose button was tapped.
     */
    public interface UnderlayButtonClickListener {
        void onClick(int pos);
    }

    /**
     * Subclasses fill the given list with buttons for the row; called from onChildDraw when the
     * position has no cached list.
     */
    public abstract void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons);
}
