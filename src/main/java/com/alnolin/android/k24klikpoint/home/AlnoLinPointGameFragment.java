/*
 * Shows the daily-point game panel, a list of gamification chances and a gift button, filled from
 * the public fields that the host activity sets before it calls updateLayout. onCreateView binds
 * the views and sets isCreated. updateLayout returns early until the fragment is added and its
 * views exist, so data assigned earlier appears only when updateLayout is called again after that.
 * Explicit header and description texts take precedence over the defaults, and hasGotPoint decides
 * which default texts and duration are shown. Each update ends by swapping the loading view for
 * the main layout.
 */
package com.alnolin.android.k24klikpoint.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseFragment;
import com.alnolin.android.k24klikpoint.GamificationChance;
import com.alnolin.android.k24klikpoint.dailypoint.DailyPointActivity;
import com.alnolin.android.k24klikpoint.history.GamificationChanceRecyclerAdapter;
import com.alnolin.android.k24klikpoint.kado.KadoActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class AlnoLinPointGameFragment extends BaseFragment {

    public View layoutMain;
    public View layoutLoading;
    public View layoutDaily;
    public TextView textViewDailyHeader;
    public TextView textViewDailyDescription;
    public View layoutChance;
    public RecyclerView recyclerViewChance;
    public View buttonKado;

    /**
     * Host set through setActivity; it is the context for the gift intent and the adapter, and the
     * launcher of DailyPointActivity, so it must be set before updateLayout runs or any click
     * happens.
     */
    public AlnoLinPointHomeActivity activity;

    /**
     * Set only once every view is bound, so updateLayout never touches an unbound view.
     */
    public Boolean isCreated = false;
    /**
     * When non-null, these replace the computed header and description whatever hasGotPoint says.
     */
    public String textHeader = null;
    public String textDescription = null;
    /**
     * Starts true, so a first update without data shows the alternate header and attaches no daily
     * click listener.
     */
    public Boolean hasGotPoint = true;
    /**
     * duration is shown when the point has not been taken yet, nextDuration once it has; when the
     * chosen one is null, the default description is used.
     */
    public Double duration = null;
    public Double nextDuration = null;
    public List<GamificationChance> gamificationChances = new ArrayList<>();
    public Boolean kadoActive = false;

    public AlnoLinPointGameFragment() {
    }



    /**
     * Returns this so it can be chained onto the constructor when the host builds the fragment.
     */
    public AlnoLinPointGameFragment setActivity(AlnoLinPointHomeActivity activity)
    {
        this.activity = activity;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.k24klikpoint_game_fragment, container, false);

        layoutMain = view.findViewById(R.id.layoutMain);
        layoutLoading = view.findViewById(R.id.layoutLoading);
        layoutDaily = view.findViewById(R.id.k24klikpoint_history_activity_button_mainkan);
        textViewDailyHeader = view.findViewById(R.id.k24klikpoint_history_activity_text_mainkan_header);
        textViewDailyDescription = view.findViewById(R.id.k24klikpoint_history_activity_text_mainkan_description);
        layoutChance = view.findViewById(R.id.k24klikpoint_game_fragment_chance_sub);
        recyclerViewChance = view.findViewById(R.id.k24klikpoint_game_fragment_chance_sub_recycler);
        buttonKado = view.findViewById(R.id.k24klikpoint_history_activity_button_kado);

        // The layout manager is set here so updateLayout only has to attach an adapter.
        recyclerViewChance.setLayoutManager(new LinearLayoutManager(act()));

        isCreated = true;

        buttonKado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host shows its loading state before KadoActivity opens; this fragment never
                // hides it again.
                activity.showLoading();
                startActivity(new Intent(activity, KadoActivity.class));
            }
        });

        return  view;
    }

    public void updateLayout()
    {

        if(!this.isAdded() || !isCreated)
            return;

        if(this.textHeader != null)
        {
            textViewDailyHeader.setText(this.textHeader);
        }

        if(this.textDescription != null)
        {
            textViewDailyDescription.setText(this.textDescription);
        }

        // A null textHeader or textDescription falls back to the defaults of this branch, e.g.
        // nextDuration 2.0 fills the description string through standardNumberFormat.
        if(hasGotPoint)
        {
            if(this.textHeader == null)
            {
                textViewDailyHeader.setText(getString(R.string.k24klikpoint_history_mainkan_text_header_alt));
            }



            if(this.textDescription == null)
            {
                if(this.nextDuration != null)
                {
                    textViewDailyDescription.setText(getString(R.string.k24klikpoint_history_mainkan_text_description, AppUtils.getInstance().standardNumberFormat(this.nextDuration)));
                }
                else
                {
                    textViewDailyDescription.setText(getString(R.string.k24klikpoint_history_mainkan_text_description_default));
                }

            }


        }
        else
        {
            if(this.textHeader == null)
            {
                textViewDailyHeader.setText(getString(R.string.k24klikpoint_history_mainkan_text_header));
            }

            if(this.textDescription == null)
            {
                if(this.duration != null)
                {
                    textViewDailyDescription.setText(getString(R.string.k24klikpoint_history_mainkan_text_description, AppUtils.getInstance().standardNumberFormat(this.duration)));
                }
                else
                {
                    textViewDailyDescription.setText(getString(R.string.k24klikpoint_history_mainkan_text_description_default));
                }

            }


            // Attached only while the point is still available, and started through the host
            // activity, so the result comes back to the host's onActivityResult with request code
            // 23 rather than to this fragment.
            layoutDaily.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(act(), DailyPointActivity.class);
                    activity.startActivityForResult(intent, 23);
                }
            });


        }

        // A fresh adapter over the same list is built on every update; an empty list hides the
        // whole chance section instead.
        if(this.gamificationChances.size() > 0)
        {
            recyclerViewChance.setHasFixedSize(true);
            recyclerViewChance.setAdapter(new GamificationChanceRecyclerAdapter(activity, gamificationChances));
            LayoutUtils.getInstance().setVisibility(layoutChance, true);
        }
        else
        {
            LayoutUtils.getInstance().setVisibility(layoutChance, false);
        }

        // The gift button follows kadoActive, which starts false, so it stays hidden until the
        // host enables it.
        LayoutUtils.getInstance().setVisibility(buttonKado, kadoActive);


        LayoutUtils.getInstance().setVisibility(layoutMain, true);
        LayoutUtils.getInstance().setVisibility(layoutLoading, false);
    }
}
