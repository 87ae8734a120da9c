/*
 * Lists the filter categories by label on the filter screen. A tap on a row calls the screen's
 * goToOptions with that row's label. The position used is the one captured when the row was bound.
 */
package com.alnolin.android.apps.product.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;

import java.util.List;

public class DynamicListRecyclerAdapter extends RecyclerView.Adapter<DynamicListRecyclerAdapter.DynamicListViewHolder> {

    /**
     * Only index 0, the label, of each entry is read here.
     */
    private List<String[]> items;
    private ProductFilterActivity activityFilter;

    DynamicListRecyclerAdapter(ProductFilterActivity activityFilter, List<String[]> items) {
        this.activityFilter = activityFilter;
        this.items = items;
    }

    public static class DynamicListViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public TextView text;

        DynamicListViewHolder(View v) {
            super(v);
            itemView = v;
            text = itemView.findViewById(R.id.dynamic_list_item_text);
        }
    }

    @Override
    public DynamicListRecyclerAdapter.DynamicListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout, initialize the View Holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_list_item, parent, false);
        DynamicListRecyclerAdapter.DynamicListViewHolder holder = new DynamicListRecyclerAdapter.DynamicListViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final DynamicListRecyclerAdapter.DynamicListViewHolder holder, final int position) {
        holder.text.setText(items.get(position)[0]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label itself, not a separate value, identifies the category passed to the
                // screen.
                activityFilter.goToOptions(items.get(position)[0]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
