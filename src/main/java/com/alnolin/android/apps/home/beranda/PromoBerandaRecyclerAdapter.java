/*
 * Shows promo products on home-screen cards built from the same list-item layout as the other home
 * adapter. Binding loads the Glide image, the type logo, a price per unit, an old price, a banner
 * and a sold count, and a tap opens ProductDetailActivity. It differs in several ways: it hides or
 * shows views by visibility instead of emptying text, shows the banner for every promo product,
 * has no personalized banner, and leaves out the personalize extra on click. The list is held by
 * reference and read on each bind, count and click.
 */
package com.alnolin.android.apps.home.beranda;

import android.content.Intent;
import android.graphics.Paint;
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

public class PromoBerandaRecyclerAdapter extends RecyclerView.Adapter<PromoBerandaRecyclerAdapter.PromoBerandaViewHolder> {

    BaseActivity activity;
    List<Product> products;

    public PromoBerandaRecyclerAdapter(BaseActivity activity, List<Product> productList) {
        this.activity = activity;
        this.products = productList;
    }

    @NonNull
    @Override
    public PromoBerandaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.beranda_list_item_recycler, parent, false);
        return new PromoBerandaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PromoBerandaViewHolder holder, int position) {
        Product product = products.get(position);

        // A missing, empty or literal "null" path falls back to the noimage drawable; recycled
        // holders need this explicit reset.
        if (product.getImage() != null
                && !product.getImage().isEmpty()
                && !product.getImage().equals("null")
                && activity != null) {
            // The image base URL plus the product's path. The placeholder shows while loading and
            // noimage shows if the load fails.
            Glide.with(activity)
                    .load(LinkUtil.getInstance().getImageProductBaseUrl(activity) + products.get(position).getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.drawable.product_placeholder)
                    .error(R.drawable.noimage)
                    .into(holder.imageView);
        } else {
            holder.imageView.setImageResource(R.drawable.noimage);
        }

        Integer productTypeRes = product.getLogoProductTypeResource();

        if(productTypeRes != null) {
            holder.productType.setImageResource(productTypeRes);
            LayoutUtils.getInstance().setVisibility(holder.productType,true);
        } else  LayoutUtils.getInstance().setVisibility(holder.productType,false);

        // For example, a unit of "Box" renders as "… / box"; a null unit throws.
        String sprice = AppUtils.getInstance().currencyFormat(product.getPrice()) + " / " + product.getSatuan().toLowerCase();

        holder.titleText.setText(product.getName());
        holder.priceText.setText(sprice);

        if(product.isPromo()) {
            // With an old price, the view is made visible again, since a recycled row may have
            // been hidden. The strike-through flag is added to the existing paint flags.
            if(product.getPriceOld() != null) {
                holder.priceTextOld.setVisibility(View.VISIBLE);
                holder.priceTextOld.setText(AppUtils.getInstance().currencyFormat(product.getPriceOld()));
                holder.priceTextOld.setPaintFlags(holder.priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // INVISIBLE keeps the old-price space so card heights stay aligned.
                holder.priceTextOld.setVisibility(View.INVISIBLE);
            }

            // Unlike the other home adapter, every promo product shows the banner without checking
            // a label flag.
            holder.promoBanner.setVisibility(View.VISIBLE);
        } else {
            // For non-promo rows, the old-price text is emptied but its visibility is left as it
            // was.
            if(holder.priceTextOld != null) {
                holder.priceTextOld.setText("");
            }
            holder.promoBanner.setVisibility(View.INVISIBLE);
        }


        // Type id "3" hides the sold count but keeps its space. Other products set it visible
        // explicitly, because the holder may come from a hidden row.
        if (Objects.equals(product.getProductTypeId(), "3")) {
            holder.textProductSold.setVisibility(View.INVISIBLE);
        } else {
            String convertProductSold = StringUtils.getInstance().formatProductSold(product.getProductSold());
            holder.textProductSold.setVisibility(View.VISIBLE);
            holder.textProductSold.setText(convertProductSold);
        }


        // detail product
        holder.itemView.setOnClickListener(view -> {
            // Looked up at click time so the product matches the row's current position, not the
            // one at bind.
            int positionClick = holder.getAdapterPosition();
            Product currentProduct = products.get(positionClick);
            final Intent intent = new Intent(activity, ProductDetailActivity.class);
            intent.putExtra("INDICATOR_EXTRA_PRODUCT_ID", currentProduct.getID());
            intent.putExtra("INDICATOR_EXTRA_PRODUCT_NAME", currentProduct.getName());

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

    public static class PromoBerandaViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView imageView;
        public TextView titleText;
        public TextView priceText;
        public TextView priceTextOld;
        /**
         * Declared as a plain View because this adapter only toggles its visibility.
         */
        public View promoBanner;
        public ImageView productType;
        public TextView textProductSold;

        public PromoBerandaViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            promoBanner = itemView.findViewById(R.id.beranda_list_item_promo_banner);
            imageView = itemView.findViewById(R.id.beranda_list_item_image);
            titleText = itemView.findViewById(R.id.beranda_list_item_title);
            priceText = itemView.findViewById(R.id.beranda_list_item_price);
            priceTextOld = itemView.findViewById(R.id.beranda_list_item_price_old);
            textProductSold = itemView.findViewById(R.id.text_product_sold);
            productType = itemView.findViewById(R.id.beranda_list_item_image_product_type);
        }

    }
}
