/*
 * Binds each wishlist box to a row with its label and up to four product images loaded with Glide.
 * Tapping a row opens ProductListActivity for that box through the activity's
 * startActivityForResult, so a RESULT_OK return makes WishlistActivity reload. Tapping remove asks
 * for confirmation and then calls WishlistActivity.wishlistRemove. The adapter holds the
 * activity's own list object, so changes the activity makes to it appear after
 * notifyDataSetChanged.
 */
package com.alnolin.android.wishlist;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.product.list.ProductListActivity;
import com.alnolin.android.tools.MessageHelper;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class WishlistActivityRecyclerAdapter extends RecyclerView.Adapter<WishlistActivityRecyclerAdapter.ViewHolder> {

    public WishlistActivity activity;
    public List<WishlistItem> wishlist;

    public WishlistActivityRecyclerAdapter(WishlistActivity activity, final List<WishlistItem> wishlist) {
        this.activity = activity;
        this.wishlist = wishlist;
    }

    @Override
    public int getItemCount() {
        return wishlist.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position < 0 || position > wishlist.size()) {
            return;
        }

        final WishlistItem wishlistItem = wishlist.get(position);
        // A null entry returns before anything is set, so the recycled row keeps whatever it
        // showed before.
        if (wishlistItem == null) {
            return;
        }

        holder.textView.setText(wishlistItem.label);

        // All four slots are cleared first because recycled holders still show an earlier item's
        // images. With two URLs, slots 0 and 1 get images and slots 2 and 3 stay blank.
        for (int index = 0; index < 4; index++) {
            holder.imageViews.get(index).setImageDrawable(null);

            if (wishlistItem.imageUrls.size() > index) {
                final String imageUrl = wishlistItem.imageUrls.get(index);
                // A transparent drawable is used both while loading and on failure, so a failed
                // URL leaves the slot empty.
                Glide.with(activity).load(imageUrl).placeholder(R.drawable.transparent).error(R.drawable.transparent).into(holder.imageViews.get(index));
            }
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(activity, ProductListActivity.class);

                intent.putExtra("INDICATOR_EXTRA_TYPE", "TYPE_PRODUCT_WISHLIST");
                // The wishlist id and a search label built from the box name tell the product list
                // which box to show.
                intent.putExtra("INDICATOR_EXTRA_WISHLIST_ID", wishlistItem.id);
                intent.putExtra("INDICATOR_EXTRA_SEARCH_QUERY", "P3K: " + wishlistItem.label);
                activity.startActivityForResult(intent, WishlistActivity.FROM_PRODUCT_LIST);
            }
        });

        holder.buttonRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MessageHelper messageHelper = new MessageHelper(activity);
                messageHelper
                        .setMessage("Yakin akan menghapus kotak P3K ini?")
                        .setOkButton("Ya", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Removal only starts from the "Ya" button; "Tidak" just closes
                                // the dialog.
                                activity.wishlistRemove(wishlistItem.id);
                            }
                        })
                        .setCancelButton("Tidak")
                        .show();
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wishlist_activity_recycler, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The four image views are stored in layout order so the bind loop can address them as indexes
     * 0 to 3.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public View container;
        public View buttonRemove;
        public TextView textView;
        public List<ImageView> imageViews = new ArrayList<>();

        public ViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);
            buttonRemove = itemView.findViewById(R.id.buttonRemove);
            textView = itemView.findViewById(R.id.textview);

            imageViews.add(((ImageView) itemView.findViewById(R.id.imageview_product_1)));
            imageViews.add(((ImageView) itemView.findViewById(R.id.imageview_product_2)));
            imageViews.add(((ImageView) itemView.findViewById(R.id.imageview_product_3)));
            imageViews.add(((ImageView) itemView.findViewById(R.id.imageview_product_4)));
        }
    }
}
