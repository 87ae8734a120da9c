/*
 * Shows the products related to the one on a detail screen as cards, and opens a new detail screen
 * when a card is tapped. onCreateViewHolder inflates a card and the holder looks up its child
 * views once. onBindViewHolder then fills those views from the product at that position: image,
 * type logo, title, price per unit, the old price, the promo banner and the ads label. Because
 * RecyclerView reuses holders, every binding sets each view's content or visibility in both
 * branches so that nothing is left over from an earlier product.
 */
package com.alnolin.android.apps.product.detail;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnolin.android.R;
import com.alnolin.android.apps.product.objects.Product;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;

import java.util.List;

public class ProductDetailRelatedRecyclerAdapter extends RecyclerView.Adapter<ProductDetailRelatedRecyclerAdapter.ProductDetailRelatedViewHolder> {

    /**
     * The activity is used for three things: as the Glide context, to resolve the image base URL,
     * and to start the detail screen.
     */
    BaseActivity activity;
    /**
     * Backs both binding and click handling; getItemCount reads its size on each call.
     */
    List<Product> products;

    // inject data dari activity
    public ProductDetailRelatedRecyclerAdapter(BaseActivity activity, List<Product> products) {
        this.activity = activity;
        this.products = products;
    }

    /**
     * Caches the child views of one card so that binding does not repeat findViewById.
     */
    public static class ProductDetailRelatedViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public View promoBanner;
        public View adsLabel;
        public ImageView imageView;
        public ImageView logoProductType;
        public TextView titleText;
        public TextView priceText;
        public TextView priceTextOld;
        public TextView productSold;
        public TextView outStock;

        public ProductDetailRelatedViewHolder(View view){
            super(view);
            itemView = view;
            promoBanner = itemView.findViewById(R.id.product_detail_related_recycler_promo_banner);
            adsLabel = itemView.findViewById(R.id.product_detail_related_recycler_ads_label);
            imageView = itemView.findViewById(R.id.product_detail_related_recycler_image);
            logoProductType = itemView.findViewById(R.id.product_detail_related_recycler_image_product_type);
            titleText = itemView.findViewById(R.id.product_detail_related_recycler_title);
            priceText = itemView.findViewById(R.id.product_detail_related_recycler_price);
            priceTextOld = itemView.findViewById(R.id.product_detail_related_recycler_price_old);
            productSold = itemView.findViewById(R.id.text_product_sold);
            outStock = itemView.findViewById(R.id.product_list_recycler_card_outstock);

        }
    }

    @Override
    public ProductDetailRelatedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout, initialize the View Holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_detail_related_recycler, parent, false);
        ProductDetailRelatedViewHolder holder = new ProductDetailRelatedViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ProductDetailRelatedViewHolder holder, final int position) {

        Product prod = products.get(position);

        // Validate image request
        if(prod.getImage() != null && !prod.getImage().isEmpty() && !prod.getImage().equals("null") && activity != null) {

            // The URL is the image base URL followed by the product's relative image path; the
            // placeholder shows while loading and noimage replaces it if loading fails.
            Glide.with(activity)
                    .load(LinkUtil.getInstance().getImageProductBaseUrl(activity) + products.get(position).getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.product_placeholder)
                    .error(R.drawable.noimage)
                    .into(holder.imageView);
        } else {
            // This is set explicitly so a recycled card cannot keep the previous product's
            // picture.
            holder.imageView.setImageResource(R.drawable.noimage);
        }

        // Tampilkan tipe produk
        // Jika image tipe produknya ada, tampilkan logonya, jika tidak ada, sembunyikan
        Integer productTypeResource = prod.getLogoProductTypeResource();
        // A null resource means the product type has no logo, so the view is hidden rather than
        // left showing an old one.
        if(productTypeResource != null) {
            holder.logoProductType.setImageResource(productTypeResource);
            LayoutUtils.getInstance().setVisibility(holder.logoProductType, true);
        }
        else LayoutUtils.getInstance().setVisibility(holder.logoProductType, false);

        // Set Price Label
        String priceLabel = (prod.getPrice() == null ? AppUtils.getInstance().currencyFormat(0d) : AppUtils.getInstance().currencyFormat(prod.getPrice())) + " / " + prod.getSatuan().toLowerCase();
        // A null price is formatted as 0, so the label becomes the formatted zero, " / ", and the
        // lower-cased unit.
        DebugUtils.getInstance().v("Get harga:" + priceLabel);
        holder.titleText.setText(prod.getName());
        holder.priceText.setText(priceLabel);
        // INVISIBLE hides the sold count but keeps its space in the layout.
        holder.productSold.setVisibility(View.INVISIBLE);

        // Show text old price
        if(prod.isPromo()) {

            // Set Price Old
            if(holder.priceTextOld != null && prod.getPriceOld() != null) {
                // The old price is drawn struck through by OR-ing the strike flag into the
                // existing paint flags; the other branches empty the text so nothing is visible.
                holder.priceTextOld.setText(AppUtils.getInstance().currencyFormat(prod.getPriceOld()));
                holder.priceTextOld.setPaintFlags(holder.priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else if(holder.priceTextOld != null) {
                holder.priceTextOld.setText("");
            }
            // On promo items the banner also depends on showPromoLabel; non-promo items always
            // hide it.
            LayoutUtils.getInstance().setVisibility(holder.promoBanner, prod.showPromoLabel());
        } else {
            if(holder.priceTextOld != null) {
                holder.priceTextOld.setText("");
            }
            LayoutUtils.getInstance().setVisibility(holder.promoBanner, false);
        }

        LayoutUtils.getInstance().setVisibility(holder.adsLabel, prod.isAds());

        // Handle on Item On Click
        holder.itemView.setOnClickListener(v -> {

            // Get product from data list
            int adapterPosition = holder.getAdapterPosition();
            // The position is read again at click time, because the bound position may have
            // shifted since binding; NO_POSITION means the holder is no longer attached to data,
            // so the click is ignored.
            if (adapterPosition == RecyclerView.NO_POSITION) return;
            Product product = products.get(adapterPosition);

            // Open the product detail activity
            Intent i = new Intent(activity, ProductDetailActivity.class);
            // The new detail screen receives the product's ID and name under these keys.
            i.putExtra("INDICATOR_EXTRA_PRODUCT_ID", product.getID());
            i.putExtra("INDICATOR_EXTRA_PRODUCT_NAME", product.getName());

            // Jika ini merupakan Iklan, atau bukan
            if(product.isAds()) i.putExtra("INDICATOR_EXTRA_FROM_ADS", true);
            // The ads flag is added only for ad products, so for other products the extra is
            // absent.
            activity.startActivity(i);

        });

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

}
