/*
 * Shows a list of tags as clickable rows, and a click on a row opens the product list screen
 * searching for that tag. The RecyclerView inflates each row through onCreateViewHolder, fills its
 * text in onBindViewHolder and sizes the list from getItemCount. The adapter reads the list it was
 * given directly, so changes to that list show only after the adapter is notified.
 */
package com.alnolin.android.tools;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.apps.product.list.ProductListActivity;
import com.alnolin.android.base.BaseActivity;

import java.util.List;

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {

    private BaseActivity activity;

    private List<Tag> tagList;

    public TagAdapter(BaseActivity activity, List<Tag> tagList){
        this.activity = activity;
        this.tagList = tagList;
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tools_tag_recycler, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int clickPosition) {
        Tag tag = tagList.get(clickPosition);
        // The label is trimmed for display, while the search query below sends the untrimmed tag
        // text.
        holder.tag.setText(tag.getTag().trim());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tag tag = tagList.get(clickPosition);
                Intent i = new Intent(activity, ProductListActivity.class);
                // The receiving screen reads these extras as a standard search for the given
                // query.
                i.putExtra("INDICATOR_EXTRA_TYPE", "TYPE_STANDARD");
                i.putExtra("INDICATOR_EXTRA_SEARCH_QUERY", tag.getTag());
                activity.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tagList.size();
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView tag;
        public View itemView;
        public TagViewHolder(View v) {
            super(v);
            itemView = v;
            tag = (TextView) v.findViewById(R.id.tools_tag_recycler_text);
        }
    }

}
