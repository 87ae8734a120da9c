/*
 * Shows a list of Bingkisan items as cards in a RecyclerView. Each card has a name, an image, the
 * current price, an old price struck through when it is higher, and a plus/minus picker that
 * changes the item's quantity in the cart. The adapter keeps the host activity and the list it was
 * given. Binding reads the current cart quantity through the activity's database helper under the
 * key "BING_" plus the item ID, and picker taps write back through AppUtils addToCart or
 * subtractFromCart using the same key. The first layout pass of a card measures its image to size
 * the picker or out-of-stock strip, and the activity keeps that height for later cards.
 */
package com.alnolin.android.bingkisan;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LinkUtil;
import com.alnolin.android.tools.RepeatListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class BingkisanRecyclerAdapter extends RecyclerView.Adapter<BingkisanRecyclerAdapter.ViewHolder> {
    /**
     * Host activity, used for navigation to the detail screen, the database helper, Glide loading
     * and the shared button height.
     */
    public BingkisanActivity activity;
    /**
     * Backing list read by position; its size is the item count, and click handlers read it again
     * at the holder's current adapter position.
     */
    public List<Bingkisan> bingkisanList;

    /**
     * Caches the card's child views, looked up once per inflated layout, so binding does not
     * search the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public View mainLayout;
        public TextView textViewName;
        public TextView textViewPrice;
        public TextView textViewPriceOld;
        public ImageView imageView;
        public View numberPickerLayout;
        public Button numberPickerPlus;
        public Button numberPickerMinus;
        public TextView numberPickerText;
        /**
         * Shown in place of the picker when the item is out of stock.
         */
        public View outStock;

        public ViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            this.mainLayout = itemView.findViewById(R.id.bingkisan_recycler_link_detail);
            this.textViewName = (TextView) itemView.findViewById(R.id.bingkisan_recycler_card_maintext);
            this.textViewPrice = (TextView) itemView.findViewById(R.id.bingkisan_recycler_card_price);
            this.textViewPriceOld = (TextView) itemView.findViewById(R.id.bingkisan_recycler_card_price_old);
            this.imageView = (ImageView) itemView.findViewById(R.id.bingkisan_recycler_card_image);
            this.numberPickerLayout = itemView.findViewById(R.id.bingkisan_recycler_card_numberpicker_layout);
            this.numberPickerPlus = (Button) itemView.findViewById(R.id.bingkisan_recycler_card_numberpicker_plus);
            this.numberPickerMinus = (Button) itemView.findViewById(R.id.bingkisan_recycler_card_numberpicker_minus);
            this.numberPickerText = (TextView) itemView.findViewById(R.id.bingkisan_recycler_card_numberpicker_text);
            this.outStock = itemView.findViewById(R.id.bingkisan_recycler_card_outstock);
        }
    }

    public BingkisanRecyclerAdapter(BingkisanActivity activity, List<Bingkisan> bingkisanList) {
        this.activity = activity;
        this.bingkisanList = bingkisanList;
    }
    @Override
    public BingkisanRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bingkisan_recycler, viewGroup, false);
        BingkisanRecyclerAdapter.ViewHolder viewHolder = new BingkisanRecyclerAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount(){
        return this.bingkisanList.size();
    }

    @Override
    public void onBindViewHolder(final BingkisanRecyclerAdapter.ViewHolder holder, int position) {
        // A position past the list end returns early and leaves the holder's previous content
        // unchanged.
        if(this.bingkisanList.size() <= position) return;
        final Bingkisan bingkisan = this.bingkisanList.get(position);

        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bingkisan bingkisan = bingkisanList.get(holder.getAdapterPosition());
                if(bingkisan == null) return;
                activity.goToBingkisanDetail(bingkisan);
            }
        });

        holder.textViewName.setText(bingkisan.getName());

        /* SET IMAGE */
        if(bingkisan.getImage() != null && !bingkisan.getImage().isEmpty() && !bingkisan.getImage().equals("null") && this.activity != null){
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.activity)
                    .load(LinkUtil.getInstance().getImageBingkisanBaseUrl() + bingkisan.getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .placeholder(R.drawable.product_placeholder))
                    .error(R.drawable.noimage))
                    .into(holder.imageView);
        } else{
            // Setting the drawable explicitly also replaces any image left over from a recycled
            // holder.
            holder.imageView.setImageResource(R.drawable.noimage);
        }

        // The old price shows only when it is above the current price; for example, old 50000 and
        // price 45000 shows 50000 struck through. Otherwise the text and the strike flag are both
        // cleared, because a recycled view keeps its paint flags.
        if (holder.textViewPriceOld != null && bingkisan.getPriceOld() != null && bingkisan.getPrice() < bingkisan.getPriceOld()) {
            holder.textViewPriceOld.setText(AppUtils.getInstance().currencyFormat(bingkisan.getPriceOld().doubleValue()));
            holder.textViewPriceOld.setPaintFlags(holder.textViewPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (holder.textViewPriceOld != null) {
            holder.textViewPriceOld.setText("");
            holder.textViewPriceOld.setPaintFlags(holder.textViewPriceOld.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // A unit, if there is one, is appended in lowercase; for example, unit "PCS" gives the
        // formatted price followed by " / pcs".
        String price = AppUtils.getInstance().currencyFormat(bingkisan.getPrice());
        if(bingkisan.getSatuanBingkisan() != null) {
            price += " / " + bingkisan.getSatuanBingkisan().toLowerCase();
        }
        holder.textViewPrice.setText(price);

        // The quantity comes from the cart store under the same "BING_" plus ID key that the
        // picker handlers give their Cart entries.
        Integer quantity = activity.getDbHelper().getProductQuantityInCart("BING_" + bingkisan.getID().toString());
        String quantityToString = AppUtils.getInstance().standardNumberFormat(quantity);
        holder.numberPickerText.setText(quantityToString);

        // The position is read again at click time because the holder may have moved since
        // binding. A negative position, meaning the holder is not bound, or one past the list end
        // is ignored.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(holder.getAdapterPosition() < 0 || bingkisanList.size() <= holder.getAdapterPosition()) return;
                Bingkisan bingkisan = bingkisanList.get(holder.getAdapterPosition());
                if(bingkisan == null) return;
                activity.goToBingkisanDetail(bingkisan);
            }
        });

        // RepeatListener wraps the click handler as a touch listener and takes 400 and 100 as its
        // timing arguments.
        holder.numberPickerPlus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(holder.getAdapterPosition() < 0 || bingkisanList.size() <= holder.getAdapterPosition()) return;
                Bingkisan bingkisan = bingkisanList.get(holder.getAdapterPosition());
                if(bingkisan == null) return;
                Integer changeQuantity = 1;

                // The next quantity is the picker text plus one. A maxQty of zero or below falls
                // back to AppUtils.MAXIMUM_BUY_BINGKISAN. For example, text 4 with maxQty 5 gives
                // 5 and is accepted, while text 5 gives 6 and nothing is sent.
                Integer quantity = Integer.parseInt(holder.numberPickerText.getText().toString()) + changeQuantity;
                Integer maxQty = bingkisan.getMaxQty() > 0 ? bingkisan.getMaxQty() : AppUtils.MAXIMUM_BUY_BINGKISAN;
                if(quantity <= maxQty){
                    // The Cart entry describes one unit, with quantity 1.0 and a subtotal of 1.0
                    // times the price. The shown count changes only after addToCart has been
                    // called.
                    Cart cart = new Cart("BING_" + bingkisan.getID().toString(), bingkisan.getImage(), bingkisan.getName(),
                            bingkisan.getPrice(), bingkisan.getPriceOld(), bingkisan.getMaxQty(), AppUtils.STEP_BUY, bingkisan.getResep(), 1.0, 1.0 * bingkisan.getPrice(), bingkisan.getSatuanBingkisan(),0, "", "");
                    AppUtils.getInstance().addToCart(activity, cart);
                    holder.numberPickerText.setText(String.valueOf(quantity));
                }

            }
        }));

        holder.numberPickerMinus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(holder.getAdapterPosition() < 0 || bingkisanList.size() <= holder.getAdapterPosition()) return;
                Bingkisan bingkisan = bingkisanList.get(holder.getAdapterPosition());
                if(bingkisan == null) return;
                Integer changeQuantity = 1;

                // Decrementing stops at zero: text 0 would give -1, so nothing is sent to the cart
                // and the text stays 0.
                Integer quantity = Integer.parseInt(holder.numberPickerText.getText().toString()) - changeQuantity;
                if(quantity >= 0){
                    Cart cart = new Cart("BING_" + bingkisan.getID().toString(), bingkisan.getImage(), bingkisan.getName(),
                            bingkisan.getPrice(), bingkisan.getPriceOld(), bingkisan.getMaxQty(), AppUtils.STEP_BUY, bingkisan.getResep(), 1.0, 1.0 * bingkisan.getPrice(), bingkisan.getSatuanBingkisan(),0, "", "");
                    AppUtils.getInstance().subtractFromCart(activity, cart);
                    holder.numberPickerText.setText(String.valueOf(quantity));
                }

            }
        }));

        // Both views are set on every bind because a recycled holder may still show the state of
        // another item.
        if(bingkisan.isOutOfStock()) {
            holder.numberPickerLayout.setVisibility(View.GONE);
            holder.outStock.setVisibility(View.VISIBLE);
        } else{
            holder.numberPickerLayout.setVisibility(View.VISIBLE);
            holder.outStock.setVisibility(View.GONE);
        }

        // The strip is sized after layout, once the image has a measured height.
        ViewTreeObserver vto = holder.imageView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = 0;
                // Once the activity holds a height, later cards reuse it instead of measuring. The
                // listener removes itself in both branches, so it runs once per bind.
                if (activity.isButtonHeightDeclared()) {
                    holder.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    height = activity.getButtonLayoutHeight();
                } else {
                    ViewTreeObserver obs = holder.imageView.getViewTreeObserver();
                    obs.removeGlobalOnLayoutListener(this);

                    // The height is 30% of the measured image height with integer division; for
                    // example, 250 px gives 75 px and 99 px gives 29 px.
                    int width  = holder.imageView.getMeasuredWidth();
                    int heightLayout = holder.imageView.getMeasuredHeight();

                    /*
                        To get height of the button,
                        is 30% from height of image :

                            image height
                          --------------- x 30
                               100
                     */
                    height = (heightLayout * 30 / 100);
                    // Storing the height in the activity lets the other cards skip measuring.
                    activity.setButtonLayoutHeight(height);
                }

                // Only the visible view is resized, and the cast requires its parent to be a
                // LinearLayout.
                if(holder.numberPickerLayout.getVisibility() == View.VISIBLE) {
                    LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) holder.numberPickerLayout.getLayoutParams();
                    parms.height = height;
                    holder.numberPickerLayout.setLayoutParams(parms);
                } else if(holder.outStock.getVisibility() == View.VISIBLE){
                    LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) holder.outStock.getLayoutParams();
                    parms.height = height;
                    holder.outStock.setLayoutParams(parms);
                }
            }
        });
    }
}
