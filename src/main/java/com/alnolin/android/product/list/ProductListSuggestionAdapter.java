/*
 * Shows each ProductSuggestion as a button labelled with its value, and tapping a button makes the
 * host activity reload its data for that value. The activity given to the constructor is stored as
 * an AppCompatActivity and is only cast to ProductListActivity inside the click handler.
 */
package com.alnolin.android.product.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.product.objects.ProductSuggestion;

import java.util.List;

public class ProductListSuggestionAdapter extends RecyclerView.Adapter<ProductListSuggestionAdapter.SuggestionViewHolder> {

    public static class SuggestionViewHolder extends RecyclerView.ViewHolder {
        public Button mainButton;

        public SuggestionViewHolder(@NonNull View itemView) {
            super(itemView);
            mainButton = itemView.findViewById(R.id.product_list_suggestion_recycler_button);
        }
    }

    /**
     * Read by reference for both the item count and the labels, so after changing it the caller
     * must notify the adapter.
     */
    public List<ProductSuggestion> suggestions;
    public AppCompatActivity activity;

    public ProductListSuggestionAdapter(AppCompatActivity activity, List<ProductSuggestion> suggestions) {
        this.activity = activity;
        this.suggestions = suggestions;
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ProductListSuggestionAdapter.SuggestionViewHolder holder, final int position)
    {
        holder.mainButton.setText(suggestions.get(position).getValue());
        holder.mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast happens on each tap, so a host that is not a ProductListActivity throws
                // ClassCastException at that point, not at construction.
                ProductListActivity activity = (ProductListActivity) ProductListSuggestionAdapter.this.activity;
                // The position is read at click time rather than captured at bind time, so it
                // follows rows that have moved since binding.
                activity.reloadData(suggestions.get(holder.getAdapterPosition()).getValue());
            }
        });
    }

    @NonNull
    @Override
    public ProductListSuggestionAdapter.SuggestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_list_suggestion_recycler, parent, false);
        ProductListSuggestionAdapter.SuggestionViewHolder viewHolder = new ProductListSuggestionAdapter.SuggestionViewHolder(view);
        return viewHolder;
    }

}
