/*
 * Renders chat messages as bubbles. Rows whose type is "User" are aligned to the end with the user
 * background and white text, and all others to the start with black text. Each row shows a date
 * header unless the previous message has the same displayed date, and a time label taken from the
 * same date field.
 */
package com.alnolin.android.apps.home.notifikasi.pesan;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.AppUtils;

import java.util.List;

public class DetailPesanRecyclerAdapter extends RecyclerView.Adapter<DetailPesanRecyclerAdapter.DetailPesanViewHolder> {
    BaseActivity activity;
    List<Pesan.Message> objects;

    /**
     * Listener slot filled through setOnClick.
     */
    private DetailPesanRecyclerAdapter.OnItemClicked onClick;

    public DetailPesanRecyclerAdapter(BaseActivity act, List<Pesan.Message> objs){
        this.activity = act;
        this.objects = objs;


    }

    @Override
    public DetailPesanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_pesan_recycler, parent, false);
        return new DetailPesanViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DetailPesanViewHolder holder, int position) {
        // A new params object is made on every bind, so a recycled row never keeps another
        // sender's gravity; the time label and the bubble share this one object.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1.0f;
        holder.message.setText(objects.get(position).getText());

        String predate;

        // Position 0 has no previous message, so predate stays empty and its header is shown; e.g.
        // if message 2 falls on the same day as message 1, message 2 hides its header, while a
        // later message on a new day shows one again.
        if (position >= 1){
            predate = AppUtils.getInstance().displayDate(objects.get(position - 1).getDate(), false);

        }else {
            predate = "";
        }

        String curdate = AppUtils.getInstance().displayDate(objects.get(position).getDate(), false);

        // the date header is only shown on the first message of each day
        if (!predate.equals("") && predate.equals(curdate)){
            holder.date.setVisibility(View.GONE);
        } else {
            holder.date.setVisibility(View.VISIBLE);
        }

        // The header text is set even when the header is hidden, so a later rebind only needs to
        // change the visibility.
        holder.date.setText(AppUtils.getInstance().displayDate(objects.get(position).getDate(), false));
        holder.time.setText(AppUtils.getInstance().displayTime(objects.get(position).getDate()));

        // Only the exact string "User" selects the end-aligned style; any other type is drawn as
        // the other party.
        if (objects.get(position).getType().equals("User")){
            holder.layout.setBackgroundResource(R.drawable.border_detail_pesan_user);
            layoutParams.gravity = Gravity.END;
            holder.time.setLayoutParams(layoutParams);
            holder.layout.setLayoutParams(layoutParams);
            holder.message.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorPrimaryWhite));
        }else {
            holder.layout.setBackgroundResource(R.drawable.border_detail_pesan);
            layoutParams.gravity = Gravity.START;
            holder.time.setLayoutParams(layoutParams);
            holder.layout.setLayoutParams(layoutParams);
            holder.message.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlack));
        }

    }

    @Override
    public int getItemCount() {
        return (objects.size());
    }

    /**
     * Holds the row's bubble container and its date, text and time labels, looked up once per
     * inflated view.
     */
    public static class DetailPesanViewHolder extends RecyclerView.ViewHolder {
        public View itemView;

        public View layout;
        public TextView date;
        public TextView message;
        public TextView time;


        public DetailPesanViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            this.layout = itemView.findViewById(R.id.detail_pesan_layout);
            this.date = (TextView) itemView.findViewById(R.id.detail_pesan_date);
            this.message = (TextView) itemView.findViewById(R.id.detail_pesan_text);
            this.time = (TextView) itemView.findViewById(R.id.detail_pesan_time);

        }

    }

    public void setOnClick(DetailPesanRecyclerAdapter.OnItemClicked onClick) {
        this.onClick = onClick;
    }

    /**
     * Callback that receives a row's adapter position and its holder; setOnClick stores one
     * instance in onClick.
     */
    public interface OnItemClicked {
        void onItemClick(int position, DetailPesanRecyclerAdapter.DetailPesanViewHolder viewHolder);

    }
}
