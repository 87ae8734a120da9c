/*
 * Lets a RecyclerView row be swiped left part way to uncover tappable buttons painted beneath it.
 * The constructor installs a touch listener on the list and calls attachSwipe, which registers
 * this callback and stores the ItemTouchHelper on the CartActivity2. During a drag onChildDraw
 * builds or reuses the row's buttons from buttonsBuffer, shrinks the translation and paints them.
 * onSwiped keeps the row open as swipedPos, makes its buttons the tap targets and rebinds rows
 * queued in recoverQueue. A tap within the open row goes to the button under it, and a touch
 * outside that row's band closes it.
 */
package com.alnolin.android.cart;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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

public abstract class NewSwipeHelper2 extends ItemTouchHelper.SimpleCallback {
    /**
     * Button width in dp; converted with AppUtils dpToPx at each use.
     */
    public static final int BUTTON_WIDTH = 120;

    public RecyclerView recyclerView;
    /**
     * Tap targets of the open row; onSwiped swaps in the cached list for that row or clears this
     * one.
     */
    public List<UnderlayButton> buttons;
    public GestureDetector gestureDetector;
    /**
     * Position of the open row, negative when no row is open, which disables the touch listener.
     */
    public int swipedPos = -1;
    /**
     * Share of the row width needed to complete a swipe; one half until onSwiped sizes it to the
     * buttons.
     */
    public float swipeThreshold = 0.5f;
    /**
     * Per-position button lists created during drawing, so the subclass is asked once per position
     * until onSwiped empties the map.
     */
    public Map<Integer, List<UnderlayButton>> buttonsBuffer;
    /**
     * Rows waiting to be rebound so they return to rest; emptied by recoverSwipedItem.
     */
    public Queue<Integer> recoverQueue;
    public CartActivity2 activity;
    public GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        // Coordinates here are relative to the list, matching clickRegion, and the loop stops at
        // the first button that takes the tap.
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            try{
                for (UnderlayButton button : buttons)
                    if (button.onClick(e.getX(), e.getY()))
                        break;
            }catch (Exception ex){
                ex.printStackTrace();
            }
            return true;
        }
    };

    public View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try{
                // Nothing to do while no row is open.
                if (swipedPos < 0) return false;
                // Screen coordinates, the same frame getGlobalVisibleRect uses.
                Point point = new Point((int) event.getRawX(), (int) event.getRawY());

                RecyclerView.ViewHolder swipedViewHolder = recyclerView.findViewHolderForAdapterPosition(swipedPos);
                // An open row scrolled out of view has no holder, and the event is then ignored.
                if (swipedViewHolder == null) return false;

                View swipedItem = swipedViewHolder.itemView;
                Rect rect = new Rect();
                swipedItem.getGlobalVisibleRect(rect);

                // Down, up and move events are handled, judged only by height: inside the row's
                // vertical band they go to the detector, outside it the row is closed.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (rect.top < point.y && rect.bottom > point.y)
                        gestureDetector.onTouchEvent(event);
                    else {
                        recoverQueue.add(swipedPos);
                        swipedPos = -1;
                        recoverSwipedItem();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // Always false, so the list and ItemTouchHelper still see every event.
            return false;
        }
    };

    public NewSwipeHelper2(CartActivity2 activity, RecyclerView recyclerView) {
        // Drag is disabled and only left swipes are allowed.
        super(0, ItemTouchHelper.LEFT);
        try{
            this.recyclerView = recyclerView;
            this.buttons = new ArrayList<>();
            this.gestureDetector = new GestureDetector(activity, gestureListener);
            this.recyclerView.setOnTouchListener(onTouchListener);
            this.buttonsBuffer = new HashMap<>();
            // Queue that ignores positions it already holds
            this.recoverQueue = new LinkedList<Integer>(){
                @Override
                public boolean add(Integer element) {
                    if (contains(element))
                        return false;
                    else
                        return super.add(element);
                }
            };
            this.activity = activity;
            // Placed after activity and recyclerView are assigned, because attachSwipe uses both.
            attachSwipe();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Empties the queue, calling notifyItemChanged for each non-negative position so the row
     * redraws untranslated; a queued -1 is skipped.
     */
    private synchronized void recoverSwipedItem() {
        try{
            while (!recoverQueue.isEmpty()) {
                int pos = recoverQueue.poll();
                String log = "recoverSwipedItem: " + pos;
                if (pos > -1) {
                    recyclerView.getAdapter().notifyItemChanged(pos);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the ItemTouchHelper for this callback, stores it on the activity and binds it to the
     * list.
     */
    public void attachSwipe(){
        try{
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(this);
            activity.itemTouchHelper = itemTouchHelper;
            itemTouchHelper.attachToRecyclerView(recyclerView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Gives every button an equal share of the translation, stepping left from the right edge.
     * With tx = -240 and two buttons, dx is 120, so the lefts passed are right - 120 and right -
     * 240.
     */
    private void drawButtons(Canvas c, View itemView, List<UnderlayButton> buttons, int itemPos, float tx) {
        try{
            float right = itemView.getRight();
            float dx = -1 * tx / (float) buttons.size();
            for (UnderlayButton button : buttons) {
                right -= dx;
                button.onDraw(c, itemView, (int) right, itemPos);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return swipeThreshold;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        return defaultValue * 0.1f;
    }

    @Override
    public float getSwipeVelocityThreshold(float defaultValue) {
        return defaultValue * 5;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * Called when a left swipe passes the threshold; the row stays translated and becomes the open
     * row.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        try{
            int pos = viewHolder.getAdapterPosition();

            // Queues a previously open row for return; duplicates are refused by the queue.
            if (swipedPos != pos)
                recoverQueue.add(swipedPos);

            swipedPos = pos;

            // Uses the buttons drawn for this row, or empties the tap list when none were cached.
            if (buttonsBuffer.containsKey(swipedPos))
                buttons = buttonsBuffer.get(swipedPos);
            else
                buttons.clear();

            // Clears the cache so later swipes rebuild buttons; zero buttons make the threshold
            // below 0.
            buttonsBuffer.clear();
            // Two buttons and a dpToPx(120) of 360 on a 1080 px row give a threshold of 1/3.
            swipeThreshold = 0.5f * buttons.size() * AppUtils.getInstance().dpToPx(activity, BUTTON_WIDTH) / viewHolder.itemView.getWidth();
            // Returns the row queued above to rest.
            recoverSwipedItem();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Paints buttons beneath a row swiped left and passes super a shortened offset.
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float tx, float dy, int actionState, boolean isCurrentlyActive) {
        String log = "onChildDraw: tx:" + tx + " dx:" + tx + " dy:" + dy;
        float translationX = tx;
        try{
            int pos = viewHolder.getAdapterPosition();
            View itemView = viewHolder.itemView;

            // Rows with no adapter position store that value in swipedPos and leave here, skipping
            // super.onChildDraw as well, so they are not moved.
            if (pos < 0) {
                swipedPos = pos;
                return;
            }

            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                if (tx < 0) {
                    List<UnderlayButton> buffer = new ArrayList<>();

                    // A position's buttons are created on its first swipe frame and reused after.
                    if (!buttonsBuffer.containsKey(pos)) {
                        instantiateUnderlayButton(viewHolder, buffer);
                        buttonsBuffer.put(pos, buffer);
                    } else {
                        buffer = buttonsBuffer.get(pos);
                    }
                    // Caps travel at the buttons' combined width when the finger reaches the row's
                    // full width. For a 720 px row, one 240 px button and tx = -360, the row moves
                    // -360 * 240 / 720 = -120; an empty list keeps it at 0.
                    translationX = tx * buffer.size() * (float) AppUtils.getInstance().dpToPx(activity, BUTTON_WIDTH) / itemView.getWidth();
                    drawButtons(c, itemView, buffer, pos, translationX);
                } else if(tx == 0f){
                    swipedPos = -1;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // super moves the row by the adjusted offset.
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dy, actionState, isCurrentlyActive);
    }

    /**
     * Called with the adapter position of the row whose button was tapped.
     */
    public interface UnderlayButtonClickListener {
        void onClick(int pos);
    }

    public static class UnderlayButton {
        public String text;
        public int imageResId;
        public int color;
        public UnderlayButtonClickListener clickListener;
        /**
         * Rectangle from the last draw in list coordinates; while null the button takes no taps.
         */
        public RectF clickRegion;
        public Activity context;
        /**
         * Position stored at the last draw and handed to the listener.
         */
        public int pos;

        public UnderlayButton(Activity context, String text, int imageResId, int color, UnderlayButtonClickListener clickListener) {
            this.context = context;
            this.text = text;
            this.imageResId = imageResId;
            this.color = color;
            this.clickListener = clickListener;
        }

        /**
         * True only if the point is inside clickRegion, once the listener has been called.
         */
        public boolean onClick(float x, float y) {
            try{
                if (clickRegion != null && clickRegion.contains(x, y)) {
                    clickListener.onClick(pos);
                    return true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Draws the background, text and icon under the row and records the drawn area for taps.
         */
        public void onDraw(Canvas c, View itemView, int left, int pos) {
            try{
                int left2;
                int right2;
                Paint p = new Paint();

                // "Hilangkan" occupies the rightmost button slot and ignores the passed left;
                // other labels stretch from left to one slot short of the right edge, growing as
                // the row moves. With right at 720 and 240 px slots, "Hilangkan" covers 480 to
                // 720.
                if (text.equals("Hilangkan")) {
                    left2 = (int) (itemView.getRight() - AppUtils.getInstance().dpToPx(context, BUTTON_WIDTH));
                    right2 = (int) itemView.getRight();
                    p.setColor(color);
                    left = left2;
                } else {
                    left2 = (int) (itemView.getRight() - AppUtils.getInstance().dpToPx(context, BUTTON_WIDTH) * 2);
                    right2 = (int) (itemView.getRight() - AppUtils.getInstance().dpToPx(context, BUTTON_WIDTH));
                    p.setColor(color);
                }
                RectF rect = new RectF(left, itemView.getTop(), right2, itemView.getBottom());
                c.drawRect(rect, p);

                // Text and icon are centered within the slot from left2 to right2 rather than the
                // painted rectangle.
                int width = right2 - left2;
                Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/gotham-regular.otf");
                p.setColor(Color.WHITE);
                p.setTextSize(AppUtils.getInstance().dpToPx(context, 15));
                p.setTypeface(typeFace);
                p.setAntiAlias(true);
                p.setSubpixelText(true);
                Rect r = new Rect();
                final float _y = rect.height(), _x = rect.width();
                p.setTextAlign(Paint.Align.LEFT);
                p.getTextBounds(text, 0, text.length(), r);
                final float _xText = r.width();
                final int _leftText = r.left;
                // Baseline centering the label: half the rectangle height plus half the text
                // height, minus the descent below the baseline.
                final float _yText = (_y / 2f) + (r.height() / 2f) - r.bottom;
                // Shifted 15 dp down for all labels.
                float y = (rect.top) + _yText + AppUtils.getInstance().dpToPx(context, 15);

                // Just two labels receive text and an icon; other labels show only the color.
                if (text.equals("Hilangkan")) {
                    Rect r2 = new Rect();
                    p.getTextBounds(text, 0, text.length(), r2);

                    // Centered horizontally, then lowered another 10 dp.
                    float x = width / 2f - r2.width() / 2f + left2;
                    y = y + AppUtils.getInstance().dpToPx(context, 10);
                    c.drawText(text, x, y, p);

                    Drawable deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_delete_white_48dp);
                    // A 40 dp icon centered horizontally, 70 dp to 30 dp above the baseline.
                    int dr = (int) (left2 + (width / 2f - AppUtils.getInstance().dpToPx(context, 20)));
                    deleteIcon.setBounds(dr, (int) y - AppUtils.getInstance().dpToPx(context, 70), dr + AppUtils.getInstance().dpToPx(context, 40), (int) y - AppUtils.getInstance().dpToPx(context, 30));
                    deleteIcon.draw(c);
                }else if (text.equals("Masukkan ke Kotak P3K")) {
                    Rect r2 = new Rect();
                    // Written as two centered lines, the second 20 dp below the first.
                    p.getTextBounds("Masukkan ke", 0, "Masukkan ke".length(), r2);

                    float x = width / 2f - r2.width() / 2f + left2;
                    c.drawText("Masukkan ke", x, y, p);

                    Rect r3 = new Rect();
                    p.getTextBounds("Kotak P3K", 0, "Kotak P3K".length(), r3);

                    float x2 = width / 2f - r3.width() / 2f + left2;
                    float y2 = y + AppUtils.getInstance().dpToPx(context, 20);
                    c.drawText("Kotak P3K", x2, y2, p);

                    Drawable deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_bookmark_white_48dp);
                    // The 40 dp icon spans 80 dp to 40 dp above the second line.
                    int dr = (int) (left2 + (width / 2f - AppUtils.getInstance().dpToPx(context, 20)));
                    deleteIcon.setBounds(dr, (int) y2 - AppUtils.getInstance().dpToPx(context, 80), dr + AppUtils.getInstance().dpToPx(context, 40), (int) y2 - AppUtils.getInstance().dpToPx(context, 40));
                    deleteIcon.draw(c);
                }
                // Assigned at the end, so a failed draw leaves the prior region and position in
                // place.
                clickRegion = rect;
                this.pos = pos;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Implementations fill the empty list with the buttons for the row in viewHolder; the count
     * drives swipe travel and threshold.
     */
    public abstract void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons);
}
