/*
 * Feeds a RecyclerView with point transaction rows: the constructor keeps the full list, setFilter
 * picks which rows are shown, and onBindViewHolder styles each row by its type code and fills in
 * header, description, date and signed amount. getItemCount and onBindViewHolder both read
 * transactionDisplay, which stays null until setFilter runs, so setFilter must be called before
 * the list is laid out. For HISTORY_FILTER_ALL the display list is the source list object itself;
 * any other filter builds a new list. As a result, later changes to the source show up only under
 * the ALL filter until setFilter is called again.
 */
package com.alnolin.android.k24klikpoint.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.k24klikpoint.AlnoLinPointTransaction;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import androidx.core.content.ContextCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AlnoLinPointHistoryRecyclerAdapter extends RecyclerView.Adapter<AlnoLinPointHistoryRecyclerAdapter.ViewHolder> {

    /**
     * Values accepted by setFilter. Any other string leaves the display list empty, because the
     * loop adds a row only when the IN or OUT test matches.
     */
    public static final String HISTORY_FILTER_ALL = "HISTORY_FILTER_ALL";
    public static final String HISTORY_FILTER_IN = "HISTORY_FILTER_IN";
    public static final String HISTORY_FILTER_OUT = "HISTORY_FILTER_OUT";

    public BaseActivity activity;
    /**
     * Full list handed to the constructor; this class reads it but never changes it.
     */
    public List<AlnoLinPointTransaction> transactionSource;
    /**
     * Rows currently shown: either the same object as transactionSource or a filtered list built
     * by setFilter.
     */
    public List<AlnoLinPointTransaction> transactionDisplay;

    /**
     * Looks up the row's child views once per inflated item, so binding a recycled row reuses
     * them.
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
            this.itemView = view;
            imageView = view.findViewById(R.id.k24klikpoint_history_recycler_image);
            textViewHeader = view.findViewById(R.id.k24klikpoint_history_recycler_text_header);
            textViewDescription = view.findViewById(R.id.k24klikpoint_history_recycler_text_description);
            textViewDate = view.findViewById(R.id.k24klikpoint_history_recycler_text_date);
            textViewAmount = view.findViewById(R.id.k24klikpoint_history_recycler_text_amount);
            mainLayout = view.findViewById(R.id.main_layout);
        }
    }

    /**
     * Keeps the given list as is and leaves transactionDisplay unset until setFilter is called.
     */
    public AlnoLinPointHistoryRecyclerAdapter(BaseActivity activity, List<AlnoLinPointTransaction> transactionList) {
        this.activity = activity;
        transactionSource = transactionList;
    }

    @Override
    public int getItemCount() {
        return transactionDisplay.size();
    }

    /**
     * Rebuilds transactionDisplay and refreshes every row. Under IN only type "CR" is kept, and
     * under OUT only "DB", so other type codes appear only under ALL. For example, a source of CR,
     * DB, CR filtered with IN gives two rows in their original order. A null filter or a null type
     * throws a NullPointerException at equals.
     */
    public void setFilter(String historyFilter) {
        if (historyFilter.equals(HISTORY_FILTER_ALL)) {
            transactionDisplay = transactionSource;
        } else {
            transactionDisplay = new ArrayList<>();
            for (AlnoLinPointTransaction tr : transactionSource) {
                if ((historyFilter.equals(HISTORY_FILTER_IN) && tr.getType().equals("CR")) || (historyFilter.equals(HISTORY_FILTER_OUT) && tr.getType().equals("DB"))) {
                    transactionDisplay.add(tr);
                }
            }
        }
        // Full refresh, since both the row count and the row contents may have changed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        AlnoLinPointTransaction klik24KlikPointTransaction = transactionDisplay.get(position);
        String header = klik24KlikPointTransaction.getHeader();

        // Any type other than "CR" gets the silver coin, red border and red amount colour, so an
        // unknown code looks the same as a DB row.
        if (klik24KlikPointTransaction.getType().equals("CR")) {
            viewHolder.imageView.setImageResource(R.drawable.k24klikpoint_coin_small);
            viewHolder.mainLayout.setBackgroundResource(R.drawable.borderline_rounded_green);
            viewHolder.textViewAmount.setTextColor(ContextCompat.getColor(activity,R.color.colorGreenNew));
        } else {
            viewHolder.imageView.setImageResource(R.drawable.k24klikpoint_coin_silver_small);
            viewHolder.mainLayout.setBackgroundResource(R.drawable.borderline_rounded_red);
            viewHolder.textViewAmount.setTextColor(ContextCompat.getColor(activity,R.color.colorPrimaryRed));
        }

        // This text is replaced by the signed amount at the end of the method, so only that later
        // setText is visible.
        viewHolder.textViewAmount.setText(klik24KlikPointTransaction.getCreatedDate() + " - " + klik24KlikPointTransaction.getType() + " - " + klik24KlikPointTransaction.getAmount().toString());

        // A header supplied by the transaction wins, and the tags are checked only when it is null
        // or empty. Each branch needs "KKLIK" plus one more tag, and the first match in this order
        // wins: tags KKLIK, CKOUT, GAMEC give the checkout header. With no matching pair the
        // header stays empty.
        if (header == null || header.equals("")) {
            if (klik24KlikPointTransaction.getTags() != null) {
                if (Arrays.asList(klik24KlikPointTransaction.getTags()).contains("KKLIK") && Arrays.asList(klik24KlikPointTransaction.getTags()).contains("DAILY")) {
                    header = activity.getString(R.string.k24klikpoint_header_daily);
                } else if (Arrays.asList(klik24KlikPointTransaction.getTags()).contains("KKLIK") && Arrays.asList(klik24KlikPointTransaction.getTags()).contains("CKOUT")) {
                    header = activity.getString(R.string.k24klikpoint_header_ckout);
                } else if (Arrays.asList(klik24KlikPointTransaction.getTags()).contains("KKLIK") && Arrays.asList(klik24KlikPointTransaction.getTags()).contains("GAMEC")) {
                    header = activity.getString(R.string.k24klikpoint_header_gamec);
                } else if (Arrays.asList(klik24KlikPointTransaction.getTags()).contains("KKLIK") && Arrays.asList(klik24KlikPointTransaction.getTags()).contains("DSOOFF")) {
                    header = activity.getString(R.string.k24klikpoint_header_dso);
                } else if (Arrays.asList(klik24KlikPointTransaction.getTags()).contains("KKLIK") && Arrays.asList(klik24KlikPointTransaction.getTags()).contains("INSENTIF")) {
                    header = "Bonus Insentif";
                }
            }
        }

        // Fallback when neither the transaction nor its tags gave a header; it is chosen by type,
        // "CR" versus everything else, as in the styling above.
        if (header == null || header.equals("")) {
            if (klik24KlikPointTransaction.getType().equals("CR")) {
                header = activity.getString(R.string.k24klikpoint_header_in);
            } else {
                header = activity.getString(R.string.k24klikpoint_header_out);
            }
        }

        LayoutUtils.getInstance().setText(viewHolder.textViewHeader, header);

        // The description view is hidden for null or empty text, so a recycled row does not keep
        // showing an older description.
        if (klik24KlikPointTransaction.getDescription() != null && !klik24KlikPointTransaction.getDescription().isEmpty()) {
            LayoutUtils.getInstance().setText(viewHolder.textViewDescription, klik24KlikPointTransaction.getDescription());
            LayoutUtils.getInstance().setVisibility(viewHolder.textViewDescription, true);
        } else {
            LayoutUtils.getInstance().setVisibility(viewHolder.textViewDescription, false);
        }

        // The parsed date is only logged. A string not in yyyy-MM-dd form prints a stack trace and
        // binding continues.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar currentDate = Calendar.getInstance();

        if (klik24KlikPointTransaction.getCreatedDate() != null) {
            try {
                Date createDate = sdf.parse(klik24KlikPointTransaction.getCreatedDate());
                DebugUtils.getInstance().v("create date:" + createDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        currentDate.add(Calendar.DATE, 0);
        // The visible date comes from AppUtils.displayDate on the raw string. A missing or empty
        // date hides the view, so a recycled row shows no older date.
        if (klik24KlikPointTransaction.getCreatedDate() != null && !klik24KlikPointTransaction.getCreatedDate().isEmpty()) {
            String date = AppUtils.getInstance().displayDate(klik24KlikPointTransaction.getCreatedDate(), true);
            LayoutUtils.getInstance().setText(viewHolder.textViewDate, date);
            LayoutUtils.getInstance().setVisibility(viewHolder.textViewDate, true);
        } else {
            LayoutUtils.getInstance().setVisibility(viewHolder.textViewDate, false);
        }

        // The sign comes from the type: "CR" gets "+" and everything else "-", followed by the
        // formatted amount. For example, a CR row reads "+" then the formatted value.
        String amount;
        amount = klik24KlikPointTransaction.getType().equals("CR") ? "+" : "-";
        amount += AppUtils.getInstance().standardNumberFormat(klik24KlikPointTransaction.getAmount(), true);
        LayoutUtils.getInstance().setText(viewHolder.textViewAmount, amount);
    }

    /**
     * Inflates each row without attaching it, because RecyclerView attaches item views itself.
     */
    @Override
    public AlnoLinPointHistoryRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.k24klikpoint_history_recycler, parent, false);

        return new ViewHolder(view);
    }
}
