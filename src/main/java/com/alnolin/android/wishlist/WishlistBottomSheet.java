/*
 * A bottom sheet shows the user's wishlist entries in a horizontal RecyclerView. The user can pick
 * an entry to save a product into it, or press the add button to open WishlistAddBottomSheet,
 * which is handed this sheet. WishlistHelper creates the sheet and must be attached through
 * setHelper before setupDialog runs, because setup reads helper.activity. The sheet and its
 * adapter share one list object. Every update therefore changes that list in place and then calls
 * notifyDataSetChanged. Picking an entry passes its label to the helper's add call and closes the
 * sheet.
 */
package com.alnolin.android.wishlist;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
    public View layoutMain;
    public View layoutLoading;
    public View buttonAdd;
    public View buttonCancel;
    public RecyclerView recyclerView;

    public WishlistRecyclerViewAdapter adapter;
    /**
     * Set during setupDialog; the listeners there capture the final local copy instead.
     */
    public WishlistBottomSheet thisWishlistBottomSheet;
    public WishlistHelper helper = null;

    /**
     * This is the one backing list, also held by the adapter, so it is cleared, filled or inserted
     * into but never reassigned.
     */
    public List<WishlistItem> wishlist = new ArrayList<>();

    /**
     * Refuses a label that matches an existing one regardless of case and shows an error dialog
     * instead. For example, "Home" is rejected when "home" is already listed. helper must be set,
     * since the dialog uses helper.activity.
     */
    public void addNewWishlist(String wishlistLabel) {
        for (WishlistItem wishlistItem: wishlist) {
            if (wishlistItem.label.toLowerCase().equals(wishlistLabel.toLowerCase())) {
                new MessageHelper(helper.activity)
                        .setTitle("Oops")
                        .setMessage("Sudah ada kotak P3K dengan nama yang sama")
                        .show();
                return;
            }
        }
        WishlistItem wishlistItem = new WishlistItem();
        wishlistItem.label = wishlistLabel;
        // Index 0 puts the new entry first in the list. Only the label is filled in, so id and
        // imageUrls stay null and its row shows no image.
        wishlist.add(0, wishlistItem);

        if (adapter != null)
            adapter.notifyDataSetChanged();

        if (wishlist.size() == 0) {
            LayoutUtils.getInstance().setText(layoutLoading, "Sentuh tombol plus (+) untuk membuat baru");
            LayoutUtils.getInstance().setVisibility(layoutLoading, true);
            LayoutUtils.getInstance().setVisibility(recyclerView, false);
        } else {
            LayoutUtils.getInstance().setVisibility(layoutLoading, false);
            LayoutUtils.getInstance().setVisibility(recyclerView, true);
        }
    }

    /**
     * Copies the items into the shared list so the adapter sees them without being rebuilt. It
     * then shows the hint text when the list is empty, or the list otherwise, and reveals the add
     * button in either case.
     */
    public void replaceWishlist(List<WishlistItem> wishlist) {
        this.wishlist.clear();
        this.wishlist.addAll(wishlist);

        if (adapter != null)
            adapter.notifyDataSetChanged();

        if (this.wishlist.size() == 0) {
            LayoutUtils.getInstance().setText(layoutLoading, "Sentuh tombol plus (+) untuk membuat baru");
            LayoutUtils.getInstance().setVisibility(layoutLoading, true);
            LayoutUtils.getInstance().setVisibility(recyclerView, false);
        } else {
            LayoutUtils.getInstance().setVisibility(layoutLoading, false);
            LayoutUtils.getInstance().setVisibility(recyclerView, true);
        }
        LayoutUtils.getInstance().setVisibility(buttonAdd, true);
    }

    public WishlistBottomSheet setHelper(WishlistHelper helper) {
        this.helper = helper;
        return this;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        final WishlistBottomSheet thisBottomSheet = this;
        this.thisWishlistBottomSheet = thisBottomSheet;

        View contentView = View.inflate(getContext(), R.layout.wishlist_bottomsheet, null);
        setContentView(dialog, contentView);
        layoutMain = contentView.findViewById(R.id.layout_main);
        layoutLoading = contentView.findViewById(R.id.layout_loading);
        buttonAdd = contentView.findViewById(R.id.button_add);
        buttonCancel = contentView.findViewById(R.id.button_cancel);
        recyclerView = contentView.findViewById(R.id.recyclerview);

        // The adapter receives the same list object as the sheet, which is why later in-place
        // changes show up in it.
        adapter = new WishlistRecyclerViewAdapter(wishlist);
        // The activity serves as context, and items run horizontally in normal order.
        recyclerView.setLayoutManager(new LinearLayoutManager(helper.activity, RecyclerView.HORIZONTAL, false));
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(adapter);

        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the add sheet only while the activity is alive and has a fragment manager.
                if (helper.activity != null && !helper.activity.isFinishing() && helper.activity.getSupportFragmentManager() != null) {
                    new WishlistAddBottomSheet()
                            .setActivity(helper.activity)
                            .setBottomSheet(thisBottomSheet)
                            .show(helper.activity.getSupportFragmentManager());
                }
            }
        });
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // With a logged-in account, the list is fetched from the server and arrives later through
        // WishlistHelper.doOnApiCallSuccess, which calls replaceWishlist.
        if (helper.activity.getDbHelper().getLoggedinAccount() != null) {
            helper.activity.initApiCall(WishlistHelper.INDICATOR_CALL_GET_WISHLIST);
        } else {
            // Without an account, no fetch is made, and replaceWishlist sets the hint, list and
            // add-button visibility locally.
            replaceWishlist(wishlist);
        }

        setExpandedOnShow();
    }

    /**
     * This is an inner class so that it can use the sheet's helper and dismiss.
     */
    public class WishlistRecyclerViewAdapter extends RecyclerView.Adapter<WishlistRecyclerViewAdapter.ViewHolder> {

        public List<WishlistItem> wishlist;

        public WishlistRecyclerViewAdapter(List<WishlistItem> wishlist) {
            this.wishlist = wishlist;
        }

        @Override
        public WishlistRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.wishlist_bottomsheet_recycler, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final WishlistRecyclerViewAdapter.ViewHolder holder, int position) {
            // A position outside the list binds nothing.
            if (position >= 0 && position < wishlist.size()) {
                final WishlistItem item = wishlist.get(position);

                holder.textViewName.setText(item.label);

                // Only the first URL is loaded. A null or empty URL list, or an empty first URL,
                // clears the image so a recycled row does not keep another entry's picture.
                if (item.imageUrls != null && item.imageUrls.size() > 0) {
                    String imageUrl = item.imageUrls.get(0);
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        // DiskCacheStrategy.ALL keeps both the original download and the resized
                        // result on disk.
                        Glide.with(helper.activity).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
                    } else {
                        holder.imageView.setImageDrawable(null);
                    }
                } else {
                    holder.imageView.setImageDrawable(null);
                }

                holder.layoutMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured at bind time,
                        // because inserting at index 0 shifts rows after they were bound.
                        WishlistItem wishlistItem = wishlist.get(holder.getAdapterPosition());
                        // Only entries with a non-empty label are sent for saving.
                        if (wishlistItem != null && wishlistItem.label != null && !wishlistItem.label.isEmpty()) {
                            helper.addToWishlist(wishlistItem.label);
                            dismiss();
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return wishlist.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public View layoutMain;
            public TextView textViewName;
            public ImageView imageView;

            public ViewHolder(View view) {
                super(view);
                layoutMain = view.findViewById(R.id.layout_main);
                textViewName = (TextView) view.findViewById(R.id.textview_name);
                imageView = (ImageView) view.findViewById(R.id.imageview_product);
            }
        }
    }
}
