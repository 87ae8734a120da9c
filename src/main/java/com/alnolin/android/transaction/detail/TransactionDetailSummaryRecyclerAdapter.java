/*
 * Renders summary rows in a RecyclerView, each row a String array holding a label, a value and a
 * display-mode tag. onCreateViewHolder inflates one row layout, and SummaryViewHolder caches its
 * text views. onBindViewHolder fills those views from the array at the bound position and uses the
 * tag to strike through the value, show the note view, or both. The list comes from the
 * constructor or from setSummaries, which returns the adapter for chaining but does not itself
 * notify the RecyclerView of the change.
 */
package com.alnolin.android.transaction.detail;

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

    public BaseActivity activity;

    /**
     * Each array needs at least three elements: index 0 is the label, 1 the value and 2 the mode
     * tag, so a shorter array throws on bind. The list starts empty so getItemCount works before
     * any data is set.
     */
    public List<String[]> summaries = new ArrayList<>();

    public TransactionDetailSummaryRecyclerAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public TransactionDetailSummaryRecyclerAdapter(BaseActivity activity, List<String[]> summaries) {
        this.activity = activity;
        this.summaries = summaries;
    }

    @Override
    public int getItemCount() {
        return summaries.size();
    }

    public TransactionDetailSummaryRecyclerAdapter setSummaries(List<String[]> summaries) {
        this.summaries = summaries;
        return this;
    }

    @Override
    public void onBindViewHolder(SummaryViewHolder holder, int position) {
        // A null list or an out-of-range position leaves the recycled row showing whatever it held
        // before.
        if (summaries != null && position >= 0 && position < summaries.size()) {
            String[] summary = summaries.get(position);

            holder.labelText.setText(summary[0]);
            holder.valueText.setText(summary[1]);
            // The note and the strike flag are reset first because holders are recycled; without
            // this, a row bound after a struck or noted row would inherit that styling.
            holder.noteText.setVisibility(View.GONE);
            // Clearing with AND and the inverted flag keeps every other paint flag on the value
            // text as it was.
            holder.valueText.setPaintFlags(holder.valueText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            String strikethrough = summary[2];
            // The total tag and any unrecognised tag keep the plain styling set above, while a
            // null tag throws, because a switch on a null String throws.
            switch (strikethrough) {
                case "TRANSACTION_SUMMARY_IS_TOTAL":
                    break;
                case "TRANSACTION_SUMMARY_STRIKE_TROUGH":
                    holder.valueText.setPaintFlags(holder.valueText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
                case "TRANSACTION_SUMMARY_NOTE":
                    holder.noteText.setVisibility(View.VISIBLE);
                    break;
                case "TRANSACTION_SUMMARY_STRIKE_TROUGH_NOTE":
                    holder.valueText.setPaintFlags(holder.valueText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.noteText.setVisibility(View.VISIBLE);
                    break;

            }

        }
    }

    @Override
    public SummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transaction_detail_summary_recycler, parent, false);
        return new SummaryViewHolder(rootView);
    }

    public static class SummaryViewHolder extends RecyclerView.ViewHolder {
        public View itemView;

        public View layout;

        public TextView labelText;
        public TextView noteText;
        public TextView valueText;

        public SummaryViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.layout = itemView.findViewById(R.id.transaction_detail_summary_recycler_layout);

            this.labelText = itemView.findViewById(R.id.transaction_detail_summary_recycler_label);
            this.noteText = itemView.findViewById(R.id.transaction_detail_summary_recycler_note);
            this.valueText = itemView.findViewById(R.id.transaction_detail_summary_recycler_value);
        }
    }
}
