/*
 * Renders checkout summary rows from string arrays: index 0 is the label, 1 the value and 2 a
 * style marker. A "TRANSACTION_SUMMARY_IS_TOTAL" marker gives a taller row with larger text, and
 * "TRANSACTION_SUMMARY_STRIKE_TROUGH" strikes through the value. A star beside the label appears
 * only when the showLabelStar flag is on and the label equals the transaction_pengiriman string.
 * Every bind first restores the normal style, because a recycled holder may carry styling from an
 * earlier row.
 */
package com.alnolin.android.apps.transaction.checkout.confirm;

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

    private BaseActivity activity;
    /**
     * Each array needs at least three non-null elements, since index 2 is read on every bind; a
     * shorter array throws ArrayIndexOutOfBoundsException.
     */
    private List<String[]> summaries;
    /**
     * Boxed, and unboxed in the star condition, so a null value throws NullPointerException on
     * bind.
     */
    private Boolean showLabelStar;

    public CheckoutConfirmSummaryRecyclerAdapter(BaseActivity activity, List<String[]> summaries, Boolean showLabelStar) {
        this.activity = activity;
        this.summaries = summaries;
        this.showLabelStar = showLabelStar;
    }

    @Override
    public SummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.checkout_confirm_summary_recycler, parent, false);
        SummaryViewHolder viewHolder = new SummaryViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SummaryViewHolder holder, int position) {
        final String[] summary = summaries.get(position);

        holder.labelText.setText(summary[0]);
        holder.valueText.setText(summary[1]);
        // Clears strike-through, height and text size before the marker check so no styling
        // carries over from a recycled total or struck row.
        holder.valueText.setPaintFlags(holder.valueText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        holder.layout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // getDimension returns pixels, so sizes are set in px units to avoid scaling them a second
        // time.
        holder.labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.checkout_confirm_summary_size_normal));
        holder.valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.checkout_confirm_summary_size_normal));
        // Markers match exactly; any other string, such as an empty one, keeps the normal style
        // set above.
        if (summary[2].equals("TRANSACTION_SUMMARY_IS_TOTAL")) {
            // The pixel dimension is truncated to int for the height.
            holder.layout.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen.checkout_confirm_summary_height_total);
            holder.labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.checkout_confirm_summary_size_total));
            holder.valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.checkout_confirm_summary_size_total));
        } else if (summary[2].equals("TRANSACTION_SUMMARY_STRIKE_TROUGH")) {
            holder.valueText.setPaintFlags(holder.valueText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The label must equal the localized transaction_pengiriman string exactly for the star to
        // show.
        LayoutUtils.getInstance().setVisibility(holder.labelStar,
                showLabelStar && summary[0].equals(activity.getString(R.string.transaction_pengiriman)) ? true : false);
    }

    @Override
    public int getItemCount() {
        return summaries.size();
    }

    public static class SummaryViewHolder extends RecyclerView.ViewHolder {
        public View itemView;

        public RelativeLayout layout;
        public TextView labelText;
        public TextView labelStar;
        public TextView valueText;

        public SummaryViewHolder(View view) {
            super(view);
            this.itemView = view;

            this.layout = (RelativeLayout) view.findViewById(R.id.checkout_confirm_summary_recycler_layout);
            this.labelText = (TextView) view.findViewById(R.id.checkout_confirm_summary_recycler_label);
            this.labelStar = (TextView) view.findViewById(R.id.checkout_confirm_summary_recycler_star_label);
            this.valueText = (TextView) view.findViewById(R.id.checkout_confirm_summary_recycler_value);
        }
    }
}
