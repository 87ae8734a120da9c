/*
 * Draws each outlet as a row with a radio button and reports taps to the activity. The list it
 * draws is the one passed in, which the activity fills. lastCheckedPosition is the only selection
 * state; taps or setLastCheckedPosition set it, and each bind checks only the row at that index. A
 * tap updates it, redraws all rows so the previous radio clears, then calls the registered
 * OnItemClicked.
 */
package com.alnolin.android.apps.transaction.checkout.payment;

import android.content.Context;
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

public class ListOutletRecyclerAdapter extends RecyclerView.Adapter<ListOutletRecyclerAdapter.ListOutletViewHolder>{

    BaseActivity activity;
    List<ListOutlet> objects;

    private OnItemClicked onClick;
    /**
     * -1 checks no row, and any index outside the list also checks none.
     */
    private int lastCheckedPosition = -1;

    /**
     * Called for a tap on a row or on its radio button; holder is the view holder of the tapped
     * row.
     */
    public interface OnItemClicked {
        void onItemClick(int position, ListOutletViewHolder holder);
    }

    public static class ListOutletViewHolder extends RecyclerView.ViewHolder{

        public View itemView;
        public TextView name;
        public TextView address;
        public TextView distance;
        public TextView operationalHour;
        public RadioButton selector;
        public View layoutNote;

        public ListOutletViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            name = (TextView) itemView.findViewById(R.id.list_outlet_name);
            distance = (TextView) itemView.findViewById(R.id.list_outlet_distance);
            address = (TextView) itemView.findViewById(R.id.list_outlet_address);
            operationalHour = (TextView) itemView.findViewById(R.id.list_outlet_hour);
            selector = (RadioButton) itemView.findViewById(R.id.list_outlet_radio_button);
            layoutNote = (View) itemView.findViewById(R.id.layoutNote);
        }
    }

    public ListOutletRecyclerAdapter(BaseActivity activity, List<ListOutlet> objects){
        this.activity = activity;
        // The list is kept by reference, so the caller's changes show after a notify call.
        this.objects = objects;
    }

    /**
     * Takes effect on the next bind; this call starts no redraw itself.
     */
    public void setLastCheckedPosition(int position){
        this.lastCheckedPosition = position;
    }

    @Override
    public ListOutletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.list_outlet_recycler, parent, false);
        return new ListOutletViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ListOutletViewHolder holder, int clickPosition) {
        final ListOutlet outlet = objects.get(clickPosition);

        holder.name.setText(outlet.getName());
        holder.address.setText(outlet.getAddress());
        holder.distance.setText(outlet.getDistance() + " KM");
        // Each bind recomputes the check, so a recycled view keeps no checked state from another
        // row.
        holder.selector.setChecked(clickPosition == lastCheckedPosition);
        // The else branch hides the hour line, so a recycled row does not show another outlet's
        // hours.
        if(DataUtils.getInstance().isValidStrings(outlet.jamBuka, outlet.jamTutup)) {
            LayoutUtils.getInstance().setText(holder.operationalHour, "Jam operasional: " + outlet.jamBuka + " - " + outlet.jamTutup);
            LayoutUtils.getInstance().setVisibility(holder.operationalHour, true);
        }
        else {
            LayoutUtils.getInstance().setVisibility(holder.operationalHour, false);
        }

        // The listeners below use the position from this bind.
        final int position = clickPosition;
        // The row and its radio button behave the same. setOnClick must be called before any tap,
        // since onClick is used without a null check.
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

        // The note is shown only on the first item
        LayoutUtils.getInstance().setVisibility(holder.layoutNote, clickPosition == 0);
    }

    @Override
    public int getItemCount() {
        // Reads the shared list live, so the count includes rows the activity appended.
        return objects.size();
    }

    public void setOnClick(final OnItemClicked onClick) {
        this.onClick = onClick;
    }

}
