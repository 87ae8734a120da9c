/*
 * Shows the refund status for the transaction currently held by Holder: it fetches the refund from
 * the API and renders a three-step progress tracker, a detail column, messages and the refund bank
 * account. Both onResume and the swipe-to-refresh listener call loadRefund, which shows a progress
 * dialog and starts a call through ApiSupportedActivity's initApiCall under one indicator. getCall
 * supplies the Retrofit call for that indicator, and doOnApiCallSuccess handles the response for
 * it. The success handler parses the body into a Refund with the shared Gson formatter, then
 * branches on statusRefund 1 to 4 to choose which steps, colors and texts appear. Any other
 * indicator is passed to the superclass.
 */
package com.alnolin.android.apps.transaction.refund;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.transaction.Transaction;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.tools.LinkUtil;

import retrofit2.Call;
import retrofit2.Response;

public class RefundStatusDetailActivity extends ApiSupportedActivity {

    /**
     * Request code for the refund detail call; the same value is passed to setProgressDialog and
     * initApiCall and matched in getCall and doOnApiCallSuccess, so any other indicator is routed
     * to the superclass instead.
     */
    private static final int INDICATOR_CALL_DETAIL_REFUND = 20;

    private BaseActivity activity;

    private Context context;
    /**
     * Most recent parsed refund; each successful load replaces it.
     */
    Refund refund;

    SwipeRefreshLayout mainLayout;

    TextView namaPemilik;
    TextView namaBank;
    TextView nomorRekening;
    TextView cabang;
    TextView kota;
    TextView pengajuanRefund;
    TextView pengajuanRefundDetail;
    TextView refundDiproses;
    TextView refundDiprosesDetail;
    TextView refundBerhasil;
    TextView refundBerhasilDetail;
    TextView infoRefundBerhasil1;
    TextView infoRefundBerhasil2;
    TextView infoRefundBerhasil3;
    TextView infoRefundBerhasil4;
    TextView infoRefundBerhasil5;
    TextView tglPengajuan;
    TextView infoRefundProses;
    TextView alasanDitolak;
    ImageView imgBuktiTransfer;

    /**
     * The circle containers, horizontal bars and checks form the top tracker, while the circle
     * details and vertical lines form the detail column; each status branch colors both so they
     * agree.
     */
    View stepCircle1;
    View stepCircle2;
    View stepCircle3;
    View stepCircleDetail1;
    View stepCircleDetail2;
    View stepCircleDetail3;
    View stepHorizontal1;
    View stepHorizontal2;
    View stepCheck1;
    View stepCheck2;
    View stepCheck3;
    View stepLine1;
    View stepLine2;
    View stepCircleContainer1;
    View stepCircleContainer2;
    View stepCircleContainer3;
    View defaultLayout;

    /**
     * Read from Holder each time the call is built, so the order code is whatever transaction
     * Holder holds at request time.
     */
    Transaction transaction;

    /**
     * Receives the raw proof-of-transfer URL text in the status 3 branch.
     */
    TextView testUrlText;//test bukti

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_status_refund_detail);
        DebugUtils.getInstance().v("onCreate: RefundStatusDetailActivity");

        Toolbar toolbar = findViewById(R.id.toolbar);

        defaultLayout = findViewById(R.id.status_refund_layout_default);
        mainLayout = findViewById(R.id.layoutMain);
        stepCircleContainer1 = findViewById(R.id.status_refund_view_step_circle_container_1);
        stepHorizontal1 = findViewById(R.id.status_refund_view_step_horizontal_1);
        stepCircleContainer2 = findViewById(R.id.status_refund_view_step_circle_container_2);
        stepHorizontal2 = findViewById(R.id.status_refund_view_step_horizontal_2);
        stepCircleContainer3 = findViewById(R.id.status_refund_view_step_circle_container_3);
        stepCheck1 = findViewById(R.id.status_refund_view_step_check_1);
        stepCheck2 = findViewById(R.id.status_refund_view_step_check_2);
        stepCheck3 = findViewById(R.id.status_refund_view_step_check_3);
        stepCircleDetail1 = findViewById(R.id.step_pengajuan_refund);
        stepCircleDetail2 = findViewById(R.id.step_refund_diproses);
        stepCircleDetail3 = findViewById(R.id.step_refund_berhasil);
        stepLine1 = findViewById(R.id.pengajuan_refund_line);
        stepLine2 = findViewById(R.id.step_refund_diproses_line1);
        namaPemilik = findViewById(R.id.nama_pemilik);
        namaBank = findViewById(R.id.nama_bank);
        nomorRekening = findViewById(R.id.nomor_rekening);
        cabang = findViewById(R.id.cabang);
        kota = findViewById(R.id.kota);
        infoRefundBerhasil1 = findViewById(R.id.text_info_berhasil);
        infoRefundBerhasil2 = findViewById(R.id.text_info_berhasil2);
        infoRefundBerhasil3 = findViewById(R.id.text_info_berhasil3);
        infoRefundBerhasil4 = findViewById(R.id.text_info_berhasil4);
        infoRefundBerhasil5 = findViewById(R.id.text_info_berhasil5);
        tglPengajuan = findViewById(R.id.text_diajukan_pada_tanggal);
        pengajuanRefund = findViewById(R.id.txt_pengajuan_refund);
        refundDiproses = findViewById(R.id.txt_refund_proses);
        refundBerhasil = findViewById(R.id.txt_refund_sukses);
        pengajuanRefundDetail = findViewById(R.id.text_pengajuan_refund);
        refundDiprosesDetail = findViewById(R.id.text_refund_diproses);
        refundBerhasilDetail = findViewById(R.id.text_refund_berhasil);
        infoRefundProses = findViewById(R.id.info_refund_proses);
        alasanDitolak = findViewById(R.id.alasan_ditolak);
        imgBuktiTransfer = findViewById(R.id.image_bukti_transfer);
        testUrlText = findViewById(R.id.test_text);

        // Init Activity Toolbar
        initToolbar(toolbar, "Detail Refund", true);

        // Pulling down reloads the refund; the spinner is switched off again in
        // doOnApiCallSuccess.
        mainLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRefund();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, including the first show after onCreate, so the
        // status is refetched after the user leaves and comes back.
        loadRefund();
    }

    private void loadRefund() {
        // Show loading state
        setProgressDialog(INDICATOR_CALL_DETAIL_REFUND, "Load Detail Refund...");
        // The indicator ties this request to the matching branches in getCall and
        // doOnApiCallSuccess.
        initApiCall(INDICATOR_CALL_DETAIL_REFUND);

    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {

        if (indicator == INDICATOR_CALL_DETAIL_REFUND) {

            // Holder must already hold a transaction here, since getOrderCode is called on it
            // without a null check; its order code selects the refund on the API.
            this.transaction = Holder.getInstance().getTransaction();
            return getApiService().getRefundUserAndroid(this.transaction.getOrderCode());
        } else {
            return super.getCall(indicator);
        }
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_DETAIL_REFUND) {
            // Ends the pull-to-refresh animation started by the user gesture; harmless when the
            // load came from onResume.
            mainLayout.setRefreshing(false);


                // The JSON body is mapped onto Refund, and its statusRefund value picks the branch
                // below.
                this.refund = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), Refund.class);
                // Status 1 is submitted, 2 processed, 3 succeeded, 4 rejected. Each branch only
                // sets the views it changes and nothing resets them, so the inflated layout is the
                // baseline; any other value leaves the tracker as it is but still fills the
                // account details below.
                if (this.refund.getStatusRefund() == 1) {
                    //Refund diajukan
                    stepCircleContainer1.setBackgroundResource(R.drawable.step_circle_on);
                    stepCheck1.setVisibility(View.VISIBLE);
                    stepCircleDetail1.setBackgroundResource(R.drawable.circle_shape_green);
                    // This green marks completed steps; the rejected branch uses a red instead.
                    pengajuanRefund.setTextColor(Color.parseColor("#00A13A"));
                    pengajuanRefundDetail.setTextColor(Color.parseColor("#00A13A"));

                } else if (this.refund.getStatusRefund() == 2) {
                    //Refund diproses
                    stepCircleContainer1.setBackgroundResource(R.drawable.step_circle_on);
                    stepCircleContainer2.setBackgroundResource(R.drawable.step_circle_on);
                    stepHorizontal1.setBackgroundResource(R.drawable.step_horizontal_on);
                    stepCheck1.setVisibility(View.VISIBLE);
                    stepCheck2.setVisibility(View.VISIBLE);
                    stepCircleDetail1.setBackgroundResource(R.drawable.circle_shape_green);
                    stepLine1.setBackgroundResource(R.color.colorPrimary);
                    stepCircleDetail2.setBackgroundResource(R.drawable.circle_shape_green);
                    pengajuanRefund.setTextColor(Color.parseColor("#00A13A"));
                    refundDiproses.setTextColor(Color.parseColor("#00A13A"));
                    pengajuanRefundDetail.setTextColor(Color.parseColor("#00A13A"));
                    refundDiprosesDetail.setTextColor(Color.parseColor("#00A13A"));
                    // The same approval message is set again in the status 3 branch.
                    infoRefundProses.setText("Pengajuan refund kakak sudah disetujui. Mohon ditunggu proses transfer dana ke rekening kakak maksimal 2x24 jam");
                } else if (this.refund.getStatusRefund() == 3) {
                    //Refund berhasil
                    //Step 1
                    stepCircleContainer1.setBackgroundResource(R.drawable.step_circle_on);
                    stepCircleContainer2.setBackgroundResource(R.drawable.step_circle_on);
                    stepHorizontal1.setBackgroundResource(R.drawable.step_horizontal_on);
                    stepHorizontal2.setBackgroundResource(R.drawable.step_horizontal_on);
                    stepCircleContainer3.setBackgroundResource(R.drawable.step_circle_on);
                    stepCheck1.setVisibility(View.VISIBLE);
                    stepCheck2.setVisibility(View.VISIBLE);
                    stepCheck3.setVisibility(View.VISIBLE);

                    //Detail
                    stepCircleDetail1.setBackgroundResource(R.drawable.circle_shape_green);
                    stepLine1.setBackgroundResource(R.color.colorPrimary);
                    stepCircleDetail2.setBackgroundResource(R.drawable.circle_shape_green);
                    stepLine2.setBackgroundResource(R.color.colorPrimary);
                    stepCircleDetail3.setBackgroundResource(R.drawable.circle_shape_green);

                    infoRefundBerhasil1.setVisibility(View.VISIBLE);
                    // The amount is appended as returned by the getter, with no formatting, e.g. a
                    // value of 150000 shows as "Rp.150000".
                    infoRefundBerhasil2.setText("Refund kakak telah berhasil ditransfer sejumlah Rp." + this.refund.getTotalRefundDana());
                    infoRefundBerhasil2.setVisibility(View.VISIBLE);
                    infoRefundBerhasil3.setVisibility(View.VISIBLE);
                    infoRefundBerhasil4.setVisibility(View.VISIBLE);
                    infoRefundBerhasil5.setVisibility(View.VISIBLE);
                    pengajuanRefund.setTextColor(Color.parseColor("#00A13A"));
                    refundDiproses.setTextColor(Color.parseColor("#00A13A"));
                    refundBerhasil.setTextColor(Color.parseColor("#00A13A"));
                    pengajuanRefundDetail.setTextColor(Color.parseColor("#00A13A"));
                    refundDiprosesDetail.setTextColor(Color.parseColor("#00A13A"));
                    refundBerhasilDetail.setTextColor(Color.parseColor("#00A13A"));
                    infoRefundProses.setText("Pengajuan refund kakak sudah disetujui. Mohon ditunggu proses transfer dana ke rekening kakak maksimal 2x24 jam");


                    //BUKTI TRANSFER
                    imgBuktiTransfer.setVisibility(View.VISIBLE);
                    // Reads the third history entry (index 2) as the record carrying the transfer
                    // proof, so a succeeded refund needs at least three history entries or get
                    // throws.
                    testUrlText.setText("Test:" + this.refund.getHistoryRefund().get(2).getImageBuktiTransferUrl());
                    String imageBuktiTransfer = this.refund.getHistoryRefund().get(2).getImageBuktiTransfer();

                    // A missing file name shows the placeholder directly; a name that fails to
                    // load falls back to the same placeholder through Glide's error drawable.
                    if (imageBuktiTransfer != null) {
                        // The image URL is the proof base URL from LinkUtil followed by the stored
                        // file name, e.g. a base ending in "/bukti/" plus "a.jpg" gives
                        // ".../bukti/a.jpg".
                        String imgUrl = LinkUtil.getInstance().getImageBuktiTrfBaseUrl() + imageBuktiTransfer;
                        Glide.with(this)
                                .load(imgUrl)
                                .error(R.drawable.noimage)
                                .into(imgBuktiTransfer);
                    } else {
                        imgBuktiTransfer.setImageResource(R.drawable.noimage);
                    }

                } else if (this.refund.getStatusRefund() == 4) {
                    //Refund ditolak
                    stepCircleContainer1.setBackgroundResource(R.drawable.step_circle_on);
                    stepCheck1.setVisibility(View.VISIBLE);
                    pengajuanRefund.setTextColor(Color.parseColor("#00A13A"));
                    // For a rejection, the middle "processed" step and the second bar are removed,
                    // so the tracker reads submitted, a grey bar, then a red circle whose check is
                    // replaced by a close icon.
                    stepCircleContainer2.setVisibility(View.GONE);
                    stepHorizontal1.setBackgroundResource(R.color.colorMedicallDark);
                    stepHorizontal2.setVisibility(View.GONE);
                    stepCircleContainer3.setBackgroundResource(R.drawable.circle_shape_red);
                    stepCheck3.setVisibility(View.VISIBLE);
                    stepCheck3.setBackgroundResource(R.drawable.ic_close_white_24dp);
                    refundDiproses.setVisibility(View.GONE);
                    refundBerhasil.setTextColor(Color.parseColor("#C1272D"));
                    refundBerhasil.setText("Refund Ditolak");
                    pengajuanRefundDetail.setTextColor(Color.parseColor("#00A13A"));

                    //Detail
                    stepCircleDetail1.setBackgroundResource(R.drawable.circle_shape_green);
                    // In the detail column the second row becomes the red rejected step and the
                    // third row with its line is hidden, leaving two rows.
                    stepCircleDetail2.setBackgroundResource(R.drawable.circle_shape_red);
                    stepLine1.setBackgroundResource(R.color.colorMedicallDark);
                    stepLine2.setVisibility(View.GONE);
                    refundDiprosesDetail.setTextColor(Color.parseColor("#C1272D"));
                    refundDiprosesDetail.setText("Refund Ditolak");
                    refundBerhasilDetail.setVisibility(View.GONE);
                    stepCircleDetail3.setVisibility(View.GONE);

                    infoRefundProses.setText("Mohon maaf pengajuan refund kakak ditolak dengan alasan: ");
                    alasanDitolak.setVisibility(View.VISIBLE);
                    // The rejection reason text comes from the refund and completes the sentence
                    // set just above.
                    alasanDitolak.setText(this.refund.getAlasanDitolak());
                }

                // Account details and the submission date are filled for every status, including
                // values outside 1 to 4.
                namaPemilik.setText(refund.getNamaPemilikRek());
                namaBank.setText(refund.getNamaBank());
                nomorRekening.setText(refund.getNoRek());
                cabang.setText(refund.getCabang());
                kota.setText(refund.getKota());
                tglPengajuan.setText("Diajukan pada tanggal " + refund.getCreatedDate());

        } else {
            // Responses for other indicators are left to the base activity.
            super.doOnApiCallSuccess(indicator, response);
        }
    }
}
