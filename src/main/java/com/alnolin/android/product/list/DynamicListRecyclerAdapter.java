/*
 * Shows one tappable text row per String[] and hands the tapped label to
 * ProductFilterActivity.goToOptions, which opens the option screen for it. Only index 0 of each
 * array is read, so one-element arrays such as those built in ProductFilterActivity are enough.
 */
package com.alnolin.android.product.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;

import java.util.List;

public class DynamicListRecyclerAdapter extends RecyclerView.Adapter<DynamicListRecyclerAdapter.DynamicListViewHolder> {
    public ProductFilterActivity activityFilter;
    public List<String[]> items;

    public DynamicListRecyclerAdapter(ProductFilterActivity activityFilter, List<String[]> items) {
        this.activityFilter = activityFilter;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final DynamicListViewHolder holder, final int position) {
        holder.text.setText(items.get(position)[0]);
        // The label, not the position, is passed on, so the option screen is keyed by the text
        // shown in the row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityFilter.goToOptions(items.get(position)[0]);
            }
        });
    }

    @Override
    public DynamicListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_list_item, parent, false);
        return new DynamicListViewHolder(view);
    }

    public static class DynamicListViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView text;

        /**
         * Looks up the label view once per holder; each bind only resets its text and click
         * listener.
         */
        public DynamicListViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            text = itemView.findViewById(R.id.dynamic_list_item_text);
        }
    }
}
