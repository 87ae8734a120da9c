/*
 * Binds each ShippingMethod into a row with its name and image and hands the row's container and
 * image back to the model. One click listener is stored on the model as its default and attached
 * to the container. Taps are acted on only when the host is ChoosePaymentActivity, which receives
 * the row's current adapter position. Every bind on that host also marks the shipping layout as
 * loaded and calls afterSetupLayout.
 */
package com.alnolin.android.transaction.checkout.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.TransactionUtils;
import com.alnolin.android.transaction.ShippingMethod;
import com.alnolin.android.transaction.choose.ChoosePaymentActivity;

import java.util.List;

public class CheckoutRecyclerShipping extends RecyclerView.Adapter<CheckoutRecyclerShipping.CheckoutShippingViewHolder> {

    public List<ShippingMethod> shippingList;
    public ApiSupportedActivity activity;

    public CheckoutRecyclerShipping(ApiSupportedActivity activity, List<ShippingMethod> shippingList) {
        this.activity = activity;
        this.shippingList = shippingList;
    }

    @Override
    public int getItemCount() {
        return shippingList.size();
    }

    @Override
    public void onBindViewHolder(final CheckoutShippingViewHolder holder, final int position) {
        ShippingMethod shipping = shippingList.get(position);

        shipping.setLayout(holder.parentView);
        shipping.setImage(holder.mainImage);

        // enabled is a nullable Boolean: null counts as enabled, and only an explicit false
        // disables the image. Nothing here re-enables the image, so a recycled holder keeps it
        // disabled.
        if(shipping.enabled != null && !shipping.enabled) {
            holder.mainImage.setEnabled(false);
        }

        // mainText and parentView are checked for null because findViewById returns null when the
        // inflated layout lacks that id.
        if(holder.mainText != null) {
            holder.mainText.setText(shipping.getName());
            holder.mainText.setVisibility(View.VISIBLE);
        }

        TransactionUtils.getInstance().getShippingImage(shipping, activity, holder.mainImage);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is read at tap time through getAdapterPosition rather than captured at
                // bind time, so it follows the row if items shift. It is RecyclerView.NO_POSITION
                // (-1) once the holder is no longer attached to the adapter.
                if(activity instanceof ChoosePaymentActivity) {
                    ((ChoosePaymentActivity) activity).setSelectedShippingPosition(holder.getAdapterPosition());
                }
            }
        };
        shipping.setDefaultOnClickListener(listener);
        if(holder.parentView != null) holder.parentView.setOnClickListener(listener);

        // Unlike the payment adapter, this runs on every bind and not only for the last position,
        // so afterSetupLayout is called once per bound shipping row.
        if(activity instanceof ChoosePaymentActivity) {
            ((ChoosePaymentActivity) activity).shippingLayoutDoneLoad = true;
            ((ChoosePaymentActivity) activity).afterSetupLayout();
        }

    }

    @Override
    public CheckoutShippingViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_shipping_recycler, parent, false);
        CheckoutShippingViewHolder vh = new CheckoutShippingViewHolder(v);
        return vh;
    }

    public static class CheckoutShippingViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public View parentView;
        public TextView mainText;
        public ImageView mainImage;

        public CheckoutShippingViewHolder(View v) {
            super(v);
            itemView = v;
            parentView = v.findViewById(R.id.checkout_shipping_recycler_parent);
            mainText = (TextView) v.findViewById(R.id.checkout_shipping_recycler_text);
            mainImage = (ImageView) v.findViewById(R.id.checkout_shipping_recycler_image);
        }
    }
}
