/*
 * Shows highlighted products as rows with an icon and a title, and a tap opens the product list
 * screen for that highlight. The RecyclerView calls onCreateViewHolder to inflate a row, and the
 * holder keeps its two views. It then calls onBindViewHolder to fill those views from the list
 * entry at that position. The activity given at construction serves as the Glide context and also
 * starts the next screen.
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

import com.alnolin.android.R;
import com.alnolin.android.apps.product.list.ProductListActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class HighlightProductRecylerAdapter2 extends RecyclerView.Adapter<HighlightProductRecylerAdapter2.HighlightProductViewHolder>{
    public AppCompatActivity activity;
    public List<HighlightProduct> products;

    public HighlightProductRecylerAdapter2(AppCompatActivity activity, List<HighlightProduct> products) {
        this.activity = activity;
        this.products = products;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(final HighlightProductViewHolder holder, int position) {
        final HighlightProduct product = products.get(position);

        // An icon counts as absent when it is null, empty or the literal text "null". A null
        // activity also takes this path, because Glide needs a context to load into.
        if(product.getIcon()==null || product.getIcon().isEmpty() || product.getIcon().equals("null") || activity == null){
            holder.icon.setImageResource(R.drawable.image_3);

        } else {

            // The icon string goes to Glide unchanged, and every image version is cached on disk.
            // The placeholder shows while the image loads, and image_3 replaces any failed load.
            Glide.with(activity).load(products.get(position).getIcon())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.product_placeholder)
                    .error(R.drawable.image_3)
                    .into(holder.icon);
        }

        holder.title.setText(product.getTitle());

        // The listener keeps the product read at bind time, so a tap sends that entry's id, title
        // and icon as extras. The title doubles as the search query.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(activity, ProductListActivity.class);
                intent.putExtra("INDICATOR_EXTRA_TYPE", "TYPE_PRODUCT_HIGHLIGHT");
                intent.putExtra("INDICATOR_EXTRA_HIGHLIGHT_ID", product.getId());
                intent.putExtra("INDICATOR_EXTRA_SEARCH_QUERY", product.getTitle());
                intent.putExtra("INDICATOR_EXTRA_HIGHLIGHT_ICON", product.getIcon());

                activity.startActivity(intent);
            }
        });
    }

    @Override
    public HighlightProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.produk_rekomendasi_recycler2, parent, false);
        return new HighlightProductViewHolder(view);
    }

    public static class HighlightProductViewHolder extends RecyclerView.ViewHolder{
        public View itemView;
        public ImageView icon;
        public TextView title;

        public HighlightProductViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            icon = (ImageView) itemView.findViewById(R.id.image_produk_rekomendasi);
            title = (TextView) itemView.findViewById(R.id.title_produk_rekomendasi);
        }
    }
}
