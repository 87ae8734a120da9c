/*
 * Renders recently seen products as cards showing an image, a product-type logo, a price per unit,
 * promo and ad markers and a sold count, and opens the product detail screen on tap.
 * onBindViewHolder sets or hides each of these views on every bind. It takes the values from the
 * Product at that position and from the singleton helpers AppUtils, LayoutUtils, LinkUtil and
 * StringUtils. The product list is held by reference and read again when a row is clicked.
 */
package com.alnolin.android.apps.home.beranda;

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
import com.alnolin.android.apps.product.detail.ProductDetailActivity;
import com.alnolin.android.apps.product.objects.Product;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;
import com.alnolin.android.tools.StringUtils;

import java.util.List;
import java.util.Objects;

public class LastSeenBerandaRecyclerAdapter extends RecyclerView.Adapter<LastSeenBerandaRecyclerAdapter.LastSeenBerandaViewHolder> {

    List<Product> products;
    BaseActivity activity;

    public LastSeenBerandaRecyclerAdapter(
        BaseActivity activity,
        List<Product> products) {

        this.activity = activity;
        this.products = products;
    }

    @Override
    public LastSeenBerandaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.beranda_list_item_recycler, parent, false);
        return new LastSeenBerandaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LastSeenBerandaViewHolder holder, int position) {

        final Product product = products.get(position);

        // The stored image value is appended to the configured product image base URL. Without a
        // usable value, the noimage drawable is set directly, so a recycled card never shows a
        // stale image.
        if (product.getImage() != null && !product.getImage().isEmpty() && !product.getImage().equals("null") && activity != null) {

            String urlImage = LinkUtil.getInstance().getImageProductBaseUrl(activity) + products.get(position).getImage();

            Glide.with(activity)
                .load(urlImage)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(R.drawable.product_placeholder)
                .error(R.drawable.noimage)
                .into(holder.imageView);

        } else {
            holder.imageView.setImageResource(R.drawable.noimage);
        }

        // A null resource id hides the type logo; otherwise the logo is set and shown.
        Integer imageProductType = product.getLogoProductTypeResource();

        if (imageProductType != null) {

            holder.logoProductType.setImageResource(imageProductType);

            LayoutUtils.getInstance().setVisibility(
                holder.logoProductType,
                true);
        } else {

            LayoutUtils.getInstance().setVisibility(
                holder.logoProductType,
                false);
        }

        // A null price is formatted as zero, and the unit is lowercased. For example, price 15000
        // with unit BOX gives currencyFormat(15000.0) followed by " / box". getSatuan must return
        // non-null here.
        String priceText =
            product.getPrice() == null ? AppUtils.getInstance().currencyFormat(0) + " / " + product.getSatuan().toLowerCase() :
                AppUtils.getInstance().currencyFormat(product.getPrice().doubleValue()) + " / " + product.getSatuan().toLowerCase();

        holder.titleText.setText(product.getName());

        holder.priceText.setText(priceText);

        if (product.isPromo()) {

            // findViewById returns null when the inflated layout lacks the old-price view, so the
            // view is checked before use.
            if (holder.priceTextOld != null) {

                if (product.getPriceOld() != null) {
                    holder.priceTextOld.setText(AppUtils.getInstance().currencyFormat(product.getPriceOld().doubleValue()));
                    // ORs in the strike-through flag and keeps the view's other paint flags.
                    holder.priceTextOld.setPaintFlags(holder.priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }

            // A promo product alone does not show the banner; showPromoLabel decides its
            // visibility.
            LayoutUtils.getInstance().setVisibility(
                holder.promoBanner,
                product.showPromoLabel());
        } else {

            if (holder.priceTextOld != null) {
                holder.priceTextOld.setText("");
            }

            // INVISIBLE keeps the banner's space in the layout, unlike GONE.
            holder.promoBanner.setVisibility(View.INVISIBLE);
        }

        // Objects.equals tolerates a null type id. For type id "3" the sold count is hidden
        // instead of formatted.
        if (Objects.equals(product.getProductTypeId(), "3")) {
            holder.textProductSold.setVisibility(View.INVISIBLE);
        } else {

            String text_product_sold = StringUtils.getInstance().formatProductSold(product.getProductSold());

            holder.textProductSold.setVisibility(View.VISIBLE);
            holder.textProductSold.setText(text_product_sold);
        }

        LayoutUtils.getInstance().setVisibility(
            holder.adsLabel,
            product.isAds());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Looks up the item through getAdapterPosition at click time instead of the
                // product bound earlier, so the extras follow the row's current place in the list.
                Product selectedProduct = products.get(holder.getAdapterPosition());

                Intent intent = new Intent(activity, ProductDetailActivity.class);

                intent.putExtra("INDICATOR_EXTRA_PRODUCT_ID", selectedProduct.getID());

                intent.putExtra("INDICATOR_EXTRA_PRODUCT_NAME", selectedProduct.getName());

                // FROM_ADS is only added for ads, so for other products the detail screen receives
                // no such extra.
                if (selectedProduct.isAds()) {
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

    public static class LastSeenBerandaViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public View promoBanner;
        public View adsLabel;
        public ImageView imageView;
        public ImageView logoProductType;
        public TextView titleText;
        public TextView priceText;
        public TextView priceTextOld;
        public TextView textProductSold;

        public LastSeenBerandaViewHolder(View view) {
            super(view);

            itemView = view;
            promoBanner = view.findViewById(R.id.beranda_list_item_promo_banner);
            adsLabel = view.findViewById(R.id.beranda_list_item_ads_label);
            imageView = view.findViewById(R.id.beranda_list_item_image);
            logoProductType = view.findViewById(R.id.beranda_list_item_image_product_type);
            titleText = view.findViewById(R.id.beranda_list_item_title);
            priceText = view.findViewById(R.id.beranda_list_item_price);
            priceTextOld = view.findViewById(R.id.beranda_list_item_price_old);
            textProductSold = view.findViewById(R.id.text_product_sold);
        }
    }
}
