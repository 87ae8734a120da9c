/*
 * Shows a share screen whose button logs an analytics event, marks the good survey as done in the
 * database, finishes this activity and opens the app's market page. Back presses go to
 * MenuActivity through clearStartActivity. ShareOptionAdapter lays out option strings as toggle
 * tags. Each tap flips the holder's selected flag, records the new state in selectedOptions under
 * the option text and restyles the tag.
 */
package com.alnolin.android.apps.rating;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.rate.Nps;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.util.HashMap;
import java.util.Map;

public class ShareActivity extends ApiSupportedActivity {
	public static final String EXTRA_SHARE_PREFIX = "EXTRA_SHARE_PREFIX";
	public static final String EXTRA_SHARE_SUFFIX = "EXTRA_SHARE_SUFFIX";
	public static final String EXTRA_SHARE_OPTIONS = "EXTRA_SHARE_OPTIONS";
	public static final String EXTRA_NPS_TO_PASS = "EXTRA_NPS_TO_PASS";
	private int REQUEST_CODE_AFTER_SHARE = 102;

	String sharePrefix, shareSuffix;
	String[] shareOptions;
	Nps nps;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_activity);
		DebugUtils.getInstance().v("onCreate: ShareActivity");

		findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// The analytics instance is fetched on each tap and kept in the field declared at
				// the end of the class.
				mFirebaseAnalytics = FirebaseAnalytics.getInstance(act());
				Bundle bundle = new Bundle();
				mFirebaseAnalytics.logEvent("beri_penilaian", bundle);

				// The survey flag is saved before leaving, so it is recorded even if the market
				// cannot be opened.
				getDbHelper().setUserHasGoodSurveyDone();
				ShareActivity.this.finish();
				AppUtils.getInstance().goToMarket(act());
			}
		});
	}

	/**
	 * Maps option text to its latest toggle state. Deselecting stores false rather than removing
	 * the key, so every option ever tapped stays in the map.
	 */
	Map<String, Boolean> selectedOptions = new HashMap<>();
	private class ShareOptionAdapter extends RecyclerView.Adapter<ShareOptionAdapter.ViewHolder> {
		private String[] options;
		private ShareActivity activity;
		ShareOptionAdapter(ShareActivity activity, String[] options) {
			this.activity = activity;
			this.options = options;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.tools_tag_recycler, parent, false);
			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(final ViewHolder holder, int position) {
			// The holder gets its option text at bind time, and the click handler and updateUI use
			// that text.
			holder.option = options[position];
			holder.updateUI();
		}

		@Override
		public int getItemCount() {
			return options.length;
		}

		class ViewHolder extends RecyclerView.ViewHolder {
			TextView textView;
			String option;
			boolean selected = false;
			public ViewHolder(View v) {
				super(v);
				textView = v.findViewById(R.id.tools_tag_recycler_text);
				v.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						// Each tap flips the state. For example, two taps on "a" leave
						// selectedOptions holding "a" mapped to false.
						if (!selected) {
							selected = true;
							activity.selectedOptions.put(option, true);
						}
						else {
							selected = false;
							activity.selectedOptions.put(option, false);
						}
						updateUI();
					}
				});
			}

			void updateUI() {
				// The text is trimmed only for display; the untrimmed option stays the map key.
				textView.setText(option.trim());
				// The selected state uses white text on the active background, and the unselected
				// state uses primary-colour text on the plain background.
				if (selected) {
					textView.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryWhite));
					LayoutUtils.getInstance().setBackgroundDrawable(
							activity, textView, R.drawable.share_option_background_active);
				}
				else {
					textView.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
					LayoutUtils.getInstance().setBackgroundDrawable(
							activity, textView, R.drawable.share_option_background);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override public void onBackPressed() {
		// Back opens MenuActivity through clearStartActivity instead of returning to the previous
		// screen.
		AppUtils.getInstance().clearStartActivity(act(), MenuActivity.class);
	}
	FirebaseAnalytics mFirebaseAnalytics;
}
