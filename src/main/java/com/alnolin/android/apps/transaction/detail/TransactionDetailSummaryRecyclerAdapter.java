/*
 * Renders summary rows from string arrays of the form label, value and style key. The style key
 * decides whether the note line is shown and whether the value is struck through. Because views
 * are recycled, each bind first resets the note and the strike-through before applying the style.
 * Replacing the list with setSummaries does not refresh the rows by itself.
 */
package com.alnolin.android.apps.transaction.detail;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TransactionDetailSummaryRecyclerAdapter extends RecyclerView.Adapter<TransactionDetailSummaryRecyclerAdapter.SummaryViewHolder> {

    /**
     * The switch in onBindViewHolder matches string literals equal to these values.
     * TRANSACTION_SUMMARY_IS_TOTAL has no case there, so it renders as a plain row.
     */
    public static final String TRANSACTION_SUMMARY_IS_TOTAL = "TRANSACTION_SUMMARY_IS_TOTAL";
    public static final String TRANSACTION_SUMMARY_STRIKE_TROUGH = "TRANSACTION_SUMMARY_STRIKE_TROUGH";
    public static final String TRANSACTION_SUMMARY_NOTE = "TRANSACTION_SUMMARY_NOTE";
    public static final String TRANSACTION_SUMMARY_STRIKE_TROUGH_NOTE = "TRANSACTION_SUMMARY_STRIKE_TROUGH_NOTE";

    /**
     * Every array must hold at least three entries, because the label, value and style key are
     * read at indexes 0, 1 and 2.
     */
    private List<String[]> summaries = new ArrayList<>();

    private BaseActivity activity;

    public TransactionDetailSummaryRecyclerAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public TransactionDetailSummaryRecyclerAdapter(BaseActivity activity, List<String[]> summaries) {
        this.activity = activity;
        this.summaries = summaries;
    }

    /**
     * Returns the adapter so the call can be chained. The caller's list reference replaces the
     * current one.
     */
    public TransactionDetailSummaryRecyclerAdapter setSummaries(List<String[]> summaries) {
        this.summaries = summaries;
        return this;
    }

    public static class SummaryViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public View layout;
        public TextView labelText;
        public TextView noteText;
        public TextView valueText;

        public SummaryViewHolder(View v) {
            super(v);

            itemView = v;
            layout = v.findViewById(R.id.transaction_detail_summary_recycler_layout);
            labelText = v.findViewById(R.id.transaction_detail_summary_recycler_label);
            noteText = v.findViewById(R.id.transaction_detail_summary_recycler_note);
            valueText = v.findViewById(R.id.transaction_detail_summary_recycler_value);
        }
    }

    @Override
    public SummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot set to false because the RecyclerView attaches
        // rows itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transaction_detail_summary_recycler, parent, false);
        SummaryViewHolder vh = new SummaryViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(SummaryViewHolder holder, int position) {
        if (null != summaries && position >= 0 && position < summaries.size()) {

            String[] summary = summaries.get(position);

            holder.labelText.setText(summary[0]);
            holder.valueText.setText(summary[1]);
            // Resetting here keeps a recycled row from showing the note or strike-through left by
            // an earlier row.
            holder.noteText.setVisibility(View.GONE);
            // Masking with the inverted flag clears only the strike-through bit and keeps all
            // other paint flags.
            holder.valueText.setPaintFlags(holder.valueText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

            // A style key that matches no case leaves the row plain. For example, {"Ongkir",
            // "10.000", "TRANSACTION_SUMMARY_STRIKE_TROUGH_NOTE"} shows the value struck through
            // with the note visible.
            switch (summary[2]) {
                case "TRANSACTION_SUMMARY_NOTE":
                    holder.noteText.setVisibility(View.VISIBLE);
                    break;
                case "TRANSACTION_SUMMARY_STRIKE_TROUGH":
                    holder.valueText
                            .setPaintFlags(holder.valueText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
                case "TRANSACTION_SUMMARY_STRIKE_TROUGH_NOTE":
                    holder.valueText
                            .setPaintFlags(holder.valueText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.noteText.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count reads the list directly, which is why the field starts as an empty list
        // instead of null.
        return summaries.size();
    }
}
