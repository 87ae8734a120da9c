/*
 * Defines the data for one health-info entry and a RecyclerView adapter that renders a list of
 * them as title-and-image cards. Gson fills Item and maps the JSON key image_url onto imageUrl.
 * The adapter binds the title and image of each entry and opens its url when its button is tapped.
 */
package com.alnolin.android.home.infosehat;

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
        public String title = null;
        public String url = null;

        @SerializedName("image_url")
        public String imageUrl = null;
    }

    public static class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public TextView textViewTitle = null;
            public ImageView imageView = null;
            public View button = null;

            public ViewHolder(View v) {
                super(v);

                textViewTitle = (TextView) v.findViewById(R.id.textViewTitle);
                imageView = (ImageView) v.findViewById(R.id.imageView);
                button = v.findViewById(R.id.button);
            }
        }

        public BaseActivity context;
        /**
         * Read on every count and bind, so callers change this list and then notify the adapter.
         */
        public List<Item> items;
        /**
         * Chooses the row layout in onCreateViewHolder; set it before rows are created, because
         * existing holders keep their layout.
         */
        public String tag = "";

        public Adapter(BaseActivity c, List<Item> items) {
            context = c;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setTag(String tag){
            this.tag = tag;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // A position outside the current list is skipped without binding.
            if (position < 0 || position >= items.size()) {
                return;
            }

            final Item item = items.get(position);
            LayoutUtils.getInstance().setText(holder.textViewTitle, item.title);
            // With DiskCacheStrategy.ALL, Glide keeps the image on disk, so scrolling back reuses
            // it instead of downloading it again.
            Glide.with(context).load(item.imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);

            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap can arrive after the activity has started finishing; the redirect is
                    // skipped then.
                    if (context == null || context.isFinishing()) {
                        return;
                    }
                    RedirectHelper r = new RedirectHelper(context);
                    r.setUri(item.url).redirectHandled();
                }
            });
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layoutId = R.layout.infosehat_recycler;
            // Compared lower-cased, so "home", "Home" or "HOME" all pick the home-screen layout;
            // any other tag keeps the default one.
            if (tag.toLowerCase().equals("home")) {
                layoutId = R.layout.home_infosehat_recycler;
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

            ViewHolder holder = new ViewHolder(view);

            return holder;
        }
    }
}
