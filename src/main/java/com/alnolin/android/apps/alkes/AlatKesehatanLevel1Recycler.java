/*
 * Adapter for the top-level categories that works as an accordion with one row open at a time.
 * Each row shows the category title, an image loaded from the remote image base URL, and a nested
 * vertical list of its level-2 items backed by a new AlatKesehatanLevel2Recycler.
 * expandedItemIndex holds the open row, or -1 when none is open. A tap updates the index and asks
 * RecyclerView to rebind the affected rows. onBindViewHolder then uses the index to set the nested
 * list's visibility, the arrows and the title color.
 */
package com.alnolin.android.apps.alkes;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.LinkUtil;

import java.util.List;

public class AlatKesehatanLevel1Recycler extends RecyclerView.Adapter<AlatKesehatanLevel1Recycler.AlatKesehatanLevel1ViewHolder> {

    BaseActivity activity;
    /**
     * -1 means every row is collapsed; otherwise it is the position of the only open row.
     */
    private int expandedItemIndex = -1;
    private RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    List<Alkes> alkesList, alkesList2;
    private OnItemClicked onClick;

    public AlatKesehatanLevel1Recycler setAlkesList(List<Alkes> alkesList) {
        this.alkesList = alkesList;
        return this;
    }

    public AlatKesehatanLevel1Recycler(BaseActivity activity, List<Alkes> alkesList) {
        this.activity = activity;
        this.alkesList = alkesList;
        this.alkesList2 = alkesList2;
    }

    @NonNull
    @Override
    public AlatKesehatanLevel1ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View viewLayout = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.alat_kesehatan_level_1_recycler, viewGroup, false);
        return new AlatKesehatanLevel1ViewHolder(viewLayout);
    }

    @Override
    public void onBindViewHolder(@NonNull AlatKesehatanLevel1ViewHolder holder, int position) {
        Alkes alkes = alkesList.get(position);
        holder.textView.setText(alkes.getTitle());

        // An image is requested only for a non-empty label that is not the literal text "null" and
        // only when an activity is present; otherwise the placeholder is set directly. Example:
        // label "abc" loads the base URL followed by "abc.webp".
        if (alkes.getImageLabel() != null && !alkes.getImageLabel().isEmpty() && !alkes.getImageLabel().equals("null") && activity != null) {
            Glide.with(activity)
                    .load(LinkUtil.getInstance().getImageAlkesBaseUrl()+alkes.getImageLabel()+".webp")
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.noimage)
                    .into(holder.imageView);
        } else {
            holder.imageView.setImageResource(R.drawable.noimage);
        }

        // A new layout manager and child adapter are made on every bind, so a recycled holder
        // never keeps the previous category's items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
        // The prefetch count equals the child count, so the nested list can prepare all its items
        // ahead when the row scrolls in.
        layoutManager.setInitialPrefetchItemCount(alkes.getDataAlkes2().size());

        AlatKesehatanLevel2Recycler listAlkesAdapter = new AlatKesehatanLevel2Recycler(activity, alkes.getDataAlkes2());
        holder.recyclerView.setLayoutManager(layoutManager);
        holder.recyclerView.setAdapter(listAlkesAdapter);

        // Example: with row 2 open, tapping row 5 rebinds row 2 (now collapsed) and row 5 (now
        // open); tapping row 5 again rebinds it and resets the index to -1. The rebind runs on a
        // later layout pass, so it sees the index set here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == expandedItemIndex) {
                    notifyItemChanged(position);
                    expandedItemIndex = -1;
                } else {
                    if (expandedItemIndex != -1) {
                        notifyItemChanged(expandedItemIndex);
                    }
                    expandedItemIndex = position;
                    notifyItemChanged(position);
                }
            }
        });

        // Color and visibility are set in both branches because holders are reused; without the
        // else branch, a recycled row could stay shown as expanded.
        if (position == expandedItemIndex) {
            holder.textView.setTextColor(Color.parseColor("#00A13A"));
            holder.hiddenView.setVisibility(View.VISIBLE);
            holder.imageViewRightArrowDown.setVisibility(View.VISIBLE);
            holder.imageViewRightArrow.setVisibility(View.GONE);
        } else {
            holder.textView.setTextColor(Color.parseColor("#757575"));
            holder.hiddenView.setVisibility(View.GONE);
            holder.imageViewRightArrowDown.setVisibility(View.GONE);
            holder.imageViewRightArrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return alkesList.size();
    }

    /**
     * Holds the view lookups for one row, done once per inflation so binding never searches the
     * layout again.
     */
    public static class AlatKesehatanLevel1ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView, textLevel2;
        public ImageView imageView, imageViewRightArrow, imageViewRightArrowDown;
        public LinearLayout layoutAlkes, hiddenView;
        AlatKesehatanLevel2Recycler listAlkesAdapter;
        public CardView cardView;
        public Button btn2, btn3, level2;
        public RecyclerView recyclerView;
        public List<Alkes2> dataAlkes2;
        public View itemView;


        public AlatKesehatanLevel1ViewHolder(View view) {
            super(view);
            this.itemView = view;
            textView = view.findViewById(R.id.level_1_text);
            imageView = view.findViewById(R.id.level_1_image);
            imageViewRightArrow = view.findViewById(R.id.bantuan_v2_item_imageview_arrow_right);
            imageViewRightArrowDown = view.findViewById(R.id.bantuan_v2_item_imageview_arrow_right_down);
            hiddenView = view.findViewById(R.id.hidden_view);
            cardView = view.findViewById(R.id.bantuan_v2_item_list_cardview);
            recyclerView = view.findViewById(R.id.recyler_level_2);
        }
    }

    /**
     * Callback shape for a row tap, carrying its position, holder and the tapped view.
     */
    public interface OnItemClicked {
        void onItemClick(int position,
                         AlatKesehatanLevel1ViewHolder holder, View view);
    }
}
