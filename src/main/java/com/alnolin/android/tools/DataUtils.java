/*
 * A lazily created singleton of helpers that turn date strings into Date objects and back, read
 * Gson JsonObject fields with null checks, compute ages, check strings, trim phone prefixes, wrap
 * text and parse doubles. All date parsing goes through the two-argument getAsDate, and the
 * format-guessing overload and the getDateAsFormat conversions build on it. Every SimpleDateFormat
 * uses the locale from AppUtils. Failed parses and missing fields give null, false or zero rather
 * than an exception.
 */
package com.alnolin.android.tools;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DataUtils {
    private static DataUtils dataUtils = null;

    public static DataUtils getInstance() {
        if(dataUtils == null)
            dataUtils = new DataUtils();

        return dataUtils;
    }

    public Date getAsDate(String strDate) {
        // The patterns are tried in this order and the first one that parses strictly wins, so
        // when a string fits more than one pattern the earlier entry decides. A year-month-day
        // value with no time fails the first pattern for lack of a time and is taken by the
        // second.
        final String[] formattings = new String[] {
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd",
                "dd-MM-yyyy",
                "dd-MM-yyyy HH:mm:ss",
                "dd-MM-yyyy HH:mm",
                "dd MM yyyy",
                "dd MM yyyy HH:mm:ss",
                "dd MMM yyyy HH:mm:ss",
                "dd MMM yyyy HH:mm",
                "dd MM yyyy HH:mm"
        };

        Date formattedDate = null;
        // If no pattern accepts the string, formattedDate stays null and null is returned.
        for(int i=0; i<formattings.length; i++) {
            formattedDate = getAsDate(strDate, formattings[i]);
            if(formattedDate != null)
                break;
        }
        return formattedDate;
    }

    public Date getAsDate(String strDate, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, AppUtils.getInstance().getLocale());
        // Strict parsing rejects out-of-range fields, such as a month of 13, instead of rolling
        // them over. This stops the format search from accepting the wrong pattern.
        dateFormat.setLenient(false);

        try {
            Date date = dateFormat.parse(strDate);
            if (date != null)
                return date;
        } catch (ParseException ex) {}

        return null;
    }

    /**
     * Mengubah str Date dengan format tertentu, ke format baru.
     * */
    public String getDateAsFormat(String strDate, String sourceFormat, String targetFormat) {
        // Returns null when strDate does not match sourceFormat.
        Date mDate = getAsDate(strDate, sourceFormat);

        if(mDate != null)
            return getDateAsFormat(mDate, targetFormat);
        else
            return null;
    }

    /**
     * Mengubah str Date dengan format yang kita belum ketahui, ke format baru.
     * */
    public String getDateAsFormat(String strDate, String format) {
        // Returns null when none of the known patterns matches.
        Date mDate = getAsDate(strDate);

        if(mDate != null)
            return getDateAsFormat(mDate, format);
        else
            return null;
    }

    public String getDateAsFormat(Date date, String format) {
        // date must not be null; both string overloads above check this before calling.
        SimpleDateFormat changeFormat = new SimpleDateFormat(format, AppUtils.getInstance().getLocale());
        return changeFormat.format(date);
    }
    
    public boolean isValid(JsonObject json, String field) {
        // False for a null object, an absent key or an explicit JSON null, so the get calls that
        // follow never see a JsonNull.
        return json != null && json.has(field) && !json.get(field).isJsonNull();
    }

    public boolean isValidString(JsonObject json, String field) {
        // On top of isValid, this also requires that the value, read as a string, is non-empty.
        return isValid(json, field) && json.get(field).getAsString() != null && !json.get(field).getAsString().isEmpty();
    }

    public boolean getAsBool(JsonObject json, String field) {
        // A missing or null field counts as false.
        if(!isValid(json, field))
            return false;
        else
            return json.get(field).getAsBoolean();
    }


    /**
     * Menghitung usia dari tahun, bulan, dan hari lahir yang diberikan sebagai integer.
     * */
    public Integer getAge(int year, int month, int day) {
        Calendar dob = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is January; the time of day stays at the
        // current time.
        dob.set(year, month, day);
        return getAge(dob);
    }

    public Integer getAge(Calendar dob) {
        Calendar today = Calendar.getInstance();

        // Takes the year difference and subtracts one while today's day-of-year is still before
        // the birth day-of-year. For example, born on day 200 and today is day 150 thirty years
        // later: 30 - 1 = 29.
        Integer age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)){
            age--;
        }

        return age;
    }

    public boolean isValidStrings(String... strings) {
        // Any null or empty argument returns false; calling with no arguments returns true.
        for(String string : strings) {
            if(string == null || string.isEmpty())
                return false;
        }

        return true;
    }

    public String getPhoneWithoutPrefix(String str) {
        if(str != null) {
            // Strips a single leading "0", or else a single leading "62". For example, "0812"
            // becomes "812" and "62812" also becomes "812". A null input gives an empty string.
            if(str.startsWith("0")) {
                return str.substring(1);
            } else if(str.startsWith("62")) {
                return str.substring(2);
            } else {
                return str;
            }
        } else {
            return "";
        }
    }
    public static String insertLineBreakEverySixWords(String input) {
        // Leading whitespace makes the first array element an empty string, and that element
        // counts as a word.
        String[] words = input.split("\\s+"); // Pisahkan string menjadi array kata
        StringBuilder result = new StringBuilder();

        for (int i = 0; i < words.length; i++) {
            result.append(words[i]);

            // Setiap 6 kata, tambahkan baris baru
            if ((i + 1) % 6 == 0) {
                result.append("\n");
            } else {
                result.append(" ");
            }
        }

        return result.toString().trim(); // Hapus spasi atau baris baru di akhir string
    }

    public double parseDoubleSafely(final String value) {
        // Null, blank, or the literal text "null" in any case all return 0.
        if (value == null || value.trim().isEmpty() || value.trim().equalsIgnoreCase("null")) {
            return 0D;
        }

        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            // Unparsable text also returns 0, so a failure looks the same as a real zero to the
            // caller.
            return 0D;
        }
    }
}
