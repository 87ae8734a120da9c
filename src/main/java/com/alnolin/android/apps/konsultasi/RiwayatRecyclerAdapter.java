/*
 * Binds a list of consultation history records to rows and, for each record, picks a status label,
 * a colored notice and a "continue" button from its numeric status code. Most button clicks start
 * the next screen through the launcher passed in by the history activity, so the results come back
 * to that activity. OVO and QRIS payments are handed to that activity's own methods instead.
 * Status 0 routes by payment method. Statuses 1 to 3 reopen the form, the waiting room or the
 * chat. Statuses 4 to 6 open a detail screen, and status 8 or any other code shows no button.
 */
package com.alnolin.android.apps.konsultasi;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.apps.transaction.success.SuccessGopayActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.util.List;

public class RiwayatRecyclerAdapter extends RecyclerView.Adapter<RiwayatRecyclerAdapter.RiwayatViewHolder> {

    /**
     * Rows read this list as it was passed to the constructor, so the caller must notify the
     * adapter after changing it.
     */
    List<Riwayat> objects;
    /**
     * Serves as the Context for intents and toasts, handles the OVO and QRIS payment checks, and
     * supplies the database helper that holds the chat base URL.
     */
    RiwayatKonsultasiActivity activity;

    /**
     * Used for every screen this adapter starts, so the history activity's result callback runs
     * when that screen closes.
     */
    ActivityResultLauncher<Intent> openHistoryLauncher;

    /**
     * Shared by all rows and overwritten inside each status 3 click before use, so it only holds
     * the URL of the last chat opened.
     */
    String chatUrl;

    public RiwayatRecyclerAdapter(RiwayatKonsultasiActivity activity, List<Riwayat> objects, ActivityResultLauncher<Intent> openHistoryLauncher) {
        this.activity = activity;
        this.openHistoryLauncher = openHistoryLauncher;
        this.objects = objects;
    }

    @Override
    public RiwayatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, and parent is still
        // needed so the layout params are resolved.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.konsultasi_riwayat_recycler, parent, false);
        return new RiwayatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RiwayatViewHolder holder, int position) {
        final Riwayat riwayat = objects.get(position);
        holder.name.setText("Pasien : " + riwayat.getPatientName());
        // The literal is the receiver, so a null gender is safe and, like any value other than "L"
        // in any case, gives the female icon.
        if ("L".equalsIgnoreCase(riwayat.getPatientGender())) {
            holder.ivUser.setImageResource(R.drawable.ic_user_male);
        } else {
            holder.ivUser.setImageResource(R.drawable.ic_user_female);
        }
        String date = AppUtils.getInstance().displayDate(riwayat.getDateConsul(), true);
        holder.tanggalKonsul.setText(date);

        // Rows are recycled, so every branch below sets the visibility of both the notice and the
        // button again, or a row could keep another record's button.
        if (riwayat.getStatus() == 0) {
            holder.statusKonsul.setText("Daftar Konsultasi");
            // The payment notice and button appear only when a non-empty payment method is
            // recorded; otherwise the row shows just the label.
            if (riwayat.getCpyPaymentMethod() != null && !riwayat.getCpyPaymentMethod().isEmpty()) {
                holder.notifKonsul.setVisibility(View.VISIBLE);
                holder.notifKonsul.setText("Pendaftaran Anda sudah berhasil, yuk lanjutkan pembayaran konsultasi Anda");
                holder.notifKonsul.setBackgroundResource(R.color.purpleConsulRegister);
                holder.btnLanjut.setVisibility(View.VISIBLE);
                holder.btnLanjut.setBackgroundResource(R.drawable.border_rounded_purple);
                holder.btnLanjut.setText("Lanjutkan Pembayaran");
                holder.btnLanjut.setOnClickListener(view -> {
                    // The method string is read at click time and must match one of these labels
                    // exactly, including case and spaces.
                    switch (riwayat.getCpyPaymentMethod()){
                        // Both BCA methods fall through to the same confirmation screen, keyed by
                        // the consultation id as a string.
                        case "VA BCA API":
                        case "TRANSFER BCA":
                            Intent intent = new Intent(activity, PaymentConfirmationKonsultasiActivity.class);
                            intent.putExtra("EXTRA_KONSUL_ID", String.valueOf(riwayat.getId()));
                            openHistoryLauncher.launch(intent);
                            break;
                        case "SHOPEEPAY":
                            String redirectUrl = riwayat.getRedirectUrlHttp();

                            // The ShopeePay link opens as a browsable VIEW intent. A missing or
                            // empty link shows a toast instead of starting anything.
                            if (redirectUrl != null && !redirectUrl.isEmpty()) {
                                Intent intents = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl));
                                intents.addCategory(Intent.CATEGORY_BROWSABLE);
                                intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                openHistoryLauncher.launch(intents);
                            } else {
                                LayoutUtils.getInstance().customToast(activity, "Link ShopeePay tidak tersedia.");
                            }
                            break;
                        case "OVO":
                            activity.ovoPaymentCheck(riwayat);
                            break;
                        case "GOPAY":
                            Intent intentGopay = new Intent(activity, SuccessGopayActivity.class);
                            // Without a consultation number, the GoPay screen still opens, but
                            // with no order code, token or total extras.
                            if(riwayat.getConsulNo() != null) {
                                intentGopay.putExtra("EXTRA_ORDER_CODE", riwayat.getConsulNo());
                                intentGopay.putExtra("EXTRA_TOKEN_CODE", riwayat.getGpToken());
                                intentGopay.putExtra("EXTRA_TOTAL_PRICE", DataUtils.getInstance().parseDoubleSafely(riwayat.getCpyTotalPayment()));
                            }
                            openHistoryLauncher.launch(intentGopay);
                            break;
                        case "QRIS":
                            activity.qrisPaymentCheck(riwayat);
                            break;
                        // Any method not listed, including an unexpected spelling, only shows a
                        // toast asking the user to contact support.
                        default:
                            LayoutUtils.getInstance().customToast(activity, "Metode pembayaran Anda belum terdaftar, silahkan hubungi CS kami untuk konfirmasi.");
                            break;
                    }
                });
            } else {
                // Status 0 without a payment method hides both the notice and the button.
                holder.btnLanjut.setVisibility(View.GONE);
                holder.notifKonsul.setVisibility(View.GONE);
            }
        }else if (riwayat.getStatus() == 1){
            holder.btnLanjut.setVisibility(View.VISIBLE);
            holder.notifKonsul.setVisibility(View.VISIBLE);
            holder.statusKonsul.setText("Paid");
            holder.notifKonsul.setBackgroundResource(R.color.yellowNotif);
            holder.btnLanjut.setBackgroundResource(R.drawable.border_rounded_orange);
            holder.notifKonsul.setText("Konsultasi Anda sudah dibayar, yuk lanjutkan sekarang");
            holder.btnLanjut.setText("Lanjutkan Konsultasi");

            // A paid consultation reopens the form, passing the patient id and consultation id as
            // strings under the keys the form screen reads.
            holder.btnLanjut.setOnClickListener(view -> {
                Intent intent = new Intent(activity, FormKonsultasiActivity.class);
                intent.putExtra("INDICATOR_EXTRA_PATIENT_ID", String.valueOf(riwayat.getCpId()));
                intent.putExtra("INDICATOR_EXTRA_CONSUL_ID", String.valueOf(riwayat.getId()));
                openHistoryLauncher.launch(intent);
            });
        }else if (riwayat.getStatus() == 2) {
            holder.btnLanjut.setVisibility(View.VISIBLE);
            holder.notifKonsul.setVisibility(View.VISIBLE);
            holder.statusKonsul.setText("Submit Form \n/Waiting Room");
            holder.notifKonsul.setBackgroundResource(R.color.colorPrimaryGray);
            holder.btnLanjut.setBackgroundResource(R.drawable.border_rounded_gray);
            holder.notifKonsul.setText("Anda masih berada di Ruang Tunggu, yuk lanjutkan sekarang");
            holder.btnLanjut.setText("Lanjutkan");
            holder.btnLanjut.setOnClickListener(view -> {
                Intent intent = new Intent(activity, RuangTungguKonsultasiActivity.class);
                // Uses the waiting room's own key constant, so the extra name cannot drift from
                // what that screen reads.
                intent.putExtra(RuangTungguKonsultasiActivity.EXTRA_KONSUL_ID, String.valueOf(riwayat.getId()));
                openHistoryLauncher.launch(intent);
            });
        } else if (riwayat.getStatus() == 3){
            holder.btnLanjut.setVisibility(View.VISIBLE);
            holder.notifKonsul.setVisibility(View.VISIBLE);
            holder.statusKonsul.setText("Konsultasi Sedang \nBerlangsung");
            holder.notifKonsul.setBackgroundResource(R.color.greenStatus);
            holder.btnLanjut.setBackgroundResource(R.drawable.border_rounded_green);
            holder.notifKonsul.setText("Konsultasi Anda masih berlangsung, yuk lanjutkan sekarang");
            holder.btnLanjut.setText("Lanjutkan");

            holder.btnLanjut.setOnClickListener(view -> {
                // A URL sent by the server wins. The fallback below only runs for null or empty
                // values.
                chatUrl = riwayat.getChatUrl();

                // No chat URL from the server: build one from the configured base URL
                if (chatUrl == null || chatUrl.isEmpty()) {
                    // The chat token is the consultation id and doctor id joined by "$". For
                    // example, id 12 and doctor 7 give "12$7", which Base64 encodes to "MTIkNw==".
                    // NO_WRAP keeps a line break out of the URL.
                    String idChatDoctor = riwayat.getId() + "$" + riwayat.getDoctorId();

                    // A non-empty "url_chat_dokter" config value becomes the base URL. Without
                    // one, a fixed base URL is used.
                    if (activity.getDbHelper().getConfigParam("url_chat_dokter") != null && !activity.getDbHelper().getConfigParam("url_chat_dokter").isEmpty()) {
                        chatUrl = activity.getDbHelper().getConfigParam("url_chat_dokter") + Base64.encodeToString(idChatDoctor.getBytes(), Base64.NO_WRAP);
                    } else if ("PRODUCTION".equals("staging")) {
                        chatUrl = "https://staging.consult.example/chatKonsul/" + Base64.encodeToString(idChatDoctor.getBytes(), Base64.NO_WRAP);
                    } else {
                        chatUrl = "https://consult.example/chatKonsul/" + Base64.encodeToString(idChatDoctor.getBytes(), Base64.NO_WRAP);
                    }
                }

                DebugUtils.getInstance().v("chat dokter:" + chatUrl);

                // The chat screen gets both the consultation id and the resolved URL, matching
                // what the waiting room sends when status 3 arrives there.
                Intent intent = new Intent(activity, ChatKonsultasiWebViewActivity.class);
                intent.putExtra("EXTRA_KONSUL_ID", String.valueOf(riwayat.getId()));
                intent.putExtra("EXTRA_URL", chatUrl);
                openHistoryLauncher.launch(intent);
            });
        } else if (riwayat.getStatus() == 4) {
            holder.btnLanjut.setVisibility(View.VISIBLE);
            holder.notifKonsul.setVisibility(View.VISIBLE);
            holder.statusKonsul.setText("Tebus Obat");
            holder.notifKonsul.setBackgroundResource(R.color.blueStatus);
            holder.btnLanjut.setBackgroundResource(R.drawable.border_rounded_blue);
            holder.notifKonsul.setText("Obat Anda belum ditebus, yuk tebus sekarang");
            holder.btnLanjut.setText("Tebus Obat");

            holder.btnLanjut.setOnClickListener(view -> {
                // Unredeemed medicine opens the detail screen with only the consultation id.
                Intent intent = new Intent(activity, KonsultasiRiwayatActivity.class);
                intent.putExtra("EXTRA_KONSUL_ID", String.valueOf(riwayat.getId()));
                openHistoryLauncher.launch(intent);
            });
        } else if (riwayat.getStatus() == 5){
            holder.btnLanjut.setVisibility(View.VISIBLE);
            holder.notifKonsul.setVisibility(View.VISIBLE);
            holder.statusKonsul.setText("Sukses Order");
            holder.notifKonsul.setBackgroundResource(R.color.pinkStatus);
            holder.notifKonsul.setText("Silakan melanjutkan proses pembayaran");
            holder.btnLanjut.setBackgroundResource(R.drawable.border_rounded_maroon);
            holder.btnLanjut.setText("Lihat Detail");

            holder.btnLanjut.setOnClickListener(view -> {
                Intent intent = new Intent(activity, KonsultasiRiwayatActivity.class);
                intent.putExtra("EXTRA_KONSUL_ID", String.valueOf(riwayat.getId()));
                // Only status 5 marks the detail screen as opened from history. It also sends the
                // status itself as a string, here "5".
                intent.putExtra("EXTRA_IS_FROM_RIWAYAT", true);
                intent.putExtra("EXTRA_STATUS_RIWAYAT", String.valueOf(riwayat.getStatus()));
                openHistoryLauncher.launch(intent);
            });
        }else if (riwayat.getStatus() == 6){
            holder.btnLanjut.setVisibility(View.VISIBLE);
            holder.notifKonsul.setVisibility(View.VISIBLE);
            holder.statusKonsul.setText("Transaksi Selesai");
            holder.notifKonsul.setBackgroundResource(R.color.blueStatus);
            holder.btnLanjut.setBackgroundResource(R.drawable.border_rounded_blue);
            holder.notifKonsul.setText("Terima kasih sudah menggunakan layanan Konsultasi");
            holder.btnLanjut.setText("Lihat Detail");
            holder.btnLanjut.setOnClickListener(view -> {
                Intent intent = new Intent(activity, KonsultasiRiwayatActivity.class);
                intent.putExtra("EXTRA_KONSUL_ID", String.valueOf(riwayat.getId()));
                // Completed transactions send status "6" but not the from-history flag.
                intent.putExtra("EXTRA_STATUS_RIWAYAT", String.valueOf(riwayat.getStatus()));
                openHistoryLauncher.launch(intent);
            });
        } else if (riwayat.getStatus() == 8) {
            holder.btnLanjut.setVisibility(View.VISIBLE);
            holder.notifKonsul.setVisibility(View.VISIBLE);
            holder.statusKonsul.setText("Refund");
            holder.notifKonsul.setBackgroundResource(R.color.colorWelcomeOrange);
            // This overrides the VISIBLE set a few lines above, so refunded rows show the notice
            // without a button.
            holder.btnLanjut.setVisibility(View.GONE);
            holder.notifKonsul.setText("Terima kasih sudah menggunakan layanan Konsultasi");
        } else {
            // Any other code, such as 7, clears the label and hides both the notice and the
            // button.
            holder.statusKonsul.setText("");
            holder.btnLanjut.setVisibility(View.GONE);
            holder.notifKonsul.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding only sets values on cached
     * references.
     */
    public static class RiwayatViewHolder extends RecyclerView.ViewHolder {

        public TextView name, tanggalKonsul, statusKonsul, notifKonsul;
        public Button btnLanjut;
        /**
         * This declares its own field alongside the inherited itemView. Both point to the same
         * root view passed to the constructor.
         */
        public View itemView;
        public ImageView ivUser;

        public RiwayatViewHolder(View v) {
            super(v);
            this.itemView = v;
            name = v.findViewById(R.id.text_nama_pasien);
            tanggalKonsul = v.findViewById(R.id.text_tanggal_konsul);
            statusKonsul = v.findViewById(R.id.text_status_konsultasi);
            notifKonsul = v.findViewById(R.id.notif_status_konsultasi);
            btnLanjut = v.findViewById(R.id.btn_lanjut);
            ivUser = v.findViewById(R.id.ivUser);
        }
    }
}
