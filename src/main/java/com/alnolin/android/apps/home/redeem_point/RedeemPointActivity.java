/*
 * Shows a yes/no confirmation for a point redemption passed in as a RedeemPoint extra, and sends
 * the chosen answer to the server. onCreate reads the extra and fills in the greeting and header.
 * Each button stores its answer in response and starts the call, whose request getCall builds from
 * that field and from the redemption's user and verify IDs, then closes the screen. The activity
 * ends at once if no RedeemPoint was supplied.
 */
package com.alnolin.android.apps.home.redeem_point;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.LayoutUtils;

import retrofit2.Call;

public class RedeemPointActivity extends ApiSupportedActivity {
   public static final String EXTRA_REDEEM_POINT = "EXTRA_REDEEM_POINT";
   RedeemPoint redeemData;
   TextView textViewName;
   TextView textViewHeader;
   Button buttonYa;
   Button buttonTidak;
   /**
    * Answer for the server, either "ya" or "tidak", set by a button just before the call starts.
    */
   String response;

   final int INDICATOR_POST = 1;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.redeem_point_activity);

      if (getIntentExtra(EXTRA_REDEEM_POINT, RedeemPoint.class)) {
         redeemData = getIntent().getParcelableExtra(EXTRA_REDEEM_POINT);
      }

      // Without a RedeemPoint there is nothing to confirm and getCall would have no IDs to send,
      // so the screen closes before any view is looked up.
      if (redeemData == null) {
         finish();
         return;
      }

      textViewName = findViewById(R.id.redeem_point_layout_textViewName);
      textViewHeader = findViewById(R.id.redeem_point_layout_textViewHeader);
      buttonYa = findViewById(R.id.redeem_point_buttonYa);
      buttonTidak = findViewById(R.id.redeem_point_buttonTidak);

      // A missing or empty name leaves the layout's own text in place; the header below follows
      // the same rule.
      if(redeemData.getUserName() != null && !redeemData.getUserName().isEmpty()) {
         LayoutUtils.getInstance().setText(textViewName, "Hai " + redeemData.getUserName());
      }

      if(redeemData.message != null && !redeemData.message.isEmpty()) {
         LayoutUtils.getInstance().setText(textViewHeader, redeemData.message);
      }

      buttonYa.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {

            // response must be set before initApiCall, because getCall reads it when it builds the
            // request.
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
   protected Call<JsonObject> getCall(int indicator) {
      if (indicator == INDICATOR_POST) {
         return getApiService().confirmRedeemPoint(redeemData.getUserID(),
            redeemData.getVerifyID(), response);
      }
      return super.getCall(indicator);
   }

   @Override
   protected void doOnApiCallFail(final int indicator, String message) {
      // A failed confirmation is ignored silently
      if (indicator == INDICATOR_POST) {
         return;
      }

      super.doOnApiCallFail(indicator, message);
   }

   @Override
   public void onBackPressed() {
      // Back is disabled; the user has to answer with one of the buttons
   }

}
