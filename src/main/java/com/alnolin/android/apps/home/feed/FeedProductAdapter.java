/*
 * Binds a feed's products into the horizontal list inside a feed row, as cards with an image,
 * name, price per unit and, for promos, a struck-through old price. The layout type passed in
 * fixes each card's width, full width for a single product or wrap-content for a scrolling row.
 * Tapping a card opens the product detail screen for whichever product sits at the holder's
 * current position.
 */
package com.alnolin.android.apps.home.feed;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import java.util.List;

/**
 * Created anew by FeedListRecyclerAdapter on each bind of a feed row. products is held by
 * reference.
 */
public class FeedProductAdapter extends RecyclerView.Adapter<FeedProductAdapter.FeedProductViewHolder> {
    BaseActivity activity;
    List<Product> products;
    /**
     * 1 gives full-width cards and 2 gives wrap-content cards. Any other value leaves the inflated
     * layout params unchanged.
     */
    Integer layoutType;

    public FeedProductAdapter(BaseActivity activity, List<Product> products, Integer layoutType){
        this.activity = activity;
        this.products = products;
        this.layoutType = layoutType;
    }

    @NonNull
    @Override
    public FeedProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_product_recycler, parent, false);
        return new FeedProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FeedProductViewHolder holder, int position) {
        // Out-of-range positions leave the holder showing its previous product.
        if (position >= 0 && position < products.size()){
            //define layout type
            if (layoutType == 1){
                //full
                holder.feedProductLayoutParent.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            }else if (layoutType == 2){
                //scrollable
                holder.feedProductLayoutParent.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            }

            Product product = products.get(position);

            // SET IMAGE HEADER
            String url = null;
            // Missing, empty or literal "null" image names produce no URL.
            if (product.getImage() != null && !product.getImage().isEmpty() && !product.getImage().equals("null")){
                if (activity != null){
                    // The stored image name is relative and is appended to the base URL from
                    // LinkUtil.
                    url = LinkUtil.getInstance().getImageProductBaseUrl(activity) + products.get(position).getImage();
                }
            }

            if (url != null){
                // Caches both the source and the resized image on disk, so cards reload quickly
                // when scrolled back.
                Glide.with(activity)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.product_placeholder)
                        .error(R.drawable.noimage)
                        .into(holder.imageView);
            }else {
                // Explicitly set because a recycled holder may still show another product's image.
                holder.imageView.setImageResource(R.drawable.noimage);
            }

            //set title
            holder.titleText.setText(product.getName());

            //set price
            if (product.isPromo()){
                //show old price
                LayoutUtils.getInstance().setVisibility(holder.priceTextOld, true);

                //update price old
                if (holder.priceTextOld != null){
                    // Cleared first so a promo without an old price shows nothing, not a recycled
                    // holder's old price.
                    holder.priceTextOld.setText("");
                }
                if (product.getPriceOld() != null && !product.getPriceOld().toString().equals("")){
                    String priceOld = AppUtils.getInstance().currencyFormat(product.getPriceOld());

                    if (holder.priceTextOld != null){
                        holder.priceTextOld.setText(priceOld);
                        // The old price takes priceText's paint flags plus strike-through.
                        holder.priceTextOld.setPaintFlags(holder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                }

                //update price new
                String price = AppUtils.getInstance().currencyFormat(product.getPrice());
                // getSatuan must be non-null. For example, a unit of "Strip" shows as the
                // formatted price followed by " / strip".
                holder.priceText.setText(price + " / " + product.getSatuan().toLowerCase());
            }else {
                //hide old price
                String price = AppUtils.getInstance().currencyFormat(product.getPrice());
                holder.priceText.setText(price + " / " + product.getSatuan().toLowerCase());

                //update price old
                if (holder.priceTextOld != null){
                    // Cleared and hidden so a recycled promo card does not leak its old price into
                    // a regular product.
                    holder.priceTextOld.setText("");
                }

                //hide price old
                LayoutUtils.getInstance().setVisibility(holder.priceTextOld, false);
            }

            //set layout click
            holder.feedProductLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind time, so the
                    // right product opens after items shift. NO_POSITION means the holder is no
                    // longer bound to an item, so the click is ignored.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION){
                        return;
                    }
                    Product clickedProduct = products.get(adapterPosition);

                    Intent intent = new Intent(activity, ProductDetailActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_PRODUCT_ID", clickedProduct.getID());
                    intent.putExtra("INDICATOR_EXTRA_PRODUCT_NAME", clickedProduct.getName());

                    // Ad products add an extra flag so the detail screen knows the visit came from
                    // an ad.
                    if (clickedProduct.isAds()){
                        //sending from ads type
                        intent.putExtra("INDICATOR_EXTRA_FROM_ADS", true);
                    }

                    activity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Looks up the card's views once when the holder is created.
     */
    public static class FeedProductViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView imageView;
        public TextView titleText;
        public TextView priceText;
        public TextView priceTextOld;
        public RelativeLayout feedProductLayout;
        public RelativeLayout feedProductLayoutParent;
        public LinearLayout feedProductTextLayout;

        public FeedProductViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            imageView = itemView.findViewById(R.id.feed_product_recycler_image);
            titleText = itemView.findViewById(R.id.feed_product_recycler_title);
            priceText = itemView.findViewById(R.id.feed_product_price);
            priceTextOld = itemView.findViewById(R.id.feed_product_price_old);
            feedProductLayout = itemView.findViewById(R.id.feed_product_layout);
            feedProductLayoutParent = itemView.findViewById(R.id.feed_product_layout_parent);
            feedProductTextLayout = itemView.findViewById(R.id.feed_product_recycler_holder_text_layout);
        }
    }
}
