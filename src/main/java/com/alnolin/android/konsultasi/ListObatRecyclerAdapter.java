/*
 * Lists the recommended drugs as checkboxes and keeps the activity's selection list and the cart
 * database in step with them. Rows start checked, and binding a checked row adds its item id to
 * the selection and asks the activity to fetch the product into the cart. Ids the user unchecks
 * are kept in the adapter, so recycled rows keep their state and the drug is removed from the
 * cart. The first bind resets the selection list and clears the cart once for the adapter's
 * lifetime.
 */
package com.alnolin.android.konsultasi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;

import java.util.ArrayList;
import java.util.List;

public class ListObatRecyclerAdapter extends RecyclerView.Adapter<ListObatRecyclerAdapter.ObatViewHolder> {

    public List<Obat> objects;
    public ListObatActivity activity;
    public List<Integer> listSelectedObatId;
    /**
     * Item ids the user has unchecked; every row whose id is absent here is shown as checked.
     */
    private final List<Integer> uncheckedObatId = new ArrayList<>();
    /**
     * False until the first bind, which guarantees the one-time reset runs before any row adds to
     * the cart.
     */
    private boolean cartCleared;

    public ListObatRecyclerAdapter(ListObatActivity activity, List<Obat> objects) {
        this.activity = activity;
        this.objects = objects;
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    public void setListSelectedObatId(List<Integer> listSelectedObatId) {
        this.listSelectedObatId = listSelectedObatId;
    }

    @Override
    public void onBindViewHolder(final ObatViewHolder holder, int position) {
        final Obat obat = objects.get(position);

        holder.checkBox.setText(obat.getItem_name());
        // Every row starts checked unless the user unchecked it, so binding a row selects its
        // drug and requests it into the cart.
        holder.checkBox.setChecked(!uncheckedObatId.contains(obat.getItem_id()));
        holder.satuanObat.setText(obat.getQty()+ " "+ obat.getUnit_code());

        // The reset runs on the first bind, before that row's own selection below, so the cart
        // starts empty and then holds only the drugs in this list.
        if (!cartCleared) {
            activity.listSelectedObatId = new ArrayList<>();
            activity.getDbHelper().clearCart();
            cartCleared = true;
        }

        if (holder.checkBox.isChecked()) {
            // The contains check stops a row that scrolls back into view from fetching its product
            // again; a drug with id 7 bound twice triggers only one insertToCart.
            if (!activity.listSelectedObatId.contains(obat.getItem_id())) {
                activity.listSelectedObatId.add(obat.getItem_id());
                activity.insertToCart(obat.getItem_id());
            }
        } else {
            // An unchecked row is removed from the cart each time it is bound.
            activity.getDbHelper().deleteCart(obat.getItem_id());
        }

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs after the checkbox toggles, so isChecked is the new state:
                // checked re-adds the drug, unchecked records the id and deletes its cart row.
                if (holder.checkBox.isChecked()) {
                    uncheckedObatId.remove((Integer) obat.getItem_id());
                    activity.listSelectedObatId.add(obat.getItem_id());
                    activity.insertToCart(obat.getItem_id());
                } else {
                    uncheckedObatId.add(obat.getItem_id());
                    activity.getDbHelper().deleteCart(obat.getItem_id());
                }
            }
        });
    }

    @Override
    public ObatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.konsultasi_recycler_list_obat, parent, false);
        return new ObatViewHolder(view);
    }

    /**
     * Caches the row's checkbox, which also shows the drug name, and the quantity label.
     */
    public static class ObatViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView obatName;
        public TextView satuanObat;
        public CheckBox checkBox;

        public ObatViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            satuanObat = (TextView) itemView.findViewById(R.id.text_jumlah_obat);
            checkBox = (CheckBox) itemView.findViewById(R.id.check_obat);
        }
    }

}
