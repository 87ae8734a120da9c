/*
 * Binds each PatientKT of a list shared with ListPasienFragment into a card showing name, age,
 * gender label and icon. It also wires two actions per row. The edit button starts
 * UpdatePatientActivity through the fragment's result launcher and is disabled while the patient
 * has an ongoing consultation. A card tap opens FormKonsultasiActivity for that patient only when
 * the host's isUpdate flag is set. updateItem lets the fragment swap a single row and redraw just
 * that position.
 */
package com.alnolin.android.apps.konsultasi;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.tools.DataUtils;

import java.util.List;
import java.util.Objects;

public class ListPasienRecyclerAdapter extends RecyclerView.Adapter<ListPasienRecyclerAdapter.RiwayatViewHolder> {

    private final RiwayatKonsultasiActivity activity;
    /**
     * Held by reference from the fragment, so getItemCount and binding read whatever the fragment
     * last put there; changes made elsewhere must be followed by a notify call.
     */
    private final List<PatientKT> objects;

    private final ActivityResultLauncher<Intent> editPasienLauncher;

    public ListPasienRecyclerAdapter(RiwayatKonsultasiActivity activity, List<PatientKT> objects,ActivityResultLauncher<Intent> editPasienLauncher) {
        this.activity = activity;
        this.objects = objects;
        this.editPasienLauncher = editPasienLauncher;
    }

    @NonNull
    @Override
    public RiwayatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.konsultasi_list_pasien_recycler, parent, false);
        return new RiwayatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RiwayatViewHolder holder, int position) {

        // Holders are recycled, so every branch below sets each view and listener, including
        // clearing the card listener, to avoid showing the previous row's state.
        PatientKT object = objects.get(position);
        holder.name.setText(object.getName());

        if(object.getDateOfBirth() != null){
            // The date is split on "-" and its three parts are passed to getAge in order; for
            // example 1990-05-17 gives 1990, 5 and 17. A null date shows "-".
            String[] dateOfBirth = object.getDateOfBirth().split("-");
            int age = DataUtils.getInstance().getAge(Integer.parseInt(dateOfBirth[0]),Integer.parseInt(dateOfBirth[1]),Integer.parseInt(dateOfBirth[2]));
            holder.age.setText(age+" tahun");
        }else{
            holder.age.setText("-");
        }

        // Only an exact "L" gets the male label and icon; any other value, including null, gets
        // the female ones.
        if(Objects.equals(object.getSex(), "L")){
            holder.gender.setText("Laki-laki");
            holder.ivUser.setImageResource(R.drawable.ic_user_male);
        }else{
            holder.gender.setText("Perempuan");
            holder.ivUser.setImageResource(R.drawable.ic_user_female);
        }

        // Boolean.TRUE.equals treats a null flag as false, so editing is disabled only when the
        // flag is explicitly true.
        boolean hasOngoingConsultation = Boolean.TRUE.equals(object.getHasOngoingConsultation());
        holder.btnEdit.setEnabled(!hasOngoingConsultation);

        holder.btnEdit.setOnClickListener(v -> {
            if (!v.isEnabled()) {
                return;
            }
            Intent intent = new Intent(activity, UpdatePatientActivity.class);
            intent.putExtra("EXTRA_PREFIX", object.getPrefix());
            intent.putExtra("EXTRA_NAME", object.getName());
            intent.putExtra("EXTRA_DOB", object.getDateOfBirth());
            intent.putExtra("EXTRA_GENDER", object.getSex());
            // The id is sent as its string form, the same form the fragment's result handler
            // compares against when it replaces the edited row.
            intent.putExtra("EXTRA_ID", String.valueOf(object.getId()));

            editPasienLauncher.launch(intent);
        });

        // isUpdate is read at bind time, so rows already bound keep their listener until they are
        // bound again.
        if (activity.isUpdate) {
            holder.cardView.setOnClickListener(v -> {
                Intent intent = new Intent(activity, FormKonsultasiActivity.class);
                intent.putExtra("INDICATOR_EXTRA_PATIENT_ID", String.valueOf(object.getId()));
                activity.startActivity(intent);
            });
        } else {
            holder.cardView.setOnClickListener(null);
        }
    }
    @Override
    public int getItemCount() {
        return objects.size();
    }

    /**
     * Looks up the row's views once per inflated layout so binding only sets values.
     */
    static class RiwayatViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView age;
        TextView gender;
        RelativeLayout btnEdit;
        CardView cardView;
        ImageView ivUser;

        RiwayatViewHolder(View v) {
            super(v);

            name = v.findViewById(R.id.text_nama_pasien);
            age = v.findViewById(R.id.text_usia);
            gender = v.findViewById(R.id.text_jenis_kelamin);
            btnEdit = v.findViewById(R.id.btn_edit);
            cardView = v.findViewById(R.id.card_view);
            ivUser = v.findViewById(R.id.ivUser);
        }
    }

    /**
     * Method publik untuk memperbarui satu item di dalam list.
     * @param position Posisi dari item yang akan diupdate.
     * @param updatedPatient Objek PatientKT yang sudah berisi data baru.
     */
    public void updateItem(int position, PatientKT updatedPatient) {
        // Ganti objek lama di list dengan objek yang baru
        objects.set(position, updatedPatient);
        // Beri tahu adapter bahwa item di posisi ini telah berubah
        notifyItemChanged(position);
    }
}
