/*
 * Shows one voucher's details and lets the user mark it as in use or cancel it, through the same
 * preference keys the voucher list uses. The voucher arrives either as a Parcelable extra,
 * rendered at once by updateLayout, or as an int id, in which case request 71 fetches it and the
 * first element of "data" is rendered. Each use or cancel sets RESULT_OK so the calling list can
 * redraw. When the lookup fails or returns no voucher, showInvalidVoucherPopup clears the stored
 * in-use voucher and a dialog sends the user back.
 */
package com.alnolin.android.voucher.voucherbook;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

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
     * Intent keys; a caller supplies either the voucher object or a positive voucher id.
     */
    public static final String EXTRA_VOUCHER_ON_BOOK = "EXTRA_VOUCHER_ON_BOOK";
    public static final String EXTRA_VOUCHER_ON_BOOK_ID = "EXTRA_VOUCHER_ON_BOOK_ID";

    public VoucherOnBook voucher;
    public Integer voucherId;
    public TextView textHeader;
    public TextView textMain;
    public TextView textExpired;
    public TextView textKodePromo;
    public TextView textMinimum;
    public TextView textSnk;
    public ImageView imageView;
    public Button buttonMain;
    public Button buttonRemove;

    public SharedPreferences sharedPreferences;


    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.voucher_book_detail);
        voucher = getIntent().getParcelableExtra(EXTRA_VOUCHER_ON_BOOK);
        // A missing id reads as -1, which the check below treats the same as any id of zero or
        // less.
        voucherId = getIntent().getIntExtra(EXTRA_VOUCHER_ON_BOOK_ID, -1);

        // Example: neither extra given leaves voucher null and voucherId -1, so the screen closes
        // before any view is set up.
        if (voucher == null && voucherId <= 0) {
            onBackPressed();
            return;
        }

        sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

        ViewPump.Builder pumpBuilder = ViewPump.builder();
        pumpBuilder.addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/gotham-regular.otf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()));
        ViewPump.init(pumpBuilder.build());

        imageView = (ImageView) findViewById(R.id.imageView);

        textHeader = (TextView) findViewById(R.id.textHeader);
        textMain = (TextView) findViewById(R.id.textMain);
        textExpired = (TextView) findViewById(R.id.textExpired);
        textKodePromo = (TextView) findViewById(R.id.textKodePromo);
        textMinimum = (TextView) findViewById(R.id.textMinimum);
        textSnk = (TextView) findViewById(R.id.textSnk);
        buttonMain = (Button) findViewById(R.id.buttonMain);
        buttonRemove = (Button) findViewById(R.id.buttonRemove);

        initToolbar((Toolbar) findViewById(R.id.toolbar), "DETIL PROMO");

        // Both views are registered as "main" so switchLayout("main") at the end of updateLayout
        // shows the content and the button bar together.
        setLayout("main", findViewById(R.id.layoutMain));
        setLayout("main", findViewById(R.id.buttonContainer));
        setLayout("loading", findViewById(R.id.progressBar));

        // Each header label is paired with its value under one name, so showLayout and hideLayout
        // in updateLayout toggle both at once.
        setLayout("textExpired", findViewById(R.id.textExpiredHeader), false);
        setLayout("textExpired", textExpired, false);

        setLayout("textKodePromo", findViewById(R.id.textKodePromoHeader), false);
        setLayout("textKodePromo", textKodePromo, false);

        setLayout("textMinimum", findViewById(R.id.textMinimumHeader), false);
        setLayout("textMinimum", textMinimum, false);

        buttonMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes the same three keys as the list's "PAKAI" action, replacing whatever
                // voucher was stored as in use.
                SharedPreferences.Editor editor = sharedPreferences.edit();

                if (voucher.id != null) {
                    editor.putInt("VOUCHER_BOOK_ON_USE_ID", voucher.id);
                }

                editor.putString("VOUCHER_BOOK_ON_USE_TITLE", voucher.mainString);
                editor.putString("VOUCHER_BOOK_ON_USE", voucher.kodeVoucher);
                editor.apply();
                editor.commit();

                // RESULT_OK makes VoucherBookActivity.onActivityResult redraw its rows so their
                // buttons reflect the new choice.
                setResult(RESULT_OK);

                LayoutUtils.getInstance().setVisibility(buttonMain, false);
                LayoutUtils.getInstance().setVisibility(buttonRemove, true);
            }
        });

        buttonRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.remove("VOUCHER_BOOK_ON_USE_ID");
                editor.remove("VOUCHER_BOOK_ON_USE_TITLE");
                editor.remove("VOUCHER_BOOK_ON_USE");
                editor.apply();
                editor.commit();

                // Cancelling also reports RESULT_OK, since the list must drop this voucher's
                // "BATALKAN" label.
                setResult(RESULT_OK);

                LayoutUtils.getInstance().setVisibility(buttonMain, true);
                LayoutUtils.getInstance().setVisibility(buttonRemove, false);
            }
        });

        if (voucher != null) {
            updateLayout();
        } else {
            initApiCall(71);
        }
    }

    /**
     * Needs voucher to be non-null; it decides which of the two buttons shows by comparing the
     * stored code with kodeVoucher ignoring case, then fills each field or hides the ones that are
     * empty.
     */
    private void updateLayout() {
        String onUseCode = sharedPreferences.getString("VOUCHER_BOOK_ON_USE", "");
        if (onUseCode == null || onUseCode.isEmpty() || !onUseCode.equalsIgnoreCase(voucher.kodeVoucher)) {
            LayoutUtils.getInstance().setVisibility(buttonMain, true);
            LayoutUtils.getInstance().setVisibility(buttonRemove, false);
        } else {
            LayoutUtils.getInstance().setVisibility(buttonMain, false);
            LayoutUtils.getInstance().setVisibility(buttonRemove, true);
        }

        // set image
        if (voucher.imageUrl != null && !voucher.imageUrl.isEmpty()) {
            ((RequestBuilder) Glide.with(this)
                    .load(voucher.imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(imageView);

            LayoutUtils.getInstance().setVisibility(imageView, true);
        } else {
            LayoutUtils.getInstance().setVisibility(imageView, false);
        }

        // set header
        LayoutUtils.getInstance().setText(textHeader, (voucher.headerString != null && !voucher.headerString.isEmpty()) ? voucher.headerString : "AlnoLin");

        // set main
        LayoutUtils.getInstance().setText(textMain, (voucher.mainString != null && !voucher.mainString.isEmpty()) ? voucher.mainString : "VOUCHER");

        // set expired
        if (voucher.expiredString != null && !voucher.expiredString.isEmpty()) {
            showLayout("textExpired");
            LayoutUtils.getInstance().setText(textExpired, voucher.expiredString);
        } else {
            hideLayout("textExpired");
        }

        // set kode promo
        if (voucher.kodeVoucher != null && !voucher.kodeVoucher.isEmpty()) {
            showLayout("textKodePromo");
            LayoutUtils.getInstance().setText(textKodePromo, voucher.kodeVoucher);
        } else {
            hideLayout("textKodePromo");
        }

        // set minimum
        if (voucher.minimum != null && !voucher.minimum.isEmpty()) {
            showLayout("textMinimum");
            LayoutUtils.getInstance().setText(textMinimum, voucher.minimum);
        } else {
            hideLayout("textMinimum");
        }

        // set SNK
        if (voucher.snk != null && !voucher.snk.isEmpty()) {
            // The terms text is parsed as HTML; API 24 and up take the mode-flag overload, older
            // versions the flagless one, both with UlTagHandler for tags Html passes on.
            if (Build.VERSION.SDK_INT >= 24) {
                textSnk.setText(Html.fromHtml(voucher.snk, Html.FROM_HTML_MODE_COMPACT, null, new UlTagHandler()));
            } else {
                textSnk.setText(Html.fromHtml(voucher.snk, null, new UlTagHandler()));
            }
        } else {
            // "---" stands in for missing terms so the section is never blank.
            LayoutUtils.getInstance().setText(textSnk, "---");
        }

        switchLayout("main");
    }


    /**
     * Html calls handleTag only for tags it does not render itself; e.g.
     * "<ul><li>A</li><li>B</li></ul>" gives "\n\t•A\n\t•B\n" when both tags reach this handler.
     */
    public class UlTagHandler implements Html.TagHandler {
        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            if(tag.equals("ul") && !opening) output.append("\n");
            if(tag.equals("li") && opening) output.append("\n\t•");
        }
    }

    @Override
    public void doOnApiCallSuccess(int i, Response<JsonObject> response) {
        super.doOnApiCallSuccess(i, response);

        if (i == 71) {
            boolean isValid = false;
            // A body without "data", or with an empty list, leaves isValid false and ends in the
            // invalid-voucher dialog.
            if (response.body().has("data")) {
                List<VoucherOnBook> data = AppUtils.getInstance().gsonFormatter().fromJson(
                        response.body().get("data"),
                        new TypeToken<List<VoucherOnBook>>() {
                        }.getType()
                );

                if (data.size() >= 1) {
                    isValid = true;
                    // Only the first returned voucher is shown; any further entries are ignored.
                    voucher = data.get(0);

                    updateLayout();
                }
            }

            if (!isValid) {
                showInvalidVoucherPopup();
            }
        }
    }

    @Override
    public void doOnApiCallFail(int requestId, String errMesage) {
        // A failed lookup for request 71 is reported as an invalid voucher instead of going to the
        // base class's error handling.
        if (requestId == 71) {
            showInvalidVoucherPopup();
        } else {
            super.doOnApiCallFail(requestId, errMesage);
        }
    }

    /**
     * Clears the stored in-use voucher whether or not it was this one, then the dialog's OK button
     * leaves the screen.
     */
    private void showInvalidVoucherPopup() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("VOUCHER_BOOK_ON_USE_ID");
        editor.remove("VOUCHER_BOOK_ON_USE_TITLE");
        editor.remove("VOUCHER_BOOK_ON_USE");
        editor.apply();
        editor.commit();

        new MessageHelper(this).setMessage("Voucher tidak valid")
                .setOkButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        onBackPressed();
                    }
                }).show();
    }

    @Override
    public Call<JsonObject> getCall(int i) {
        if (i == 71) {
            // Runs only when no voucher extra was given, so voucherId here is the positive id that
            // passed the check in onCreate.
            return getApiService().getVoucherBookById(voucherId);
        }

        return super.getCall(i);
    }
}
