/*
 * Shows product detail entries as rows of a RecyclerView, each row a title above an HTML-formatted
 * body. The adapter keeps the list of string arrays it was given, binds element 0 as plain text
 * and element 1 through Html.fromHtml, and highlights rows whose title contains "mengapa pilih". A
 * separate static helper flattens HTML into plain text.
 */
package com.alnolin.android.apps.product.detail;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.tools.DebugUtils;

import java.util.List;

public class ProductDetailRecyclerAdapter extends RecyclerView.Adapter<ProductDetailRecyclerAdapter.ProductDetailViewHolder> {

    /**
     * Each array needs at least two elements, the title and the HTML body; a shorter array fails
     * in onBindViewHolder. The list is kept by reference, not copied.
     */
    List<String[]> items;
    AppCompatActivity activity;

    public ProductDetailRecyclerAdapter(AppCompatActivity activity, List<String[]> list) {
        this.activity = activity;
        items = list;
    }

    @Override
    public ProductDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View productDetailView = inflater.inflate(R.layout.product_detail_recycler, parent, false);

        ProductDetailViewHolder productDetailViewHolder = new ProductDetailViewHolder(productDetailView);
        return productDetailViewHolder;
    }

    @Override
    public void onBindViewHolder(ProductDetailViewHolder holder, int position) {
        String key = items.get(position)[0];
        String value = items.get(position)[1];
        holder.mainText.setText(key);
        holder.subText.setText(Html.fromHtml(value));

        /* set usp background */
        String cleanValue = value.replaceAll("\\<.*?>","").replace("&nbsp;","");
        // cleanValue, the value with tags and &nbsp; removed, is only logged.
        DebugUtils.getInstance().v(cleanValue);

        // The title is lowercased first, so "Mengapa Pilih Kami" matches.
        boolean isUsp = key.toLowerCase().contains("mengapa pilih");
        Context context = holder.itemView.getContext();

        // Both branches set the background and the horizontal padding, because recycled rows keep
        // the previous row's styling. The 16dp value is scaled by display density, for example to
        // 32px at density 2.0, while vertical padding is left unchanged.
        if (isUsp) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorUspBackground));
            int padding16dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
            holder.itemView.setPadding(padding16dp, holder.itemView.getPaddingTop(), padding16dp, holder.itemView.getPaddingBottom());
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            holder.itemView.setPadding(0, holder.itemView.getPaddingTop(), 0, holder.itemView.getPaddingBottom());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the two text views once per inflated row so that binding does not search for them
     * again.
     */
    public static class ProductDetailViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public TextView mainText, subText;

        public ProductDetailViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.mainText = (TextView)itemView.findViewById(R.id.product_detail_recycler_text_main);
            this.subText = (TextView)itemView.findViewById(R.id.product_detail_recycler_text_sub);
        }
    }

    /**
     * Applies the replacements in order. Tags are stripped first; line breaks later become br
     * tags, which the bracket removal then turns into spaces, so "a\nb" becomes "a b". Double
     * quotes become &quot;, &nbsp; becomes a space and &amp; is dropped.
     */
    public static String removeHTML(String html) {
        html = html.replaceAll("\\<.*?\\>", "");
        html = html.replaceAll("\n\r", "");
        html = html.replaceAll("\r\n", "");
        html = html.replaceAll("\n\n", "<br>");
        html = html.replaceAll("\r", "<br/>");
        html = html.replaceAll("<([bip])>.*?</\1>", "");
        html = html.replaceAll("\n", "<br>");
        html = html.replaceAll("\"", "&quot;");
        html = html.replaceAll("<(.*?)\\>", " ");//Removes all items in brackets
        html = html.replaceAll("&nbsp;", " ");
        html = html.replaceAll("&amp;", "");
        return html;
    }
}
