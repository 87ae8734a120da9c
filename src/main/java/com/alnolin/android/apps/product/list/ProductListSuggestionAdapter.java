/*
 * Shows each suggestion's value as a button. Tapping a button makes the host activity reload its
 * data with that value.
 */
package com.alnolin.android.apps.product.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.apps.product.objects.ProductSuggestion;

import java.util.List;

public class ProductListSuggestionAdapter extends RecyclerView.Adapter<ProductListSuggestionAdapter.SuggestionViewHolder> {

    /**
     * Cast to ProductListActivity on every tap, so any other activity type throws
     * ClassCastException at tap time.
     */
    private AppCompatActivity activity;
    /**
     * Backing list, read when binding and again when a button is tapped.
     */
    private List<ProductSuggestion> suggestions;

    public ProductListSuggestionAdapter(AppCompatActivity activity, List<ProductSuggestion> suggestions) {
        this.activity = activity;
        this.suggestions = suggestions;
    }

    @Override
    public ProductListSuggestionAdapter.SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.product_list_suggestion_recycler, parent, false);
        return new ProductListSuggestionAdapter.SuggestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductListSuggestionAdapter.SuggestionViewHolder holder, final int position) {
        holder.mainButton.setText(suggestions.get(position).getValue());
        // Looks up the suggestion by getAdapterPosition at tap time, not by the bound position, so
        // the value follows the holder's current position.
        holder.mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ProductListActivity)activity).reloadData(suggestions.get(holder.getAdapterPosition()).getValue());
            }
        });
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    /**
     * Holds the button found by id in the product_list_suggestion_recycler layout.
     */
    public static class SuggestionViewHolder extends RecyclerView.ViewHolder {
        public Button mainButton;
        public SuggestionViewHolder(View itemView) {
            super(itemView);
            mainButton = (Button) itemView.findViewById(R.id.product_list_suggestion_recycler_button);
        }
    }
}
