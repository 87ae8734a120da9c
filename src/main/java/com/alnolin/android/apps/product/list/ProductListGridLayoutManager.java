package com.alnolin.android.apps.product.list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager for the product list that turns off predictive item animations.
 */
public class ProductListGridLayoutManager extends GridLayoutManager {
    /**
     * Used when the layout manager is declared in XML.
     */
    public ProductListGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * @param context           Current context, will be used to access resources.
     * @param spanCount         The number of columns in the grid
     */
    public ProductListGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * @param context           Current context, will be used to access resources.
     * @param spanCount         The number of columns or rows in the grid
     * @param orientation       Layout orientation. Should be {@link #HORIZONTAL} or {@link
     *                          #VERTICAL}.
     * @param reverseLayout     When set to true, layouts from end to start.
     */
    public ProductListGridLayoutManager(Context context, int spanCount, int orientation,
                                        boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Returning false makes RecyclerView skip the pre-layout pass for predictive animations, so
     * added or removed items do not animate from their computed off-screen positions.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
