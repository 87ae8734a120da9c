/*
 * Shows each shipping retrieval option as a row with a radio button, an icon, a price note and,
 * for an active pharmacy pickup, an outlet chooser. On every bind it passes the row's current
 * views and a click listener to that row's ShippingRetrievalMethod, so the method object can later
 * update or trigger those views. Clicks reach the hosting activity only when it is a
 * CheckoutShippingMethodActivity; in any other activity they do nothing. changePrice edits the
 * shared list in place and rebinds one row.
 */
package com.alnolin.android.apps.transaction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.transaction.checkout.onepage.CheckoutShippingMethodActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.StringUtils;

import java.util.List;

public class CheckoutRecyclerShippingRetrieval extends RecyclerView.Adapter<CheckoutRecyclerShippingRetrieval.CheckoutPaymentViewHolder> {

    List<ShippingRetrievalMethod> shippingRetrievalList;
    ApiSupportedActivity activity;

    /**
     * Keeps the caller's list by reference, so changes the caller makes appear at the next bind,
     * and changePrice writes into that same list.
     */
    public CheckoutRecyclerShippingRetrieval(ApiSupportedActivity activity, List<ShippingRetrievalMethod> shippingRetrievalList) {
        this.activity = activity;
        this.shippingRetrievalList = shippingRetrievalList;
    }

    /** Shows another price for one row (e.g. without the wooden packing cost). */
    public void changePrice(int position, Double price) {
        shippingRetrievalList.get(position).setPrice(price);
        notifyItemChanged(position);
    }

    public static class CheckoutPaymentViewHolder extends RecyclerView.ViewHolder{
        public View itemView;
        public View parentView;
        public AppCompatRadioButton mainRadio;
        public ImageView mainImage;
        public TextView mainText;
        public TextView priceStrikeout;

        public TextView noteText;
        public RelativeLayout outletLayout;
        public TextView outletName;
        public Button chooseOutlet;
        public ImageView info;

        public CheckoutPaymentViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            parentView = itemView.findViewById(R.id.checkout_shipping_retrieval_recycler_parent);
            mainRadio = itemView.findViewById(R.id.checkout_shipping_retrieval_recycler_radio);
            mainImage = itemView.findViewById(R.id.checkout_shipping_retrieval_recycler_image);
            mainText = itemView.findViewById(R.id.checkout_shipping_retrieval_recycler_main_text);
            priceStrikeout = itemView.findViewById(R.id.tvPriceStrikeout);

            noteText = itemView.findViewById(R.id.checkout_shipping_retrieval_recycler_note);
            outletLayout = itemView.findViewById(R.id.checkout_shipping_retrieval_recycler_outlet_layout);
            outletName = itemView.findViewById(R.id.checkout_shipping_retrieval_recycler_outlet_name);
            chooseOutlet = itemView.findViewById(R.id.checkout_shipping_retrieval_recycler_button_change_outlet);
            info = itemView.findViewById(R.id.checkout_shipping_retrieval_recycler_tutorial);
        }
    }

    @Override
    public CheckoutPaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.checkout_shipping_retrieval_recycler, parent, false);
        return new CheckoutPaymentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CheckoutPaymentViewHolder holder, int position) {
        ShippingRetrievalMethod method = shippingRetrievalList.get(position);

        // Holders are reused, so each bind hands the method this holder's views; the method always
        // points at the views it was last bound to.
        method.setRadio(holder.mainRadio);
        method.setLayout(holder.parentView);
        method.setTextViewNote(holder.noteText);
        holder.mainText.setText(method.getName());
        // Active methods load their active image and others the non-active one;
        // DiskCacheStrategy.ALL lets Glide cache both the source and the resized image.
        Glide.with(activity)
                .load(method.isActive() ? method.getImageActive() : method.getImageNonActive())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.mainImage);

        // Pharmacy pickup shows no price. For other methods, a price of 0 or less shows the
        // handled text for the PAKET REGULER or PAKET EKSPRES categories and "-" for all others.
        // For example, price 0 in category "paket ekspres" shows the handled text, since the match
        // ignores case.
        if(!method.getMetode().equalsIgnoreCase("AMBIL DI APOTEK")){
            if(method.getPrice() <= 0) {
                if(method.getCategory().equalsIgnoreCase("PAKET REGULER") || method.getCategory().equalsIgnoreCase("PAKET EKSPRES"))
                    holder.noteText.setText(activity.getString(R.string.transaction_pengiriman_handled));
                else holder.noteText.setText("-");
            } else {
                holder.noteText.setText(AppUtils.getInstance().currencyFormat(method.getPrice()));

                // The red struck-out price appears only beside a positive price, and only when it
                // is also above zero.
                if(method.getStrikeoutPrice() != null && method.getStrikeoutPrice() > 0){
                    holder.priceStrikeout.setText(StringUtils.getInstance()
                            .getRedStrikeText(AppUtils.getInstance()
                                    .currencyFormat(method.getStrikeoutPrice())));
                    holder.priceStrikeout.setVisibility(View.VISIBLE);
                }
                else holder.priceStrikeout.setVisibility(View.GONE);
            }
            holder.noteText.setVisibility(View.VISIBLE);
        } else {
            holder.noteText.setVisibility(View.GONE);
            holder.priceStrikeout.setVisibility(View.GONE);
        }

        // For an active pickup method, the label becomes fixed text and the outlet name is shown
        // and registered with the method for later updates; otherwise the outlet block is hidden.
        if(method.getMetode().equalsIgnoreCase("AMBIL DI APOTEK") && method.isActive()) {
            holder.mainText.setText("Ambil Di Apotek");
            method.setTextViewOutlet(holder.outletName);
            holder.outletLayout.setVisibility(View.VISIBLE);
            holder.outletName.setText(method.getOutlet());
        } else {
            holder.outletLayout.setVisibility(View.GONE);
        }

        // Clicking an active row selects it; clicking an inactive row shows that row's tutorial
        // info instead.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(activity instanceof CheckoutShippingMethodActivity){
                    if(method.isActive())
                        ((CheckoutShippingMethodActivity)activity).setSelectedShippingRetrievalPosition(method);
                    else
                        ((CheckoutShippingMethodActivity)activity).showTutorialInfo(method, holder.itemView);
                }
            }
        };

        // The info icon always shows the tutorial, whether the row is active or not.
        holder.info.setOnClickListener(v -> {
            if(activity instanceof CheckoutShippingMethodActivity){
                ((CheckoutShippingMethodActivity)activity).showTutorialInfo(method, holder.itemView);
            }
        });

        holder.chooseOutlet.setOnClickListener(v -> {
            if(activity instanceof CheckoutShippingMethodActivity){
                ((CheckoutShippingMethodActivity)activity).chooseOutlet();
            }
        });

        // The same listener goes to the method, the radio button and the whole row, so all three
        // behave alike.
        method.setDefaultOnClickListener(onClickListener);
        holder.mainRadio.setOnClickListener(onClickListener);
        holder.parentView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return shippingRetrievalList.size();
    }
}
