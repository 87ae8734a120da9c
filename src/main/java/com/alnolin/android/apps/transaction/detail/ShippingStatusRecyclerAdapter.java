/*
 * Binds ShippingStatus entries to timeline rows that show day, time and status, with connector
 * lines and a circle colored to highlight the first entry. The adapter holds the caller's list by
 * reference, so the activity refills that list and calls notifyDataSetChanged to redraw.
 */
package com.alnolin.android.apps.transaction.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;

import java.util.List;

public class ShippingStatusRecyclerAdapter extends RecyclerView.Adapter<ShippingStatusRecyclerAdapter.ShippingStatusViewHolder> {
    BaseActivity activity;
    /**
     * The same object the activity mutates; getItemCount reads its current size on each layout
     * pass.
     */
    List<ShippingStatus> shippingStatusList;
    List<ShippingStatusBukasend> shippingStatusBukasendList;

    public ShippingStatusRecyclerAdapter(BaseActivity activity, List<ShippingStatus> shippingStatusList) {
        this.activity = activity;
        this.shippingStatusList = shippingStatusList;
    }

    @NonNull
    @Override
    public ShippingStatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shipping_status_recycler, parent, false);
        return new ShippingStatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShippingStatusViewHolder holder, int position) {

        // Day, time and status are shown exactly as the model returns them, with no reformatting.
        holder.dayText.setText(shippingStatusList.get(position).getDay());
        holder.timeText.setText(shippingStatusList.get(position).getTime());
        holder.statusText.setText(shippingStatusList.get(position).getStatus());

        // Row 0 is the highlighted step, with primary lines and a green circle. Other rows start
        // grey and may be partly recolored below.
        if (position == 0) {
            holder.firstLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            holder.secondLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            holder.circle.setBackgroundResource(R.drawable.circle_shape_green);
        } else {
            holder.firstLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDarkened));
            holder.secondLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDarkened));
            holder.circle.setBackgroundResource(R.drawable.circle_shape_grey);
        }

        // With one item, the lower line is hidden. With several, rows 0 and 1 get a primary upper
        // line and only the last row hides its lower line. For four items: row 0 is fully primary
        // with a green circle, row 1 has a primary upper line and grey lower line, row 2 is all
        // grey, and row 3 has a grey upper line and no lower line.
        if (shippingStatusList.size() == 1) {
            holder.secondLine.setVisibility(View.GONE);
        } else if (shippingStatusList.size() > 1) {
            if (position == 0 || position == 1) {
                holder.firstLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            } else {
                holder.firstLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDarkened));
            }

            if (position == shippingStatusList.size() - 1) {
                holder.secondLine.setVisibility(View.GONE);
            } else {
                // Visibility is reset on each bind because a recycled holder may have had its
                // lower line hidden.
                holder.secondLine.setVisibility(View.VISIBLE);
            }
        } else {
            holder.secondLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return shippingStatusList.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding reuses them.
     */
    public static class ShippingStatusViewHolder extends RecyclerView.ViewHolder {

        public View itemView;

        public View firstLine;
        public View secondLine;
        public View circle;
        public TextView dayText;
        public TextView timeText;
        public TextView statusText;


        public ShippingStatusViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;

            firstLine = itemView.findViewById(R.id.shipping_status_first_line);
            secondLine = itemView.findViewById(R.id.shipping_status_second_line);
            circle = itemView.findViewById(R.id.shipping_status_recycler_circle);
            dayText = itemView.findViewById(R.id.notifikasi_content_recycler_text_day);
            timeText = itemView.findViewById(R.id.notifikasi_content_recycler_text_time);
            statusText = itemView.findViewById(R.id.notifikasi_content_recycler_text_status);
        }
    }
}
