/*
 * Displays a receipt's product lines in a RecyclerView. onCreateViewHolder inflates one row layout
 * and caches its four text views in ProductViewHolder, and onBindViewHolder fills them from the
 * ProductStruk at that position. The adapter reads the list it was given directly, so a list
 * passed to the constructor or to setProductList is shared with the caller.
 */
package com.alnolin.android.struk;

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

public class ProductRecycler extends RecyclerView.Adapter<ProductRecycler.ProductViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before a list is supplied; replacing it with null
     * would make getItemCount throw on size().
     */
    public List<ProductStruk> products = new ArrayList<>();

    public BaseActivity activity;

    public ProductRecycler(BaseActivity activity){
        this.activity = activity;
    }

    /**
     * Keeps the caller's list instance, so later changes to that list show up once the adapter is
     * notified.
     */
    public ProductRecycler(BaseActivity activity, List<ProductStruk> productStruks){
        this.activity = activity;
        this.products = productStruks;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Swaps the backing list and returns this for chaining. It does not notify the RecyclerView,
     * so the caller must call notifyDataSetChanged for the rows to refresh.
     */
    public ProductRecycler setProductList(List<ProductStruk> productStruks) {
        this.products = productStruks;
        return this;
    }

    @Override
    public void onBindViewHolder(final ProductRecycler.ProductViewHolder holder, int position) {
        ProductStruk produk = this.products.get(position);

        // Logs the product name of each row as it is bound.
        DebugUtils.getInstance().v("product size" + produk.getNamaBarang() );

        holder.textName.setText(produk.getNamaBarang());
        // The price goes through the shared currency formatter, while the quantity is shown as a
        // plain rounded integer, e.g. 3 shows as "3".
        holder.textPrice.setText(AppUtils.getInstance().currencyFormat(produk.getHargaProduk()));
        holder.textQty.setText(String.valueOf(Math.round(produk.getJumlahBarang())));
        holder.textSatuan.setText(produk.getSatuanProduk());

    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_struk_list_product, parent, false);
        return new ProductViewHolder(view);
    }

    /**
     * Looks up the four text views once per inflated row, so binding only sets their text.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        public TextView textQty;
        public TextView textSatuan;
        public TextView textName;
        public TextView textPrice;
        public View itemView;

        public ProductViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.textQty = (TextView) view.findViewById(R.id.text_qty);
            this.textSatuan = (TextView) view.findViewById(R.id.text_satuan_produk);
            this.textName = (TextView) view.findViewById(R.id.text_product_name);
            this.textPrice = (TextView) view.findViewById(R.id.text_product_price);
        }
    }
}
