/*
 * Shows one order passed in through the intent: its doctor, status, fee lines, verification code
 * and HTML detail popups. It also lets the user refresh, confirm or cancel the order. The order is
 * kept in a field that displayData reads to fill the views and wire the buttons. Each network
 * request is named by an integer indicator. The same value goes to setProgressDialog and
 * initApiCall, is matched in getCall to build the request, and is matched again in
 * doOnApiCallSuccess and doOnApiCallFail to decide how the reply changes the order and the screen.
 * After a refresh, the first order in the reply replaces the field and displayData runs again.
 */
package com.alnolin.android.apps.medicall;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;

/**
 * RESULT_OK is set after a successful confirm or cancel, and when the order can no longer be
 * loaded.
 */
public class MedicallDetailActivity extends ApiSupportedActivity {

    /**
     * Intent extra key under which the caller puts the parcelable order; onCreate leaves the
     * screen when it is absent.
     */
    public static String EXTRA_MEDICALL_ORDER = "EXTRA_MEDICALL_ORDER";

    MedicallOrder medicallOrder;

    SwipeRefreshLayout swipeLayout;
    TextView textViewStatus, textViewNoteCheckEmail;
    View layoutPopup;
    WebView webView;
    /**
     * Request identifiers shared by the progress dialog, getCall and both API callbacks. Values
     * that match none of these fall through to the base class, so they must stay distinct from
     * each other.
     */
    int INDICATOR_GET_DATA = 104, INDICATOR_POST_CONFIRM = 102, INDICATOR_POST_CANCEL = 103;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medicall_detail_activity);

        // The screen is gated by a config value from the local database. Any value other than the
        // string 1 closes the screen before any view is looked up, including a missing one that
        // defaults to empty. In that case layoutPopup is still null when onBackPressed runs.
        if (!getDbHelper().getConfigParam("inapp_medicall_active", "").equals("1")) {
            onBackPressed();
            return;
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_toolbar_rounded_corner_medicall));
        initToolbar(toolbar, "Detail Pesanan", true);

        swipeLayout = findViewById(R.id.swipe_layout);
        textViewStatus = findViewById(R.id.textViewStatus);
        textViewNoteCheckEmail = findViewById(R.id.textview_note_check_email);
        layoutPopup = findViewById(R.id.layoutPopup);
        webView = findViewById(R.id.webView);

        // A missing extra closes the screen before displayData or the refresh listener is set up,
        // so no later code sees a null order.
        medicallOrder = getIntent().getParcelableExtra(EXTRA_MEDICALL_ORDER);
        if (medicallOrder == null) {
            onBackPressed();
            return;
        }

        displayData();

        // Pull-to-refresh reloads the order from the server by its transaction id; the spinner is
        // stopped in doOnApiCallSuccess.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setProgressDialog(INDICATOR_GET_DATA, getString(R.string.loading));
                initApiCall(INDICATOR_GET_DATA);
            }
        });
    }

    /**
     * Fills every view from the current order and attaches the click listeners. It runs again
     * after each successful refresh, so each call replaces the previous listeners. Fee rows,
     * buttons and detail links are only ever made visible here, never hidden again; the email note
     * is the one view reset to hidden at the start of each call.
     */
    private void displayData() {
        // doctor
        if (medicallOrder.doctorName != null && !medicallOrder.doctorName.isEmpty()) {
            // initial of the doctor's name, with the title stripped
            String c = medicallOrder.doctorName.replace("Dokter", "").replace("Dr.", "").replace("dr.", "").replace("Doktor", "").replace("Doctor", "").trim();
            ((TextView) findViewById(R.id.textViewPlaceholder)).setText(c.isEmpty() ? "" : c.substring(0, 1));
            ((TextView) findViewById(R.id.textViewDoctorName)).setText(medicallOrder.doctorName);
        }
        // The image loads only when a URL is present, and the transparent drawable is used both
        // while loading and when loading fails.
        if (medicallOrder.doctorImageUrl != null && !medicallOrder.doctorImageUrl.isEmpty()) {
            Glide.with(this).load(medicallOrder.doctorImageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.transparent)
                    .error(R.drawable.transparent)
                    .into((ImageView) findViewById(R.id.imageView));
        }

        // status
        LayoutUtils.getInstance().setVisibility(textViewNoteCheckEmail, false);
        // A null status shows a dash. The email note appears only when the lower-cased status
        // equals the exact phrase, so any other wording from the server leaves it hidden.
        if (medicallOrder.statusText != null) {
            textViewStatus.setText(medicallOrder.statusText);
            if (medicallOrder.statusText.toLowerCase().equals("invoice telah dikirim oleh dokter")) {
                LayoutUtils.getInstance().setVisibility(textViewNoteCheckEmail, true);
            }
        } else {
            textViewStatus.setText("-");
        }

        // idi number
        if (medicallOrder.doctorIdiNo != null) {
            ((TextView) findViewById(R.id.textViewNoIdi)).setText(medicallOrder.doctorIdiNo);
        }

        // qualification
        if (medicallOrder.doctorQualification != null) {
            ((TextView) findViewById(R.id.textViewKualifikasi)).setText(medicallOrder.doctorQualification);
        }

        // basic fee
        if (medicallOrder.basicFee != null) {
            // Each fee row is shown only when its amount is non-null, so a zero amount still gets
            // a row. For example, a basicFee of 150000 is passed as a double to
            // standardNumberFormat and the formatted text is prefixed with IDR.
            LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.layoutBasicFee), true);
            ((TextView) findViewById(R.id.textViewBasicFee)).setText("IDR " + AppUtils.getInstance().standardNumberFormat(medicallOrder.basicFee.doubleValue(), true));
        }

        // basic fee discount
        if (medicallOrder.basicFeeDisc != null) {
            LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.layoutBasicFeeDisc), true);
            ((TextView) findViewById(R.id.textViewBasicFeeDisc)).setText("IDR " + AppUtils.getInstance().standardNumberFormat(medicallOrder.basicFeeDisc.doubleValue(), true));
        }

        // distance fee
        if (medicallOrder.distanceFee != null) {
            LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.layoutDistanceFee), true);
            ((TextView) findViewById(R.id.textViewDistanceFee)).setText("IDR " + AppUtils.getInstance().standardNumberFormat(medicallOrder.distanceFee.doubleValue(), true));
        }

        // distance fee discount
        if (medicallOrder.distanceFeeDisc != null) {
            LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.layoutDistanceFeeDisc), true);
            ((TextView) findViewById(R.id.textViewDistanceFeeDisc)).setText("IDR " + AppUtils.getInstance().standardNumberFormat(medicallOrder.distanceFeeDisc.doubleValue(), true));
        }

        // procedure fee
        if (medicallOrder.procedureFee != null) {
            LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.layoutProcedureFee), true);
            ((TextView) findViewById(R.id.textViewProcedureFee)).setText("IDR " + AppUtils.getInstance().standardNumberFormat(medicallOrder.procedureFee.doubleValue(), true));
        }

        // procedure fee discount
        if (medicallOrder.procedureFeeDisc != null) {
            LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.layoutProcedureFeeDisc), true);
            ((TextView) findViewById(R.id.textViewProcedureFeeDisc)).setText("IDR " + AppUtils.getInstance().standardNumberFormat(medicallOrder.procedureFeeDisc.doubleValue(), true));
        }

        // medication
        if (medicallOrder.medication != null) {
            LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.layoutMedicationFee), true);
            ((TextView) findViewById(R.id.textViewMedicationFee)).setText("IDR " + AppUtils.getInstance().standardNumberFormat(medicallOrder.medication.doubleValue(), true));
        }

        // lab
        if (medicallOrder.lab != null) {
            LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.layoutLabFee), true);
            ((TextView) findViewById(R.id.textViewLabFee)).setText("IDR " + AppUtils.getInstance().standardNumberFormat(medicallOrder.lab.doubleValue(), true));
        }

        // total fee
        if (medicallOrder.totalFee != null) {
            ((TextView) findViewById(R.id.textViewTotalFee)).setText("IDR " + AppUtils.getInstance().standardNumberFormat(medicallOrder.totalFee.doubleValue(), true));
        }

        // delivery
        if (medicallOrder.totalDelivery != null) {
            LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.layoutTotalDelivery), true);
            ((TextView) findViewById(R.id.textViewTotalDelivery)).setText("IDR " + AppUtils.getInstance().standardNumberFormat(medicallOrder.totalDelivery.doubleValue(), true));
        }

        // verification code
        if (medicallOrder.verificationCode != null && !medicallOrder.verificationCode.equals("")) {
            // An empty code is treated like a missing one, so the row stays hidden.
            LayoutUtils.getInstance().setText(findViewById(R.id.textViewVerificationCode), medicallOrder.verificationCode);
            LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.layoutVerificationCode), true);
        }

        // The button is only revealed when allowed, but the listener is attached either way. Its
        // own check of allowConfirm therefore blocks any request once the flag is false.
        if (medicallOrder.allowConfirm) {
            findViewById(R.id.buttonConfirm).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.buttonConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time, so it sees a refreshed order or the flags cleared
                // by doOnApiCallSuccess.
                if (!medicallOrder.allowConfirm) return;

                setProgressDialog(INDICATOR_POST_CONFIRM, getString(R.string.loading));
                initApiCall(INDICATOR_POST_CONFIRM);
            }
        });

        // Same pattern as confirm: reveal when allowed, always attach the listener, check the flag
        // again on click.
        if (medicallOrder.allowCancel) {
            findViewById(R.id.buttonCancel).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.buttonCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!medicallOrder.allowCancel) return;

                setProgressDialog(INDICATOR_POST_CANCEL, getString(R.string.loading));
                initApiCall(INDICATOR_POST_CANCEL);
            }
        });

        // popup medication
        if (medicallOrder.medicationDetail != null && !medicallOrder.medicationDetail.isEmpty()) {
            // The link appears only for non-empty detail text. The listener reads medicallOrder
            // when clicked, so after a refresh it shows the newest text.
            LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.textViewMedicationDetail), true);
            findViewById(R.id.textViewMedicationDetail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Wraps the detail as the body of an HTML page and loads it into the popup's
                    // web view with no base URL, then shows the popup.
                    String base = "<html><body>" + medicallOrder.medicationDetail + "</body></html>";
                    webView.loadDataWithBaseURL(null, base, "text/html", "utf-8", null);
                    LayoutUtils.getInstance().setVisibility(layoutPopup, true);
                }
            });
        }
        // popup procedure
        if (medicallOrder.procedureDetail != null && !medicallOrder.procedureDetail.isEmpty()) {
            LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.textViewProcedureDetail), true);
            findViewById(R.id.textViewProcedureDetail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String base = "<html><body>" + medicallOrder.procedureDetail + "</body></html>";
                    webView.loadDataWithBaseURL(null, base, "text/html", "utf-8", null);
                    LayoutUtils.getInstance().setVisibility(layoutPopup, true);
                }
            });
        }
        // close popup
        findViewById(R.id.buttonPopupClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blanks the web view before hiding the popup, so the closed popup's content is
                // not left loaded.
                webView.loadDataWithBaseURL(null, "<html><body></body></html>", "text/html", "utf-8", null);
                LayoutUtils.getInstance().setVisibility(layoutPopup, false);
            }
        });
    }

    /**
     * Builds the request for each known indicator, each keyed by the order's transaction id; any
     * other indicator is handed to the base class.
     */
    @Override
    protected Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_GET_DATA) {
            return getApiService().getMedicallData(medicallOrder.medicallTransactionId);
        } else if (indicator == INDICATOR_POST_CONFIRM) {
            return getApiService().medicallConfirm(medicallOrder.medicallTransactionId);
        } else if (indicator == INDICATOR_POST_CANCEL) {
            return getApiService().medicallCancel(medicallOrder.medicallTransactionId);
        }
        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallFail(int indicator, String message) {
        // A failed refresh is treated as the order being gone: the screen closes with RESULT_OK
        // and the server message is shown as a toast. A failed confirm or cancel goes to the base
        // handler, and the screen stays open.
        if (indicator == INDICATOR_GET_DATA) {
            setResult(Activity.RESULT_OK);
            onBackPressed();
            LayoutUtils.getInstance().customToast(MedicallDetailActivity.this, message);
        } else {
            super.doOnApiCallFail(indicator, message);
        }
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, retrofit2.Response<JsonObject> response) {
        if (indicator == INDICATOR_GET_DATA) {
            swipeLayout.setRefreshing(false);

            Gson gson = AppUtils.getInstance().gsonFormatter();
            Type listType = new TypeToken<List<MedicallOrder>>() {
            }.getType();
            // Parses the reply's orders array into a list with the app's Gson setup. Only the
            // first entry is used, and an empty list closes the screen with RESULT_OK.
            List<MedicallOrder> yourclassList = gson.fromJson(response.body().get("orders"), listType);
            if (yourclassList.size() >= 1) {
                medicallOrder = yourclassList.get(0);
                displayData();
            } else {
                setResult(Activity.RESULT_OK);
                onBackPressed();
            }
        } else if (indicator == INDICATOR_POST_CONFIRM) {
            new MessageHelper(this).setMessage("Konfirmasi pesanan berhasil").show();

            // A successful confirm updates the order locally instead of reloading it. The status
            // code becomes 2, the status text is replaced, and both flags are cleared so the
            // button listeners refuse further clicks. INVISIBLE hides the buttons but keeps their
            // space in the layout.
            medicallOrder.orderStatus = "2";
            medicallOrder.statusText = "Pesanan telah dikonfirmasi oleh pasien";
            medicallOrder.allowConfirm = false;
            medicallOrder.allowCancel = false;
            textViewStatus.setText(medicallOrder.statusText);
            findViewById(R.id.buttonConfirm).setVisibility(View.INVISIBLE);
            findViewById(R.id.buttonCancel).setVisibility(View.INVISIBLE);

            // Sets RESULT_OK for when the screen is later closed; the screen itself stays open.
            setResult(Activity.RESULT_OK);
        } else if (indicator == INDICATOR_POST_CANCEL) {
            new MessageHelper(this).setMessage("Pembatalan pesanan berhasil").show();

            // Same local update as after a confirm, but with status code 3 and the cancellation
            // text.
            medicallOrder.orderStatus = "3";
            medicallOrder.statusText = "Pesanan dibatalkan oleh pasien";
            medicallOrder.allowConfirm = false;
            medicallOrder.allowCancel = false;
            textViewStatus.setText(medicallOrder.statusText);
            findViewById(R.id.buttonConfirm).setVisibility(View.INVISIBLE);
            findViewById(R.id.buttonCancel).setVisibility(View.INVISIBLE);

            setResult(Activity.RESULT_OK);
        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open detail popup, and leaves the screen only when no popup is
        // shown. The null check covers the early exits in onCreate, which call this before
        // layoutPopup is assigned.
        if (layoutPopup != null && layoutPopup.getVisibility() == View.VISIBLE) {
            LayoutUtils.getInstance().setVisibility(layoutPopup, false);
            return;
        }
        super.onBackPressed();
    }
}
