/*
 * Binds help entries to rows of bantuan_list_recycler. Each row has a title line, hidden when the
 * title is null or empty, and a body line filled from the description or, failing that, from the
 * text. The isEscape flag chosen by the caller decides whether filterUtf8 runs on each string
 * before fromHtml. The last row hides its separator.
 */
package com.alnolin.android.bantuan.object;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.tools.AppUtils;

import java.util.List;

public class BantuanRecyclerAdapter extends RecyclerView.Adapter<BantuanRecyclerAdapter.BantuanViewHolder> {

    public AppCompatActivity activity;
    public List<BantuanObject.Data> bantuans;
    /**
     * True passes strings straight to fromHtml; false filters them through filterUtf8 first.
     */
    public boolean isEscape;

    public BantuanRecyclerAdapter(AppCompatActivity activity, List<BantuanObject.Data> bantuans, boolean isEscape) {
        this.activity = activity;
        this.bantuans = bantuans;
        this.isEscape = isEscape;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size is the row count.
        return bantuans.size();
    }

    @Override
    public void onBindViewHolder(BantuanViewHolder holder, int position) {
        final BantuanObject.Data bantuan = bantuans.get(position);

        if (bantuan.getTitle() != null && !bantuan.getTitle().isEmpty()) {
            holder.mainText.setVisibility(View.VISIBLE);
            if (isEscape) {
                holder.mainText.setText(AppUtils.getInstance().fromHtml(bantuan.getTitle()));
            } else {
                holder.mainText.setText(AppUtils.getInstance().fromHtml(AppUtils.getInstance().filterUtf8(bantuan.getTitle())));
            }

        } else {
            holder.mainText.setVisibility(View.GONE);
        }

        // Description wins over text: a description of "" with text "abc" gives "abc". With both
        // null or empty, the empty string is still formatted and set as the body.
        String text = "";
        if (bantuan.getDescription() != null && !bantuan.getDescription().isEmpty()) {
            text = bantuan.getDescription();
        } else if (bantuan.getText() != null && !bantuan.getText().isEmpty()) {
            text = bantuan.getText();
        }
        String textFormatted;
        if (isEscape) {
            textFormatted = AppUtils.getInstance().fromHtml(text);
        } else {
            textFormatted = AppUtils.getInstance().fromHtml(AppUtils.getInstance().filterUtf8(text));
        }
        holder.subText.setText(textFormatted);

        // Compares with size - 1, so a one-entry list hides the separator on its only row.
        if (position == (bantuans.size() - 1)) {
            holder.separator.setVisibility(View.GONE);
        }
    }

    @Override
    public BantuanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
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
        }

    }

}
