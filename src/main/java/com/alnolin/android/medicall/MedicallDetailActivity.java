/*
 * Shows one medical-call order passed in through the intent and lets the user refresh it, confirm
 * it or cancel it. onCreate checks a config flag, reads the order and calls displayData, which
 * fills the doctor, status, fee and detail views and wires the buttons. Each action calls
 * initApiCall with one of three indicator numbers. getCall maps that number to a request, and
 * doOnApiCallSuccess or doOnApiCallFail branch on it for the result. The medicallOrder field is
 * the shared state: a refresh replaces it, and a successful confirm or cancel patches it in place.
 */
package com.alnolin.android.medicall;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MedicallDetailActivity extends ApiSupportedActivity {

    /**
     * Intent extra key under which onCreate expects the MedicallOrder parcelable.
     */
    public static String EXTRA_MEDICALL_ORDER = "EXTRA_MEDICALL_ORDER";

    /**
     * These numbers must stay distinct, because getCall and both callbacks pick their branch by
     * them and pass any other value to the superclass.
     */
    public int INDICATOR_GET_DATA = 104;
    public int INDICATOR_POST_CONFIRM = 102;
    public int INDICATOR_POST_CANCEL = 103;

    /**
     * Click listeners read this field when clicked rather than when created, so they always act on
     * the latest order from a refresh or a patch.
     */
    public MedicallOrder medicallOrder;
    public SwipeRefreshLayout swipeLayout;
    public TextView textViewStatus, textViewNoteCheckEmail;

    /**
     * Overlay holding webView for the procedure and medication HTML; its visibility also decides
     * what the back action does.
     */
    public View layoutPopup;
    public WebView webView;

    /**
     * Runs from onCreate and after each refresh. Rows are only ever switched to visible here, so a
     * row shown once stays shown later; each setOnClickListener call replaces the listener from
     * the previous run.
     */
    private void displayData() {

        // Example: "Dr. Andi" loses "Dr." and is trimmed to "Andi", so the placeholder shows "A".
        // The replacements remove the words anywhere in the name, and a name that is only a title
        // yields an empty placeholder.
        if (medicallOrder.doctorName != null && !medicallOrder.doctorName.isEmpty()) {
            // Initial of the doctor's name without the title, shown as image placeholder
            String placeHolderText = medicallOrder.doctorName
                    .replace("Dokter", "")
                    .replace("Dr.", "")
                    .replace("dr.", "")
                    .replace("Doktor", "")
                    .replace("Doctor", "")
                    .trim();
            ((TextView)findViewById(R.id.textViewPlaceholder)).setText(placeHolderText.isEmpty() ? "" : placeHolderText.substring(0, 1));
            ((TextView)findViewById(R.id.textViewDoctorName)).setText(medicallOrder.doctorName);
        }

        // The transparent placeholder and error drawables mean a slow or failed load shows nothing
        // instead of a stock image.
        if (medicallOrder.doctorImageUrl != null && !medicallOrder.doctorImageUrl.isEmpty()) {
            Glide.with(this).load(medicallOrder.doctorImageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.transparent)
                    .error(R.drawable.transparent)
                    .into(((ImageView)findViewById(R.id.imageView)));
        }

        // Hidden first so that, on a refresh, the note disappears when the status no longer
        // matches.
        LayoutUtils.getInstance().setVisibility(textViewNoteCheckEmail, false);

        if (medicallOrder.statusText != null) {
            textViewStatus.setText(medicallOrder.statusText);

            // The match ignores case but otherwise needs the exact text, spaces included.
            if (medicallOrder.statusText.toLowerCase().equals("invoice telah dikirim oleh dokter")) {
                LayoutUtils.getInstance().setVisibility(textViewNoteCheckEmail, true);
            }
        } else {
            textViewStatus.setText("-");
        }

        if (medicallOrder.doctorIdiNo != null) {
            ((TextView)findViewById(R.id.textViewNoIdi)).setText(medicallOrder.doctorIdiNo);
        }

        if (medicallOrder.doctorQualification != null) {
            ((TextView)findViewById(R.id.textViewKualifikasi)).setText(medicallOrder.doctorQualification);
        }

        // Each fee row appears only when its amount is non-null, and it is shown as "IDR " plus
        // the formatted number.
        if (medicallOrder.basicFee != null) {
            LayoutUtils.getInstance().setVisibility(findViewById(R.id.layoutBasicFee), true);
            ((TextView)findViewById(R.id.textViewBasicFee)).setText("IDR " + AppUtils.getInstance().standardNumberFormat(medicallOrder.basicFee, true));
        }

        if (medicallOrder.basicFeeDisc != null) {
            LayoutUtils.getInstance().setVisibility(findViewById(R.id.layoutBasicFeeDisc), true);
            ((TextView)findViewById(R.id.textViewBasicFeeDisc)).setText("IDR " + AppUtils.getInstance().standardNumberFormat(medicallOrder.basicFeeDisc, true));
        }

        if (medicallOrder.distanceFee != null) {
            LayoutUtils.getInstance().setVisibility(findViewById(R.id.layoutDistanceFee), true);
            ((TextView)findViewById(R.id.textViewDistanceFee)).setText("IDR " + AppUtils.getInstance().standardNumberFormat(medicallOrder.distanceFee, true));
        }

        if (medicallOrder.distanceFeeDisc != null) {
            LayoutUtils.getInstance().setVisibility(findViewById(R.id.layoutDistanceFeeDisc), true);
            ((TextView)findViewById(R.id.textViewDistanceFeeDisc)).setText("IDR " + AppUtils.getInstance().standardNumberFormat(medicallOrder.distanceFeeDisc, true));
        }

        if (medicallOrder.procedureFee != null) {
            LayoutUtils.getInstance().setVisibility(findViewById(R.id.layoutProcedureFee), true);
            ((TextView)findViewById(R.id.textViewProcedureFee)).setText("IDR " + AppUtils.getInstance().standardNumberFormat(medicallOrder.procedureFee, true));
        }

        if (medicallOrder.procedureFeeDisc != null) {
            LayoutUtils.getInstance().setVisibility(findViewById(R.id.layoutProcedureFeeDisc), true);
            ((TextView)findViewById(R.id.textViewProcedureFeeDisc)).setText("IDR " + AppUtils.getInstance().standardNumberFormat(medicallOrder.procedureFeeDisc, true));
        }

        if (medicallOrder.medication != null) {
            LayoutUtils.getInstance().setVisibility(findViewById(R.id.layoutMedicationFee), true);
            ((TextView)findViewById(R.id.textViewMedicationFee)).setText("IDR " + AppUtils.getInstance().standardNumberFormat(medicallOrder.medication, true));
        }

        if (medicallOrder.lab != null) {
            LayoutUtils.getInstance().setVisibility(findViewById(R.id.layoutLabFee), true);
            ((TextView)findViewById(R.id.textViewLabFee)).setText("IDR " + AppUtils.getInstance().standardNumberFormat(medicallOrder.lab, true));
        }

        // Unlike the other amounts, the total row's visibility is not changed here; only its text
        // is set when the value is present.
        if (medicallOrder.totalFee != null) {
            ((TextView)findViewById(R.id.textViewTotalFee)).setText("IDR " + AppUtils.getInstance().standardNumberFormat(medicallOrder.totalFee, true));
        }

        if (medicallOrder.totalDelivery != null) {
            LayoutUtils.getInstance().setVisibility(findViewById(R.id.layoutTotalDelivery), true);
            ((TextView)findViewById(R.id.textViewTotalDelivery)).setText("IDR " + AppUtils.getInstance().standardNumberFormat(medicallOrder.totalDelivery, true));
        }

        // Both null and empty codes leave the verification row as the layout set it.
        if (medicallOrder.verificationCode != null && !medicallOrder.verificationCode.equals("")) {
            LayoutUtils.getInstance().setText(findViewById(R.id.textViewVerificationCode), medicallOrder.verificationCode);
            LayoutUtils.getInstance().setVisibility(findViewById(R.id.layoutVerificationCode), true);
        }

        // The button is only made visible here, never hidden, so a refresh that turns allowConfirm
        // off can leave it on screen; the flag check inside onClick stops the request in that
        // case.
        if (medicallOrder.allowConfirm) {
            findViewById(R.id.buttonConfirm).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.buttonConfirm)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!medicallOrder.allowConfirm) return;
                        // The progress dialog and the request use the same indicator so the result
                        // can be matched to this action.
                        setProgressDialog(INDICATOR_POST_CONFIRM, getString(R.string.loading_title));
                        initApiCall(INDICATOR_POST_CONFIRM);
                    }
                });
        // Same pattern as confirm: visibility is set once, and the flag is checked again at click
        // time.
        if (medicallOrder.allowCancel) {
            findViewById(R.id.buttonCancel).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.buttonCancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!medicallOrder.allowCancel) return;
                        setProgressDialog(INDICATOR_POST_CANCEL, getString(R.string.loading_title));
                        initApiCall(INDICATOR_POST_CANCEL);
                    }
                });

        // The detail link appears only for non-empty HTML. On click the fragment is wrapped in
        // html and body tags, loaded with no base URL, and then the popup is shown.
        if (medicallOrder.medicationDetail != null && !medicallOrder.medicationDetail.isEmpty()) {
            LayoutUtils.getInstance().setVisibility(findViewById(R.id.textViewMedicationDetail), true);
            findViewById(R.id.textViewMedicationDetail)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String html = "<html><body>" + medicallOrder.medicationDetail + "</body></html>";
                            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

                            LayoutUtils.getInstance().setVisibility(layoutPopup, true);
                        }
                    });
        }
        if (medicallOrder.procedureDetail != null && !medicallOrder.procedureDetail.isEmpty()) {
            LayoutUtils.getInstance().setVisibility(findViewById(R.id.textViewProcedureDetail), true);
            findViewById(R.id.textViewProcedureDetail)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String html = "<html><body>" + medicallOrder.procedureDetail + "</body></html>";
                            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

                            LayoutUtils.getInstance().setVisibility(layoutPopup, true);
                        }
                    });
        }
        // Closing loads an empty page first, so the previous detail is not left in the WebView
        // when the popup opens again.
        findViewById(R.id.buttonPopupClose)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        webView.loadDataWithBaseURL(null, "<html><body></body></html>", "text/html", "utf-8", null);
                        LayoutUtils.getInstance().setVisibility(layoutPopup, false);
                    }
                });
    }

    @Override
    public void doOnApiCallFail(int indicator, String message) {
        // A failed refresh reports RESULT_OK (-1), leaves the screen and shows the message.
        // Because onBackPressed only hides the popup when it is open, the activity stays if the
        // popup is showing.
        if (indicator == INDICATOR_GET_DATA) {
            setResult(-1);
            onBackPressed();
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        } else {
            super.doOnApiCallFail(indicator, message);
        }
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_GET_DATA) {
            // Stops the pull-to-refresh spinner, which the swipe gesture started.
            swipeLayout.setRefreshing(false);

            // Parses the "orders" array and keeps only its first element; an empty list ends the
            // screen with RESULT_OK instead of showing stale data.
            List<MedicallOrder> medicallOrders = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("orders"), new TypeToken<List<MedicallOrder>>(){}.getType());
            if (medicallOrders.size() >= 1) {
                medicallOrder = medicallOrders.get(0);
                displayData();
            } else {
                setResult(-1);
                onBackPressed();
            }
        } else if (indicator == INDICATOR_POST_CONFIRM) {
            new MessageHelper(this)
                    .setMessage("Konfirmasi pesanan berhasil")
                    .show();
            // The local copy is patched to status "2" instead of being fetched again. Both flags
            // are cleared so the guards in the click listeners stop further requests. INVISIBLE
            // keeps the buttons' layout space.
            medicallOrder.orderStatus = "2";
            medicallOrder.statusText = "Pesanan telah dikonfirmasi oleh pasien";
            medicallOrder.allowConfirm = false;
            medicallOrder.allowCancel = false;
            textViewStatus.setText(medicallOrder.statusText);
            findViewById(R.id.buttonConfirm).setVisibility(View.INVISIBLE);
            findViewById(R.id.buttonCancel).setVisibility(View.INVISIBLE);
            // RESULT_OK (-1) tells the caller that the order changed.
            setResult(-1);
        } else if (indicator == INDICATOR_POST_CANCEL) {
            new MessageHelper(this)
                    .setMessage("Pembatalan pesanan berhasil")
                    .show();
            // Same local patch as confirm, but with status "3" and the cancel text.
            medicallOrder.orderStatus = "3";
            medicallOrder.statusText = "Pesanan dibatalkan oleh pasien";
            medicallOrder.allowConfirm = false;
            medicallOrder.allowCancel = false;
            textViewStatus.setText(medicallOrder.statusText);
            findViewById(R.id.buttonConfirm).setVisibility(View.INVISIBLE);
            findViewById(R.id.buttonCancel).setVisibility(View.INVISIBLE);
            setResult(-1);
        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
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
    public void onBackPressed() {
        // Back closes an open popup first and finishes the activity only on a second press. The
        // null check matters because onCreate can call this before layoutPopup is assigned.
        if (layoutPopup != null && layoutPopup.getVisibility() == View.VISIBLE) {
            LayoutUtils.getInstance().setVisibility(layoutPopup, false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medicall_detail_activity);

        // Only the value "1" enables the screen; a missing parameter defaults to "" and leaves at
        // once. The return skips all view setup.
        if (!getDbHelper().getConfigParam("INAPP_MEDICALL_ACTIVE", "").equals("1")) {
            onBackPressed();
            return;
        }

        initToolbar((Toolbar)findViewById(R.id.toolbar), "Detail Pesanan");

        swipeLayout = findViewById(R.id.swipe_layout);
        textViewStatus = findViewById(R.id.textViewStatus);
        textViewNoteCheckEmail = findViewById(R.id.textview_note_check_email);

        layoutPopup = findViewById(R.id.layoutPopup);
        webView = findViewById(R.id.webView);

        // With no order in the intent there is nothing to show or request, so the screen leaves
        // and the refresh listener is never attached.
        medicallOrder = getIntent().getParcelableExtra(EXTRA_MEDICALL_ORDER);
        if (medicallOrder != null) {
            displayData();

            swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The same indicator goes to the dialog and the request; doOnApiCallSuccess
                    // then turns off the spinner and redraws from the first returned order.
                    setProgressDialog(INDICATOR_GET_DATA, getString(R.string.loading_title));
                    initApiCall(INDICATOR_GET_DATA);
                }
            });
        } else {
            onBackPressed();
        }
    }
}
