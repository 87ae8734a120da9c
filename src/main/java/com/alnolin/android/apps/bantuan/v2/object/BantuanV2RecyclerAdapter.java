/*
 * Shows one row per BantuanV2 entry with its category, and clicking a row opens
 * BantuanV2ItemActivity for that entry. The id always goes into the intent as id_bantuan, while
 * category, title and subtitle are added as extras only when they pass the emptiness checks in the
 * click listener.
 */
package com.alnolin.android.apps.bantuan.v2.object;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.apps.bantuan.v2.BantuanV2ItemActivity;
import com.alnolin.android.base.BaseActivity;

import java.util.List;

public class BantuanV2RecyclerAdapter extends RecyclerView.Adapter<BantuanV2RecyclerAdapter.BantuanV2ViewHolder>{

    private OnItemClicked onClick;

    BantuanV2ViewHolder holderAdapter;
    BantuanV2ViewHolder holderAdapterPoint;
    BaseActivity activity;
    List<BantuanV2> objects;
    View recyclerView;

    public BantuanV2RecyclerAdapter(BaseActivity activity, List<BantuanV2> objects, View recyclerView){
        this.activity = activity;
        this.objects = objects;
        this.recyclerView = recyclerView;
    }

    @Override
    public BantuanV2ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v =  LayoutInflater.from(parent.getContext()).inflate(R.layout.bantuan_v2_list_recycler,parent,false);
        BantuanV2ViewHolder bantuanViewHolder = new BantuanV2ViewHolder(v);
        return bantuanViewHolder;
    }

    @Override
    public void onBindViewHolder(final BantuanV2ViewHolder holderAdapter, final int position) {

        // Out-of-range positions are skipped, leaving the holder as it was last bound.
        if (position < 0 || position >= objects.size()) {
            return;
        }

        holderAdapter.textViewCategory.setText(objects.get(position).getCategory());

        // The entry's fields are read from the list at click time, using the position captured at
        // bind time.
        holderAdapter.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id_bantuan = objects.get(position).getId();
                String category = objects.get(position).getCategory();
                String title = objects.get(position).getTitle();
                String subtitle = objects.get(position).getSubtitle();

                // String.valueOf of an int is never null or empty, so this check always passes and
                // the activity is always started.
                if(String.valueOf(id_bantuan) != null && !String.valueOf(id_bantuan).equals("")){
                    Intent i = new Intent(view.getContext(), BantuanV2ItemActivity.class);

                    i.putExtra("id_bantuan",id_bantuan);

                    // These checks skip only empty strings. String.valueOf turns a null field into
                    // the text null, which passes, and the null value itself is then put as the
                    // extra.
                    if(String.valueOf(category) != null && !String.valueOf(category).equals("")){
                        i.putExtra("category",category);
                    }
                    if(String.valueOf(title) != null && !String.valueOf(title).equals("")){
                        i.putExtra("title",title);
                    }
                    if(String.valueOf(subtitle) != null && !String.valueOf(subtitle).equals("")){
                        i.putExtra("subtitle",subtitle);
                    }

                    // Started from the clicked view's context rather than from the stored
                    // activity.
                    view.getContext().startActivity(i);


                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    public void setOnClick(OnItemClicked onClick) {
        this.onClick = onClick;
    }

    /**
     * Looks up the row's views once per holder. The adapter sets only the category text; the dot
     * and arrow images stay as the layout defines them.
     */
    public static class BantuanV2ViewHolder extends RecyclerView.ViewHolder
    {
        public View itemView;
        public TextView textViewCategory;
        public ImageView imageViewDot;
        public ImageView imageViewRightArrow;

        public BantuanV2ViewHolder(View v)
        {
            super(v);
            itemView = v;
            imageViewDot = (ImageView)v.findViewById(R.id.bantuan_v2_imageview_dot);
            imageViewRightArrow = (ImageView)v.findViewById(R.id.bantuan_v2_imageview_arrow_right);
            textViewCategory = (TextView)v.findViewById(R.id.bantuan_v2_list_category);
        }
    }

    public static interface OnItemClicked
    {
        void onItemClick(int position, BantuanV2ViewHolder holder, View view);
    }

}
