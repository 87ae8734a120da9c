/*
 * Binds related products to cards showing image, product-type logo, name, price per unit, sold
 * count, struck-through old price, promo banner and ad label. Each bind sets every optional
 * element both on and off, so a recycled holder does not keep the previous product's state.
 * Tapping a card opens ProductDetailActivity for the product at the holder's current adapter
 * position, marking products that are ads. Image paths are relative and get LinkUtil's product
 * image base URL in front; sold counts come from the activity's database helper.
 */
package com.alnolin.android.product.detail;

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
import com.alnolin.android.product.objects.Product;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class ProductDetailRelatedRecyclerAdapter extends RecyclerView.Adapter<ProductDetailRelatedRecyclerAdapter.ProductDetailRelatedViewHolder>
{
    public BaseActivity activity;

    public List<Product> products;

    public static class ProductDetailRelatedViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Holds the same view passed to the inherited ViewHolder constructor.
         */
        public View itemView;

        public View promoBanner;
        public View adsLabel;

        public ImageView imageView;
        public ImageView logoProductType;
        public TextView titleText;
        public TextView priceText;
        /**
         * May be absent from the layout; the bind code null-checks it before every use, unlike the
         * other views.
         */
        public TextView priceTextOld;
        public TextView productSold;
        public TextView outStock;

        public ProductDetailRelatedViewHolder(View v)
        {
            super(v);

            itemView = v;

            promoBanner = v.findViewById(R.id.product_detail_related_recycler_promo_banner);
            adsLabel = v.findViewById(R.id.product_detail_related_recycler_ads_label);

            imageView = (ImageView) itemView.findViewById(R.id.product_detail_related_recycler_image);
            logoProductType = (ImageView) itemView.findViewById(R.id.product_detail_related_recycler_image_product_type);
            titleText = (TextView) itemView.findViewById(R.id.product_detail_related_recycler_title);
            priceText = (TextView) itemView.findViewById(R.id.product_detail_related_recycler_price);
            priceTextOld = (TextView) itemView.findViewById(R.id.product_detail_related_recycler_price_old);
            productSold = (TextView) itemView.findViewById(R.id.text_product_sold);
            outStock = (TextView) itemView.findViewById(R.id.product_list_recycler_card_outstock);
        }
    }

    public ProductDetailRelatedRecyclerAdapter(BaseActivity activity, List<Product> products)
    {
        this.activity = activity;
        this.products = products;
    }

    @Override
    public ProductDetailRelatedViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_detail_related_recycler, parent, false);
        ProductDetailRelatedViewHolder holder = new ProductDetailRelatedViewHolder(v);

        return holder;
    }

    @Override
    public int getItemCount()
    {
        return products.size();
    }

    @Override
    public void onBindViewHolder(ProductDetailRelatedViewHolder holder, int position)
    {
        // Final copy captured by the click listener so the position can be read when the tap
        // happens, not when the row is bound.
        final ProductDetailRelatedViewHolder ffholder =  holder;

        final Product product = products.get(position);

        // Treats null, empty and the literal text "null" as no image, and also skips loading when
        // there is no activity for Glide.
        if(product.getImage() != null && !product.getImage().isEmpty() && !product.getImage().equals("null")
                && activity != null) {
            Glide.with(activity)
                    .load(LinkUtil.getInstance().getImageProductBaseUrl() + products.get(position).getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.product_placeholder)
                    .error(R.drawable.noimage)
                    .into(holder.imageView);
        } else {
            // Set explicitly so a recycled card does not keep the previous product's picture.
            holder.imageView.setImageResource(R.drawable.noimage);
        }

        Integer logoProductTypeRes = product.getLogoProductTypeResource();

        // The product-type logo is shown only when the product reports a drawable; otherwise it is
        // hidden.
        if(logoProductTypeRes != null)
        {
            holder.logoProductType.setImageResource(logoProductTypeRes);

            LayoutUtils.getInstance().setVisibility(holder.logoProductType, true);
        }
        else
        {
            LayoutUtils.getInstance().setVisibility(holder.logoProductType, false);
        }

        String priceLabel;

        // A missing price is shown as a formatted zero rather than left blank; the unit is
        // lowercased, so a unit of "PCS" gives a label ending in " / pcs".
        if(product.getPrice() == null) {
            priceLabel = AppUtils.getInstance().currencyFormat(0d) +
                    " / " + product.getSatuan().toLowerCase();
        } else {
                priceLabel = AppUtils.getInstance().currencyFormat(product.getPrice()) +
                        " / " + product.getSatuan().toLowerCase();
        }


        DebugUtils.getInstance().v("Get harga:"+priceLabel);

        holder.titleText.setText(product.getName());
        holder.priceText.setText(priceLabel);
        // A null sold count clears the text so a recycled card does not show another product's
        // number.
        if(activity.getDbHelper().getProductSold(product.getID())!=null){
            holder.productSold.setText(activity.getDbHelper().getProductSold(product.getID()));
        }else{
            holder.productSold.setText("");
        }

        // Only promo products show the old price, with the strike-through flag added to the
        // existing paint flags.
        if(product.isPromo())
        {
            if(holder.priceTextOld != null && product.getPriceOld() != null) {
                holder.priceTextOld
                        .setText(AppUtils.getInstance()
                                .currencyFormat(product.getPriceOld()));
                holder.priceTextOld
                        .setPaintFlags(holder.priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else if(holder.priceTextOld != null) {
                holder.priceTextOld.setText("");
            }

            // The banner needs both the promo state and the product's own label flag.
            if(product.showPromoLabel()) {
                LayoutUtils.getInstance().setVisibility(holder.promoBanner, true);
            } else {
                LayoutUtils.getInstance().setVisibility(holder.promoBanner, false);
            }

        }
        else
        {
            if(holder.priceTextOld != null)
            {
                holder.priceTextOld.setText("");
            }

            LayoutUtils.getInstance().setVisibility(holder.promoBanner, false);
        }


        // The ad label is toggled every bind for the same recycling reason.
        if(product.isAds() == true) {
            LayoutUtils.getInstance().setVisibility(holder.adsLabel, true);
        } else {
            LayoutUtils.getInstance().setVisibility(holder.adsLabel, false);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Reading the position at tap time follows inserts or removals made after the card
                // was bound.
                int pos = ffholder.getAdapterPosition();

                Product product = products.get(pos);

                Intent intent = new Intent(activity, ProductDetailActivity.class);
                intent.putExtra("INDICATOR_EXTRA_PRODUCT_ID", product.getID());
                intent.putExtra("INDICATOR_EXTRA_PRODUCT_NAME", product.getName());
                // The ads extra is only ever set to true; for other products it is left out of the
                // intent.
                if(product.isAds()) {
                    intent.putExtra("INDICATOR_EXTRA_FROM_ADS", true);
                }

                activity.startActivity(intent);
            }
        });
    }
}
