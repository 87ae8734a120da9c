/*
 * Shows notification rows, each pairing the text of one list object with the time string at the
 * same index in a second list. The row count follows the objects list, so the dates list must hold
 * at least as many entries. Rows have no click handling.
 */
package com.alnolin.android.home.notifikasi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.base.BaseListRecyclerObject;

import java.util.List;

public class ContentNotifikasiRecyclerAdapter extends RecyclerView.Adapter<ContentNotifikasiRecyclerAdapter.ContentNotifikasiViewHolder> {

    public List<BaseListRecyclerObject> objects;
    public BaseActivity activity;
    /**
     * Read in parallel with objects by position, e.g. row 2 shows objects[2]'s text and dates[2];
     * a shorter dates list makes binding throw IndexOutOfBoundsException.
     */
    public List<String> dates;

    public ContentNotifikasiRecyclerAdapter(BaseActivity activity, List<BaseListRecyclerObject> objects, List<String> dates) {
        this.activity = activity;
        this.objects = objects;
        this.dates = dates;
    }

    @Override
    public int getItemCount() {
        // Only the objects list sets the size, and dates is never checked against it.
        return objects.size();
    }

    @Override
    public void onBindViewHolder(final ContentNotifikasiViewHolder holder, int position) {
        holder.textView.setText(objects.get(position).getText());
        holder.textViewTime.setText(dates.get(position));
    }

    @Override
    public ContentNotifikasiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notifikasi_content, parent, false);

        ContentNotifikasiViewHolder viewHolder = new ContentNotifikasiViewHolder(view);
        return viewHolder;
    }

    /**
     * Looks up the message and time views once per inflated row so binding reuses them.
     */
    public static class ContentNotifikasiViewHolder extends RecyclerView.ViewHolder{
        public View itemView;
        public TextView textView, textViewTime;

        public ContentNotifikasiViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.textView = itemView.findViewById(R.id.notifikasi_content_recycler_text);
            this.textViewTime = itemView.findViewById(R.id.notifikasi_content_recycler_text_time);
        }
    }
}
