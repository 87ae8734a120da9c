/*
 * Adapter that lists a category's level-2 items as buttons, one per Alkes2. Tapping a button opens
 * ProductListActivity for that item, passing a product type marker together with the item's id and
 * label. The label is passed twice, as the display label and as the search query. The list is the
 * same reference the level-1 row passed in; it is not copied here.
 */
package com.alnolin.android.apps.alkes;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.apps.product.list.ProductListActivity;
import com.alnolin.android.base.BaseActivity;

import java.util.List;

public class AlatKesehatanLevel2Recycler extends RecyclerView.Adapter<AlatKesehatanLevel2Recycler.AlatKesehatanLevel2ViewHolder> {
    List<Alkes2> alkesList;
    private BaseActivity activity;


    public AlatKesehatanLevel2Recycler setAlkesList(List<Alkes2> alkesList) {
        this.alkesList = alkesList;
        return this;
    }

    public AlatKesehatanLevel2Recycler(BaseActivity activity, List<Alkes2> alkesList) {
        this.activity = activity;
        this.alkesList = alkesList;
    }


    @NonNull
    @Override
    public AlatKesehatanLevel2ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View viewLayout = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.alat_kesehatan_level_2_recycler, viewGroup, false);
        return new AlatKesehatanLevel2ViewHolder(viewLayout);
    }

    @Override
    public void onBindViewHolder(@NonNull AlatKesehatanLevel2ViewHolder holder, int position) {
        // Declared final so the click listener keeps the item bound at this position.
        final Alkes2 alkes = alkesList.get(position);
        holder.btnLevel2.setText(alkes.getLabel());
        holder.btnLevel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra keys are plain strings, so the receiving screen must use exactly the
                // same spelling. Example: an item with id 7 travels under
                // INDICATOR_EXTRA_ALKES_ID.
                Intent intent = new Intent(activity, ProductListActivity.class);
                intent.putExtra("INDICATOR_EXTRA_TYPE", "TYPE_PRODUCT_ALKES");
                intent.putExtra("INDICATOR_ALKES_LABEL", alkes.getLabel());
                intent.putExtra("INDICATOR_EXTRA_ALKES_ID", alkes.getId());
                intent.putExtra("INDICATOR_EXTRA_SEARCH_QUERY", alkes.getLabel());
                activity.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return alkesList.size();
    }

    /**
     * Holds the single button of a level-2 row.
     */
    public static class AlatKesehatanLevel2ViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public Button btnLevel2;


        public AlatKesehatanLevel2ViewHolder(View view) {
            super(view);
            this.itemView = view;
            btnLevel2 = view.findViewById(R.id.btn_level_2);
        }
    }
}
