/*
 * Lists game chances. Each row says where the chance came from, how long it lasts and until when,
 * with buttons to open the source order and to start the game. Rows past their end date are hidden
 * rather than removed, so getItemCount still counts them. The caller owns the list, and the
 * adapter only reads it by position.
 */
package com.alnolin.android.apps.k24klikpoint.history;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.apps.k24klikpoint.GamificationChance;
import com.alnolin.android.apps.k24klikpoint.dailypoint.DailyPointActivity;
import com.alnolin.android.apps.k24klikpoint.home.AlnoLinPointHomeActivity;
import com.alnolin.android.apps.transaction.detail.TransactionDetailActivity;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.StringStyleBuilder;

import java.util.Calendar;
import java.util.List;

public class GamificationChanceRecyclerAdapter extends RecyclerView.Adapter<GamificationChanceRecyclerAdapter.ViewHolder> {

    private final BaseActivity activity;
    private final List<GamificationChance> gamificationChances;

    public GamificationChanceRecyclerAdapter(BaseActivity activity, List<GamificationChance> gamificationChances) {
        this.activity = activity;
        this.gamificationChances = gamificationChances;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.k24klikpoint_chance_recycler, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GamificationChance gamificationChance = gamificationChances.get(position);

        // if expired, no chance
        if(Calendar.getInstance().getTime().getTime()>gamificationChance.endDate.getTime()) {
            // Hiding the container keeps the row in the count but collapses it. Returning here
            // skips the label and both click listeners.
            holder.layoutPoint.setVisibility(View.GONE);
            return;
        }
        // Must be reset, because a holder hidden for an expired chance can be reused for a live
        // one.
        holder.layoutPoint.setVisibility(View.VISIBLE);

        // The label is built in parts. For example, order code "A1" and a duration of 30 give
        // "Kesempatan bermain game dari transaksi #A1 selama 30 detik (berlaku sampai …)", with
        // "#A1" and "30 detik" in bold.
        StringStyleBuilder stringStyleBuilder = new StringStyleBuilder()
                .addRegular("Kesempatan bermain game");

        // has order code, add detil transaksi button
        if(gamificationChance.forOrderCode!=null && !gamificationChance.forOrderCode.isEmpty()) {
            stringStyleBuilder = stringStyleBuilder.addRegular(" dari transaksi ")
                    .addBold("#" + gamificationChance.forOrderCode);
            // detil transaksi button click
            holder.textViewDetailTransaksi.setOnClickListener(v -> {
                // Opens the order detail screen keyed by this chance's order code. The lambda
                // captures the chance, so each rebinding replaces the listener with one for the
                // current row.
                Intent intent = new Intent(activity, TransactionDetailActivity.class);
                intent.putExtra("INDICATOR_EXTRA_TRANSACTION_CODE", gamificationChance.forOrderCode);
                activity.startActivity(intent);
            });
            // The detail button shows only for chances tied to an order. The else branch hides it,
            // so a reused holder doesn't keep a previous row's button.
            LayoutUtils.getInstance().setVisibility(holder.textViewDetailTransaksi, true);
        } else {
            LayoutUtils.getInstance().setVisibility(holder.textViewDetailTransaksi, false);
        }

        // duration
        if(gamificationChance.duration!=null && gamificationChance.duration>0) {
            // add duration
            stringStyleBuilder = stringStyleBuilder.addRegular(" selama ")
                    .addBold(AppUtils.getInstance().standardNumberFormat(gamificationChance.duration) + " detik");
        }

        // The end date is always appended, so a chance with neither an order code nor a positive
        // duration reads as just the prefix plus its validity.
        stringStyleBuilder.addRegular(" (berlaku sampai " + AppUtils.getInstance().displayHumanDateFormat(gamificationChance.endDate) + ")");

        // Set with the SPANNABLE buffer type so the bold parts added above can be rendered.
        holder.textViewLabel.setText(stringStyleBuilder.get(), TextView.BufferType.SPANNABLE);

        // button mainkan
        holder.textViewMainkan.setOnClickListener(v -> {
            // Starts the game for this chance id, for a result, under the home screen's request
            // code.
            Intent intent = new Intent(activity, DailyPointActivity.class);
            intent.putExtra("INDICATOR_EXTRA_GAMIFICATION_CHANCE_ID", gamificationChance.id);
            activity.startActivityForResult(intent, AlnoLinPointHomeActivity.INDICATOR_INTENT_FROM_POINT);
        });
    }

    @Override
    public int getItemCount() {
        return gamificationChances.size();
    }

    /**
     * Caches the label, both buttons and the container that is hidden for expired chances.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public TextView textViewLabel;
        public TextView textViewDetailTransaksi;
        public TextView textViewMainkan;
        public RelativeLayout layoutPoint;

        public ViewHolder(View view) {
            super(view);
            itemView = view;

            textViewLabel = view.findViewById(R.id.k24klikpoint_chance_recycler_text_label);
            textViewDetailTransaksi = view.findViewById(R.id.k24klikpoint_chance_recycler_button_detail);
            textViewMainkan = view.findViewById(R.id.k24klikpoint_chance_recycler_button_mainkan);
            layoutPoint = view.findViewById(R.id.k24klikpoint_chance_recycler_container);
        }
    }
}
