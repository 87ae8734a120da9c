/*
 * Lists the rows of the checkout confirmation summary, each a String array holding label, value
 * and a style marker. Binding first resets the row to normal height, normal text size and no
 * strike-through, then applies total or strike-through styling according to the marker. A star
 * beside the label appears only when star display is switched on and the label matches the
 * shipping string resource.
 */
package com.alnolin.android.transaction.checkout.confirm;

import android.graphics.Paint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.LayoutUtils;

import java.util.List;

public class CheckoutConfirmSummaryRecyclerAdapter extends RecyclerView.Adapter<CheckoutConfirmSummaryRecyclerAdapter.SummaryViewHolder> {

    public BaseActivity activity;
    /**
     * Each array needs at least three entries, with label at 0, value at 1 and marker at 2; a
     * shorter array or a null marker fails during binding.
     */
    public List<String[]> summaries;
    /**
     * Unboxed during binding, so it must not be null.
     */
    public Boolean showLabelStar;

    public CheckoutConfirmSummaryRecyclerAdapter(BaseActivity activity,
                                                 List<String[]> summaries,
                                                 Boolean showLabelStar) {
        this.activity = activity;
        this.summaries = summaries;
        this.showLabelStar = showLabelStar;
    }

    public static class SummaryViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public RelativeLayout layout;
        public TextView labelText;
        public TextView labelStar;
        public TextView valueText;

        public SummaryViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            this.layout = itemView.findViewById(R.id.checkout_confirm_summary_recycler_layout);
            this.labelText = itemView.findViewById(R.id.checkout_confirm_summary_recycler_label);
            this.labelStar = itemView.findViewById(R.id.checkout_confirm_summary_recycler_star_label);
            this.valueText = itemView.findViewById(R.id.checkout_confirm_summary_recycler_value);
        }
    }

    @Override
    public int getItemCount() {
        return summaries.size();
    }

    @Override
    public void onBindViewHolder(SummaryViewHolder holder, int position) {
        // The value at index 1 is set as plain text, so any formatting must already be applied by
        // whoever builds the list.
        String[] summary = summaries.get(position);

        holder.labelText.setText(summary[0]);
        holder.valueText.setText(summary[1]);

        // Only these two exact markers change styling. Any other value in index 2 gets the row's
        // own height and the normal text size back, as a recycled total row may carry the total's.
        holder.valueText.setPaintFlags(holder.valueText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        holder.layout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.checkout_confirm_summary_size_normal));
        holder.valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.checkout_confirm_summary_size_normal));
        if (summary[2].equals("TRANSACTION_SUMMARY_IS_TOTAL")) {
            // The total row gets a fixed height from a dimension resource, truncated to whole
            // pixels, and larger text on both label and value.
            holder.layout.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen.checkout_confirm_summary_height_total);
            holder.labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.checkout_confirm_summary_size_total));
            holder.valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.checkout_confirm_summary_size_total));
        } else if (summary[2].equals("TRANSACTION_SUMMARY_STRIKE_TROUGH")) {
            holder.valueText.setPaintFlags(holder.valueText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The label is compared with the exact text of the shipping string, so a label in any
        // other wording hides the star even when star display is on.
        LayoutUtils.getInstance().setVisibility(holder.labelStar,
                        (showLabelStar && summary[0].equals(activity.getString(R.string.transaction_pengiriman))));
    }

    @Override
    public SummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.checkout_confirm_summary_recycler, parent, false);
        return new SummaryViewHolder(v);
    }
}
