/*
 * Shows a list of ProductStruk items in a RecyclerView, with one inflated row for each item. The
 * list comes from the second constructor or from setProductList. onCreateViewHolder inflates a
 * row, and ProductViewHolder looks up its four text views once. onBindViewHolder then fills those
 * views from the item at the given position. The adapter keeps the caller's list reference, so the
 * caller and the adapter share it.
 */
package com.alnolin.android.apps.struk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductRecycler extends RecyclerView.Adapter<ProductRecycler.ProductViewHolder>
{
    private BaseActivity activity;
    /**
     * Starts empty, so getItemCount returns 0 and nothing is bound until a list is supplied.
     */
    private List<ProductStruk> products = new ArrayList<>();

    public ProductRecycler(BaseActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Stores the given list reference without copying it, so later changes to that list show up at
     * the next bind.
     */
    public ProductRecycler(BaseActivity activity, List<ProductStruk> products)
    {
        this.activity = activity;
        this.products = products;
    }

    /**
     * Only swaps the reference and does not notify observers, so the caller must call
     * notifyDataSetChanged. Returns this so the call can be chained.
     */
    public ProductRecycler setProductList(List<ProductStruk> products)
    {
        this.products = products;
        return this;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches rows itself. Passing parent still
        // lets the row's layout params from XML take effect.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_struk_list_product, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder viewHolder, int position)
    {
        // position always lies in 0..getItemCount()-1, which is the current list's size.
        final ProductStruk product = products.get(position);
        DebugUtils.getInstance().v("product size" + product.getNamaBarang());
        viewHolder.textName.setText(product.getNamaBarang());
        viewHolder.textPrice.setText(AppUtils.getInstance().currencyFormat(product.getHargaProduk()));
        // The quantity is an int, so a stored 3 is shown as "3".
        viewHolder.textQty.setText(String.valueOf(Math.round(product.getJumlahBarang())));
        viewHolder.textSatuan.setText(product.getSatuanProduk());
    }

    @Override
    public int getItemCount()
    {
        return products.size();
    }

    /**
     * Holds the row's views so that binding does not repeat findViewById on every scroll.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Hides the inherited ViewHolder.itemView, but both fields refer to the same row view set
         * in the constructor.
         */
        public View itemView;
        public TextView textQty;
        public TextView textSatuan;
        public TextView textName;
        public TextView textPrice;

        public ProductViewHolder(View view)
        {
            super(view);
            itemView = view;
            textQty = view.findViewById(R.id.text_qty);
            textSatuan = view.findViewById(R.id.text_satuan_produk);
            textName = view.findViewById(R.id.text_product_name);
            textPrice = view.findViewById(R.id.text_product_price);
        }
    }
}
