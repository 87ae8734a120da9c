/*
 * Shows a list of products as cards built from the home list-item layout. Each bind loads the
 * product image through Glide, then sets a product-type logo, a price per unit, a sold count, a
 * struck-through old price and a promo or "Rekomendasi" banner. A tap opens ProductDetailActivity.
 * The adapter keeps a reference to the list it was given and reads it on every bind, count and
 * click. The view holder records the banner's layout text and background once, so recycled rows
 * can get back the default banner after showing the personalized one.
 */
package com.alnolin.android.apps.home.beranda;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnolin.android.R;
import com.alnolin.android.apps.product.detail.ProductDetailActivity;
import com.alnolin.android.apps.product.objects.Product;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;
import com.alnolin.android.tools.StringUtils;

import java.util.List;
import java.util.Objects;

public class ProductApotekPilihanRecyclerAdapter extends RecyclerView.Adapter <ProductApotekPilihanRecyclerAdapter.ProductApotekPilihanViewHolder> {

    /**
     * Used as the Glide context, for the image base URL and to build and start the detail Intent;
     * Glide loading is skipped when it is null.
     */
    BaseActivity activity;
    /**
     * Kept by reference, so getItemCount and clicks see whatever the caller's list holds at that
     * moment.
     */
    List<Product> products;

    public ProductApotekPilihanRecyclerAdapter(BaseActivity activity,List<Product> productList) {
        this.activity = activity;
        this.products = productList;
    }

    @NonNull
    @Override
    public ProductApotekPilihanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.beranda_list_item_recycler, parent, false);
        return new ProductApotekPilihanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductApotekPilihanViewHolder holder, int position) {
        Product product = products.get(position);
        // A missing, empty or literal "null" image path counts as no image and shows the noimage
        // drawable.
        if (product.getImage() != null
                && !product.getImage().isEmpty()
                && !product.getImage().equals("null")
                && activity != null) {
            // The URL is the image base URL with the product's path appended. The placeholder
            // shows while loading and noimage shows on failure.
            Glide.with(activity)
                    .load(LinkUtil.getInstance().getImageProductBaseUrl(activity) + products.get(position).getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.drawable.product_placeholder)
                    .error(R.drawable.noimage)
                    .into(holder.imageView);
        } else {
            // This is set explicitly because a recycled holder would otherwise keep the previous
            // product's image.
            holder.imageView.setImageResource(R.drawable.noimage);
        }

        // A null resource means the product has no type logo, so the logo view is hidden.
        Integer productTypeRes = product.getLogoProductTypeResource();
        if(productTypeRes != null) {
            holder.productType.setImageResource(productTypeRes);
            LayoutUtils.getInstance().setVisibility(holder.productType,true);
        } else  LayoutUtils.getInstance().setVisibility(holder.productType,false);

        // Builds "formatted price / unit" with the unit lowercased, so a unit of "Box" gives "… /
        // box"; a null unit would throw here.
        String sprice = AppUtils.getInstance().currencyFormat(product.getPrice()) + " / " + product.getSatuan().toLowerCase();
        holder.titleText.setText(product.getName());
        holder.priceText.setText(sprice);
        // Products with type id "3" get an empty sold count. Objects.equals keeps a null id from
        // throwing.
        if (Objects.equals(product.getProductTypeId(), "3")) {
            holder.textProductSold.setText("");
        } else {
            String convertProductSold = StringUtils.getInstance().formatProductSold(product.getProductSold());
            holder.textProductSold.setText(convertProductSold);
        }

        if(product.isPromo()) {
            // priceTextOld is null-checked because findViewById returns null if the layout lacks
            // that view. Without an old price the text is emptied, so no stale price stays from a
            // recycled row.
            if(holder.priceTextOld != null && product.getPriceOld() != null) {
                holder.priceTextOld.setText(AppUtils.getInstance().currencyFormat(product.getPriceOld()));
                // The strike-through flag is OR-ed into the existing paint flags; other branches
                // empty the text, so the flag has nothing to draw there.
                holder.priceTextOld.setPaintFlags(holder.priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else if(holder.priceTextOld != null) {
                holder.priceTextOld.setText("");
            }

            // For promo products, the banner shows only when showPromoLabel allows it.
            LayoutUtils.getInstance().setVisibility(
                    holder.promoBanner, product.showPromoLabel());
        } else {
            if(holder.priceTextOld != null) {
                holder.priceTextOld.setText("");
            }
            // INVISIBLE keeps the banner's space, so row heights match promo rows.
            holder.promoBanner.setVisibility(View.INVISIBLE);
        }

        // The personalize check runs after the promo check and overrides it: the banner gets the
        // "Rekomendasi" text and background and becomes visible even on a non-promo row.
        if(product.getPersonalize()) {
            holder.promoBanner.setText("Rekomendasi");
            holder.promoBanner.setBackgroundResource(R.drawable.border_rounded_rekomendasi);
            LayoutUtils.getInstance().setVisibility(holder.promoBanner,  true);
        } else {
            // The layout defaults saved in the holder are restored so a recycled personalized row
            // does not keep "Rekomendasi". Visibility stays as the promo check set it.
            holder.promoBanner.setText(holder.promoBannerText);
            holder.promoBanner.setBackground(holder.promoBannerBackground);
        }

        // detail product
        holder.itemView.setOnClickListener(view -> {
            // The position is read at click time rather than captured at bind, so a row that moved
            // since binding opens the right product.
            int position1 = holder.getAdapterPosition();
            Product currentProduct = products.get(position1);
            final Intent intent = new Intent(activity, ProductDetailActivity.class);
            intent.putExtra("INDICATOR_EXTRA_PRODUCT_ID", currentProduct.getID());
            intent.putExtra("INDICATOR_EXTRA_PRODUCT_NAME", currentProduct.getName());
            // Every product opened from this adapter carries the same "personalize" marker. The
            // ads flag is added only for ad products.
            intent.putExtra("INDICATOR_EXTRA_PRODUCT_PERSONALIZE", "personalize");
            if (currentProduct.isAds()) {
                intent.putExtra("INDICATOR_EXTRA_FROM_ADS", true);
            }
            activity.startActivity(intent);
        });

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public static class ProductApotekPilihanViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView imageView;
        public TextView titleText;
        public TextView priceText;
        public TextView priceTextOld;
        public TextView promoBanner;
        /**
         * Captured in the constructor before any bind changes the banner. These are the values the
         * non-personalized branch restores.
         */
        private final CharSequence promoBannerText;
        private final Drawable promoBannerBackground;
        public ImageView productType;
        public TextView textProductSold;

        public ProductApotekPilihanViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            promoBanner = itemView.findViewById(R.id.beranda_list_item_promo_banner);
            promoBannerText = promoBanner.getText();
            promoBannerBackground = promoBanner.getBackground();
            imageView = itemView.findViewById(R.id.beranda_list_item_image);
            titleText = itemView.findViewById(R.id.beranda_list_item_title);
            priceText = itemView.findViewById(R.id.beranda_list_item_price);
            priceTextOld = itemView.findViewById(R.id.beranda_list_item_price_old);
            textProductSold = itemView.findViewById(R.id.text_product_sold);
            productType = itemView.findViewById(R.id.beranda_list_item_image_product_type);
        }

    }
}
