/*
 * Shows the daily-point game panel and a list of gamification chances. onViewCreated binds the
 * views and reads two config params from the host's database helper to show or hide the daily
 * panel and the gift button, which opens KadoActivity. The host fills textHeader, textDescription,
 * hasGotPoint, duration, nextDuration and gamificationChances, then calls updateLayout.
 * updateLayout picks the panel texts, attaches the play action when no point has been collected
 * yet, and fills the chance list. It does nothing before onViewCreated has finished or while the
 * fragment is detached.
 */
package com.alnolin.android.apps.k24klikpoint.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.apps.k24klikpoint.GamificationChance;
import com.alnolin.android.apps.k24klikpoint.dailypoint.DailyPointActivity;
import com.alnolin.android.apps.k24klikpoint.history.GamificationChanceRecyclerAdapter;
import com.alnolin.android.apps.k24klikpoint.kado.KadoActivity;
import com.alnolin.android.base.BaseFragment;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AlnoLinPointGameFragment extends BaseFragment {

    AlnoLinPointHomeActivity activity;

    Boolean isCreated = false;

    /**
     * Header and description set from outside; when either is null, updateLayout substitutes a
     * string resource chosen by hasGotPoint.
     */
    String textHeader = null, textDescription = null;
    /**
     * True means the daily point is already collected, so texts use nextDuration and no play
     * action is attached; false uses duration and attaches the action.
     */
    Boolean hasGotPoint = true;
    Double duration = null, nextDuration = null;
    List<GamificationChance> gamificationChances = new ArrayList<>();

    View layoutMain, layoutLoading;

    View layoutDaily;
    TextView textViewDailyHeader, textViewDailyDescription;

    View layoutChance;
    RecyclerView recyclerViewChance;

    View buttonKado;

    public AlnoLinPointGameFragment() {}
    public AlnoLinPointGameFragment setActivity(AlnoLinPointHomeActivity activity) {
        this.activity = activity;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.k24klikpoint_game_fragment, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        layoutMain = view.findViewById(R.id.layoutMain);
        layoutLoading = view.findViewById(R.id.layoutLoading);

        layoutDaily = view.findViewById(R.id.k24klikpoint_history_activity_button_mainkan);
        textViewDailyHeader = view.findViewById(R.id.k24klikpoint_history_activity_text_mainkan_header);
        textViewDailyDescription = view.findViewById(R.id.k24klikpoint_history_activity_text_mainkan_description);

        layoutChance = view.findViewById(R.id.k24klikpoint_game_fragment_chance_sub);
        recyclerViewChance = view.findViewById(R.id.k24klikpoint_game_fragment_chance_sub_recycler);

        buttonKado = view.findViewById(R.id.k24klikpoint_history_activity_button_kado);

        // Without a host activity the recycler gets no layout manager, and both visibility toggles
        // and the gift action are skipped, leaving the layout defaults.
        if (activity != null) {
            recyclerViewChance.setLayoutManager(new LinearLayoutManager(act()));

            // Objects.equals tolerates a missing config value, so a null param hides the panel
            // just as any value other than "1" does.
            if (Objects.equals(activity.getDbHelper().getConfigParam("chapy_config"), "1")) {
                if (layoutDaily != null) {
                    layoutDaily.setVisibility(View.VISIBLE);
                }
            } else {
                if (layoutDaily != null) {
                    layoutDaily.setVisibility(View.GONE);
                }
            }

            if (Objects.equals(activity.getDbHelper().getConfigParam("klikkado_active"), "1")) {
                if (buttonKado != null) {
                    buttonKado.setVisibility(View.VISIBLE);
                }
            } else {
                if (buttonKado != null) {
                    buttonKado.setVisibility(View.GONE);
                }
            }

            if (buttonKado != null) {
                // Shows the host's loading state before starting KadoActivity.
                buttonKado.setOnClickListener(v -> {
                    activity.showLoading();
                    startActivity(new Intent(activity, KadoActivity.class));
                });
            }
        }

        // Set last, so updateLayout runs only once all the views above are bound.
        isCreated = true;
    }

    public void updateLayout() {
        if (!isAdded() || !isCreated) {
            return;
        }

        // Explicit texts take priority; the fallbacks below fill only what is still null.
        if (textHeader != null) {
            textViewDailyHeader.setText(textHeader);
        }

        if (textDescription != null) {
            textViewDailyDescription.setText(textDescription);
        }

        if (hasGotPoint) {
            if (textHeader == null) {
                textViewDailyHeader.setText(getString(R.string.k24klikpoint_history_mainkan_text_header_alt));
            }

            if (textDescription == null) {
                // For example, with hasGotPoint true, textDescription null and nextDuration 3.0,
                // the description is the duration string built from standardNumberFormat(3.0);
                // with nextDuration null it falls back to the default description.
                if (nextDuration != null) {
                    textViewDailyDescription.setText(getString(
                            R.string.k24klikpoint_history_mainkan_text_description,
                            AppUtils.getInstance().standardNumberFormat(nextDuration)));
                } else {
                    textViewDailyDescription.setText(getString(
                            R.string.k24klikpoint_history_mainkan_text_description_default));
                }
            }
        } else {
            if (textHeader == null) {
                textViewDailyHeader.setText(getString(R.string.k24klikpoint_history_mainkan_text_header));
            }

            if (textDescription == null) {
                if (duration != null) {
                    textViewDailyDescription.setText(getString(
                            R.string.k24klikpoint_history_mainkan_text_description,
                            AppUtils.getInstance().standardNumberFormat(duration)));
                } else {
                    textViewDailyDescription.setText(getString(
                            R.string.k24klikpoint_history_mainkan_text_description_default));
                }
            }

            // The result comes back to the host activity under INDICATOR_INTENT_FROM_POINT, not to
            // this fragment.
            layoutDaily.setOnClickListener(v -> {
                Intent intent = new Intent(act(), DailyPointActivity.class);
                activity.startActivityForResult(intent, AlnoLinPointHomeActivity.INDICATOR_INTENT_FROM_POINT);
            });
        }

        // A fresh adapter is set on every call that has items; an empty list hides the whole
        // chance section.
        if (!gamificationChances.isEmpty()) {
            recyclerViewChance.setHasFixedSize(true);
            recyclerViewChance.setAdapter(new GamificationChanceRecyclerAdapter(activity, gamificationChances));
            LayoutUtils.getInstance().setVisibility(layoutChance, true);
        } else {
            LayoutUtils.getInstance().setVisibility(layoutChance, false);
        }

        // Only the loading overlay is hidden here; layoutMain is not touched.
        LayoutUtils.getInstance().setVisibility(layoutLoading, false);
    }
}
