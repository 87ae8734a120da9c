/*
 * Runs a pay-to-open gift screen. On each resume it makes sure a user id is stored, sending the
 * user to login for a result if not, and otherwise fetches the current price with a GET call. The
 * price is shown in three texts and cached in config. The pay button sends a POST; its response is
 * stored and the gift starts shaking. Tapping the gift then plays a timed opening sequence that
 * ends in showReward. The flags preventReload, kadoShown and kadoOpened are shared by onResume,
 * onClick and onBackPressed to decide when to reload and when back is blocked, and reset() returns
 * everything to the first state.
 */
package com.alnolin.android.apps.k24klikpoint.kado;

import android.app.Activity;
import android.content.Intent;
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

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.login.LoginActivity;
import com.alnolin.android.apps.voucher.InboxVoucherActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.IntentUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.animation.FadeAnimation;
import com.alnolin.android.tools.animation.LayoutParams;
import com.alnolin.android.tools.animation.ResizeAnimation;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The same integer indicator passed to initApiCall is matched in getCall to choose the request,
 * and again in the success and failure callbacks to choose the handling.
 */
public class KadoActivity
extends ApiSupportedActivity
implements View.OnClickListener{

    /**
     * Root layout; its measured width sets the starting width of the helper views that frame the
     * star and reward panels.
     */
    View viewParent;

    String userId;
    /**
     * POST response kept from payment until the opening sequence reaches showReward; null means
     * there is nothing to show yet.
     */
    Response<JsonObject> responseReward;

    private static final int INDICATOR_GET              = 11;
    private static final int INDICATOR_POST             = 12;
    /**
     * Request code for the login screen, matched in onActivityResult.
     */
    private static final int INDICATOR_INTENT_FROM_LOGIN = 21;
    /**
     * Config key holding the last price, stored as a whole-number string by the GET handler and
     * read back in onCreate before any network reply.
     */
    private static final String CONFIG_KLIKKADO_PAY     = "KLIKKADO_PAY";

    ImageView imageViewBackground;
    ImageView imageViewCaphy;
    View imageViewKado;

    View viewKadoOpenTop;
    View viewKadoOpenBottom;

    View viewConfirmation;
    TextView textViewConfirmationDescription;
    TextView textViewBalance;
    Button buttonPay;

    View layoutSnk;
    TextView textViewSnk1;

    View viewKlikDisini;

    View viewBintang;
    View viewBintangHelperLeft;
    View viewBintangHelperRight;

    View viewReward;
    View viewRewardHelperLeft;
    View viewRewardHelperRight;
    ImageView imageViewRewardHeader;
    TextView textViewRewardHeader;
    TextView textViewRewardDescription;
    View buttonRewardVoucher;
    View buttonRewardClose;

    /**
     * When true, the next onResume skips the GET reload. onResume clears it again after use, so it
     * only covers one return to the screen.
     */
    Boolean preventReload = false;

    /**
     * True once payment succeeded; while the gift is still unopened, onBackPressed ignores back
     * presses.
     */
    Boolean kadoShown = false;
    /**
     * True from the start of the opening sequence until reset(). It stops a second open or
     * payment, and stops onResume from reloading over a reward on screen.
     */
    Boolean kadoOpened = false;

    /**
     * Price in points; defaults to 200 and is replaced by the cached config value or the GET
     * response.
     */
    Double uPay = 200d;

    String default_rewardShareText = "Hey! Aku berhasil mendapatkan hadiah menarik dari KlikKado loh!";
    /**
     * Text passed to the share intent; showReward may replace it from the response, and reset()
     * restores the default.
     */
    String rewardShareText = default_rewardShareText;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kado_activity);


        String lastPay = getDbHelper().getConfigParam(CONFIG_KLIKKADO_PAY);
        // The cached price replaces the default only when it is positive. For example, "150" gives
        // uPay 150, while "0" keeps 200.
        if(lastPay!=null&&Double.parseDouble(lastPay)>0)uPay = Double.parseDouble(lastPay);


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


        // The pattern "%.0f" prints the price with no decimals in the app locale, so 200.0 becomes
        // "200". The same string fills the pay button, the confirmation text and the terms text.
        buttonPay.setText(getString(R.string.kado_pay,String.format(AppUtils.getInstance().getLocale(),"%.0f",uPay)));
        textViewConfirmationDescription.setText(getString(R.string.klikkado_confirmation_description,String.format(AppUtils.getInstance().getLocale(),"%.0f",uPay)));
        textViewSnk1.setText(getString(R.string.klikkado_snk1,String.format(AppUtils.getInstance().getLocale(),"%.0f",uPay)));


        // The balance line is shown only when a balance was cached, for example by an earlier POST
        // response; otherwise it is hidden.
        String cBalance = getDbHelper().getConfigParam("CONFIG_K24KLIKPOINT_BALANCE");
        if(cBalance!=null){
            textViewBalance.setText("Saldo AlnoLin Points: "+AppUtils.getInstance().standardNumberFormat(Double.parseDouble(cBalance),true));
            LayoutUtils.getInstance().setVisibility(textViewBalance,true);
        }else{
            LayoutUtils.getInstance().setVisibility(textViewBalance,false);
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

        // Measured sizes exist only after the first layout pass, so the helper widths are set
        // here. The listener removes itself on its first call so the widths are set once.
        viewParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public void onGlobalLayout(){
                viewParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Each helper takes half the root width; with a 1080 px root each side is 540 px.
                // openKado later shrinks them to 0, letting the panel between them widen.
                new LayoutParams().init(viewRewardHelperLeft).width(viewParent.getMeasuredWidth()/2).set();
                new LayoutParams().init(viewRewardHelperRight).width(viewParent.getMeasuredWidth()/2).set();

                new LayoutParams().init(viewBintangHelperLeft).width(viewParent.getMeasuredWidth()/2).set();
                new LayoutParams().init(viewBintangHelperRight).width(viewParent.getMeasuredWidth()/2).set();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);

        // Only the login request code is handled. On success the new user id is read and the price
        // fetched; otherwise the screen closes with a "need login" message.
        if(requestCode==INDICATOR_INTENT_FROM_LOGIN){
            if(resultCode==RESULT_OK){
                userId = getDbHelper().getUserId();
                setProgressDialog(INDICATOR_GET,getString(R.string.loading));
                initApiCall(INDICATOR_GET);
            }else{
                finishWithToast(ContextCompat.getString(KadoActivity.this,R.string.need_login));
            }
        }
    }

    @Override
    protected void onResume(){
        super.onResume();

        // Any loading dialog left from before leaving the screen is dismissed first.
        dismissLoading();

        userId = getDbHelper().getUserId();
        // With no stored user id, login is opened; the fetch then happens in onActivityResult
        // instead of here.
        if(userId==null){
            toLogin();
        }else{
            // The GET is skipped when a share or dialog asked for no reload, or while a reward is
            // on screen, so returning does not reset the visible state.
            if(!preventReload&&!kadoOpened){
                setProgressDialog(INDICATOR_GET,getString(R.string.loading));
                initApiCall(INDICATOR_GET);
            }
        }
        // Cleared on every resume, so the skip applies only to this one return.
        preventReload = false;
    }

    @Override
    public void onClick(View v){
        if(v.getId()==imageViewKado.getId()){
            // The gift opens only after payment has hidden the confirmation panel, and only once
            // per round.
            if(!kadoOpened&&viewConfirmation.getVisibility()!=View.VISIBLE)openKado();
        }else if(v.getId()==buttonPay.getId()){
            // Payment is refused while a reward is already open; the POST result is handled in
            // doOnApiCallSuccess.
            if(!kadoOpened){
                setProgressDialog(INDICATOR_POST,getString(R.string.loading));
                initApiCall(INDICATOR_POST);
            }
        }else if(v.getId()==R.id.kado_activity_button_snk){
            LayoutUtils.getInstance().setVisibility(layoutSnk,true);
        }else if(v.getId()==R.id.kado_activity_image_snk_close){
            LayoutUtils.getInstance().setVisibility(layoutSnk,false);
        }else if(v.getId()==R.id.kado_activity_image_confirmation_close){
            onBackPressed();
        }else if(v.getId()==R.id.kado_activity_button_reward_share){
            // Set before the share sheet opens, so coming back from it does not reload the price
            // and wipe the reward.
            preventReload = true;
            IntentUtils.getInstance().share(this,rewardShareText);
        }else if(v.getId()==buttonRewardVoucher.getId()){
            startActivity(new Intent(this,InboxVoucherActivity.class));
        }else if(v.getId()==R.id.kado_activity_image_back){
            onBackPressed();
        }else if(v.getId()==R.id.kado_activity_image_reward_close){
            // Closing the reward starts a new round through reset(), which also fetches the price
            // again.
            reset();
        }
    }

    /**
     * The GET takes no arguments, while the POST sends the stored user id. Other indicators go to
     * the base class.
     */
    @Override
    protected Call<JsonObject> getCall(int indicator){
        if(indicator==INDICATOR_GET){
            return getApiService().getKado();
        }else if(indicator==INDICATOR_POST){
            return getApiService().postKado(userId);
        }else{
            return super.getCall(indicator);
        }
    }

    /**
     * Showing a base dialog marks the next resume to skip its reload.
     */
    @Override
    protected void showBaseDialog(Activity activity,HashMap<String,Object> mapData){
        preventReload = true;
        super.showBaseDialog(activity,mapData);
    }

    @Override
    protected void showBaseDialog(Activity activity,String title,String message,String button1,boolean dismissOnButton1,boolean dismissOnBack){
        preventReload = true;
        super.showBaseDialog(activity,title,message,button1,dismissOnButton1,dismissOnBack);
    }

    /**
     * A failed price fetch leaves the screen; a failed POST only gets the base handling, so the
     * user stays on the confirmation panel.
     */
    @Override
    protected void doOnApiCallFail(int indicator,String message){
        super.doOnApiCallFail(indicator,message);
        if(indicator==INDICATOR_GET){
            onBackPressed();
        }
    }

    @Override
    protected void doOnApiCallSuccess(int indicator,Response<JsonObject> result){
        if(indicator==INDICATOR_GET){
            // The price is updated only when "pay" is present and not JSON null; otherwise the
            // current uPay is kept and re-displayed.
            if(result.body().has("pay")&&!result.body().get("pay").isJsonNull()){
                uPay = result.body().get("pay").getAsDouble();
            }

            buttonPay.setText(getString(R.string.kado_pay,String.format(AppUtils.getInstance().getLocale(),"%.0f",uPay)));
            textViewConfirmationDescription.setText(getString(R.string.klikkado_confirmation_description,String.format(AppUtils.getInstance().getLocale(),"%.0f",uPay)));
            textViewSnk1.setText(getString(R.string.klikkado_snk1,String.format(AppUtils.getInstance().getLocale(),"%.0f",uPay)));
            // Saving the formatted price lets onCreate show it at once next time, before the GET
            // returns.
            getDbHelper().setConfigParam(CONFIG_KLIKKADO_PAY,String.format(AppUtils.getInstance().getLocale(),"%.0f",uPay));

        }else if(indicator==INDICATOR_POST){
            // From here, back is blocked until the gift is opened.
            kadoShown = true;

            // A valid returned balance is cached so reset() can show the new balance on the next
            // round.
            if(DataUtils.getInstance().isValid(result.body(),"k24klikpoint_balance")){
                Double newBalance = result.body().get("k24klikpoint_balance").getAsDouble();
                getDbHelper().setConfigParam("CONFIG_K24KLIKPOINT_BALANCE",newBalance);
            }

            // Hiding the confirmation is what makes the gift tappable in onClick; the "click here"
            // hint appears instead.
            LayoutUtils.getInstance().setVisibility(viewConfirmation,false);
            LayoutUtils.getInstance().setVisibility(viewKlikDisini,true);

            // The reward is only stored here; it is not shown until the opening sequence calls
            // showReward.
            responseReward = result;

            Animation shake = AnimationUtils.loadAnimation(KadoActivity.this, R.anim.shake);
            imageViewKado.startAnimation(shake);

        }else{
            super.doOnApiCallSuccess(indicator,result);
        }
    }


    /**
     * Plays a timeline from the moment of the tap. At 0 ms the gift fades out and the open halves
     * fade in. At 200 ms the lid lifts and the star helpers shrink. The reward panel fades in at
     * 1000 ms, its helpers shrink at 1200 ms, and showReward runs at 1600 ms.
     */
    private void openKado(){
        // Set first so repeated taps, the pay button and onResume reloads are ignored while the
        // sequence runs.
        kadoOpened = true;

        // Stops the shake started after payment.
        imageViewKado.clearAnimation();
        LayoutUtils.getInstance().setVisibility(viewKlikDisini,false);

        final Animation anim = new Animation(){
            @Override
            protected void applyTransformation(float interpolatedTime,Transformation t){
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewKadoOpenTop.getLayoutParams();
                // Margins are in pixels and grow linearly with the interpolated time. At 0.5 the
                // lid is at topMargin -100 and bottomMargin 100, and at the end -200 and 200,
                // which moves it up by 200 px.
                layoutParams.topMargin = (int) (-200*interpolatedTime);
                layoutParams.bottomMargin = (int) (200*interpolatedTime);
                viewKadoOpenTop.setLayoutParams(layoutParams);
            }
        };
        anim.setDuration(500);

        LayoutUtils.getInstance().setVisibility(viewKadoOpenTop,true);
        LayoutUtils.getInstance().setVisibility(viewBintang,true);
        LayoutUtils.getInstance().setVisibility(viewReward,true);
        LayoutUtils.getInstance().setImage(act(),imageViewBackground,R.drawable.klikkado_background_with_light);

        new FadeAnimation().init(imageViewKado,0f).animate();
        new FadeAnimation().init(viewKadoOpenBottom,1f).animate();
        new FadeAnimation().init(viewKadoOpenTop,1f).animate();

        // Each step is a separate delayed post on the main thread, so the delays all count from
        // this call, not from one another.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run(){
                viewKadoOpenTop.startAnimation(anim);
                new ResizeAnimation().init(viewBintangHelperLeft).width(0).duration(500).animate();
                new ResizeAnimation().init(viewBintangHelperRight).width(0).duration(500).animate();
            }
        },200);

        new Handler().postDelayed(new Runnable(){
            @Override
            public void run(){
                new FadeAnimation().init(viewReward,1f).setDuration(100L).animate();
            }
        },1000);
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run(){
                new ResizeAnimation().init(viewRewardHelperLeft).width(0).animate();
                new ResizeAnimation().init(viewRewardHelperRight).width(0).animate();
            }
        },1200);
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run(){
                showReward();
            }
        },1600);
    }

    private void showReward(){
        // Nothing is shown if no POST result is stored.
        if(responseReward==null)return;

        // A response without a valid "got" string leaves the screen. Back is not blocked here
        // because kadoOpened is already true.
        if(DataUtils.getInstance().isValidString(responseReward.body(),"got")){
            String got = responseReward.body().get("got").getAsString();

            LayoutUtils.getInstance().setVisibleIfValidString(textViewRewardHeader,responseReward.body(),"reward_header");
            LayoutUtils.getInstance().setVisibleIfValidString(textViewRewardDescription,responseReward.body(),"reward_description");
            if(DataUtils.getInstance().isValidString(responseReward.body(),"reward_share_text"))
                rewardShareText = responseReward.body().get("reward_share_text").getAsString();


            // The voucher inbox button appears only for a "voucher" reward.
            if(got.equals("voucher")){
                LayoutUtils.getInstance().setVisibility(buttonRewardVoucher,true);
            }else LayoutUtils.getInstance().setVisibility(buttonRewardVoucher,false);

            // The sad face is used only for a point reward smaller than the price paid. With uPay
            // 200, a reward of 150 points is sad while 200 or more is happy; any other reward type
            // is happy.
            if(got.equals("point")&&
                    DataUtils.getInstance().isValid(responseReward.body(),"got_point_amount")&&
                    responseReward.body().get("got_point_amount").getAsDouble()<uPay){
                LayoutUtils.getInstance().setImage(this,imageViewCaphy,R.drawable.klikkado_caphy_sedih);
            }else{
                LayoutUtils.getInstance().setImage(this,imageViewCaphy,R.drawable.klikkado_caphy_senang);
            }

            // The close button appears only after the reward content is filled in, and it is the
            // way to start a new round.
            LayoutUtils.getInstance().setVisibility(buttonRewardClose,true);

        }else onBackPressed();
    }

    /**
     * Undoes everything the POST and openKado changed so the next round starts from the
     * confirmation panel, then fetches the price again.
     */
    private void reset(){
        // Reads the balance again, since the POST may have cached a new value.
        String cBalance = getDbHelper().getConfigParam("CONFIG_K24KLIKPOINT_BALANCE");
        if(cBalance!=null){
            textViewBalance.setText("Saldo AlnoLin Points: "+AppUtils.getInstance().standardNumberFormat(Double.parseDouble(cBalance),true));
            LayoutUtils.getInstance().setVisibility(textViewBalance,true);
       }else{
            LayoutUtils.getInstance().setVisibility(textViewBalance,false);
        }

        responseReward = null;
        preventReload = false;
        kadoShown = false;
        // Cleared before the GET below, so onResume and onClick treat the screen as a fresh round.
        kadoOpened = false;

        rewardShareText = default_rewardShareText;

        imageViewKado.clearAnimation();
        LayoutUtils.getInstance().setVisibility(viewConfirmation,true);
        LayoutUtils.getInstance().setVisibility(viewKlikDisini,false);
        LayoutUtils.getInstance().setVisibility(viewBintang,false);
        LayoutUtils.getInstance().setVisibility(viewKadoOpenTop,false);
        LayoutUtils.getInstance().setVisibility(viewReward,false);
        LayoutUtils.getInstance().setVisibility(buttonRewardVoucher,false);
        LayoutUtils.getInstance().setVisibility(textViewRewardHeader,false);
        LayoutUtils.getInstance().setVisibility(textViewRewardDescription,false);
        LayoutUtils.getInstance().setVisibility(buttonRewardClose,false);

        // The alphas are set back to the values the fades start from, so the next openKado fades
        // the same way again.
        imageViewKado.setAlpha(1f);
        viewKadoOpenBottom.setAlpha(0f);
        viewKadoOpenTop.setAlpha(0f);
        viewReward.setAlpha(0f);

        LayoutUtils.getInstance().setImage(this,imageViewBackground,R.drawable.klikkado_background);
        LayoutUtils.getInstance().setImage(this,imageViewCaphy,R.drawable.klikkado_caphy_biasa);

        // Zero margins put the lid back after the lift animation left it offset by 200 px.
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewKadoOpenTop.getLayoutParams();
        layoutParams.topMargin = 0;
        layoutParams.bottomMargin = 0;
        viewKadoOpenTop.setLayoutParams(layoutParams);

        // Helper widths go back to half the root width, which was measured after the first layout,
        // so the shrink animations can run again.
        new LayoutParams().init(viewRewardHelperLeft).width(viewParent.getMeasuredWidth()/2).set();
        new LayoutParams().init(viewRewardHelperRight).width(viewParent.getMeasuredWidth()/2).set();

        new LayoutParams().init(viewBintangHelperLeft).width(viewParent.getMeasuredWidth()/2).set();
        new LayoutParams().init(viewBintangHelperRight).width(viewParent.getMeasuredWidth()/2).set();

        setProgressDialog(INDICATOR_GET,getString(R.string.loading));
        initApiCall(INDICATOR_GET);
    }

    /**
     * The extra flag tells the login screen a result is expected; the request code routes that
     * result to onActivityResult.
     */
    private void toLogin(){
        Intent i = new Intent(this,LoginActivity.class);
        i.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN",true);
        startActivityForResult(i,INDICATOR_INTENT_FROM_LOGIN);
    }

    @Override
    public void onBackPressed(){
        // After payment and before opening, back is ignored, so a paid round cannot be left
        // unopened this way. The same check also applies to the calls from the close button and
        // from failure handling.
        if(kadoShown&&!kadoOpened)return;

        // A NullPointerException raised by the superclass back handling is caught and ignored.
        try{
            super.onBackPressed();
        }catch(NullPointerException e){

        }
    }



}
