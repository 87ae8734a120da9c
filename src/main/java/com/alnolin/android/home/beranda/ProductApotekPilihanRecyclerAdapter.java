/*
 * Binds a list of Product items into home cards that show image, name, unit price, a rounded sold
 * count and a promo or recommendation banner, and opens the product detail screen on tap.
 * onCreateViewHolder inflates the card and the holder looks up its views once. onBindViewHolder
 * then rewrites every one of those views for the product at each position, because RecyclerView
 * reuses holders across rows. The list is kept by reference, so after the caller changes it the
 * adapter must be notified before the rows show the change.
 */
package com.alnolin.android.home.beranda;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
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

public class ProductApotekPilihanRecyclerAdapter extends RecyclerView.Adapter<ProductApotekPilihanRecyclerAdapter.ProductApotekPilihanViewHolder> {

    public BaseActivity activity;
    public List<Product> products;

    public ProductApotekPilihanRecyclerAdapter(BaseActivity activity, List<Product> products) {
        this.activity = activity;
        this.products = products;
    }

    /**
     * Caches the card's views and also the banner's layout-defined text and background, so that a
     * reused row can undo the recommendation styling.
     */
    public static class ProductApotekPilihanViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public ImageView imageView;
        public TextView titleText;
        public TextView priceText;
        public TextView promoBanner;
        public TextView priceTextOld;
        public TextView textProductSold;
        private CharSequence promoBannerText;
        private Drawable promoBannerBackground;

        public ProductApotekPilihanViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            promoBanner = (TextView) itemView.findViewById(R.id.beranda_list_item_promo_banner);
            imageView = (ImageView) itemView.findViewById(R.id.beranda_list_item_image);
            titleText = (TextView) itemView.findViewById(R.id.beranda_list_item_title);
            priceText = (TextView) itemView.findViewById(R.id.beranda_list_item_price);
            priceTextOld = (TextView) itemView.findViewById(R.id.beranda_list_item_price_old);
            textProductSold = (TextView) itemView.findViewById(R.id.text_product_sold);
            // These are read before any bind runs, so they hold the layout defaults and not a
            // previous row's "Rekomendasi" styling.
            promoBannerText = promoBanner.getText();
            promoBannerBackground = promoBanner.getBackground();
        }
    }

    @Override
    public ProductApotekPilihanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false so that layout params resolve against the
        // RecyclerView, which adds the view itself.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.beranda_list_item_recycler, parent, false);

        return new ProductApotekPilihanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProductApotekPilihanViewHolder holder, final int position) {
        Product product = products.get(position);

        // set image
        if (product.getImage() != null && !product.getImage().isEmpty() && !product.getImage().equals("null") && activity != null) {
            // The image loads only when the path is non-null, non-empty, not the literal text
            // "null", and the activity exists. The address is the product image base URL followed
            // by the path; it is cached on disk, shows a placeholder while loading and shows
            // noimage on failure.
            RequestBuilder g = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide
                    .with(activity)
                    .load(LinkUtil.getInstance().getImageProductBaseUrl() + products.get(position).getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .placeholder(R.drawable.product_placeholder))
                    .error(R.drawable.noimage);

            g.into(holder.imageView);
        } else {
            // Setting noimage explicitly also replaces whatever image this reused holder showed
            // for an earlier product.
            holder.imageView.setImageResource(R.drawable.noimage);
        }

        String price = AppUtils.getInstance().currencyFormat(product.getPrice());
        // getSatuan must not be null here, because it is lowercased when the price line is built.
        String priceUnit = product.getSatuan();

        // set text
        holder.titleText.setText(product.getName());
        holder.priceText.setText(price + " / " + priceUnit.toLowerCase());
        DebugUtils.getInstance().v("test produk sold:"+product.getProductSold());
        // A count of 10 or less fails every branch. From 11 to 899 the count is shown as is, for
        // example "250 Terjual". From 900 up it is divided by the tier's unit to one decimal with
        // HALF_UP, so 1250 gives 1.25, shown as "1.3 RB+ Terjual", and 900 gives "0.9 RB+
        // Terjual".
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
            // Reached for 10 or fewer sold and for 900000000000000 or more; clearing the text
            // stops a reused row from keeping the previous product's count.
            holder.textProductSold.setText("");
        }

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
            if (holder.priceTextOld != null) {
                holder.priceTextOld.setText("");
            }

            LayoutUtils.getInstance().setVisibility(holder.promoBanner, false);
        }

        // This runs after the promo block so that a personalized product always shows the banner,
        // overriding the visibility set from the promo flags.
        if (product.getPersonalize()){
            // show recommendation label
            holder.promoBanner.setText("Rekomendasi");
            holder.promoBanner.setBackgroundResource(R.drawable.border_rounded_rekomendasi);
            LayoutUtils.getInstance().setVisibility(holder.promoBanner, true);
        } else {
            // The saved text and background undo any earlier "Rekomendasi" styling on this holder;
            // visibility stays as the promo block set it.
            holder.promoBanner.setText(holder.promoBannerText);
            holder.promoBanner.setBackground(holder.promoBannerBackground);
        }

        holder.itemView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read from the holder at tap time, not the bound position, so the
                // tap opens the product the row currently shows.
                Product product = products.get(holder.getAdapterPosition());

                Intent intent = new Intent(activity, ProductDetailActivity.class);
                intent.putExtra("INDICATOR_EXTRA_PRODUCT_ID", product.getID());
                intent.putExtra("INDICATOR_EXTRA_PRODUCT_NAME", product.getName());
                // This extra is sent on every tap, whatever getPersonalize returns.
                intent.putExtra("INDICATOR_EXTRA_PRODUCT_PERSONALIZE", "personalize");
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
