/*
 * Logs a user in to FSoft by phone number. The button checks that the field is not empty, shows a
 * progress dialog and starts the phone check call, which reads the field at request time. On a
 * response with success 1 and data status "sukses", the returned code is stored as the FSoft id
 * along with a session timestamp in the app's private preferences, and PhoneAuthActivity is opened
 * to verify the number. Every other indicator and every failure goes to the base class.
 */
package com.alnolin.android.fsoft;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.alnolin.android.R;
import com.alnolin.android.account.PhoneAuthActivity;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.MessageHelper;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;

public class FSoftLoginActivity extends ApiSupportedActivity
{
    public final static int INDICATOR_CALL_CHECK_PHONE_NUMBER   = 1;

    public InputField phoneField;

    public Button loginButton;

    @Override
    public void doOnApiCallFail(int indicator, String message)
    {
        switch (indicator)
        {
            // No case is handled here, so every failure, including the phone check, gets the base
            // class handling.
            default:
                super.doOnApiCallFail(indicator, message);
                break;
        }
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response)
    {
        switch (indicator)
        {
            case INDICATOR_CALL_CHECK_PHONE_NUMBER:
                // Expects the body to hold a "success" number and, when it is 1, a "data" object.
                // A missing "status" or any "success" other than 1 shows no message here.
                if (response.body().has("success") && response.body().get("success").getAsInt() == 1) {
                    JsonObject data = response.body().get("data").getAsJsonObject();
                    if (data.has("status")) {
                        // Lower-cased first, so "Sukses" or "SUKSES" also count as found.
                        if (data.get("status").getAsString().toLowerCase().equals("sukses")) {
                            String id = data.get("kode").getAsString();

                            // SESSION_FSOFT holds the login time as epoch milliseconds in string
                            // form, for example "1700000000000".
                            long timeInMillis = System.currentTimeMillis();
                            // Written to the preferences file named after the package.
                            // FSoftWebViewActivity clears the same two keys on logout.
                            SharedPreferences.Editor editor = getSharedPreferences(getPackageName(), MODE_PRIVATE).edit();
                            editor.putString("SESSION_FSOFT", String.valueOf(timeInMillis));
                            editor.putString("ID_FSOFT", id);
                            editor.apply();
                            // commit writes to disk synchronously, so both keys are saved before
                            // PhoneAuthActivity starts.
                            editor.commit();

                            //phone authentication activity
                            Intent intent = new Intent(act(), PhoneAuthActivity.class);
                            // These extras carry the FSoft flag, the id and the entered number for
                            // PhoneAuthActivity to read.
                            intent.putExtra("FIREBASE_VERIFICATION_CHANCE", 1);
                            intent.putExtra("TWILLIO_VERIFICATION_CHANCE", 1);
                            intent.putExtra("IS_FSOFT", true);
                            intent.putExtra("FSOFT_ID", id);
                            intent.putExtra("EXTRA_PROFIL_MOBILE_PHONE", phoneField.getText());
                            startActivity(intent);
                        } else {
                            // Any other status shows an information dialog saying the user was not
                            // found.
                            new MessageHelper(act())
                                    .setTitle("Information")
                                    .setMessage("User tidak ditemukan")
                                    .show();
                        }
                    }
                }
                break;

            default:
                super.doOnApiCallSuccess(indicator, response);
                break;
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicator)
    {
        switch (indicator)
        {
            // The request sends the field's current text as the phone number.
            case INDICATOR_CALL_CHECK_PHONE_NUMBER:
                return(getApiService().checkUserFSoft(
                        phoneField.getText()
                ));

            default:
                return(super.getCall(indicator));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fsoft_login_activity);
        DebugUtils.getInstance().v("onCreate: FSoftLoginActivity");

        initToolbar((Toolbar) findViewById(R.id.fsoft_login_activity_toolbar), "Log-In FSoft");

        loginButton = findViewById(R.id.fsoft_login_activity_button_login);
        // The editor and its layout are wrapped with validation code 1 and a hint label. Adding it
        // to inputFieldList hands it to the base class's field handling.
        phoneField = new InputField()
                .setEditor(findViewById(R.id.fsoft_login_activity_phone))
                .setLayout(findViewById(R.id.fsoft_login_activity_phone_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.fsoft_hint_phone);

        inputFieldList.add(phoneField);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; any format checks are left to the API.
                if (phoneField.getText() != null && !phoneField.getText().isEmpty()) {
                    // The dialog uses the same indicator as the call, which links it to this
                    // request.
                    setProgressDialog(INDICATOR_CALL_CHECK_PHONE_NUMBER, "Loading...");
                    initApiCall(INDICATOR_CALL_CHECK_PHONE_NUMBER);
                } else {
                    new MessageHelper(act())
                            .setTitle("Information")
                            .setMessage("Nomor HP belum diisi")
                            .show();
                }
            }
        });
    }
}
