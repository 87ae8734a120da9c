/*
 * Binds a list of products into rows showing image, product-type logo, name, price per unit, an
 * optional old price, a promo or recommended banner and an ads label, and opens
 * ProductDetailActivity when a row is tapped. The view holder remembers the banner's layout text
 * and background when it is created, so a row reused after showing the recommended banner can get
 * the promo look back. The banner, old price, type logo and ads label are set in both branches of
 * each check, so recycled rows do not keep earlier state.
 */
package com.alnolin.android.cart;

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

import com.alnolin.android.R;
import com.alnolin.android.product.detail.ProductDetailActivity;
import com.alnolin.android.product.objects.Product;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class LinkSellingRecyclerAdapter extends RecyclerView.Adapter<LinkSellingRecyclerAdapter.LinkSellingViewHolder>
{
    public List<Product> products;
    public AppCompatActivity activity;

    public LinkSellingRecyclerAdapter(AppCompatActivity act, List<Product> products) {
        activity = act;
        this.products = products;
    }

    @Override
    public int getItemCount()
    {
        return products.size();
    }

    @Override
    public void onBindViewHolder(final LinkSellingViewHolder holder, int position)
    {
        Product product = products.get(position);

        // A missing, empty or "null" image name, or a null activity, shows noimage directly
        // instead of starting a Glide load.
        if (product.getImage() == null || product.getImage().isEmpty() || product.getImage().equals("null") || activity == null)
        {
            holder.imageView.setImageResource(R.drawable.noimage);
        }
        else
        {
            Glide.with(activity).load(LinkUtil.getInstance().getImageProductBaseUrl() + products.get(position).getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.product_placeholder).error(R.drawable.noimage).into(holder.imageView);
        }

        // A null type resource hides the logo; otherwise the logo shows that drawable.
        Integer imageTypeId = product.getLogoProductTypeResource();
        if(imageTypeId != null)
        {
            holder.logoProductType.setImageResource(imageTypeId);
            LayoutUtils.getInstance().setVisibility(holder.logoProductType, true);
        }
        else
            LayoutUtils.getInstance().setVisibility(holder.logoProductType, false);

        // Price text is the formatted price, a slash and the unit in lower case, e.g. unit "PCS"
        // ends as " / pcs"; getSatuan must not return null.
        String price = AppUtils.getInstance().currencyFormat(product.getPrice()) + " / " + product.getSatuan().toLowerCase();
        holder.titleText.setText(product.getName());
        holder.priceText.setText(price);

        if(product.isPromo())
        {
            // Restores the banner text and background captured in the view holder, since the
            // recommended branch may have replaced them on this reused row.
            holder.promoBanner.setText(holder.promoBannerText);
            holder.promoBanner.setBackground(holder.promoBannerBackground);
            // The old-price view is checked for null before use; without an old price its text is
            // cleared rather than the view hidden.
            if(holder.priceTextOld != null && product.getPriceOld() != null)
            {
                holder.priceTextOld.setText(AppUtils.getInstance().currencyFormat(product.getPriceOld()));
                holder.priceTextOld.setPaintFlags(holder.priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            else if(holder.priceTextOld != null)
                holder.priceTextOld.setText("");

            // While on promo, whether the banner shows is decided by showPromoLabel rather than by
            // isPromo alone.
            LayoutUtils.getInstance().setVisibility(holder.promoBanner, product.showPromoLabel());
        }
        else
        {
            if(holder.priceTextOld != null)
                holder.priceTextOld.setText("");

            // Non-promo products with getIsRecommended equal to 1 reuse the promo banner view with
            // the Rekomendasi text and background.
            if(product.getIsRecommended() == 1)
            {
                holder.promoBanner.setText("Rekomendasi");
                holder.promoBanner.setBackgroundResource(R.drawable.border_rounded_rekomendasi);
                LayoutUtils.getInstance().setVisibility(holder.promoBanner, true);
            }
            else
                LayoutUtils.getInstance().setVisibility(holder.promoBanner, false);
        }

        if(product.isAds())
            LayoutUtils.getInstance().setVisibility(holder.adsLabel, true);
        else
            LayoutUtils.getInstance().setVisibility(holder.adsLabel, false);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at click time rather than captured from the
                // bind call, so the tapped row maps to its current place in products.
                Product item = products.get(holder.getAdapterPosition());

                Intent intent = new Intent(activity, ProductDetailActivity.class);
                intent.putExtra("INDICATOR_EXTRA_PRODUCT_ID", item.getID());
                intent.putExtra("INDICATOR_EXTRA_PRODUCT_NAME", item.getName());
                intent.putExtra("INDICATOR_EXTRA_PRODUCT_ID_SIMILAR", item.getProductIdSimilar());

                // The ads extra is added only for advertised products; for others it is absent
                // rather than false.
                if(item.isAds())
                    intent.putExtra("INDICATOR_EXTRA_FROM_ADS", true);

                activity.startActivity(intent);
            }
        });
    }

    @Override
    public LinkSellingViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.linkselling_list_item_recycler, parent, false);
        LinkSellingViewHolder viewHolder = new LinkSellingViewHolder(view);
        return viewHolder;
    }

    public static class LinkSellingViewHolder extends RecyclerView.ViewHolder
    {
        public View itemView;
        public TextView promoBanner;
        private CharSequence promoBannerText;
        private Drawable promoBannerBackground;
        public View adsLabel;
        public ImageView imageView;
        public ImageView logoProductType;
        public TextView titleText;
        public TextView priceText, priceTextOld;
        public ImageView badgeRekomendasi;

        public LinkSellingViewHolder(View itemView)
        {
            super(itemView);

            this.itemView = itemView;
            promoBanner = (TextView)itemView.findViewById(R.id.beranda_list_item_promo_banner);
            // Captures the banner's text and background as inflated from the layout, before any
            // binding changes them; onBindViewHolder uses these to restore the promo look.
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
