/*
 * Shows a list of label and value rows, where each item is a String array whose first element is
 * shown as plain text and whose second is parsed as HTML. Each row's holder caches its two
 * TextViews once, and rows are bound by position straight from the list.
 */
package com.alnolin.android.product.detail;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;

import java.util.List;

public class ProductDetailRecyclerAdapter extends RecyclerView.Adapter<ProductDetailRecyclerAdapter.ProductDetailViewHolder>
{
    public AppCompatActivity activity;

    /**
     * Each array needs at least two elements; a shorter one throws when its row is bound.
     */
    public List<String[]> items;

    public static class ProductDetailViewHolder extends RecyclerView.ViewHolder
    {
        public View itemView;

        public TextView mainText;
        public TextView subText;

        public ProductDetailViewHolder(View v)
        {
            super(v);

            itemView = v;

            mainText = (TextView) itemView.findViewById(R.id.product_detail_recycler_text_main);
            subText = (TextView) itemView.findViewById(R.id.product_detail_recycler_text_sub);
        }
    }

    public ProductDetailRecyclerAdapter(AppCompatActivity activity, List<String[]> items)
    {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public ProductDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_detail_recycler, parent, false);

        ProductDetailViewHolder holder = new ProductDetailViewHolder(v);

        return holder;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ProductDetailViewHolder holder, int position)
    {
        holder.mainText.setText(items.get(position)[0]);
        // Html.fromHtml renders markup in the value, so tags such as bold show as styling, while
        // the label is shown literally.
        holder.subText.setText(Html.fromHtml(items.get(position)[1]));
    }
}
