/*
 * Read-only adapter that shows each drug entry as its name and a quantity label made of the amount
 * and unit code. It is built for the consultation history screen, takes the list at construction
 * and has no click handling or selection state.
 */
package com.alnolin.android.konsultasi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;

import java.util.List;

public class ObatRecyclerAdapter extends RecyclerView.Adapter<ObatRecyclerAdapter.ObatViewHolder> {

    public List<Obat> objects;
    public KonsultasiRiwayatActivity activity;

    public ObatRecyclerAdapter(KonsultasiRiwayatActivity activity, List<Obat> objects) {
        this.activity = activity;
        this.objects = objects;
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    @Override
    public void onBindViewHolder(ObatViewHolder holder, int position) {
        final Obat obat = objects.get(position);

        holder.obatName.setText(obat.getItem_name());
        // Quantity and unit are joined with one space, so quantity 2 with unit "TAB" reads "2
        // TAB".
        holder.satuanObat.setText(obat.getQty() + " "+obat.getUnit_code());
    }

    @Override
    public ObatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.konsultasi_daftar_obat_recycler, parent, false);
        return new ObatViewHolder(view);
    }

    /**
     * Caches the name and quantity labels for one row.
     */
    public static class ObatViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView obatName;
        public TextView satuanObat;

        public ObatViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            obatName = (TextView) itemView.findViewById(R.id.text_nama_obat);
            satuanObat = (TextView) itemView.findViewById(R.id.text_jumlah_obat);
        }
    }

}
