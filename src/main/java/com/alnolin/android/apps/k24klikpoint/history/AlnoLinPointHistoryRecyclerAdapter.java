/*
 * Shows point transactions in a RecyclerView, with a filter that chooses which of them are listed.
 * The caller passes the full list at construction. setFilter builds transactionDisplay from that
 * list and refreshes. getItemCount and onBindViewHolder read only transactionDisplay, so setFilter
 * has to run before the list is shown. Each bound row is styled by whether its type is "CR", takes
 * a header from the transaction or its tags, and shows a description, a date and a signed amount.
 */
package com.alnolin.android.apps.k24klikpoint.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.apps.k24klikpoint.AlnoLinPointTransaction;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AlnoLinPointHistoryRecyclerAdapter extends RecyclerView.Adapter<AlnoLinPointHistoryRecyclerAdapter.ViewHolder> {

    /**
     * Filter keys that setFilter accepts. Any other non-null string leaves the displayed list
     * empty, because no transaction matches either the IN or the OUT test.
     */
    public static final String HISTORY_FILTER_ALL = "HISTORY_FILTER_ALL";
    public static final String HISTORY_FILTER_IN = "HISTORY_FILTER_IN";
    public static final String HISTORY_FILTER_OUT = "HISTORY_FILTER_OUT";

    private BaseActivity activity;
    /**
     * Full list as the caller gave it. setFilter reads it but never adds to it or removes from it.
     */
    private List<AlnoLinPointTransaction> transactionSource;
    /**
     * Rows actually shown, indexed by RecyclerView positions. It stays null until setFilter first
     * runs.
     */
    private List<AlnoLinPointTransaction> transactionDisplay;

    public AlnoLinPointHistoryRecyclerAdapter(BaseActivity activity, List<AlnoLinPointTransaction> transactionSource) {
        this.activity = activity;
        this.transactionSource = transactionSource;
    }

    /**
     * For ALL, the displayed list is the source list itself, assigned and not copied. Otherwise a
     * fresh list keeps the source order. For example, types [CR, DB, CR] give the two CR rows
     * under IN and the one DB row under OUT. A null filter throws on equals.
     */
    public void setFilter(String historyFilter) {
        if (historyFilter.equals(HISTORY_FILTER_ALL))
            transactionDisplay = transactionSource;
        else {
            transactionDisplay = new ArrayList<>();
            for (AlnoLinPointTransaction transaction : transactionSource) {
                if ((historyFilter.equals(HISTORY_FILTER_IN) && transaction.getType().equals("CR"))
                        || (historyFilter.equals(HISTORY_FILTER_OUT) && transaction.getType().equals("DB")))
                    transactionDisplay.add(transaction);
            }
        }

        // Full refresh, since both the row count and the row order may change.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.k24klikpoint_history_recycler, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // i indexes the filtered list, not the source list.
        AlnoLinPointTransaction transaction = transactionDisplay.get(i);

        // Only "CR" gets the gold coin and green styling. Every other type, not just "DB", gets
        // the silver coin and red styling.
        if (transaction.getType().equals("CR")) {
            viewHolder.imageView.setImageResource(R.drawable.k24klikpoint_coin_small);
            viewHolder.mainLayout.setBackgroundResource(R.drawable.borderline_rounded_green);
            viewHolder.textViewAmount.setTextColor(ContextCompat.getColor(activity, R.color.colorGreenNew));
        } else {
            viewHolder.imageView.setImageResource(R.drawable.k24klikpoint_coin_silver_small);
            viewHolder.mainLayout.setBackgroundResource(R.drawable.borderline_rounded_red);
            viewHolder.textViewAmount.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryRed));
        }
        // This text is overwritten at the end of the method by the signed, formatted amount.
        viewHolder.textViewAmount.setText(transaction.getCreatedDate() + " - " + transaction.getType() + " - " + transaction.getAmount().toString());

        // A null or empty header falls back to tag pairs, each of which needs KKLIK. The first
        // matching pair wins, checked in the order DAILY, CKOUT, GAMEC, DSOOFF, INSENTIF. For
        // example, tags {KKLIK, CKOUT, DAILY} get the daily header.
        String finalHeader = transaction.getHeader();
        if (finalHeader == null || finalHeader.equals("")) {
            if (transaction.getTags() != null) {
                if (Arrays.asList(transaction.getTags()).contains("KKLIK")
                        && Arrays.asList(transaction.getTags()).contains("DAILY"))
                    finalHeader = activity.getString(R.string.k24klikpoint_header_daily);
                else if (Arrays.asList(transaction.getTags()).contains("KKLIK")
                        && Arrays.asList(transaction.getTags()).contains("CKOUT"))
                    finalHeader = activity.getString(R.string.k24klikpoint_header_ckout);
                else if (Arrays.asList(transaction.getTags()).contains("KKLIK")
                        && Arrays.asList(transaction.getTags()).contains("GAMEC"))
                    finalHeader = activity.getString(R.string.k24klikpoint_header_gamec);
                else if (Arrays.asList(transaction.getTags()).contains("KKLIK")
                        && Arrays.asList(transaction.getTags()).contains("DSOOFF"))
                    finalHeader = activity.getString(R.string.k24klikpoint_header_dso);
                else if (Arrays.asList(transaction.getTags()).contains("KKLIK")
                        && Arrays.asList(transaction.getTags()).contains("INSENTIF"))
                    finalHeader = "Bonus Insentif";

            }
        }

        // tune for OUT
        if (finalHeader == null || finalHeader.equals("")) {
            // Reached when neither the header nor any tag pair gave text, which includes null tags
            // and KKLIK without a known partner tag.
            finalHeader = activity.getString(R.string.k24klikpoint_header_out);
        }

        LayoutUtils.getInstance().setText(viewHolder.textViewHeader, finalHeader);

        // The description view is hidden when empty rather than left alone, because a reused
        // holder would still show the previous row's text.
        if (transaction.getDescription() != null && !transaction.getDescription().isEmpty()) {
            LayoutUtils.getInstance().setText(viewHolder.textViewDescription, transaction.getDescription());
            LayoutUtils.getInstance().setVisibility(viewHolder.textViewDescription, true);
        } else {
            LayoutUtils.getInstance().setVisibility(viewHolder.textViewDescription, false);
        }



        // The parsed date is only logged. A bad or null date is caught and printed, and binding
        // carries on.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            Date date = sdf.parse(transaction.getCreatedDate());
            DebugUtils.getInstance().v("create date:" + date);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        cal.add(Calendar.DATE, 0);

        // The shown date comes from displayDate applied to the raw string. The view is hidden when
        // the string is null or empty.
        if (transaction.getCreatedDate() != null && !transaction.getCreatedDate().isEmpty()) {
            String dateFormatted = AppUtils.getInstance().displayDate(transaction.getCreatedDate(), true);
            LayoutUtils.getInstance().setText(viewHolder.textViewDate, dateFormatted);
            LayoutUtils.getInstance().setVisibility(viewHolder.textViewDate, true);
        } else {
            LayoutUtils.getInstance().setVisibility(viewHolder.textViewDate, false);
        }

        // The sign follows the same CR test as the colour. For example, a "CR" of 1500 shows "+"
        // before the formatted 1500, while any other type shows "-".
        String displayAmount = (transaction.getType().equals("CR") ? "+" : "-") + AppUtils.getInstance().standardNumberFormat(transaction.getAmount(), true);
        LayoutUtils.getInstance().setText(viewHolder.textViewAmount, displayAmount);
    }

    @Override
    public int getItemCount() {
        return transactionDisplay.size();
    }

    /**
     * Looks up every child view once when the holder is created, so binding does no findViewById
     * calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public ImageView imageView;
        public TextView textViewHeader;
        public TextView textViewDescription;
        public TextView textViewDate;
        public TextView textViewAmount;
        public RelativeLayout mainLayout;

        public ViewHolder(View view) {
            super(view);
            itemView = view;

            imageView = view.findViewById(R.id.k24klikpoint_history_recycler_image);
            textViewHeader = view.findViewById(R.id.k24klikpoint_history_recycler_text_header);
            textViewDescription = view.findViewById(R.id.k24klikpoint_history_recycler_text_description);
            textViewDate = view.findViewById(R.id.k24klikpoint_history_recycler_text_date);
            textViewAmount = view.findViewById(R.id.k24klikpoint_history_recycler_text_amount);
            mainLayout = view.findViewById(R.id.main_layout);

        }
    }
}
