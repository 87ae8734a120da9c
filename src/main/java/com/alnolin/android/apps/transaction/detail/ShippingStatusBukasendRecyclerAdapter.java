/*
 * Binds ShippingStatusBukasend entries to timeline rows. Each row shows the day, the time with "
 * WIB" appended and the status, plus connector lines and a circle whose colors mark the first
 * entry. The list is held by reference, so whoever owns it must call the adapter's notify methods
 * after changing it.
 */
package com.alnolin.android.apps.transaction.detail;

import android.util.Log;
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

public class ShippingStatusBukasendRecyclerAdapter extends RecyclerView.Adapter<ShippingStatusBukasendRecyclerAdapter.ShippingStatusViewHolder> {

    BaseActivity activity;
    List<ShippingStatusBukasend> shippingStatusBukasendList;

    public ShippingStatusBukasendRecyclerAdapter(BaseActivity activity, List<ShippingStatusBukasend> shippingStatusBukasendList) {
        this.activity = activity;
        this.shippingStatusBukasendList = shippingStatusBukasendList;
    }

    @NonNull
    @Override
    public ShippingStatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shipping_status_bukasend_recycler, parent, false);
        return new ShippingStatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShippingStatusViewHolder holder, int position) {
        // The date string is split by position. Characters 0 to 9 become the day text and 11 to 15
        // the time, skipping the character at index 10. A string shorter than 16 characters makes
        // substring throw.
        String tanggal = shippingStatusBukasendList.get(position).getDate();
        Log.i("Tanggal",shippingStatusBukasendList.get(position).getDate());
        Log.i("Status",shippingStatusBukasendList.get(position).getStatus());
        holder.dayText.setText(tanggal.substring(0,10));
        holder.timeText.setText(tanggal.substring(11,16)+" WIB");
        holder.statusText.setText(shippingStatusBukasendList.get(position).getStatus());

        // The first row is highlighted with both lines in the primary color and a green circle.
        // Every other row starts grey.
        if (position == 0) {
            holder.firstLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            holder.secondLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            holder.circle.setBackgroundResource(R.drawable.circle_shape_green);
        } else {
            holder.firstLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDarkened));
            holder.secondLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDarkened));
            holder.circle.setBackgroundResource(R.drawable.circle_shape_grey);
        }

        // Line rules depend on list size. With one item, the lower line is hidden. With more, the
        // upper line is primary on rows 0 and 1, and only the last row hides its lower line. With
        // three items: row 0 has primary lines and a green circle, row 1 a primary upper line,
        // grey lower line and grey circle, and row 2 a grey upper line and no lower line.
        if (shippingStatusBukasendList.size() == 1) {
            holder.secondLine.setVisibility(View.GONE);
        } else if (shippingStatusBukasendList.size() > 1) {
            if (position == 0 || position == 1) {
                holder.firstLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            } else {
                holder.firstLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDarkened));
            }

            if (position == shippingStatusBukasendList.size() - 1) {
                holder.secondLine.setVisibility(View.GONE);
            } else {
                // Visibility is set explicitly because a recycled holder may come from a last row
                // whose lower line was hidden.
                holder.secondLine.setVisibility(View.VISIBLE);
            }
        } else {
            holder.secondLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return shippingStatusBukasendList.size();
    }

    /**
     * Holds the row's views, found once per inflated layout, so binding avoids repeated lookups.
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
