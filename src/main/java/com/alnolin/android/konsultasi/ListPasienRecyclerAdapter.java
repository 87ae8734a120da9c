/*
 * Binds each patient to a card showing name, prefix, gender label and age in years computed from
 * the stored birth date. The edit area of every card opens the update screen with the patient's
 * fields passed as string extras. Tapping the card itself opens the consultation form for that
 * patient, but only when the host activity's isUpdate flag is set at bind time. The adapter reads
 * the list it was given and never changes it.
 */
package com.alnolin.android.konsultasi;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.tools.DataUtils;

import java.util.List;

public class ListPasienRecyclerAdapter extends RecyclerView.Adapter<ListPasienRecyclerAdapter.RiwayatViewHolder> {

    public List<Patient> objects;
    public RiwayatKonsultasiActivity activity;

    public ListPasienRecyclerAdapter(RiwayatKonsultasiActivity activity, List<Patient> objects) {
        this.activity = activity;
        this.objects = objects;
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    @Override
    public void onBindViewHolder(RiwayatViewHolder holder, int position) {
        final Patient patient = objects.get(position);

        holder.name.setText(patient.getPatientName());
        holder.prefix.setText(patient.getPrefix());
        // The birth date must be "year-month-day" with numeric parts, e.g. "1990-05-17" gives
        // 1990, 5 and 17; fewer than three parts or a non-number throws during binding.
        String[] strSplit = patient.getPatientDob().split("-");
        int year = Integer.valueOf(strSplit[0]);
        int month = Integer.valueOf(strSplit[1]);
        int day = Integer.valueOf(strSplit[2]);
        // The split parts go to DataUtils.getAge in year, month, day order.
        Integer age = DataUtils.getInstance().getAge(year, month, day);

        // Only the exact value "L" gives the male label; any other value, including lowercase,
        // shows the female label, and a null sex throws here.
        if (patient.getPatientSex().equals("L")) {
            holder.gender.setText("Laki-laki");
        } else {
            holder.gender.setText("Perempuan");
        }
        holder.age.setText(age + " tahun");

        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, UpdatePatientActivity.class);
                intent.putExtra("EXTRA_PREFIX", patient.getPrefix());
                intent.putExtra("EXTRA_NAME", patient.getPatientName());
                intent.putExtra("EXTRA_DOB", patient.getPatientDob());
                intent.putExtra("EXTRA_GENDER", patient.getPatientSex());
                // The numeric id is sent as a String, so the update screen must read it as a
                // string extra.
                intent.putExtra("EXTRA_ID", String.valueOf(patient.getId()));
                activity.startActivity(intent);
            }
        });

        // isUpdate is read at bind time, so the card's click target depends on the flag's value
        // when the row was last bound.
        if (activity.isUpdate) {
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, FormKonsultasiActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_PATIENT_ID", String.valueOf(patient.getId()));
                    activity.startActivity(intent);
                }
            });
        }

    }

    @Override
    public RiwayatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.konsultasi_list_pasien_recycler, parent, false);
        return new RiwayatViewHolder(view);
    }

    /**
     * Caches the card's name, prefix, age and gender labels, the edit area and the card view.
     */
    public static class RiwayatViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView name;
        public TextView prefix;
        public TextView age;
        public TextView gender;
        public RelativeLayout btnEdit;
        public CardView cardView;

        public RiwayatViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            name = (TextView) itemView.findViewById(R.id.text_nama_pasien);
            prefix = (TextView) itemView.findViewById(R.id.text_tipe_konsul);

            age = (TextView) itemView.findViewById(R.id.text_usia);
            gender = (TextView) itemView.findViewById(R.id.text_jenis_kelamin);
            btnEdit = (RelativeLayout) itemView.findViewById(R.id.btn_edit);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
        }
    }

}
