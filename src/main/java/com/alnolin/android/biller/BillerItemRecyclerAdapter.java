/*
 * Grid adapter that shows each BillerItem's name, note and formatted price, and lets the user
 * select one by tapping. It keeps the activity's billerItemList reference rather than a copy, so
 * the activity calls notifyDataSetChanged after changing that list. Each tap reports the choice
 * back through setTotalText and setSelectedBillerItem.
 */
package com.alnolin.android.biller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.tools.AppUtils;

import java.util.List;

public class BillerItemRecyclerAdapter extends RecyclerView.Adapter<BillerItemRecyclerAdapter.MenuViewHolder>  {

    public BillerItemActivity activity;
    public List<BillerItem> billerList;
    /**
     * Remembers the last tapped item so that the next tap can unmark it.
     */
    public BillerItem selectedBillerItem;

    public BillerItemRecyclerAdapter(BillerItemActivity activity, List<BillerItem> billerList) {
        this.activity = activity;
        this.billerList = billerList;
    }



    @Override
    public int getItemCount() {
        return billerList.size();
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        final BillerItem biller = billerList.get(position);
        holder.noteText.setText(biller.getProductNote());
        holder.priceText.setText(AppUtils.getInstance().currencyFormat(biller.getPrice()));
        holder.titleText.setText(biller.getProductName());
        // Rows are recycled, so the default border is reset before the item gets its current
        // container.
        holder.container.setBackgroundResource(R.drawable.beranda_list_item_border);
        biller.setLayout(holder.container);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unmarks the previous item first so that only one item is shown as selected.
                if(selectedBillerItem != null) selectedBillerItem.setSelected(false);
                selectedBillerItem = biller;
                biller.setSelected(true);
                activity.setTotalText(AppUtils.getInstance().currencyFormat(biller.getPrice()));
                activity.setSelectedBillerItem(biller);
            }
        });
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.biller_item_recycler, parent, false);
        return new MenuViewHolder(itemView);
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public View container;
        public TextView noteText;
        public TextView priceText;
        public TextView titleText;

        public MenuViewHolder(View v) {
            super(v);
            itemView = v;
            container = v.findViewById(R.id.biller_item_container);
            noteText = v.findViewById(R.id.biller_item_note);
            priceText = v.findViewById(R.id.biller_item_price);
            titleText = v.findViewById(R.id.biller_item_title);
        }
    }
}
