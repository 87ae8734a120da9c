/*
 * A dialog-styled screen invites the user to rate the app in the store. On open, if an account is
 * logged in, it immediately posts a rating record with the account ID and the Android source
 * string. This happens before any button is pressed. Close only finishes. Rate first marks the
 * good survey as done in the local database, then finishes and opens the store page.
 */
package com.alnolin.android.rate;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;

import com.google.gson.JsonObject;

import retrofit2.Call;

public class RateDialog extends ApiSupportedActivity {

    /**
     * Loaded once in onCreate; getCall reads it only after this check has found it non-null.
     */
    public Account account;

    /**
     * Indicator for the rating post, started from onCreate and turned into a request by getCall.
     */
    public static final int INDICATOR_CALL_POST_RATING = 2;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
        setContentView(R.layout.rateapp_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        DebugUtils.getInstance().v("onCreate: RateDialog");

        account = getDbHelper().getLoggedinAccount();
        // Without a logged-in account no post is made, which also keeps getCall from reading a
        // null account.
        if (account != null) initApiCall(INDICATOR_CALL_POST_RATING);

        findViewById(R.id.rateapp_button_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.rateapp_button_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is saved before the store opens, so it is recorded even if the user
                // never rates there.
                getDbHelper().setUserHasGoodSurveyDone();
                finish();

                AppUtils.getInstance().goToMarket(act());
            }
        });
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        switch (indicator) {
            case INDICATOR_CALL_POST_RATING:
                // The account ID is sent as a string together with the android source string
                // resource.
                return getApiService().postRating(String.valueOf(account.getID()), getString(R.string.source_android));
            default:
                return super.getCall(indicator);
        }
    }
}
