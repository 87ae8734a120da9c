/*
 * Shows a list of consultation history rows and gives each one a status label, colours, a message
 * and a button that opens the screen for that row's next step. The hosting activity passes in
 * itself and the list. The list is read by position on every bind, so the adapter reflects changes
 * to it but redraws only when notified. Each click builds an Intent from the row's ids and starts
 * it from the activity. The in-progress case first builds a chat address from a stored config
 * value and the row's ids.
 */
package com.alnolin.android.konsultasi;

import android.content.Intent;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;

import java.util.List;

public class RiwayatRecyclerAdapter extends RecyclerView.Adapter<RiwayatRecyclerAdapter.RiwayatViewHolder> {

    /**
     * Rows in display order; getItemCount returns its size, so a null list throws as soon as the
     * RecyclerView asks for the count.
     */
    public List<Riwayat> objects;

    /**
     * Serves as the Context for every Intent, starts the target screens and supplies the db helper
     * that holds the chat URL config.
     */
    public RiwayatKonsultasiActivity activity;

    /**
     * Only chatUrl is written here, by the status 3 click listener, and all rows share it, so it
     * holds the address of the last chat opened.
     */
    public String idKonsul,idPasien,idDoctor,chatUrl;

    /**
     * Looks up the five row views once per inflated row, so binding a reused row needs no
     * findViewById calls.
     */
    public static class RiwayatViewHolder extends RecyclerView.ViewHolder{

        public View itemView;

        public TextView name;

        public TextView tanggalKonsul;

        public TextView statusKonsul;

        public TextView notifKonsul;

        public Button btnLanjut;

        public RiwayatViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // These ids must exist in konsultasi_riwayat_recycler, or the fields are null and the
            // first setText in onBindViewHolder throws.
            this.name = (TextView)itemView.findViewById(R.id.text_nama_pasien);
            this.tanggalKonsul = (TextView)itemView.findViewById(R.id.text_tanggal_konsul);
            this.statusKonsul = (TextView)itemView.findViewById(R.id.text_status_konsultasi);
            this.notifKonsul = (TextView)itemView.findViewById(R.id.notif_status_konsultasi);
            this.btnLanjut = (Button)itemView.findViewById(R.id.btn_lanjut);
        }

    }

    public RiwayatRecyclerAdapter(RiwayatKonsultasiActivity activity, List<Riwayat> objects) {
        this.activity = activity;
        this.objects = objects;
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    @Override
    public void onBindViewHolder(final RiwayatViewHolder holder, int position) {

        // The position indexes objects directly, so row order is exactly list order.
        final Riwayat riwayat = objects.get(position);

        holder.name.setText("Pasien : "+riwayat.getPatientName());
        String date = AppUtils.getInstance().displayDate(riwayat.getDateConsul(), true);
        holder.tanggalKonsul.setText(date);

        // Status codes 0 to 6 each select one branch. Each branch sets the status text, the
        // message text, both backgrounds, the button text and a new click listener, because
        // holders are reused and every view must be rewritten for the new row. A status outside 0
        // to 6 changes none of these views.
        if(riwayat.getStatus() == 0){
            holder.statusKonsul.setText("Daftar Konsultasi");
            holder.notifKonsul.setBackgroundResource(R.color.purpleConsulRegister);
            holder.btnLanjut.setBackgroundResource(R.drawable.border_rounded_purple);
            holder.notifKonsul.setText("Pendaftaran anda sudah berhasil, yuk lanjutkan pembayaran konsultasi Anda");
            holder.btnLanjut.setText("Lanjutkan Pembayaran");
            // The listener captures this row's final riwayat, and rebinding the holder replaces it
            // with the new row's listener.
            holder.btnLanjut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity,PaymentConfirmationKonsultasiActivity.class);
                    // The id is sent as a String extra, not an int, via String.valueOf.
                    intent.putExtra("EXTRA_KONSUL_ID", String.valueOf(riwayat.getId()));
                    activity.startActivity(intent);
                }
            });
        }else if(riwayat.getStatus() == 1){
            holder.statusKonsul.setText("Paid");
            holder.notifKonsul.setBackgroundResource(R.color.yellowNotif);
            holder.btnLanjut.setBackgroundResource(R.drawable.border_rounded_orange);
            holder.notifKonsul.setText("Konsultasi Anda sudah dibayar, yuk lanjutkan sekarang");
            holder.btnLanjut.setText("Lanjutkan Konsultasi");
            holder.btnLanjut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity,FormKonsultasiActivity.class);
                    // These are the same two keys SuccessPaymentKonsultasiActivity sends to this
                    // form, with the patient id taken from getCpId.
                    intent.putExtra("INDICATOR_EXTRA_PATIENT_ID", String.valueOf(riwayat.getCpId()));
                    intent.putExtra("INDICATOR_EXTRA_CONSUL_ID", String.valueOf(riwayat.getId()));
                    activity.startActivity(intent);
                }
            });
        }else if(riwayat.getStatus() == 2){
            holder.statusKonsul.setText("Submit Form \n/Waiting Room");
            holder.notifKonsul.setBackgroundResource(R.color.colorPrimaryGray);
            holder.btnLanjut.setBackgroundResource(R.drawable.border_rounded_gray);
            holder.notifKonsul.setText("Anda masih berada di Ruang Tunggu, yuk lanjutkan sekarang");
            holder.btnLanjut.setText("Lanjutkan");
            holder.btnLanjut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity,RuangTungguKonsultasiActivity.class);
                    // The waiting room reads this key with getStringExtra, so the id must go in as
                    // a String.
                    intent.putExtra(RuangTungguKonsultasiActivity.EXTRA_KONSUL_ID, String.valueOf(riwayat.getId()));
                    activity.startActivity(intent);
                }
            });
        }else if(riwayat.getStatus() == 3){
            holder.statusKonsul.setText("Konsultasi Sedang \nBerlangsung");
            holder.notifKonsul.setBackgroundResource(R.color.greenStatus);
            holder.btnLanjut.setBackgroundResource(R.drawable.border_rounded_green);
            holder.notifKonsul.setText("Konsultasi Anda masih berlangsung, yuk lanjutkan sekarang");
            holder.btnLanjut.setText("Lanjutkan");
            holder.btnLanjut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The key takes this row's own doctor. Id 12 with doctor 7 gives the key "12$7".
                    String chatKey = riwayat.getId()+"$"+riwayat.getDoctorId();

                    // A missing or empty config value falls back to the fixed base. Otherwise the
                    // config value is used as a prefix with nothing added between it and the key.
                    // The key is Base64-encoded with NO_WRAP so no newline is appended. For
                    // example, "12$7" encodes to "MTIkNw==", giving ".../chatKonsul/MTIkNw==".
                    if(activity.getDbHelper().getConfigParam("URL_CHAT_DOKTER") == null || activity.getDbHelper().getConfigParam("URL_CHAT_DOKTER").isEmpty()) {
                        chatUrl = "https://consult.example/chatKonsul/" + Base64.encodeToString(chatKey.getBytes(), Base64.NO_WRAP);
                    } else {
                        chatUrl = activity.getDbHelper().getConfigParam("URL_CHAT_DOKTER") + Base64.encodeToString(chatKey.getBytes(), Base64.NO_WRAP);
                    }

                    DebugUtils.getInstance().v("chat dokter:"+chatUrl);
                    Intent intent = new Intent(activity,ChatKonsultasiWebViewActivity.class);
                    // The chat screen receives both the consultation id and the full URL already
                    // built.
                    intent.putExtra("EXTRA_KONSUL_ID", String.valueOf(riwayat.getId()));
                    intent.putExtra("EXTRA_URL", chatUrl);
                    activity.startActivity(intent);
                }
            });
        }else if(riwayat.getStatus() == 4){
            holder.statusKonsul.setText("Tebus Obat");
            holder.notifKonsul.setBackgroundResource(R.color.blueStatus);
            holder.btnLanjut.setBackgroundResource(R.drawable.border_rounded_blue);
            holder.notifKonsul.setText("Obat Anda belum ditebus, yuk tebus sekarang");
            holder.btnLanjut.setText("Tebus Obat");
            holder.btnLanjut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Statuses 4, 5 and 6 all open KonsultasiRiwayatActivity. Status 4 sends only
                    // the id, 5 also sends EXTRA_IS_FROM_RIWAYAT true and the status, and 6 sends
                    // the id and status.
                    Intent intent = new Intent(activity, KonsultasiRiwayatActivity.class);
                    intent.putExtra("EXTRA_KONSUL_ID", String.valueOf(riwayat.getId()));
                    activity.startActivity(intent);
                }
            });
        }else if(riwayat.getStatus() == 5){
            holder.statusKonsul.setText("Sukses Order");
            holder.notifKonsul.setBackgroundResource(R.color.pinkStatus);
            holder.notifKonsul.setText("Silakan melanjutkan proses pembayaran");
            holder.btnLanjut.setBackgroundResource(R.drawable.border_rounded_maroon);
            holder.btnLanjut.setText("Lihat Detail");
            holder.btnLanjut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, KonsultasiRiwayatActivity.class);
                    intent.putExtra("EXTRA_KONSUL_ID",String.valueOf(riwayat.getId()));
                    intent.putExtra("EXTRA_IS_FROM_RIWAYAT",true);
                    // The status goes as a String, so for this branch the value is always "5".
                    intent.putExtra("EXTRA_STATUS_RIWAYAT", String.valueOf(riwayat.getStatus()));
                    activity.startActivity(intent);
                }
            });
        }else if(riwayat.getStatus() == 6){
            holder.statusKonsul.setText("Transaksi Selesai");
            holder.notifKonsul.setBackgroundResource(R.color.blueStatus);
            holder.btnLanjut.setBackgroundResource(R.drawable.border_rounded_blue);
            holder.notifKonsul.setText("Terima kasih sudah menggunakan layanan Konsultasi");
            holder.btnLanjut.setText("Lihat Detail");
            holder.btnLanjut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, KonsultasiRiwayatActivity.class);
                    intent.putExtra("EXTRA_KONSUL_ID",String.valueOf(riwayat.getId()));
                    intent.putExtra("EXTRA_STATUS_RIWAYAT", String.valueOf(riwayat.getStatus()));
                    activity.startActivity(intent);
                }
            });
        }

    }

    @Override
    public RiwayatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row gets layout params from the parent while the
        // RecyclerView adds the row itself.
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.konsultasi_riwayat_recycler, parent, false);
        return new RiwayatViewHolder(rowView);
    }

}
