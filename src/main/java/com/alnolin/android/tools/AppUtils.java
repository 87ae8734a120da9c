/*
 * A single shared instance gathers helpers used across the app. It formats numbers, prices and
 * dates with one fixed Indonesian locale, and it lazily builds one Gson for server JSON. It also
 * runs the cart edits, screen starts, device measurements and image preparation. The instance
 * holds state that every caller sees: the Gson and the activity last registered as current. The
 * cart methods always write through the activity's database helper first and then call
 * updateCartTotal, so the shown total is recounted only after the stored rows have changed.
 */
package com.alnolin.android.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.text.InputFilter;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.text.HtmlCompat;

import com.alnolin.android.R;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.base.object.SpinnerOption;
import com.alnolin.android.sqlite.SQLiteDatabaseHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * App-wide helpers: number, price and date formatting in the Indonesian locale, the shared Gson,
 * cart steps, screen starts and the screen currently shown.
 */
public class AppUtils {
    /**
     * Created on the first getInstance call and kept for the life of the process, so gson and
     * currentActivity are shared by every caller.
     */
    private static AppUtils appUtils = null;

    public static final int STEP_BUY = 1;
    public static final int MAXIMUM_BUY = 99;
    public static final int MAXIMUM_BUY_BINGKISAN = 10;
    public static final int PRODUCT_LIST_PERPAGE = 20;
    public static final int HISTORY_PEMBELIAN_PERPAGE = 10;
    public static final int RESEP_RESOLUTION = 720;

    public final String TRANSACTION_SUMMARY_STRIKE_TROUGH = "TRANSACTION_SUMMARY_STRIKE_TROUGH";

    /**
     * Every formatter below passes this locale explicitly, so it uses "." for thousands and
     * Indonesian day and month names, whatever the device default is.
     */
    private final Locale locale = new Locale("id", "ID");
    private Gson gson;
    private BaseActivity currentActivity;

    public static AppUtils getInstance() {
        if (appUtils == null)
            appUtils = new AppUtils();

        return appUtils;
    }

    public Locale getLocale() {
        return locale;
    }

    /**
     * Changes the process-wide default locale as well as this activity's resources, so formatting
     * elsewhere that passes no locale also follows Indonesian rules.
     */
    public void setLocale(Activity activity) {
        Locale.setDefault(locale);
        Configuration configuration = activity.getResources().getConfiguration();
        configuration.setLocale(locale);
        activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
    }

    /**
     * Server dates come as "yyyy-MM-dd HH:mm:ss"; a date alone ("yyyy-MM-dd") also parses.
     */
    public Gson gsonFormatter() {
        // Built once on first use; later calls return the same instance, so the date pattern
        // cannot differ between calls.
        if (gson == null)
            gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

        return gson;
    }

    // ---- numbers and prices

    /**
     * Whole number without separators, e.g. 1500.0 gives "1500".
     */
    public String standardNumberFormat(double value) {
        return standardNumberFormat(value, false);
    }

    /**
     * With separators, 1500000 gives "1.500.000".
     */
    public String standardNumberFormat(double value, boolean withSeparator) {
        // The "%.0f" conversion rounds half up, so 1500.5 gives "1501" and 1500.4 gives "1500". A
        // negative value keeps its sign, so -5000 with separators gives "-5.000".
        return String.format(locale, withSeparator ? "%,.0f" : "%.0f", value);
    }

    /**
     * 15000 gives "Rp 15.000".
     */
    public String currencyFormat(double value) {
        return "Rp " + standardNumberFormat(value, true);
    }

    /**
     * The shorter overloads fill every missing flag with false and fall through to the
     * four-argument version.
     */
    public String summaryDoubleToString(double value) {
        return summaryDoubleToString(value, false);
    }

    public String summaryDoubleToString(double value, boolean isMinus) {
        return summaryDoubleToString(value, isMinus, false, false);
    }

    public String summaryDoubleToString(double value, boolean isMinus, boolean showZero) {
        return summaryDoubleToString(value, isMinus, showZero, false);
    }

    /**
     * A summary amount. Zero gives "" (the row is left out) unless showZero, or "Gratis" with
     * zeroToGratis. A minus amount, e.g. a discount of 5000, gives "- Rp 5.000".
     */
    public String summaryDoubleToString(double value, boolean isMinus, boolean showZero, boolean zeroToGratis) {
        // The test is an exact match on 0.0, so a tiny leftover such as 0.0001 still prints as "Rp
        // 0".
        if (value == 0) {
            // zeroToGratis is checked before showZero, so with both set a zero still gives
            // "Gratis".
            if (zeroToGratis)
                return "Gratis";
            if (!showZero)
                return "";
        }

        // isMinus only adds the "- " prefix and does not negate the value, so callers pass the
        // amount as a positive number. Passing -5000 with isMinus would print both signs.
        return (isMinus ? "- " : "") + currencyFormat(value);
    }

    public double mod(double value, double divider) {
        // Java's remainder on doubles keeps the sign of value, so mod(-7, 3) gives -1.0 rather
        // than 2.0.
        return value % divider;
    }

    // ---- dates

    public String getCurrentDateTime(String format) {
        // format is a SimpleDateFormat pattern, and the month and day names in it come out in
        // Indonesian.
        return new SimpleDateFormat(format, locale).format(new Date());
    }

    /**
     * "5 Jan 2024", or "5 Jan 2024 14:30" with time.
     */
    public String displayDate(Date date, boolean withTime) {
        return new SimpleDateFormat(withTime ? "d MMM yyyy HH:mm" : "d MMM yyyy", locale).format(date);
    }

    public String displayDate(String date, boolean withTime) {
        // When getAsDate gives null, the raw string is shown unchanged instead of failing.
        Date parsed = DataUtils.getInstance().getAsDate(date);
        return parsed == null ? date : displayDate(parsed, withTime);
    }

    /**
     * A server date string shown in the given pattern; a string that does not parse is returned
     * as it is.
     */
    public String displayDate(String date, String format) {
        Date parsed = DataUtils.getInstance().getAsDate(date);
        return parsed == null ? date : new SimpleDateFormat(format, locale).format(parsed);
    }

    /**
     * Zero-padded 24-hour time, e.g. "09:05".
     */
    public String displayTime(Date date) {
        return new SimpleDateFormat("HH:mm", locale).format(date);
    }

    /**
     * Day name in Indonesian, e.g. "Senin".
     */
    public String displayDay(Date date) {
        return new SimpleDateFormat("EEEE", locale).format(date);
    }

    /**
     * e.g. "Senin, 5 Januari 2024 14:30".
     */
    public String displayHumanDateFormat(Date date) {
        return new SimpleDateFormat("EEEE, d MMMM yyyy HH:mm", locale).format(date);
    }

    // ---- text

    public String base64encode(String text) {
        // NO_WRAP keeps the output on one line with no trailing newline. The standard alphabet is
        // used, so "+" and "/" can appear.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public String base64decode(String text) {
        // DEFAULT decoding also accepts input that contains line breaks, so it reads what
        // base64encode writes.
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder result = new StringBuilder();
            for (byte b : digest) {
                // For a negative byte, "%02x" formats the unsigned value, so every byte gives
                // exactly two lowercase hex digits and the result is always 32 characters long.
                result.append(String.format("%02x", b));
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            // On this failure the method returns an empty string, not a hash.
            return "";
        }
    }

    /**
     * Drops every character outside 7-bit ASCII, e.g. emoji in a note.
     */
    public String filterAscii(String text) {
        return text.replaceAll("[^\\x00-\\x7F]", "");
    }

    /**
     * Drops control characters other than line breaks and tabs.
     */
    public String filterUtf8(String text) {
        // In Java regex, \p{Cntrl} covers only the ASCII control characters 0x00–0x1F and 0x7F.
        // Emoji and other non-ASCII text are therefore kept, unlike with filterAscii.
        return text.replaceAll("[\\p{Cntrl}&&[^\\r\\n\\t]]", "");
    }

    public String fromHtml(String html) {
        // toString drops all styling spans, so only the plain text of the HTML is returned.
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString();
    }

    /**
     * Each word capitalised: "OBAT batuk" gives "Obat Batuk".
     */
    public String toCamelCase(String text) {
        if (text == null || text.isEmpty())
            return text;

        StringBuilder result = new StringBuilder();
        // Splitting on a single space keeps empty words between repeated spaces, so "a  b" gives
        // "A  B". split drops trailing empty parts, though, and an empty first word adds nothing,
        // so leading and trailing spaces are lost.
        for (String word : text.toLowerCase(locale).split(" ")) {
            if (result.length() > 0)
                result.append(" ");
            if (!word.isEmpty())
                result.append(word.substring(0, 1).toUpperCase(locale)).append(word.substring(1));
        }
        return result.toString();
    }

    /**
     * Only the first letter capitalised: "OBAT batuk" gives "Obat batuk".
     */
    public String toParagraphCase(String text) {
        if (text == null || text.isEmpty())
            return text;

        // The whole string is lowercased first, so capitals after the first letter are removed
        // too, including at the start of later sentences.
        String lower = text.toLowerCase(locale);
        return lower.substring(0, 1).toUpperCase(locale) + lower.substring(1);
    }

    /**
     * Digits only.
     */
    public InputFilter inputFilterPhone() {
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder digits = new StringBuilder();
            for (int i = start; i < end; i++) {
                if (Character.isDigit(source.charAt(i)))
                    digits.append(source.charAt(i));
            }
            // In the InputFilter contract, null accepts the typed text as it is, and any returned
            // text replaces it. Pasting "0812-345" therefore inserts "0812345".
            return digits.length() == end - start ? null : digits;
        };
    }

    public String urlMapGetAutocomplete(String keyword) {
        // Only the input parameter is set here, and the keyword is appended exactly as passed.
        return "https://maps.googleapis.com/maps/api/place/autocomplete/json?input=" + keyword;
    }

    // ---- rules

    /**
     * The two contraception products, which go to the doctor consultation instead of the cart.
     */
    public boolean isContraception(String productId) {
        // productId must not be null, because equals is called on it.
        return productId.equals(Constant.CONTRACEPTION.POSTINOR) || productId.equals(Constant.CONTRACEPTION.POSTPIL);
    }

    public boolean isConfigParamValid(SQLiteDatabaseHelper dbHelper, String key) {
        String value = dbHelper.getConfigParam(key);
        // A stored value that is blank or only whitespace counts as unset, the same as a missing
        // key.
        return value != null && !value.trim().isEmpty();
    }

    public boolean isMustUpdateNumberHP(Account account) {
        return account.getMobilePhone() == null || account.getMobilePhone().trim().isEmpty();
    }

    public boolean isMustUpdateAddress(Account account) {
        // Either coordinate equal to exactly 0 is treated as a missing address, even if the other
        // one is set.
        return account.getLatitude() == 0 || account.getLongitude() == 0;
    }

    /**
     * Only a failed connection gets the reload page; other errors are shown as messages.
     */
    public boolean showReloadPage(Context context, String message) {
        // The match is on the exact message text of the connection-error string resource.
        return context.getString(R.string.error_connection).equals(message);
    }

    public List<SpinnerOption> getJenisKelaminSpinner() {
        List<SpinnerOption> options = new ArrayList<>();
        // Entry 0 is the prompt row; the real choices start at 1.
        options.add(new SpinnerOption(0, "Pilih jenis kelamin"));
        options.add(new SpinnerOption(1, "Laki-laki"));
        options.add(new SpinnerOption(2, "Perempuan"));
        return options;
    }

    // ---- cart

    /**
     * cart holds the step to add; the stored quantity grows by it.
     */
    public void addToCart(BaseActivity activity, Cart cart) {
        // Passing true makes upsertCart add to the stored quantity, while setCart passes false to
        // replace it. The total is refreshed only after the write.
        activity.getDbHelper().upsertCart(activity, cart, true);
        activity.updateCartTotal();
    }

    /**
     * Adds each cart of a list (an order's products bought again).
     */
    public void addToCart(BaseActivity activity, List<Cart> carts) {
        // updateCartTotal runs once per item, because each cart goes through the single-item
        // addToCart.
        for (Cart cart : carts) addToCart(activity, cart);
    }

    /**
     * Takes one step of the product off the stored quantity; the row goes at zero.
     */
    public void subtractFromCart(BaseActivity activity, Cart cart) {
        activity.getDbHelper().subtractCart(cart);
        activity.updateCartTotal();
    }

    /**
     * Stores cart with its quantity as given.
     */
    public void setCart(BaseActivity activity, Cart cart) {
        activity.getDbHelper().upsertCart(activity, cart, false);
        activity.updateCartTotal();
    }

    // ---- screen and device

    public void setCurrentActivity(BaseActivity activity) {
        // The activity stays referenced by the shared instance until another one is set.
        this.currentActivity = activity;
    }

    public BaseActivity getCurrentActivity() {
        return currentActivity;
    }

    public void setVisibility(View view, int visibility) {
        LayoutUtils.getInstance().setVisibility(view, visibility);
    }

    public int dpToPx(Context context, int dp) {
        // For example, at density 2.75, 10dp is 27.5 and rounds to 28px. pxToDp maps 28px back to
        // 10.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public int pxToDp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    /**
     * One column per 180dp of screen width, at least two.
     */
    public int gridColumnBasedOnScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // A 1080px-wide screen at density 2.75 is about 392dp wide, giving 2 columns. A 1600px
        // screen at density 2 is 800dp, giving 4 columns.
        return Math.max(2, (int) (metrics.widthPixels / metrics.density / 180));
    }

    public String getVersionNow(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string means the version could not be read.
            return "";
        }
    }

    /**
     * Starts cls as the only screen of a new task.
     */
    public void clearStartActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // CLEAR_TASK takes effect only together with NEW_TASK; the pair removes every existing
        // screen of the task. NEW_TASK also lets a non-activity context start a screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts cls again on top of a cleared stack and closes the current screen.
     */
    public void forceStartActivity(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        // CLEAR_TOP closes the screens above an existing cls instance, if there is one. finish
        // then also closes the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public void forceLogout(BaseActivity activity) {
        // The login is removed before the restart, so the new menu screen starts in the logged-out
        // state.
        activity.getDbHelper().removeLogin(activity);
        clearStartActivity(activity, MenuActivity.class);
    }

    public void goToMarket(Activity activity) {
        goToMarket(activity, activity.getPackageName());
    }

    public void goToMarket(Activity activity, String appPackage) {
        try {
            // The market scheme opens the store app directly. When no app handles it, the web
            // store page is opened instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage)));
        }
    }

    public void chatWA(Activity activity) {
        // Opened with ACTION_VIEW, so whichever app is registered for the link handles it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://wa.me/6280000000000")));
    }

    // ---- images

    /**
     * The largest power of two that keeps both sides at or above the requested size.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // options must already hold outWidth and outHeight, usually from a bounds-only decode. For
        // 4000×3000 with a request of 720×720, the halves are 2000×1500. The loop goes 1→2→4 and
        // stops because 1500/4 is 375. The result is 4, which decodes to 1000×750.
        int inSampleSize = 1;
        int halfHeight = options.outHeight / 2;
        int halfWidth = options.outWidth / 2;
        while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * Turns the bitmap upright by the EXIF orientation of the file at path.
     */
    public Bitmap rotateImage(Bitmap bitmap, String path) {
        int degrees = 0;
        try {
            // Orientations other than the three rotations, such as mirrored ones, leave degrees at
            // 0 and return the bitmap untouched.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: degrees = 90; break;
                case ExifInterface.ORIENTATION_ROTATE_180: degrees = 180; break;
                case ExifInterface.ORIENTATION_ROTATE_270: degrees = 270; break;
            }
        } catch (IOException e) {
            // A file whose EXIF cannot be read is logged, and the bitmap is returned as it was.
            DebugUtils.getInstance().e("rotateImage: " + e.getMessage());
        }
        if (degrees == 0)
            return bitmap;

        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // This returns a new bitmap, and the source is not recycled here. For 90 and 270 degrees,
        // width and height swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * A file in Pictures/AlnoLin, named name or, without one, after the current time; null when
     * the folder cannot be made.
     */
    public File getOutputMediaFile(String name) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AlnoLin");
        if (!dir.exists() && !dir.mkdirs())
            return null;

        // Only the File path is built here; the file itself is not created. Without a name, the
        // file is called "IMG_" plus the current milliseconds plus ".jpg".
        return new File(dir, name != null ? name : "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
