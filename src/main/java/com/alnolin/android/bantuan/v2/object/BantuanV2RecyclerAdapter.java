/*
 * Binds help categories to list rows, each showing the category label. A tap on a row starts
 * BantuanV2ItemActivity. It passes the category id under "id_bantuan", and category, title and
 * subtitle only when the check in the click handler lets them through. The list is used by
 * reference from the caller.
 */
package com.alnolin.android.bantuan.v2.object;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.bantuan.v2.BantuanV2ItemActivity;
import com.alnolin.android.base.BaseActivity;

import java.util.List;

public class BantuanV2RecyclerAdapter extends RecyclerView.Adapter<BantuanV2RecyclerAdapter.BantuanV2ViewHolder> {

    public BaseActivity activity;
    public View recyclerView;

    public OnItemClicked onClick;
    public List<BantuanV2> objects;
    public BantuanV2ViewHolder holderAdapter;
    public BantuanV2ViewHolder holderAdapterPoint;

    public BantuanV2RecyclerAdapter(BaseActivity activity, List<BantuanV2> objects, View recyclerView) {
        this.activity = (BaseActivity)activity;
        this.objects = objects;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    public void setOnClick(OnItemClicked onItemClicked){
        this.onClick = onItemClicked;
    }

    /**
     * Finds the label and icon views of a category row once, when the holder is created.
     */
    public static class BantuanV2ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageViewDot;
        public ImageView imageViewRightArrow;

        public TextView textViewCategory;

        public View itemView;
        public BantuanV2ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            imageViewDot = (ImageView)itemView.findViewById(R.id.bantuan_v2_imageview_dot);
            imageViewRightArrow =  (ImageView)itemView.findViewById(R.id.bantuan_v2_imageview_arrow_right);
            textViewCategory = (TextView)itemView.findViewById(R.id.bantuan_v2_list_category);
        }
    }

    @Override
    public void onBindViewHolder(BantuanV2ViewHolder holder, final int position) {

        // Positions outside the list are skipped and the holder is left unchanged.
        if(position>=0 && position<objects.size()){
            holder.textViewCategory.setText(objects.get(position).getCategory());

            // Opens the detail page of the tapped category
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Turning the int into a string and parsing it back gives the same id.
                    int bantuan_id = Integer.parseInt(objects.get(position).getId()+"");
                    String category = objects.get(position).getCategory();
                    String title = objects.get(position).getTitle();
                    String subtitle = objects.get(position).getSubtitle();
                    // String.valueOf of an int is never null or empty, so this check always
                    // passes.
                    if(String.valueOf(bantuan_id)!=null && !String.valueOf(bantuan_id).equals("")){
                        Intent intent = new Intent(view.getContext(), BantuanV2ItemActivity.class);

                        intent.putExtra("id_bantuan", bantuan_id);
                        // For a null String, String.valueOf returns "null", so a null value passes
                        // the check and is stored as a null extra. BantuanV2ItemActivity's null
                        // check then keeps its empty default.
                        if(String.valueOf(category)!=null && !String.valueOf(category).equals("")){
                            intent.putExtra("category", category);
                        }

                        if(String.valueOf(title)!=null && !String.valueOf(title).equals("")){
                            intent.putExtra("title", title);
                        }

                        if(String.valueOf(subtitle)!=null && !String.valueOf(subtitle).equals("")){
                            intent.putExtra("subtitle", subtitle);
                        }

                        // Starts the activity from the tapped view's context.
                        view.getContext().startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public BantuanV2ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bantuan_v2_list_recycler, parent, false);
        return new BantuanV2ViewHolder(itemView);
    }

    /**
     * Callback shape for category row clicks. BantuanV2ItemActivity implements it.
     */
    public interface OnItemClicked {
        void onItemClick(int position, BantuanV2ViewHolder holder, View view);
    }
}
