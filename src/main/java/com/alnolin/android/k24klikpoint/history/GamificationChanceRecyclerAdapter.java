/*
 * Binds a list of game chances into rows, one per chance, each with a styled label, an optional
 * order link and a play button. StringStyleBuilder builds the label in pieces: a fixed lead-in,
 * the order code in bold when present, the duration in seconds in bold when positive, and the end
 * date. Rows past their end date hide their container. Tapping the order link opens
 * TransactionDetailActivity for that order code, and tapping play starts DailyPointActivity for a
 * result with the chance id. Both are launched through the activity given to the constructor.
 */
package com.alnolin.android.k24klikpoint.history;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.k24klikpoint.GamificationChance;
import com.alnolin.android.k24klikpoint.dailypoint.DailyPointActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.StringStyleBuilder;
import com.alnolin.android.transaction.detail.TransactionDetailActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GamificationChanceRecyclerAdapter extends RecyclerView.Adapter<GamificationChanceRecyclerAdapter.ViewHolder> {

    /**
     * Kept by reference and read on every bind and count; it must not be null, since getItemCount
     * calls size on it.
     */
    public List<GamificationChance> gamificationChances;
    /**
     * Serves as the context for both intents and launches them, so the result of the play screen
     * goes back to this activity.
     */
    public BaseActivity activity;

    public GamificationChanceRecyclerAdapter(BaseActivity activity, List<GamificationChance> gamificationChances) {
        this.activity = activity;
        this.gamificationChances = gamificationChances;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View view = inflater.inflate(R.layout.k24klikpoint_chance_recycler, parent, false);

        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each row reads its chance by adapter position; endDate must be set, because it is used
        // without a null check both here and in the label.
        final GamificationChance gamificationChance = gamificationChances.get(position);

        Date now = Calendar.getInstance().getTime();
        // Hides the container once the current time is past endDate, so an end date one second ago
        // hides it. A chance ending at exactly this millisecond still shows, because the
        // comparison is strict. Both branches set visibility because a recycled holder keeps the
        // state of the row it showed before.
        if (now.getTime() > gamificationChance.endDate.getTime()) holder.layoutPoint.setVisibility(View.GONE);
        else holder.layoutPoint.setVisibility(View.VISIBLE);

        StringStyleBuilder stringStyleBuilder = new StringStyleBuilder().addRegular("Kesempatan bermain game");

        // Only a non-empty order code adds " dari transaksi " and the bold "#" plus code, and
        // shows the detail link. The else branch clears the listener and hides the link so a
        // recycled holder does not keep the previous row's.
        if (gamificationChance.forOrderCode != null && !gamificationChance.forOrderCode.isEmpty()) {
            stringStyleBuilder =
                    stringStyleBuilder.addRegular(" dari transaksi ")
                            .addBold("#" + gamificationChance.forOrderCode);

            holder.textViewDetailTransaksi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, TransactionDetailActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_TRANSACTION_CODE", gamificationChance.forOrderCode);
                    activity.startActivity(intent);
                }
            });

            LayoutUtils.getInstance().setVisibility(holder.textViewDetailTransaksi, true);
        } else {
            holder.textViewDetailTransaksi.setOnClickListener(null);
            LayoutUtils.getInstance().setVisibility(holder.textViewDetailTransaksi, false);
        }

        // Null or non-positive durations are left out; a duration of 30 adds " selama " and then,
        // in bold, 30 in the standard number format followed by " detik".
        if (gamificationChance.duration != null && gamificationChance.duration > 0) {
            stringStyleBuilder =
                    stringStyleBuilder.addRegular(" selama ")
                            .addBold(AppUtils.getInstance().standardNumberFormat(gamificationChance.duration) + " detik");
        }

        // The end date, formatted by displayHumanDateFormat, is added to every label regardless of
        // the optional parts above.
        stringStyleBuilder.addRegular(" (berlaku sampai " + AppUtils.getInstance().displayHumanDateFormat(gamificationChance.endDate) + ")");

        // SPANNABLE keeps the bold and regular spans that the builder produced.
        holder.textViewLabel.setText(stringStyleBuilder.get(), TextView.BufferType.SPANNABLE);

        // The listener is replaced on every bind, so it holds this row's chance id. The result
        // comes back to the held activity under request code 23.
        holder.textViewMainkan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, DailyPointActivity.class);
                intent.putExtra("INDICATOR_EXTRA_GAMIFICATION_CHANCE_ID", gamificationChance.id);
                activity.startActivityForResult(intent, 23);
            }
        });

    }

    @Override
    public int getItemCount() {
        return gamificationChances.size();
    }

    /**
     * Looks up the row's views once when the holder is created, so each bind reuses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public TextView textViewLabel;
        public TextView textViewDetailTransaksi;
        public TextView textViewMainkan;
        public RelativeLayout layoutPoint;

        public ViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            this.textViewLabel = (TextView) itemView.findViewById(R.id.k24klikpoint_chance_recycler_text_label);
            this.textViewDetailTransaksi = (TextView) itemView.findViewById(R.id.k24klikpoint_chance_recycler_button_detail);
            this.textViewMainkan = (TextView) itemView.findViewById(R.id.k24klikpoint_chance_recycler_button_mainkan);
            // The container in the row layout must be a RelativeLayout, or this cast throws.
            this.layoutPoint= (RelativeLayout) itemView.findViewById(R.id.k24klikpoint_chance_recycler_container);
        }

    }

}
