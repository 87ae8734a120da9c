/*
 * Shows a read-only list of medicines for KonsultasiRiwayatActivity, one row per Obat with its
 * name and its quantity joined to its unit code.
 */
package com.alnolin.android.apps.konsultasi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;

import java.util.List;

public class ObatRecyclerAdapter extends RecyclerView.Adapter<ObatRecyclerAdapter.ObatViewHolder> {
    KonsultasiRiwayatActivity activity;
    List<Obat>objects;

    public ObatRecyclerAdapter(KonsultasiRiwayatActivity activity, List<Obat> objects) {
        this.activity = activity;
        this.objects = objects;
    }

    @NonNull
    @Override
    public ObatRecyclerAdapter.ObatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.konsultasi_daftar_obat_recycler, parent, false);
        return new ObatViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ObatViewHolder holder, int position) {
        Obat obat = objects.get(position);
        holder.obatName.setText(obat.getItem_name());
        // Quantity and unit are joined by a space, e.g. 1 and BOX give "1 BOX".
        holder.satuanObat.setText(obat.getQty()+ " " +obat.getUnit_code());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list given to the constructor, which is used without copying.
        return objects.size();
    }

    public static class ObatViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView satuanObat, obatName;

        /**
         * Looks up the name and quantity views once per inflated row.
         */
        public ObatViewHolder(View v) {
            super(v);
            itemView = v;
            obatName = v.findViewById(R.id.text_nama_obat);
            satuanObat = v.findViewById(R.id.text_jumlah_obat);
        }
    }
}
