/*
 * Lists the items of one equipment group as labelled buttons inside an expanded level-1 row.
 * Tapping a button opens ProductListActivity for that item. The item's label, id and a fixed alkes
 * product type are passed as intent extras.
 */
package com.alnolin.android.alkes;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.product.list.ProductListActivity;

import java.util.List;

public class AlatKesehatanLevel2Recycler extends RecyclerView.Adapter<AlatKesehatanLevel2Recycler.AlatKesehatanLevel2ViewHolder> {
    public List<Alkes2> alkesList;
    public BaseActivity activity;

    /**
     * Keeps the given list by reference. getItemCount requires it to be non-null.
     */
    public AlatKesehatanLevel2Recycler(BaseActivity act, List<Alkes2> alkesList) {
        this.activity = act;
        this.alkesList = alkesList;
    }

    @Override
    public int getItemCount() {
        return alkesList.size();
    }

    /**
     * Replaces the list and returns this for chaining. It does not notify the adapter.
     */
    public AlatKesehatanLevel2Recycler setAlkesList(List<Alkes2> alkesList) {
        this.alkesList = alkesList;

        return this;
    }

    @Override
    public void onBindViewHolder(AlatKesehatanLevel2ViewHolder holder, int i) {
        final Alkes2 alkes = alkesList.get(i);

        holder.btnLevel2.setText(alkes.getLabel());

        // A new listener is set on every bind, replacing the one a recycled button had. It
        // captures this position's item, so a tap always opens the item last bound there.
        holder.btnLevel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ProductListActivity.class);
                // The label is sent twice, as the alkes label and as the search query, together
                // with the item id.
                intent.putExtra("INDICATOR_EXTRA_TYPE", "TYPE_PRODUCT_ALKES");
                intent.putExtra("INDICATOR_ALKES_LABEL", alkes.getLabel());
                intent.putExtra("INDICATOR_EXTRA_ALKES_ID", alkes.getId());
                intent.putExtra("INDICATOR_EXTRA_SEARCH_QUERY", alkes.getLabel());

                activity.startActivity(intent);

            }
        });
    }


    @Override
    public AlatKesehatanLevel2Recycler.AlatKesehatanLevel2ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());

        View convertView = layoutInflater.inflate(R.layout.alat_kesehatan_level_2_recycler, viewGroup, false);
        return new AlatKesehatanLevel2ViewHolder(convertView);
    }

    public static class AlatKesehatanLevel2ViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public Button btnLevel2;

        public AlatKesehatanLevel2ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.btnLevel2 = (Button) itemView.findViewById(R.id.btn_level_2);
        }


    }
}
