/*
 * Shows the saved addresses as single-choice checkout cards, with the chosen card tracked by its
 * list position. onBindViewHolder fills each card from its Address and styles it by whether its
 * position equals lastCheckedPosition. A tap on the card or on its radio button moves that
 * position, redraws every row and then reports the tap to the OnItemClicked given to setOnClick,
 * so the listener should be set before rows can be tapped. Addresses not flagged current get an
 * edit button that opens AddressEditorActivity with that address, while the current one shows a
 * note instead.
 */
package com.alnolin.android.apps.account.adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.apps.account.model.Address;
import com.alnolin.android.apps.account.profile.AddressEditorActivity;
import com.alnolin.android.base.BaseActivity;

import java.util.List;

public class AddressCheckoutAdapter extends RecyclerView.Adapter<AddressCheckoutAdapter.ListOutletViewHolder> {

    /**
     * Caches the views of one card so binding does not look them up again.
     */
    public static class ListOutletViewHolder extends RecyclerView.ViewHolder {
        public TextView name, address, phone, note;
        public LinearLayout edit;
        public RadioButton selector;
        public ConstraintLayout addressLayout;
        public View itemView;

        public ListOutletViewHolder(View v) {
            super(v);

            itemView = v;

            name =  v.findViewById(R.id.tvName);
            address =  v.findViewById(R.id.tvAddress);
            phone =  v.findViewById(R.id.tvPhone);
            edit =  v.findViewById(R.id.btnEdit);
            note =  v.findViewById(R.id.tvCurrentLocation);
            selector =  v.findViewById(R.id.rbSelected);
            addressLayout = v.findViewById(R.id.rlAddressParent);
        }
    }

    BaseActivity activity;
    List<Address> objects;
    /**
     * -1 matches no position, so no card starts checked; the value is a position, not an address,
     * so it points at whatever item sits there now.
     */
    private int lastCheckedPosition = -1;

    public AddressCheckoutAdapter(BaseActivity activity, List<Address> objects) {
        this.activity = activity;
        this.objects = objects;
    }

    /**
     * Only stores the value; visible rows keep their old look until the adapter is notified of a
     * change.
     */
    public void setLastCheckedPosition(int lastCheckedPosition) {
        this.lastCheckedPosition = lastCheckedPosition;
    }

    @Override
    public ListOutletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.address_checkout_adapter, parent, false);
        return new ListOutletViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ListOutletViewHolder holder, final int position) {
        // First and last name joined by one space.
        String name = objects.get(position).getName() + " " + objects.get(position).getLastName();
        holder.name.setText(name);
        holder.address.setText(objects.get(position).getAddressString());
        holder.phone.setText(objects.get(position).getMobilePhone());

        // Set on every bind because holders are recycled; the background and tint below follow
        // this state.
        holder.selector.setChecked(position == lastCheckedPosition);
        if (holder.selector.isChecked()){
            holder.addressLayout.setBackgroundResource(R.drawable.background_line_primary);
            holder.selector.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimary)));
        } else {
            holder.addressLayout.setBackgroundResource(R.drawable.background_line_gray);
            holder.selector.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDark)));
        }

        // Both listeners capture the bound position, and notifyDataSetChanged rebinds every row so
        // the old card loses its check. Example: tapping position 2 while 0 is checked sets
        // lastCheckedPosition to 2, and on rebind row 0 turns gray and row 2 primary.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                lastCheckedPosition = position;
                notifyDataSetChanged();
                onClick.onItemClick(position, holder);
            }
        });

        holder.selector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                lastCheckedPosition = position;
                notifyDataSetChanged();
                onClick.onItemClick(position, holder);
            }
        });

        // Boolean.TRUE.equals counts only a true value as current, so a null result would also get
        // the edit button.
        if (Boolean.TRUE.equals(objects.get(position).isCurrent())){
            holder.note.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the row layout the same in both cases.
            holder.edit.setVisibility(View.INVISIBLE);
        } else {
            holder.note.setVisibility(View.INVISIBLE);
            holder.edit.setVisibility(View.VISIBLE);
            // Set only in this branch; a recycled holder may keep an older listener, but the
            // button is then invisible.
            holder.edit.setOnClickListener(view -> {
                Intent intent = new Intent(activity, AddressEditorActivity.class);
                intent.putExtra("INDICATOR_EXTRA_IS_EDIT_ADDRESS", true);
                // The Address travels as an intent extra, so it must be Serializable or
                // Parcelable.
                intent.putExtra("INDICATOR_EXTRA_ADDRESS_SELECTED", objects.get(position));
                activity.startActivity(intent);
            });
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    private OnItemClicked onClick;

    /**
     * Called with the tapped position and holder after the selection has already moved and the
     * redraw was requested.
     */
    public interface OnItemClicked {
        void onItemClick(int position, ListOutletViewHolder view);
    }

    public void setOnClick(OnItemClicked onClick) {
        this.onClick = onClick;
    }
}
