/*
 * Shows an array of strings as body-only rows in bantuan_list_recycler, with the title line hidden
 * when each holder is built. Each string has characters outside the printable set removed and is
 * then converted from HTML to plain text before it is set. The last row hides its separator.
 */
package com.alnolin.android.bantuan.object;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;

public class BantuanRecyclerStringAdapter extends RecyclerView.Adapter<BantuanRecyclerStringAdapter.BantuanViewHolder> {

    public AppCompatActivity activity;
    public String[] bantuans;

    public BantuanRecyclerStringAdapter(AppCompatActivity activity, String[] bantuans) {
        this.activity = activity;
        this.bantuans = bantuans;
    }

    @Override
    public int getItemCount() {
        return bantuans.length;
    }

    @Override
    public void onBindViewHolder(BantuanViewHolder holder, int position) {
        String bantuan = bantuans[position];
        // Without UNICODE_CHARACTER_CLASS, \p{Print} is the ASCII printable set, so control
        // characters and any non-ASCII letters are dropped: "a\nb" becomes "ab".
        bantuan = bantuan.replaceAll("\\P{Print}", "");
        // toString drops the spans, so markup like <b>x</b> shows as a plain x.
        String textString = Html.fromHtml(bantuan).toString();

        holder.subText.setText(textString);

        if (position == (bantuans.length - 1)) {
            holder.separator.setVisibility(View.GONE);
        }
    }

    @Override
    public BantuanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bantuan_list_recycler, parent, false);
        return new BantuanViewHolder(itemView);
    }

    public static class BantuanViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public TextView mainText;
        public TextView subText;
        public View separator;

        public BantuanViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            mainText = itemView.findViewById(R.id.bantuan_list_recycler_text_main);
            subText = itemView.findViewById(R.id.bantuan_list_recycler_text_sub);
            separator = itemView.findViewById(R.id.bantuan_list_recycler_separator);

            // Binding never touches mainText, so it stays hidden for every row.
            mainText.setVisibility(View.GONE);
        }

    }

}
