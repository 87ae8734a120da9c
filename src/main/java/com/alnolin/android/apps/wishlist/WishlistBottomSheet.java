/*
 * A bottom sheet that shows wishlist boxes in a horizontal row so the user can pick one to add to
 * through WishlistHelper. During setup it starts the get-wishlist call through the helper's
 * activity when an account is logged in; replaceWishlist is the public way to fill the row with a
 * list. The plus button opens WishlistAddBottomSheet, which calls back addNewWishlist to put a new
 * box with only a label at the front of the row. Tapping a box passes its label to
 * helper.addToWishlist and closes the sheet. setHelper must come before setup, because setup reads
 * the helper's activity.
 */
package com.alnolin.android.apps.wishlist;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnolin.android.R;
import com.alnolin.android.base.BaseBottomSheet;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;

import java.util.ArrayList;
import java.util.List;

public class WishlistBottomSheet extends BaseBottomSheet {


    /**
     * Must be set with setHelper before setupDialog. Its activity supplies the layout manager's
     * context, the Glide context, the login check and the API call.
     */
    WishlistHelper helper = null;

    /**
     * One list object shared with the adapter. It is cleared and refilled or added to at the
     * front, but never replaced.
     */
    List<WishlistItem> wishlist = new ArrayList<>();

    View layoutMain;
    View layoutLoading;

    RecyclerView recyclerView;
    WishlistRecyclerViewAdapter adapter;

    View buttonAdd;
    View buttonCancel;


    /**
     * Points to this sheet from inside the anonymous click listener, where this would mean the
     * listener itself.
     */
    WishlistBottomSheet thisWishlistBottomSheet;


    public WishlistBottomSheet setHelper(WishlistHelper helper) {
        this.helper = helper;
        return this;
    }


    /**
     * Copies the items into the shared list and notifies the adapter once setupDialog has created
     * it. An empty result turns the loading view into a hint to press plus, and the add button
     * shows in both cases.
     */
    public void replaceWishlist(List<WishlistItem> wishlistItems) {
        this.wishlist.clear();
        this.wishlist.addAll(wishlistItems);

        if(this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }


        // ## if wishlist isEmpty, show default view ##
        if(wishlist.isEmpty()) {
            LayoutUtils.getInstance().setText(layoutLoading, "Sentuh tombol plus (+) untuk membuat baru");
            LayoutUtils.getInstance().setVisibility(layoutLoading, true);
            LayoutUtils.getInstance().setVisibility(this.recyclerView, false);
        } else {
            LayoutUtils.getInstance().setVisibility(layoutLoading, false);
            LayoutUtils.getInstance().setVisibility(this.recyclerView, true);
        }


        LayoutUtils.getInstance().setVisibility(buttonAdd, true);
    }


    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);


        // ## this bottom sheet ##
        thisWishlistBottomSheet = this;


        // ## view ##
        View view = View.inflate(getContext(), R.layout.wishlist_bottomsheet, null);
        setContentView(dialog, view);

        layoutMain = view.findViewById(R.id.layout_main);
        layoutLoading = view.findViewById(R.id.layout_loading);

        buttonAdd = view.findViewById(R.id.button_add);
        buttonCancel = view.findViewById(R.id.button_cancel);
        recyclerView = view.findViewById(R.id.recyclerview);


        // ## adapter ##
        this.adapter = new WishlistRecyclerViewAdapter(this.wishlist);
        // The row scrolls horizontally and uses the helper's activity as its context.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.helper.activity, RecyclerView.HORIZONTAL, false));
        this.recyclerView.setHasFixedSize(false);
        this.recyclerView.setAdapter(this.adapter);


        // ## add button ##
        this.buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ## create new wishlist ##
                if(helper.activity != null && !helper.activity.isFinishing()) {
                    // ## show wishlist add bottom sheet ##
                    WishlistAddBottomSheet wishlistAddBottomSheet = new WishlistAddBottomSheet()
                            .setActivity(helper.activity)
                            .setBottomSheet(thisWishlistBottomSheet);
                    wishlistAddBottomSheet.show(helper.activity.getSupportFragmentManager());
                }
            }
        });


        // ## cancel button ##
        this.buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // ## get wishlist from activity ##
        // Only available if user is logged in
        if(this.helper.activity.getDbHelper().getLoggedinAccount() != null) {
            // Starts the load through the helper's activity; the reply is not handled in this
            // class.
            helper.activity.initApiCall(WishlistHelper.INDICATOR_CALL_GET_WISHLIST);
        } else {
            // When logged out, the sheet passes its own list, so clear runs before addAll, the
            // list ends up empty and the hint to press plus shows.
            replaceWishlist(this.wishlist);
        }


        setExpandedOnShow();
    }


    public void addNewWishlist(String wishlistName) {
        // Names are compared without regard to case, so adding "First Aid" when "first aid"
        // already exists shows an error dialog and adds nothing.
        for(WishlistItem wi : wishlist) {
            if(wi.label.equalsIgnoreCase(wishlistName)) {
                new MessageHelper(helper.activity)
                        .setTitle("Oops")
                        .setMessage("Sudah ada kotak P3K dengan nama yang sama")
                        .show();
                return;
            }
        }


        WishlistItem newItem = new WishlistItem();
        newItem.label = wishlistName;

        // Index 0 puts the new box first in the row.
        this.wishlist.add(0, newItem);


        if(this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }

        if(this.wishlist.isEmpty()) {
            LayoutUtils.getInstance().setText(layoutLoading, "Sentuh tombol plus (+) untuk membuat baru");
            LayoutUtils.getInstance().setVisibility(layoutLoading, true);
            LayoutUtils.getInstance().setVisibility(this.recyclerView, false);
        } else {
            LayoutUtils.getInstance().setVisibility(layoutLoading, false);
            LayoutUtils.getInstance().setVisibility(this.recyclerView, true);
        }
    }







    /**
     * ## recycler adapter ##
     */
    public class WishlistRecyclerViewAdapter extends RecyclerView.Adapter<WishlistRecyclerViewAdapter.ViewHolder> {
        /**
         * This is the same list object as the sheet's, so the sheet's changes show after
         * notifyDataSetChanged.
         */
        List<WishlistItem> wishlist;

        WishlistRecyclerViewAdapter(List<WishlistItem> wishlist) {
            this.wishlist = wishlist;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.wishlist_bottomsheet_recycler, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if(position < 0 || position >= wishlist.size()) return;

            WishlistItem wishlistItem = wishlist.get(position);

            holder.textViewName.setText(wishlistItem.label);

            // Only the first image URL is shown. A missing or empty list, or a null or empty first
            // URL, clears the image so a recycled holder drops its old picture.
            if(wishlistItem.imageUrlsV2 == null || wishlistItem.imageUrlsV2.isEmpty()) {
                holder.imageView.setImageDrawable(null);
            } else {
                String imageUrl = wishlistItem.imageUrlsV2.get(0);
                if(imageUrl == null || imageUrl.isEmpty()) {
                    holder.imageView.setImageDrawable(null);
                } else {
                    // DiskCacheStrategy.ALL keeps both the original download and the transformed
                    // image in Glide's disk cache.
                    Glide.with(WishlistBottomSheet.this.helper.activity).load(imageUrl)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.imageView);
                }
            }


            holder.layoutMain.setOnClickListener((v) -> {
                // The position is read at click time rather than taken from the bind, because
                // boxes can be added at the front after binding. NO_POSITION means the holder is
                // no longer bound.
                int clickedPosition = holder.getAdapterPosition();
                if(clickedPosition == RecyclerView.NO_POSITION) return;
                WishlistItem wItem = wishlist.get(clickedPosition);
                // A box with no usable label is ignored and the sheet stays open.
                if(wItem == null || wItem.label == null || wItem.label.isEmpty()) return;

                // The box is picked by its label rather than its id, so a box just added here with
                // only a label can be chosen.
                WishlistBottomSheet.this.helper.addToWishlist(wItem.label);

                // done! dismiss this bottom sheet
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return this.wishlist.size();
        }

        /**
         * Finds the three row views once for each inflated row.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {

            View layoutMain;
            TextView textViewName;
            ImageView imageView;

            ViewHolder(@NonNull View view) {
                super(view);
                layoutMain = view.findViewById(R.id.layout_main);
                textViewName = view.findViewById(R.id.textview_name);
                imageView = view.findViewById(R.id.imageview_product);
            }

        }
    }
}
