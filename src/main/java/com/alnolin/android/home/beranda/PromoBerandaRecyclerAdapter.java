/*
 * Binds Product items into home cards with image, name, unit price, the promo old price and
 * banner, and a rounded sold count, and opens the product detail screen on tap. The holder looks
 * up its views once. onBindViewHolder rewrites each of them per position because holders are
 * reused for different rows. The banner is held as a plain View and only its visibility changes.
 * The list is kept by reference, so the adapter must be notified after the caller changes it.
 */
package com.alnolin.android.home.beranda;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.product.detail.ProductDetailActivity;
import com.alnolin.android.product.objects.Product;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class PromoBerandaRecyclerAdapter extends RecyclerView.Adapter<PromoBerandaRecyclerAdapter.PromoBerandaViewHolder> {

    public BaseActivity activity;
    public List<Product> products;

    public PromoBerandaRecyclerAdapter(BaseActivity activity, List<Product> products) {
        this.activity = activity;
        this.products = products;
    }

    public static class PromoBerandaViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public View promoBanner;
        public ImageView imageView;
        public TextView titleText;
        public TextView priceText;
        public TextView priceTextOld;
        public TextView textProductSold;

        public PromoBerandaViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            // The banner is found without a cast because only its visibility is set.
            promoBanner = itemView.findViewById(R.id.beranda_list_item_promo_banner);
            imageView = (ImageView) itemView.findViewById(R.id.beranda_list_item_image);
            titleText = (TextView) itemView.findViewById(R.id.beranda_list_item_title);
            priceText = (TextView) itemView.findViewById(R.id.beranda_list_item_price);
            priceTextOld = (TextView) itemView.findViewById(R.id.beranda_list_item_price_old);
            textProductSold = (TextView) itemView.findViewById(R.id.text_product_sold);

        }
    }

    @Override
    public PromoBerandaViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.beranda_list_item_recycler, parent, false);

        return new PromoBerandaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PromoBerandaViewHolder holder, final int position) {
        Product product = products.get(position);

        // set image
        if (product.getImage() != null && !product.getImage().isEmpty() && !product.getImage().equals("null") && activity != null) {
            // This loads only for a non-null, non-empty path that is not the literal "null" and
            // only when an activity exists. The address is the image base URL plus the path,
            // cached on disk, with a placeholder while loading and noimage on error.
            RequestBuilder g = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide
                    .with(activity)
                    .load(LinkUtil.getInstance().getImageProductBaseUrl() + products.get(position).getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .placeholder(R.drawable.product_placeholder))
                    .error(R.drawable.noimage);

            g.into(holder.imageView);
        } else {
            // Setting noimage explicitly replaces any image left on this reused holder.
            holder.imageView.setImageResource(R.drawable.noimage);
        }

        String price = AppUtils.getInstance().currencyFormat(product.getPrice());
        // getSatuan must not be null here, since the unit is lowercased for the price line.
        String priceUnit = product.getSatuan();

        // set text
        holder.titleText.setText(product.getName());
        holder.priceText.setText(price + " / " + priceUnit.toLowerCase());

        // show/hide promo
        if (product.isPromo()) {
            if (holder.priceTextOld != null && product.getPriceOld() != null) {
                holder.priceTextOld.setText(AppUtils.getInstance().currencyFormat(product.getPriceOld().doubleValue()));
                holder.priceTextOld.setPaintFlags(holder.priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else if (holder.priceTextOld != null) {
                holder.priceTextOld.setText("");
            }

            LayoutUtils.getInstance().setVisibility(holder.promoBanner, product.showPromoLabel());
        } else {
            // The null check covers layouts without the old-price view, where findViewById returns
            // null.
            if (holder.priceTextOld != null) {
                holder.priceTextOld.setText("");
            }

            LayoutUtils.getInstance().setVisibility(holder.promoBanner, false);
        }

        DebugUtils.getInstance().v("test produk sold:"+product.getProductSold());
        // A count of 10 or less matches no branch and clears the label. From 11 to 899 it is shown
        // as is. Above that it is scaled to one decimal with HALF_UP: 1250 / 1000 = 1.25, shown as
        // "1.3 RB+ Terjual"; 2450000 gives "2.5 JT+ Terjual".
        if (product.getProductSold() > 10 && product.getProductSold() < 900){
            holder.textProductSold.setText(product.getProductSold()+" Terjual");
        }else if (product.getProductSold() > 10 && product.getProductSold() < 900000){
            BigDecimal value1 = new BigDecimal(product.getProductSold()).divide( new BigDecimal(1000), 1, RoundingMode.HALF_UP);
            holder.textProductSold.setText(value1+" RB+ Terjual");
        }else if (product.getProductSold() > 10 && product.getProductSold() < 900000000){
            BigDecimal value2 = new BigDecimal(product.getProductSold()).divide( new BigDecimal(1000000), 1, RoundingMode.HALF_UP);
            holder.textProductSold.setText(value2+" JT+ Terjual");
        }else if (product.getProductSold() > 10 && product.getProductSold() < 900000000000l){
            BigDecimal value3 = new BigDecimal(product.getProductSold()).divide( new BigDecimal(1000000000), 1, RoundingMode.HALF_UP);
            holder.textProductSold.setText(value3+" M+ Terjual");
        }else if (product.getProductSold() > 10 && product.getProductSold() < 900000000000000l){
            BigDecimal value4 = new BigDecimal(product.getProductSold()).divide( new BigDecimal(1000000000000l), 1, RoundingMode.HALF_UP);
            holder.textProductSold.setText(value4+" T+ Terjual");
        }else {
            // Counts of 900000000000000 or more also end here, as do those of 10 or less.
            holder.textProductSold.setText("");
        }

        holder.itemView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The holder's current position is used so that a tap after list changes still
                // opens the product that row shows.
                Product product = products.get(holder.getAdapterPosition());

                Intent intent = new Intent(activity, ProductDetailActivity.class);
                intent.putExtra("INDICATOR_EXTRA_PRODUCT_ID", product.getID());
                intent.putExtra("INDICATOR_EXTRA_PRODUCT_NAME", product.getName());
                // The ads extra is added only for ad products, so it is absent rather than false
                // otherwise.
                if (product.isAds())
                    intent.putExtra("INDICATOR_EXTRA_FROM_ADS", true);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
