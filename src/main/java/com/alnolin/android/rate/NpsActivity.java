/*
 * Collects a service rating and comments for each order in a parcelable Nps list passed in the
 * intent, one order at a time. onCreate stops if the list is missing, then shows the first order;
 * the send button checks the rating and calls inputFieldAction. inputFieldAction captures the
 * score and comments and starts the API call that getCall builds. On success, doOnApiCallSuccess
 * either moves to the next order through changeText or, after the last one, opens the Play in-app
 * review for a five-star rating, or otherwise shows a thank-you dialog that leads back to
 * MenuActivity.
 */
package com.alnolin.android.rate;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.rating.ShareActivity;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.MessageHelper;

import androidx.appcompat.app.AlertDialog;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class NpsActivity extends ApiSupportedActivity {

    /**
     * Intent extra keys; EXTRA_NPS carries the parcelable ArrayList of Nps orders and
     * EXTRA_HAS_RATED_ON_STORE a Boolean.
     */
    public static final String EXTRA_NPS = "EXTRA_NPS";
    public static final String EXTRA_HAS_RATED_ON_STORE = "EXTRA_HAS_RATED_ON_STORE";
    public static final String EXTRA_SHARE_OPTIONS = "EXTRA_SHARE_OPTIONS";
    public static final String EXTRA_SHARE_PREFIX = "EXTRA_SHARE_PREFIX";
    public static final String EXTRA_SHARE_SUFFIX = "EXTRA_SHARE_SUFFIX";
    public static final int INDICATOR_CALL_NPS = 2;
    public RatingBar ratingBar;
    public TextView title, questionOutlet;
    public TextInputEditText commentInput, commentOutletInput;
    /**
     * Score sent to the API, equal to the whole star count times two, so it ranges from 0 to 10.
     */
    public Integer value = 0;
    public FirebaseAnalytics mFirebaseAnalytics;
    public ArrayList<Nps> npsList;
    /**
     * totalNps is the number of orders; satuanNps is the index of the order currently on screen,
     * starting at 0.
     */
    public Integer totalNps = 0;
    public Integer satuanNps = 0;
    /**
     * The order and outlet of the current entry plus the two comments; getCall reads these when
     * building the request.
     */
    public String orderCode = "", outletName = "", comment = "", commentOutlet = "";

    public Boolean hasRatedPlaystore = false;
    public Boolean showShareOnSuccess = false;

    public ReviewInfo reviewInfo;
    public ReviewManager reviewManager;

    /**
     * With a ReviewInfo, launches the in-app review and then shows a non-cancelable dialog whose
     * Ok button returns to MenuActivity; without one, opens ShareActivity and closes this screen.
     */
    private void showReviewFlow() {

        if (reviewInfo != null) {
            final com.google.android.play.core.tasks.Task<Void> flow = reviewManager
                    .launchReviewFlow(this, reviewInfo);
            flow.addOnCompleteListener(task -> {
                // The review flow has finished; continue regardless of the result.

                AlertDialog.Builder alertBuilder = new AlertDialog
                        .Builder(this);
                alertBuilder.setCancelable(false);
                alertBuilder.setOnCancelListener(null);
                alertBuilder.setMessage("Terima kasih. Review Anda telah kami terima");
                alertBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(act(), MenuActivity.class);
                        // CLEAR_TOP removes activities stacked above an existing MenuActivity, so
                        // this screen leaves the back stack along with them.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
                Dialog alertDialog = alertBuilder.create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            });
        } else {
            startActivity(new Intent(act(), ShareActivity.class));
            finish();
        }
    }

    private void toRateProduct() {
        // Forwards the whole order list to RateProductPopUpActivity under the same extra key and
        // closes this screen.
        Intent intent = new Intent(NpsActivity.this, RateProductPopUpActivity.class);
        intent.putExtra(EXTRA_NPS, npsList);
        startActivity(intent);
        finish();
    }

    /**
     * Resets the rating to 5 stars, clears both comment fields, and shows the order and outlet at
     * the given position.
     */
    public void changeText(final int position) {

        ratingBar.setRating(5);
        commentInput.setText("");
        commentOutletInput.setText("");

        // Reads the list from the intent again on each call; a position beyond the last index
        // makes get throw.
        npsList = getIntent().getParcelableArrayListExtra(EXTRA_NPS);
        if (npsList != null) {
            orderCode = npsList.get(position).getOrderCode();
            outletName = npsList.get(position).getOutletName();

        }

        title.setText("Nilai layanan untuk kode order " + orderCode + "\n (Pelayanan Apotek " + outletName + " )");
        questionOutlet.setText("Pelayanan Apotek " + outletName);
    }

    /**
     * Does not call super, so the back key does nothing here; the screen is left through the
     * completion dialogs or the review flow.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {

        // Only the NPS request is handled here; other indicators go to the base class.
        if (indicator == INDICATOR_CALL_NPS) {
            JsonObject responseObject = response.body().getAsJsonObject();
            if (responseObject.has("success")) {
                if (responseObject.get("success").getAsInt() == 1) {
                    if (responseObject.has("success")) {
                        // A full score of 10 is possible only with a 5-star rating; it sets
                        // showShareOnSuccess when the intent reported a store rating.
                        if (value == 10 && hasRatedPlaystore) {
                            showShareOnSuccess = true;
                        }
                        // With 3 orders, indices 0 and 1 advance to the next order, and index 2
                        // falls through to the final branch.
                        if (satuanNps < (totalNps - 1)) {
                            new MessageHelper(this).setMessage("Terima kasih. Review Anda telah kami terima. Silakan berikan review Anda untuk transaksi lain.").show();
                            satuanNps = satuanNps + 1;
                            changeText(satuanNps);
                        } else {
                            // Checks the rating that was just sent, which changeText has not reset
                            // on the last order, and shows the store review only for 5 stars.
                            if (ratingBar.getRating() == 5) {
                                showRateApp();
                            } else {
                                AlertDialog.Builder alertBuilder = new AlertDialog
                                        .Builder(this);
                                alertBuilder.setCancelable(false);
                                alertBuilder.setOnCancelListener(null);
                                alertBuilder.setMessage("Terima kasih. Review Anda telah kami terima");
                                alertBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(act(), MenuActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }
                                });
                                Dialog alertDialog = alertBuilder.create();
                                alertDialog.setCanceledOnTouchOutside(false);
                                alertDialog.show();
                            }
                        }
                    }
                }
            }
        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_NPS) {
            // Builds the request from the fields that inputFieldAction just captured.
            return getApiService().nps(value, orderCode, comment, commentOutlet);
        } else {
            return super.getCall(indicator);
        }
    }

    @Override
    public String getTag() {
        return NpsActivity.class.getSimpleName();
    }

    @Override
    public void inputFieldAction() {
        super.inputFieldAction();
        // The cast applies before the multiplication, so half stars are dropped: 4.5 stars becomes
        // 4, then 8.
        value = (int) ratingBar.getRating() * 2;
        comment = commentInput.getText().toString();
        commentOutlet = commentOutletInput.getText().toString();
        // The fields above are set before the call starts, so getCall sends the current input.
        setProgressDialog(INDICATOR_CALL_NPS, getString(R.string.nps_loading_message));
        initApiCall(INDICATOR_CALL_NPS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nps_activity);
        DebugUtils.getInstance().v("onCreate: " + NpsActivity.class.getSimpleName());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ratingBar = findViewById(R.id.nps_activity_rating);
        // The three layers are background, secondary progress and progress; empty stars are tinted
        // gray and filled stars orange.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(0).setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(Color.rgb(255, 165, 0), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(2).setColorFilter(Color.rgb(255, 165, 0), PorterDuff.Mode.SRC_ATOP);

        title = findViewById(R.id.nps_activity_title);
        questionOutlet = findViewById(R.id.nps_activity_question2);
        commentInput = findViewById(R.id.nps_activity_alnolin);
        commentOutletInput = findViewById(R.id.nps_activity_outlet);

        npsList = getIntent().getParcelableArrayListExtra(EXTRA_NPS);
        // Without the order list there is nothing to rate, so the screen closes. An empty list
        // passes this check and then fails at changeText(0).
        if (npsList == null) {
            finish();
        } else {
            hasRatedPlaystore = getIntentExtra(EXTRA_HAS_RATED_ON_STORE, Boolean.class);
            // Fixes the number of orders to step through before the first one is shown.
            totalNps = npsList.size();
            ratingBar.setRating(5);
            changeText(satuanNps);
            Button send = findViewById(R.id.nps_activity_send);
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event is logged on every tap, including taps that are then rejected for
                    // a zero rating.
                    mFirebaseAnalytics = FirebaseAnalytics.getInstance(act());
                    Bundle params = new Bundle();
                    mFirebaseAnalytics.logEvent("kirim_penilaian", params);
                    if (ratingBar.getRating() == 0) {
                        new MessageHelper(act()).setMessage("Silakan isi rating terlebih dahulu").show();
                    } else {
                        inputFieldAction();
                    }
                }
            });
        }
    }

    /**
     * Requests review info from the Play review manager; on success it continues in
     * showReviewFlow, and on failure it shows a toast and returns to MenuActivity.
     */
    public void showRateApp() {

        reviewManager = ReviewManagerFactory.create(this);
        final com.google.android.play.core.tasks.Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                reviewInfo = task.getResult();
                showReviewFlow();
            } else {

                // There was some problem, continue regardless of the result.
                Toast.makeText(this, "ReviewInfo not received", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(act(), MenuActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

}
