/*
 * A Toolbar whose title scrolls as a marquee instead of being cut off. On setTitle it finds the
 * support Toolbar's private title TextView by reflection and sets marquee ellipsizing with an
 * unlimited repeat count. After every title change it marks that view selected, since a marquee
 * scrolls only while its view is selected or focused.
 */
package com.alnolin.android.tools;

import android.content.Context;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.lang.reflect.Field;

public class MarqueeToolbar extends Toolbar {

    TextView title;
    boolean reflected = false;

    public MarqueeToolbar(Context context) {
        super(context);
    }

    public MarqueeToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTitle(CharSequence title) {
        // reflectTitle runs before super.setTitle, so if the private field is still null it
        // returns false and is retried on the next call.
        if(!reflected) {
            reflected = reflectTitle();
        }
        super.setTitle(title);
        selectTitle();
    }

    @Override
    public void setTitle(int resId) {
        if(!reflected) {
            reflected = reflectTitle();
        }
        super.setTitle(resId);
        selectTitle();
    }

    /**
     * Returns true only once the field holds a TextView; a missing field or denied access is
     * logged and gives false. The repeat limit -1 means the marquee repeats without end.
     */
    private boolean reflectTitle() {
        try {
            Field titleF = Toolbar.class.getDeclaredField("mTitleTextView");
            titleF.setAccessible(true);

            title = (TextView) titleF.get(this);

            if(title != null) {
                title.setEllipsize(TruncateAt.MARQUEE);
                title.setMarqueeRepeatLimit(-1);

                return true;
            }
        } catch (NoSuchFieldException | NullPointerException | IllegalAccessException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Selecting the title starts its marquee; this does nothing until reflection has found the
     * title.
     */
    public void selectTitle(){
        if(title != null) {
            title.setSelected(true);
        }
    }
}
