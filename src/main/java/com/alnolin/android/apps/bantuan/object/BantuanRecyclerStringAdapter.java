/*
 * Shows an array of strings as rows in the bantuan_list_recycler layout, using only the sub-text
 * view and the separator. Each string is stripped of characters outside the printable class,
 * parsed as HTML and set as plain text. The row count is the array length, and the array is kept
 * as given rather than copied.
 */
package com.alnolin.android.apps.bantuan.object;

import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;

public class BantuanRecyclerStringAdapter extends RecyclerView.Adapter<BantuanRecyclerStringAdapter.BantuanViewHolder> {
    AppCompatActivity activity;
    String[] bantuans;

    public BantuanRecyclerStringAdapter(AppCompatActivity activity, String[] bantuans) {
        this.activity = activity;
        this.bantuans = bantuans;
    }

    @Override
    public BantuanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bantuan_list_recycler, parent, false);
        return new BantuanViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BantuanViewHolder holder, int position) {
        String text = bantuans[position];
        // remove unprintable text
        String printableText = text.replaceAll("\\P{Print}", "");
        Spanned spanned = Html.fromHtml(printableText);
        // Calling toString on the Spanned drops its spans, so HTML formatting such as bold is lost
        // and only the decoded text is shown.
        holder.subText.setText(spanned.toString());

        // Hides the separator only for the last element. With an array of length 1, position 0
        // gets no separator.
        if (position == bantuans.length - 1) {
            holder.separator.setVisibility(View.GONE);
        } else {
            holder.separator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return bantuans.length;
    }

    public static class BantuanViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView mainText, subText;

        public View separator;

        public BantuanViewHolder(View view) {
            super(view);

            itemView = view;
            mainText = (TextView) itemView.findViewById(R.id.bantuan_list_recycler_text_main);
            subText = (TextView) itemView.findViewById(R.id.bantuan_list_recycler_text_sub);

            separator = itemView.findViewById(R.id.bantuan_list_recycler_separator);

            // The title view is hidden once when the holder is built. onBindViewHolder never
            // touches it, so it stays hidden for recycled holders too.
            mainText.setVisibility(View.GONE);
        }
    }
}
