package com.alnolin.android.apps.bantuan;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.base.BaseListRecyclerObject;

import java.util.List;

// recycler class to project the help menu entries as recyclerview for bantuan activity
public class BantuanRecyclerAdapter extends RecyclerView.Adapter<BantuanRecyclerAdapter.SimpleListViewHolder> {
    /**
     * Used as the context that starts each target screen.
     */
    BaseActivity activity;
    List<BaseListRecyclerObject> objects;

    // constructor
    public BantuanRecyclerAdapter(BaseActivity activity, List<BaseListRecyclerObject> objects) {
        this.activity = activity;
        this.objects = objects;
    }

    // inflate view
    @Override
    public SimpleListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // project tools_simple_list_recycler.xml to the corresponding viewholder
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tools_simple_list_recycler, parent, false);

        // return the entire view
        return new SimpleListViewHolder(v);
    }

    // bind view to viewholder
    @Override
    public void onBindViewHolder(final SimpleListViewHolder holder, int position) {
        holder.textView.setText(objects.get(position).getText());

        // open the screen matching the item tag
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // make sure TAG is not null
                if (objects.get(holder.getAdapterPosition()).getTag() != null) {
                    // Cases compare by string content against BantuanActivity's tags. An unknown
                    // tag does nothing.
                    switch (objects.get(holder.getAdapterPosition()).getTag()) {
                        case BantuanActivity.TAG_BANTUAN_KETENTUAN_TRANSAKSI:
                            activity.startActivity(new Intent(activity, KetentuanTransaksiActivity.class));
                            break;
                        case BantuanActivity.TAG_BANTUAN_KETENTUAN_PENGGUNAAN:
                            activity.startActivity(new Intent(activity, KetentuanPenggunaanActivity.class));
                            break;
                        case BantuanActivity.TAG_BANTUAN_KETENTUAN_LAYANAN:
                            activity.startActivity(new Intent(activity, KetentuanLayananActivity.class));
                            break;
                        case BantuanActivity.TAG_BANTUAN_FAQ:
                            activity.startActivity(new Intent(activity, BantuanFaqActivity.class));
                            break;
                        case BantuanActivity.TAG_BANTUAN_CARA_PEMBELIAN:
                            activity.startActivity(new Intent(activity, CaraPembelianActivity.class));
                            break;
                        default:
                            // do nothing
                            break;
                    }
                }
            }
        });
    }

    // return array size
    @Override
    public int getItemCount() {
        // Row count follows the list passed to the constructor. The adapter holds that same list,
        // not a copy.
        return objects.size();
    }

    // initialize widget elements using root views that have been inflated from root XML include layout
    public static class SimpleListViewHolder extends RecyclerView.ViewHolder {
        // each data item is a text view with a hidden image
        public View itemView;
        public ImageView imageView;
        public TextView textView;

        // constructor
        public SimpleListViewHolder(View v) {
            super(v);
            // This field shadows the inherited itemView and holds the same view.
            itemView = v;
            imageView = v.findViewById(R.id.simple_list_recycler_image);
            textView = v.findViewById(R.id.simple_list_recycler_text);
            // The icon is hidden once per holder and never shown again here, so every row is text
            // only.
            imageView.setVisibility(View.GONE);
        }
    }
}
