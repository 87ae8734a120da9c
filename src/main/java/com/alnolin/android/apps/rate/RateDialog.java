/*
 * Shows a full-width activity in dialog style with no title and a close and a rate button; touches
 * outside it do not close it. If an account is logged in, onCreate starts the rating post through
 * initApiCall, which gets the request from getCall by indicator. The rate button sets the
 * good-survey flag in the database, finishes, and opens the market through AppUtils.
 */
package com.alnolin.android.apps.rate;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;

import retrofit2.Call;

public class RateDialog extends ApiSupportedActivity {
    private static final int INDICATOR_CALL_POST_RATING = 2;
    Account account;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        setFinishOnTouchOutside(false);
        setContentView(R.layout.rateapp_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        DebugUtils.getInstance().v("onCreate: RateDialog");

        account = getDbHelper().getLoggedinAccount();

        // getCall reads account.getUserId(), so the call is started only when an account exists.
        if (account != null) {
            initApiCall(INDICATOR_CALL_POST_RATING);
        }

        findViewById(R.id.rateapp_button_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.rateapp_button_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDbHelper().setUserHasGoodSurveyDone();
                finish();
                AppUtils.getInstance().goToMarket(act());
            }
        });
    }

    @Override
    protected Call<JsonObject> getCall(int indicator_call){
        if (indicator_call == INDICATOR_CALL_POST_RATING) {
            return getApiService().postRating(String.valueOf(account.getUserId()), getString(R.string.source_android));
        }
        // Any other indicator is left to the superclass.
        return super.getCall(indicator_call);
    }
}
