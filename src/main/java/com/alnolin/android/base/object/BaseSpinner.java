/*
 * Spinner that also reports a reselection. When setSelection is given the position that is already
 * selected, it calls the registered item-selected listener itself after the superclass update,
 * passing the selected view, the position and the item id.
 */
package com.alnolin.android.base.object;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class BaseSpinner extends AppCompatSpinner {

    public BaseSpinner(Context context) {
        super(context);
    }

    public BaseSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelection(int position) {
        // The comparison must be taken before super.setSelection moves the selection, because
        // afterwards a changed selection would compare equal too. For example, if item 2 is
        // selected, setSelection(2) gives true and the listener fires with position 2, while
        // setSelection(3) gives false and the listener is not called here.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (sameSelected && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

    @Override
    public void setSelection(int position, boolean animate) {
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (sameSelected && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
