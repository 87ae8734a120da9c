/*
 * Shows one voucher's details and lets the user choose it for use or cancel it, writing the same
 * VOUCHER_BOOK_ON_USE keys that VoucherBookActivity reads. onCreate takes the voucher from the
 * intent if present and renders it right away; otherwise it loads it by id through getCall and
 * doOnApiCallSuccess, and updateLayout then fills the views. A failed load or a reply with no
 * voucher ends in showInvalidVoucherPopup, which clears the stored choice and closes the screen.
 * Each change to the stored choice sets RESULT_OK so the list screen rebinds its rows on return.
 */
package com.alnolin.android.apps.voucher.voucherbook;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.xml.sax.XMLReader;

import retrofit2.Call;
import retrofit2.Response;

public class VoucherBookDetailActivity extends ApiSupportedActivity {

    /**
     * Intent keys: either a parcelable voucher or a positive voucher id must be supplied, or the
     * screen closes at once.
     */
    public static final String EXTRA_VOUCHER_ON_BOOK = "EXTRA_VOUCHER_ON_BOOK";
    public static final String EXTRA_VOUCHER_ON_BOOK_ID = "EXTRA_VOUCHER_ON_BOOK_ID";

    private static final int INDICATOR_CALL_LOAD_VOUCHER = 1;

    SharedPreferences sharedPreferences;

    VoucherOnBook voucher;
    /**
     * Holds the id from the intent, -1 when absent; it is read only when building the load
     * request.
     */
    Integer voucherId;

    ImageView imageView;
    TextView textHeader, textMain, textExpired,
            textKodePromo, textMinimum, textSnk;
    Button buttonMain, buttonRemove;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voucher_book_detail);

        voucher = getIntent().getParcelableExtra(EXTRA_VOUCHER_ON_BOOK);
        voucherId = getIntent().getIntExtra(EXTRA_VOUCHER_ON_BOOK_ID, -1);

        // Without a voucher and without a positive id there is nothing to show or load, so the
        // activity finishes before any views are set up.
        if (voucher == null && voucherId <= 0) {
            finish();
            return;
        }

        sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/gotham-regular.otf")
                                .setFontAttrId(io.github.inflationx.calligraphy3.R.attr.fontPath)
                                .build()))
                .build());

        imageView = (ImageView) findViewById(R.id.imageView);
        textHeader = (TextView) findViewById(R.id.textHeader);
        textMain = (TextView) findViewById(R.id.textMain);
        textExpired = (TextView) findViewById(R.id.textExpired);
        textKodePromo = (TextView) findViewById(R.id.textKodePromo);
        textMinimum = (TextView) findViewById(R.id.textMinimum);
        textSnk = (TextView) findViewById(R.id.textSnk);
        buttonMain = (Button) findViewById(R.id.buttonMain);
        buttonRemove = (Button) findViewById(R.id.buttonRemove);

        initToolbar((Toolbar) findViewById(R.id.toolbar), "DETAIL PROMO", true);
        // Both the content and the button bar are registered as "main", so switchLayout("main") in
        // updateLayout reveals them together and hides the progress bar registered as "loading".
        setLayout("main", findViewById(R.id.layoutMain));
        setLayout("main", findViewById(R.id.buttonContainer));
        setLayout("loading", findViewById(R.id.progressBar));
        // Each optional field registers its header label and its value view under one name, so
        // showLayout and hideLayout in updateLayout toggle both at once.
        setLayout("textExpired", findViewById(R.id.textExpiredHeader), false);
        setLayout("textExpired", textExpired, false);
        setLayout("textKodePromo", findViewById(R.id.textKodePromoHeader), false);
        setLayout("textKodePromo", textKodePromo, false);
        setLayout("textMinimum", findViewById(R.id.textMinimumHeader), false);
        setLayout("textMinimum", textMinimum, false);

        // Marks this voucher as in use; an absent id removes any id stored for an earlier voucher
        // so the keys never mix two vouchers.
        buttonMain.setOnClickListener(view -> {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (voucher.id != null)
                editor.putInt("VOUCHER_BOOK_ON_USE_ID", voucher.id);
            else
                editor.remove("VOUCHER_BOOK_ON_USE_ID");
            editor.putString("VOUCHER_BOOK_ON_USE_TITLE", voucher.mainString);
            editor.putString("VOUCHER_BOOK_ON_USE", voucher.kodeVoucher);
            editor.apply();
            editor.commit();
            // RESULT_OK tells VoucherBookActivity to rebind its rows so their labels match the new
            // choice.
            setResult(RESULT_OK);
            LayoutUtils.getInstance().setVisibility(buttonMain, false);
            LayoutUtils.getInstance().setVisibility(buttonRemove, true);
        });
        // Clears every stored key, so no voucher is in use on either screen afterwards.
        buttonRemove.setOnClickListener(view -> {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove("VOUCHER_BOOK_ON_USE_ID");
            editor.remove("VOUCHER_BOOK_ON_USE_TITLE");
            editor.remove("VOUCHER_BOOK_ON_USE");
            editor.apply();
            editor.commit();
            setResult(RESULT_OK);
            LayoutUtils.getInstance().setVisibility(buttonMain, true);
            LayoutUtils.getInstance().setVisibility(buttonRemove, false);
        });

        // A voucher passed in the intent is shown without a request; otherwise it is fetched by
        // voucherId.
        if (voucher != null) {
            updateLayout();
        } else
            initApiCall(INDICATOR_CALL_LOAD_VOUCHER);
    }

    @Override protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override protected Call<JsonObject> getCall(int callId) {
        if (callId == INDICATOR_CALL_LOAD_VOUCHER) {
            return getApiService().getVoucherBookById(voucherId);
        }
        return super.getCall(callId);
    }

    /**
     * A failed load is treated like an invalid voucher; failures of other calls keep the base
     * handling.
     */
    @Override protected void doOnApiCallFail(int callId, String info) {
        if (callId == INDICATOR_CALL_LOAD_VOUCHER) {
            showInvalidVoucherPopup();
        } else {
            super.doOnApiCallFail(callId, info);
        }
    }

    @Override protected void doOnApiCallSuccess(int callId, Response<JsonObject> response) {
        super.doOnApiCallSuccess(callId, response);
        // A reply without "data" or with an empty list counts as an invalid voucher; otherwise
        // only the first voucher in the list is shown.
        if (callId == INDICATOR_CALL_LOAD_VOUCHER && response.body() != null) {
            if (!response.body().has("data")) {
                showInvalidVoucherPopup();
                return;
            }
            List<VoucherOnBook> vouchers = AppUtils.getInstance()
                    .gsonFormatter().fromJson(response.body().get("data"),
                            new TypeToken<List<VoucherOnBook>>(){}.getType());
            if (vouchers == null || vouchers.isEmpty()) {
                showInvalidVoucherPopup();
                return;
            }
            voucher = vouchers.get(0);
            updateLayout();
        }
    }

    /**
     * Fills every view from voucher, so voucher must be set before this runs; it ends by switching
     * to the main layout.
     */
    private void updateLayout() {
        String currentVoucher = sharedPreferences.getString("VOUCHER_BOOK_ON_USE", "");
        // Same case-insensitive match as the list screen: the stored code equal to this voucher's
        // code shows only the remove button, anything else shows only the use button.
        if (!currentVoucher.isEmpty() && currentVoucher.equalsIgnoreCase(voucher.kodeVoucher)) {
            LayoutUtils.getInstance().setVisibility(buttonMain, false);
            LayoutUtils.getInstance().setVisibility(buttonRemove, true);
        } else {
            LayoutUtils.getInstance().setVisibility(buttonMain, true);
            LayoutUtils.getInstance().setVisibility(buttonRemove, false);
        }
        // The image is loaded with Glide's disk cache turned off, and the image view is hidden
        // when there is no URL.
        if (voucher.imageUrl != null && !voucher.imageUrl.isEmpty()) {
            Glide.with(this).load(voucher.imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
            LayoutUtils.getInstance().setVisibility(imageView, true);
        } else {
            LayoutUtils.getInstance().setVisibility(imageView, false);
        }
        LayoutUtils.getInstance().setText(textHeader,
                voucher.headerString != null && !voucher.headerString.isEmpty() ?
                        voucher.headerString : "AlnoLin");
        LayoutUtils.getInstance().setText(textMain,
                voucher.mainString != null && !voucher.mainString.isEmpty() ?
                        voucher.mainString : "VOUCHER");
        if (voucher.expiredString != null && !voucher.expiredString.isEmpty()) {
            showLayout("textExpired");
            LayoutUtils.getInstance().setText(textExpired, voucher.expiredString);
        } else {
            hideLayout("textExpired");
        }
        if (voucher.kodeVoucher != null && !voucher.kodeVoucher.isEmpty()) {
            showLayout("textKodePromo");
            LayoutUtils.getInstance().setText(textKodePromo, voucher.kodeVoucher);
        } else {
            hideLayout("textKodePromo");
        }
        if (voucher.minimum != null && !voucher.minimum.isEmpty()) {
            showLayout("textMinimum");
            LayoutUtils.getInstance().setText(textMinimum, voucher.minimum);
        } else {
            hideLayout("textMinimum");
        }
        // Terms are rendered as HTML with UlTagHandler for list tags; with no terms the text shows
        // "---".
        if (voucher.snk != null && !voucher.snk.isEmpty()) {
            textSnk.setText(Html.fromHtml(voucher.snk, Html.FROM_HTML_MODE_COMPACT, null,
                    new UlTagHandler()));
        } else {
            LayoutUtils.getInstance().setText(textSnk, "---");
        }
        switchLayout("main");
    }

    /**
     * Clears the stored choice before showing the message, so an invalid voucher cannot stay
     * selected; pressing OK closes the screen.
     */
    private void showInvalidVoucherPopup() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("VOUCHER_BOOK_ON_USE_ID");
        editor.remove("VOUCHER_BOOK_ON_USE_TITLE");
        editor.remove("VOUCHER_BOOK_ON_USE");
        editor.apply();
        editor.commit();
        new MessageHelper(this)
                .setMessage("Voucher tidak valid")
                .setOkButton("OK", (dialog, which) -> finish())
                .show();
    }

    /**
     * When Html passes list tags to it, a closing ul adds a line break and an opening li starts a
     * new line with a tab and a bullet; for example "<ul><li>A</li><li>B</li></ul>" becomes
     * "\n\t•A\n\t•B\n".
     */
    static class UlTagHandler implements Html.TagHandler {
        @Override public void handleTag(boolean opening, String tag,
                                        Editable output, XMLReader xmlReader) {
            if (tag.equals("ul") && !opening) output.append("\n");
            if (tag.equals("li") && opening) output.append("\n\t\u2022");
        }
    }
}
