/*
 * Shows Apotek records as selectable RecyclerView rows, each with a radio button that is checked
 * only when its position equals lastCheckedPosition. Each bind fills the name, HTML address and
 * distance, then styles the row: switchApotek equal to "off" greys every row; otherwise the
 * record's day list and, for the "NON 24 jam" shift, its opening hours are compared with the
 * device's current time to mark the row open or closed. Tapping a radio stores that position,
 * rebinds all rows so the earlier choice unchecks, and then reports the tap through OnItemClicked.
 * The setters never notify the adapter, so callers refresh the list themselves.
 */
package com.alnolin.android.pilih.apotek;

import android.content.res.ColorStateList;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ListApotekRecyclerAdapter extends RecyclerView.Adapter<ListApotekRecyclerAdapter.ListApotekViewHolder> {

    /**
     * Used as the Context for resolving colour resources during binding.
     */
    public BaseActivity activity;
    public List<Apotek> objects;
    /**
     * Position whose radio is drawn checked; the initial -1 matches no row, so nothing starts
     * selected.
     */
    public int lastCheckedPosition = -1;

    public OnItemClicked onClick;
    /**
     * Only the exact, case-sensitive value "off" greys the list; null or any other value leaves
     * rows styled by their opening days and hours.
     */
    public String switchApotek;

    public ListApotekRecyclerAdapter(BaseActivity activity, List<Apotek> objects) {
        this.activity = activity;
        this.objects = objects;
    }

    /**
     * Leaves objects null, so setApotekList must be called before the RecyclerView asks for
     * getItemCount.
     */
    public ListApotekRecyclerAdapter(BaseActivity activity){
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Throws if no list has been supplied yet.
        return objects.size();
    }

    public ListApotekRecyclerAdapter setApotekList(List<Apotek> objects) {

        // Only replaces the reference and returns this for chaining; the caller must notify the
        // adapter for the new rows to appear.
        this.objects = objects;

        return this;
    }

    /**
     * Looks up each row's child views once when the row is inflated, so binding can reuse them
     * without searching the layout again.
     */
    public static class ListApotekViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public TextView apotekName;
        public TextView apotekAddress;
        public TextView apotekNote;
        public TextView apotekDistance;
        public RelativeLayout apotekLayout;
        public RadioButton selector;
        public ImageView iconApotekTerdekat;
        public TextView apotekTutup;
        public TextView apotekJamBuka;

        public ListApotekViewHolder(View itemView) {

            super(itemView);

            this.itemView = itemView;

            apotekName = (TextView) itemView.findViewById(R.id.list_apotek_text_name);
            apotekAddress = (TextView) itemView.findViewById(R.id.list_apotek_text_address);
            apotekNote = (TextView) itemView.findViewById(R.id.apotek_note);
            apotekDistance = (TextView) itemView.findViewById(R.id.list_apotek_text_distance);
            apotekLayout = (RelativeLayout) itemView.findViewById(R.id.list_apotek_parent);
            selector = (RadioButton) itemView.findViewById(R.id.list_apotek_radio_button);
            iconApotekTerdekat = (ImageView) itemView.findViewById(R.id.apotek_terdekat_icon);
            apotekTutup = (TextView) itemView.findViewById(R.id.apotek_tutup);
            apotekJamBuka = (TextView) itemView.findViewById(R.id.apotek_jam_buka);
        }
    }

    /**
     * Takes effect only at the next bind; pass -1 to clear the selection.
     */
    public void setLastCheckedPosition(int lastCheckedPosition) {
        this.lastCheckedPosition = lastCheckedPosition;
    }

    public void setOnClick(OnItemClicked onClick) {
        this.onClick = onClick;
    }

    /**
     * Like the other setters this does not rebind, so visible rows keep their old styling until
     * the adapter is notified.
     */
    public void setSwitchApotek(String switchStatus){
        this.switchApotek = switchStatus;
    }

    @Override
    public void onBindViewHolder(final ListApotekViewHolder holder, final int position) {

        // Out-of-range positions leave the holder untouched, including its previous click
        // listener.
        if (position >= 0 && position < objects.size()) {

            final Apotek apotek = objects.get(position);

            holder.apotekName.setText(apotek.getNamaApotek());
            holder.apotekAddress.setText(Html.fromHtml(apotek.getInfoApotek()));
            // Formats to one decimal place with the default locale, for example 2.36 becomes
            // "Jarak : 2.4 km".
            holder.apotekDistance.setText("Jarak : " + String.format("%.1f", apotek.getDistanceApotek()) + " km");

            holder.selector.setChecked(position == lastCheckedPosition);

            // The adapter does not sort, so the note and icon go to whichever record the caller
            // put first.
            if(position == 0) {
                holder.apotekNote.setVisibility(View.VISIBLE);
                holder.iconApotekTerdekat.setVisibility(View.VISIBLE);
            }else{
                holder.apotekNote.setVisibility(View.GONE);
                holder.iconApotekTerdekat.setVisibility(View.GONE);
            }

            if(holder.selector.isChecked()){
                holder.apotekLayout.setBackgroundResource(R.drawable.background_line_primary);

                holder.selector.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimary)));
            }else{
                holder.apotekLayout.setBackgroundResource(R.drawable.background_line_gray);

                holder.selector.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDark)));
            }

            DebugUtils.getInstance().v("switch:"+switchApotek);

            // Grey mode is applied before any opening check and skips it completely, so no row is
            // marked closed here.
            if(switchApotek != null && switchApotek.equals("off")) {
                holder.apotekName.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDark));
                holder.apotekAddress.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDark));
                holder.apotekDistance.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDark));

                // Overrides the first-row note and icon that were shown above.
                holder.apotekNote.setVisibility(View.GONE);
                holder.iconApotekTerdekat.setVisibility(View.GONE);

                holder.apotekLayout.setBackgroundResource(R.drawable.background_line_gray_2);
                holder.selector.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDark)));

            }else{

                // Note and icon visibility are left as the position check set them, so the first
                // row keeps them in this branch.
                holder.apotekName.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlack));
                holder.apotekAddress.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlack));
                holder.apotekDistance.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlack));

                // Starting styling for an open row; the checks below overwrite it whenever the
                // record turns out to be closed.
                holder.apotekLayout.setBackgroundResource(R.drawable.background_line_primary);
                holder.selector.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimary)));

                // Check operasional apotek
                if (apotek.getShiftKirim().equals("NON 24 jam")) {

                    // Only this shift value leads to the hour checks; any other value checks days
                    // alone. shiftKirim must be non-null because equals is called on it.
                    Date currentTime = Calendar.getInstance().getTime();

                    DebugUtils.getInstance().v("Current time" + AppUtils.getInstance().displayTime(currentTime));
                    DebugUtils.getInstance().v("Today is " + AppUtils.getInstance().displayDay(currentTime));

                    // Check Hari Operasional Apotek
                    if (apotek.getHariOperasional() != null) {

                        // Entries are neither trimmed nor case-folded, so they must match what
                        // displayDay returns exactly; a space after a comma makes the following
                        // day never match.
                        String[] days = apotek.getHariOperasional().split(",");

                        List<String> hariList = new ArrayList<>();

                        for (String day : days) {

                            hariList.add(day);

                        }

                        DebugUtils.getInstance().v("hari size " + hariList.size());

                        String today = AppUtils.getInstance().displayDay(currentTime);

                        // An operating day shows the row as open unless the hour check below
                        // closes it.
                        if (Arrays.asList(days).contains(today)) {

                            DebugUtils.getInstance().v("Hari ini " + today);

                            holder.apotekLayout.setBackgroundResource(R.drawable.background_line_primary);
                            holder.selector.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimary)));

                            holder.apotekTutup.setVisibility(View.GONE);
                            holder.apotekJamBuka.setVisibility(View.GONE);

                            // Check Jam Operasional Apotek

                            int time = Integer.parseInt(AppUtils.getInstance().displayTime(currentTime).substring(0,2));
                            // Both displayTime and jamTutup must start with a two-digit hour, or
                            // substring and parseInt throw. A value of 0 (jamTutup null or "00")
                            // disables the closing-time check.
                            int closeTime = 0;

                            if(apotek.getJamTutup() != null){

                                closeTime = Integer.parseInt(apotek.getJamTutup().substring(0, 2));

                            }

                            // Closed before the opening time and from the closing time on, compared
                            // as "HH:mm" text: with 07:00 - 21:00, 06:45 and 21:45 show closed.
                            String now = AppUtils.getInstance().displayTime(currentTime);
                            if((apotek.getJamBuka() != null && now.compareTo(apotek.getJamBuka()) < 0)
                                    || (closeTime > 0 && now.compareTo(apotek.getJamTutup()) >= 0)){

                                holder.apotekLayout.setBackgroundResource(R.drawable.background_line_gray_2);
                                holder.selector.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDark)));

                                holder.apotekTutup.setVisibility(View.VISIBLE);
                                holder.apotekJamBuka.setVisibility(View.VISIBLE);
                                holder.apotekJamBuka.setText("Apotek buka pukul " + apotek.getJamBuka() + " - " + apotek.getJamTutup());

                                // A closed row is shown unchecked even when it sits at
                                // lastCheckedPosition; the field itself is not changed.
                                holder.selector.setChecked(false);

                            }else{

                                holder.apotekLayout.setBackgroundResource(R.drawable.background_line_primary);
                                holder.selector.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimary)));

                                holder.apotekTutup.setVisibility(View.GONE);
                                holder.apotekJamBuka.setVisibility(View.GONE);

                            }

                        } else {

                            // Not an operating day: the row is closed for the whole day, and the
                            // hour check below only decides which notice text is shown.
                            holder.apotekLayout.setBackgroundResource(R.drawable.background_line_gray_2);
                            holder.selector.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDark)));

                            holder.apotekTutup.setVisibility(View.VISIBLE);
                            holder.apotekJamBuka.setVisibility(View.VISIBLE);
                            holder.apotekJamBuka.setText("Apotek buka di hari " + apotek.getHariOperasional());

                            holder.selector.setChecked(false);

                            // Check Jam Operasional Apotek

                            int time2 = Integer.parseInt(AppUtils.getInstance().displayTime(currentTime).substring(0,2));
                            // Stays 0 when jamTutup is null, which disables the replacement of the
                            // day notice below.
                            int closeTime2 = 0;

                            if(apotek.getJamTutup() != null){

                                closeTime2 = Integer.parseInt(apotek.getJamTutup().substring(0, 2));

                            }

                            // Compares whole hours only: with jamTutup "21:00", the time 22:10
                            // gives 22 > 21 and switches to the hours notice, while 21:30 gives 21
                            // > 21, false, and keeps the day notice.
                            if(closeTime2 > 0  && time2 > closeTime2){

                                holder.apotekLayout.setBackgroundResource(R.drawable.background_line_gray_2);
                                holder.selector.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDark)));

                                holder.apotekTutup.setVisibility(View.VISIBLE);
                                holder.apotekJamBuka.setVisibility(View.VISIBLE);
                                holder.apotekJamBuka.setText("Apotek buka pukul " + apotek.getJamBuka() + " - " + apotek.getJamTutup());

                                holder.selector.setChecked(false);

                            }else{

                                // Same grey closed styling as the branch above; only the notice
                                // text differs, and that text was already set to the day message.
                                holder.apotekLayout.setBackgroundResource(R.drawable.background_line_gray_2);
                                holder.selector.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDark)));

                                holder.apotekTutup.setVisibility(View.VISIBLE);
                                holder.apotekJamBuka.setVisibility(View.VISIBLE);

                            }

                        }

                    } else {

                        // CHECK JAM OPERASIONAL APOTEK

                        int time = Integer.parseInt(AppUtils.getInstance().displayTime(currentTime).substring(0,2));
                        // With no day list, the opening hours alone decide; the same parsing rules
                        // as in the day-list branch apply.
                        int closeTime = 0;

                        if(apotek.getJamTutup() != null){

                            closeTime = Integer.parseInt(apotek.getJamTutup().substring(0, 2));

                        }

                        String now = AppUtils.getInstance().displayTime(currentTime);
                        // The text comparison only orders correctly when jamBuka, jamTutup and
                        // displayTime use the same zero-padded "HH:mm" form; for example "9:00"
                        // would sort after "10:00".
                        if((apotek.getJamBuka() != null && now.compareTo(apotek.getJamBuka()) < 0)
                                || (closeTime > 0 && now.compareTo(apotek.getJamTutup()) >= 0)){

                            holder.apotekLayout.setBackgroundResource(R.drawable.background_line_gray_2);
                            holder.selector.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDark)));

                            holder.apotekTutup.setVisibility(View.VISIBLE);
                            holder.apotekJamBuka.setVisibility(View.VISIBLE);
                            holder.apotekJamBuka.setText("Apotek buka pukul " + apotek.getJamBuka() + " - " + apotek.getJamTutup());

                            holder.selector.setChecked(false);

                        }else{

                            holder.apotekLayout.setBackgroundResource(R.drawable.background_line_primary);
                            holder.selector.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimary)));

                            holder.apotekTutup.setVisibility(View.GONE);
                            holder.apotekJamBuka.setVisibility(View.GONE);

                        }

                    }

                } else {

                    // Shifts other than "NON 24 jam" are checked by day only, so the hours never
                    // close these rows.
                    Date currentTime = Calendar.getInstance().getTime();

                    DebugUtils.getInstance().v("Current time" + AppUtils.getInstance().displayTime(currentTime));

                    if (apotek.getHariOperasional() != null) {

                        String[] days = apotek.getHariOperasional().split(",");

                        List<String> hariList = new ArrayList<>();

                        for (String day : days) {

                            hariList.add(day);

                        }

                        DebugUtils.getInstance().v("hari size " + hariList.size());

                        String today = AppUtils.getInstance().displayDay(currentTime);

                        if (Arrays.asList(days).contains(today)) {

                            DebugUtils.getInstance().v("Hari ini " + today);

                            holder.apotekLayout.setBackgroundResource(R.drawable.background_line_primary);
                            holder.selector.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimary)));

                            holder.apotekTutup.setVisibility(View.GONE);
                            holder.apotekJamBuka.setVisibility(View.GONE);

                        } else {

                            holder.apotekLayout.setBackgroundResource(R.drawable.background_line_gray_2);
                            holder.selector.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDark)));

                            holder.apotekTutup.setVisibility(View.VISIBLE);
                            holder.apotekJamBuka.setVisibility(View.VISIBLE);
                            holder.apotekJamBuka.setText("Apotek buka di hari " + apotek.getHariOperasional());

                            holder.selector.setChecked(false);

                        }

                    } else {

                        // A record without a day list is treated as open every day.
                        holder.apotekLayout.setBackgroundResource(R.drawable.background_line_primary);
                        holder.selector.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimary)));

                        holder.apotekTutup.setVisibility(View.GONE);
                        holder.apotekJamBuka.setVisibility(View.GONE);

                    }

                }
            }

            // The listener is replaced on every bind, so a recycled holder always reports the
            // position it was last bound to.
            holder.selector.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // Also runs when the row was drawn closed; the rebind that follows unchecks
                    // its radio again, but the position is still stored and reported.
                    lastCheckedPosition = position;
                    // Each row's radio is independent, not part of a shared group, so all rows are
                    // rebound to uncheck the earlier choice.
                    notifyDataSetChanged();

                    // Called without a null check, so setOnClick must be called before any row can
                    // be tapped.
                    onClick.onItemClick(position, holder);

                }
            });

        }
    }

    @Override
    public ListApotekViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passes the parent so the row's layout parameters are resolved, with attachToRoot false
        // because the RecyclerView attaches rows itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pilih_apotek_recycler, parent, false);

        return new ListApotekViewHolder(v);
    }

    /**
     * Receives the tapped position and its holder after lastCheckedPosition has already been
     * updated and the rows rebound.
     */
    public interface OnItemClicked {

        void onItemClick(int position, ListApotekViewHolder holder);
    }

}
