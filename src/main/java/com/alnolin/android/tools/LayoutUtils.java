/*
 * Gathers view helpers behind a lazily created shared instance: visibility and text setters that
 * tolerate null, HTML text with trailing whitespace trimmed, descendant bounds, screen height,
 * keyboard hiding, a lookup from menu name to drawable, copy-blocking for an EditText and a custom
 * toast. setVisibleIfValidString joins DataUtils' string check to setText and setVisibility, so a
 * view shows only when the JSON key holds usable text. doMagic stands apart: it AES-CBC encrypts a
 * zero-padded string with key and IV parts taken from DebugUtils and BingkisanUtil and returns
 * lowercase hex. The only fields are the singleton reference and the hex digit table.
 */
package com.alnolin.android.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.apps.bingkisan.BingkisanUtil;

import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class LayoutUtils {

    /**
     * Shared instance, created on the first getInstance call; the class keeps no per-call state,
     * so one instance serves every caller.
     */
    private static LayoutUtils layoutUtils;
    /**
     * Lowercase hex digits indexed by nibble value 0 to 15; doMagic uses them to print each cipher
     * byte as two characters.
     */
    static char[] HEX_CHARS = "0123456789abcdef".toCharArray();

    /**
     * Applies only the three framework visibility constants; any other int is ignored, as is a
     * null view.
     */
    public void setVisibility(View view, int visibility) {
        if (view != null) {
            if ((visibility == View.VISIBLE) || (visibility == View.GONE) || (visibility == View.INVISIBLE)) {
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * true maps to VISIBLE and false to GONE, so a hidden view gives up its layout space instead
     * of staying INVISIBLE.
     */
    public void setVisibility(View view, boolean visibility) {
        if (view != null) {
            view.setVisibility((visibility) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The list itself must not be null; null entries inside it are skipped by the single-view
     * overload.
     */
    public void setVisibility(List<View> viewLists, boolean visibility) {
        for (View view : viewLists) {
            setVisibility(view, visibility);
        }
    }

    /**
     * When DataUtils accepts the key, the view gets the string and is shown; otherwise it is
     * hidden with GONE. setText acts only on TextViews, but the visibility change applies to any
     * view.
     */
    public void setVisibleIfValidString(View view, JsonObject jsonObject, String key) {
        if (DataUtils.getInstance().isValidString(jsonObject, key)) {
            LayoutUtils.getInstance().setText(view, jsonObject.get(key).getAsString());
            LayoutUtils.getInstance().setVisibility(view, true);
        } else {
            LayoutUtils.getInstance().setVisibility(view, false);
        }
    }

    /**
     * Flips only between GONE and VISIBLE; an INVISIBLE view is left as it is.
     */
    public void toggleVisibility(View view) {
        if (view != null) {
            if (view.getVisibility() == View.GONE) {
                setVisibility(view, View.VISIBLE);
            } else if (view.getVisibility() == View.VISIBLE) {
                setVisibility(view, View.GONE);
            }
        }
    }

    /**
     * Unlike the visibility setters there is no null check here, so the view and context must be
     * non-null.
     */
    public void setBackgroundDrawable(Context context, View view, int drawable) {
        view.setBackground(ContextCompat.getDrawable(context, drawable));
    }

    /**
     * Does nothing for null or for a view that is not a TextView or a subclass of it.
     */
    public void setText(View view, CharSequence text) {
        if ((view != null) && (view instanceof TextView)) {
            ((TextView) view).setText(text);
        }
    }

    public void setHtmlText(View view, String text) {
        if ((view != null) && (view instanceof TextView)) {
            // Compact mode separates block elements with single line breaks, but the converted
            // text can still end in whitespace, which the loop below cuts off.
            Spanned spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);

            // drop trailing whitespace left by the HTML conversion
            int i = spanned.length();
            // i starts at the length and is decremented before each test, so it stops on the last
            // non-whitespace index, or at -1 when all is whitespace; e.g. "Hi\n\n" (length 4)
            // stops at i = 1 and keeps subSequence(0, 2), while an all-blank result gives
            // subSequence(0, 0).
            while (--i >= 0 && Character.isWhitespace(spanned.charAt(i))) {
            }

            ((TextView) view).setText(spanned.subSequence(0, i + 1));
        }
    }

    public void setImage(Context context, ImageView imageView, int image) {
        imageView.setImageDrawable(ContextCompat.getDrawable(context, image));
    }

    /**
     * Gives the target's drawing rectangle in the parent's coordinate system; targetView must be a
     * descendant of parentView, or the offset call throws.
     */
    public Rect getViewBound(ViewGroup parentView, View targetView) {
        Rect bounds = new Rect();

        // The rectangle starts in the target's own coordinates, including its scroll offset; the
        // next call shifts it through each ancestor up to the parent.
        targetView.getDrawingRect(bounds);

        parentView.offsetDescendantRectToMyCoords(targetView, bounds);

        return bounds;
    }

    /**
     * Returns null for null or empty input, when the cipher cannot be created, or when encryption
     * throws; otherwise it returns lowercase hex twice as long as the encrypted byte count.
     */
    public String doMagic(String data) {
        if (data == null || data.isEmpty()) {
            return null;
        }

        String honorableMentions = DebugUtils.getInstance().getHonorableMentions();
        // The key text is the DebugUtils value reversed, followed by a fixed suffix.
        StringBuilder reverse = new StringBuilder(honorableMentions);
        reverse.reverse();
        honorableMentions = reverse.toString();
        // AES in CBC mode needs a 16-byte IV and a 16, 24 or 32-byte key; other lengths make init
        // throw, which the catch below turns into a null result.
        IvParameterSpec iv = new IvParameterSpec(("IV_PART_" + BingkisanUtil.getInstance().getIsActiveString()).getBytes());
        SecretKeySpec skeySpec = new SecretKeySpec((honorableMentions + "KEY_PART").getBytes(), "AES");

        Cipher cipher = null;

        try {
            // With NoPadding the cipher adds nothing itself, so the input must already fill whole
            // 16-byte blocks, which the padding loop below provides.
            cipher = Cipher.getInstance("AES/CBC/NoPadding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            DebugUtils.getInstance().e("c creation failed: " + e.getMessage());
        }

        if (cipher == null) {
            return null;
        }

        int blockSize = 16;
        // Always adds 1 to 16 null characters: a 20-char input gets 16 - 4 = 12 and reaches 32,
        // while a 32-char input gets a full extra block of 16 and reaches 48.
        int padding = blockSize - data.length() % blockSize;
        StringBuilder dataBuilder = new StringBuilder(data);

        for (int i = 0; i < padding; i++) {
            dataBuilder.append('\0');
        }

        data = dataBuilder.toString();
        byte[] encrypted = null;

        try {
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            // Failures from both init and doFinal land in the same catch and leave encrypted null.
            encrypted = cipher.doFinal(data.getBytes());
        } catch (Exception e) {
            DebugUtils.getInstance().e("doMagic failed: " + e.getMessage());
        }

        if (encrypted == null) {
            return null;
        }

        final char[] chars = new char[2 * encrypted.length];

        // High nibble first; masking with 0xF0 before the unsigned shift keeps negative bytes in
        // range, e.g. byte -1 (0xFF) gives indexes 15 and 15, so "ff".
        for (int i = 0; i < encrypted.length; ++i) {
            chars[2 * i] = HEX_CHARS[(encrypted[i] & 0xF0) >>> 4];
            chars[2 * i + 1] = HEX_CHARS[encrypted[i] & 0x0F];
        }

        return new String(chars);
    }

    /**
     * Reads the default display's metrics and returns heightPixels, or null when the window
     * service is unavailable.
     */
    public Integer getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        if (wm == null) {
            return null;
        }

        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();

        display.getMetrics(metrics);

        return metrics.heightPixels;
    }

    /**
     * Uses the view that currently has focus; when nothing is focused, the two-argument overload
     * does nothing.
     */
    public void hideKeyboard(Activity activity) {
        hideKeyboard(activity, activity.getCurrentFocus());
    }

    /**
     * Lowercases the name and matches it against fixed category keys, e.g. "Anak-Anak" becomes
     * "anak-anak" and maps to R.drawable.anak_anak. Null or unknown names return -1, never null,
     * so callers must check for -1.
     */
    public Integer getImageMenuDrawable(String menuName) {
        if (menuName == null){
            return -1;
        }
        switch (menuName.toLowerCase()){
            case "degenaritf":
                return R.drawable.degenaritf;
            case "anak-anak":
                return R.drawable.anak_anak;
            case "alat-kesehatan":
                return R.drawable.alat_kesehatan;
            case "asma-pernapasan":
                return R.drawable.asma___pernapasan;
            case "ibu-menyusui":
                return R.drawable.ibu_menyusui;
            case "obat-herbal":
                return R.drawable.obat_herbal_new;
            case "makan-minuman":
                return R.drawable.makan___minuman;
            case "kecantikan":
                return R.drawable.kecantikan;
            case "covid-19":
                return R.drawable.ic_beranda_covid19;
            case "vitamin":
                return R.drawable.vitamin;
            case "hipertensi":
                return R.drawable.hipertensi;
            case "diet":
                return R.drawable.diet;
            case "susu":
                return R.drawable.ic_beranda_susu;
            case "mual":
                return R.drawable.mual;
            case "hotproduk":
                return R.drawable.hotproduk;
            case "promo":
                return R.drawable.promo;
            case "maag":
                return R.drawable.maag;
            case "diabetes":
                return R.drawable.diabetes;
            case "pereda-nyeri":
                return R.drawable.pereda_nyeri;
            case "jantung":
                return R.drawable.jantung;
            case "suplemen":
                return R.drawable.suplemen;
            case "menstruasi":
                return R.drawable.menstruasi;
            case "sendi-tulang":
                return R.drawable.sendi___tulang;
            case "antiseptik":
                return R.drawable.antiseptic;
            case "diare":
                return R.drawable.diare;
            case "kolesterol":
                return R.drawable.kolesterol;
            case "kehamilan":
                return R.drawable.kehamilan;
            case "kontrasepsi":
                return R.drawable.kontrasepsi;
            case "p3k":
                return R.drawable.p3k;
            case "tht":
                return R.drawable.tht;
            case "mata":
                return R.drawable.mata;
            case "demam":
                return R.drawable.demam;
            case "flu":
                return R.drawable.flu;
        }

        return -1;
    }

    /**
     * The view supplies the window token for the input method manager; a null view or a missing
     * manager makes this a no-op, and flag 0 requests no special hiding behaviour.
     */
    public void hideKeyboard(Activity activity, View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Stops copy and paste on the field: the long-click listener consumes the event by returning
     * true, and returning false from onCreateActionMode prevents the selection action mode from
     * starting. Typing is unaffected.
     */
    public void nonActiveEditText(EditText editText) {
        editText.setOnLongClickListener(v -> true);
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }
        });
    }

    /**
     * Does nothing when the activity is null, finishing or destroyed. The layout is inflated
     * against the content view only to get its layout params (attachToRoot is false), so
     * custom_toast must contain toastText; it is then shown as a short Toast built on the
     * application context.
     */
    public void customToast(Activity activity, String message) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            ViewGroup view = activity.findViewById(android.R.id.content);
            View layout = inflater.inflate(R.layout.custom_toast, view, false);

            AppCompatTextView toastText = layout.findViewById(R.id.toastText);

            toastText.setText(message);

            Toast toast = new Toast(activity.getApplicationContext());

            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        }
    }

    /**
     * Creates the shared instance on first use and returns the same one afterwards.
     */
    public static LayoutUtils getInstance() {
        if (layoutUtils == null) {
            layoutUtils = new LayoutUtils();
        }

        return layoutUtils;
    }
}
