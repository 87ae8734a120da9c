/*
 * Shows a screen with two message texts and two buttons, and at once asks the Play In-App Review
 * API for a review flow. onCreate wires the buttons and calls showRateApp. Its callback either
 * stores the ReviewInfo and calls showReviewFlow, or shows a toast and goes to MenuActivity
 * through goToMain. Once the launched flow completes, a dialog that cannot be cancelled offers one
 * button that also opens MenuActivity.
 */
package com.alnolin.android.apps.rate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.alnolin.android.R;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.DebugUtils;

public class NpsDialog extends BaseActivity {
    /**
     * Created in showRateApp and used again by showReviewFlow, so it must be set before that
     * method runs.
     */
    private ReviewManager reviewManager;
    /**
     * Set only by a successful request; when it is null, showReviewFlow falls back to goToMain.
     */
    private ReviewInfo reviewInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.nps_dialog);

        DebugUtils.getInstance().v("onCreate: NpsDialog");

        TextView _text1 = findViewById(R.id.nps_dialog_text1);
        _text1.setText(getResources().getString(R.string.nps_dialog_message1));

        TextView _text2 = findViewById(R.id.nps_dialog_text2);
        _text2.setText(getResources().getString(R.string.nps_dialog_message2));


        // Opens the store page with an ACTION_VIEW intent without finishing, so coming back shows
        // this screen again.
        findViewById(R.id.nps_dialog_button_rate).setOnClickListener(view -> {
            NpsDialog.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.alnolin.android&reviewId=0")));
        });

        findViewById(R.id.nps_dialog_button_next_time).setOnClickListener(view -> {
            NpsDialog.this.finish();
        });

        // The request starts as soon as the screen is created, not on a button press, so its
        // result can navigate away while the texts are still on screen.
        showRateApp();
    }

    public void showRateApp(){
        reviewManager = ReviewManagerFactory.create(act());

        Task<ReviewInfo> request = reviewManager.requestReviewFlow();

        request.addOnCompleteListener(task -> {
            // The user may have left with the next-time button before the request completed.
            if (isFinishing() || isDestroyed()) return;
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                reviewInfo = task.getResult();

                showReviewFlow();
            } else {
                // There was some problem, continue regardless of the result.
                Toast.makeText(act(), "Review info not received", Toast.LENGTH_LONG).show();
                goToMain();
            }
        });
    }

    private void showReviewFlow(){

        if(reviewInfo != null) {
            Task<Void> flow = reviewManager.launchReviewFlow(act(), reviewInfo);
            // Runs whatever happened inside the review UI, so the dialog below is shown in every
            // case.
            flow.addOnCompleteListener(task-> {
                // The flow has finished. No matter the result, we continue our app flow.
                AlertDialog.Builder builder = new AlertDialog.Builder(act());

                // Together with setCanceledOnTouchOutside(false), this leaves the positive button
                // as the only way to close the dialog.
                builder.setCancelable(false);
                builder.setOnCancelListener(null);
                builder.setMessage("Terima kasih. Review Anda telah kami terima");

                String positiveText = "Ok";
                builder.setPositiveButton(positiveText, (dialog1, which) -> {
                    Intent intent = new Intent(act(), MenuActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                });

                AlertDialog customDialog = builder.create();
                customDialog.setCanceledOnTouchOutside(false);

                customDialog.show();
            });

        } else {
            goToMain();
        }
    }

    /**
     * This activity is not finished here; it is removed only if a MenuActivity lies below it in
     * the task and CLEAR_TOP clears it.
     */
    private void goToMain(){
        Intent intent = new Intent(act(), MenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
