/*
 * Shows a list of BantuanObject.Data entries as rows of one inflated layout. Each row has an
 * optional title, a description line and a separator. The adapter keeps the list it was given
 * rather than a copy, so the row count and contents follow that list. The isEscape flag chooses
 * whether text goes through AppUtils fromHtml alone, or through filterUtf8 first and then
 * fromHtml.
 */
package com.alnolin.android.apps.bantuan.object;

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
    AppCompatActivity activity;
    List<BantuanObject.Data> bantuans;
    boolean isEscape;

    public BantuanRecyclerAdapter(AppCompatActivity activity, List<BantuanObject.Data> bantuans, boolean isEscape) {
        this.activity = activity;
        this.bantuans = bantuans;
        this.isEscape = isEscape;
    }

    @Override
    public BantuanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bantuan_list_recycler, parent, false);
        return new BantuanViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BantuanViewHolder holder, int position) {
        // Holders are recycled, so every view below is set on each bind. Leaving any of them unset
        // would keep the value from an earlier row.
        BantuanObject.Data bantuan = bantuans.get(position);

        // A null or empty title hides the title view (GONE) so the row collapses instead of
        // leaving a blank line. Any other title makes it visible again.
        if (bantuan.getTitle() != null && !bantuan.getTitle().isEmpty()) {
            holder.mainText.setVisibility(View.VISIBLE);
            if (this.isEscape) {
                holder.mainText.setText(AppUtils.getInstance().fromHtml(bantuan.getTitle()));
            } else {
                holder.mainText.setText(AppUtils.getInstance().fromHtml(AppUtils.getInstance().filterUtf8(bantuan.getTitle())));
            }
        } else {
            holder.mainText.setVisibility(View.GONE);
        }

        // Description takes precedence over text. When both are null or empty, the empty string is
        // still converted and set, which clears the sub-text left by a recycled row.
        String descriptionSub = "";
        if (bantuan.getDescription() != null && !bantuan.getDescription().isEmpty()) {
            descriptionSub = bantuan.getDescription();
        } else if (bantuan.getText() != null && !bantuan.getText().isEmpty()) {
            descriptionSub = bantuan.getText();
        }

        String descriptionText;

        if (this.isEscape) {
            descriptionText = AppUtils.getInstance().fromHtml(descriptionSub);
        } else {
            descriptionText = AppUtils.getInstance().fromHtml(AppUtils.getInstance().filterUtf8(descriptionSub));
        }

        holder.subText.setText(descriptionText);

        // The separator is hidden only under the last row. With 3 items, position 2 gets GONE and
        // positions 0 and 1 get VISIBLE.
        if (position == bantuans.size() - 1) {
            holder.separator.setVisibility(View.GONE);
        } else {
            holder.separator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return bantuans.size();
    }

    public static class BantuanViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView mainText, subText;

        public View separator;

        /**
         * Looks up the title, sub-text and separator views once per holder so binding does not
         * search the view tree again.
         */
        public BantuanViewHolder(View view) {
            super(view);

            itemView = view;
            mainText = (TextView) itemView.findViewById(R.id.bantuan_list_recycler_text_main);
            subText = (TextView) itemView.findViewById(R.id.bantuan_list_recycler_text_sub);

            separator = itemView.findViewById(R.id.bantuan_list_recycler_separator);
        }
    }
}
