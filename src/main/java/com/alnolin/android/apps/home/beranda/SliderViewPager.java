/*
 * A ViewPager whose height follows one child page instead of the parent's height spec. The caller
 * picks that child with reMeasureCurrentPage, which stores the index and requests layout. If
 * measuring fails, the error is logged and the original spec is used.
 */
package com.alnolin.android.apps.home.beranda;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alnolin.android.tools.DebugUtils;

public class SliderViewPager extends ViewPager {
    /**
     * Used as an index into the pager's child views.
     */
    private int currentPagePosition = 0;

    public SliderViewPager(Context context) {
        super(context);
    }

    public SliderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            View view = getChildAt(currentPagePosition);

            if (view != null) {
                // An UNSPECIFIED height lets the child report its natural height. An EXACTLY spec
                // then fixes the pager to it: a child measuring 240 px makes the pager 240 px
                // tall.
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = view.getMeasuredHeight();

                heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
            }
        } catch (Exception e) {
            DebugUtils.getInstance().e(e.getMessage());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * requestLayout triggers onMeasure again so the new index takes effect.
     */
    public void reMeasureCurrentPage(int position) {
        currentPagePosition = position;
        requestLayout();
    }
}
