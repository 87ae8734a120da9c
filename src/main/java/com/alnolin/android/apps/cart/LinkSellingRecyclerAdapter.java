/*
 * Lists products in a RecyclerView, and a tap on a row opens that product's detail screen. Each
 * bound row shows the image, an optional product-type logo, the price per unit, and promo,
 * recommendation or ads labels. The ViewHolder saves the promo banner's layout text and background
 * when the row is created. Binding restores them for promo rows, because recommended rows
 * overwrite the same view. The click listener reads the product again at click time and passes its
 * id, name, similar-product id and ads flag to ProductDetailActivity as extras.
 */
package com.alnolin.android.apps.cart;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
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
import com.alnolin.android.apps.product.detail.ProductDetailActivity;
import com.alnolin.android.apps.product.objects.Product;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;

import java.util.List;

public class LinkSellingRecyclerAdapter extends RecyclerView.Adapter<LinkSellingRecyclerAdapter.LinkSellingViewHolder> {
    AppCompatActivity activity;
    List<Product> products;
    public LinkSellingRecyclerAdapter(AppCompatActivity activity, List<Product> products){
        this.activity = activity;
        this.products = products;
    }
    @Override
    public LinkSellingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.linkselling_list_item_recycler, parent, false);
        LinkSellingViewHolder holder = new LinkSellingViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final LinkSellingViewHolder holder, int position) {
        Product product = this.products.get(position);

        // The placeholder image is used when there is no usable image name or no activity to give
        // Glide a context.
        if(product.getImage() == null || product.getImage().isEmpty() || product.getImage().equals("null") ||activity == null ) {
            holder.imageView.setImageResource(R.drawable.noimage);
        } else {
            Glide.with(activity)
                    .load(LinkUtil.getInstance().getImageProductBaseUrl(this.activity) + this.products.get(position).getImage())//URL IMAGE
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.product_placeholder)
                    .error(R.drawable.noimage)//saat url error
                    .into(holder.imageView);
        }

        Integer drawableResourceLogoProductType = product.getLogoProductTypeResource();
        if(drawableResourceLogoProductType != null){
            holder.logoProductType.setImageResource(drawableResourceLogoProductType);
            LayoutUtils.getInstance().setVisibility(holder.logoProductType, true);
        } else {
            LayoutUtils.getInstance().setVisibility(holder.logoProductType, false);
        }

        // Builds the price line as the formatted price, then " / ", then the lower-cased unit. A
        // unit of "Box" ends the text with " / box". getSatuan must not return null here.
        String price = AppUtils.getInstance().currencyFormat(product.getPrice()) + " / " + (product.getSatuan().toLowerCase());
        holder.titleText.setText(product.getName());
        holder.priceText.setText(price);

        if(product.isPromo()) {
            // The old-price view is null-checked because findViewById returns null when the
            // inflated layout has no such id.
            if(holder.priceTextOld != null && product.getPriceOld() != null) {
                holder.priceTextOld.setText(AppUtils.getInstance().currencyFormat(product.getPriceOld().doubleValue()));
                holder.priceTextOld.setPaintFlags( holder.priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else if (holder.priceTextOld != null) {
                holder.priceTextOld.setText("");
            }
            // Restores the banner's original layout text and background, which a recommended row
            // bound earlier to this holder may have replaced.
            holder.promoBanner.setText(holder.promoBannerText);
            holder.promoBanner.setBackground(holder.promoBannerBackground);
            // The banner becomes visible only when the product says its promo label should show.
            LayoutUtils.getInstance().setVisibility(holder.promoBanner, product.showPromoLabel());
        } else {
            if (holder.priceTextOld != null) {
                holder.priceTextOld.setText("");
            }

            // Rows that are neither promo nor recommended hide the banner with INVISIBLE, which
            // keeps its space in the layout.
            if (product.getIsRecommended() == 1) {
                holder.promoBanner.setText("Rekomendasi");
                holder.promoBanner.setBackgroundResource(R.drawable.border_rounded_rekomendasi);
                LayoutUtils.getInstance().setVisibility(holder.promoBanner, true);
            } else {
                holder.promoBanner.setVisibility(View.INVISIBLE);
            }
        }

        LayoutUtils.getInstance().setVisibility(holder.adsLabel, product.isAds());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, not when the row is bound, so the
                // opened product matches the row's current place in the list.
                Product product = products.get(holder.getAdapterPosition());

                Intent intent = new Intent(activity, ProductDetailActivity.class);
                intent.putExtra("INDICATOR_EXTRA_PRODUCT_ID", product.getID());
                intent.putExtra("INDICATOR_EXTRA_PRODUCT_NAME", product.getName());
                intent.putExtra("INDICATOR_EXTRA_PRODUCT_ID_SIMILAR", product.getProductIdSimilar());
                // The ads extra is added only for ads products. For any other product the detail
                // screen gets no such extra.
                if(product.isAds()){
                    intent.putExtra("INDICATOR_EXTRA_FROM_ADS", true);
                }
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Caches the row's views. It also saves the promo banner's text and background as the layout
     * defines them, so binding can put them back after a row was reused.
     */
    public static class LinkSellingViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView promoBanner;
        private CharSequence promoBannerText;
        private Drawable promoBannerBackground;
        public View adsLabel;
        public ImageView imageView, logoProductType, badgeRekomendasi;
        public TextView titleText, priceText, priceTextOld;
        public LinkSellingViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            promoBanner = (TextView) itemView.findViewById(R.id.beranda_list_item_promo_banner);
            promoBannerText = promoBanner.getText();
            promoBannerBackground = promoBanner.getBackground();
            adsLabel = itemView.findViewById(R.id.beranda_list_item_ads_label);
            imageView = (ImageView) itemView.findViewById(R.id.beranda_list_item_image);
            logoProductType = (ImageView) itemView.findViewById(R.id.beranda_list_item_image_product_type);
            titleText = (TextView) itemView.findViewById(R.id.beranda_list_item_title);
            priceText = (TextView) itemView.findViewById(R.id.beranda_list_item_price);
            priceTextOld = (TextView) itemView.findViewById(R.id.beranda_list_item_price_old);
        }
    }
}
