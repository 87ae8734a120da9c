/*
 * Shows the NPS messages with two buttons and starts the Play in-app review request as soon as the
 * screen opens. The rate button logs an analytics event and opens the store page. "Next time" logs
 * a different event, opens the point home screen and finishes. If the review request succeeds, the
 * review flow is launched and a thank-you dialog follows. If it fails, a toast is shown and the
 * app returns to MenuActivity.
 */
package com.alnolin.android.apps.rate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnolin.android.R;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.k24klikpoint.home.AlnoLinPointHomeActivity;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;

public class RatingActivity extends BaseActivity {
	/**
	 * Set in onCreate before the click listeners can fire, because both handlers log through it.
	 */
	private FirebaseAnalytics mFirebaseAnalytics;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rating_activity);
		DebugUtils.getInstance().v("onCreate: RatingActivity");

		((TextView) findViewById(R.id.text1))
				.setText(ContextCompat.getString(this, R.string.nps_dialog_message1));
		((TextView) findViewById(R.id.text2))
				.setText(ContextCompat.getString(this, R.string.nps_dialog_message2));

		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		findViewById(R.id.button_rate).setOnClickListener(v -> {
			//Firebase Event
			Bundle bundle = new Bundle();
			mFirebaseAnalytics.logEvent("NPSButtonRating", bundle);

			String appPackageName = "com.alnolin.android";
			// Opens the store listing for the hard-coded package with an ACTION_VIEW intent.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName + "&reviewId=0"));
			startActivity(intent);
		});
		findViewById(R.id.button_next_time).setOnClickListener(v -> {
			//Firebase Event
			Bundle bundle = new Bundle();
			mFirebaseAnalytics.logEvent("NPSButtonLainKali", bundle);

			startActivity(new Intent(act(), AlnoLinPointHomeActivity.class));
			finish();
		});

		// Runs on every create, so the review request starts while the buttons are already usable.
		showRateApp();
	}

	/**
	 * Back is blocked; the user only gets a toast asking for a review.
	 */
	@Override public void onBackPressed() {
		LayoutUtils.getInstance().customToast(this, "Tolong beri ulasan terlebih dahulu.");
	}

	/**
	 * Created in showRateApp, and showReviewFlow reuses it to launch the flow.
	 */
	private ReviewManager reviewManager;
	private ReviewInfo reviewInfo;
	private void showRateApp() {
		reviewManager = ReviewManagerFactory.create(act());
		final Task<ReviewInfo> request = reviewManager.requestReviewFlow();
		request.addOnCompleteListener(task -> {
			// A successful request stores its ReviewInfo before showReviewFlow runs, because that
			// method checks the field.
			if (task.isSuccessful()) {
				reviewInfo = task.getResult();
				showReviewFlow();
				return;
			}
			LayoutUtils.getInstance().customToast(act(), "Gagal memuat review playstore");
			// A failed request ends this screen's flow by going to the main menu.
			goToMain();
		});
	}
	private void showReviewFlow() {
		// Without ReviewInfo there is nothing to launch, so the user is sent to the main menu
		// instead.
		if (reviewInfo != null) {
			final Task<Void> flow = reviewManager.launchReviewFlow(act(), reviewInfo);
			flow.addOnCompleteListener(task -> {
				// Runs once the in-app review flow has finished
				BaseActivity a = act();
				// The completion callback can arrive after the activity is closing, and the dialog
				// is only shown while it is still alive.
				if (a != null && !a.isFinishing() && !a.isDestroyed()) {
					new MessageHelper(a)
							.setMessage("Terima kasih. Review Anda telah kami terima")
							.setDismissable(false)
							.setOkButton(ContextCompat.getString(this, R.string.ok))
							.show();
				}
			});
		}
		else goToMain();
	}

	private void goToMain() {
		// Opens MenuActivity through clearStartActivity.
		AppUtils.getInstance().clearStartActivity(act(), MenuActivity.class);
	}
}
