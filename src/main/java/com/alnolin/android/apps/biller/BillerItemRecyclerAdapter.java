/*
 * Shows the activity's billerItemList as a grid of product cards and tracks a single tapped card.
 * Each bind fills a card, resets its border and hands the card view to its item. A tap moves the
 * selection from the previous item to the new one and reports the price and item to
 * BillerItemActivity.
 */
package com.alnolin.android.apps.biller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.tools.AppUtils;

import java.util.List;

public class BillerItemRecyclerAdapter extends RecyclerView.Adapter<BillerItemRecyclerAdapter.MenuViewHolder> {
    private BillerItemActivity activity;
    private List<BillerItem> billerList;
    /**
     * Last tapped item in this adapter; it is deselected when another item is tapped.
     */
    private BillerItem selectedBillerItem;

    static class MenuViewHolder extends RecyclerView.ViewHolder {
        View container;
        View itemView;
        TextView noteText;
        TextView priceText;
        TextView titleText;

        MenuViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.container = view.findViewById(R.id.biller_item_container);
            this.noteText = (TextView) view.findViewById(R.id.biller_item_note);
            this.priceText = (TextView) view.findViewById(R.id.biller_item_price);
            this.titleText = (TextView) view.findViewById(R.id.biller_item_title);
        }
    }

    /**
     * billerList is the activity's own list, read live by getItemCount and onBindViewHolder.
     */
    BillerItemRecyclerAdapter(BillerItemActivity activity, List<BillerItem> billerList) {
        this.activity = activity;
        this.billerList = billerList;
    }

    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.biller_item_recycler, parent, false);
        return new MenuViewHolder(itemView);
    }

    public void onBindViewHolder(MenuViewHolder holder, int position) {
        final BillerItem biller = this.billerList.get(position);
        holder.noteText.setText(biller.getProductNote());
        holder.priceText.setText(AppUtils.getInstance().currencyFormat(biller.getPrice()));
        holder.titleText.setText(biller.getProductName());
        // Recycled holders may have shown another item, so the border is reset before the item
        // receives the view.
        holder.container.setBackgroundResource(R.drawable.beranda_list_item_border);
        biller.setLayout(holder.container);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only one item stays selected: the previous one is cleared first.
                if (BillerItemRecyclerAdapter.this.selectedBillerItem != null) {
                    BillerItemRecyclerAdapter.this.selectedBillerItem.setSelected(false);
                }
                BillerItemRecyclerAdapter.this.selectedBillerItem = biller;
                biller.setSelected(true);
                // The activity receives the total and the selection, and its button uses that
                // selection to open payment.
                BillerItemRecyclerAdapter.this.activity.setTotalText(AppUtils.getInstance().currencyFormat(biller.getPrice()));
                BillerItemRecyclerAdapter.this.activity.setSelectedBillerItem(biller);
            }
        });
    }

    public int getItemCount() {
        return this.billerList.size();
    }
}
