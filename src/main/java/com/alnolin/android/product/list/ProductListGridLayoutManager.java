/*
 * Passes each constructor straight to GridLayoutManager. The first constructor is the form
 * RecyclerView uses when a layout manager is named in XML.
 */
package com.alnolin.android.product.list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

// Grid layout manager with predictive item animations turned off
public class ProductListGridLayoutManager extends GridLayoutManager {

    public ProductListGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ProductListGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ProductListGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * With false, RecyclerView does not ask this manager for a pre-layout pass, so add, remove and
     * move changes get only simple animations.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
