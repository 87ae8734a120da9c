/*
 * Shows search-history entries, each a String array, for a ProductSearchActivity. Element 0 is
 * compared with "historyFirst" to decide whether a section title appears above the row; element 1
 * is the query text that is shown and reused. Tapping a row opens ProductListActivity with that
 * query as a standard search. The delete icon asks the activity either to delete that one entry or
 * to clear the whole history.
 */
package com.alnolin.android.apps.product.search;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.apps.product.list.ProductListActivity;

import java.util.List;

public class ProductSearchRecyclerAdapterString
        extends RecyclerView.Adapter<ProductSearchRecyclerAdapterString.ProductViewHolder> {
    public ProductSearchActivity activity;
    /**
     * Binding reads index 0 and index 1 of every entry, so each array needs at least two elements
     * to be shown.
     */
    public List<String[]> products;

    public ProductSearchRecyclerAdapterString(ProductSearchActivity activity, List<String[]> products) {
        this.activity = activity;
        this.products = products;
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView mainText;
        public TextView title, btnDeleteAll;
        public ImageView btnDelete;
        public RelativeLayout relativeLayout;

        public ProductViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.product_search_recycler_string_item);
            title = (TextView) itemView.findViewById(R.id.product_search_recycler_string_title);
            mainText = (TextView) itemView.findViewById(R.id.product_search_recycler_string_maintext);
            btnDelete = (ImageView) itemView.findViewById(R.id.product_search_recycler_delete_button);
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        // The else branch must hide the title, because holders are recycled; a holder that once
        // showed the title would otherwise keep it on any later row.
        if (products.get(position)[0].equals("historyFirst")) {
            holder.title.setText(activity.getResources().getString(R.string.search_product_history));
            holder.title.setVisibility(View.VISIBLE);
        } else {
            holder.title.setVisibility(View.GONE);
        }

        holder.mainText.setText(products.get(position)[1]);
        // Listeners capture the position from bind time. The size check skips a click when the
        // list has since shrunk. For example, with three entries, deleting index 2 leaves size 2,
        // so a tap on a stale row bound at 2 returns.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (products.size() <= position) {
                    return;
                }

                if (products.get(position).length > 1) {
                    Intent i = new Intent(activity, ProductListActivity.class);
                    i.putExtra("INDICATOR_EXTRA_TYPE", "TYPE_STANDARD");
                    i.putExtra("INDICATOR_EXTRA_SEARCH_QUERY", products.get(position)[1]);
                    i.putExtra("INDICATOR_EXTRA_VALUE_CHOOSED", "0");
                    // The search is started for a result with request code 0, so the outcome
                    // returns to the search activity.
                    activity.startActivityForResult(i, 0);
                }
            }
        });

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entries without a query (or a stale position) clear the whole history
                if (products.size() > position && products.get(position).length > 1) {
                    activity.delete(products.get(position)[1], position);
                } else {
                    activity.deleteAll();
                }
            }
        });
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_search_recycler_string,
                viewGroup, false);
        return new ProductViewHolder(v);
    }
}
