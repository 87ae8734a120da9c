/*
 * Shows the progress of the refund for the order held in Holder. The detail request is sent every
 * time the screen resumes and whenever the user swipes to refresh, and a progress dialog is shown
 * while it runs. doOnApiCallSuccess parses the response into a Refund and, based on its status
 * value, styles two parallel three-step indicators (a top row of circles and a detailed column of
 * circles with lines) and the labels beside them. After that it fills the bank account details and
 * the submission date. doOnApiCallFinish stops the swipe-refresh animation once the detail request
 * ends, whether or not the request succeeded.
 */
package com.alnolin.android.transaction.refund;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.tools.LinkUtil;
import com.alnolin.android.transaction.Transaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;

public class RefundStatusDetailActivity extends ApiSupportedActivity {

    /**
     * Indicator that ties loadRefund, getCall, doOnApiCallSuccess and doOnApiCallFinish to the
     * single detail request this screen makes.
     */
    public static final int INDICATOR_CALL_DETAIL_REFUND = 20;

    public BaseActivity activity;
    public Refund refund;
    public Transaction transaction;
    public Context context;

    /**
     * Views of the top step row: containers take the on or red circle background, checks show a
     * mark inside each circle, and the horizontal views join the circles.
     */
    public View stepCircle1, stepCircle2, stepCircle3;
    public View stepCheck1, stepCheck2, stepCheck3;
    public View stepHorizontal1, stepHorizontal2;

    public View stepCircleContainer1, stepCircleContainer2, stepCircleContainer3;
    /**
     * Views of the detailed column: each circle pairs with a title and detail text, and stepLine1
     * and stepLine2 connect the first to the second circle and the second to the third.
     */
    public View stepCircleDetail1, stepCircleDetail2, stepCircleDetail3;

    public TextView pengajuanRefund;
    public TextView refundDiproses;
    public TextView refundBerhasil;
    public TextView pengajuanRefundDetail;
    public TextView refundDiprosesDetail;
    public TextView refundBerhasilDetail;
    public TextView tglPengajuan, namaPemilik, namaBank, nomorRekening, cabang, kota;
    /**
     * Five info lines that are only made visible for status 3; the second one also receives the
     * transferred amount.
     */
    public TextView infoRefundBerhasil1, infoRefundBerhasil2, infoRefundBerhasil3, infoRefundBerhasil4, infoRefundBerhasil5;

    public View stepLine1;
    public View stepLine2;

    public View defaultLayout;

    public TextView infoRefundProses;
    public TextView alasanDitolak;
    public TextView testUrlText;

    /**
     * Swipe container whose refresh indicator is turned off in doOnApiCallFinish after every
     * detail call.
     */
    public SwipeRefreshLayout mainLayout;

    public ImageView imgBuktiTransfer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_status_refund_detail);

        DebugUtils.getInstance().v("onCreate: RefundStatusDetailActivity");

        Toolbar toolbar = (Toolbar) findViewById(R.id.status_refund_toolbar);

        defaultLayout = findViewById(R.id.status_refund_layout_default);
        mainLayout = findViewById(R.id.layoutMain);

        // All view lookups happen once here; every later load only changes the properties of these
        // same view objects.
        this.stepCircleContainer1 = findViewById(R.id.status_refund_view_step_circle_container_1);
        this.stepHorizontal1 = findViewById(R.id.status_refund_view_step_horizontal_1);
        this.stepCircleContainer2 = findViewById(R.id.status_refund_view_step_circle_container_2);
        this.stepHorizontal2 = findViewById(R.id.status_refund_view_step_horizontal_2);
        this.stepCircleContainer3 = findViewById(R.id.status_refund_view_step_circle_container_3);

        this.stepCheck1 = findViewById(R.id.status_refund_view_step_check_1);
        this.stepCheck2 = findViewById(R.id.status_refund_view_step_check_2);
        this.stepCheck3 = findViewById(R.id.status_refund_view_step_check_3);

        this.stepCircleDetail1 = findViewById(R.id.step_pengajuan_refund);
        this.stepCircleDetail2 = findViewById(R.id.step_refund_diproses);
        this.stepCircleDetail3 = findViewById(R.id.step_refund_berhasil);

        this.stepLine1 = findViewById(R.id.pengajuan_refund_line);
        this.stepLine2 = findViewById(R.id.step_refund_diproses_line1);

        this.namaPemilik = findViewById(R.id.nama_pemilik);
        this.namaBank = findViewById(R.id.nama_bank);
        this.nomorRekening = findViewById(R.id.nomor_rekening);
        this.cabang = findViewById(R.id.cabang);
        this.kota = findViewById(R.id.kota);
        this.infoRefundBerhasil1 = findViewById(R.id.text_info_berhasil);
        this.infoRefundBerhasil2 = findViewById(R.id.text_info_berhasil2);
        this.infoRefundBerhasil3 = findViewById(R.id.text_info_berhasil3);
        this.infoRefundBerhasil4 = findViewById(R.id.text_info_berhasil4);
        this.infoRefundBerhasil5 = findViewById(R.id.text_info_berhasil5);
        this.tglPengajuan = findViewById(R.id.text_diajukan_pada_tanggal);

        this.pengajuanRefund = findViewById(R.id.txt_pengajuan_refund);
        this.refundDiproses = findViewById(R.id.txt_refund_proses);
        this.refundBerhasil = findViewById(R.id.txt_refund_sukses);

        this.pengajuanRefundDetail = findViewById(R.id.text_pengajuan_refund);
        this.refundDiprosesDetail = findViewById(R.id.text_refund_diproses);
        this.refundBerhasilDetail = findViewById(R.id.text_refund_berhasil);

        this.infoRefundProses = findViewById(R.id.info_refund_proses);
        this.alasanDitolak = findViewById(R.id.alasan_ditolak);

        this.imgBuktiTransfer = (ImageView) findViewById(R.id.image_bukti_transfer);
        this.testUrlText = (TextView) findViewById(R.id.test_text);

        initToolbar(toolbar, "Detail Refund");

        // A swipe sends the same request as onResume, so the page can be reloaded without leaving
        // the screen.
        mainLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRefund();

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume means the status shown stays current after returning from
        // another screen, on top of the first load when the screen opens.
        loadRefund();
    }

    private void loadRefund() {
        // The dialog text is registered under the indicator before the call starts, so the
        // inherited call handling can show it while this request runs.
        setProgressDialog(INDICATOR_CALL_DETAIL_REFUND,"Load Detail Refund...");
        initApiCall(INDICATOR_CALL_DETAIL_REFUND);
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_DETAIL_REFUND) {
            // The order code is read from Holder when the call is built, so this screen follows
            // whatever transaction is stored there at that time.
            this.transaction = Holder.getInstance().getTransaction();

            return getApiService().getRefundUserAndroid(this.transaction.getOrderCode());
        }
        return super.getCall(indicator);
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_DETAIL_REFUND) {

            // The whole response body is mapped onto Refund using the shared Gson formatter from
            // AppUtils.
            this.refund = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), Refund.class);

            // Each status branch only sets the views it changes, and nothing resets views styled
            // by an earlier load. Any status outside 1 to 4 leaves the step views as they are but
            // still fills the account details below.
            if (this.refund.getStatusRefund() == 1) {
                stepCircleContainer1.setBackgroundResource(R.drawable.step_circle_on);
                stepCheck1.setVisibility(View.VISIBLE);

                stepCircleDetail1.setBackgroundResource(R.drawable.circle_shape);


                pengajuanRefund.setTextColor(Color.parseColor("#00A13A"));

                pengajuanRefundDetail.setTextColor(Color.parseColor("#00A13A"));
            } else if (this.refund.getStatusRefund() == 2) {
                stepCircleContainer1.setBackgroundResource(R.drawable.step_circle_on);
                stepCircleContainer2.setBackgroundResource(R.drawable.step_circle_on);
                stepHorizontal1.setBackgroundResource(R.drawable.step_horizontal_on);
                stepCheck1.setVisibility(View.VISIBLE);
                stepCheck2.setVisibility(View.VISIBLE);

                stepCircleDetail1.setBackgroundResource(R.drawable.circle_shape);
                stepLine1.setBackgroundResource(R.color.colorPrimary);
                stepCircleDetail2.setBackgroundResource(R.drawable.circle_shape);

                pengajuanRefund.setTextColor(Color.parseColor("#00A13A"));
                refundDiproses.setTextColor(Color.parseColor("#00A13A"));

                pengajuanRefundDetail.setTextColor(Color.parseColor("#00A13A"));
                refundDiprosesDetail.setTextColor(Color.parseColor("#00A13A"));

                infoRefundProses.setText("Pengajuan refund kakak sudah disetujui. Mohon ditunggu proses transfer dana ke rekening kakak maksimal 2x24 jam");

            } else if (this.refund.getStatusRefund() == 3) {
                // Status 3 turns on all three steps and both connecting lines in each indicator,
                // reveals the five info lines with the amount from getTotalRefundDana, and shows
                // the transfer proof image.
                stepCircleContainer1.setBackgroundResource(R.drawable.step_circle_on);
                stepCircleContainer2.setBackgroundResource(R.drawable.step_circle_on);
                stepHorizontal1.setBackgroundResource(R.drawable.step_horizontal_on);
                stepHorizontal2.setBackgroundResource(R.drawable.step_horizontal_on);
                stepCircleContainer3.setBackgroundResource(R.drawable.step_circle_on);

                stepCheck1.setVisibility(View.VISIBLE);
                stepCheck2.setVisibility(View.VISIBLE);
                stepCheck3.setVisibility(View.VISIBLE);

                stepCircleDetail1.setBackgroundResource(R.drawable.circle_shape);
                stepLine1.setBackgroundResource(R.color.colorPrimary);
                stepCircleDetail2.setBackgroundResource(R.drawable.circle_shape);
                stepLine2.setBackgroundResource(R.color.colorPrimary);
                stepCircleDetail3.setBackgroundResource(R.drawable.circle_shape);

                infoRefundBerhasil1.setVisibility(View.VISIBLE);
                infoRefundBerhasil2.setText("Refund kakak telah berhasil ditransfer sejumlah Rp."+this.refund.getTotalRefundDana());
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
                imgBuktiTransfer.setVisibility(View.VISIBLE);

                // The third entry of the refund history holds the transfer proof, so
                // getHistoryRefund must hold at least three entries when the status is 3.
                testUrlText.setText("Test:"+this.refund.getHistoryRefund().get(2).getImageBuktiTransferUrl());
                String buktiTransfer = this.refund.getHistoryRefund().get(2).getImageBuktiTransfer();

                // A non-null file name is appended to the base image URL from LinkUtil and loaded
                // by Glide, with noimage shown if loading fails; a null name shows noimage
                // directly.
                if(buktiTransfer != null){
                    String urlImageBtTrf=LinkUtil.getInstance().getImageBuktiTrfBaseUrl() + buktiTransfer;
                    ((RequestBuilder) Glide.with(this).load(urlImageBtTrf).error(R.drawable.noimage)).into(imgBuktiTransfer);
                }else{
                    imgBuktiTransfer.setImageResource(R.drawable.noimage);
                }

            } else if (this.refund.getStatusRefund() == 4) {
                // Status 4 keeps only the first step on, hides the middle step and the line after
                // it, and turns the last circle red with a close icon and the label "Refund
                // Ditolak".
                stepCircleContainer1.setBackgroundResource(R.drawable.step_circle_on);
                stepCheck1.setVisibility(View.VISIBLE);
                pengajuanRefund.setTextColor(Color.parseColor("#00A13A"));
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

                // In the detailed column the second circle turns red and is relabeled, the line to
                // it takes the dark color, and the third circle, its text and the line after the
                // second circle are hidden.
                stepCircleDetail1.setBackgroundResource(R.drawable.circle_shape);
                stepCircleDetail2.setBackgroundResource(R.drawable.circle_shape_red);
                stepLine1.setBackgroundResource(R.color.colorMedicallDark);
                stepLine2.setVisibility(View.GONE);
                refundDiprosesDetail.setTextColor(Color.parseColor("#C1272D"));
                refundDiprosesDetail.setText("Refund Ditolak");
                refundBerhasilDetail.setVisibility(View.GONE);
                stepCircleDetail3.setVisibility(View.GONE);

                infoRefundProses.setText("Mohon maaf pengajuan refund kakak ditolak dengan alasan: ");
                // The reason text from getAlasanDitolak appears under the fixed sentence set just
                // above it.
                alasanDitolak.setVisibility(View.VISIBLE);
                alasanDitolak.setText(refund.getAlasanDitolak());


            }
            // These details and the date are filled for every status, including values outside 1
            // to 4.
            this.namaPemilik.setText(this.refund.getNamaPemilikRek());
            this.namaBank.setText(this.refund.getNamaBank());
            this.nomorRekening.setText(this.refund.getNoRek());
            this.cabang.setText(this.refund.getCabang());
            this.kota.setText(this.refund.getKota());

            this.tglPengajuan.setText("Diajukan pada tanggal "+this.refund.getCreatedDate());

        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    public void doOnApiCallFinish(int indicator) {
        super.doOnApiCallFinish(indicator);
        // The refresh indicator is stopped only for the detail request, and only after the base
        // class has done its own end-of-call handling.
        if(indicator == INDICATOR_CALL_DETAIL_REFUND){
            mainLayout.setRefreshing(false);
        }
    }
}
