/*
 * Runs a phone number verification screen: on start it requests a one-time code for the number
 * passed in the launching intent and starts a countdown that keeps the resend button disabled.
 * Digits come from an on-screen keypad into six single-character boxes, and every key press
 * rebuilds verificationCode from those boxes; once it reaches six characters the code is sent for
 * verification. A successful verification chains into a profile fetch, whose data is merged with
 * the stored account, saved as the logged-in account and returned to the caller with RESULT_OK.
 * Every network call goes through the inherited initApiCall, with the indicator constants choosing
 * the request in getCall and the handling in the success and failure callbacks.
 */
package com.alnolin.android.apps.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Displays the main UI for Phone Auth.
 */
public class PhoneAuthActivity extends ApiSupportedActivity {
    /**
     * Bundle key under which mVerificationInProgress is saved and restored across recreation.
     */
    private static final String KEY_VERIFY_IN_PROGRESS = "KEY_VERIFY_IN_PROGRESS";
    /**
     * Indicators passed to initApiCall and routed back through getCall, doOnApiCallSuccess and
     * doOnApiCallFail; they must stay distinct because each is a case label in all three switches.
     */
    private static final int INDICATOR_CALL_REQUEST_OTP = 22;
    private static final int INDICATOR_CALL_VERIFY_OTP = 23;
    private static final int INDICATOR_CALL_PROFILE = 24;
    private boolean mVerificationInProgress = false;
    private String phoneNumber = "", verificationCode = "";
    /**
     * Countdown length in seconds, held as a string; onCreate replaces it with the "timer_otp"
     * preference when that is non-empty, and it must parse as an integer or setCountDown throws
     * NumberFormatException.
     */
    private String timerOtp = "30";
    /**
     * Read from the database in onCreate; its user id feeds the OTP and profile requests, and it
     * is rebuilt after the profile fetch.
     */
    private Account account;
    /**
     * Six boxes, each holding at most one digit and filled left to right; their concatenation is
     * the only source of verificationCode.
     */
    private AppCompatTextView codeOne, codeTwo, codeThree, codeFour, codeFive, codeSix;
    private TextView detailText, timeText;
    private Button resendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_auth_activity);
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        initToolbar(toolbar, "Verifikasi Nomor", true);

        // Must be loaded before getOtp at the end of onCreate, since getCall reads account for the
        // request-OTP call.
        account = getDbHelper().getLoggedinAccount();

        // Null when the extra is absent; the guide text then uses a fallback phrase, and the same
        // value is passed as-is to the OTP requests.
        phoneNumber = getIntent().getStringExtra("EXTRA_PROFIL_MOBILE_PHONE");
        SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        if (!prefs.getString("timer_otp", "").isEmpty()) {
            timerOtp = prefs.getString("timer_otp", "");
        }

        TextView guide = findViewById(R.id.phone_auth_guide);
        resendButton = findViewById(R.id.phone_auth_button_resend);
        timeText = findViewById(R.id.phone_auth_time_resend);
        detailText = findViewById(R.id.phone_auth_detail_message);
        codeOne = findViewById(R.id.phone_auth_code_one);
        codeTwo = findViewById(R.id.phone_auth_code_two);
        codeThree = findViewById(R.id.phone_auth_code_three);
        codeFour = findViewById(R.id.phone_auth_code_four);
        codeFive = findViewById(R.id.phone_auth_code_five);
        codeSix = findViewById(R.id.phone_auth_code_six);
        TextView key0 = findViewById(R.id.key_0);
        TextView key1 = findViewById(R.id.key_1);
        TextView key2 = findViewById(R.id.key_2);
        TextView key3 = findViewById(R.id.key_3);
        TextView key4 = findViewById(R.id.key_4);
        TextView key5 = findViewById(R.id.key_5);
        TextView key6 = findViewById(R.id.key_6);
        TextView key7 = findViewById(R.id.key_7);
        TextView key8 = findViewById(R.id.key_8);
        TextView key9 = findViewById(R.id.key_9);
        TextView keyClear = findViewById(R.id.key_clear);
        ImageView keyDel = findViewById(R.id.key_del);

        // Fills the "[phone]" placeholder of the guide string with the number, or with the
        // fallback phrase when none was passed.
        guide.setText(getString(R.string.phone_auth_guide).replace("[phone]", phoneNumber == null ? "nomor handphone Anda" : phoneNumber));

        keyClear.setEnabled(false);
        resendButton.setOnClickListener(view -> {
            getOtp();
        });
        // Each digit key forwards its own digit to setCodeFromKeyboard; the delete key sends the
        // "del" marker instead.
        keyTouched(key0, "0");
        keyTouched(key1, "1");
        keyTouched(key2, "2");
        keyTouched(key3, "3");
        keyTouched(key4, "4");
        keyTouched(key5, "5");
        keyTouched(key6, "6");
        keyTouched(key7, "7");
        keyTouched(key8, "8");
        keyTouched(key9, "9");
        keyTouched(keyDel);
        // Requests the first code immediately, which also starts the resend countdown.
        getOtp();
    }

    private void getOtp() {
        // The request is fired and the countdown started together, so resend is disabled at once,
        // before the server answers; loading is dismissed in the request-OTP success or failure
        // handler.
        showLoading();
        initApiCall(INDICATOR_CALL_REQUEST_OTP);

        setCountDown();
    }

    /**
     * Disables resend, counts down timerOtp seconds while updating the remaining-time label each
     * second, and re-enables resend when the countdown finishes.
     */
    private void setCountDown() {
        disableViews(resendButton);
        // The value is seconds: "30" gives 30000 ms, ticking once per second.
        int secondsInMilli = Integer.parseInt(timerOtp) * 1000;
        new CountDownTimer(secondsInMilli, 1000) {
            public void onTick(long millisUntilFinished) {
                showViews(timeText);
                // Splits the remaining time into minutes and seconds: with 75000 ms left, 75000 /
                // 60000 = 1 and (75000 % 60000) / 1000 = 15, giving "01:15".
                long minutes = millisUntilFinished / 60000;
                long seconds = (millisUntilFinished % 60000) / 1000;
                String time = String.format("%02d:%02d", minutes, seconds);
                timeText.setText(getString(R.string.phone_auth_time_resend).replace("[time]", time));
            }

            public void onFinish() {
                // Hides the label and clears its text so no stale time remains when it next
                // appears.
                hideViews(timeText);
                timeText.setText("");
                enableViews(resendButton);
            }
        }.start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_VERIFY_IN_PROGRESS, mVerificationInProgress);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mVerificationInProgress = savedInstanceState.getBoolean(KEY_VERIFY_IN_PROGRESS);
    }

    /**
     * These helpers apply one enabled or visibility state to every view given; GONE in hideViews
     * also frees the view's layout space.
     */
    private void enableViews(View... views) {
        for (View v : views) {
            v.setEnabled(true);
        }
    }

    private void disableViews(View... views) {
        for (View v : views) {
            v.setEnabled(false);
        }
    }

    private void showViews(View... views) {
        for (View v : views) {
            v.setVisibility(View.VISIBLE);
        }
    }

    private void hideViews(View... views) {
        for (View v : views) {
            v.setVisibility(View.GONE);
        }
    }

    private void keyTouched(TextView key, String val) {
        key.setOnClickListener(view -> {
            setCodeFromKeyboard(val);
        });
    }

    private void keyTouched(ImageView key) {
        key.setOnClickListener(view -> {
            setCodeFromKeyboard("del");
        });
    }

    /**
     * Writes or clears one box based on the current verificationCode length, then rebuilds the
     * code from the boxes. Typing at length n fills box n + 1, and delete at length n clears box
     * n; e.g. after "4" and "7" the length is 2, so delete empties codeTwo and the rebuilt code is
     * "4".
     */
    private void setCodeFromKeyboard(String val) {
        if (val.equalsIgnoreCase("del")) {
            // Delete with an empty code matches no branch and leaves every box unchanged.
            if (verificationCode.length() == 6) {
                codeSix.setText("");
            } else if (verificationCode.length() == 5) {
                codeFive.setText("");
            } else if (verificationCode.length() == 4) {
                codeFour.setText("");
            } else if (verificationCode.length() == 3) {
                codeThree.setText("");
            } else if (verificationCode.length() == 2) {
                codeTwo.setText("");
            } else if (verificationCode.length() == 1) {
                codeOne.setText("");
            }
        } else {
            // At length 6 no branch matches, so a further digit changes no box.
            if (verificationCode.isEmpty()) {
                codeOne.setText(val);
            } else if (verificationCode.length() == 1) {
                codeTwo.setText(val);
            } else if (verificationCode.length() == 2) {
                codeThree.setText(val);
            } else if (verificationCode.length() == 3) {
                codeFour.setText(val);
            } else if (verificationCode.length() == 4) {
                codeFive.setText(val);
            } else if (verificationCode.length() == 5) {
                codeSix.setText(val);
            }
        }
        // Runs after every key press, including delete, so verificationCode always mirrors the
        // boxes.
        checkVerificationCode();
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        switch (indicator) {
            case INDICATOR_CALL_REQUEST_OTP:
                // Sends a null user id when the account has none, together with the phone number
                // from the intent.
                return getApiService().requestOtp(account.getUserId() != null ? String.valueOf(account.getUserId()) : null, phoneNumber);
            case INDICATOR_CALL_VERIFY_OTP:
                // verificationCode has six characters here, since only checkVerificationCode
                // starts this call.
                return getApiService().verifyOtp(verificationCode, "OTP", phoneNumber);
            case INDICATOR_CALL_PROFILE:
                // Uses 0 as the user id when the account has none.
                return getApiService().profil(account.getUserId() != null ? account.getUserId().intValue() : 0);
            default:
                break;
        }
        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        switch (indicator) {
            case INDICATOR_CALL_REQUEST_OTP:
                dismissLoading();
                disableViews(detailText);
                detailText.setText("");
                break;
            case INDICATOR_CALL_VERIFY_OTP:
                // Keeps the loading indicator up and chains straight into the profile fetch;
                // loading is dismissed only when that fetch finishes.
                initApiCall(INDICATOR_CALL_PROFILE);
                break;
            case INDICATOR_CALL_PROFILE:
                dismissLoading();
                // Reads the "data" object of the response body as an Account; requireNonNull
                // throws if the body is null.
                Account newAccount = AppUtils.getInstance().gsonFormatter().fromJson(Objects.requireNonNull(response.body()).get("data"), Account.class);
                // Takes the profile fields from the server but keeps the user id and password of
                // the stored account.
                account = new Account(account.getUserId(),
                        newAccount.getUsername(),
                        account.getPassword(),
                        newAccount.getCountryId(),
                        newAccount.getProvinceId(),
                        newAccount.getCityId(),
                        newAccount.getDistrictId(),
                        newAccount.getVillageId(),
                        newAccount.getVillage(),
                        newAccount.getZipCode(),
                        newAccount.getLatitude(),
                        newAccount.getLongitude(),
                        newAccount.getPrefix(),
                        newAccount.getName(),
                        newAccount.getLastName(),
                        newAccount.getGender(),
                        newAccount.getAddress(),
                        newAccount.getMobilePhone(),
                        newAccount.getMobilePhoneVerified(),
                        newAccount.getBirthDate(),
                        newAccount.getReferralCode(),
                        newAccount.getAddressString(),
                        newAccount.getAddressNote(),
                        newAccount.isActive());
                // Stores the merged account as the logged-in one before returning it to the caller
                // in the result intent.
                getDbHelper().setLogin(account);
                Intent intent = new Intent();
                intent.putExtra("INDICATOR_EXTRA_ACCOUNT", account);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    protected void doOnApiCallFail(int indicator, String msg) {
        switch (indicator) {
            case INDICATOR_CALL_REQUEST_OTP:
                dismissLoading();
                // A failed code request shows the message and closes the screen.
                LayoutUtils.getInstance().customToast(this, msg);
                finish();
                break;
            case INDICATOR_CALL_VERIFY_OTP:
                dismissLoading();
                LayoutUtils.getInstance().customToast(this, msg);
                // Empties the code and all six boxes so typing restarts at codeOne, since the
                // length is back to zero.
                verificationCode = "";
                codeOne.setText("");
                codeTwo.setText("");
                codeThree.setText("");
                codeFour.setText("");
                codeFive.setText("");
                codeSix.setText("");
                codeOne.requestFocus();
                break;
            case INDICATOR_CALL_PROFILE:
                // Profile failure after a successful verification only shows the message; the
                // screen stays open and no result is set.
                dismissLoading();
                LayoutUtils.getInstance().customToast(this, msg);
                break;
            default:
                super.doOnApiCallFail(indicator, msg);
        }
    }


    /**
     * Because the boxes fill in order, the rebuilt string's length equals the number of filled
     * boxes.
     */
    private void checkVerificationCode() {
        verificationCode = codeOne.getText().toString()
                + codeTwo.getText().toString()
                + codeThree.getText().toString()
                + codeFour.getText().toString()
                + codeFive.getText().toString()
                + codeSix.getText().toString();

        if (verificationCode.length() == 6) { //if otp code is complete
            // Loading stays up through the profile fetch on success and is dismissed on failure.
            showLoading();
            initApiCall(INDICATOR_CALL_VERIFY_OTP);
        }
    }
}
