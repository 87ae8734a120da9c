/*
 * Runs a timed tap game in which each tap on the jump button makes the caphy sprite jump, and at
 * the top of each jump a random number of points is added and up to five coin views are thrown in
 * arcs. onCreate fetches the game settings from the server with one of two calls, chosen by
 * whether a gamification chance id came in the intent. doOnApiCallSuccess replaces the default
 * duration, point limit, lucky odds and lucky value with any value that passes a numeric check.
 * The first jump starts the countdown, and at zero timerEnd locks the game and posts the total.
 * Jumps run one at a time through jumpStart, jumpPeak and jumpEnd, guarded by jumpLock, while
 * gameFinished blocks any later jump, peak or coin throw.
 */
package com.alnolin.android.apps.k24klikpoint.dailypoint;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.IntentUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.RandomUtils;
import com.alnolin.android.tools.animation.ArcTranslateAnimation;
import com.alnolin.android.tools.animation.LayoutParams;
import com.alnolin.android.tools.animation.ResizeAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class DailyPointActivity extends ApiSupportedActivity {
    /**
     * Config key for the tutorial: a missing value or "1" shows the tutorial overlay, and
     * dismissTutorial stores "0" so it stays hidden on later opens.
     */
    private final String CONFIG_KEY_DAILYPOINT_FIRST_OPEN = "CONFIG_KEY_DAILYPOINT_FIRST_OPEN";
    public static final String INDICATOR_EXTRA_GAMIFICATION_CHANCE_ID = "INDICATOR_EXTRA_GAMIFICATION_CHANCE_ID";
    private final int INDICATOR_CALL_GET_POINT = 3;
    private final int INDICATOR_CALL_GET_GAMIFICATION_CHANCE = 4;
    private final int INDICATOR_CALL_POST_POINT = 2;

    // Content
    ImageView bird, box, caphy;
    View buttonJump, layoutTutorial;
    CountDownTimer countDownTimer;
    TextView textViewCoin, textViewTimer;
    AnimationDrawable caphyFrame;
    ViewGroup motionContainer;
    List<ImageView> coins;
    Rect rectBox, rectCaphy;
    View coinPadderLeft, coinPadderBottom;
    View boxPadder, caphyPadder, birdPadderBottom, birdPadderLeft;
    View layoutSummary, buttonSummary, buttonSummaryShare, layoutCaphyMessage;
    TextView textViewSummaryResult, textViewSummaryDescription, textCaphyMessage;
    ImageView imageViewBackground;
    private FirebaseAnalytics mFirebaseAnalytics;

    // Audio
    MediaPlayer mediaPlayerCoin;

    // Parameter
    Integer gamificationChanceId = null;
    /**
     * Becomes true on the first accepted jump, so timerStart runs only once per session.
     */
    Boolean jumpInitiated = false;
    /**
     * Set only by timerEnd, and after that jumpStart, jumpPeak and coinSpread all return at once.
     */
    Boolean gameFinished = false;
    /**
     * The defaults below stay in force unless the GET response carries a matching key whose value
     * passes the numeric check in doOnApiCallSuccess.
     */
    Integer dailyPointDuration = 15;  // seconds
    Double dailyPointLimit = 100.00d; // highest milestone
    int dailyPointProb = 30;          // prob of getting lucky
    Double dailyPointLuckyVal = 10.00d;  // lucky gain
    Double dailyPointGot = 0.00d;     // how much got
    /**
     * fakeCountdown is the number of seconds shown on the timer, counted down by the tick handler.
     * jumpDuration is the total time of a jump in milliseconds, split evenly between rising and
     * falling.
     */
    int fakeCountdown = dailyPointDuration, jumpDuration = 420;
    /**
     * Computed once in prepare from measured sizes; they place the coin views above the box.
     */
    int padderLeftWidth, padderBottomHeight;
    /**
     * True from the start of a jump until jumpEnd, so taps during a jump are ignored instead of
     * stacking animations on caphyPadder.
     */
    boolean jumpLock = false;
    /**
     * Which side the bird starts its next flight from; animateBird flips it after each flight.
     */
    boolean birdOnLeft = true;

    /**
     * Activity Overriding Methods
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.k24klikpoint_dailypoint_activity);

        // Firebase Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Check Extra
        if (getIntentExtra(INDICATOR_EXTRA_GAMIFICATION_CHANCE_ID, Integer.class)) {
            // The intent extra defaults to -1, which is treated as no chance id so the POST does
            // not send the chance fields.
            gamificationChanceId = getIntent().getIntExtra(INDICATOR_EXTRA_GAMIFICATION_CHANCE_ID, -1);
            if (gamificationChanceId == -1) {
                gamificationChanceId = null;
            }

            // With a chance id the settings come from the gamification-chance call, otherwise from
            // the daily-point call; both responses are parsed the same way in doOnApiCallSuccess.
            setProgressDialog(INDICATOR_CALL_GET_GAMIFICATION_CHANCE, getString(R.string.loading));
            initApiCall(INDICATOR_CALL_GET_GAMIFICATION_CHANCE);
        } else {
            setProgressDialog(INDICATOR_CALL_GET_POINT, getString(R.string.loading));
            initApiCall(INDICATOR_CALL_GET_POINT);
        }

        // Declare View
        imageViewBackground = findViewById(R.id.background);
        motionContainer = findViewById(R.id.k24klikpoint_dailypoint_layout_motioncontainer);
        textViewCoin = findViewById(R.id.k24klikpoint_dailypoint_leaderboard_text_coin);
        textViewTimer = findViewById(R.id.k24klikpoint_dailypoint_leaderboard_text_timer);
        caphy = findViewById(R.id.k24klikpoint_dailypoint_image_caphy);
        box = findViewById(R.id.k24klikpoint_dailypoint_image_box);
        bird = findViewById(R.id.k24klikpoint_dailypoint_image_bird);
        buttonJump = findViewById(R.id.k24klikpoint_dailypoint_button_jump);
        layoutTutorial = findViewById(R.id.k24klikpoint_dailypoint_layout_tutorial);
        layoutCaphyMessage = findViewById(R.id.k24klikpoint_dailypoint_layout_summary_caphy_message);
        textCaphyMessage = findViewById(R.id.k24klikpoint_dailypoint_text_summary_caphy_message);
        layoutSummary = findViewById(R.id.k24klikpoint_dailypoint_layout_summary_container);
        textViewSummaryResult = findViewById(R.id.k24klikpoint_dailypoint_textview_summary_result);
        textViewSummaryDescription = findViewById(R.id.k24klikpoint_dailypoint_textview_summary_description);
        buttonSummaryShare = findViewById(R.id.k24klikpoint_dailypoint_button_share);
        buttonSummary = findViewById(R.id.k24klikpoint_dailypoint_button_summary);
        boxPadder = findViewById(R.id.k24klikpoint_dailypoint_padder_box);
        caphyPadder = findViewById(R.id.k24klikpoint_dailypoint_padder_caphy);
        coinPadderBottom = findViewById(R.id.k24klikpoint_dailypoint_padder_coin_bottom);
        coinPadderLeft = findViewById(R.id.k24klikpoint_dailypoint_padder_coin_left);
        birdPadderBottom = findViewById(R.id.k24klikpoint_dailypoint_padder_bird_bottom);
        birdPadderLeft = findViewById(R.id.k24klikpoint_dailypoint_padder_bird_left);

        // Order matters: coinSpread picks a view by index, and jumpPeak never throws more than
        // these five.
        coins = new ArrayList<>();
        coins.add((ImageView) findViewById(R.id.k24klikpoint_dailypoint_image_coin1));
        coins.add((ImageView) findViewById(R.id.k24klikpoint_dailypoint_image_coin2));
        coins.add((ImageView) findViewById(R.id.k24klikpoint_dailypoint_image_coin3));
        coins.add((ImageView) findViewById(R.id.k24klikpoint_dailypoint_image_coin4));
        coins.add((ImageView) findViewById(R.id.k24klikpoint_dailypoint_image_coin5));

        // show the background
        String backgroundUrl = getDbHelper().getConfigParam("CAPHY_BACKGROUND");
        // The configured background is loaded only when a URL is set; the bundled drawable is the
        // placeholder and also the fallback on error.
        if (backgroundUrl != null && !backgroundUrl.isEmpty() && imageViewBackground != null) {
            Glide.with(this).load(backgroundUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.dailypoint_bg).error(R.drawable.dailypoint_bg)
                    .into(imageViewBackground);
        }

        // Start Animation
        ((AnimationDrawable) box.getBackground()).start();
        ((AnimationDrawable) bird.getBackground()).start();
        // Only caphy's animation is kept in a field, because it is started and stopped on every
        // jump while the box and bird loop continuously.
        caphyFrame = ((AnimationDrawable) caphy.getBackground());
        mediaPlayerCoin = MediaPlayer.create(getApplicationContext(), R.raw.coin);

        // Begin Count Down
        fakeCountdown = 0;
        // Shows "0:00" until a settings response sets fakeCountdown to the real duration.
        showTimer();

        // Set onclick
        buttonSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Set Today Status
        getDbHelper().setConfigParam("CONFIG_KEY_" + AppUtils.getInstance().getCurrentDateTime("yyyy-MM-dd"), "SHOWN");

        // dynamic width and height
        motionContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so prepare runs once, after layout, when the
                // measured sizes and view bounds it reads are available.
                motionContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                prepare();
            }
        });

        // show instruction on first
        String dailypointFirstOpen = getDbHelper().getConfigParam(CONFIG_KEY_DAILYPOINT_FIRST_OPEN);
        // On first use both the overlay and the jump button only dismiss the tutorial, so the
        // first tap never starts a jump or the timer.
        if (dailypointFirstOpen == null || "1".equalsIgnoreCase(dailypointFirstOpen)) {
            LayoutUtils.getInstance().setVisibility(layoutTutorial, true);

            layoutTutorial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissTutorial();
                }
            });

            buttonJump.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissTutorial();
                }
            });
        } else {
            LayoutUtils.getInstance().setVisibility(layoutTutorial, false);
            buttonJump.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpStart();
                }
            });
        }
    }

    /**
     * Stores the flag so the tutorial does not show again, hides it, and rebinds the jump button
     * to jumpStart so the next tap starts playing.
     */
    private void dismissTutorial() {
        getDbHelper().setConfigParam(CONFIG_KEY_DAILYPOINT_FIRST_OPEN, "0");
        LayoutUtils.getInstance().setVisibility(layoutTutorial, false);
        buttonJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpStart();
            }
        });
    }


    /**
     * Prepare methods
     */
    private void prepare() {
        // Bounds of box and caphy inside the container
        rectBox = LayoutUtils.getInstance().getViewBound(motionContainer, box);
        // Both rectangles are in the container's coordinates; jumpStart later uses their vertical
        // gap as the jump height.
        rectCaphy = LayoutUtils.getInstance().getViewBound(motionContainer, caphy);

        // Place the coins centered just above the box
         padderLeftWidth = rectBox.left + (rectBox.width() / 2 - coins.get(0).getMeasuredWidth() / 2);
         // Bottom padding that puts the coin's bottom 20 px above the box top. For example,
         // container height 1000, box top 600 and coin height 40 give 1000 - 600 - 40 - 20 = 340.
         padderBottomHeight = motionContainer.getMeasuredHeight() - rectBox.top - coins.get(0).getMeasuredHeight() - 20;

        new LayoutParams().init(coinPadderLeft).width(padderLeftWidth).set();
        new LayoutParams().init(coinPadderBottom).height(padderBottomHeight).set();

        // The bird loop starts here, not in onCreate, because it sizes its flight path from the
        // measured container.
        animateBird();
    }


    /**
     * Main Operation
     */
    private void timerStart() {
        // Timer
        fakeCountdown = dailyPointDuration;
        // The timer runs five seconds longer than the game, but the game ends when the tick-driven
        // fakeCountdown reaches zero; onFinish only serves as a backstop. With the default 15 s,
        // the timer is set to 20000 ms and the display counts down from 15.
        countDownTimer = new CountDownTimer(dailyPointDuration * 1000 + 5000, 1000) {   // start giving +5sec
            public void onTick(long millisUntilFinished) {
                fakeCountdown--;

                // Reaching zero ends the game on the tick itself, and timerEnd cancels the timer
                // so onFinish does not run as well.
                if (fakeCountdown <= 0) {
                    timerEnd();
                }
                else {
                    showTimer();
                }
            }

            public void onFinish() {
                timerEnd();
            }
        }.start();
    }

    private void timerEnd() {
        // Cancels the timer even when called from onFinish or onTick, so no further ticks can call
        // timerEnd again.
        countDownTimer.cancel();
        textViewTimer.setText(getString(R.string.dailypoint_timer_initial));
        textViewTimer.setTextColor(ContextCompat.getColor(act(), R.color.colorPrimaryRed));
        LayoutUtils.getInstance().setVisibility(buttonJump, false);
        // Set before the user check, so the game stays locked even when the total is not posted.
        gameFinished = true;

        // Without a user id the POST is skipped and only a dialog is shown, so no points are sent.
        if (getDbHelper().getUserId() == null) {
            showBaseDialog(DailyPointActivity.this, "Terjadi kesalahan, user tidak valid. Silakan login kembali", getString(R.string.ok), "", false, false);
            return;
        }

        // do call, send total
        setProgressDialog(INDICATOR_CALL_POST_POINT, getString(R.string.loading));
        initApiCall(INDICATOR_CALL_POST_POINT);
    }


    private void showTimer() {
        // Minutes, then seconds padded to two digits: 75 shows "1:15", and 5 shows "0:05".
        textViewTimer.setText((fakeCountdown / 60) + ":" + String.format("%02d", (fakeCountdown % 60)));
    }

    private void jumpStart() {
        // Drops taps while a jump is running and after the game has ended.
        if (jumpLock || gameFinished) {
            return;
        }

        // Start count down on first jump
        if (!jumpInitiated) {
            timerStart();
            jumpInitiated = true;
        }

        // start
        jumpLock = true;
        caphyFrame.start();

        // Rising half of the jump: caphy's padder grows to the gap between caphy's top and the
        // box's bottom over jumpDuration / 2 (210 ms at the default).
        ResizeAnimation resizeAnimation = new ResizeAnimation().init(caphyPadder).height(rectCaphy.top - rectBox.bottom).duration(jumpDuration / 2).accDec();
        resizeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The peak, where points are awarded, starts only after the rise ends, so points
                // come at most once per jump.
                jumpPeak();
            }
        });
        resizeAnimation.animate();
    }

    private void jumpPeak() {
        // Peak Stopped because maybe the timer has stopped
        if (gameFinished) {
            // Returning here never calls jumpEnd, so jumpLock stays set and caphy's frames keep
            // running; that is harmless only because the game is over.
            return;
        }

        // caphy go back
        ResizeAnimation resizeAnimation = new ResizeAnimation().init(caphyPadder).height(0).duration(jumpDuration / 2).accDec();
        resizeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                jumpEnd();
            }
        });
        resizeAnimation.animate();

        // Box bounce for some effect
        resizeAnimation = new ResizeAnimation().init(boxPadder).height(40).duration(jumpDuration / 4).accDec();
        resizeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                new ResizeAnimation().init(boxPadder).height(0).duration(jumpDuration / 4).accDec().animate();
            }
        });
        resizeAnimation.animate();

        // --------------------------------
        // ==== HEART OF THE COIN THROW ====
        // Do we get some coins ?
        Double coinCount = RandomUtils.getInstance().generateBoolean() ? 1d : 2d;

        // Lucky draw gives the lucky value instead
        if (RandomUtils.getInstance().generateNumber(1, dailyPointProb) == 1) {
            coinCount = dailyPointLuckyVal;
        }

        // No more coins ?
        if (dailyPointGot >= dailyPointLimit) {
            coinCount = 0d;
        }

        // At most 5 coins are shown
        Double spreadCount = coinCount > 5 ? 5d : coinCount;

        // Throw the coins
        for (int i = 0; i < spreadCount; i++) {
            coinSpread(i);
        }

        // coin sound
        if (mediaPlayerCoin != null && !mediaPlayerCoin.isPlaying()) {
            mediaPlayerCoin.start();
        }

        // Set the coin
        dailyPointGot += coinCount;

        // cap the gain
        if (dailyPointGot > dailyPointLimit) {
            dailyPointGot = dailyPointLimit;
        }
        LayoutUtils.getInstance().setText(textViewCoin, AppUtils.getInstance().standardNumberFormat(dailyPointGot));
    }

    /**
     * Throws one coin view by index. i must be 0 to 4, which the cap in jumpPeak ensures.
     */
    private void coinSpread(Integer i) {
        if (gameFinished) {
            return;
        }

        // A single random sign sends the whole arc left or right.
        Integer signMod = RandomUtils.getInstance().generateBoolean() ? 1 : -1;
        // Negative, so the arc always rises, by 400 to 700.
        Integer diffY = RandomUtils.getInstance().generateNumber(400, 700) * -1;
        Integer toX = RandomUtils.getInstance().generateNumber(100, 350) * signMod;
        // diffX is drawn from |toX| up to 400 with the same sign as toX. For example, toX = -200
        // gives diffX between -200 and -400, so diffX is never smaller in size than toX.
        Integer diffX = RandomUtils.getInstance().generateNumber(Math.abs(toX), 400) * signMod;

        ArcTranslateAnimation animation = new ArcTranslateAnimation(0, diffX, 0, 0, toX, diffY);
        animation.setDuration(500);
        // With fill-after off, the coin returns to its resting place above the box when the
        // animation ends, ready for the next throw.
        animation.setFillAfter(false);
        coins.get(i).startAnimation(animation);
    }

    /**
     * Runs when the fall ends; it resets the sound and the sprite and is the only place that
     * clears jumpLock.
     */
    private void jumpEnd() {
        // stop playing coin
        if (mediaPlayerCoin != null) {
            if (mediaPlayerCoin.isPlaying()) {
                mediaPlayerCoin.pause();
            }

            // Rewinding to the start means the next jump's sound plays from the beginning, not
            // from where it was paused.
            mediaPlayerCoin.seekTo(0);
        }

        // stop caphy animation
        caphyFrame.stop();
        jumpLock = false;
    }


    /**
     * Flies the bird across the container and schedules itself again, looping until the activity
     * is finishing.
     */
    private void animateBird() {
        if (act() == null || act().isFinishing() == true) {
            return;
        }

        Integer birdBottomPosition = RandomUtils.getInstance().generateNumber(0, 500);
        Integer animationDuration = RandomUtils.getInstance().generateNumber(4000, 7000);
        // The wait before the next flight is at least the flight time (4 to 7 s, up to 16 s), so
        // one flight ends before the next begins.
        Integer animationInterval = RandomUtils.getInstance().generateNumber(animationDuration, 16000);
        // Mirrors the sprite so the bird faces the direction it is about to fly.
        bird.setScaleX(birdOnLeft ? -1 : 1);

        // Random height between half the container and 500 px above that.
        new LayoutParams().init(birdPadderBottom).height(motionContainer.getMeasuredHeight() / 2 + birdBottomPosition).set();
        // A flight from the left grows the left padder past the container width plus the bird's
        // width plus 100, carrying the bird off the right edge; a flight from the right shrinks it
        // back to 0.
        new ResizeAnimation().init(birdPadderLeft).width(birdOnLeft ? motionContainer.getMeasuredWidth() + bird.getWidth() + 100 : 0).duration(animationDuration).animate();
        birdOnLeft = !birdOnLeft;

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                animateBird();
            }
        }, animationInterval);
    }

    @Override
    protected void onDestroy() {
        // Stops ticks after the activity is gone, so timerEnd cannot touch views or start the POST
        // afterwards.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Loading methods
     */
    @Override
    protected Call<JsonObject> getCall(int indicator) {
        // Builds the Retrofit call for each indicator; unknown indicators, and any doMagic result
        // of null, fall through to the base class.
        if (indicator == INDICATOR_CALL_GET_POINT) {
            return getApiService().getDailyPoint(getDbHelper().getUserId());
        } else if (indicator == INDICATOR_CALL_GET_GAMIFICATION_CHANCE) {
            // mod is 1 or 2 and picks one of two fixed labels for location_key. It also decides
            // which of phone_imei and the OS key carries the user id and which carries the
            // formatted chance id; the two fields swap places between the two values.
            Integer mod = RandomUtils.getInstance().generateNumber(1, 2);
            String randLocationKey = LayoutUtils.getInstance().doMagic(mod != 1 ? "MENTIMUN" : "KETELA");
            String randPhoneImei = LayoutUtils.getInstance().doMagic(mod == 1 ? getDbHelper().getUserId() : AppUtils.getInstance().standardNumberFormat(gamificationChanceId));
            String randOsKey = LayoutUtils.getInstance().doMagic(mod == 1 ? AppUtils.getInstance().standardNumberFormat(gamificationChanceId) : getDbHelper().getUserId());

            // If any encoded value is null the screen closes and the base class call is returned.
            if (randLocationKey == null || randPhoneImei == null || randOsKey == null) {
                onBackPressed();
                return super.getCall(indicator);
            }

            return getApiService().gamificationChanceProperties(
                    getDbHelper().getUserId(),
                    randLocationKey,
                    randPhoneImei,
                    randOsKey,
                    getString(R.string.source_android)
            );
        } else {
            if (indicator == INDICATOR_CALL_POST_POINT) {
                // Same swap as the chance call, but the formatted point total takes the place of
                // the chance id, so one of the two fields carries the points alongside the plain
                // point field.
                Integer mod = RandomUtils.getInstance().generateNumber(1, 2);
                String randLocationKey = LayoutUtils.getInstance().doMagic(mod != 1 ? "MENTIMUN" : "KETELA");
                String randPhoneImei = LayoutUtils.getInstance().doMagic(mod == 1 ? getDbHelper().getUserId() : AppUtils.getInstance().standardNumberFormat(dailyPointGot));
                String randOsKey = LayoutUtils.getInstance().doMagic(mod == 1 ? AppUtils.getInstance().standardNumberFormat(dailyPointGot) : getDbHelper().getUserId());

                if (randLocationKey == null || randPhoneImei == null || randOsKey == null) {
                    onBackPressed();
                    return super.getCall(indicator);
                }

                Map<String, Object> postData = new HashMap<>();
                postData.put("user_id", getDbHelper().getUserId());
                postData.put("point", AppUtils.getInstance().standardNumberFormat(dailyPointGot));
                // Sends the configured game duration in seconds, not the time actually played.
                postData.put("time", dailyPointDuration);
                postData.put("location_key", randLocationKey);
                postData.put("phone_imei", randPhoneImei);
                postData.put("phone_os_version_key", randOsKey);
                postData.put("source", getString(R.string.source_android));

                // The chance fields are sent only for a chance session. With the same mod, one of
                // them carries the formatted chance id and the other "-1", so which field holds
                // the id changes from call to call.
                if (gamificationChanceId != null) {
                    String randAppVerKey = LayoutUtils.getInstance().doMagic(mod == 1 ? AppUtils.getInstance().standardNumberFormat(gamificationChanceId) : "-1");
                    String randAppPubKey = LayoutUtils.getInstance().doMagic(mod != 1 ? AppUtils.getInstance().standardNumberFormat(gamificationChanceId) : "-1");

                    postData.put("app_version_key", randAppVerKey);
                    postData.put("app_public_key", randAppPubKey);
                }
                return getApiService().postDailyPoint(postData);
            }
        }

        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallFail(final int indicator, String errorMessage) {
        // All three of this screen's calls end the screen on failure; other indicators go to the
        // base class.
        if (indicator == INDICATOR_CALL_GET_POINT || indicator == INDICATOR_CALL_GET_GAMIFICATION_CHANCE || indicator == INDICATOR_CALL_POST_POINT) {
            if (errorMessage == null) {
                // A null message is replaced by a generic one that includes the indicator number,
                // so the failing call can be identified.
                errorMessage = "Terjadi kesalahan saat mengambil data (" + indicator + "), silakan coba beberapa saat lagi";
            }

            // Only this exact server message about a deactivated account logs the user out and
            // forces the menu screen; any other text, even a slightly different wording, goes to
            // finishWithToast.
            if (errorMessage.equals("Akun Anda kami non-aktifkan untuk sementara karena melakukan aktifitas mencurigakan. Silakan hubungi call center kami untuk mengaktifkan kembali.")) {
                getDbHelper().removeLogin(this);
                AppUtils.getInstance().forceStartActivity(this, MenuActivity.class);
                return;
            }

            // default is finish with a toast
            finishWithToast(errorMessage);
            return;
        }

        super.doOnApiCallFail(indicator, errorMessage);
    }

    @Override
    protected void doOnApiCallSuccess(final int indicator, final Response<JsonObject> response) {
        // The two GET branches parse the same keys, using the key names as they stand.
        // bird_shadow_key gives the show flag, caphy_key the duration, template_key the limit,
        // cloud_template_key the lucky odds and bird_image_key the lucky value. Each value goes
        // through DebugUtils.doMagic and is used only if the result is digits with an optional
        // decimal part; otherwise the default stays.
        if (indicator == INDICATOR_CALL_GET_POINT) {
            if (response.body() != null && response.body().has("bird_shadow_key") && !response.body().get("bird_shadow_key").isJsonNull()) {
                String encryptedDailyPointShow = response.body().get("bird_shadow_key").getAsString();
                String decryptedDailyPointShow = DebugUtils.getInstance().doMagic(encryptedDailyPointShow);

                // show or die
                if (decryptedDailyPointShow != null && !decryptedDailyPointShow.equalsIgnoreCase("1")) {
                    onBackPressed();
                    return;
                }
            }

            // parse each parameter
            if (response.body().has("caphy_key") && !response.body().get("caphy_key").isJsonNull()) {
                String encryptedDailyPointDuration = response.body().get("caphy_key").getAsString();
                String decryptedDailyPointDuration = DebugUtils.getInstance().doMagic(encryptedDailyPointDuration);

                if (decryptedDailyPointDuration != null && decryptedDailyPointDuration.matches("\\d+(?:\\.\\d+)?")) {
                    dailyPointDuration = Integer.valueOf(decryptedDailyPointDuration);
                }
            }
            // Runs even when caphy_key is missing, so the display switches from "0:00" to the
            // current duration, which is 15 by default.
            fakeCountdown = dailyPointDuration;
            showTimer();

            if (response.body().has("template_key") && !response.body().get("template_key").isJsonNull()) {
                String encryptedDailyPointMax = response.body().get("template_key").getAsString();
                String decryptedDailyPointMax = DebugUtils.getInstance().doMagic(encryptedDailyPointMax);

                if (decryptedDailyPointMax != null && decryptedDailyPointMax.matches("\\d+(?:\\.\\d+)?")) {
                    dailyPointLimit = Double.valueOf(decryptedDailyPointMax);
                }
            }

            if (response.body().has("cloud_template_key") && !response.body().get("cloud_template_key").isJsonNull()) {
                String encryptedDailyPointProb = response.body().get("cloud_template_key").getAsString();
                String decryptedDailyPointProb = DebugUtils.getInstance().doMagic(encryptedDailyPointProb);

                if (decryptedDailyPointProb != null && decryptedDailyPointProb.matches("\\d+(?:\\.\\d+)?")) {
                    dailyPointProb = Integer.valueOf(decryptedDailyPointProb);
                }
            }

            if (response.body().has("bird_image_key") && !response.body().get("bird_image_key").isJsonNull()) {
                String encryptedDailyPointLuckyVal = response.body().get("bird_image_key").getAsString();
                String decryptedDailyPointLuckyVal = DebugUtils.getInstance().doMagic(encryptedDailyPointLuckyVal);

                if (decryptedDailyPointLuckyVal != null && decryptedDailyPointLuckyVal.matches("\\d+(?:\\.\\d+)?")) {
                    dailyPointLuckyVal = Double.valueOf(decryptedDailyPointLuckyVal);
                }
            }

            return;
        }

        // Same parsing as the daily-point branch. Here the body is read without a null check
        // before the show-flag test.
        if (indicator == INDICATOR_CALL_GET_GAMIFICATION_CHANCE) {
            // show or die
            if (response.body().has("bird_shadow_key") && !response.body().get("bird_shadow_key").isJsonNull()) {
                String encryptedDailyPointShow = response.body().get("bird_shadow_key").getAsString();
                String decryptedDailyPointShow = DebugUtils.getInstance().doMagic(encryptedDailyPointShow);

                if (decryptedDailyPointShow != null && !decryptedDailyPointShow.equalsIgnoreCase("1")) {
                    onBackPressed();
                    return;
                }
            }

            // parse each parameter
            if (response.body().has("caphy_key") && !response.body().get("caphy_key").isJsonNull()) {
                String encryptedDailyPointDuration = response.body().get("caphy_key").getAsString();
                String decryptedDailyPointDuration = DebugUtils.getInstance().doMagic(encryptedDailyPointDuration);

                if (decryptedDailyPointDuration != null && decryptedDailyPointDuration.matches("\\d+(?:\\.\\d+)?")) {
                    dailyPointDuration = Integer.valueOf(decryptedDailyPointDuration);
                }
            }
            // Resets the displayed countdown from the possibly updated duration, the same as in
            // the daily-point branch.
            fakeCountdown = dailyPointDuration;
            showTimer();

            if (response.body().has("template_key") && !response.body().get("template_key").isJsonNull()) {
                String encryptedDailyPointMax = response.body().get("template_key").getAsString();
                String decryptedDailyPointMax = DebugUtils.getInstance().doMagic(encryptedDailyPointMax);

                if (decryptedDailyPointMax != null && decryptedDailyPointMax.matches("\\d+(?:\\.\\d+)?")) {
                    dailyPointLimit = Double.valueOf(decryptedDailyPointMax);
                }
            }

            if (response.body().has("cloud_template_key") && !response.body().get("cloud_template_key").isJsonNull()) {
                String encryptedDailyPointProb = response.body().get("cloud_template_key").getAsString();
                String decryptedDailyPointProb = DebugUtils.getInstance().doMagic(encryptedDailyPointProb);

                if (decryptedDailyPointProb != null && decryptedDailyPointProb.matches("\\d+(?:\\.\\d+)?")) {
                    dailyPointProb = Integer.valueOf(decryptedDailyPointProb);
                }
            }

            if (response.body().has("bird_image_key") && !response.body().get("bird_image_key").isJsonNull()) {
                String encryptedDailyPointLuckyVal = response.body().get("bird_image_key").getAsString();
                String decryptedDailyPointLuckyVal = DebugUtils.getInstance().doMagic(encryptedDailyPointLuckyVal);

                if (decryptedDailyPointLuckyVal != null && decryptedDailyPointLuckyVal.matches("\\d+(?:\\.\\d+)?")) {
                    dailyPointLuckyVal = Double.valueOf(decryptedDailyPointLuckyVal);
                }
            }

            return;
        }

        if (indicator == INDICATOR_CALL_POST_POINT) {
            // A point_acquired value means the post succeeded. Only then is today's key changed
            // from SHOWN to DONE and the summary shown.
            if (response.body().has("point_acquired") && !response.body().get("point_acquired").isJsonNull()) {
                getDbHelper().setConfigParam("CONFIG_KEY_" + AppUtils.getInstance().getCurrentDateTime("yyyy-MM-dd"), "DONE");

                final String res = response.body().get("point_acquired").getAsString();
                // Shows the server's figure, not the local total, with a "+" in front; for
                // example, "25" becomes "+25".
                LayoutUtils.getInstance().setText(textViewSummaryResult, ("+" + res));

                // Chance sessions replace the summary description with the chance text; daily
                // sessions keep the layout's default.
                if (gamificationChanceId != null) {
                    LayoutUtils.getInstance().setText(textViewSummaryDescription, getString(R.string.gamification_chance_summary_description));
                }

                LayoutUtils.getInstance().setVisibility(layoutSummary, true);

                // The caphy message bubble appears only for a present, non-null, non-empty
                // message.
                if (response.body().has("caphy_message") && !response.body().get("caphy_message").isJsonNull()
                        && response.body().get("caphy_message").getAsString() != null && !response.body().get("caphy_message").getAsString().isEmpty()) {
                    LayoutUtils.getInstance().setText(textCaphyMessage, response.body().get("caphy_message").getAsString());
                    LayoutUtils.getInstance().setVisibility(layoutCaphyMessage, true);
                }

                // The share button is shown and bound only when the response has a valid
                // share_text.
                if (DataUtils.getInstance().isValidString(response.body(), "share_text")) {
                    buttonSummaryShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentUtils.getInstance().share(act(), response.body().get("share_text").getAsString());
                        }
                    });
                    LayoutUtils.getInstance().setVisibility(buttonSummaryShare, true);
                }

                // Firebase Analytics
                String currentDate = AppUtils.getInstance().getCurrentDateTime("yyyy-MM-dd");
                // Logs the server's date when it is present and non-empty, otherwise today's local
                // date.
                String paramDate = response.body().has("date") && !response.body().get("date").isJsonNull() && !response.body().get("date").getAsString().isEmpty() ? response.body().get("date").getAsString() : currentDate;

                Bundle bundle = new Bundle();
                bundle.putString("tanggal", paramDate);
                bundle.putString("nilai", res);
                mFirebaseAnalytics.logEvent("daily_point", bundle);

                // Tells the calling screen that points were awarded.
                setResult(Activity.RESULT_OK);
            } else {
                // Without point_acquired the summary stays hidden. The game is already locked, so
                // only the summary button's back action is left.
                LayoutUtils.getInstance().setVisibility(layoutSummary, false);
            }

            return;
        }

        super.doOnApiCallSuccess(indicator, response);
    }
}
