package com.alnolin.android.apps.home.notifikasi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.base.BaseListRecyclerObject;

import java.util.List;

/**
 * Shows one row per entry of objects; dates is read at the same position, so it must hold at least
 * as many entries as objects.
 */
public class ContentNotifikasiRecyclerAdapter extends RecyclerView.Adapter<ContentNotifikasiRecyclerAdapter.ContentNotifikasiViewHolder> {

    List<BaseListRecyclerObject> objects;
    List<String> dates;
    BaseActivity act;

    public ContentNotifikasiRecyclerAdapter(BaseActivity act, List<BaseListRecyclerObject> objects, List<String> dates) {
        this.act = act;
        this.objects = objects;
        this.dates = dates;
    }

    @NonNull
    @Override
    public ContentNotifikasiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.notifikasi_content, parent, false);
        return new ContentNotifikasiViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ContentNotifikasiViewHolder holder, int position) {
        holder.textView.setText(objects.get(position).getText());
        holder.textViewTime.setText(dates.get(position));
    }

    @Override
    public int getItemCount() {
        // Row count comes from objects alone; a shorter dates list makes dates.get throw while
        // binding.
        return objects.size();
    }

    public static class ContentNotifikasiViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public TextView textView;
        public TextView textViewTime;

        public ContentNotifikasiViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.textView = itemView.findViewById(R.id.notifikasi_content_recycler_text);
            this.textViewTime = itemView.findViewById(R.id.notifikasi_content_recycler_text_time);
        }
    }

}
