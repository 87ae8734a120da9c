/*
 * Shows each outlet as a row with its name, address, distance, optional operating hours and a
 * radio button, keeping at most one row checked. The list belongs to the caller, which appends to
 * it and notifies the adapter. lastCheckedPosition is set by the caller after loading and by taps.
 * Each tap redraws all rows and passes the position to the registered OnItemClicked.
 */
package com.alnolin.android.transaction.checkout.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.util.List;

public class ListOutletRecyclerAdapter extends RecyclerView.Adapter<ListOutletRecyclerAdapter.ListOutletViewHolder> {

    public List<ListOutlet> objects;
    public OnItemClicked onClick;
    public BaseActivity activity;
    /**
     * -1 checks no row, because no bound position equals it.
     */
    public int lastCheckedPosition = -1;

    public ListOutletRecyclerAdapter(BaseActivity activity, List<ListOutlet> objects) {
        this.activity = activity;
        this.objects = objects;
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    public void setLastCheckedPosition(int position) {
        lastCheckedPosition = position;
    }

    public interface OnItemClicked {
        void onItemClick(int position, ListOutletViewHolder holder);
    }

    public void setOnClick(OnItemClicked onClick) {
        this.onClick = onClick;
    }

    @Override
    public void onBindViewHolder(final ListOutletViewHolder holder, final int position) {
        final ListOutlet storeSelected = objects.get(position);
        holder.name.setText(storeSelected.getName());
        holder.addres.setText(storeSelected.getAddress());
        holder.distance.setText(storeSelected.getDistance() + " KM");
        // The checked state is recomputed on every bind because holders are reused for different
        // rows.
        holder.selector.setChecked(position == lastCheckedPosition);
        // The hours line appears only when both hours are valid, otherwise it is hidden so a
        // reused holder does not show another outlet's hours.
        if (DataUtils.getInstance().isValidStrings(storeSelected.jamBuka, storeSelected.jamTutup)) {
            LayoutUtils.getInstance().setText(holder.operationalHour, "Jam operasional: " + storeSelected.jamBuka + " - " + storeSelected.jamTutup);
            LayoutUtils.getInstance().setVisibility(holder.operationalHour, true);
        } else LayoutUtils.getInstance().setVisibility(holder.operationalHour, false);
        // The row and its radio button react the same way. The position is captured at bind time,
        // and notifyDataSetChanged rebinds every row so the previously checked one clears.
        // setOnClick must have been called before any tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastCheckedPosition = position;
                notifyDataSetChanged();
                onClick.onItemClick(position, holder);
            }
        });

        holder.selector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastCheckedPosition = position;
                notifyDataSetChanged();
                onClick.onItemClick(position, holder);
            }
        });

        // The note layout is shown only on the first row.
        LayoutUtils.getInstance().setVisibility(holder.layoutNote, position == 0);
    }

    @Override
    public ListOutletViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_outlet_recycler, parent, false);
        return new ListOutletViewHolder(view);
    }

    public static class ListOutletViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView name, distance, addres, operationalHour;
        public RadioButton selector;
        public View layoutNote;

        /**
         * Looks up each child view once per holder so binds only set values.
         */
        public ListOutletViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            name = itemView.findViewById(R.id.list_outlet_name);
            distance = itemView.findViewById(R.id.list_outlet_distance);
            addres = itemView.findViewById(R.id.list_outlet_address);
            operationalHour = itemView.findViewById(R.id.list_outlet_hour);
            selector = itemView.findViewById(R.id.list_outlet_radio_button);
            layoutNote = itemView.findViewById(R.id.layoutNote);
        }
    }
}
