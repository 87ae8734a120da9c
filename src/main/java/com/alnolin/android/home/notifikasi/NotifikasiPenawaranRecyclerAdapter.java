/*
 * RecyclerView adapter for offer rows that reads the list handed over by the activity directly, so
 * the activity's changes show after notifyDataSetChanged. Each bound row gets its title, body and
 * date, shows the unread mark only when getIsRead is false, and forwards taps with the bound
 * position and holder to the OnItemClicked callback.
 */
package com.alnolin.android.home.notifikasi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;

import java.util.List;

public class NotifikasiPenawaranRecyclerAdapter extends RecyclerView.Adapter<NotifikasiPenawaranRecyclerAdapter.NotifikasiPenawaranViewHolder>{

    public BaseActivity activity;
    public List<NotifikasiPenawaran> objects;

    /**
     * Must be set through setOnClick before any row is tapped, because the row click handler calls
     * it directly.
     */
    public OnItemClicked onClick;

    public interface OnItemClicked {
        void onItemClick(int position, NotifikasiPenawaranViewHolder holder);
    }

    public static class NotifikasiPenawaranViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept so the click listener can be attached to the whole row.
         */
        public View itemView;
        public ImageView image;

        public RelativeLayout mark;

        public TextView title;
        public TextView body;
        public TextView date;

        public NotifikasiPenawaranViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.image = view.findViewById(R.id.notifikasi_penawaran_image);
            this.title = view.findViewById(R.id.notifikasi_penawaran_title);
            this.body = view.findViewById(R.id.notifikasi_penawaran_body);
            this.date = view.findViewById(R.id.notifikasi_penawaran_date);
            this.mark = view.findViewById(R.id.notifikasi_penawaran_mark);
        }

    }

    public NotifikasiPenawaranRecyclerAdapter(BaseActivity activity, List<NotifikasiPenawaran> objects) {
        this.activity = activity;
        this.objects = objects;
    }

    @Override
    public int getItemCount() {
        return this.objects.size();
    }

    public void setOnClick(OnItemClicked onClick) {
        this.onClick = onClick;
    }

    @Override
    public void onBindViewHolder(NotifikasiPenawaranViewHolder holder, final int position) {
        holder.title.setText(this.objects.get(position).getTitle());
        holder.body.setText(this.objects.get(position).getBody());
        holder.date.setText(this.objects.get(position).getDate());

        // The mark visibility is set in both branches because a recycled holder may still show the
        // state of its previous row.
        if (this.objects.get(position).getIsRead()) {
            holder.mark.setVisibility(View.GONE);
        } else {
            holder.mark.setVisibility(View.VISIBLE);
        }

        // The listener is reattached on every bind, replacing the one left from the holder's
        // previous row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClick.onItemClick(position, holder);
            }
        });
    }

    @Override
    public NotifikasiPenawaranViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        /*
        Inflate layout XML Notifikasi Penawaran jadi view.
         */
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notifikasi_penawaran_recycler, parent, false);
        return new NotifikasiPenawaranViewHolder(itemView);
    }

}
