/*
 * Shows a consultation's payment amount and virtual-account code, counts down to the payment
 * deadline, and checks on request whether payment has arrived. onCreate reads the consultation and
 * payment ids from the intent, binds the views and starts two API calls. getCall maps each
 * indicator to its service request, and doOnApiCallSuccess handles the response for that
 * indicator. The consultation response stores idPaymentConsul, which the check button uses in
 * place of idPayment when no payment id was passed in. A paid status opens the success screen with
 * the consultation number, patient id and consultation id.
 */
package com.alnolin.android.konsultasi;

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
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.MessageHelper;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

public class PaymentConfirmationKonsultasiActivity extends ApiSupportedActivity {

    /**
     * Intent extra key for the consultation id, which both the consultation call and the VA call
     * are keyed by.
     */
    public static final String EXTRA_KONSUL_ID = "EXTRA_KONSUL_ID";
    /**
     * These indicator values go to initApiCall, and the same value comes back to getCall and
     * doOnApiCallSuccess to pick the request and the branch.
     */
    public static final int INDICATOR_CALL_GET_CONSULTATION = 1;
    public static final int INDICATOR_CALL_GET_VA = 2;
    public static final int INDICATOR_CALL_GET_CONSULTATION_STATUS = 3;
    public static final String EXTRA_PAYMENT_ID = "EXTRA_PAYMENT_ID";

    public String idKonsul;
    public TextView textNoKonsul;
    public TextView textTotal;
    public String consultationNo;
    public TextView textVaCode;
    public ImageView copyVa;
    public Button btnCekPembayaran;
    /**
     * Null when the starting intent has no EXTRA_PAYMENT_ID; the check button then fills it from
     * idPaymentConsul before the status call.
     */
    public String idPayment;
    public String idPaymentConsul;
    /**
     * First holds the computed deadline as "yyyy-MM-dd HH:mm", then is replaced by its
     * human-readable form once the countdown starts.
     */
    public String dateString;
    public TextView textViewHour;
    public TextView textViewMinutes;
    public TextView textViewSecond;
    public View containerView;

    @Override
    public void doOnApiCallSuccess(int indicatorID, final Response<JsonObject> response) {

        if (indicatorID == INDICATOR_CALL_GET_CONSULTATION) {

            JsonObject objectData =
                    response.body().get("data").getAsJsonObject();

            // Kept in a field because the status branch later passes it to the success screen.
            consultationNo = objectData.get("cpy_consultation_no").getAsString();
            int total = objectData.get("cpy_total_payment").getAsInt();
            // Stored for the check button, which needs it when the activity was started without a
            // payment id.
            idPaymentConsul = objectData.get("").getAsString();

            textNoKonsul.setText(consultationNo);
            textTotal.setText(AppUtils.getInstance().currencyFormat(total));
            // Matches one of the two showLoading calls in onCreate; the VA branch dismisses the
            // other.
            dismissLoading();
        } else if (indicatorID == INDICATOR_CALL_GET_VA) {
            if (response.body().get("data").equals("false")) return;

            // Only an object payload carries VA details, so anything else ends the handler here.
            if (!response.body().get("data").isJsonObject()) {
                return;
            }


            JsonObject objectData =
                    response.body().get("data").getAsJsonObject();

            final String vaCode = objectData.get("").getAsString();
            textVaCode.setText(vaCode);
            // The listener captures vaCode, so the copy icon does nothing until this response
            // arrives; each click copies the code as plain text and confirms with a snackbar on
            // containerView.
            copyVa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("ALNOLIN CODE VIRTUAL ACCOUNT", vaCode);
                    clipboard.setPrimaryClip(clip);
                    Snackbar snackbar = Snackbar.make(containerView, getString(R.string.va_message_va_code_copied), Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
            });
            try {
                String dateStr = objectData.get("").getAsString();
                SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date dateObj = null;
                Calendar calendar = Calendar.getInstance();
                // If parsing fails, the calendar keeps the current time, so the deadline becomes
                // one day from now instead of one day from the given time.
                try {
                    dateObj = curFormater.parse(dateStr);
                    calendar.setTime(dateObj);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The deadline is one calendar day after the time in the response: a time of 10:30
                // gives a deadline of 10:30 on the next day.
                calendar.add(Calendar.DATE, 1);
                dateString = curFormater.format(calendar.getTime());

                // Reparses the deadline with the app locale to get milliseconds, then subtracts
                // the current time to get the remaining duration for the timer.
                long dateNow = System.currentTimeMillis();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", AppUtils.getInstance().getLocale());
                Date date = simpleDateFormat.parse(dateString);
                long differen = date.getTime() - dateNow;

                // Ticks once per second until the deadline; onFinish does nothing, so the fields
                // keep their last values.
                new CountDownTimer(differen, 1000) {

                    public void onTick(long millisUntilFinished) {
                        // Hours are the total hours left, while minutes and seconds are taken
                        // modulo 60. For example, 3,725,000 ms left gives 1 hour, 62 % 60 = 2
                        // minutes and 3,725 % 60 = 5 seconds.
                        textViewHour.setText(String.format(AppUtils.getInstance().getLocale(), "", TimeUnit.MILLISECONDS.toHours(millisUntilFinished)));
                        textViewMinutes.setText(String.format(AppUtils.getInstance().getLocale(), "", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60));
                        textViewSecond.setText(String.format(AppUtils.getInstance().getLocale(), "", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
                    }

                    public void onFinish() {
                    }

                }.start();

                dateString = AppUtils.getInstance().displayHumanDateFormat(date);
                DebugUtils.getInstance().v("tes countdown:" + dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            dismissLoading();

        } else if (indicatorID == INDICATOR_CALL_GET_CONSULTATION_STATUS) {
            // Runs once per button press; the screen changes only when the server reports the
            // payment as done.
            JsonObject objectData =
                    response.body().get("data").getAsJsonObject();
            String statusPayment = objectData.get("cpy_status_payment").getAsString();
            String idPatient = objectData.get("").getAsString();
            // Status "1" is the only value handled; any other status leaves the user on this
            // screen with no message.
            if (statusPayment.equals("1")) {
                Intent goto_success_payment = new Intent(act(), SuccessPaymentKonsultasiActivity.class);
                goto_success_payment.putExtra("EXTRA_CONSUL_NO", consultationNo);
                goto_success_payment.putExtra("EXTRA_PATIENT_ID", idPatient);
                goto_success_payment.putExtra("EXTRA_CONSUL_ID", idKonsul);
                startActivity(goto_success_payment);
            }

        }

    }

    @Override
    public Call<JsonObject> getCall(int indicatorID) {
        // The consultation and VA requests are keyed by the consultation id, while the status
        // request uses the payment id. Unknown indicators fall back to the base class.
        if (indicatorID == INDICATOR_CALL_GET_CONSULTATION) {
            return getApiService().getConsultatioinPayment(idKonsul);
        } else if (indicatorID == INDICATOR_CALL_GET_VA) {
            return getApiService().getVaBca(idKonsul);
        } else if (indicatorID == INDICATOR_CALL_GET_CONSULTATION_STATUS) {
            return getApiService().getConsultationPaymentStatus(idPayment);
        }

        return super.getCall(indicatorID);
    }

    /**
     * Super is not called, so Back opens the consultation home screen instead of performing the
     * default back behaviour.
     */
    public void onBackPressed(){
        startActivity(new Intent(this , HomeKonsultasiActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.konsultasi_payment);
        DebugUtils.getInstance().v("onCreate: " + getClass().getSimpleName());

        initToolbar((Toolbar) findViewById(R.id.toolbar), "Konsultasi");

        // Both extras may be absent; getStringExtra then returns null, which matters for idPayment
        // at the check button.
        idKonsul = getIntent().getStringExtra(EXTRA_KONSUL_ID);
        idPayment = getIntent().getStringExtra(EXTRA_PAYMENT_ID);
        btnCekPembayaran = (Button) findViewById(R.id.btn_cek_pembayaran);
        textNoKonsul = (TextView) findViewById(R.id.text_no_konsul);
        textTotal = (TextView) findViewById(R.id.text_total);
        textVaCode = (TextView) findViewById(R.id.text_va_code);
        textViewHour = (TextView) findViewById(R.id.success_va_text_hour2);
        textViewMinutes = (TextView) findViewById(R.id.success_va_text_minute2);
        textViewSecond = (TextView) findViewById(R.id.success_va_text_second2);
        copyVa = (ImageView) findViewById(R.id.success_va_copy_va_code);
        containerView = findViewById(R.id.payment_parent);

        // The three payment-method rows each open a dialog with fixed step-by-step instructions;
        // they only display text and do not touch the API.
        findViewById(R.id.pembayaran_atm_bca).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageHelper message = new MessageHelper(act());
                message.setMessage("1. Masukkan kartu BCA & PIN\n" +
                        "2. Pilih menu transaksi lain > transfer > ke rekening BCA Virtual Account\n" +
                        "3. Masukkan Nomor Rekening Virtual Account BCA\n" +
                        "4. Pastikan detil pembayaran sudah sesuai seperti No VA, Nama, Perusahaan /Produk dan Total Tagihan\n" +
                        "5. Masukkan Jumlah Transfer sesuai dengan Total Tagihan\n" +
                        "6. Ikuti instruksi untuk menyelesaikan transaksi\n" +
                        "7. Simpan struk transaksi sebagai bukti pembayaran\n").show();
            }
        });

        findViewById(R.id.pembayaran_internet_bca).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageHelper message = new MessageHelper(act());
                message.setMessage("1. Login pada alamat Internet Banking BCA (https://klikbca.com)\n" +
                        "2. Pilih menu Pembayaran Tagihan > Pembayaran > BCA Virtual Account\n" +
                        "3. Pada kolom kode bayar, masukkan Nomor Rekening Virtual Account BCA\n" +
                        "4. Di halaman konfirmasi, pastikan detil pembayaran sudah sesuai seperti Nomor BCA Virtual Account, Nama Pelanggan dan Jumlah Pembayaran\n" +
                        "5. Masukkan password dan m-Token\n" +
                        "6. Cetak/simpan struk pembayaran BCA Virtual Account sebagai bukti pembayaran\n").show();
            }
        });

        findViewById(R.id.pembayaran_mbca).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageHelper message = new MessageHelper(act());
                message.setMessage("1. Lakukan log in pada aplikasi BCA Mobile\n" +
                        "2. Pilih menu m-BCA, kemudian masukkan kode akses m-BCA\n" +
                        "3. Pilih m-Transfer > BCA Virtual Account\n" +
                        "4. Pilih dari Daftar Transfer, atau masukkan Nomor Rekening Virtual Account BCA\n" +
                        "5. Masukkan jumlah yang ingin dibayarkan\n" +
                        "6. Masukkan pin m-BCA\n" +
                        "7. Pembayaran selesai. Simpan notifikasi yang muncul sebagai bukti pembayaran\n").show();
            }
        });
        // Two loading indicators are requested for two parallel calls; each success branch
        // dismisses one.
        showLoading();
        initApiCall(INDICATOR_CALL_GET_CONSULTATION);
        showLoading();
        initApiCall(INDICATOR_CALL_GET_VA);

        btnCekPembayaran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fallback is only set after the consultation response arrives, so pressing
                // the button before then sends the status call with a null id.
                if (idPayment == null) {
                    idPayment = idPaymentConsul;
                }
                initApiCall(INDICATOR_CALL_GET_CONSULTATION_STATUS);

            }
        });


    }
}
