/*
 * Binds each order notification into an expandable row with a thumbnail, a title from the matching
 * entry in objects, the status and date of the first tracking entry, an unread mark and a detail
 * link. Rows read objects and pemesanans by the same index, so the two lists must be filled in
 * step. Tapping a row flips the model's clicked flag and builds a nested
 * ContentNotifikasiRecyclerAdapter over the remaining tracking entries. Because that flag lives on
 * the NotifikasiPemesanan, a recycled row comes back in the same expanded or collapsed state on
 * its next bind. The first expansion of a row whose getIsRead() is true reports its order code to
 * a hosting NotifikasiActivity and then clears the flag.
 */
package com.alnolin.android.home.notifikasi;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.base.BaseListRecyclerObject;
import com.alnolin.android.transaction.detail.TransactionDetailActivity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class NotifikasiRecyclerAdapter
        extends RecyclerView.Adapter<NotifikasiRecyclerAdapter.NotifikasiViewHolder> {

    /**
     * Tag given to each nested tracking row built from the entries after the first.
     */
    public static final String TAG_DEFAULT = "TAG_DEFAULT";

    public BaseActivity activity;
    /**
     * Row titles. Only this list's size sets getItemCount, so pemesanans needs an entry at every
     * index it covers.
     */
    public List<BaseListRecyclerObject> objects;
    /**
     * Order models, read by the same index as objects. Each one's getList() must hold at least one
     * entry, because entry 0 feeds the summary line.
     */
    public List<NotifikasiPemesanan> pemesanans;

    public NotifikasiRecyclerAdapter(
            BaseActivity activity,
            List<BaseListRecyclerObject> objects,
            List<NotifikasiPemesanan> pemesanans
    ) {
        this.activity = activity;
        this.objects = objects;
        this.pemesanans = pemesanans;
    }

    @Override
    public int getItemCount() {
        return this.objects.size();
    }

    @Override
    public void onBindViewHolder(final NotifikasiViewHolder holder, final int position) {
        // These lists are created fresh on each bind and captured by the row click listener below,
        // so each binding fills its own lists instead of sharing them across rows.
        final List<BaseListRecyclerObject> listTracking = new ArrayList<>();
        final List<String> listDate = new ArrayList<>();

        String image_url;

        image_url = pemesanans.get(position).getImageUrl();
        if (image_url != null) {

            // Glide scales the picture to 75 by 75 pixels and falls back to the placeholder if
            // loading fails. A null URL skips Glide and sets the placeholder directly.
            Glide.with(this.activity)
                .load(image_url)
                .error(R.drawable.noimage_small)
                .override(75, 75)
                .into(holder.imageView);

        } else {
            holder.imageView.setImageResource(R.drawable.noimage_small);
        }

        holder.textView.setText(objects.get(position).getText());

        // Both branches set the visibility, so a recycled row never keeps the previous item's
        // detail link state.
        if (!pemesanans.get(position).getShowDetail()) {
            holder.textViewDetail.setVisibility(View.GONE);
        } else {
            holder.textViewDetail.setVisibility(View.VISIBLE);
        }
        holder.textViewDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than captured at bind, because the row
                // may have moved since then. A negative value means the holder is no longer bound,
                // so the click is dropped.
                int pos = holder.getAdapterPosition();
                if (pos < 0) {
                    return;
                }
                // Opens the transaction detail screen for this row's order, passing its order code
                // as an extra.
                Intent detail = new Intent(activity, TransactionDetailActivity.class);
                detail.putExtra(
                        "INDICATOR_EXTRA_TRANSACTION_CODE",
                        pemesanans.get(pos).getOrderCode()
                );
                activity.startActivity(detail);
            }
        });

        // The summary shows only the first tracking entry's status and date. Later entries appear
        // only in the expandable nested list.
        holder.textViewDescription.setText(
                pemesanans.get(position).getList().get(0).status
        );
        holder.textViewTime.setText(
                pemesanans.get(position).getList().get(0).date
        );

        // The mark is shown while getIsRead() returns true and hidden as soon as the row is
        // tapped.
        if (pemesanans.get(position).getIsRead()) {
            holder.markNotif.setVisibility(View.VISIBLE);
        } else {
            holder.markNotif.setVisibility(View.GONE);
        }

        //if clicked, then show its content
        if (pemesanans.get(holder.getAdapterPosition()).clicked) {

            //add content to list
            for (int i = 1; i < pemesanans.get(holder.getAdapterPosition()).getList().size(); i++) {
                // The index starts at 1 to skip the summary entry. For example, a model with three
                // tracking entries yields two nested rows, each paired by index with its date in
                // listDate.
                listTracking.add(
                        new BaseListRecyclerObject(
                                null,
                                pemesanans.get(holder.getAdapterPosition()).getList().get(i).status,
                                TAG_DEFAULT
                        )
                );
                listDate.add(pemesanans.get(holder.getAdapterPosition()).getList().get(i).date);
            }
            // A new layout manager and adapter are set on each bind, so the nested list shows only
            // this item and not what a recycled holder showed before.
            holder.contentNotifikasi.setLayoutManager(
                    new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            );
            holder.contentNotifikasi.setAdapter(
                    new ContentNotifikasiRecyclerAdapter(activity, listTracking, listDate)
            );

            holder
                    .imageChevron
                    .setImageResource(R.drawable.ic_chevron_up_48dp);

            holder
                    .contentNotifikasi
                    .setVisibility(View.VISIBLE);
        }

        //otherwise hide its content
        else {

            holder
                    .imageChevron
                    .setImageResource(R.drawable.ic_chevron_down_48dp);

            holder
                    .contentNotifikasi
                    .setVisibility(View.GONE);
        }

        //toggle its content on click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // A tap hides the mark at once, then flips the model's clicked flag and expands or
            // collapses the nested list to match the new value.
            @Override
            public void onClick(View v) {

                //notif have been read
                holder.markNotif.setVisibility(View.GONE);

                //clear list to ensure that there is no duplicated field
                listTracking.clear();

                // Guards against NO_POSITION (-1) and against an index past the end of pemesanans,
                // either of which would make get() throw.
                if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < pemesanans.size()) {

                    //reverse clicked
                    pemesanans.get(holder.getAdapterPosition()).clicked = !pemesanans.get(holder.getAdapterPosition()).clicked;

                    //if clicked, then show its content
                    if (pemesanans.get(holder.getAdapterPosition()).clicked) {
                        //add content to list
                        for (int i = 1; i < pemesanans.get(holder.getAdapterPosition()).getList().size(); i++) {
                            listTracking.add(
                                    new BaseListRecyclerObject(
                                            null,
                                            pemesanans.get(holder.getAdapterPosition()).getList().get(i).status,
                                            TAG_DEFAULT
                                    )
                            );
                            listDate.add(pemesanans.get(holder.getAdapterPosition()).getList().get(i).date);
                        }
                        holder.contentNotifikasi.setLayoutManager(
                                new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                        );
                        holder
                                .contentNotifikasi
                                .setAdapter(new ContentNotifikasiRecyclerAdapter(activity, listTracking, listDate));

                        holder
                                .imageChevron
                                .setImageResource(R.drawable.ic_chevron_up_48dp);

                        holder
                                .contentNotifikasi
                                .setVisibility(View.VISIBLE);

                        //mark read
                        if (pemesanans.get(holder.getAdapterPosition()).getIsRead()) {
                            // Only a NotifikasiActivity host is told about the read. In any other
                            // host, such as the message screen, the flag is still cleared locally.
                            if (activity instanceof NotifikasiActivity) {
                                ((NotifikasiActivity)activity)
                                        .readUpdatePesanan(pemesanans.get(holder.getAdapterPosition()).getOrderCode());
                            }
                            // Clearing the flag means later expansions of this row do not report
                            // the same order again.
                            pemesanans.get(holder.getAdapterPosition()).setIsRead(false);
                        }

                    } else {
                        // Collapsing only hides the nested list. Its adapter stays set until the
                        // next expansion replaces it.
                        holder
                                .imageChevron
                                .setImageResource(R.drawable.ic_chevron_down_48dp);

                        holder
                                .contentNotifikasi
                                .setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    // Return a new holder instance
    @Override
    public NotifikasiRecyclerAdapter.NotifikasiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the layout params from the XML apply.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.notifikasi, parent, false);

        return new NotifikasiViewHolder(view);
    }

    /**
     * Looks up each child view once per inflated row, so every later bind reuses the same
     * references.
     */
    public static class NotifikasiViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public ImageView imageView, imageChevron;
        public TextView textView, textViewDescription, textViewTime, textViewDetail;
        public RecyclerView contentNotifikasi;
        public RelativeLayout markNotif;

        public NotifikasiViewHolder(View v) {
            super(v);
            itemView = v;

            imageView = (ImageView)v.findViewById(R.id.notifikasi_recycler_image);
            imageChevron = (ImageView)v.findViewById(R.id.notifikasi_recycler_chevron);
            textView = (TextView)v.findViewById(R.id.notifikasi_recycler_text);
            textViewDetail = (TextView)v.findViewById(R.id.notifikasi_recycler_detail);
            textViewDescription = (TextView)v.findViewById(R.id.notifikasi_recycler_text_description);
            textViewTime = (TextView)v.findViewById(R.id.notifikasi_recycler_text_time);
            contentNotifikasi = (RecyclerView)v.findViewById(R.id.notifikasi_recycler_content);
            markNotif = (RelativeLayout)v.findViewById(R.id.notifikasi_recycler_mark);
        }
    }
}
