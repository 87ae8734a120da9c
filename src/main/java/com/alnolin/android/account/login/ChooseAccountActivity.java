/*
 * Lets the user pick one of several accounts passed in by intent, then logs in as that account and
 * moves on to the next screen. onCreate reads the intent extras, fills the header text, binds the
 * user list to ChooseAccountRecyclerAdapter and registers itself as its click listener. A tap
 * stores the chosen id in userId and starts the call tagged INDICATOR_CALL_LOGIN_DEFAULT. getCall
 * builds the request from userId, and the success and fail handlers switch on the same tag. On
 * success the response is copied into an Account and saved through getDbHelper().setLogin, and the
 * user then goes either to the profile screen or through doneProcess.
 */
package com.alnolin.android.account.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.account.profil.ProfilActivity;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.MessageHelper;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ChooseAccountActivity extends ApiSupportedActivity implements ChooseAccountRecyclerAdapter.OnItemClicked {

    /**
     * Tag shared by getCall, doOnApiCallSuccess and doOnApiCallFail so each can tell this login
     * call apart; any other tag falls through to super.
     */
    public static final int INDICATOR_CALL_LOGIN_DEFAULT = 1;
    public Toolbar toolbar;
    public TextView infoText;
    public ChooseAccountRecyclerAdapter accountAdapter;
    public RecyclerView accountRecycler;
    public LinearLayoutManager accountLayout;
    public List<UserList> userLists = new ArrayList<>();
    public String countUser = "";
    public String mobilePhone = "";
    /**
     * Id of the tapped account; 0 means none has been chosen yet, and getCall then defers to super
     * instead of building the login request.
     */
    public Integer userId = 0;
    /**
     * Read from the intent extras in onCreate; when true, a successful login opens the profile
     * screen with the reset flag instead of running doneProcess.
     */
    public boolean fromForgetPassword = false;
    /**
     * When true, doneProcess hands RESULT_OK back to the caller instead of opening the menu.
     */
    public boolean isReturnOnSuccess = false;

    /**
     * Counts whole years by subtracting calendar years, then takes one off if the current month
     * and day have not yet reached the birth month and day. Example: born 24 years back in month 8
     * on day 20 and checked in month 8 on day 19, the subtraction gives 24, the same month with
     * day 19 below 20 takes one off, and the result is 23.
     */
    private int calculateAge(Date date) {
        Calendar birth = Calendar.getInstance();
        birth.setTime(date);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);

        if(today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)) {
            age--;
        }
        else if(today.get(Calendar.MONTH) == birth.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }

        return age;
    }

    /**
     * Ends a successful login. It either returns RESULT_OK with the original intent to whoever
     * started this screen for a result, or it opens MenuActivity marked as a new login. NEW_TASK
     * plus CLEAR_TASK clear the existing task, so Back from the menu cannot return to the login
     * screens.
     */
    private void doneProcess() {
        if(isReturnOnSuccess) {
            setResult(RESULT_OK, getIntent());
            finish();
        } else {
            Intent mainIntent = new Intent(ChooseAccountActivity.this, MenuActivity.class);
            mainIntent.putExtra("EXTRA_MAIN_NEW_LOGIN", true);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mainIntent);
        }
    }

    /**
     * Only the login call is handled here: the loading indicator shown in onItemClick is dismissed
     * before the error dialog appears, and every other tag goes to the inherited handling.
     */
    @Override
    public void doOnApiCallFail(int callIndicator, String errorMessage) {
        switch (callIndicator) {
            case INDICATOR_CALL_LOGIN_DEFAULT:
                dismissLoading();
                new MessageHelper(ChooseAccountActivity.this)
                        .setTitle("Gagal")
                        .setMessage(errorMessage)
                        .show();
                break;
            default:
                super.doOnApiCallFail(callIndicator, errorMessage);
        }
    }

    /**
     * Builds an Account from the login response, copying each optional string field only when its
     * key exists and its value is non-empty, so missing values keep Account's field defaults.
     */
    @Override
    public void doOnApiCallSuccess(int callIndicator, Response<JsonObject> response) {
        switch (callIndicator) {
            case INDICATOR_CALL_LOGIN_DEFAULT:

                dismissLoading();

                Account acc = new Account();
                // user_id is read without a has check, unlike the optional fields, and it goes
                // into the int ID field, not userId.
                acc.setID(AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("user_id"), int.class));

                // Username
                if(response.body().has("username") && !(response.body().get("username").getAsString().isEmpty())) {
                    acc.setUsername(response.body().get("username").getAsString());
                }

                // Password base64
                if(response.body().has("data") && !(response.body().get("data").getAsString().isEmpty())) {
                    // The response value is base64-decoded here and setPassword encodes it again,
                    // so the account ends up holding the base64 form.
                    acc.setPassword(AppUtils.getInstance().base64decode(response.body().get("data").getAsString()));
                }

                // Nama awal
                if(response.body().has("name") && !(response.body().get("name").getAsString().isEmpty())) {
                    acc.setName(response.body().get("name").getAsString());
                }

                // Nama akhir
                if(response.body().has("last_name") && !(response.body().get("last_name").getAsString().isEmpty())) {
                    acc.setLastName(response.body().get("last_name").getAsString());
                }

                // Gender
                if(response.body().has("gender") && !(response.body().get("gender").getAsString().isEmpty())) {
                    acc.setGender(response.body().get("gender").getAsString());
                }

                // Mobile Phone
                if(response.body().has("mobile_phone") && !(response.body().get("mobile_phone").getAsString().isEmpty())) {
                    acc.setMobilePhone(response.body().get("mobile_phone").getAsString());
                }

                // Mobile Phone Verified
                if(response.body().has("mobile_phone_verified")) {
                    // Unlike the string fields, this has no empty check; the value is read with
                    // getAsBoolean.
                    acc.setMobilePhoneVerified(response.body().get("mobile_phone_verified").getAsBoolean());
                }

                // Prefix ex. Bp, Ibu, etc.
                if(response.body().has("prefix") && !(response.body().get("prefix").getAsString().isEmpty())) {
                    acc.setPrefix(response.body().get("prefix").getAsString());
                }

                // Birth date
                String nyr = "";
                String umr = "";
                if(response.body().has("birth_date") && !(response.body().get("birth_date").getAsString().isEmpty())) {
                    nyr = response.body().get("birth_date").getAsString();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", AppUtils.getInstance().getLocale());
                    Date date = null;
                    try {
                        date = sdf.parse(nyr);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (date != null) {
                        umr = String.valueOf(calculateAge(date));
                    }
                }

                // The login is saved before the navigation branch, so it is stored whichever
                // screen comes next.
                getDbHelper().setLogin(acc);

                if (fromForgetPassword) {
                    // Writes RESET_PASSWORD into the private preferences file named after the
                    // package before the profile screen opens with the forget-password extra.
                    SharedPreferences preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("RESET_PASSWORD", true);
                    editor.apply();
                    editor.commit();

                    Intent i = new Intent(act(), ProfilActivity.class);
                    i.putExtra("EXTRA_LOGIN_PHONE_FORGET_PASSWORD", true);
                    startActivity(i);
                } else {
                    doneProcess();
                }

                break;
            default:
                super.doOnApiCallSuccess(callIndicator, response);
        }
    }

    @Override
    public Call<JsonObject> getCall(int callIndicator) {
        switch (callIndicator) {
            case INDICATOR_CALL_LOGIN_DEFAULT:
                if (userId != 0) {
                    // otpLogin receives only the selected user id; no other input goes into this
                    // request.
                    return getApiService().otpLogin(userId);
                } else {
                    return super.getCall(callIndicator);
                }

            default:
                return super.getCall(callIndicator);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_account_activity);
        DebugUtils.getInstance().v("Create ChooseAccountActivity");

        toolbar = (Toolbar) findViewById(R.id.choose_account_toolbar);
        infoText = (TextView) findViewById(R.id.info_text);
        accountRecycler = (RecyclerView) findViewById(R.id.choose_account_recycler);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("Verifikasi");

        fromForgetPassword = getIntentExtra("EXTRA_LOGIN_PHONE_FORGET_PASSWORD", Boolean.class);
        countUser = getIntent().getStringExtra("EXTRA_LOGIN_PHONE_USER_COUNT");
        mobilePhone = getIntent().getStringExtra("EXTRA_LOGIN_PHONE_MOBILE_PHONE");
        isReturnOnSuccess = getIntentExtra("INDICATOR_RETURN_ON_SUCCESS", Boolean.class);

        // Label
        infoText.setText(getString(R.string.choose_account_text).replace("[count]", countUser).replace("[phone]", mobilePhone));

        // The same list object is handed to the adapter below, so the positions reported by clicks
        // index directly into userLists in onItemClick.
        userLists = getIntent().getParcelableArrayListExtra("EXTRA_LOGIN_PHONE_USERS");

        accountAdapter = new ChooseAccountRecyclerAdapter(ChooseAccountActivity.this, userLists);
        accountLayout = new LinearLayoutManager(ChooseAccountActivity.this, LinearLayoutManager.VERTICAL, false);
        accountRecycler.setLayoutManager(accountLayout);
        accountRecycler.setAdapter(accountAdapter);

        // Item click
        accountAdapter.setOnClick(ChooseAccountActivity.this);
    }

    /**
     * Runs for a tapped row. The position indexes userLists, showLoading is later dismissed by
     * both the fail path and the start of the success path, and initApiCall then starts the tagged
     * login request.
     */
    @Override
    public void onItemClick(int position, ChooseAccountRecyclerAdapter.ChooseAccountViewHolder holder) {
        userId = userLists.get(position).getId();
        showLoading();
        initApiCall(INDICATOR_CALL_LOGIN_DEFAULT);
    }
}
