/*
 * Shows highlight products as rows with an icon and a title, and opens the product list screen for
 * the highlight that was tapped. onCreateViewHolder inflates one row layout and the holder caches
 * its two views. onBindViewHolder fills those views from the list entry at the given position and
 * attaches a click listener. The list and the activity are stored by reference, so rows and count
 * follow whatever the caller's list holds when RecyclerView asks.
 */
package com.alnolin.android.apps.home.beranda;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnolin.android.R;
import com.alnolin.android.apps.product.list.ProductListActivity;

import java.util.List;

public class HighlightProductRecyclerAdapter extends RecyclerView.Adapter<HighlightProductRecyclerAdapter.HighlightProductViewHolder> {
    /**
     * The constructor stores the caller's list reference as given, so edits to that list show only
     * after a notify call on this adapter.
     */
    List<HighlightProduct> products;
    AppCompatActivity activity;

    public HighlightProductRecyclerAdapter(AppCompatActivity activity, List<HighlightProduct> highlightProducts) {
        this.activity = activity;
        this.products = highlightProducts;
    }

    @Override
    public HighlightProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.produk_rekomendasi_recycler, parent, false);
        return new HighlightProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HighlightProductViewHolder holder, int position) {
        final HighlightProduct product = products.get(position);

        // Null, empty and the literal text "null" all fall to the else branch. The else branch
        // still sets an image, so a recycled row does not keep the previous item's picture.
        if (product.getIcon() != null && !product.getIcon().isEmpty() && !product.getIcon().equals("null") && activity != null) {
            Glide.with(activity)
                    .load(products.get(position).getIcon())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.product_placeholder)
                    .error(R.drawable.image_3)
                    .into(holder.icon);
        } else {
            holder.icon.setImageResource(R.drawable.image_3);
        }


        holder.title.setText(product.getTitle());

        // The listener captures the product from this bind. Each rebind of a recycled row replaces
        // the listener, so a tap uses the row's current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, ProductListActivity.class);

                // The highlight id, title and icon are sent as extras, and the title goes under
                // the search-query key.
                intent.putExtra("INDICATOR_EXTRA_TYPE", "TYPE_PRODUCT_HIGHLIGHT");
                intent.putExtra("INDICATOR_EXTRA_HIGHLIGHT_ID", product.getId());
                intent.putExtra("INDICATOR_EXTRA_SEARCH_QUERY", product.getTitle());
                intent.putExtra("INDICATOR_EXTRA_HIGHLIGHT_ICON", product.getIcon());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public static class HighlightProductViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public ImageView icon;
        public TextView title;

        public HighlightProductViewHolder(View view) {
            super(view);
            itemView = view;
            icon = view.findViewById(R.id.image_produk_rekomendasi);
            title = view.findViewById(R.id.title_produk_rekomendasi);
        }
    }
}
