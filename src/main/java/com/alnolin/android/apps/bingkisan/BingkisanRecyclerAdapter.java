/*
 * Binds a list of Bingkisan items to inflated cards showing name, image, price and the quantity
 * already in the cart, and lets the user open an item's detail or change its cart quantity with
 * plus and minus buttons. Quantities are read from the host activity's database helper under the
 * key "BING_" plus the item ID. Plus and minus calls to AppUtils use that same key. The host
 * activity must be non-null, since binding reads the cart and stores the height of the button area
 * there. That height is measured once and then shared by every row.
 */
package com.alnolin.android.apps.bingkisan;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnolin.android.R;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LinkUtil;
import com.alnolin.android.tools.RepeatListener;

import java.util.List;

public class BingkisanRecyclerAdapter extends RecyclerView.Adapter<BingkisanRecyclerAdapter.ViewHolder> {

    /**
     * Host activity for detail navigation, the cart database helper and the shared button height;
     * onBindViewHolder calls getDbHelper on it without a null check.
     */
    private BingkisanActivity activity;

    /**
     * Held by reference, not copied, so getItemCount and the click handlers see the list as it is
     * at the moment they run.
     */
    private List<Bingkisan> bingkisanList;

    public BingkisanRecyclerAdapter(BingkisanActivity activity, List<Bingkisan> products){

        this.activity = activity;
        this.bingkisanList = products;
    }

    /**
     * Looks up each card's child views once per inflated view, so rebinding a recycled card only
     * sets values.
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

        public View outStock;

        public ViewHolder(View itemView) {

            super(itemView);

            this.itemView = itemView;

            mainLayout = (View) itemView.findViewById(R.id.bingkisan_recycler_link_detail);

            textViewName = (TextView)itemView.findViewById(R.id.bingkisan_recycler_card_maintext);

            textViewPrice = (TextView)itemView.findViewById(R.id.bingkisan_recycler_card_price);

            textViewPriceOld = (TextView)itemView.findViewById(R.id.bingkisan_recycler_card_price_old);

            imageView = (ImageView) itemView.findViewById(R.id.bingkisan_recycler_card_image);

            numberPickerLayout = (View) itemView.findViewById(R.id.bingkisan_recycler_card_numberpicker_layout);

            numberPickerPlus = (Button) itemView.findViewById(R.id.bingkisan_recycler_card_numberpicker_plus);

            numberPickerMinus = (Button) itemView.findViewById(R.id.bingkisan_recycler_card_numberpicker_minus);

            numberPickerText = (TextView) itemView.findViewById(R.id.bingkisan_recycler_card_numberpicker_text);

            outStock = (View) itemView.findViewById(R.id.bingkisan_recycler_card_outstock);

        }
    }

    @Override
    public BingkisanRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the returned view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.bingkisan_recycler, parent, false );

        return new BingkisanRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // A position past the end of the list leaves the recycled card with its old contents
        // instead of throwing.
        if (bingkisanList.size() <= position) return;

        final Bingkisan bingkisan = bingkisanList.get(position);

        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bingkisan bingkisan = bingkisanList.get(holder.getAdapterPosition());
                if (bingkisan == null) return;
                activity.goToBingkisanDetail(bingkisan);
            }
        });

        holder.textViewName.setText(bingkisan.getName());

        // Loads only a non-null, non-empty name that is not the literal text "null". The
        // placeholder shows while loading, and noimage shows if loading fails.
        if (bingkisan.getImage()!=null && !bingkisan.getImage().isEmpty() && !bingkisan.getImage().equals("null") && activity!=null) {
            Glide.with(activity)
                    .load(LinkUtil.getInstance().getImageBingkisanBaseUrl()+bingkisan.getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.product_placeholder)
                    .error(R.drawable.noimage)
                    .into(holder.imageView);
        }
        else {
            // Set explicitly so a recycled card does not keep the previous item's picture.
            holder.imageView.setImageResource(R.drawable.noimage);
        }

        // The old price is shown only when it is higher than the current one; for example, old
        // 50000 and price 40000 shows 50000 struck through.
        if (holder.textViewPriceOld!=null && bingkisan.getPriceOld()!=null && (bingkisan.getPrice()<bingkisan.getPriceOld())) {

            holder.textViewPriceOld.setText(AppUtils.getInstance().currencyFormat(bingkisan.getPriceOld().doubleValue()));
            holder.textViewPriceOld.setPaintFlags(holder.textViewPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        else if (holder.textViewPriceOld!=null) {
            // Clearing both the text and the strike-through flag matters because a recycled card
            // may still carry them from a discounted item.
            holder.textViewPriceOld.setText("");
            holder.textViewPriceOld.setPaintFlags(holder.textViewPriceOld.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        String priceWithUnit = AppUtils.getInstance().currencyFormat(bingkisan.getPrice());
        if (bingkisan.getSatuanBingkisan()!=null){
            // A unit of "PCS" turns the price into "<formatted price> / pcs".
            priceWithUnit = priceWithUnit + " / "+bingkisan.getSatuanBingkisan().toLowerCase();
        }
        holder.textViewPrice.setText(priceWithUnit);

        // This key must match the one built in the Cart objects below, so the shown count and the
        // cart updates refer to the same entry.
        final String product_id_in_cart = "BING_" + bingkisan.getID().toString();

        final int product_qty_in_cart = activity.getDbHelper().getProductQuantityInCart(product_id_in_cart);

        // The plus and minus handlers read the current count back from this text with
        // Integer.parseInt instead of querying the database again.
        holder.numberPickerText.setText(AppUtils.getInstance().standardNumberFormat(product_qty_in_cart));

        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read again at click time because rows can move after binding;
                // NO_POSITION means the card is not currently laid out for any item.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION || bingkisanList.size() <= holder.getAdapterPosition()){
                    return;
                }
                Bingkisan bingkisan = bingkisanList.get(holder.getAdapterPosition());

                if (bingkisan == null) return;

                activity.goToBingkisanDetail(bingkisan);
            }
        });

        // RepeatListener repeats the click while the button is held, so each repeat passes through
        // the same limit check.
        holder.numberPickerPlus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION || bingkisanList.size() <= holder.getAdapterPosition()){
                    return;
                }

                Bingkisan bingkisan = bingkisanList.get(holder.getAdapterPosition());

                if (bingkisan == null) return;
                // update text view
                Integer new_product_qty_in_cart = Integer.parseInt(holder.numberPickerText.getText().toString()) + 1;

                // A positive maxQty is the limit; otherwise AppUtils.MAXIMUM_BUY_BINGKISAN
                // applies. With maxQty 3 and 3 shown, 4 exceeds the limit and nothing is added.
                Integer maxImum = bingkisan.getMaxQty() > 0 ? bingkisan.getMaxQty() : AppUtils.MAXIMUM_BUY_BINGKISAN;

                if (new_product_qty_in_cart <= maxImum){
                    // add to shopping cart (dbhandler)
                    AppUtils.getInstance().addToCart(activity, new Cart("BING_" + bingkisan.getID().toString(), bingkisan.getImage(), bingkisan.getImage(), bingkisan.getName(), bingkisan.getPrice(), bingkisan.getPriceOld(), 0, bingkisan.getMaxQty(), AppUtils.STEP_BUY, bingkisan.getResep(), false, "", 1.0, 1.0*bingkisan.getPrice(), bingkisan.getSatuanBingkisan(), true, 0, 0, "", "", "", ""));
                    holder.numberPickerText.setText(String.valueOf(new_product_qty_in_cart));
                }
            }
        }));

        holder.numberPickerMinus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION || bingkisanList.size() <= holder.getAdapterPosition()){
                    return;
                }
                Bingkisan bingkisan = bingkisanList.get(holder.getAdapterPosition());

                if (bingkisan == null) return;
                // update text view

                Integer new_product_qty_in_cart = Integer.parseInt(holder.numberPickerText.getText().toString()) - 1;
                // With 0 shown, the result is -1 and is rejected, so the count never drops below
                // zero and subtractFromCart is not called.
                if (new_product_qty_in_cart >=0){
                    // remove from shopping cart (dbhandler)
                    AppUtils.getInstance().subtractFromCart(activity, new Cart("BING_" + bingkisan.getID().toString(), bingkisan.getImage(), bingkisan.getImage(), bingkisan.getName(), bingkisan.getPrice(), bingkisan.getPriceOld(), 0, bingkisan.getMaxQty(), AppUtils.STEP_BUY, bingkisan.getResep(), false, "", 1.0, 1.0*bingkisan.getPrice(), bingkisan.getSatuanBingkisan(), true, 0, 0, "", "", "", ""));
                    holder.numberPickerText.setText(String.valueOf(new_product_qty_in_cart));
                }
            }
        }));

        // Both views get an explicit visibility on every bind, because a recycled card may have
        // shown the other state.
        if (bingkisan.isOutOfStock()) {
            holder.numberPickerLayout.setVisibility(View.GONE);
            holder.outStock.setVisibility(View.VISIBLE);
        }
        else {
            holder.numberPickerLayout.setVisibility(View.VISIBLE);
            holder.outStock.setVisibility(View.GONE);
        }

        // The first image to be measured sets a height shared through the activity: 30% of the
        // image height, e.g. 200 px gives 60 px. Later rows reuse the stored value, and each
        // listener removes itself after its first layout pass.
        holder.imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int setButtonLayoutHeight = 0;
                ViewTreeObserver obs = holder.imageView.getViewTreeObserver();
                // Removed first, so each listener runs only once even though every bind adds a new
                // one.
                obs.removeGlobalOnLayoutListener(this);
                if (activity.isButtonHeightDeclared()){
                    setButtonLayoutHeight = activity.getButtonLayoutHeight();
                }
                else {
                    int measuredWidth = holder.imageView.getMeasuredWidth();
                    int measuredHeight = holder.imageView.getMeasuredHeight();
                    // button area takes 30% of the image height
                    setButtonLayoutHeight = (measuredHeight * 30) / 100;
                    activity.setButtonLayoutHeight(setButtonLayoutHeight);
                }

                // The measured height goes to whichever of the two views the stock check made
                // visible.
                if (holder.numberPickerLayout.getVisibility()==View.VISIBLE){

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.numberPickerLayout.getLayoutParams();
                    if (layoutParams.height == setButtonLayoutHeight) return; // a new height would lay out again
                    layoutParams.height = setButtonLayoutHeight;

                    holder.numberPickerLayout.setLayoutParams(layoutParams);
                }
                else if (holder.outStock.getVisibility()==View.VISIBLE) {

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.outStock.getLayoutParams();
                    if (layoutParams.height == setButtonLayoutHeight) return; // a new height would lay out again
                    layoutParams.height = setButtonLayoutHeight;

                    holder.outStock.setLayoutParams(layoutParams);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Read from the live list, matching the bounds checks in the handlers.
        return bingkisanList.size();
    }
}
