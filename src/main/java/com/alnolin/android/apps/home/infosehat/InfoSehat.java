/*
 * Holds the model and list adapter for health-info entries. Item is filled by Gson, with the
 * image_url key mapped onto imageUrl. Adapter binds each Item to a row: the title as text, the
 * image loaded through Glide with all disk caching enabled, and a tap on the row's button opening
 * the item's url through RedirectHelper.
 */
package com.alnolin.android.apps.home.infosehat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.annotations.SerializedName;
import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.RedirectHelper;

import java.util.List;

public class InfoSehat {

    public static class Item {
        public String title;
        public String url;

        @SerializedName("image_url")
        public String imageUrl;
    }

    public static class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        private BaseActivity context;
        private List<Item> items;
        /**
         * Empty by default, which selects the standard row layout; setTag has to run before rows
         * are created, because the tag is read only in onCreateViewHolder.
         */
        private String tag = "";

        public Adapter(BaseActivity context, List<Item> items) {
            this.context = context;
            this.items = items;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            int layout = R.layout.infosehat_recycler;
            // Compared in lower case, so a tag of "Home" or "HOME" also picks the home layout.
            if(tag.toLowerCase().equals("home")) layout = R.layout.home_infosehat_recycler;
            return new  ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(layout, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Positions outside the list are skipped and leave the holder as it is.
            if (position < 0 || position >= items.size()) return;

            final Item item = items.get(position);

            LayoutUtils.getInstance().setText(holder.textViewTitle, item.title);
            Glide.with(context)
                    .load(item.imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);

            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored once the activity is finishing.
                    if(context == null || context.isFinishing()) return;
                    new RedirectHelper(context).setUri(item.url).redirectHandled();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count is read straight from the list, so whoever changes it has to notify the
            // adapter.
            return items.size();
        }

        /**
         * Both row layouts are read through this one holder by the same three ids.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {

            TextView textViewTitle;
            ImageView imageView;
            View button;

            public ViewHolder(View itemView) {
                super(itemView);
                textViewTitle = itemView.findViewById(R.id.textViewTitle);
                imageView = itemView.findViewById(R.id.imageView);
                button = itemView.findViewById(R.id.button);
            }
        }
    }
}
