/*
 * Full-screen dialog that shows step-by-step payment instructions for the virtual-account method
 * passed in EXTRA_PAYMENT_METHOD. onCreate picks one of three styled, spannable texts by exact
 * match on the method code. It hides the positive button and turns the negative button into a
 * close button wired to dismiss(). dismiss() and onBackPressed() read the same hard-call flags
 * from the intent, so Back and the close button are governed together by those extras.
 */
package com.alnolin.android.transaction.success.doku;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseDialog;
import com.alnolin.android.tools.StringStyleBuilder;

public class SuccessVaLangkahPembayaranDialog  extends BaseDialog {
    /**
     * Key for the payment method code. The value must equal one of the codes tested in onCreate
     * exactly, or the text view keeps the layout's own text.
     */
    public static final String EXTRA_PAYMENT_METHOD = "EXTRA_PAYMENT_METHOD";

    /**
     * Used only as the close button's handler, so the hard-call flags decide whether closing ends
     * this screen or the whole process.
     */
    private void dismiss() {
        // a hard-call dialog that is not an update notice closes the whole app
        if (getIntentExtra("EXTRA_DIALOG_IS_CALL_HARD", Boolean.class) && !getIntentExtra("EXTRA_DIALOG_IS_UPDATE_NOTIFICATION", Boolean.class))
            System.exit(0);
        else
            finish();
    }

    @Override
    public void onBackPressed() {
        // With the hard-call flag set, Back does nothing. A hard-call dialog can then be left only
        // through the close button or a touch outside.
        if (!getIntentExtra("EXTRA_DIALOG_IS_CALL_HARD", Boolean.class))
            super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before any content view is set, so this runs
        // first in onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        // A touch outside the window finishes the activity directly, which skips the process exit
        // in dismiss().
        setFinishOnTouchOutside(true);
        setContentView(R.layout.base_dialog_full);

        // Without a payment method extra, the views keep the layout's content and onBackPressed
        // runs. That closes the dialog unless the hard-call flag is set.
        if (getIntentExtra(EXTRA_PAYMENT_METHOD, String.class)) {
            TextView textView = (TextView) findViewById(R.id.base_dialog_text);
            Button positiveButton = (Button) findViewById(R.id.base_dialog_button_positive);
            Button negativeButton = (Button) findViewById(R.id.base_dialog_button_negative);


            String paymentMethod = getIntent().getStringExtra(EXTRA_PAYMENT_METHOD);

            // Both codes in this branch share one text with three sections: ATM, internet banking
            // and mobile app. Each section is a bold heading followed by regular numbered lines,
            // and the internet banking section also contains a link.
            if(paymentMethod.equals("VA BCA") || paymentMethod.equals("VA BCA API")){
                textView.setText(new StringStyleBuilder()
                        .addBold("\nATM BCA:\n")
                        .addRegular("1. Masukkan kartu BCA & PIN\n" +
                                "2. Pilih menu transaksi lain > transfer > ke rekening BCA Virtual Account\n" +
                                "3. Masukkan Nomor Rekening Virtual Account BCA\n" +
                                "4. Pastikan detil pembayaran sudah sesuai seperti No VA, Nama, Perusahaan /Produk dan Total Tagihan\n" +
                                "5. Masukkan Jumlah Transfer sesuai dengan Total Tagihan\n" +
                                "6. Ikuti instruksi untuk menyelesaikan transaksi\n" +
                                "7. Simpan struk transaksi sebagai bukti pembayaran\n")
                        .addBold("\nInternet Banking BCA\n")
                        .addRegular("1. Login pada alamat Internet Banking BCA (")
                        .addLink("https://klikbca.com")
                        .addRegular(")\n" +
                                "2. Pilih menu Pembayaran Tagihan > Pembayaran > BCA Virtual Account\n" +
                                "3. Pada kolom kode bayar, masukkan Nomor Rekening Virtual Account BCA\n" +
                                "4. Di halaman konfirmasi, pastikan detil pembayaran sudah sesuai seperti Nomor BCA Virtual Account, Nama Pelanggan dan Jumlah Pembayaran\n" +
                                "5. Masukkan password dan m-Token\n" +
                                "6. Cetak/simpan struk pembayaran BCA Virtual Account sebagai bukti pembayaran\n")
                        .addBold("\nm-BCA (BCA Mobile)\n")
                        .addRegular("1. Lakukan log in pada aplikasi BCA Mobile\n" +
                                "2. Pilih menu m-BCA, kemudian masukkan kode akses m-BCA\n" +
                                "3. Pilih m-Transfer > BCA Virtual Account\n" +
                                "4. Pilih dari Daftar Transfer, atau masukkan Nomor Rekening Virtual Account BCA\n" +
                                "5. Masukkan jumlah yang ingin dibayarkan\n" +
                                "6. Masukkan pin m-BCA\n" +
                                "7. Pembayaran selesai. Simpan notifikasi yang muncul sebagai bukti pembayaran\n\n")
                        .get(), TextView.BufferType.SPANNABLE);

            } else if(paymentMethod.equals("VA MANDIRI")) {
                textView.setText(new StringStyleBuilder()
                        .addBold("\nATM Mandiri:\n")
                        .addRegular("1. Masukkan kartu ATM\u00a0Mandiri, lalu masukkan PIN ATM\n" +
                                "2. Pilih menu 'Bayar/Beli'\n" +
                                "3. Pilih 'Lainnya'\n" +
                                "4. Pilih kembali 'Lainnya'\n" +
                                "5. Pilih 'Ecommerce'\n" +
                                "6. Masukkan 5 digit awal dari nomor\u00a0Mandiri\u00a0VA (Virtual Account) yang di dapat (contoh: 88899)\n" +
                                "7. Masukkan keseluruhan nomor VA 88899263xxxxxxxx\n" +
                                "8. Masukkan jumlah pembayaran\n" +
                                "9. Nomor VA, Nama dan Jumlah pembayaran akan ditampilkan di layar\n" +
                                "10. Tekan angka 1 dan pilih 'YA'\n" +
                                "11. Konfirmasi pembayaran dan pilih 'YA'\n" +
                                "12. Transaksi selesai. Mohon simpan bukti transaksi\n")
                        .addBold("\nInternet Banking Individu Bank\u00a0Mandiri:\n")
                        .addRegular("1. Akses ke\u00a0")
                        .addLink("https://ib.bankmandiri.co.id/retail/Login.do?action=form&lang=in_ID")
                        .addRegular("\n"+
                                "2. Masukkan User ID dan PIN, kemudian login\n" +
                                "3. Pilih menu 'Pembayaran'\n" +
                                "4. Pilih menu 'Multi Payment'\n" +
                                "5. Pilih Billing Name 'DOKU VA Aggregator'\n" +
                                "6. Masukkan VA No 88899263xxxxxxxx\n" +
                                "7. Masukkan Nominal Transaksi\n" +
                                "8. Klik tombol 'Continue'\n" +
                                "9. Centang pada bagian Total Tagihan\n" +
                                "10. Klik tombol 'Continue'\n" +
                                "11. Input PIN\u00a0Mandiri\u00a0Apply 1 dari Token\n" +
                                "12. Selesai dan Simpan Bukti Pembayaran\n")
                        .get(), TextView.BufferType.SPANNABLE);

            }  else if(paymentMethod.equals("VA MANDIRI API")) {
                // The API variant has a single mobile-app section that uses a biller code or a
                // search step, with no ATM or internet banking steps.
                textView.setText(new StringStyleBuilder()
                        .addBold("\nLivin\u00a0Mandiri:\n")
                        .addRegular(
                                "1. Masuk ke aplikasi “Livin by Mandiri”\n"+
                                "2. Pilih menu “Bayar”\n"+
                                "3. Pilih menu “Lainya”\n"+
                                "4. Masukkan kode biller “24024” atau search APOTIKU\n"+
                                "5. Masukan Kode Bayar\n"+
                                "6. Cek nominal yang akan dibayarkan\n"+
                                "7. Lanjukan konfirmasi pembayaran\n"+
                                "8. Pembayaran Berhasil\n")
                        .get(), TextView.BufferType.SPANNABLE);

            }
            // Lets the link spans added through addLink respond to taps. Without a movement method
            // they would render but not react.
            textView.setMovementMethod(new LinkMovementMethod());
            // Only the negative button is shown, relabelled as a close button that routes through
            // dismiss().
            positiveButton.setVisibility(View.GONE);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(getString(R.string.tutup));
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } else
            onBackPressed();
    }
}
