/*
 * Renders a conversation's messages, one row per Pesan.Message, each showing the text, a time and
 * a date header. The header appears only on the first message of each displayed date, found by
 * comparing with the previous item's formatted date. Messages whose getType() is "User" get the
 * user bubble, white text and end alignment. All others get the plain bubble, black text and start
 * alignment.
 */
package com.alnolin.android.home.notifikasi.pesan;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.AppUtils;

import androidx.core.content.ContextCompat;

import java.util.List;

public class DetailPesanRecyclerAdapter
        extends RecyclerView.Adapter<DetailPesanRecyclerAdapter.DetailPesanViewHolder> {

    public interface OnItemClicked {
        public void onItemClick(int position, DetailPesanViewHolder viewHolder);
    }

    public OnItemClicked onClick;
    public BaseActivity activity;
    public List<Pesan.Message> objects;

    public DetailPesanRecyclerAdapter(BaseActivity activity, List<Pesan.Message> objects) {
        this.activity = activity;
        this.objects = objects;
    }

    @Override
    public int getItemCount() {
        return this.objects.size();
    }

    public void setOnClick(DetailPesanRecyclerAdapter.OnItemClicked onClick) {
        this.onClick = onClick;
    }

    @Override
    public void onBindViewHolder(final DetailPesanViewHolder holder, final int position) {
        // Stays empty at position 0, so the first message always shows its date.
        String dateCompare = "";
        // A new params object is made on each bind and shared by the time and bubble views, so its
        // gravity applies to both.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;

        holder.message.setText(this.objects.get(position).getText());

        if (position >= 1) {
            dateCompare = AppUtils.getInstance().displayDate(
                    this.objects.get(position - 1).getDate(),
                    false);
        }

        String date = AppUtils.getInstance().displayDate(
                this.objects.get(position).getDate(),
                false);

        // if previous date is same with current date then it won't show
        if (!dateCompare.equals("") && dateCompare.equals(date)) {
            // Example: messages at positions 3 and 4 sent on the same day give equal dateCompare
            // and date at position 4, so its header is hidden and the two read as one day group.
            holder.date.setVisibility(View.GONE);
        } else {
            holder.date.setVisibility(View.VISIBLE);
        }

        holder.date.setText(
                AppUtils.getInstance().displayDate(
                        this.objects.get(position).getDate(),
                        false)
        );

        holder.time.setText(
                AppUtils.getInstance().displayTime(
                        this.objects.get(position).getDate())
        );


        // Both branches set the background, gravity and text colour, so a recycled holder never
        // keeps the other sender's styling.
        if (this.objects.get(position).getType().equals("User")) {
            holder.layout.setBackgroundResource(R.drawable.border_detail_pesan_user);
            layoutParams.gravity = Gravity.END;

            holder.time.setLayoutParams(layoutParams);
            holder.layout.setLayoutParams(layoutParams);

            holder.message.setTextColor(
                    ContextCompat.getColor(this.activity, R.color.colorPrimaryWhite));
        }


        else {
            holder.layout.setBackgroundResource(R.drawable.border_detail_pesan);
            layoutParams.gravity = Gravity.START;

            holder.time.setLayoutParams(layoutParams);
            holder.layout.setLayoutParams(layoutParams);

            holder.message.setTextColor(
                    ContextCompat.getColor(this.activity, R.color.colorPrimaryBlack)
            );
        }
    }

    @Override
    public DetailPesanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.detail_pesan_recycler,
                        parent,
                        false);

        return new DetailPesanViewHolder(view);
    }

    /**
     * Caches the child views once per inflated row. layout is the message bubble that receives the
     * background and gravity.
     */
    public static class DetailPesanViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView date;
        public TextView time;
        public TextView message;
        public View layout;

        public DetailPesanViewHolder(View v) {
            super(v);

            this.itemView = v;

            this.layout = v.findViewById(R.id.detail_pesan_layout);
            this.date = (TextView)v.findViewById(R.id.detail_pesan_date);
            this.message = (TextView)v.findViewById(R.id.detail_pesan_text);
            this.time = (TextView)v.findViewById(R.id.detail_pesan_time);
        }
    }
}
