/*
 * Renders product cards and opens the product detail screen on tap. Each card shows an image, a
 * title, a unit price, an optional struck-out old price, promo and ads markers and a compact sold
 * count. onCreateViewHolder inflates each card, and the holder looks up its views once.
 * onBindViewHolder then fills them from the shared products list and the activity passed in at
 * construction. Image URLs, visibility changes and currency text come from the LinkUtil,
 * LayoutUtils and AppUtils singletons.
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
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class LastSeenBerandaRecyclerAdapter extends RecyclerView.Adapter<LastSeenBerandaRecyclerAdapter.LastSeenBerandaViewHolder> {
    /**
     * Keeps the card's views so that a bind does not repeat findViewById calls. Any of these
     * fields is null if the inflated layout lacks that id.
     */
    public static class LastSeenBerandaViewHolder extends RecyclerView.ViewHolder{
        public View itemView;
        public View promoBanner;
        public View adsLabel;
        public ImageView imageView;
        public ImageView logoProductType;
        public TextView titleText;
        public TextView priceText;
        public TextView priceTextOld;
        public TextView textProductSold;

        public LastSeenBerandaViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            promoBanner = itemView.findViewById(R.id.beranda_list_item_promo_banner);
            adsLabel = itemView.findViewById(R.id.beranda_list_item_ads_label);
            imageView = itemView.findViewById(R.id.beranda_list_item_image);
            logoProductType = itemView.findViewById(R.id.beranda_list_item_image_product_type);
            titleText = itemView.findViewById(R.id.beranda_list_item_title);
            priceText = itemView.findViewById(R.id.beranda_list_item_price);
            priceTextOld = itemView.findViewById(R.id.beranda_list_item_price_old);
            textProductSold= itemView.findViewById(R.id.text_product_sold);
        }
    }

    public List<Product> products;
    public BaseActivity activity;

    public LastSeenBerandaRecyclerAdapter(BaseActivity activity, List<Product> products) {
        this.activity = activity;
        this.products = products;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(final LastSeenBerandaViewHolder holder, int position) {
        final Product product = products.get(position);

        // A null, empty or literal "null" image shows the noimage drawable instead of calling
        // Glide, and so does a null activity.
        if(product.getImage()==null || product.getImage().isEmpty() || product.getImage().equals("null") || activity == null){
            holder.imageView.setImageResource(R.drawable.noimage);
        } else {
            // The stored image value is a path, which is appended to the base URL from LinkUtil
            // before loading.
            Glide.with(activity)
                    .load(LinkUtil.getInstance().getImageProductBaseUrl() + products.get(position).getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.product_placeholder)
                    .error(R.drawable.noimage)
                    .into(holder.imageView);
        }

        // A null resource id hides the type logo; otherwise the logo is set and shown. Doing both
        // ways means a recycled card never keeps another product's logo.
        Integer logoProductTypeResource = product.getLogoProductTypeResource();
        if(logoProductTypeResource != null) {
            holder.logoProductType.setImageResource(logoProductTypeResource);
            LayoutUtils.getInstance().setVisibility(holder.logoProductType, true);
        } else {
            LayoutUtils.getInstance().setVisibility(holder.logoProductType, false);
        }

        String price = "";

        // A missing price is formatted as 0.0, so the text always reads "<formatted amount> /
        // <unit>", with the unit lower-cased.
        if(product.getPrice()==null){
            price = AppUtils.getInstance().currencyFormat(0.0) +" / "+ product.getSatuan().toLowerCase();
        } else {
            price = AppUtils.getInstance().currencyFormat(product.getPrice().doubleValue()) +" / "+ product.getSatuan().toLowerCase();
        }

        holder.titleText.setText(product.getName());
        holder.priceText.setText(price);

        if(product.isPromo()){
            // findViewById returns null when the layout has no old-price view, so that view is
            // checked before use. The strike-through flag is ORed into the existing paint flags so
            // the others are kept.
            if(holder.priceTextOld != null && product.getPriceOld() != null) {
                holder.priceTextOld.setText(AppUtils.getInstance().currencyFormat(product.getPriceOld().doubleValue()));
                holder.priceTextOld.setPaintFlags(holder.priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // Being on promo does not by itself show the banner; showPromoLabel decides.
            LayoutUtils.getInstance().setVisibility(holder.promoBanner, product.showPromoLabel());
        } else {
            if(holder.priceTextOld != null) {
                holder.priceTextOld.setText("");
            }

            LayoutUtils.getInstance().setVisibility(holder.promoBanner, false);
        }

        // The sold count shows only above 10. Each later branch divides by a larger power of ten
        // to one decimal, rounding half up, and picks its own suffix. For example, 1,250 fails the
        // first test, passes the second and prints 1.3 with RB+. 5,000,000 reaches the third and
        // prints 5.0 with JT+. Counts of 10 or less, or of 900,000,000,000,000 and above, clear
        // the text.
        if(product.getProductSold() > 10 && product.getProductSold() < 900){
            holder.textProductSold.setText(product.getProductSold()+" Terjual");
        } else if(product.getProductSold() > 10 && product.getProductSold() < 900000){
            BigDecimal bigDecimal = new BigDecimal(product.getProductSold());
            BigDecimal productSoldDecimal = bigDecimal.divide(new BigDecimal(1000), 1, RoundingMode.HALF_UP);
            holder.textProductSold.setText(productSoldDecimal+" RB+ Terjual");
        } else if(product.getProductSold() > 10 && product.getProductSold() < 900000000){
            BigDecimal bigDecimal = new BigDecimal(product.getProductSold());
            BigDecimal productSoldDecimal = bigDecimal.divide(new BigDecimal(1000000), 1, RoundingMode.HALF_UP);
            holder.textProductSold.setText(productSoldDecimal+" JT+ Terjual");
        } else if(product.getProductSold() > 10 && product.getProductSold() < 900000000000L){
            BigDecimal bigDecimal = new BigDecimal(product.getProductSold());
            BigDecimal productSoldDecimal = bigDecimal.divide(new BigDecimal(1000000000), 1, RoundingMode.HALF_UP);
            holder.textProductSold.setText(productSoldDecimal+" M+ Terjual");
        } else if(product.getProductSold() > 10 && product.getProductSold() < 900000000000000L){
            BigDecimal bigDecimal = new BigDecimal(product.getProductSold());
            BigDecimal productSoldDecimal = bigDecimal.divide(new BigDecimal(1000000000000L), 1, RoundingMode.HALF_UP);
            holder.textProductSold.setText(productSoldDecimal+" T+ Terjual");
        } else {
            holder.textProductSold.setText("");
        }

        // The ads label is shown exactly when the product is an ad.
        LayoutUtils.getInstance().setVisibility(holder.adsLabel, product.isAds());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product is read again from the holder's adapter position at tap time, not
                // taken from bind time, so the tap follows the list's current contents.
                Product product = products.get(holder.getAdapterPosition());
                final Intent intent = new Intent(activity, ProductDetailActivity.class);
                intent.putExtra("INDICATOR_EXTRA_PRODUCT_ID", product.getID());
                intent.putExtra("INDICATOR_EXTRA_PRODUCT_NAME", product.getName());
                // Ads products add the FROM_ADS flag; other products leave that extra unset.
                if(product.isAds()){
                    intent.putExtra("INDICATOR_EXTRA_FROM_ADS", true);
                }

                activity.startActivity(intent);
            }
        });
    }

    @Override
    public LastSeenBerandaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.beranda_list_item_recycler, parent, false);
        return new LastSeenBerandaViewHolder(itemView);
    }
}
