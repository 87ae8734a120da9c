package com.alnolin.android.tools;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import com.alnolin.android.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtils {
    private static StringUtils stringUtils = null;

    public static StringUtils getInstance() {
        if (stringUtils == null)
            stringUtils = new StringUtils();

        return stringUtils;
    }

    /**
     * Counts from 11 to 899 as they are, e.g. "25 Terjual". From 900 up, divided by the bucket's
     * power of 1000 to one decimal, HALF_UP: 1250 gives "1.3 RB+ Terjual", 2500000 gives
     * "2.5 JT+ Terjual". 10 or less gives "".
     */
    public String formatProductSold(int sold) {
        if (sold <= 10)
            return "";
        if (sold < 900)
            return sold + " Terjual";
        if (sold < 900000)
            return divide(sold, 1000) + " RB+ Terjual";
        if (sold < 900000000)
            return divide(sold, 1000000) + " JT+ Terjual";
        return divide(sold, 1000000000) + " M+ Terjual";
    }

    private BigDecimal divide(int value, int divider) {
        return new BigDecimal(value).divide(new BigDecimal(divider), 1, RoundingMode.HALF_UP);
    }

    /**
     * The label of the admin fee row in a transaction summary.
     */
    public int getBiayaAdminLabelRes(String paymentMethod) {
        return R.string.transaction_biaya_admin;
    }

    /**
     * The text in red and struck through, for an old price.
     */
    public SpannableString getRedStrikeText(String text) {
        SpannableString result = new SpannableString(text);
        result.setSpan(new StrikethroughSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.setSpan(new ForegroundColorSpan(Color.RED), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }
}
