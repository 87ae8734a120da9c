/*
 * Shows a yes/no confirmation screen for a redemption record passed in the launching intent under
 * EXTRA_REDEEM_POINT. Either button stores the answer in response, starts the INDICATOR_POST
 * request and closes the screen. The base class obtains that request from getCall, which reads
 * redeemData and response, so both must be set first. A failure of this request is ignored here.
 */
package com.alnolin.android.home.redeem_point;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.LayoutUtils;

import com.google.gson.JsonObject;

import retrofit2.Call;

public class RedeemPointActivity extends ApiSupportedActivity
{
    public final int INDICATOR_POST = 1;

    public TextView textViewHeader;
    public TextView textViewName;
    public Button buttonYa;
    public Button buttonTidak;

    public static final String EXTRA_REDEEM_POINT = "EXTRA_REDEEM_POINT";
    public RedeemPoint redeemData;

    public String response;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.redeem_point_activity);

        // redeemData stays null unless this check passes.
        if (getIntentExtra(EXTRA_REDEEM_POINT, RedeemPoint.class)){
            redeemData = getIntent().getParcelableExtra(EXTRA_REDEEM_POINT);
        }

        // Without a record there is nothing to confirm, so the screen closes before any view is
        // looked up.
        if (redeemData == null){
            finish();
            return;
        }

        textViewName = (TextView) findViewById(R.id.redeem_point_layout_textViewName);
        textViewHeader = (TextView) findViewById(R.id.redeem_point_layout_textViewHeader);
        buttonYa = (Button) findViewById(R.id.redeem_point_buttonYa);
        buttonTidak = (Button) findViewById(R.id.redeem_point_buttonTidak);

        // The greeting is set only for a non-empty name; otherwise the layout's own text stays.
        if (redeemData.getUserName() != null && !redeemData.getUserName().isEmpty()) {
            LayoutUtils.getInstance().setText(textViewName, "Hai " + redeemData.getUserName());
        }

        // The header likewise keeps its layout text when message is null or empty.
        if (redeemData.message != null && !redeemData.message.isEmpty()){
            LayoutUtils.getInstance().setText(textViewHeader, redeemData.message);
        }

        buttonYa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // response must be assigned before initApiCall, because getCall reads it to build
                // the request.
                response = "ya";
                initApiCall(INDICATOR_POST);
                finish();
            }
        });

        buttonTidak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                response = "tidak";
                initApiCall(INDICATOR_POST);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back press is ignored; the user has to answer with one of the buttons.
    }

    @Override
    public void doOnApiCallFail(int indicator, String message) {
        switch (indicator) {
            // A failed confirmation is dropped without the base class's handling; other indicators
            // still reach it.
            case INDICATOR_POST:
                break;
            default:
                super.doOnApiCallFail(indicator, message);
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        switch (indicator) {
            case INDICATOR_POST:
                // Sends the user ID, the verify ID and the literal answer "ya" or "tidak" chosen
                // by the button.
                return getApiService().confirmRedeemPoint(redeemData.getUserID(), redeemData.getVerifyID(), response);
            default:
                return super.getCall(indicator);
        }
    }
}
