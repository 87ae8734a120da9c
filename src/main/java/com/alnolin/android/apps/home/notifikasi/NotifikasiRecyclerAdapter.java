/*
 * Binds order-notification rows in a RecyclerView. Each row shows an image, a title from the
 * parallel objects list, and the first status entry of the matching NotifikasiPemesanan. Entries
 * after the first are gathered into listTracking and listDate and shown in a nested RecyclerView
 * through ContentNotifikasiRecyclerAdapter while the row is expanded. The expanded flag (clicked)
 * and the getIsRead flag live on the model objects, so each bind restores a recycled holder from
 * them. Expanding a row whose getIsRead is true clears that flag, and also calls
 * NotifikasiActivity.readUpdatePesanan when the host is that activity; tapping the detail text
 * opens TransactionDetailActivity for the row's order code.
 */
package com.alnolin.android.apps.home.notifikasi;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alnolin.android.R;
import com.alnolin.android.apps.transaction.detail.TransactionDetailActivity;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.base.BaseListRecyclerObject;
import com.alnolin.android.tools.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class NotifikasiRecyclerAdapter extends RecyclerView.Adapter<NotifikasiRecyclerAdapter.NotifikasiViewHolder> {
    BaseActivity activity;

    /**
     * Indexed by the same position as objects, so both lists must stay the same length and in the
     * same order; getItemCount counts objects only.
     */
    List<NotifikasiPemesanan> pemesanans;
    List<BaseListRecyclerObject> objects;


    /**
     * Tag given to every nested status row built for ContentNotifikasiRecyclerAdapter.
     */
    public static final String TAG_DEFAULT = "TAG_DEFAULT";

    public NotifikasiRecyclerAdapter(BaseActivity act, List<BaseListRecyclerObject> objs, List<NotifikasiPemesanan> data) {
        this.activity = act;
        this.objects = objs;
        this.pemesanans = data;
    }

    @Override
    public NotifikasiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view to itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.notifikasi, parent, false);
        return new NotifikasiViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final NotifikasiViewHolder holder, final int position) {
        // Created fresh on each bind; the chevron listener below captures these two lists and
        // refills them when the row is expanded.
        final List<BaseListRecyclerObject> listTracking = new ArrayList<>();
        // handle tanggal
        final List<String> listDate = new ArrayList<>();

        // Without an image URL the placeholder is set directly; with one, Glide falls back to the
        // same placeholder if loading fails and requests a 75 by 75 pixel image.
        if (pemesanans.get(position).getImageUrl() != null){
            String url = pemesanans.get(position).getImageUrl();

            Glide.with(activity)
                    .load(url)
                    .error(R.drawable.noimage_small)
                    .override(75,75)
                    .into(holder.imageView);

        }else {
            holder.imageView.setImageResource(R.drawable.noimage_small);

        }

        holder.textView.setText(objects.get(position).getText());
        // Both branches set the visibility, so a recycled holder never keeps the state of an
        // earlier row.
        if (!pemesanans.get(position).getShowDetail()) {
            holder.textViewDetail.setVisibility(View.GONE);
        } else {
            holder.textViewDetail.setVisibility(View.VISIBLE);
        }
        holder.textViewDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than taken from the bind, since rows
                // can move after binding; a negative value means the holder is no longer in the
                // adapter.
                int pos = holder.getAdapterPosition();
                if (pos < 0) {
                    return;
                }
                Intent detail = new Intent(activity, TransactionDetailActivity.class);
                detail.putExtra("INDICATOR_EXTRA_TRANSACTION_CODE", pemesanans.get(pos).getOrderCode());
                activity.startActivity(detail);
            }
        });

        // Requires at least one entry in getList(); entry 0 supplies the status text and date
        // shown on the collapsed row.
        holder.textViewDescription.setText(pemesanans.get(position).getList().get(0).status);
        holder.textViewTime.setText(pemesanans.get(position).getList().get(0).date);

        // A true getIsRead shows the markNotif badge; the flag is cleared when the row is expanded
        // below.
        if (pemesanans.get(position).getIsRead()) {
            holder.markNotif.setVisibility(View.VISIBLE);
        } else {
            holder.markNotif.setVisibility(View.GONE);
        }

        // Entries from index 1 onward become the nested list, e.g. three statuses give two nested
        // rows, with each row's text and date kept aligned by index.
        for (int i = 1; i < pemesanans.get(holder.getAdapterPosition()).getList().size(); i++) {
            listTracking.add(new BaseListRecyclerObject(null, pemesanans.get(holder.getAdapterPosition()).getList().get(i).status, TAG_DEFAULT));
            listDate.add(pemesanans.get(holder.getAdapterPosition()).getList().get(i).date);

        }

        // The expanded state comes from the model, so a row scrolled back into view reopens with a
        // new nested adapter.
        if (pemesanans.get(holder.getAdapterPosition()).clicked) {

            holder.contentNotifikasi.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            holder.contentNotifikasi.setAdapter(new ContentNotifikasiRecyclerAdapter(activity, listTracking, listDate));

            holder.imageChevron.setImageResource(R.drawable.ic_chevron_up_48dp);
            holder.contentNotifikasi.setVisibility(View.VISIBLE);

        } else {
            holder.imageChevron.setImageResource(R.drawable.ic_chevron_down_48dp);
            holder.contentNotifikasi.setVisibility(View.GONE);
        }

        // Only rows with more than one status entry get a chevron listener; a single-entry row has
        // nothing to expand.
        if (!listTracking.isEmpty()) {
            LayoutUtils.getInstance().setVisibility(holder.imageChevron, View.VISIBLE);
            holder.imageChevron.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the badge on every chevron tap, before the position check.
                    holder.markNotif.setVisibility(View.GONE);
                    // Emptied before refilling so that repeated expands do not add the nested
                    // status rows twice.
                    listTracking.clear();
                    // Guards against a holder that has been removed, or a position past the end of
                    // pemesanans.
                    if ((holder.getAdapterPosition() >= 0) && (holder.getAdapterPosition() < pemesanans.size())) {

                        // Toggling the model flag, not just the views, lets the next bind of this
                        // position show the same state.
                        pemesanans.get(holder.getAdapterPosition()).clicked = !pemesanans.get(holder.getAdapterPosition()).clicked;

                        if (pemesanans.get(holder.getAdapterPosition()).clicked) {

                            for (int i = 1; i < pemesanans.get(holder.getAdapterPosition()).getList().size(); i++) {
                                listTracking.add(new BaseListRecyclerObject(null, pemesanans.get(holder.getAdapterPosition()).getList().get(i).status, TAG_DEFAULT));
                                listDate.add(pemesanans.get(holder.getAdapterPosition()).getList().get(i).date);
                            }

                            holder.contentNotifikasi.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                            holder.contentNotifikasi.setAdapter(new ContentNotifikasiRecyclerAdapter(activity, listTracking, listDate));

                            holder.imageChevron.setImageResource(R.drawable.ic_chevron_up_48dp);
                            holder.contentNotifikasi.setVisibility(View.VISIBLE);

                            // Read handling happens only on expand; the update call is made only
                            // when the host is NotifikasiActivity, but the local flag is cleared
                            // in both cases.
                            if (pemesanans.get(holder.getAdapterPosition()).getIsRead()) {
                                if (activity instanceof NotifikasiActivity) {
                                    ((NotifikasiActivity) activity).readUpdatePesanan(pemesanans.get(holder.getAdapterPosition()).getOrderCode());
                                }
                                pemesanans.get(holder.getAdapterPosition()).setIsRead(false);
                            }

                        } else {
                            holder.imageChevron.setImageResource(R.drawable.ic_chevron_down_48dp);
                            holder.contentNotifikasi.setVisibility(View.GONE);
                        }

                    }

                }
            });
        } else {
            // Rows without extra entries pass INVISIBLE rather than GONE for the chevron.
            LayoutUtils.getInstance().setVisibility(holder.imageChevron, View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // The size of objects drives the row count, which is why pemesanans must be at least as
        // long.
        return (objects.size());
    }

    /**
     * Looks up the row's child views once per inflated layout, so binding does not repeat the
     * findViewById calls.
     */
    public static class NotifikasiViewHolder extends RecyclerView.ViewHolder {
        public View itemView;

        public ImageView imageView;
        public ImageView imageChevron;

        public TextView textView;
        public TextView textViewDetail;

        public TextView textViewDescription;
        public TextView textViewTime;

        public RecyclerView contentNotifikasi;
        public RelativeLayout markNotif;


        public NotifikasiViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            imageView = (ImageView) itemView.findViewById(R.id.notifikasi_recycler_image);
            imageChevron = (ImageView) itemView.findViewById(R.id.notifikasi_recycler_chevron);

            textView = (TextView) itemView.findViewById(R.id.notifikasi_recycler_text);
            textViewDetail = (TextView) itemView.findViewById(R.id.notifikasi_recycler_detail);
            textViewDescription = (TextView) itemView.findViewById(R.id.notifikasi_recycler_text_description);
            textViewTime = (TextView) itemView.findViewById(R.id.notifikasi_recycler_text_time);
            contentNotifikasi = (RecyclerView) itemView.findViewById(R.id.notifikasi_recycler_content);
            markNotif = (RelativeLayout) itemView.findViewById(R.id.notifikasi_recycler_mark);


        }

    }

}
