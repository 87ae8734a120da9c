/*
 * Fills a RecyclerView with pharmacy rows and tracks which row's radio button is selected. Each
 * bind sets the name, HTML address and distance, marks row 0 as the closest, and then greys a row
 * either because switchApotek is "off" or because the current day or time falls outside the
 * pharmacy's operating days and hours. A click on the radio button or the detail layout stores the
 * position, rebinds every row so only that one shows checked, and passes the position and holder
 * to the OnItemClicked callback. setOnClick must be called before any row can be clicked.
 */
package com.alnolin.android.apps.apotek;

import android.content.res.ColorStateList;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ListApotekRecyclerAdapter extends RecyclerView.Adapter<ListApotekRecyclerAdapter.ListApotekViewHolder> {

    /**
     * Kept by reference, so later changes to the caller's list show up after a notify call.
     */
    List<Apotek> objects;
    BaseActivity activity;
    /**
     * Only the exact value "off" greys every row; null or any other value takes the normal
     * availability path.
     */
    private String switchApotek;

    /**
     * Starts at -1, which matches no position, so no row is checked until one is clicked or set.
     */
    private int lastCheckedPosition = -1;

    private OnItemClicked onClick;

    /**
     * Looks up the row's views once when the row is inflated, so later binds only set values on
     * them.
     */
    public static class ListApotekViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView apotekName;
        public TextView apotekAddress;
        public TextView apotekNote;
        public TextView apotekClosest;
        public TextView apotekDistance;
        public ConstraintLayout apotekLayout;
        public RadioButton selector;
        public ImageView iconApotekTerdekat;
        public TextView apotekTutup;
        public TextView apotekJamBuka;
        public LinearLayout layoutApotek;

        public ListApotekViewHolder(View v) {
            super(v);
            itemView = v;
            apotekName = (TextView)v.findViewById(R.id.list_apotek_text_name);
            apotekAddress = (TextView)v.findViewById(R.id.list_apotek_text_address);
            apotekNote = (TextView)v.findViewById(R.id.apotek_note);
            apotekClosest = (TextView)v.findViewById(R.id.tvClosest);
            apotekDistance = (TextView)v.findViewById(R.id.list_apotek_text_distance);
            apotekLayout = (ConstraintLayout)v.findViewById(R.id.list_apotek_parent);
            selector = (RadioButton)v.findViewById(R.id.list_apotek_radio_button);
            iconApotekTerdekat = (ImageView)v.findViewById(R.id.apotek_terdekat_icon);
            apotekTutup = (TextView) v.findViewById(R.id.apotek_tutup);
            apotekJamBuka = (TextView) v.findViewById(R.id.apotek_jam_buka);
            layoutApotek = (LinearLayout)v.findViewById(R.id.list_apotek_detail_layout);
        }
    }

    public ListApotekRecyclerAdapter(BaseActivity activity, List<Apotek> objects) {
        this.activity = activity;
        this.objects = objects;
    }

    /**
     * Does not notify the adapter; the caller must trigger a rebind for the new selection to show.
     */
    public void setLastCheckedPosition(int position) {
        lastCheckedPosition = position;
    }

    @Override
    public ListApotekViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;

        // attachToRoot is false because the RecyclerView attaches the row itself.
        v = inflater.inflate(R.layout.pilih_apotek_recycler, parent, false);

        ListApotekViewHolder viewHolder = new ListApotekViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ListApotekViewHolder holder, final int position) {
        // Positions outside the list leave the row exactly as it was recycled.
        if (position >= 0 && position < objects.size()) {

            Apotek object = objects.get(position);

            holder.apotekName.setText(object.getNamaApotek());
            holder.apotekAddress.setText(Html.fromHtml(object.getInfoApotek()));
            // String.format uses the default locale, so the decimal separator may be a comma, for
            // example "Jarak : 1,3 km".
            holder.apotekDistance.setText("Jarak : "+ String.format("%.1f",object.getDistanceApotek()) + " km");
            holder.selector.setChecked(position == lastCheckedPosition);

            // Rows are recycled, so every row other than the first hides the note and icon,
            // removing the ones a view may keep from an earlier bind at position 0.
            if(position == 0){
                holder.apotekNote.setVisibility(View.VISIBLE);
                holder.apotekClosest.setVisibility(View.VISIBLE);
                holder.iconApotekTerdekat.setVisibility(View.VISIBLE);

            }else if (position > 0){
                holder.apotekNote.setVisibility(View.GONE);
                holder.apotekClosest.setVisibility(View.GONE);
                holder.iconApotekTerdekat.setVisibility(View.GONE);
            }

            // Styling follows the checked state just set, before the availability checks below may
            // override it.
            if (holder.selector.isChecked()) {
                holder.apotekLayout.setBackgroundResource(R.drawable.background_line_primary);
                holder.selector.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimary)));
            } else {
                holder.apotekLayout.setBackgroundResource(R.drawable.background_line_gray);
                holder.selector.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDark)));
            }

            DebugUtils.getInstance().v("switch:" + switchApotek);
            // Greys text, background and radio tint for every row; apotekClosest keeps the
            // visibility set above.
            if (switchApotek != null && switchApotek.equals("off")) {
                holder.apotekName.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDark));
                holder.apotekAddress.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDark));
                holder.apotekDistance.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDark));
                holder.apotekNote.setVisibility(View.GONE);
                holder.iconApotekTerdekat.setVisibility(View.GONE);
                holder.apotekLayout.setBackgroundResource(R.drawable.background_line_gray_2);
                holder.selector.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDark)));
            }else{
                holder.apotekName.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlack));
                holder.apotekAddress.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlack));
                holder.apotekDistance.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlack));
                holder.apotekLayout.setBackgroundResource(R.drawable.background_line_primary);
                holder.selector.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimary)));
                // The comparison is exact and case-sensitive; any other shift value skips the hour
                // check and only checks days.
                if(object.getShiftKirim().equals("NON 24 jam")){
                    // Zero means no closing hour is known, which disables the closing check below.
                    int jamTutupNon24 = 00;
                    Date currentTime = Calendar.getInstance().getTime();
                    int jamSekarang;
                    boolean tutupHari = false;
                    DebugUtils.getInstance().v("Current time" + AppUtils.getInstance().displayTime(currentTime));
                    DebugUtils.getInstance().v("Today is " + AppUtils.getInstance().displayDay(currentTime));
                    if (object.getHariOperasional() != null){
                        String hariOperasional = object.getHariOperasional();
                        // split does not trim, so each entry must match displayDay's output
                        // character for character; in "A, B" the second entry is " B".
                        String[] hariList = hariOperasional.split(",");
                        List<String> hari = new ArrayList<>(Arrays.asList(hariList));
                        DebugUtils.getInstance().v("hari size " + hari.size());
                        final String H_ini = AppUtils.getInstance().displayDay(currentTime);
                        if(Arrays.asList(hariList).contains(H_ini)) {
                            //buka
                            DebugUtils.getInstance().v("Hari ini "+ H_ini);
                            holder.apotekLayout.setBackgroundResource(R.drawable.background_line_primary);
                            holder.selector.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimary)));
                            holder.apotekTutup.setVisibility(View.GONE);
                            holder.apotekJamBuka.setVisibility(View.GONE);
                            jamSekarang = Integer.parseInt(AppUtils.getInstance().displayTime(currentTime).substring(0, 2));
                        }else{
                            //tutup
                            holder.apotekLayout.setBackgroundResource(R.drawable.background_line_gray_2);
                            holder.selector.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDark)));
                            holder.apotekTutup.setVisibility(View.VISIBLE);
                            holder.apotekJamBuka.setVisibility(View.VISIBLE);
                            holder.apotekJamBuka.setText("Apotek buka di hari " + object.getHariOperasional());
                            // Unchecks only the radio view; lastCheckedPosition is left unchanged.
                            holder.selector.setChecked(false);
                            // Stops the open branch below from restoring the open look on a day
                            // the pharmacy is closed.
                            tutupHari = true;
                            jamSekarang = Integer.parseInt(AppUtils.getInstance().displayTime(currentTime).substring(0, 2));
                        }
                    }else{
                        jamSekarang = Integer.parseInt(AppUtils.getInstance().displayTime(currentTime).substring(0, 2));
                    }
                    if(object.getJamTutup() != null){
                        // Takes the hour digits only: "21:00" gives 21; a value whose first two
                        // characters are not digits makes parseInt throw.
                        jamTutupNon24 = Integer.parseInt(object.getJamTutup().substring(0, 2));
                    }
                    // Closed before the opening time and from the closing time on, compared as
                    // "HH:mm" text: with 07:00 - 21:00, 06:59 and 21:00 are closed. A closing hour
                    // of 00 never triggers closed.
                    String jamKini = AppUtils.getInstance().displayTime(currentTime);
                    if ((object.getJamBuka() != null && jamKini.compareTo(object.getJamBuka()) < 0)
                            || (jamTutupNon24 > 0 && jamKini.compareTo(object.getJamTutup()) >= 0)){
                        //tutup
                        holder.apotekLayout.setBackgroundResource(R.drawable.background_line_gray_2);
                        holder.selector.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDark)));
                        // On a closed day that is also outside hours, this hours text replaces the
                        // day message set above.
                        holder.apotekTutup.setVisibility(View.VISIBLE);
                        holder.apotekJamBuka.setVisibility(View.VISIBLE);
                        holder.apotekJamBuka.setText("Apotek buka pukul " + object.getJamBuka() + " - " + object.getJamTutup());
                        holder.selector.setChecked(false);
                    }else if (!tutupHari){
                        //buka
                        holder.apotekLayout.setBackgroundResource(R.drawable.background_line_primary);
                        holder.selector.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimary)));
                        holder.apotekTutup.setVisibility(View.GONE);
                        holder.apotekJamBuka.setVisibility(View.GONE);
                    }

                }else{
                    // Non-restricted shifts check the day list only; hours are never compared
                    // here.
                    Date currentTime = Calendar.getInstance().getTime();
                    DebugUtils.getInstance().v("Current time" + AppUtils.getInstance().displayTime(currentTime));
                    if (object.getHariOperasional() != null){
                        String hariOperasional = object.getHariOperasional();
                        String[] hariList = hariOperasional.split(",");
                        List<String> hari = new ArrayList<>(Arrays.asList(hariList));
                        DebugUtils.getInstance().v("hari size " + hari.size());
                        final String H_ini = AppUtils.getInstance().displayDay(currentTime);
                        if(Arrays.asList(hariList).contains(H_ini)) {
                            DebugUtils.getInstance().v("Hari ini "+ H_ini);
                            holder.apotekLayout.setBackgroundResource(R.drawable.background_line_primary);
                            holder.selector.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimary)));
                            holder.apotekTutup.setVisibility(View.GONE);
                            holder.apotekJamBuka.setVisibility(View.GONE);
                        }else{
                            holder.apotekLayout.setBackgroundResource(R.drawable.background_line_gray_2);
                            holder.selector.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDark)));
                            holder.apotekTutup.setVisibility(View.VISIBLE);
                            holder.apotekJamBuka.setVisibility(View.VISIBLE);
                            holder.apotekJamBuka.setText("Apotek buka di hari " + object.getHariOperasional());
                            holder.selector.setChecked(false);
                        }
                    }else{
                        // With no day list the row is always shown open.
                        holder.apotekLayout.setBackgroundResource(R.drawable.background_line_primary);
                        holder.selector.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimary)));
                        holder.apotekTutup.setVisibility(View.GONE);
                        holder.apotekJamBuka.setVisibility(View.GONE);
                    }
                }
            }

            // position is the value captured at bind time; notifyDataSetChanged rebinds every row
            // so the previously checked one is cleared before the callback runs.
            holder.selector.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    lastCheckedPosition = position;
                    notifyDataSetChanged();

                    onClick.onItemClick(position, holder);
                }
            });

            // Same handling as the radio button, so tapping anywhere in the detail area selects
            // the row; both listeners are attached to closed and greyed rows too.
            holder.layoutApotek.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lastCheckedPosition = position;
                    notifyDataSetChanged();

                    onClick.onItemClick(position, holder);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    /**
     * Needed before any click, since both row listeners call onClick directly.
     */
    public void setOnClick(OnItemClicked onClick) {
        this.onClick = onClick;
    }

    /**
     * Takes effect only on the next bind; this method does not notify the adapter.
     */
    public void setSwitchApotek(String switchApotek) {
        this.switchApotek = switchApotek;
    }

    /**
     * Receives the bind-time position and the holder of the row that was tapped.
     */
    public interface OnItemClicked {
        void onItemClick(int position, ListApotekViewHolder holder);
    }
}
