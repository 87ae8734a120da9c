/*
 * Runs a timed tap minigame in which each jump of a character against a box awards coins, then
 * sends the total to the server. onCreate binds the views and starts a settings request: the
 * gamification chance request when an Integer extra is present, otherwise the daily point request.
 * It also waits for the first layout pass before calling prepare, which measures coin and box
 * positions and starts the bird loop. Each tap runs jumpStart, then jumpPeak, then jumpEnd,
 * chained by animation listeners, and jumpLock allows only one jump at a time. The first tap
 * starts the countdown, and when it reaches zero timerEnd posts dailyPointGot; getCall and the two
 * callbacks route every request by its INDICATOR_CALL_* code.
 */
package com.alnolin.android.k24klikpoint.dailypoint;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnolin.android.R;
import com.alnolin.android.animation.ArcTranslateAnimation;
import com.alnolin.android.animation.LayoutParams;
import com.alnolin.android.animation.ResizeAnimation;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.IntentUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.RandomUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Request codes, settings and game state all live in fields shared between the UI callbacks, the
 * timer and the API callbacks, all of which run on the main thread.
 */
public class DailyPointActivity extends ApiSupportedActivity {
    /**
     * When this extra is present as an Integer, onCreate fetches gamification chance settings
     * instead of daily point settings. The id is also sent with the final score post.
     */
    public static final String INDICATOR_EXTRA_GAMIFICATION_CHANCE_ID = "INDICATOR_EXTRA_GAMIFICATION_CHANCE_ID";

    /**
     * Config flag read in onCreate: null or "1" shows the tutorial overlay, and dismissTutorial
     * stores "0" so the overlay is skipped on later opens.
     */
    public final String CONFIG_KEY_DAILYPOINT_FIRST_OPEN = "CONFIG_KEY_DAILYPOINT_FIRST_OPEN";

    /**
     * Codes passed to setProgressDialog and initApiCall and handed back to getCall and the success
     * and fail callbacks. They must stay distinct, because each callback branches on them and
     * passes any other code to the superclass.
     */
    public final int INDICATOR_CALL_GET_POINT = 3;
    public final int INDICATOR_CALL_GET_GAMIFICATION_CHANCE = 4;
    public final int INDICATOR_CALL_POST_POINT = 2;

    /**
     * Stays null when the extra is absent or was -1. When set, it changes the summary description
     * and adds two extra fields to the score post.
     */
    public Integer gamificationChanceId = null;

    public FirebaseAnalytics mFirebaseAnalytics;

    public CountDownTimer countDownTimer;

    public ImageView imageViewBackground;

    public TextView textViewCoin, textViewTimer, textViewSummaryResult, textViewSummaryDescription;

    public View buttonSummary, buttonSummaryShare;
    public ViewGroup motionContainer;
    public ImageView caphy, box, bird;

    public View buttonJump;
    public View layoutTutorial, layoutSummary, layoutCaphyMessage;
    public TextView textCaphyMessage;

    public MediaPlayer mediaPlayerCoin;

    public View boxPadder, caphyPadder, coinPadderBottom, coinPadderLeft, birdPadderBottom, birdPadderLeft;

    public Rect rectBox, rectCaphy;

    public int padderBottomHeight, padderLeftWidth;

    public List<ImageView> coins;

    public AnimationDrawable caphyFrame;

    /**
     * gameFinished is set only by timerEnd and blocks further jumps and coin spreads.
     * jumpInitiated makes sure only the first real jump starts the timer.
     */
    public Boolean gameFinished = false, jumpInitiated = false;

    /**
     * Defaults, used unless a settings response supplies numeric overrides: the round length in
     * seconds, the cap on points, the range of the one-in-N lucky draw, and the lucky gain.
     */
    public Integer dailyPointDuration = 15;
    public Double dailyPointLimit = 100.0;
    public int dailyPointProb = 30;
    public Double dailyPointLuckyVal = 10.0;

    /**
     * Running total of the round. jumpPeak clamps it to dailyPointLimit, and getCall posts it when
     * the round ends.
     */
    public Double dailyPointGot = 0.0;

    /**
     * Seconds left as shown on screen. It is decremented once per timer tick and decides when the
     * round ends, independent of the CountDownTimer's own length.
     */
    public int fakeCountdown = dailyPointDuration;
    /**
     * Length in ms of a whole jump: half rising, half falling. The box bump uses two quarters, so
     * with 420 the rise is 210 ms, the fall 210 ms, and the box moves 105 ms up and 105 ms back.
     */
    public int jumpDuration = 420;
    /**
     * jumpLock is held from jumpStart until jumpEnd runs at the end of the fall. birdOnLeft flips
     * after every bird pass to choose the next direction.
     */
    public boolean jumpLock = false, birdOnLeft = true;

    @Override
    public String getTag() {
        return "DailyPointActivity";
    }

    /**
     * Sends the bird across the container at a random height, then reschedules itself. The loop
     * repeats until the activity is finishing, and prepare starts it once.
     */
    private void animateBird() {
        if (act() == null || act().isFinishing()) {return;}

        // Random draws: a height offset of 0–500 px added to half the container height, a travel
        // time of 4–7 s, and a delay before the next pass whose lower bound is that travel time.
        Integer birdPaddingBottomNext = RandomUtils.getInstance()
                .generateNumber(0, 500),
                durationMove = RandomUtils.getInstance()
                        .generateNumber(4000, 7000),
                nextMoveDelay = RandomUtils.getInstance()
                        .generateNumber(durationMove, 16000);

        // Mirrors the sprite horizontally when the pass starts from the left, so the same image
        // serves both directions.
        bird.setScaleX(birdOnLeft ? -1 : 1);

        new LayoutParams().init(birdPadderBottom)
                .height(motionContainer.getMeasuredHeight() / 2 + birdPaddingBottomNext).set();

        // Widening the left padder to container width + bird width + 100 pushes the bird fully
        // past the right edge. Shrinking it back to 0 returns the bird to the left.
        new ResizeAnimation().init(birdPadderLeft)
                .width(birdOnLeft ? motionContainer.getMeasuredWidth() + bird.getWidth() + 100 : 0).duration(durationMove).animate();

        birdOnLeft = !birdOnLeft;

        // The reschedule is unconditional; only the finishing check at the top of the method stops
        // the loop.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {animateBird();}
        }, nextMoveDelay);
    }

    /**
     * Flings the coin view at index along a random arc upward. Only indexes 0–4 exist in coins.
     */
    private void coinSpread(Integer index) {
        if (gameFinished) {
            return;
        }

        // Example: direction -1, offsetToY -550, offsetToX -200, and arc drawn from 200–400, say
        // -300. The arc magnitude uses |offsetToX| as its lower bound and shares its sign.
        Integer direction = RandomUtils.getInstance().generateBoolean() ? 1 : -1,
                offsetToY = ((-1) * RandomUtils.getInstance().generateNumber(400, 700).intValue()),
                offsetToX = direction * (RandomUtils.getInstance().generateNumber(100, 350).intValue()),
                arc = direction * RandomUtils.getInstance().generateNumber(Math.abs(offsetToX), 400).intValue();

        // The coin starts at offset 0,0 and ends at offsetToX, offsetToY. Setting fill-after to
        // false snaps it back when the 500 ms animation ends, so the same five views can be reused
        // on every jump.
        ArcTranslateAnimation anim = new ArcTranslateAnimation(0, arc,
                0, 0, offsetToX, offsetToY);
        anim.setDuration(500);
        anim.setFillAfter(false);


        coins.get(index).startAnimation(anim);
    }

    /**
     * Must run after layout, because it reads measured sizes and view bounds relative to
     * motionContainer. The two rects it stores are also used by jumpStart.
     */
    private void prepare() {
        rectBox = LayoutUtils.getInstance().getViewBound(motionContainer, box);
        rectCaphy = LayoutUtils.getInstance().getViewBound(motionContainer, caphy);

        // Example: box left 300, box width 200, coin width 60 gives a left width of 300 + 100 - 30
        // = 370. Container height 1200, box top 800, coin height 60 gives a bottom height of 1200
        // - 800 - 60 - 20 = 320.
        padderLeftWidth = rectBox.left + ((rectBox.width() / 2)
                - (coins.get(0).getMeasuredWidth() / 2));
        padderBottomHeight = motionContainer.getMeasuredHeight() - rectBox.top
                - coins.get(0).getMeasuredHeight() - 20;

        new LayoutParams()
                .init(coinPadderLeft)
                .width(padderLeftWidth)
                .set();

        new LayoutParams()
                .init(coinPadderBottom)
                .height(padderBottomHeight)
                .set();

        // The bird loop starts here so its first pass already has the measured container width and
        // height.
        animateBird();
    }

    /**
     * Formats fakeCountdown as minutes and zero-padded seconds, e.g. 75 gives "1:15" and 5 gives
     * "0:05".
     */
    private void showTimer() {
        long mins = fakeCountdown / 60,
                secs = fakeCountdown % 60;

        String minsStr = String.valueOf(mins),
                secsStr = String.format("%02d", secs);

        textViewTimer.setText(minsStr + ":" + secsStr);
    }

    /**
     * Ends the round: stops the timer, hides the jump button, locks the game and posts the score.
     * Cancelling first keeps onFinish from running the end a second time after onTick has already
     * ended the round.
     */
    private void timerEnd() {
        countDownTimer.cancel();
        textViewTimer.setText(getString(R.string.dailypoint_timer_initial));
        textViewTimer.setTextColor(androidx.core.content.ContextCompat.getColor(act(), R.color.colorPrimaryRed));

        LayoutUtils.getInstance().setVisibility(buttonJump, false);
        gameFinished = true;

        // Without a user id, only a dialog is shown and nothing is posted. The round stays
        // finished with the button hidden.
        if (getDbHelper().getUserId() == null) {
            showBaseDialog(DailyPointActivity.this,
                    "Terjadi kesalahan, user tidak valid. Silakan login kembali",
                    getString(R.string.ok),
                    "",
                    false,
                    false);
            return;
        }

        setProgressDialog(INDICATOR_CALL_POST_POINT, getString(R.string.loading_title));
        initApiCall(INDICATOR_CALL_POST_POINT);
    }

    /**
     * The timer runs 5 s longer than the round, so onTick reaching zero normally ends the game.
     * With 15 s, the fifteenth tick brings fakeCountdown to 0, and onFinish at 20 s only ends the
     * round if that has not already happened.
     */
    private void timerStart() {
        fakeCountdown = dailyPointDuration;
        countDownTimer = new CountDownTimer(dailyPointDuration * 1000 + 5000, 1000) {
            @Override
            public void onFinish() {
                timerEnd();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                fakeCountdown--;
                if (fakeCountdown <= 0) {
                    timerEnd();
                } else {
                    showTimer();
                }
            }
        }.start();
    }

    /**
     * Runs when the rise ends. It drops the character back, bumps the box, awards the gain and
     * shows coins, and the end of the fall triggers jumpEnd.
     */
    private void jumpPeak() {
        if (gameFinished)
            return;

        ResizeAnimation peakAnim = new ResizeAnimation()
                .init(caphyPadder)
                .height(0)
                .duration(jumpDuration / 2)
                .accDec();
        peakAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                jumpEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        peakAnim.animate();

        // The box padder grows to 40 px, then its end listener shrinks it back to 0, so the bump
        // spans the same time as the fall.
        ResizeAnimation boxHitAnim = new ResizeAnimation()
                .init(boxPadder)
                .height(40)
                .duration(jumpDuration /  4)
                .accDec();
        boxHitAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                new ResizeAnimation()
                .init(boxPadder)
                .height(0)
                .duration(jumpDuration /  4)
                .accDec()
                .animate();
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        boxHitAnim.animate();

        // Normally the gain is 1 or 2. A draw of 1 in the 1..dailyPointProb range replaces it with
        // the lucky value, so with the defaults about one jump in 30 gains 10.
        Double coinGain = RandomUtils.getInstance().generateBoolean() ? 1.0 : 2.0;
        if (RandomUtils.getInstance().generateNumber(1, dailyPointProb) == 1) {
            coinGain = dailyPointLuckyVal;
        }

        // Once the cap is reached, every later jump gains 0: no coins fly, but the sound still
        // plays.
        if (dailyPointGot >= dailyPointLimit) {
            coinGain = 0.0;
        }

        // At most five coins are shown, the full gain is still counted
        Double coinSpreadCount = coinGain > 5 ? 5.0 : coinGain;

        // A gain of 10 shows 5 coins, 1.0 shows 1, and 0 shows none. The cap of 5 keeps the index
        // inside the five-element coins list.
        for (int i = 0; i < coinSpreadCount; i++) {
            coinSpread(i);
        }

        mediaPlayerCoin.start();

        // Example with a limit of 100: a total of 95 plus a lucky 10 gives 105, which is clamped
        // to 100.
        dailyPointGot += coinGain;
        if (dailyPointGot > dailyPointLimit) {dailyPointGot = dailyPointLimit;}

        LayoutUtils.getInstance().setText(textViewCoin,
                AppUtils.getInstance().standardNumberFormat(dailyPointGot));
    }

    /**
     * Rewinds the coin sound so the next jump plays it from the start, stops the character's
     * frames, and releases jumpLock so another tap can start a jump.
     */
    private void jumpEnd() {
        if (mediaPlayerCoin.isPlaying()) {
            mediaPlayerCoin.pause();
        }
        mediaPlayerCoin.seekTo(0);
        caphyFrame.stop();
        jumpLock = false;
    }

    /**
     * Ignores taps during a jump and after the round ends. The first accepted tap also starts the
     * countdown.
     */
    private void jumpStart() {
        if (jumpLock || gameFinished)
            return;

        if (!jumpInitiated) {
            timerStart();
            jumpInitiated = true;
        }

        jumpLock = true;
        caphyFrame.start();
        // Raises the character by the gap between the box bottom and the character top, e.g. 1000
        // - 900 = 100 px, using the rects stored by prepare.
        ResizeAnimation anim = new ResizeAnimation()
                .init(caphyPadder)
                .height(rectCaphy.top - rectBox.bottom)
                .duration(jumpDuration / 2)
                .accDec();
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                jumpPeak();
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        anim.animate();
    }

    /**
     * Stores "0" so the tutorial is skipped next time, hides the overlay, and rebinds the jump
     * button to jumpStart. The tap that dismisses the tutorial does not jump.
     */
    private void dismissTutorial() {
        getDbHelper().setConfigParam(CONFIG_KEY_DAILYPOINT_FIRST_OPEN, "0");
        LayoutUtils.getInstance().setVisibility(layoutTutorial, false);
        buttonJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpStart();
            }
        });
    }

    /**
     * Also used by the summary button and by closing paths in the API callbacks and getCall to
     * leave the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.k24klikpoint_dailypoint_activity);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The -1 default of getIntExtra is mapped back to null, so an extra holding -1 behaves
        // like a missing one except that the chance request is still made.
        if (getIntentExtra(INDICATOR_EXTRA_GAMIFICATION_CHANCE_ID, Integer.class)) {
            gamificationChanceId = getIntent().getIntExtra(INDICATOR_EXTRA_GAMIFICATION_CHANCE_ID, -1);
            if (gamificationChanceId == -1) {gamificationChanceId = null;}

            setProgressDialog(INDICATOR_CALL_GET_GAMIFICATION_CHANCE, getString(R.string.loading_title));
            initApiCall(INDICATOR_CALL_GET_GAMIFICATION_CHANCE);
        } else {
            setProgressDialog(INDICATOR_CALL_GET_POINT, getString(R.string.loading_title));
            initApiCall(INDICATOR_CALL_GET_POINT);
        }

        imageViewBackground = (ImageView) findViewById(R.id.background);
        motionContainer = (ViewGroup) findViewById(R.id.k24klikpoint_dailypoint_layout_motioncontainer);
        textViewCoin = (TextView) findViewById(R.id.k24klikpoint_dailypoint_leaderboard_text_coin);
        textViewTimer = (TextView) findViewById(R.id.k24klikpoint_dailypoint_leaderboard_text_timer);
        caphy = (ImageView) findViewById(R.id.k24klikpoint_dailypoint_image_caphy);
        box = (ImageView) findViewById(R.id.k24klikpoint_dailypoint_image_box);
        bird = (ImageView) findViewById(R.id.k24klikpoint_dailypoint_image_bird);

        buttonJump = findViewById(R.id.k24klikpoint_dailypoint_button_jump);
        layoutTutorial = findViewById(R.id.k24klikpoint_dailypoint_layout_tutorial);

        layoutCaphyMessage = findViewById(R.id.k24klikpoint_dailypoint_layout_summary_caphy_message);
        textCaphyMessage = (TextView) findViewById(R.id.k24klikpoint_dailypoint_text_summary_caphy_message);

        layoutSummary = findViewById(R.id.k24klikpoint_dailypoint_layout_summary_container);
        textViewSummaryResult = (TextView) findViewById(R.id.k24klikpoint_dailypoint_textview_summary_result);
        textViewSummaryDescription = (TextView) findViewById(R.id.k24klikpoint_dailypoint_textview_summary_description);
        buttonSummaryShare = findViewById(R.id.k24klikpoint_dailypoint_button_share);
        buttonSummary = findViewById(R.id.k24klikpoint_dailypoint_button_summary);

        boxPadder = findViewById(R.id.k24klikpoint_dailypoint_padder_box);
        caphyPadder = findViewById(R.id.k24klikpoint_dailypoint_padder_caphy);

        coinPadderBottom = findViewById(R.id.k24klikpoint_dailypoint_padder_coin_bottom);
        coinPadderLeft = findViewById(R.id.k24klikpoint_dailypoint_padder_coin_left);

        birdPadderBottom = findViewById(R.id.k24klikpoint_dailypoint_padder_bird_bottom);
        birdPadderLeft = findViewById(R.id.k24klikpoint_dailypoint_padder_bird_left);

        // The list order defines the indexes coinSpread uses; coinSpread only ever reaches indexes
        // 0–4.
        coins = new ArrayList<>();
        coins.add((ImageView)findViewById(R.id.k24klikpoint_dailypoint_image_coin1));
        coins.add((ImageView)findViewById(R.id.k24klikpoint_dailypoint_image_coin2));
        coins.add((ImageView)findViewById(R.id.k24klikpoint_dailypoint_image_coin3));
        coins.add((ImageView)findViewById(R.id.k24klikpoint_dailypoint_image_coin4));
        coins.add((ImageView)findViewById(R.id.k24klikpoint_dailypoint_image_coin5));

        // An optional background URL comes from config. When it fails to load, the bundled
        // drawable is shown instead.
        final String FOOTER_IMAGE_CONFIG_KEY = "CAPHY_BACKGROUND";
        String url_ = getDbHelper().getConfigParam(FOOTER_IMAGE_CONFIG_KEY);

        if (url_ != null && !url_.isEmpty() && imageViewBackground != null) {
            Glide.with(DailyPointActivity.this)
                    .load(url_)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.dailypoint_bg)
                    .error(R.drawable.dailypoint_bg)
                    .into(imageViewBackground);
        }

        // The box and bird backgrounds must be AnimationDrawables and loop from the start. The
        // character's frames run only during a jump.
        AnimationDrawable boxAnim = (AnimationDrawable) box.getBackground();
        boxAnim.start();

        AnimationDrawable birdAnim = (AnimationDrawable) bird.getBackground();
        birdAnim.start();

        caphyFrame = (AnimationDrawable) caphy.getBackground();

        mediaPlayerCoin = MediaPlayer.create(getApplicationContext(), R.raw.coin);

        // Shows "0:00" until a settings response sets the real duration.
        fakeCountdown = 0;
        showTimer();

        buttonSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Marks today's date key as "SHOWN". After a successful score post, the same key is set to
        // "DONE".
        getDbHelper().setConfigParam("CONFIG_KEY_" + AppUtils.getInstance().getCurrentDateTime("yyyy-MM-dd"), "SHOWN");

        // A one-shot layout listener: it removes itself on its first call so prepare and the bird
        // loop start only once. The removal method has a different name before Jelly Bean.
        motionContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            motionContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            motionContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }

                        prepare();
                    }
                });

        // In the tutorial branch, both the overlay and the jump button only dismiss the tutorial.
        // Jumping becomes possible after that.
        String flagFirstOpen = getDbHelper().getConfigParam(CONFIG_KEY_DAILYPOINT_FIRST_OPEN);
        if (flagFirstOpen == null || flagFirstOpen.equals("1")) {
            LayoutUtils.getInstance().setVisibility(layoutTutorial, true);
            layoutTutorial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissTutorial();
                }
            });

            buttonJump.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissTutorial();
                }
            });
        } else {
            LayoutUtils.getInstance().setVisibility(layoutTutorial, false);
            buttonJump.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jumpStart();
                }
            });
        }
    }

    @Override
    public void doOnApiCallSuccess(int method, Response<JsonObject> response) {
        // Both settings branches read the same keys through DebugUtils.doMagic. "bird_shadow_key"
        // must yield "1" or the screen closes, and the other keys override the numeric defaults
        // only when their result is digits with an optional decimal part.
        if (method == INDICATOR_CALL_GET_POINT) {
            if (response.body().has("bird_shadow_key")
                    && !response.body().get("bird_shadow_key").isJsonNull()) {
                String debug = DebugUtils.getInstance().doMagic(response
                        .body()
                        .get("bird_shadow_key")
                        .getAsString());

                if (debug != null
                        && !debug.equalsIgnoreCase("1")) {
                    onBackPressed();
                    return;
                }
            }

            if (response.body().has("caphy_key")
                    && !response.body().get("caphy_key").isJsonNull()) {
                String debug = DebugUtils.getInstance().doMagic(response
                        .body()
                        .get("caphy_key")
                        .getAsString());

                if (debug != null
                        && debug.matches("\\d+(?:\\.\\d+)?")) {
                    dailyPointDuration = Integer.valueOf(debug);
                }
            }

            // The timer display picks up the new duration here, before the limit, probability and
            // lucky value are read.
            fakeCountdown = dailyPointDuration;
            showTimer();

            if (response.body().has("template_key")
                    && !response.body().get("template_key").isJsonNull()) {
                String debug = DebugUtils.getInstance().doMagic(response
                        .body()
                        .get("template_key")
                        .getAsString());

                if (debug != null
                        && debug.matches("\\d+(?:\\.\\d+)?")) {
                    dailyPointLimit = Double.valueOf(debug);
                }
            }

            if (response.body().has("cloud_template_key")
                    && !response.body().get("cloud_template_key").isJsonNull()) {
                String debug = DebugUtils.getInstance().doMagic(response
                        .body()
                        .get("cloud_template_key")
                        .getAsString());

                if (debug != null
                        && debug.matches("\\d+(?:\\.\\d+)?")) {
                    dailyPointProb = Integer.valueOf(debug);
                }
            }

            if (response.body().has("bird_image_key")
                    && !response.body().get("bird_image_key").isJsonNull()) {
                String debug = DebugUtils.getInstance().doMagic(response
                        .body()
                        .get("bird_image_key")
                        .getAsString());

                if (debug != null
                        && debug.matches("\\d+(?:\\.\\d+)?")) {
                    dailyPointLuckyVal = Double.valueOf(debug);
                }
            }
        }  else if (method == INDICATOR_CALL_GET_GAMIFICATION_CHANCE) {
            if (response.body().has("bird_shadow_key")
                    && !response.body().get("bird_shadow_key").isJsonNull()) {
                String debug = DebugUtils.getInstance().doMagic(response
                        .body()
                        .get("bird_shadow_key")
                        .getAsString());

                if (debug != null
                        && !debug.equalsIgnoreCase("1")) {
                    onBackPressed();
                    return;
                }
            }

            if (response.body().has("caphy_key")
                    && !response.body().get("caphy_key").isJsonNull()) {
                String debug = DebugUtils.getInstance().doMagic(response
                        .body()
                        .get("caphy_key")
                        .getAsString());

                if (debug != null
                        && debug.matches("\\d+(?:\\.\\d+)?")) {
                    dailyPointDuration = Integer.valueOf(debug);
                }
            }

            // Same handling as the daily point branch: the timer shows the possibly overridden
            // duration before the remaining overrides are read.
            fakeCountdown = dailyPointDuration;
            showTimer();

            if (response.body().has("template_key")
                    && !response.body().get("template_key").isJsonNull()) {
                String debug = DebugUtils.getInstance().doMagic(response
                        .body()
                        .get("template_key")
                        .getAsString());

                if (debug != null
                        && debug.matches("\\d+(?:\\.\\d+)?")) {
                    dailyPointLimit = Double.valueOf(debug);
                }
            }

            if (response.body().has("cloud_template_key")
                    && !response.body().get("cloud_template_key").isJsonNull()) {
                String debug = DebugUtils.getInstance().doMagic(response
                        .body()
                        .get("cloud_template_key")
                        .getAsString());

                if (debug != null
                        && debug.matches("\\d+(?:\\.\\d+)?")) {
                    dailyPointProb = Integer.valueOf(debug);
                }
            }

            if (response.body().has("bird_image_key")
                    && !response.body().get("bird_image_key").isJsonNull()) {
                String debug = DebugUtils.getInstance().doMagic(response
                        .body()
                        .get("bird_image_key")
                        .getAsString());

                if (debug != null
                        && debug.matches("\\d+(?:\\.\\d+)?")) {
                    dailyPointLuckyVal = Double.valueOf(debug);
                }
            }
        } else if (method == INDICATOR_CALL_POST_POINT) {
            // The presence of "point_acquired" marks a successful post. It stores "DONE" for today
            // and shows the summary with the share button and the optional message.
            if (response.body().has("point_acquired")
                    && !response.body().get("point_acquired").isJsonNull()) {
                getDbHelper().setConfigParam("CONFIG_KEY_"
                        + AppUtils.getInstance().getCurrentDateTime("yyyy-MM-dd"),
                        "DONE");

                String point_acquired = response.body().get("point_acquired").getAsString();
                LayoutUtils.getInstance().setText(textViewSummaryResult,
                        "+" + point_acquired);

                if (gamificationChanceId != null) {
                    LayoutUtils.getInstance().setText(
                            textViewSummaryDescription,
                            getString(R.string.gamification_chance_summary_description));
                }

                LayoutUtils.getInstance().setVisibility(layoutSummary, true);

                if (response.body().has("caphy_message")
                        && !response.body().get("caphy_message").isJsonNull()
                        && response.body().get("caphy_message").getAsString() != null
                        && !response.body().get("caphy_message").getAsString().isEmpty()) {
                    LayoutUtils.getInstance().setText(
                            textCaphyMessage,
                            response.body().get("caphy_message").getAsString());
                    LayoutUtils.getInstance().setVisibility(layoutCaphyMessage, true);
                }

                if (DataUtils.getInstance().isValidString(response.body(), "share_text")) {
                    buttonSummaryShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentUtils.getInstance().share(act(),response.body().get("share_text").getAsString());
                        }
                    });
                    LayoutUtils.getInstance().setVisibility(buttonSummaryShare, true);
                }

                // The analytics date comes from the response when it is non-empty, otherwise from
                // the device date.
                final String currentDate = AppUtils.getInstance().getCurrentDateTime("yyyy-MM-dd"),
                        tanggal = response.body().has("date") && !response.body().get("date").isJsonNull() && !response.body().get("date").getAsString().isEmpty()
                                ? response.body().get("date").getAsString()
                                : currentDate;

                Bundle bundle = new Bundle();
                bundle.putString("tanggal", tanggal);
                bundle.putString("nilai", point_acquired);
                mFirebaseAnalytics.logEvent("daily_point", bundle);

                // RESULT_OK is set only on this success path.
                setResult(RESULT_OK);
            } else {
                // Without "point_acquired" the summary stays hidden, and the round remains
                // finished with no jump button.
                LayoutUtils.getInstance().setVisibility(layoutSummary, false);
            }
        } else {
            super.doOnApiCallSuccess(method, response);
        }
    }

    @Override
    public void doOnApiCallFail(int method, String message) {
        // A null message gets a default. One exact message logs the user out and restarts
        // MenuActivity in a cleared task; any other message finishes the screen with a toast.
        if (method == INDICATOR_CALL_GET_POINT
                || method == INDICATOR_CALL_GET_GAMIFICATION_CHANCE) {
            if (message == null) {
                message = "Terjadi kesalahan, silakan coba beberapa saat lagi";
            }

            if(message.equals("Akun Anda kami non-aktifkan untuk sementara karena melakukan aktifitas mencurigakan. Silakan hubungi call center kami untuk mengaktifkan kembali.")) {
                getDbHelper().removeLogin(DailyPointActivity.this);

                Intent i = new Intent(DailyPointActivity.this, MenuActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);

            }
            else {
                finishWithToast(message);
            }
        }
        else if (method == INDICATOR_CALL_POST_POINT) {
            if (message == null) {
                message = "Terjadi kesalahan, silakan coba beberapa saat lagi";
            }

            if(message.equals("Akun Anda kami non-aktifkan untuk sementara karena melakukan aktifitas mencurigakan. Silakan hubungi call center kami untuk mengaktifkan kembali.")) {
                getDbHelper().removeLogin(DailyPointActivity.this);

                Intent i = new Intent(DailyPointActivity.this, MenuActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);

            }
            else {
                finishWithToast(message);
            }
        } else {
            super.doOnApiCallFail(method, message);
        }
    }

    @Override
    public Call<JsonObject> getCall(int method) {
        if (method == INDICATOR_CALL_GET_POINT) {
            return getApiService().getDailyPoint(getDbHelper().getUserId());
        } else if (method == INDICATOR_CALL_GET_GAMIFICATION_CHANCE) {
            Integer todo = RandomUtils.getInstance().generateNumber(1, 2);
            String p4 = LayoutUtils.getInstance().doMagic(todo == 1 ? "KETELA" : "MENTIMUN"),
            p5 = LayoutUtils.getInstance().doMagic(todo == 1 ? getDbHelper().getUserId() :
                    AppUtils.getInstance().standardNumberFormat(gamificationChanceId)),
            p6 = LayoutUtils.getInstance().doMagic(todo == 1 ? AppUtils.getInstance().standardNumberFormat(gamificationChanceId) :
                    getDbHelper().getUserId());

            // When any transformed value is null the screen closes, and control falls through to
            // super.getCall.
            if (p4 != null
                    && p5 != null
                    && p6 != null) {
                return getApiService().gamificationChanceProperties(getDbHelper().getUserId(),
                        p4,
                        p5,
                        p6,
                        getString(R.string.source_android));
            } else {
                onBackPressed();
            }
        } else if (method == INDICATOR_CALL_POST_POINT) {
            // Same swap as the chance request, with the formatted dailyPointGot in place of the
            // chance id.
            Integer todo = RandomUtils.getInstance().generateNumber(1, 2);
            String p4 = LayoutUtils.getInstance().doMagic(todo == 1 ? "KETELA" : "MENTIMUN"),
            p5 = LayoutUtils.getInstance().doMagic(todo == 1 ? getDbHelper().getUserId() :
                            AppUtils.getInstance().standardNumberFormat(dailyPointGot)),
            p6 = LayoutUtils.getInstance().doMagic(todo == 1 ? AppUtils.getInstance().standardNumberFormat(dailyPointGot) :
                            getDbHelper().getUserId());

            if (p4 != null
                    && p5 != null
                    && p6 != null) {
                // The post carries the plain user id, point and duration alongside the three
                // transformed values and the source string.
                Map<String, Object> data = new HashMap<>();
                data.put("user_id", getDbHelper().getUserId());
                data.put("point", AppUtils.getInstance().standardNumberFormat(dailyPointGot));
                data.put("time", dailyPointDuration);

                data.put("location_key", p4);
                data.put("phone_imei", p5);
                data.put("phone_os_version_key", p6);

                data.put("source", getString(R.string.source_android));

                if (gamificationChanceId != null) {
                    data.put("app_version_key", LayoutUtils.getInstance().doMagic(todo == 1 ? AppUtils.getInstance().standardNumberFormat(gamificationChanceId) : "-1"));
                    data.put("app_public_key", LayoutUtils.getInstance().doMagic(todo != 1 ? AppUtils.getInstance().standardNumberFormat(gamificationChanceId) : "-1"));
                }

                return getApiService().postDailyPoint(data);
            } else {
                onBackPressed();
            }
        }

        // Reached for codes not handled above and when a signed request could not be built.
        return super.getCall(method);
    }
}
