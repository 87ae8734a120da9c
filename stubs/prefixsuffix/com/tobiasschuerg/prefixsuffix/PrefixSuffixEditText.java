// Stand-in for the tobiasschuerg prefix/suffix EditText (not served by any registry here): an EditText that draws the layout's prefix before its text and suffix after it.
package com.tobiasschuerg.prefixsuffix;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PrefixSuffixEditText extends AppCompatEditText {
    private String prefix = "", suffix = "";
    private final int textStart;

    public PrefixSuffixEditText(Context context) {
        this(context, null);
    }

    public PrefixSuffixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if (name.equals("prefix") || name.equals("suffix")) {
                int res = attrs.getAttributeResourceValue(i, 0);
                String value = res != 0 ? context.getString(res) : attrs.getAttributeValue(i);
                if (name.equals("prefix")) {
                    prefix = value;
                } else {
                    suffix = value;
                }
            }
        }
        // Prefix and suffix come only from the layout here, while the library also lets code set
        // them.
        textStart = getPaddingLeft();
        setPadding(textStart + (int) getPaint().measureText(prefix), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getPaint().setColor(getCurrentTextColor());
        float y = getLineBounds(0, null);
        canvas.drawText(prefix, textStart + getScrollX(), y, getPaint());
        String text = getText() == null ? "" : getText().toString();
        canvas.drawText(suffix, getPaddingLeft() + getPaint().measureText(text), y, getPaint());
    }
}
