/*
 * Dialog-styled activity that shows payment instructions for the virtual-account method passed in
 * EXTRA_PAYMENT_METHOD. onCreate builds styled, partly clickable text for one of three recognised
 * method values and puts it in the dialog body; any other value leaves the body as laid out. Only
 * the close button is shown. It calls dismiss, which either finishes the activity or exits the
 * process depending on two optional Intent flags; one of those flags also decides whether back
 * press closes the dialog.
 */
package com.alnolin.android.apps.transaction.success.doku;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseDialog;
import com.alnolin.android.tools.StringStyleBuilder;

public class SuccessVaLangkahPembayaranDialog extends BaseDialog {
    /**
     * Key for the payment method string; SuccessVaActivity passes its own payment method under
     * this key.
     */
    public static final String EXTRA_PAYMENT_METHOD = "EXTRA_PAYMENT_METHOD";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature is removed before super.onCreate and setContentView, because window
        // features must be requested before any content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(true);
        setContentView(R.layout.base_dialog_full);

        // Without a payment method, the dialog tries to close through onBackPressed, which does
        // nothing when the EXTRA_DIALOG_IS_CALL_HARD check is true.
        if (!getIntentExtra(EXTRA_PAYMENT_METHOD, String.class)) {
            onBackPressed();
            return;
        }

        TextView title = findViewById(R.id.base_dialog_text);
        Button buttonPositive = findViewById(R.id.base_dialog_button_positive);
        Button buttonNegative = findViewById(R.id.base_dialog_button_negative);

        String paymentMethod = getIntent().getStringExtra(EXTRA_PAYMENT_METHOD);

        // Matches are exact and case-sensitive, and two method values share this text. Each branch
        // builds bold section headings, regular step lines and, for the first two branches, a link
        // span, then sets the result as SPANNABLE so the spans are kept.
        if (paymentMethod.equals("VA BCA") || paymentMethod.equals("VA BCA API")) {
            StringStyleBuilder sb = new StringStyleBuilder();
            sb.addBold("\nATM BCA:\n")
                    .addRegular("1. Masukkan kartu BCA & PIN\n" +
                            "2. Pilih menu transaksi lain > transfer > ke rekening BCA Virtual Account\n" +
                            "3. Masukkan Nomor Rekening Virtual Account BCA\n" +
                            "4. Pastikan detail pembayaran sudah sesuai seperti No VA, Nama, Perusahaan /Produk dan Total Tagihan\n" +
                            "5. Masukkan Jumlah Transfer sesuai dengan Total Tagihan\n" +
                            "6. Ikuti instruksi untuk menyelesaikan transaksi\n" +
                            "7. Simpan struk transaksi sebagai bukti pembayaran\n")
                    .addBold("\nInternet Banking BCA\n")
                    .addRegular("1. Login pada alamat Internet Banking BCA (")
                    .addLink("https://klikbca.com")
                    .addRegular(")\n" +
                            "2. Pilih menu Pembayaran Tagihan > Pembayaran > BCA Virtual Account\n" +
                            "3. Pada kolom kode bayar, masukkan Nomor Rekening Virtual Account BCA\n" +
                            "4. Di halaman konfirmasi, pastikan detail pembayaran sudah sesuai " +
                            "seperti Nomor BCA Virtual Account, Nama Pelanggan dan Jumlah Pembayaran\n" +
                            "5. Masukkan password dan m-Token\n" +
                            "6. Cetak/simpan struk pembayaran BCA Virtual Account sebagai bukti" +
                            " pembayaran\n")
                    .addBold("\nm-BCA (BCA Mobile)\n")
                    .addRegular("1. Lakukan log in pada aplikasi BCA Mobile\n" +
                            "2. Pilih menu m-BCA, kemudian masukkan kode akses m-BCA\n" +
                            "3. Pilih m-Transfer > BCA Virtual Account\n" +
                            "4. Pilih dari Daftar Transfer, atau masukkan Nomor Rekening Virtual Account BCA\n" +
                            "5. Masukkan jumlah yang ingin dibayarkan\n" +
                            "6. Masukkan pin m-BCA\n" +
                            "7. Pembayaran selesai. Simpan notifikasi yang muncul sebagai bukti pembayaran\n\n");
            title.setText(sb.get(), TextView.BufferType.SPANNABLE);
        } else if (paymentMethod.equals("VA MANDIRI")) {
            StringStyleBuilder sb = new StringStyleBuilder();
            sb.addBold("\nATM Mandiri:\n")
                    .addRegular("1. Masukkan kartu ATM\u00A0Mandiri, lalu masukkan PIN ATM\n" +
                            "2. Pilih menu 'Bayar/Beli'\n" +
                            "3. Pilih 'Lainnya'\n" +
                            "4. Pilih kembali 'Lainnya'\n" +
                            "5. Pilih 'Ecommerce'\n" +
                            "6. Masukkan 5 digit awal dari nomor\u00A0Mandiri\u00A0VA (Virtual Account)" +
                            " yang di dapat (contoh: 88899)\n" +
                            "7. Masukkan keseluruhan nomor VA 88899263xxxxxxxx\n" +
                            "8. Masukkan jumlah pembayaran\n" +

                            "9. Nomor VA, Nama dan Jumlah pembayaran akan ditampilkan di layar\n" +
                            "10. Tekan angka 1 dan pilih 'YA'\n" +
                            "11. Konfirmasi pembayaran dan pilih 'YA'\n" +
                            "12. Transaksi selesai. Mohon simpan bukti transaksi\n")
                    .addBold("\nInternet Banking Individu Bank\u00A0Mandiri:\n")
                    .addRegular("1. Akses ke\u00A0")
                    .addLink("https://ib.bankmandiri.co.id/retail/Login.do?action=form&lang=in_ID")
                    .addRegular("\n2. Masukkan User ID dan PIN, kemudian login\n" +
                            "3. Pilih menu 'Pembayaran'\n" +
                            "4. Pilih menu 'Multi Payment'\n" +
                            "5. Pilih Billing Name 'DOKU VA Aggregator'\n" +
                            "6. Masukkan VA No 88899263xxxxxxxx\n" +
                            "7. Masukkan Nominal Transaksi\n" +
                            "8. Klik tombol 'Continue'\n" +
                            "9. Centang pada bagian Total Tagihan\n" +
                            "10. Klik tombol 'Continue'\n" +
                            "11. Input PIN\u00A0Mandiri\u00A0Apply 1 dari Token\n" +
                            "12. Selesai dan Simpan Bukti Pembayaran\n");
            title.setText(sb.get(), TextView.BufferType.SPANNABLE);
        } else if ( paymentMethod.equals("VA MANDIRI API")){
            StringStyleBuilder sb = new StringStyleBuilder();
            sb.addBold("\nLivin\u00A0Mandiri:\n")
                    .addRegular("1. Masuk ke aplikasi \u201cLivin by Mandiri\u201d\n" +
                            "2. Pilih menu \u201cBayar\u201d\n" +
                            "3. Pilih menu \u201cLainya\u201d\n" +
                            "4. Masukkan kode biller \u201c24024\u201d atau search K24"+
                            "\n5. Masukan Kode Bayar\n" +
                            "6. Cek nominal yang akan dibayarkan\n" +
                            "7. Lanjukan konfirmasi pembayaran\n" +
                            "8. Pembayaran Berhasil\n");
            title.setText(sb.get(), TextView.BufferType.SPANNABLE);
        }

        // Set for every branch, so any link span in the text responds to taps.
        title.setMovementMethod(new LinkMovementMethod());

        // Only the negative button is used, relabelled as the close action and wired to dismiss.
        buttonPositive.setVisibility(View.GONE);
        buttonNegative.setVisibility(View.VISIBLE);
        buttonNegative.setText(getString(R.string.tutup));

        buttonNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (!getIntentExtra("EXTRA_DIALOG_IS_CALL_HARD", Boolean.class))
            super.onBackPressed();
    }

    /**
     * Ends the whole process with System.exit(0) when the hard-call check is true and the
     * update-notification check is false. In every other case, only this activity finishes.
     */
    private void dismiss() {
        if (
            getIntentExtra("EXTRA_DIALOG_IS_CALL_HARD", Boolean.class)
            &&
            !getIntentExtra("EXTRA_DIALOG_IS_UPDATE_NOTIFICATION", Boolean.class)
        )
            System.exit(0);
        else finish();
    }
}
