/*
 * Binds one highlight per card, and each card shows its title and up to three product slots.
 * Tapping a product logs an analytics event when hosted in MenuActivity, then opens the gift
 * detail or the product detail. Cards with more than three products get a "see all" link that
 * opens the full product list for that highlight. The `highlightType` passed in picks both the
 * event name and the list type sent to the list screen. Each card's views are looked up once in
 * ViewHolder and kept in slot-indexed arrays.
 */
package com.alnolin.android.home.beranda.highlight;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.bingkisan.BingkisanDetailActivity;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.product.detail.ProductDetailActivity;
import com.alnolin.android.product.list.ProductListActivity;
import com.alnolin.android.product.objects.Product;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class HighlightRecyclerAdapter extends RecyclerView.Adapter<HighlightRecyclerAdapter.ViewHolder> {
    public Context context;
    public List<HighlightHelper.Highlight> highlights;
    /**
     * Set from HighlightHelper's type. It is 1 or 2 there unless set otherwise through that
     * helper's constructor or setType.
     */
    public int highlightType;

    public HighlightRecyclerAdapter(Context context, List<HighlightHelper.Highlight> highlights, int highlightType) {
        this.context = context;
        this.highlights = highlights;
        this.highlightType = highlightType;
    }

    @NonNull
    @Override
    public HighlightRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_highlight, parent, false);
        return new HighlightRecyclerAdapter.ViewHolder(view);
    }


    /**
     * Fills one product slot per product, stopping at three. Slots beyond the product count are
     * hidden.
     */
    private void showProduct(HighlightRecyclerAdapter.ViewHolder viewHolder, HighlightHelper.Highlight highlight) {

        // The index doubles as the slot index into the holder's three-slot arrays, which is why
        // the loop must stop before index 3.
        for (int b = 0; b < highlight.products.size(); b++) {
            if (b > 2) break;//tampilkan maksimal 3 data
            final Product product = highlight.products.get(b);
            // The price text is the formatted price, then " / ", then the unit in lower case, so a
            // unit of "KG" ends in " / kg".
            String priceFormat = AppUtils.getInstance().currencyFormat(product.getPrice()) + " / " + product.getSatuan().toLowerCase();
            LayoutUtils.getInstance().setVisibility(viewHolder.layoutProducts[b], true);
            LayoutUtils.getInstance().setVisibility(viewHolder.separatorProducts[b], true);
            LayoutUtils.getInstance().setText(viewHolder.textViewProductNames[b], product.getName());
            LayoutUtils.getInstance().setText(viewHolder.textViewProductPrices[b], priceFormat);

            // The old price is shown only when it exists and is higher than the current price. The
            // strike-through flag is ORed into the existing paint flags so other flags stay set.
            if (viewHolder.textViewProductPricesOld[b] != null && product.getPriceOld() != null && product.getPrice() < product.getPriceOld()) {
                LayoutUtils.getInstance().setVisibility(viewHolder.textViewProductPricesOld[b], true);
                LayoutUtils.getInstance().setText(viewHolder.textViewProductPricesOld[b], AppUtils.getInstance().currencyFormat(product.getPriceOld()));
                viewHolder.textViewProductPricesOld[b].setPaintFlags(viewHolder.textViewProductPricesOld[b].getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else if (viewHolder.textViewProductPricesOld[b] != null) {
                LayoutUtils.getInstance().setVisibility(viewHolder.textViewProductPricesOld[b], false);
            }

            String imageUrl = null;
            // A full image URL wins. Otherwise a bare image name is appended to the product image
            // base URL. The literal text "null" counts as missing in both cases.
            if (product.getImageUrl() != null && !product.getImageUrl().isEmpty() && !product.getImageUrl().equals("null")) {
                imageUrl = product.getImageUrl();
            } else if (product.getImage() != null && !product.getImage().isEmpty() && !product.getImage().equals("null")) {
                imageUrl = LinkUtil.getInstance().getImageProductBaseUrl() + product.getImage();
            }

            if (imageUrl != null) {
                Glide.with(context)
                        .load(imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.product_placeholder)
                        .error(R.drawable.noimage).into(viewHolder.imageViewProducts[b]);
            } else {
                viewHolder.imageViewProducts[b].setImageResource(R.drawable.noimage);
            }
            viewHolder.layoutProducts[b].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event is only sent when the context is MenuActivity, and only types 1
                    // and 2 have event names. Navigation below happens either way.
                    if (context != null && context instanceof MenuActivity) {
                        MenuActivity menuActivity = (MenuActivity)context;
                        if(highlightType == 1){
                            menuActivity.callFirebaseEvent("highlight_1");
                        }
                        if(highlightType == 2){
                            menuActivity.callFirebaseEvent("highlight_2");
                        }


                    }
                    // A gift product opens the gift detail with its gift data, but only when that
                    // data is present. Every other product opens the product detail with its id
                    // and name.
                    if (product.getIsBingkisan() && product.getBingkisans() != null) {
                        Intent intent = new Intent(context, BingkisanDetailActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_BINGKISAN", product.getBingkisans());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, ProductDetailActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_PRODUCT_ID", product.getID());
                        intent.putExtra("INDICATOR_EXTRA_PRODUCT_NAME", product.getName());
                        context.startActivity(intent);
                    }
                }
            });
        }
        // This loop hides the slots left empty. With one product it hides slots 1 and 2. With
        // three or more products it does not run.
        for (int b = highlight.products.size(); b < 3; b++) {
            LayoutUtils.getInstance().setVisibility(viewHolder.layoutProducts[b], false);
            LayoutUtils.getInstance().setVisibility(viewHolder.separatorProducts[b], false);
        }
    }

    @Override
    public int getItemCount() {
        // One card per highlight.
        return highlights.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final HighlightRecyclerAdapter.ViewHolder viewHolder, int i) {
        // Guards against positions outside the list, so a stale bind cannot throw from `get`.
        if (i < 0 || i >= highlights.size()) return;

        final HighlightHelper.Highlight highlight = highlights.get(i);

        // The leading pad is visible only on the first card, giving the row its left margin.
        LayoutUtils.getInstance().setVisibility(viewHolder.firstItemPad, i == 0);
        LayoutUtils.getInstance().setText(viewHolder.textViewTitle, highlight.title);
        showProduct(viewHolder, highlight);


        //jika jumlah product lebih dari 3
        if (highlight.products.size() > 3) {

            // One listener is shared by the title area and the "see all" view.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // It reads the holder's current adapter position at tap time, not the
                    // bind-time index, so the highlight matches what the card shows now.
                    HighlightHelper.Highlight highlight = highlights.get(viewHolder.getAdapterPosition());
                    Intent intent = new Intent(context, ProductListActivity.class);
                    // Type 2 sends the second highlight list type. Any other value falls back to
                    // the first.
                    if(highlightType == 2){
                        intent.putExtra("INDICATOR_EXTRA_TYPE", "TYPE_PRODUCT_HIGHLIGHT2");
                    }else{
                        intent.putExtra("INDICATOR_EXTRA_TYPE", "TYPE_PRODUCT_HIGHLIGHT");
                    }

                    intent.putExtra("INDICATOR_EXTRA_HIGHLIGHT_ID", highlight.id);
                    intent.putExtra("INDICATOR_EXTRA_SEARCH_QUERY", highlight.title);
                    context.startActivity(intent);
                }
            };


            // The arrow and "see all" view are made visible only here, when a card has more than
            // three products.
            LayoutUtils.getInstance().setVisibility(viewHolder.viewArrow, true);
            LayoutUtils.getInstance().setVisibility(viewHolder.viewLihatSemua, true);
            viewHolder.titleContainer.setOnClickListener(onClickListener);
            viewHolder.viewLihatSemua.setOnClickListener(onClickListener);
        }


    }


    /**
     * Holds one card's views. The arrays are parallel and indexed 0 to 2, matching the layout's
     * one, two and three slots, and showProduct fills them by product index.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View titleContainer;
        public View firstItemPad;
        public TextView textViewTitle;
        public View viewArrow;
        public View[] layoutProducts = new View[3];
        public ImageView[] imageViewProducts = new ImageView[3];
        public TextView[] textViewProductNames = new TextView[3];
        public TextView[] textViewProductPrices = new TextView[3];
        public TextView[] textViewProductPricesOld = new TextView[3];
        public View[] separatorProducts = new View[3];
        public View viewLihatSemua;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            firstItemPad = itemView.findViewById(R.id.first_item_pad);
            titleContainer = itemView.findViewById(R.id.title_container);
            textViewTitle = itemView.findViewById(R.id.title);
            viewArrow = itemView.findViewById(R.id.arrow);


            layoutProducts[0] = itemView.findViewById(R.id.layout_product_one);
            imageViewProducts[0] = itemView.findViewById(R.id.image_product_one);
            textViewProductNames[0] = itemView.findViewById(R.id.text_product_name_one);
            textViewProductPrices[0] = itemView.findViewById(R.id.text_product_price_one);
            textViewProductPricesOld[0] = itemView.findViewById(R.id.text_product_price_old_one);
            separatorProducts[0] = itemView.findViewById(R.id.separator_product_one);

            layoutProducts[1] = itemView.findViewById(R.id.layout_product_two);
            imageViewProducts[1] = itemView.findViewById(R.id.image_product_two);
            textViewProductNames[1] = itemView.findViewById(R.id.text_product_name_two);
            textViewProductPrices[1] = itemView.findViewById(R.id.text_product_price_two);
            textViewProductPricesOld[1] = itemView.findViewById(R.id.text_product_price_old_two);
            separatorProducts[1] = itemView.findViewById(R.id.separator_product_two);

            layoutProducts[2] = itemView.findViewById(R.id.layout_product_three);
            imageViewProducts[2] = itemView.findViewById(R.id.image_product_three);
            textViewProductNames[2] = itemView.findViewById(R.id.text_product_name_three);
            textViewProductPrices[2] = itemView.findViewById(R.id.text_product_price_three);
            textViewProductPricesOld[2] = itemView.findViewById(R.id.text_product_price_old_three);
            separatorProducts[2] = itemView.findViewById(R.id.separator_product_three);

            viewLihatSemua = itemView.findViewById(R.id.lihat_semua);

        }
    }
}
