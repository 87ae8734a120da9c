/*
 * Shows the products attached to a feed post as cards in the nested horizontal list built by
 * FeedListRecyclerAdapter. Each bind sizes the card from num, loads the product image from the
 * product image base URL, and writes the name and a price with its unit. Promo products also get a
 * struck-through old price. Tapping a card opens ProductDetailActivity for the product at the
 * card's current adapter position.
 */
package com.alnolin.android.home.feed;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import java.util.List;

public class FeedProductAdapter extends RecyclerView.Adapter<FeedProductAdapter.FeedProductViewHolder> {

    public BaseActivity activity;
    public List<Product> products;
    /**
     * Card width mode: 1 makes the card fill the list width, and 2 sizes it to its content. Any
     * other value leaves the inflated layout params unchanged.
     */
    public Integer num;

    public FeedProductAdapter(BaseActivity activity, List<Product> products,Integer num) {
        this.activity = activity;
        this.products = products;
        this.num = num;
    }

    @Override
    public FeedProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_product_recycler, parent, false);
        return new FeedProductViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(final FeedProductViewHolder holder, int position) {
        if(position < 0 || position >= products.size()){
            return;
        }
        // num is unboxed for these comparisons. The params are set on every bind, so a recycled
        // card takes the current mode.
        if(num == 1){
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.feedProductLayoutParent.setLayoutParams(params);
        } else if(num == 2)
            holder.feedProductLayoutParent.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final Product product = products.get(position);

        // Empty paths and the text "null" fall back to noimage. The path is appended to LinkUtil's
        // base URL, and DiskCacheStrategy.ALL keeps both the downloaded and the resized image on
        // disk.
        if(product.getImage() != null && !product.getImage().isEmpty() && !product.getImage().equals("null") && activity != null){

            Glide.with(activity)
                    .load(LinkUtil.getInstance().getImageProductBaseUrl()+products.get(position).getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.product_placeholder)
                    .error(R.drawable.noimage)
                    .into(holder.imageView);

        } else
            holder.imageView.setImageResource(R.drawable.noimage);

        holder.titleText.setText(product.getName());
        // The old price view is shown and cleared first, so a promo product with no old price
        // shows an empty line rather than the previous product's price.
        if(product.isPromo()){
            LayoutUtils.getInstance().setVisibility(holder.priceTextOld, true);
            if(holder.priceTextOld != null) holder.priceTextOld.setText("");
            if(product.getPriceOld() != null && !product.getPriceOld().toString().equals("")){
                String priceStr = AppUtils.getInstance().currencyFormat(product.getPriceOld());
                if(holder.priceTextOld != null) {
                    holder.priceTextOld.setText(priceStr);
                    // The strike-through flag is added to priceText's current paint flags, and the
                    // result is applied to the old price.
                    holder.priceTextOld.setPaintFlags(holder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }

            // The price reads as the formatted amount, " / " and the lowercased unit; for example,
            // a unit "PCS" is shown as "pcs".
            String priceStr = AppUtils.getInstance().currencyFormat(product.getPrice()) + " / " + product.getSatuan().toLowerCase();
            holder.priceText.setText(priceStr);

        } else{
            String priceStr = AppUtils.getInstance().currencyFormat(product.getPrice()) + " / " + product.getSatuan().toLowerCase();
            holder.priceText.setText(priceStr);

            // Non-promo cards clear and hide the old price, so a card recycled from a promo
            // product shows nothing there.
            if(holder.priceTextOld != null) holder.priceTextOld.setText("");
            LayoutUtils.getInstance().setVisibility(holder.priceTextOld, false);
        }
        holder.feedProductLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product is looked up at click time by adapter position, since the position
                // passed to onBindViewHolder can be stale after list changes. A negative value
                // means the holder is no longer bound to an item.
                int clickedPosition = holder.getAdapterPosition();
                if(clickedPosition < 0){
                    return;
                }
                final Product products = FeedProductAdapter.this.products.get(clickedPosition);
                Intent intent = new Intent(activity, ProductDetailActivity.class);
                intent.putExtra("INDICATOR_EXTRA_PRODUCT_ID", products.getID());
                intent.putExtra("INDICATOR_EXTRA_PRODUCT_NAME", products.getName());
                // The ads flag is added only for ads products, so for all others the extra is
                // absent rather than false.
                if(products.isAds()){
                    intent.putExtra("INDICATOR_EXTRA_FROM_ADS", true);
                }
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Caches the card's views from R.layout.feed_product_recycler. feedProductLayoutParent
     * receives the width params, and feedProductLayout receives the click.
     */
    public static class FeedProductViewHolder extends RecyclerView.ViewHolder{
        public View itemView;
        public ImageView imageView;
        public TextView titleText;
        public TextView priceText;
        public TextView priceTextOld;
        public LinearLayout feedProductTextLayout;
        public RelativeLayout feedProductLayout;
        public RelativeLayout feedProductLayoutParent;

        public FeedProductViewHolder(View itemView){
            super(itemView);
            this.itemView = itemView;
            imageView = (ImageView) itemView.findViewById(R.id.feed_product_recycler_image);
            titleText = (TextView) itemView.findViewById(R.id.feed_product_recycler_title);
            priceText = (TextView) itemView.findViewById(R.id.feed_product_price);
            priceTextOld = (TextView) itemView.findViewById(R.id.feed_product_price_old);
            feedProductLayout = (RelativeLayout) itemView.findViewById(R.id.feed_product_layout);
            feedProductLayoutParent = (RelativeLayout) itemView.findViewById(R.id.feed_product_layout_parent);
            feedProductTextLayout = (LinearLayout) itemView.findViewById(R.id.feed_product_recycler_holder_text_layout);
        }
    }

    @Override
    public int getItemCount() {
        // FeedListRecyclerAdapter creates a new adapter over the feed's product list on every bind
        // of a feed row.
        return products.size();
    }


}
