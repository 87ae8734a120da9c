/*
 * Shows a rating prompt with two exits. The share button logs the "beri_penilaian" analytics
 * event, records in the local database that the user finished a good survey, finishes this screen
 * and then calls AppUtils goToMarket. The close button and the back key both bring MenuActivity to
 * the front with CLEAR_TOP, and the button also logs "close_penilaian". The inner
 * ShareOptionAdapter shows an array of option strings as tappable tags, and each tap writes that
 * option's new state into the activity's selectedOptions map, which all its view holders share.
 */
package com.alnolin.android.rating;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.rate.Nps;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.util.HashMap;
import java.util.Map;

public class ShareActivity extends ApiSupportedActivity {

    public int REQUEST_CODE_AFTER_SHARE = 102;

    public FirebaseAnalytics mFirebaseAnalytics;
    public static final String EXTRA_NPS_TO_PASS = "EXTRA_NPS_TO_PASS";
    public static final String EXTRA_SHARE_PREFIX = "EXTRA_SHARE_PREFIX";
    public static final String EXTRA_SHARE_SUFFIX = "EXTRA_SHARE_SUFFIX";
    public static final String EXTRA_SHARE_OPTIONS = "EXTRA_SHARE_OPTIONS";

    public Nps nps;

    public String sharePrefix;
    public String shareSuffix;
    public String[] shareOptions;

    /**
     * Keyed by the untrimmed option text. Deselecting stores false rather than removing the key,
     * so test a selection by reading the value, not with containsKey.
     */
    public Map<String, Boolean> selectedOptions = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity_new);
        DebugUtils.getInstance().v("onCreate: ShareActivity");

        findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(act());
                Bundle bundle = new Bundle();
                mFirebaseAnalytics.logEvent("beri_penilaian", bundle);
                // The survey flag is written before leaving the screen, so it is saved no matter
                // what the market step does.
                getDbHelper().setUserHasGoodSurveyDone();
                // finish only schedules the close, so act() is still a usable context for the
                // goToMarket call that follows.
                finish();
                AppUtils.getInstance().goToMarket(act());
            }
        });

        findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(act());
                Bundle bundle = new Bundle();
                mFirebaseAnalytics.logEvent("close_penilaian", bundle);
                Intent intent = new Intent(act(), MenuActivity.class);
                // With CLEAR_TOP, an existing MenuActivity in the task is reused and every
                // activity above it is removed, this one included, which is why this handler does
                // not call finish.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public String getTag() {
        return "ShareActivity";
    }

    @Override
    public void onBackPressed() {
        // Same navigation as the close button but with no analytics event. Super is not called, so
        // the default back behavior never runs.
        Intent intent = new Intent(act(), MenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Adapts a string array to rows inflated from tools_tag_recycler. It takes the activity
     * explicitly so it can reach the activity's selectedOptions map and its colors.
     */
    public class ShareOptionAdapter extends RecyclerView.Adapter<ShareOptionAdapter.ViewHolder> {

        public String[] options;
        public ShareActivity activity;

        public ShareOptionAdapter(ShareActivity activity, String[] options) {
            this.activity = activity;
            this.options = options;
        }

        @NonNull
        @Override
        public ShareOptionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.tools_tag_recycler, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ShareOptionAdapter.ViewHolder holder, int position) {
            // The option is set before updateUI because updateUI reads it; a null entry in options
            // would make trim throw there.
            holder.option = options[position];
            holder.updateUI();
        }

        @Override
        public int getItemCount() {
            return options.length;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView textView;
            public String option;
            public boolean selected = false;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.tools_tag_recycler_text);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggle: the first tap stores true for the option, the next tap stores
                        // false, and updateUI then repaints the tag to match.
                        if (!selected) {
                            selected = true;
                            activity.selectedOptions.put(option, true);
                        } else {
                            selected = false;
                            activity.selectedOptions.put(option, false);
                        }
                        updateUI();
                    }
                });
            }

            /**
             * Selected tags get white text on the active background; unselected tags get the
             * primary color on the plain background.
             */
            public void updateUI() {
                textView.setText(option.trim());
                if (selected) {
                    textView.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryWhite));
                    LayoutUtils.getInstance().setBackgroundDrawable(activity, textView, R.drawable.share_option_background_active);
                } else {
                    textView.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                    LayoutUtils.getInstance().setBackgroundDrawable(activity, textView, R.drawable.share_option_background);
                }
            }
        }

    }
}
