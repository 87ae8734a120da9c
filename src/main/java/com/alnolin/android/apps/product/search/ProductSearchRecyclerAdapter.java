/*
 * Binds a list of Product objects into rows that show each product's name and tag. Tapping a row
 * logs an analytics event and opens ProductDetailActivity with that product's ID and name.
 */
package com.alnolin.android.apps.product.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnolin.android.R;
import com.alnolin.android.apps.product.detail.ProductDetailActivity;
import com.alnolin.android.apps.product.objects.Product;

import java.util.List;

public class ProductSearchRecyclerAdapter
        extends RecyclerView.Adapter<ProductSearchRecyclerAdapter.ProductViewHolder> {
    /**
     * The activity is the context for the analytics instance and also starts the detail screen.
     * Only the list reference is stored, so getItemCount follows whatever the caller later does to
     * that same list.
     */
    public AppCompatActivity activity;
    public List<Product> products;

    public ProductSearchRecyclerAdapter(AppCompatActivity activity, List<Product> products) {
        this.activity = activity;
        this.products = products;
    }

    /**
     * This is assigned again on every bind, and click listeners read it only when tapped, so it
     * holds the instance fetched by the most recent bind.
     */
    public FirebaseAnalytics mFirebaseAnalytics;

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView mainText;
        public TextView subText;

        public ProductViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            mainText = (TextView) itemView.findViewById(R.id.product_search_recycler_maintext);
            subText = (TextView) itemView.findViewById(R.id.product_search_recycler_subtext);
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        // If the position is past the end of the list, the method returns before setting text or a
        // listener, and the recycled holder keeps its previous content and click target.
        if (position >= products.size()) {
            return;
        }

        // The product is captured as final, so the listener opens the product bound here rather
        // than looking up the position again when the row is tapped.
        final Product product = products.get(position);
        holder.mainText.setText(product.getName());
        holder.subText.setText(product.getTag());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle_searchSuggestion = new Bundle();
                // The event carries an empty Bundle, so it records only that a suggestion was
                // chosen, not which one.
                mFirebaseAnalytics.logEvent("suggestion_choose", bundle_searchSuggestion);
                Intent i = new Intent(activity, ProductDetailActivity.class);
                i.putExtra("INDICATOR_EXTRA_PRODUCT_ID", product.getID());
                i.putExtra("INDICATOR_EXTRA_PRODUCT_NAME", product.getName());
                activity.startActivity(i);
            }
        });
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // attachToRoot is false because RecyclerView attaches rows itself; passing the parent
        // still lets the layout's own parameters apply.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_search_recycler,
                viewGroup, false);
        return new ProductViewHolder(v);
    }
}
