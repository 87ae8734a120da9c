/*
 * Binds each wishlist box to a card showing its label and up to four product thumbnails loaded
 * with Glide. Tapping a card opens the product list for that box as a result request, so
 * WishlistActivity reloads when the product list returns OK. The remove button asks for
 * confirmation and then calls back into the activity, which owns the list this adapter reads.
 */
package com.alnolin.android.apps.wishlist;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alnolin.android.R;
import com.alnolin.android.apps.product.list.ProductListActivity;
import com.alnolin.android.tools.MessageHelper;

import java.util.ArrayList;
import java.util.List;

class WishlistActivityRecyclerAdapter extends RecyclerView.Adapter<WishlistActivityRecyclerAdapter.ViewHolder> {


    /**
     * The adapter reads the activity's own list rather than a copy, so changes made there appear
     * after a notify call.
     */
    private final WishlistActivity activity;
    private final List<WishlistItem> wishlist;


    static class ViewHolder extends RecyclerView.ViewHolder {

        View container;
        View buttonRemove;
        TextView textView;
        /**
         * Four image slots in fixed order, filled from the item's first four image URLs.
         */
        List<ImageView> imageViews = new ArrayList<>();

        ViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);
            buttonRemove = itemView.findViewById(R.id.buttonRemove);

            textView = itemView.findViewById(R.id.textview);
            imageViews.add((ImageView) itemView.findViewById(R.id.imageview_product_1));
            imageViews.add((ImageView) itemView.findViewById(R.id.imageview_product_2));
            imageViews.add((ImageView) itemView.findViewById(R.id.imageview_product_3));
            imageViews.add((ImageView) itemView.findViewById(R.id.imageview_product_4));
        }
    }




    WishlistActivityRecyclerAdapter(WishlistActivity activity, List<WishlistItem> wishlist) {
        this.activity = activity;
        this.wishlist = wishlist;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wishlist_activity_recycler, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if(position < 0 || position > wishlist.size()) return;
        final WishlistItem wishlistItem = wishlist.get(position);
        if(wishlistItem == null) return;


        holder.textView.setText(wishlistItem.label);
        // Each of the four slots is cleared first and then filled only if the item has a URL at
        // that index. An item with 2 URLs fills slots 0 and 1 and leaves slots 2 and 3 blank.
        for(int i = 0; i < 4; i++) {
            // first, clear the image so a recycled view doesn't keep a stale one
            Glide.with(activity).clear(holder.imageViews.get(i));
            holder.imageViews.get(i).setImageDrawable(null);

            // second, is there available image url for this view?
            if(wishlistItem.imageUrlsV2.size() > i) {
                // yes there is!
                final String imageUrl = wishlistItem.imageUrlsV2.get(i);
                // The transparent placeholder and error drawables keep the slot blank while the
                // image loads and when the load fails.
                Glide.with(activity).load(imageUrl)
                        .placeholder(R.drawable.transparent)
                        .error(R.drawable.transparent)
                        .into(holder.imageViews.get(i));
            }
        }


        // The listener captures the item from this bind, and a later bind of the same holder
        // replaces it with a listener for the new item.
        holder.container.setOnClickListener(v -> {

            Intent intent = new Intent(activity, ProductListActivity.class);
            intent.putExtra("INDICATOR_EXTRA_TYPE", "TYPE_PRODUCT_WISHLIST");
            // These extras tell the product list to show this box's products, under a search text
            // built from the label.
            intent.putExtra("INDICATOR_EXTRA_WISHLIST_ID", wishlistItem.id);
            intent.putExtra("INDICATOR_EXTRA_SEARCH_QUERY", "P3K: " + wishlistItem.label);
            // Starts from the activity with FROM_PRODUCT_LIST so that its onActivityResult can
            // reload the list.
            activity.startActivityForResult(intent, WishlistActivity.FROM_PRODUCT_LIST);
        });

        holder.buttonRemove.setOnClickListener(view -> {
            // Removal starts only after the user confirms, and cancelling just closes the dialog.
            new MessageHelper(activity)
                    .setMessage("Yakin akan menghapus kotak P3K ini?")
                    .setOkButton("Ya", (dialog, id) -> {
                        // proceed to remove wishlist item with this id
                        activity.wishlistRemove(wishlistItem.id);
                    })
                    .setCancelButton("Tidak")
                    .show();
        });
    }


    @Override
    public int getItemCount() {
        return wishlist.size();
    }
}
