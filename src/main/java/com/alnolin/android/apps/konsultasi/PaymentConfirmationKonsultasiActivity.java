/*
 * Shows the payment details for one consultation identified by EXTRA_KONSUL_ID. It fetches the
 * amount and consultation number, and the virtual account code with its creation time. From that
 * time it runs a countdown to a deadline one day later. The indicator constants select in getCall
 * which request to build and in doOnApiCallSuccess how to read the reply. The check-payment button
 * logs an analytics event and queries the payment status, opening the success screen and closing
 * this one only when the status is "1". Because onResume repeats the virtual account request, the
 * code, copy action and timer are rebuilt whenever the screen returns to the foreground.
 */
package com.alnolin.android.apps.konsultasi;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.MessageHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

public class PaymentConfirmationKonsultasiActivity extends ApiSupportedActivity {

    /**
     * Intent extra keys; EXTRA_PAYMENT_ID may be absent, in which case the payment id from the
     * consultation response is used.
     */
    public static final String EXTRA_KONSUL_ID = "EXTRA_KONSUL_ID";
    public static final String EXTRA_PAYMENT_ID = "EXTRA_PAYMENT_ID";
    private static final int INDICATOR_CALL_GET_CONSULTATION = 1;
    private static final int INDICATOR_CALL_GET_VA = 2;
    private static final int INDICATOR_CALL_GET_CONSULTATION_STATUS = 3;

    /**
     * idPaymentConsul comes from the consultation response (cpy_id) and is the fallback for
     * idPayment when the status check runs.
     */
    String idPayment, idKonsul, idPaymentConsul;
    String consultationNo, dateString;

    View containerView;

    Button btnCekPembayaran;
    TextView textNoKonsul, textTotal, textVaCode;
    ImageView copyVa;

    TextView textViewHour, textViewMinutes, textViewSecond;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Holds at most one running timer; each virtual account response cancels the previous one
     * before starting another.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.konsultasi_payment);

        DebugUtils.getInstance().v("onCreate: PaymentConfirmationKonsultasiActivity");

        Toolbar toolbar = findViewById(R.id.toolbar);

        initToolbar(toolbar,"Konsultasi",true);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        idKonsul = getIntent().getStringExtra(EXTRA_KONSUL_ID);
        idPayment = getIntent().getStringExtra(EXTRA_PAYMENT_ID);

        btnCekPembayaran = findViewById(R.id.btn_cek_pembayaran);
        textNoKonsul = findViewById(R.id.text_no_konsul);
        textTotal = findViewById(R.id.text_total);
        textVaCode = findViewById(R.id.text_va_code);
        textViewHour = findViewById(R.id.success_va_text_hour2);
        textViewMinutes = findViewById(R.id.success_va_text_minute2);
        textViewSecond = findViewById(R.id.success_va_text_second2);
        copyVa = findViewById(R.id.success_va_copy_va_code);

        containerView = findViewById(R.id.payment_parent);

        // Each of the three entries opens a dialog with fixed step-by-step payment instructions;
        // none of them depends on the loaded data.
        findViewById(R.id.pembayaran_atm_bca).setOnClickListener(view -> {
            new MessageHelper(act()).setMessage("1. Masukkan kartu BCA & PIN\n" +
                    "2. Pilih menu transaksi lain > transfer > ke rekening BCA Virtual Account\n" +
                    "3. Masukkan Nomor Rekening Virtual Account BCA\n" +
                    "4. Pastikan detail pembayaran sudah sesuai seperti No VA, Nama, Perusahaan /Produk dan Total Tagihan\n" +
                    "5. Masukkan Jumlah Transfer sesuai dengan Total Tagihan\n" +
                    "6. Ikuti instruksi untuk menyelesaikan transaksi\n" +
                    "7. Simpan struk transaksi sebagai bukti pembayaran\n").show();
        });

        findViewById(R.id.pembayaran_internet_bca).setOnClickListener(view -> {
            new MessageHelper(act()).setMessage("1. Login pada alamat Internet Banking BCA (https://klikbca.com)\n" +
                    "2. Pilih menu Pembayaran Tagihan > Pembayaran > BCA Virtual Account\n" +
                    "3. Pada kolom kode bayar, masukkan Nomor Rekening Virtual Account BCA\n" +
                    "4. Di halaman konfirmasi, pastikan detail pembayaran sudah sesuai seperti Nomor BCA Virtual Account, Nama Pelanggan dan Jumlah Pembayaran\n" +
                    "5. Masukkan password dan m-Token\n" +
                    "6. Cetak/simpan struk pembayaran BCA Virtual Account sebagai bukti pembayaran\n").show();
        });

        findViewById(R.id.pembayaran_mbca).setOnClickListener(view -> {
            new MessageHelper(act()).setMessage("1. Lakukan log in pada aplikasi BCA Mobile\n" +
                    "2. Pilih menu m-BCA, kemudian masukkan kode akses m-BCA\n" +
                    "3. Pilih m-Transfer > BCA Virtual Account\n" +
                    "4. Pilih dari Daftar Transfer, atau masukkan Nomor Rekening Virtual Account BCA\n" +
                    "5. Masukkan jumlah yang ingin dibayarkan\n" +
                    "6. Masukkan pin m-BCA\n" +
                    "7. Pembayaran selesai. Simpan notifikasi yang muncul sebagai bukti pembayaran\n").show();
        });

        // Both requests share one loading indicator. Only the virtual account branch, the status
        // branch or a failure dismisses it, not the consultation branch.
        showLoading();
        initApiCall(INDICATOR_CALL_GET_CONSULTATION);
        initApiCall(INDICATOR_CALL_GET_VA);

        btnCekPembayaran.setOnClickListener(view -> {

            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent("konsultasi_sukses_bayar", bundle);

            // idPaymentConsul is set only after the consultation response has arrived.
            if (idPayment == null) {
                idPayment = idPaymentConsul;
            }
            showLoading();
            initApiCall(INDICATOR_CALL_GET_CONSULTATION_STATUS);
        });
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_GET_CONSULTATION) {
            return getApiService().getConsultatioinPayment(idKonsul);
        } else if (indicator == INDICATOR_CALL_GET_VA) {
            return getApiService().getVaBca(idKonsul);
        } else if (indicator == INDICATOR_CALL_GET_CONSULTATION_STATUS) {
            return getApiService().getConsultationPaymentStatus(idPayment);
        } else {
            return super.getCall(indicator);
        }
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_GET_CONSULTATION) {
            // A null body throws at requireNonNull; the data object must hold cpy_consultation_no,
            // cpy_total_payment and cpy_id.
            JsonObject data = Objects.requireNonNull(response.body()).get("data").getAsJsonObject();

            consultationNo = data.get("cpy_consultation_no").getAsString();
            int total = data.get("cpy_total_payment").getAsInt();
            idPaymentConsul = data.get("cpy_id").getAsString();

            textNoKonsul.setText(consultationNo);
            textTotal.setText(AppUtils.getInstance().currencyFormat(total));
        } else if (indicator == INDICATOR_CALL_GET_VA) {
            // If "data" is not an object the code, copy action and countdown are skipped, but
            // loading is still dismissed below.
            if (Objects.requireNonNull(response.body()).get("data").isJsonObject()) {
                JsonObject vaData = response.body().get("data").getAsJsonObject();
                String vaString = vaData.get("vba_va_code").getAsString();
                textVaCode.setText(vaString);

                // The listener captures this response's code, so a later response replaces it with
                // a listener for the newer code.
                copyVa.setOnClickListener(view -> {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("ALNOLIN CODE VIRTUAL ACCOUNT", vaString);
                    clipboard.setPrimaryClip(clip);
                    Snackbar.make(containerView, getString(R.string.va_message_va_code_copied), Snackbar.LENGTH_SHORT).show();
                });

                try {
                    String strDateForm = vaData.get("vba_date").getAsString();
                    SimpleDateFormat strDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Calendar c = Calendar.getInstance();
                    try {
                        // If the creation time cannot be parsed, c keeps the current time, so the
                        // deadline becomes one day from now.
                        Date date = strDateFormat.parse(strDateForm);
                        if (date != null) {
                            c.setTime(date);
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Batas waktu pembayaran: satu hari setelah tanggal VA dibuat
                    c.add(Calendar.DATE, 1);
                    // The deadline is formatted and then parsed again in the app locale, which
                    // keeps only minute precision.
                    dateString = strDateFormat.format(c.getTime());

                    long currentDate = System.currentTimeMillis();

                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", AppUtils.getInstance().getLocale());
                    Date deadline = dateFormat.parse(dateString);

                    // For example, a code created at 10:00 has its deadline at 10:00 the next day;
                    // at 09:30 that day diff is 1,800,000 ms. A deadline already past gives a
                    // non-positive diff, and the CountDownTimer then finishes without ticking.
                    long diff = Objects.requireNonNull(deadline).getTime() - currentDate;

                    // onCreate and onResume both request the virtual account, so on first open
                    // this branch runs twice and the earlier timer must be stopped to avoid two
                    // timers writing the same labels.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    countDownTimer = new CountDownTimer(diff, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Ticks each second. For example, 3,723,000 ms left shows hours 01,
                            // minutes 62 % 60 = 02 and seconds 3723 % 60 = 03; hours are not taken
                            // modulo 24, but the deadline is at most one day away.
                            textViewHour.setText(String.format(AppUtils.getInstance().getLocale(),
                                    "%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished)));
                            textViewMinutes.setText(String.format(AppUtils.getInstance().getLocale(),
                                    "%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60));
                            textViewSecond.setText(String.format(AppUtils.getInstance().getLocale(),
                                    "%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));

                        }

                        @Override
                        public void onFinish() {

                        }
                    }.start();

                    // dateString is overwritten with the human-readable deadline, which is only
                    // logged here.
                    dateString = AppUtils.getInstance().displayHumanDateFormat(deadline);
                    DebugUtils.getInstance().v("tes countdown:" + dateString);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            dismissLoading();
        } else if (indicator == INDICATOR_CALL_GET_CONSULTATION_STATUS) {
            // A null body throws; the data object must hold cpy_status_payment and cpy_cp_id.
            JsonObject data = Objects.requireNonNull(response.body()).get("data").getAsJsonObject();
            String status = data.get("cpy_status_payment").getAsString();
            String patientId = data.get("cpy_cp_id").getAsString();

            dismissLoading();
            // Any status other than "1" just dismisses loading and stays on this screen without a
            // message.
            if (status.equals("1")) {
                Intent i = new Intent(act(), SuccessPaymentKonsultasiActivity.class);
                i.putExtra("EXTRA_CONSUL_NO", consultationNo);
                i.putExtra("EXTRA_PATIENT_ID", patientId);
                i.putExtra("EXTRA_CONSUL_ID",idKonsul);
                startActivity(i);
                finish();
            }
        }

    }

    @Override
    protected void doOnApiCallFail(int indicator, String message) {
        // Dismisses the shared loading indicator first, whichever request failed, before the
        // superclass handles the failure.
        dismissLoading();
        super.doOnApiCallFail(indicator, message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the code and restarts the countdown each time the screen returns, so the timer
        // reflects the current time after being in the background.
        initApiCall(INDICATOR_CALL_GET_VA);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so it no longer updates views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes only this screen without calling the superclass.
        finish();
    }
}
