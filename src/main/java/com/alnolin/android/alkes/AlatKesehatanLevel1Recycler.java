/*
 * Binds top-level equipment groups as expandable rows, each showing a title, an image and a nested
 * list of the group's items. Every bind loads the image with Glide and builds a fresh nested
 * layout manager and AlatKesehatanLevel2Recycler for the group's Alkes2 list. At most one row is
 * expanded at a time, tracked by expandedItemIndex. A click marks the affected rows changed, so
 * the next bind redraws the expanded or collapsed state.
 */
package com.alnolin.android.alkes;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.LinkUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class AlatKesehatanLevel1Recycler extends RecyclerView.Adapter<AlatKesehatanLevel1Recycler.AlatKesehatanLevel1ViewHolder> {
    /**
     * alkesList is the backing list. getItemCount and onBindViewHolder read it directly, so it
     * must not be null.
     */
    public List<Alkes> alkesList, alkesList2;
    public BaseActivity activity;
    public OnItemClicked onClick;
    /**
     * Position of the single expanded row, or -1 when every row is collapsed.
     */
    public int expandedItemIndex = -1;
    public RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    public AlatKesehatanLevel1Recycler(BaseActivity act, List<Alkes> alkesList) {
        this.activity = act;
        this.alkesList = alkesList;
        this.alkesList2 = alkesList2;
    }

    @Override
    public int getItemCount() {
        return alkesList.size();
    }

    /**
     * Swaps the backing list and returns this for chaining. No notify call is made here, so the
     * caller must refresh the view.
     */
    public AlatKesehatanLevel1Recycler setAlkesList(List<Alkes> alkesList) {
        this.alkesList = alkesList;

        return this;
    }

    @Override
    public void onBindViewHolder(AlatKesehatanLevel1ViewHolder holder, final int position) {
        final Alkes alkes = alkesList.get(position);

        holder.textView.setText(alkes.getTitle());

        // The literal text "null" is treated like a missing label, as are null and empty, and
        // shows the no-image drawable.
        if (alkes.getImageLabel() == null || alkes.getImageLabel().isEmpty() || alkes.getImageLabel().equals("null")) {
            holder.imageView.setImageResource(R.drawable.noimage);
        } else if (activity != null) {
            // The image URL is the base URL + label + ".webp". For example, label "masker" loads
            // "<base>masker.webp". The no-image drawable is shown while it loads.
            Glide.with(activity)
                    .load(LinkUtil.getInstance().getImageAlkesBaseUrl() + alkes.getImageLabel() + ".webp")
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.noimage)
                    .into(holder.imageView);
        } else {
            holder.imageView.setImageResource(R.drawable.noimage);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
        // Prefetches as many nested rows as the group has items, so a group with 4 items asks for
        // 4 when the row is scrolled in.
        layoutManager.setInitialPrefetchItemCount(alkes.getDataAlkes2().size());

        AlatKesehatanLevel2Recycler recyclerAdapter = new AlatKesehatanLevel2Recycler(activity, alkes.getDataAlkes2());

        holder.recyclerView.setLayoutManager(layoutManager);
        holder.recyclerView.setAdapter(recyclerAdapter);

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

        // Both branches set all four views, because a recycled holder would otherwise keep the
        // previous row's expanded state.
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
    public AlatKesehatanLevel1ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View convertView = layoutInflater.inflate(R.layout.alat_kesehatan_level_1_recycler, parent, false);
        return new AlatKesehatanLevel1ViewHolder(convertView);
    }

    /**
     * Holds the row's views, looked up once when the layout is inflated.
     */
    public static class AlatKesehatanLevel1ViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public TextView textView, textLevel2;

        public ImageView imageView, imageViewRightArrow, imageViewRightArrowDown;

        public CardView cardView;

        public Button level2, btn2, btn3;

        public LinearLayout layoutAlkes;

        public RecyclerView recyclerView;

        public List<Alkes2> dataAlkes2;

        public AlatKesehatanLevel2Recycler listAlkesAdapter;

        public LinearLayout hiddenView;

        public AlatKesehatanLevel1ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.textView = (TextView) itemView.findViewById(R.id.level_1_text);
            this.imageView = (ImageView) itemView.findViewById(R.id.level_1_image);
            this.imageViewRightArrow = (ImageView) itemView.findViewById(R.id.bantuan_v2_item_imageview_arrow_right);
            this.imageViewRightArrowDown = (ImageView) itemView.findViewById(R.id.bantuan_v2_item_imageview_arrow_right_down);
            this.hiddenView = (LinearLayout) itemView.findViewById(R.id.hidden_view);
            this.cardView = (CardView) itemView.findViewById(R.id.bantuan_v2_item_list_cardview);
            this.recyclerView = (RecyclerView) itemView.findViewById(R.id.recyler_level_2);

        }
    }

    public interface OnItemClicked {
        void onItemClick(int position, AlatKesehatanLevel1ViewHolder holder, View view);
    }
}
