/*
 * Static, stateless helpers for the payment screens: a SHA-1 hex digest, a typeface loaded from
 * assets, fixed two-decimal money text, and a random number with a given digit count. SHA1 passes
 * its digest bytes through convertToHex. The activities here use generateMoneyFormat for the
 * request amount and nDigitRandomNo for a challenge value.
 */
package com.alnolin.android.apps.transaction.success.doku;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DokuUtil {

    public static String SHA1(String text){

        String sha1="";
        try
        {
            MessageDigest crypt = MessageDigest.getInstance("SHA-1");
            // ISO-8859-1 maps each char to exactly one byte, so text.length() equals the byte
            // count and the whole text is hashed.
            crypt.update(text.getBytes("iso-8859-1"), 0, text.length());
            sha1 = convertToHex(crypt.digest());
        }
        catch(Throwable e)
        {
            // Any failure is swallowed and the method returns the empty string it started with.
            e.printStackTrace();
        }
        return sha1;
    }

    public static void applyFont(Context context, TextView view, String fontName){
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontName);
            view.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String convertToHex(byte[] data){

        StringBuffer buf = new StringBuffer();

        for (int i = 0; i < data.length; i++) {

            // The byte is sign-extended before shifting, so the mask keeps only the high nibble;
            // for example 0xAB gives 0x0A.
            int halfOfByte = (data[i] >>> 4) & 0x0F;

            int twoHalfs = 0;

            // The loop body runs twice, first for the high nibble and then for the low one, so
            // 0x3F appends "3f".
            do {

                if ((0 <= halfOfByte) && (halfOfByte <= 9))

                    buf.append((char) ('0' + halfOfByte));

                else

                    buf.append((char) ('a' + (halfOfByte - 10)));

                halfOfByte = data[i] & 0x0F;

            } while(twoHalfs++ < 1);

        }

        return buf.toString();

    }

    public static String generateMoneyFormat(String amount){
        double amt = Double.parseDouble(amount);
        // The pattern always gives two decimals with a dot and needs no integer digit. For
        // example, 150000.0 becomes "150000.00" and 0.5 becomes ".50".
        DecimalFormat formatter = new DecimalFormat("####.00", DecimalFormatSymbols.getInstance(Locale.US));
        String formattedString = formatter.format(amt);
        formattedString = formattedString.replace(",00",".00");
        return formattedString;
    }

    public static int nDigitRandomNo(int digits){
        int no;
        // For 8 digits, max is 99999999, min is 10000000 and range is 89999999. Because nextInt
        // excludes its bound, the result runs from 10000000 to 99999998.
        int max = (int) (Math.pow(10.0, digits))-1;
        int min = (int) (Math.pow(10.0, digits - 1));
        int range = max - min;

        SecureRandom r = new SecureRandom();
        int x = r.nextInt(range);
        no = x + min;

        return no;
    }
}
