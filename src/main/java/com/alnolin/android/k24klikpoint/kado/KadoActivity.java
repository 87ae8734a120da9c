/*
 * Runs a paid gift-box screen: each resume fetches the price with a GET call and shows a
 * confirmation panel, and paying sends a POST whose response is held until the user taps the
 * shaking box. The tap starts openKado, a timed chain of fades and resizes that ends in
 * showReward, which reads the held response to fill the reward texts, the imageViewCaphy drawable
 * and the buttons. The flags kadoShown, kadoOpened and preventReload are shared by the click
 * handler, onResume and onBackPressed to gate repeated taps, reloads and leaving. The price and
 * the point balance are cached in the local config store, so labels show the last known values
 * before any call returns.
 */
package com.alnolin.android.k24klikpoint.kado;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnolin.android.R;
import com.alnolin.android.account.login.LoginActivity;
import com.alnolin.android.animation.FadeAnimation;
import com.alnolin.android.animation.LayoutParams;
import com.alnolin.android.animation.ResizeAnimation;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.IntentUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.voucher.InboxVoucherActivity;

import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class KadoActivity extends ApiSupportedActivity implements View.OnClickListener {
    /**
     * Request indicators passed to setProgressDialog, getCall and the success and fail callbacks;
     * GET loads the price and POST pays and returns the reward.
     */
    public static final int INDICATOR_GET = 11;
    public static final int INDICATOR_POST = 12;

    /**
     * Config key holding the price as a whole-number string; onCreate reads it back before the GET
     * returns.
     */
    public static final String CONFIG_KLIKKADO_PAY = "KLIKKADO_PAY";

    /**
     * Request code for the login screen, matched in onActivityResult.
     */
    public static final int INDICATOR_INTENT_FROM_LOGIN = 21;

    public View viewParent;
    public ImageView imageViewBackground;
    public View imageViewKado;
    public View viewKadoOpenBottom;
    public View viewKadoOpenTop;
    public ImageView imageViewCaphy;
    public View viewConfirmation;
    public TextView textViewConfirmationDescription;
    public Button buttonPay;
    public TextView textViewBalance;
    public View layoutSnk;
    public TextView textViewSnk1;
    public View viewKlikDisini;
    public View viewBintang;
    public View viewBintangHelperLeft;
    public View viewBintangHelperRight;
    public View viewReward;
    public View viewRewardHelperLeft;
    public View viewRewardHelperRight;
    public ImageView imageViewRewardHeader;
    public TextView textViewRewardHeader;
    public TextView textViewRewardDescription;
    public View buttonRewardClose;
    public View buttonRewardVoucher;

    /**
     * Held POST response. doOnApiCallSuccess sets it, showReward reads it after the opening
     * animation, and reset clears it; while it is null, showReward does nothing.
     */
    public Response<JsonObject> responseReward;

    /**
     * Refreshed from the local store in onResume and after login; null sends the user to login,
     * and getCall sends it with the POST.
     */
    public String userId;
    /**
     * Set before a share intent or a dialog so the next onResume skips the GET; onResume clears it
     * at its end, so only one resume is skipped.
     */
    public Boolean preventReload = false;
    /**
     * True once payment succeeded; while it is true and kadoOpened is false, back navigation is
     * ignored, so the paid box must be opened.
     */
    public Boolean kadoShown = false;
    /**
     * True from the start of openKado until reset; it blocks a second open, further pay clicks and
     * the reload in onResume.
     */
    public Boolean kadoOpened = false;

    /**
     * Default price used until a positive cached value or the GET "pay" field replaces it;
     * showReward also compares point rewards against it.
     */
    public Double pay = Double.valueOf(200);

    /**
     * Restored by reset and replaced by "reward_share_text" when the reward carries one.
     */
    public String rewardShareTextDefault = "Hey! Aku berhasil mendapatkan hadiah menarik dari KlikKado loh!";
    public String rewardShareText = rewardShareTextDefault;

    /**
     * Delays are counted from this call, not chained: at 0 ms the box fades out and the opened
     * halves fade in; at 200 ms the lid slides up for 500 ms and the star helpers shrink; at 1000
     * ms the reward fades in; at 1200 ms the reward helpers shrink; at 1600 ms the reward is
     * filled.
     */
    private void openKado() {
        // Set first so that onClick and onResume ignore the box from here on.
        kadoOpened = true;

        // Stops the shake started after the POST, so it does not run alongside the fade.
        imageViewKado.clearAnimation();

        LayoutUtils.getInstance().setVisibility(viewKlikDisini, false);

        Animation kadoTopAnimation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // Both margins move together so the lid keeps its height; at interpolatedTime 0.5
                // topMargin is -100 and bottomMargin is 100, and at 1.0 the lid ends 200 px up.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewKadoOpenTop.getLayoutParams();
                lp.topMargin = (int) (-200 * interpolatedTime);
                lp.bottomMargin = (int) (200 * interpolatedTime);
                viewKadoOpenTop.setLayoutParams(lp);
            }
        };
        kadoTopAnimation.setDuration(500);

        // Made visible before fading in; reset leaves their alpha at 0, so they appear only
        // through FadeAnimation.
        LayoutUtils.getInstance().setVisibility(viewKadoOpenTop, true);
        LayoutUtils.getInstance().setVisibility(viewBintang, true);
        LayoutUtils.getInstance().setVisibility(viewReward, true);

        LayoutUtils.getInstance().setImage(act(), imageViewBackground, R.drawable.klikkado_background_with_light);

        new FadeAnimation().init(imageViewKado, 0F).animate();
        new FadeAnimation().init(viewKadoOpenBottom, 1F).animate();
        new FadeAnimation().init(viewKadoOpenTop, 1F).animate();

        // Handlers created on the main thread post these runnables back to it, so the view changes
        // run on the UI thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                viewKadoOpenTop.startAnimation(kadoTopAnimation);

                new ResizeAnimation().init(viewBintangHelperLeft)
                                     .width(0)
                                     .duration(500)
                                     .animate();

                new ResizeAnimation().init(viewBintangHelperRight)
                                     .width(0)
                                     .duration(500)
                                     .animate();
            }
        }, 200);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                new FadeAnimation().init(viewReward, 1F).setDuration(100).animate();
            }
        }, 1000);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                new ResizeAnimation().init(viewRewardHelperLeft)
                                     .width(0)
                                     .animate();

                new ResizeAnimation().init(viewRewardHelperRight)
                                     .width(0)
                                     .animate();
            }
        }, 1200);

        // showReward returns at once if responseReward is null.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                showReward();
            }
        }, 1600);
    }

    /**
     * Returns the screen to the pre-payment state after the reward is closed. The balance is
     * reread from the cache that the POST updated, the flags and the held response are cleared,
     * and alpha, lid margins and helper widths are restored before the price is fetched again.
     */
    private void reset() {
        String balance = getDbHelper().getConfigParam("CONFIG_K24KLIKPOINT_BALANCE");

        if (balance != null) {
            // The cached balance is a string; Double.parseDouble throws on text that is not
            // numeric.
            textViewBalance.setText("Saldo AlnoLin Points: " + AppUtils.getInstance().standardNumberFormat(Double.parseDouble(balance), true));
            LayoutUtils.getInstance().setVisibility(textViewBalance, true);
        } else {
            LayoutUtils.getInstance().setVisibility(textViewBalance, false);
        }

        responseReward = null;
        preventReload = false;
        kadoShown = false;
        kadoOpened = false;
        rewardShareText = rewardShareTextDefault;

        // Clears any shake still attached to the box.
        imageViewKado.clearAnimation();

        LayoutUtils.getInstance().setVisibility(viewConfirmation, true);
        LayoutUtils.getInstance().setVisibility(viewKlikDisini, false);
        LayoutUtils.getInstance().setVisibility(viewBintang, false);
        LayoutUtils.getInstance().setVisibility(viewKadoOpenTop, false);
        LayoutUtils.getInstance().setVisibility(viewReward, false);
        LayoutUtils.getInstance().setVisibility(buttonRewardVoucher, false);
        LayoutUtils.getInstance().setVisibility(textViewRewardHeader, false);
        LayoutUtils.getInstance().setVisibility(textViewRewardDescription, false);
        LayoutUtils.getInstance().setVisibility(buttonRewardClose, false);

        imageViewKado.setAlpha(1F);
        viewKadoOpenBottom.setAlpha(0F);
        viewKadoOpenTop.setAlpha(0F);
        viewReward.setAlpha(0F);

        LayoutUtils.getInstance().setImage(this, imageViewBackground, R.drawable.klikkado_background);

        LayoutUtils.getInstance().setImage(this, imageViewCaphy, R.drawable.klikkado_caphy_biasa);

        // Undoes the -200/200 margins that openKado leaves on the lid.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewKadoOpenTop.getLayoutParams();
        lp.topMargin = 0;
        lp.bottomMargin = 0;
        viewKadoOpenTop.setLayoutParams(lp);

        // Helpers go back to half the parent's measured width; for example, a 1080 px parent gives
        // 540 px each. Reset runs only from a click, after the first layout, so the measured width
        // is set.
        new LayoutParams().init(viewRewardHelperLeft)
                          .width(viewParent.getMeasuredWidth() / 2)
                          .set();

        new LayoutParams().init(viewRewardHelperRight)
                          .width(viewParent.getMeasuredWidth() / 2)
                          .set();

        new LayoutParams().init(viewBintangHelperLeft)
                          .width(viewParent.getMeasuredWidth() / 2)
                          .set();

        new LayoutParams().init(viewBintangHelperRight)
                          .width(viewParent.getMeasuredWidth() / 2)
                          .set();

        // Fetches the price again, as on first load.
        setProgressDialog(INDICATOR_GET, getString(R.string.loading_title));
        initApiCall(INDICATOR_GET);
    }

    /**
     * The reward is shown only if "got" is a valid string; otherwise the screen leaves through
     * onBackPressed, which is not blocked here because kadoOpened is already true.
     */
    private void showReward() {
        if (responseReward == null) return;

        if (!DataUtils.getInstance().isValidString(responseReward.body(), "got")) {
            onBackPressed();
            return;
        }

        String got = responseReward.body().get("got").getAsString();

        LayoutUtils.getInstance().setVisibleIfValidString(textViewRewardHeader, responseReward.body(), "reward_header");
        LayoutUtils.getInstance().setVisibleIfValidString(textViewRewardDescription, responseReward.body(), "reward_description");

        if (DataUtils.getInstance().isValidString(responseReward.body(), "reward_share_text")) {
            rewardShareText = responseReward.body().get("reward_share_text").getAsString();
        }

        // The voucher button opens InboxVoucherActivity and appears only for voucher rewards.
        if (got.equals("voucher")) {
            LayoutUtils.getInstance().setVisibility(buttonRewardVoucher, true);
        } else {
            LayoutUtils.getInstance().setVisibility(buttonRewardVoucher, false);
        }

        // With pay 200, a "point" reward of 150 shows klikkado_caphy_sedih, while 250, a voucher
        // or a missing amount shows klikkado_caphy_senang.
        if (got.equals("point") && DataUtils.getInstance().isValid(responseReward.body(), "got_point_amount") && responseReward.body().get("got_point_amount").getAsDouble() < pay) {
            LayoutUtils.getInstance().setImage(this, imageViewCaphy, R.drawable.klikkado_caphy_sedih);
        } else {
            LayoutUtils.getInstance().setImage(this, imageViewCaphy, R.drawable.klikkado_caphy_senang);
        }

        // The close button appears only after the reward is filled, so reset can be reached only
        // once the reward is displayed.
        LayoutUtils.getInstance().setVisibility(buttonRewardClose, true);
    }

    private void toLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Asks the login screen to return here; the result arrives in onActivityResult.
        intent.putExtra("INDICATOR_RETURN_ON_SUCCESS", true);
        startActivityForResult(intent, INDICATOR_INTENT_FROM_LOGIN);
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_GET) {
            return getApiService().getKado();
        } else if (indicator == INDICATOR_POST) {
            return getApiService().postKado(userId);
        }
        return super.getCall(indicator);
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_GET) {
            if (response.body().has("pay") && !response.body().get("pay").isJsonNull()) {
                this.pay = response.body().get("pay").getAsDouble();
            }

            // This local String shadows the field, which is reached as this.pay; "%.0f" rounds, so
            // 199.6 becomes "200".
            String pay = String.format(AppUtils.getInstance().getLocale(), "%.0f", this.pay);

            getDbHelper().setConfigParam(CONFIG_KLIKKADO_PAY, pay);

            buttonPay.setText(getString(R.string.kado_pay, pay));

            textViewConfirmationDescription.setText(getString(R.string.klikkado_confirmation_description, pay));

            textViewSnk1.setText(getString(R.string.klikkado_snk1, pay));
        } else if (indicator == INDICATOR_POST) {
            kadoShown = true;

            // The balance is cached only when the response carries a valid value; reset later
            // reads it back.
            if (DataUtils.getInstance().isValid(response.body(), "k24klikpoint_balance")) {
                Double klikpoint = response.body().get("k24klikpoint_balance").getAsDouble();
                getDbHelper().setConfigParam("CONFIG_K24KLIKPOINT_BALANCE", klikpoint);
            }

            LayoutUtils.getInstance().setVisibility(viewConfirmation, false);
            LayoutUtils.getInstance().setVisibility(viewKlikDisini, true);

            // The response is kept rather than shown; showReward uses it after the box is opened.
            responseReward = response;

            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            imageViewKado.startAnimation(shake);
        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    public void doOnApiCallFail(int indicator, String errMsg) {
        super.doOnApiCallFail(indicator, errMsg);

        if (indicator == INDICATOR_GET) {
            onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == INDICATOR_INTENT_FROM_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                userId = getDbHelper().getUserId();
                setProgressDialog(INDICATOR_GET, getString(R.string.loading_title));
                initApiCall(INDICATOR_GET);
            } else {
                finishWithToast("Anda harus login terlebih dahulu");
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (kadoShown && !kadoOpened) return;

        try {
            super.onBackPressed();
        } catch (NullPointerException e) {
            // do nothing
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == imageViewKado.getId()) {
            if (kadoOpened || viewConfirmation.getVisibility() == View.VISIBLE) return;

            openKado();
        } else if (v.getId() == buttonPay.getId()) {
            if (kadoOpened) return;

            setProgressDialog(INDICATOR_POST, getString(R.string.loading_title));
            initApiCall(INDICATOR_POST);
        } else if (v.getId() == R.id.kado_activity_button_snk) {
            LayoutUtils.getInstance().setVisibility(layoutSnk, true);
        } else if (v.getId() == R.id.kado_activity_image_snk_close) {
            LayoutUtils.getInstance().setVisibility(layoutSnk, false);
        } else if (v.getId() == R.id.kado_activity_image_confirmation_close) {
            onBackPressed();
        } else if (v.getId() == R.id.kado_activity_button_reward_share) {
            // Stops the return from the share chooser from refetching the price and so losing the
            // reward on screen.
            preventReload = true;
            IntentUtils.getInstance().share(KadoActivity.this, rewardShareText);
        } else if (v.getId() == buttonRewardVoucher.getId()) {
            startActivity(new Intent(this, InboxVoucherActivity.class));
        } else if (v.getId() == R.id.kado_activity_image_back) {
            onBackPressed();
        } else if (v.getId() == R.id.kado_activity_image_reward_close) {
            reset();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kado_activity);

        String configKlikkadoPay = getDbHelper().getConfigParam(CONFIG_KLIKKADO_PAY);
        // Only a positive cached price is used; "0" or a negative value keeps the default of 200.
        if (configKlikkadoPay != null && Double.parseDouble(configKlikkadoPay) > 0) {
            pay = Double.parseDouble(configKlikkadoPay);
        }

        viewParent = findViewById(R.id.kado_activity_layout_parent);
        imageViewBackground = (ImageView) findViewById(R.id.kado_activity_image_background);
        imageViewKado = findViewById(R.id.kado_activity_image_kado);
        viewKadoOpenBottom = findViewById(R.id.kado_activity_image_kado_open_bottom);
        viewKadoOpenTop = findViewById(R.id.kado_activity_layout_kado_open_top);
        imageViewCaphy = (ImageView) findViewById(R.id.kado_activity_image_caphy);
        viewConfirmation = findViewById(R.id.kado_activity_layout_confirmation);
        textViewConfirmationDescription = (TextView) findViewById(R.id.kado_activity_text_confirmation_description);
        textViewBalance = (TextView) findViewById(R.id.kado_activity_text_balance);
        buttonPay = (Button) findViewById(R.id.kado_activity_button_pay);
        layoutSnk = findViewById(R.id.kado_activity_layout_snk);
        textViewSnk1 = (TextView) findViewById(R.id.kado_activity_text_snk1);
        viewKlikDisini = findViewById(R.id.kado_activity_layout_klikdisini);
        viewBintang = findViewById(R.id.kado_activity_layout_bintang);
        viewBintangHelperLeft = findViewById(R.id.kado_activity_layout_bintang_helper_left);
        viewBintangHelperRight = findViewById(R.id.kado_activity_layout_bintang_helper_right);
        viewReward = findViewById(R.id.kado_activity_layout_reward);
        viewRewardHelperLeft = findViewById(R.id.kado_activity_layout_reward_helper_left);
        viewRewardHelperRight = findViewById(R.id.kado_activity_layout_reward_helper_right);
        imageViewRewardHeader = (ImageView) findViewById(R.id.kado_activity_image_reward_header);
        textViewRewardHeader = (TextView) findViewById(R.id.kado_activity_text_reward_header);
        textViewRewardDescription = (TextView) findViewById(R.id.kado_activity_text_reward_description);
        buttonRewardVoucher = findViewById(R.id.kado_activity_button_reward_voucher);
        buttonRewardClose = findViewById(R.id.kado_activity_image_reward_close);

        String pay = String.format(AppUtils.getInstance().getLocale(), "%.0f", this.pay);

        buttonPay.setText(getString(R.string.kado_pay, pay));

        textViewConfirmationDescription.setText(getString(R.string.klikkado_confirmation_description, pay));

        textViewSnk1.setText(getString(R.string.klikkado_snk1, pay));

        String balance = getDbHelper().getConfigParam("CONFIG_K24KLIKPOINT_BALANCE");

        if (balance != null) {
            textViewBalance.setText("Saldo AlnoLin Points: " + AppUtils.getInstance().standardNumberFormat(Double.parseDouble(balance), true));
            LayoutUtils.getInstance().setVisibility(textViewBalance, true);
        } else {
            LayoutUtils.getInstance().setVisibility(textViewBalance, false);
        }

        findViewById(R.id.kado_activity_image_back).setOnClickListener(this);

        buttonRewardClose.setOnClickListener(this);

        findViewById(R.id.kado_activity_image_confirmation_close).setOnClickListener(this);

        findViewById(R.id.kado_activity_button_reward_share).setOnClickListener(this);

        findViewById(R.id.kado_activity_button_snk).setOnClickListener(this);

        findViewById(R.id.kado_activity_image_snk_close).setOnClickListener(this);

        imageViewKado.setOnClickListener(this);

        buttonPay.setOnClickListener(this);

        buttonRewardVoucher.setOnClickListener(this);

        // The measured width is only known after the first layout, so sizing waits for it. The
        // listener removes itself first so it runs once, using the older method name below
        // JELLY_BEAN.
        viewParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					viewParent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				} else {
					viewParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}

				new LayoutParams().init(viewRewardHelperLeft)
						          .width(viewParent.getMeasuredWidth() / 2)
						          .set();

				new LayoutParams().init(viewRewardHelperRight)
						          .width(viewParent.getMeasuredWidth() / 2)
				                  .set();

				new LayoutParams().init(viewBintangHelperLeft)
				                  .width(viewParent.getMeasuredWidth() / 2)
				                  .set();

				new LayoutParams().init(viewBintangHelperRight)
				                  .width(viewParent.getMeasuredWidth() / 2)
				                  .set();
			}
		});
    }

    @Override
    public void onResume() {
        super.onResume();

        dismissLoading();

        userId = getDbHelper().getUserId();

        if (userId == null) {
            toLogin();
        } else if (!preventReload && !kadoOpened) {
            setProgressDialog(INDICATOR_GET, getString(R.string.loading_title));
            initApiCall(INDICATOR_GET);
        }

        preventReload = false;
    }

    @Override
    public void showBaseDialog(final Activity activity, final HashMap<String, Object> baseDialogMap) {
        preventReload = true;
    	super.showBaseDialog(activity, baseDialogMap);
    }

    @Override
    public void showBaseDialog(final Activity activity, final String title, final String message, final String buttonText, final boolean canceledOnTouchOutside,
                               final boolean showImageClose) {
        preventReload = true;
        super.showBaseDialog(activity, title, message, buttonText, canceledOnTouchOutside, showImageClose);
    }
}
