/*
 * Shows CheckoutAddressActivityOld's address list in a RecyclerView, one row per CheckoutAddress
 * with its name and address text. A tap on a row calls back into the activity: returnResep in the
 * resep flow, otherwise initCheckoutPaymentShipping, which in turn chooses between the request and
 * payment screens.
 */
package com.alnolin.android.transaction.checkout.address;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;

import java.util.List;

public class CheckoutAddressRecyclerAdapter extends RecyclerView.Adapter<CheckoutAddressRecyclerAdapter.CheckoutAddressViewHolder> {
    /**
     * Held for its isFromResep flag, for its callbacks, and as the context getAddressString needs.
     */
    public CheckoutAddressActivityOld activity;
    public List<CheckoutAddress> addresses;

    public CheckoutAddressRecyclerAdapter(CheckoutAddressActivityOld activity, List<CheckoutAddress> addresses) {
        this.activity = activity;
        this.addresses = addresses;
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CheckoutAddressViewHolder holder, int position) {
        final CheckoutAddress address = addresses.get(position);

        holder.nameText.setText(address.getName());
        holder.addressText.setText(address.getAddressString(activity));

        // The listener is set again on every bind, so a recycled holder always acts on the address
        // at its current position.
        holder.mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.isFromResep)
                    activity.returnResep(address);
                else
                    activity.initCheckoutPaymentShipping(address);
            }
        });
    }

    @NonNull
    @Override
    public CheckoutAddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.checkout_address_recycler, parent, false);

        return new CheckoutAddressViewHolder(view);
    }

    /**
     * Looks up the row views once when the row is created, so binding only sets text and the click
     * listener.
     */
    public static class CheckoutAddressViewHolder extends RecyclerView.ViewHolder {
        public View itemView, mainButton;

        public TextView addressText, nameText, label;
        public CheckoutAddressViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;

            label = itemView.findViewById(R.id.checkout_alamat_recycler_label);
            nameText = itemView.findViewById(R.id.checkout_alamat_recycler_name);
            addressText = itemView.findViewById(R.id.checkout_alamat_recycler_address);

            mainButton = itemView.findViewById(R.id.checkout_alamat_recycler_button);
        }
    }
}
