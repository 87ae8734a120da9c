/*
 * Sizes a ViewPager to the height of one chosen page: onMeasure measures the child at
 * currentPagePosition with unbounded height, then fixes the pager's height to that result.
 * reMeasureCurrentPage changes the chosen page and asks for a new layout pass.
 */
package com.alnolin.android.home.beranda;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alnolin.android.tools.DebugUtils;

public class SliderViewPager extends ViewPager {

    public int currentPagePosition = 0;

    public SliderViewPager(Context context) {
        super(context);
    }

    public SliderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        try {
            View child = getChildAt(currentPagePosition);
            if (child != null) {
                // UNSPECIFIED lets the child report its full content height instead of being
                // limited to the pager's height.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = child.getMeasuredHeight();
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
            }
        } catch (Exception e) {
            // On failure the error is logged and the original height spec is passed on unchanged.
            DebugUtils.getInstance().e(e.getMessage());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void reMeasureCurrentPage(int position) {
        currentPagePosition = position;
        // requestLayout runs onMeasure again so that the new page's height takes effect.
        requestLayout();
    }
}
