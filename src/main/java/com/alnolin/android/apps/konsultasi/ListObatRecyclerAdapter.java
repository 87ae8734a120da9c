/*
 * Shows each recommended medicine as a checkbox with its quantity and unit, and keeps the local
 * cart matching the checks. Checked rows are recorded in the activity's listSelectedObatId and
 * sent to insertToCart. Unchecked rows are deleted from the cart and remembered in
 * uncheckedObatId, so a recycled row rebinds with the user's choice.
 */
package com.alnolin.android.apps.konsultasi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;

import java.util.ArrayList;
import java.util.List;

public class ListObatRecyclerAdapter extends RecyclerView.Adapter<ListObatRecyclerAdapter.ObatViewHolder> {
    ListObatActivity activity;
    List<Obat> objects;
    /**
     * Outlives rebinding, unlike the checkbox state of a recycled view.
     */
    private final List<Integer> uncheckedObatId = new ArrayList<>();
    private boolean cartCleared;

    public ListObatRecyclerAdapter(ListObatActivity activity, List<Obat> objects) {
        this.activity = activity;
        this.objects = objects;
    }

    @NonNull
    @Override
    public ListObatRecyclerAdapter.ObatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.konsultasi_recycler_list_obat, parent, false);
        return new ObatViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ObatViewHolder holder, int position) {
        // The selected-id list and the cart are emptied on the first bind only, so rebinding a
        // row keeps the medicines of the other rows.
        if (!cartCleared) {
            activity.listSelectedObatId = new ArrayList<>();
            activity.getDbHelper().clearCart();
            cartCleared = true;
        }
        Obat obat = objects.get(position);
        holder.checkBox.setText(obat.getItem_name());
        // Every bound row starts checked unless the user unchecked it.
        holder.checkBox.setChecked(!uncheckedObatId.contains(obat.getItem_id()));
        // Quantity and unit code are joined by a space, e.g. 2 and BOX give "2 BOX".
        holder.satuanObat.setText(obat.getQty()+ " " +obat.getUnit_code());

        if (holder.checkBox.isChecked()){
            // The contains check keeps a rebind from requesting the same product again.
            if (!activity.listSelectedObatId.contains(obat.getItem_id())) {
                activity.listSelectedObatId.add(obat.getItem_id());
                activity.insertToCart(obat.getItem_id());
            }
        } else {
            // An unchecked row is removed from the cart again on each rebind.
            activity.getDbHelper().deleteCart(obat.getItem_id());
        }

        holder.checkBox.setOnClickListener(v -> {
            if (holder.checkBox.isChecked()){
                // The Integer cast selects remove(Object), so the id is removed instead of the
                // element at that index.
                uncheckedObatId.remove((Integer) obat.getItem_id());
                activity.listSelectedObatId.add(obat.getItem_id());
                activity.insertToCart(obat.getItem_id());
            } else {
                uncheckedObatId.add(obat.getItem_id());
                activity.getDbHelper().deleteCart(obat.getItem_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    public static class ObatViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView satuanObat;
        public CheckBox checkBox;

        public ObatViewHolder(View v) {
            super(v);
            itemView = v;

            satuanObat = v.findViewById(R.id.text_jumlah_obat);
            checkBox = v.findViewById(R.id.check_obat);
        }
    }
}
