/*
 * Binds highlight products to list rows that show an icon and a title, and opens the product list
 * for the tapped highlight. onCreateViewHolder inflates the row layout and its holder caches the
 * views. onBindViewHolder then loads the icon with Glide and sets a click listener that starts
 * ProductListActivity with the highlight's type, id, title and icon as extras. The list passed to
 * the constructor is read directly and not copied.
 */
package com.alnolin.android.home.beranda;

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
import com.alnolin.android.product.list.ProductListActivity;

import java.util.List;

public class HighlightProductRecylerAdapter extends RecyclerView.Adapter<HighlightProductRecylerAdapter.HighlightProductViewHolder> {

    public AppCompatActivity activity;

    public List<HighlightProduct> products;

    public HighlightProductRecylerAdapter(AppCompatActivity activity, List<HighlightProduct> products) {
        this.activity = activity;

        this.products = products;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(final HighlightProductViewHolder holder, final int position) {
        // The product is captured as final so the click listener opens the highlight that was
        // bound to this row.
        final HighlightProduct product = products.get(position);

        // An empty icon, the literal text "null", or no activity all show the fallback image at
        // once; otherwise Glide shows a placeholder while loading and the same fallback image if
        // the load fails.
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

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight title is sent as the search query and the icon travels along, so
                // the list screen can display both.
                Intent i = new Intent(activity, ProductListActivity.class);

                i.putExtra("INDICATOR_EXTRA_TYPE", "TYPE_PRODUCT_HIGHLIGHT");
                i.putExtra("INDICATOR_EXTRA_HIGHLIGHT_ID", product.getId());
                i.putExtra("INDICATOR_EXTRA_SEARCH_QUERY", product.getTitle());
                i.putExtra("INDICATOR_EXTRA_HIGHLIGHT_ICON", product.getIcon());

                activity.startActivity(i);
            }
        });
    }

    @Override
    public HighlightProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.produk_rekomendasi_recycler, parent, false);

        HighlightProductViewHolder viewHolder = new HighlightProductViewHolder(v);

        return viewHolder;
    }

    /**
     * Caches the row's icon and title views so rebinding a recycled row does not look them up
     * again.
     */
    public static class HighlightProductViewHolder extends RecyclerView.ViewHolder {

        public View itemView;

        public ImageView icon;

        public TextView title;

        public HighlightProductViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            this.icon = (ImageView) itemView.findViewById(R.id.image_produk_rekomendasi);

            this.title = (TextView) itemView.findViewById(R.id.title_produk_rekomendasi);
        }

    }

}
