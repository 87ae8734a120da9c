/*
 * Collects a rating and comments for each order in a list passed by intent, one order at a time.
 * onCreate reads the list and shows the first entry through changeText. The send button checks
 * that a rating is set, then inputFieldAction copies the rating and comments into fields that
 * getCall reads when the inherited API call runs. On a successful reply, doOnApiCallSuccess either
 * moves indexNps to the next order or, on the last one, starts the Play in-app review and a bottom
 * sheet for five stars or shows a dialog that returns to MenuActivity. orderCode, value, comment
 * and commentOutlet are shared between these steps and must be set before initApiCall.
 */
package com.alnolin.android.apps.rate;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class NpsActivity extends ApiSupportedActivity {

    /**
     * Request indicator passed to setProgressDialog and initApiCall and matched in the getCall and
     * doOnApiCallSuccess switches, so those steps pick the rating submission.
     */
    private static final int INDICATOR_CALL_NPS = 1;
    /**
     * Key for the parcelable ArrayList of Nps entries to rate; onCreate closes the activity when
     * it is absent.
     */
    public static final String EXTRA_NPS = "EXTRA_NPS";
    public static final String EXTRA_HAS_RATED_ON_STORE = "EXTRA_HAS_RATED_ON_STORE";
    public static final String EXTRA_SHARE_PREFIX = "EXTRA_SHARE_PREFIX";
    public static final String EXTRA_SHARE_SUFFIX = "EXTRA_SHARE_SUFFIX";
    public static final String EXTRA_SHARE_OPTIONS = "EXTRA_SHARE_OPTIONS";

    /**
     * Position in npsList of the order on screen; it advances only after the server accepts a
     * rating.
     */
    Integer indexNps = 0;
    ArrayList<Nps> npsList;

    /**
     * Order code of the current entry, set by changeText and sent with the rating by getCall.
     */
    String orderCode = "";
    String outletName = "";
    String comment = "";
    String commentOutlet = "";
    /**
     * Rating on the ten-point scale, filled by inputFieldAction just before the call.
     */
    Integer value = 0;
    /**
     * Read from EXTRA_HAS_RATED_ON_STORE in onCreate and false when the extra is missing.
     */
    Boolean hasRatedPlaystore = false;
    TextView title;
    TextView description;
    TextView questionOutlet;

    TextInputEditText commentInput;
    TextInputEditText commentOutletInput;
    RatingBar ratingBar;

    AppCompatImageView ivContent;
    AppCompatTextView tvTitle;
    AppCompatTextView tvCode;
    AppCompatTextView tvShipping;
    AppCompatTextView tvDateTime;

    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.nps_activity);
        DebugUtils.getInstance().v("onCreate: NpsActivity");

        title = findViewById(R.id.nps_activity_title);
        description = findViewById(R.id.nps_activity_description);
        questionOutlet = findViewById(R.id.nps_activity_question2);

        commentInput = findViewById(R.id.nps_activity_alnolin);
        commentOutletInput = findViewById(R.id.nps_activity_outlet);

        ratingBar = findViewById(R.id.nps_activity_rating);
        ivContent = findViewById(R.id.iv_content);
        tvTitle = findViewById(R.id.tv_title);
        tvCode = findViewById(R.id.tv_code);
        tvShipping = findViewById(R.id.tv_shipping);
        tvDateTime = findViewById(R.id.tv_date_time);

        // The cast requires the layout to give the bar a LayerDrawable; SRC_ATOP tints only the
        // star shapes, so the first layer turns grey and the other two orange.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(0).setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP); // Empty star
        stars.getDrawable(1).setColorFilter(Color.rgb(255, 165, 0), PorterDuff.Mode.SRC_ATOP); // Partial star
        stars.getDrawable(2).setColorFilter(Color.rgb(255, 165, 0), PorterDuff.Mode.SRC_ATOP); // Full star

        hasRatedPlaystore = getIntent().getBooleanExtra(EXTRA_HAS_RATED_ON_STORE, false);

        npsList = getIntent().getParcelableArrayListExtra(EXTRA_NPS);

        // Without a list there is nothing to rate, so the activity closes before any view is
        // filled.
        if (npsList == null) {
            finish();
            return;
        }

        // indexNps starts at 0, so the first order is shown.
        changeText(indexNps);

        ConstraintLayout btnSend = findViewById(R.id.btn_send);
        btnSend.setOnClickListener(v -> {
            // The analytics event is logged on every tap before validation, so rejected taps are
            // counted too.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent("kirim_penilaian", bundle);

            // changeText presets five stars, so a zero rating only occurs when the user has
            // cleared the bar.
            if (ratingBar.getRating() == 0) {
                new MessageHelper(this)
                        .setMessage("Silakan isi rating terlebih dahulu")
                        .show();
            } else {
                inputFieldAction();
            }
        });

        ConstraintLayout btnComplaint = findViewById(R.id.btn_complaint);
        btnComplaint.setOnClickListener(v -> {
            // The complaint button hands off to AppUtils; this screen keeps no state for it.
            AppUtils.getInstance().chatWA(NpsActivity.this);
        });

    }

    @Override
    protected void inputFieldAction() {
        // The parent step runs first, then the fields that getCall reads are filled; they must be
        // set before initApiCall below.
        super.inputFieldAction();
        // Stars are doubled onto the ten-point scale. For example, 4.5 stars become 9 and 5 stars
        // become 10.
        value = (int) (ratingBar.getRating() * 2);
        // A null Editable becomes an empty string, so the request carries an empty comment instead
        // of null.
        comment = commentInput.getText() != null ? commentInput.getText().toString() : "";
        commentOutlet = commentOutletInput.getText() != null ? commentOutletInput.getText().toString() : "";

        // The progress dialog is keyed by the same indicator as the call it covers.
        setProgressDialog(INDICATOR_CALL_NPS, getString(R.string.nps_loading_message));
        initApiCall(INDICATOR_CALL_NPS);
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        // Only INDICATOR_CALL_NPS is built here; the values come from inputFieldAction and
        // changeText, so they reflect the order on screen when send was tapped.
        switch (indicator) {
            case INDICATOR_CALL_NPS:
                return getApiService().nps(value, orderCode, comment, commentOutlet);

            default:
                return super.getCall(indicator);
        }
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        switch (indicator) {
            case INDICATOR_CALL_NPS:
                // The rating counts as accepted only when the body has a success field equal to 1;
                // any other reply leaves the screen as it is, with no message from this method.
                if (response.body() != null) {
                    JsonObject json = response.body().getAsJsonObject();
                    if (json.has("success")) {
                        if (json.get("success").getAsInt() == 1) {
                            if (json.has("success")) {

                                // With three orders, for example, indexes 0 and 1 move on to the
                                // next order and only index 2 reaches the final branch.
                                if (indexNps < npsList.size() - 1) {
                                    new MessageHelper(NpsActivity.this)
                                            .setMessage("Terima kasih. Review Anda telah kami terima. Silakan berikan review Anda untuk transaksi lain.")
                                            .show();
                                    // The pre-increment both stores the new index and passes it to
                                    // changeText, which resets the form to five stars and blank
                                    // comments.
                                    changeText(++indexNps);
                                } else {
                                    // The bar still holds the submitted rating here; only a full
                                    // five stars leads to the Play review and the bottom sheet.
                                    if (ratingBar.getRating() == 5f) {

                                        showRateApp();
                                        showBottomSheet();

                                    } else {
                                        // The dialog cannot be cancelled by back or an outside
                                        // touch, so its OK button, which opens MenuActivity
                                        // through clearStartActivity, is the only way out.
                                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                        builder.setCancelable(false);
                                        builder.setOnCancelListener(null);
                                        builder.setMessage("Terima kasih. Review Anda telah kami terima");
                                        builder.setPositiveButton("Ok", (dialogInterface, i) -> {
                                            AppUtils.getInstance().clearStartActivity(NpsActivity.this, MenuActivity.class);
                                        });

                                        AlertDialog alertDialog = builder.create();
                                        alertDialog.setCanceledOnTouchOutside(false);
                                        alertDialog.show();
                                    }
                                }

                            }
                        }
                    }
                }
                break;

            default:
                super.doOnApiCallSuccess(indicator, response);
                break;
        }
    }

    /**
     * Resets the inputs, then fills the header, image, code, shipping method and date from the
     * entry at index. The image URL is the first product's getImageV2 when the product list is not
     * empty and stays empty otherwise.
     */
    private void changeText(int index) {
        ratingBar.setRating(5.0f);
        commentInput.setText("");
        commentOutletInput.setText("");

        String imageUrl = "";
        String date = "";
        String shippingMethod = "";

        if (npsList != null) {
            if (!npsList.get(index).getProductList().isEmpty()) {
                imageUrl = npsList.get(index).getProductList().get(0).getImageV2();
            }

            orderCode = npsList.get(index).getOrderCode();
            outletName = npsList.get(index).getOutletName();
            shippingMethod = npsList.get(index).getShippingMethod();
            date = npsList.get(index).getTanggal();
        }

        title.setText("Terima kasih telah berbelanja di AlnoLin.\nNilai layanan untuk kode order " + orderCode);
        description.setText("(Pelayanan Apotek " + outletName + " )");

        questionOutlet.setText("Pelayanan Apotek " + outletName + " (Opsional)");

        Glide.with(this)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.product_placeholder)
                .error(R.drawable.noimage)
                .into(ivContent);

        tvCode.setText("#" + orderCode);
        tvShipping.setText(shippingMethod);

        // An empty date skips formatting and leaves tvDateTime showing whatever it held before.
        if (!date.isEmpty()) {
            tvDateTime.setText(DataUtils.getInstance().getDateAsFormat(date, "dd MMM yyyy HH:mm"));
        }
    }

    /**
     * Fragment transactions after the state is saved throw, so the sheet is shown only while the
     * activity is alive and its state is unsaved; otherwise it is skipped without notice.
     */
    private void showBottomSheet() {
        if (isFinishing() || isDestroyed()) return;

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!fragmentManager.isStateSaved()) {
            new BottomSheetRating().show(fragmentManager);
        }
    }

    /**
     * Set by showRateApp when the review request succeeds and read by showReviewFlow.
     */
    ReviewInfo reviewInfo;
    ReviewManager reviewManager;

    /**
     * The ReviewInfo request is asynchronous, so showReviewFlow runs only once it completes, while
     * the caller goes straight on to showBottomSheet.
     */
    private void showRateApp() {
        reviewManager = ReviewManagerFactory.create(act());
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewInfo = task.getResult();
                showReviewFlow();
            } else {
                // Review info could not be loaded: notify and return to the main screen.
                LayoutUtils.getInstance().customToast(act(), "Gagal memuat review playstore");
                goToMain();
            }
        });
    }

    /**
     * Launches the in-app review with the stored ReviewInfo and then shows a thank-you message
     * that cannot be dismissed; without ReviewInfo it returns to the main screen.
     */
    private void showReviewFlow() {
        if (reviewInfo != null) {
            Task<Void> flow = reviewManager.launchReviewFlow(act(), reviewInfo);
            flow.addOnCompleteListener(task -> {
                // The flow has finished. The API does not indicate whether the user
                // reviewed or not, or even whether the review dialog was shown. Thus, no
                // matter the result, we continue our app flow.
                BaseActivity act = act();
                // The flow can end after the activity has closed, and no message is shown then.
                if (act == null || act.isFinishing() || act.isDestroyed()) return;

                new MessageHelper(act)
                        .setMessage("Terima kasih. Review Anda telah kami terima")
                        .setDismissable(false)
                        .setOkButton(ContextCompat.getString(this, R.string.ok))
                        .show();
            });
        } else {
            goToMain();
        }
    }

    /**
     * Shared exit for both failure paths of the review flow, opening MenuActivity through
     * clearStartActivity.
     */
    private void goToMain() {
        AppUtils.getInstance().clearStartActivity(act(), MenuActivity.class);
    }

}
