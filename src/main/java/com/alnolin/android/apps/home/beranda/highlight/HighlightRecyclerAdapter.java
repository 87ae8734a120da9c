/*
 * Binds each highlight to a card that shows its title and at most three of its products, and sends
 * taps on to the product, bingkisan or product list screens. onBindViewHolder sets the title and
 * the lihat semua controls, then hands the three product slots to showProduct. The ViewHolder
 * keeps those slots as parallel arrays of size three, so slot index i points to the same product
 * across all of them. The highlight type decides both the list-screen extra and the analytics
 * event sent on a product tap.
 */
package com.alnolin.android.apps.home.beranda.highlight;

import android.content.Context;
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
import com.alnolin.android.apps.bingkisan.BingkisanDetailActivity;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.product.detail.ProductDetailActivity;
import com.alnolin.android.apps.product.list.ProductListActivity;
import com.alnolin.android.apps.product.objects.Product;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;

import java.util.List;

public class HighlightRecyclerAdapter extends RecyclerView.Adapter<HighlightRecyclerAdapter.ViewHolder> {
    private Context context;
    private List<HighlightHelper.Highlight> highlights;
    /**
     * A value of 2 selects the second list-type extra and the highlight_2 event. A value of 1
     * selects highlight_1. Any other value sends no event and uses the first list type.
     */
    private int highlightType;

    HighlightRecyclerAdapter(final Context context, List<HighlightHelper.Highlight> highlights, int type) {
        this.context = context;
        this.highlights = highlights;
        this.highlightType = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.home_highlight, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions outside the list return early and leave the recycled view as it was.
        if(position < 0 || position >= this.highlights.size())
            return;

        HighlightHelper.Highlight highlight = this.highlights.get(position);

        // Padding at the start of the first item only
        LayoutUtils.getInstance().setVisibility(holder.firstItemPad, position == 0);

        LayoutUtils.getInstance().setText(holder.textViewTitle, highlight.title);
        showProduct(holder, highlight);
        // The title row and the lihat semua view link to the full list only when there are more
        // products than the three slots can show. With three or fewer, the arrow and that view are
        // hidden and the title's click handler is removed.
        if(highlight.products.size() > 3) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View headerView) {
                    // The highlight is looked up by the holder's adapter position at click time,
                    // so the click follows the item even if the list shifted after binding.
                    HighlightHelper.Highlight highlight = highlights.get(holder.getAdapterPosition());

                    Intent intent = new Intent(context, ProductListActivity.class);
                    if(highlightType == 2) {
                        intent.putExtra("INDICATOR_EXTRA_TYPE", "TYPE_PRODUCT_HIGHLIGHT2");
                    } else {
                        intent.putExtra("INDICATOR_EXTRA_TYPE", "TYPE_PRODUCT_HIGHLIGHT");
                    }
                    // The list screen receives the highlight id, and the title is passed as its
                    // search query extra.
                    intent.putExtra("INDICATOR_EXTRA_HIGHLIGHT_ID", highlight.id);
                    intent.putExtra("INDICATOR_EXTRA_SEARCH_QUERY", highlight.title);
                    context.startActivity(intent);
                }
            };
            LayoutUtils.getInstance().setVisibility(holder.viewArrow, true);
            LayoutUtils.getInstance().setVisibility(holder.viewLihatSemua, true);
            holder.titleContainer.setOnClickListener(listener);
            holder.viewLihatSemua.setOnClickListener(listener);
        } else {
            LayoutUtils.getInstance().setVisibility(holder.viewArrow, false);
            LayoutUtils.getInstance().setVisibility(holder.viewLihatSemua, false);
            holder.titleContainer.setOnClickListener(null);
        }
    }

    private void showProduct(ViewHolder holder, HighlightHelper.Highlight highlight) {
        // Unused slots are hidden first. With one product, i runs over 1 and 2, hiding the second
        // and third layouts and separators, while slot 0 is filled below.
        for(int i=highlight.products.size(); i<3; i++) {
            LayoutUtils.getInstance().setVisibility(holder.layoutProducts[i], false);
            LayoutUtils.getInstance().setVisibility(holder.separatorProducts[i], false);
        }
        for(int i=0; i<highlight.products.size(); i++) {
            // Products beyond the third are not shown on the card; they are reachable only through
            // the list screen.
            if(i > 2) break;

            final Product product = highlight.products.get(i);

            // The current price is formatted by currencyFormat, then " / " and the lowercased
            // satuan are appended, so a satuan of "PCS" ends the text in " / pcs".
            String productPrice = AppUtils.getInstance().currencyFormat(product.getPrice()) + " / " + product.getSatuan().toLowerCase();
            LayoutUtils.getInstance().setVisibility(holder.layoutProducts[i], true);
            LayoutUtils.getInstance().setVisibility(holder.separatorProducts[i], true);
            LayoutUtils.getInstance().setText(holder.textViewProductNames[i], product.getName());
            LayoutUtils.getInstance().setText(holder.textViewProductPrices[i], productPrice);
            // The old price appears, struck through, only when it exists and is higher than the
            // current price; an equal or lower old price hides the view. The null check on the
            // view lets layouts without that view skip it.
            if (holder.textViewProductPricesOld[i] != null && product.getPriceOld() != null && product.getPrice() < product.getPriceOld()) {
                LayoutUtils.getInstance().setVisibility(holder.textViewProductPricesOld[i], true);
                LayoutUtils.getInstance().setText(holder.textViewProductPricesOld[i], AppUtils.getInstance().currencyFormat(product.getPriceOld()));
                // The strike-through flag is ORed into the existing paint flags, so the other
                // flags stay set.
                holder.textViewProductPricesOld[i].setPaintFlags(holder.textViewProductPricesOld[i].getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else if (holder.textViewProductPricesOld[i] != null) {
                LayoutUtils.getInstance().setVisibility(holder.textViewProductPricesOld[i], false);
            }

            String imageUrl = null;
            // The full image URL is preferred; otherwise the image name is appended to the product
            // image base URL. For both, an empty string or the literal text "null" counts as
            // absent.
            if(product.getImageUrl() != null && !product.getImageUrl().isEmpty() && !product.getImageUrl().equals("null")) {
                imageUrl = product.getImageUrl();
            } else if(product.getImage() != null && !product.getImage().isEmpty() && !product.getImage().equals("null")) {
                imageUrl = LinkUtil.getInstance().getImageProductBaseUrl(context) + product.getImage();
            }
            if(imageUrl != null) {
                // Glide caches all image forms on disk, shows the placeholder while loading and
                // the noimage drawable if loading fails.
                Glide.with(context)
                        .load(imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.product_placeholder)
                        .error(R.drawable.noimage)
                        .into(holder.imageViewProducts[i]);
            } else {
                // Setting noimage directly replaces any image left from an earlier binding of this
                // recycled view.
                holder.imageViewProducts[i].setImageResource(R.drawable.noimage);
            }

            // A new listener is set on every bind and captures this slot's product, so a recycled
            // slot does not open the product it showed before.
            holder.layoutProducts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View parent) {
                    // The analytics event is sent only when the adapter's context is a
                    // MenuActivity.
                    if(context != null && context instanceof MenuActivity){
                        MenuActivity menuActivity = (MenuActivity) context;
                        if(highlightType == 1) {
                            menuActivity.callFirebaseEvent("highlight_1");
                        }
                        if(highlightType == 2) {
                            menuActivity.callFirebaseEvent("highlight_2");
                        }
                    }
                    // A bingkisan product with a non-null bingkisan list opens the bingkisan
                    // detail screen and stops there. Every other product, including a bingkisan
                    // with a null list, opens the product detail screen by id and name.
                    if(product.getIsBingkisan() && product.getBingkisans() != null) {
                        Intent intent = new Intent(context, BingkisanDetailActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_BINGKISAN", product.getBingkisans());
                        context.startActivity(intent);
                        return;
                    }

                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_PRODUCT_ID", product.getID());
                    intent.putExtra("INDICATOR_EXTRA_PRODUCT_NAME", product.getName());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.highlights.size();
    }

    /**
     * Looks up the card's views once per inflated layout. Indexes 0, 1 and 2 of each array map to
     * the ids ending in one, two and three.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View firstItemPad;
        View titleContainer;
        TextView textViewTitle;
        View viewArrow;
        View[] layoutProducts = new View[3];
        ImageView[] imageViewProducts = new ImageView[3];
        TextView[] textViewProductNames = new TextView[3];
        TextView[] textViewProductPrices = new TextView[3];
        TextView[] textViewProductPricesOld = new TextView[3];
        View[] separatorProducts = new View[3];
        View viewLihatSemua;

        ViewHolder(View itemView) {
            super(itemView);

            firstItemPad = itemView.findViewById(R.id.first_item_pad);
            titleContainer = itemView.findViewById(R.id.title_container);
            textViewTitle = (TextView) itemView.findViewById(R.id.title);
            viewArrow = itemView.findViewById(R.id.arrow);
            layoutProducts[0] = itemView.findViewById(R.id.layout_product_one);
            imageViewProducts[0] = (ImageView) itemView.findViewById(R.id.image_product_one);
            textViewProductNames[0] = (TextView) itemView.findViewById(R.id.text_product_name_one);
            textViewProductPrices[0] = (TextView) itemView.findViewById(R.id.text_product_price_one);
            textViewProductPricesOld[0] = (TextView) itemView.findViewById(R.id.text_product_price_old_one);
            separatorProducts[0] = itemView.findViewById(R.id.separator_product_one);
            layoutProducts[1] = itemView.findViewById(R.id.layout_product_two);
            imageViewProducts[1] = (ImageView) itemView.findViewById(R.id.image_product_two);
            textViewProductNames[1] = (TextView) itemView.findViewById(R.id.text_product_name_two);
            textViewProductPrices[1] = (TextView) itemView.findViewById(R.id.text_product_price_two);
            textViewProductPricesOld[1] = (TextView) itemView.findViewById(R.id.text_product_price_old_two);
            separatorProducts[1] = itemView.findViewById(R.id.separator_product_two);
            layoutProducts[2] = itemView.findViewById(R.id.layout_product_three);
            imageViewProducts[2] = (ImageView) itemView.findViewById(R.id.image_product_three);
            textViewProductNames[2] = (TextView) itemView.findViewById(R.id.text_product_name_three);
            textViewProductPrices[2] = (TextView) itemView.findViewById(R.id.text_product_price_three);
            textViewProductPricesOld[2] = (TextView) itemView.findViewById(R.id.text_product_price_old_three);
            separatorProducts[2] = itemView.findViewById(R.id.separator_product_three);
            viewLihatSemua = itemView.findViewById(R.id.lihat_semua);
        }
    }
}
