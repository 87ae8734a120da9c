/*
 * Collects a product request (product name, requester, email, phone), validates it, sends it with
 * one API call, and then changes the screen according to the server's answer. onCreate builds four
 * InputField objects into the inherited inputFieldList and prefills them from the logged-in
 * account or the device line number. It also wires the submit button to inputFieldAction.
 * inputFieldAction validates the fields and calls initApiCall; the base class then asks getCall
 * for the request and later calls doOnApiCallSuccess or doOnApiCallFail with the same indicator.
 * The shared passRecommendation flag goes out with every send and is set to 1 once the server
 * answers with recommendations.
 */
package com.alnolin.android.apps.product.preorder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.apps.product.detail.ProductDetailRelatedRecyclerAdapter;
import com.alnolin.android.apps.product.objects.Product;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.StringStyleBuilder;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ProductPreorderActivity extends ApiSupportedActivity {

    /**
     * Indicator passed to setProgressDialog and initApiCall; getCall, doOnApiCallSuccess and
     * doOnApiCallFail compare against it to pick out this screen's request from those the base
     * class handles.
     */
    public static final int INDICATOR_CALL_SEND_REQUEST = 2;

    public ScrollView scrollView;
    public TextView textViewNote;
    public View layoutMain;
    public View layoutRecommend;
    public View layoutForm;
    public View layoutException;
    public TextView textViewExceptionHeader;
    public TextView textViewExceptionMessage;
    public RecyclerView recyclerViewRecommend;
    public TextView textViewShowForm;

    /**
     * Sent as the last argument of the preorder call. It is 0 until a response with
     * recommendations arrives, then 1 for every later send, including the automatic resend when
     * the recommendation list is empty.
     */
    public int passRecommendation = 0;

    /**
     * Captured in getCall at send time, so the exception texts in doOnApiCallSuccess name the
     * product that was actually submitted, even if the field is edited while the call runs.
     */
    public String productName;

    public InputField productNameField;
    public InputField pemesanField;
    public InputField emailField;
    public InputField phoneField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_preorder_activity);
        DebugUtils.getInstance().v("onCreate: ProductPreorderActivity");

        scrollView = findViewById(R.id.product_preorder_activity_scroll);
        layoutMain = findViewById(R.id.product_preorder_activity_layout_main);
        layoutRecommend = findViewById(R.id.product_preorder_activity_layout_recommend);
        layoutForm = findViewById(R.id.product_preorder_activity_layout_form);
        layoutException = findViewById(R.id.product_preorder_activity_layout_exception);
        textViewExceptionHeader = findViewById(R.id.product_preorder_activity_text_exception_header);
        textViewExceptionMessage = findViewById(R.id.product_preorder_activity_text_exception_message);
        textViewNote = findViewById(R.id.textview_note);
        recyclerViewRecommend = findViewById(R.id.product_preorder_activity_recycler_recommend);
        textViewShowForm = findViewById(R.id.textview_request_show_form);
        Button button = findViewById(R.id.product_preorder_activity_button);

        productNameField = new InputField()
                .setEditor(findViewById(R.id.product_preorder_activity_product_name))
                .setLayout(findViewById(R.id.product_preorder_activity_product_name_layout))
                .setValidation(new Integer[]{
                        InputField.FIELD_NOT_EMPTY
                })
                .setLabelResource(R.string.product_preorder_hint_product_name)
        ;
        // inputFieldList is the inherited list used below by initInputFields, applyImeOptions and
        // validateInputFields, so each field must be added before those calls.
        inputFieldList.add(productNameField);

        pemesanField = new InputField()
                .setEditor(findViewById(R.id.product_preorder_activity_pemesan))
                .setLayout(findViewById(R.id.product_preorder_activity_pemesan_layout))
                .setValidation(new Integer[]{
                        InputField.FIELD_NOT_EMPTY
                })
                .setLabelResource(R.string.product_preorder_hint_pemesan)
        ;
        inputFieldList.add(pemesanField);

        emailField = new InputField()
                .setEditor(findViewById(R.id.product_preorder_activity_email))
                .setLayout(findViewById(R.id.product_preorder_activity_email_layout))
                .setValidation(new Integer[]{
                        InputField.FIELD_NOT_EMPTY,
                        InputField.FIELD_VALID_EMAIL
                })
                .setLabelResource(R.string.product_preorder_hint_email)
        ;
        inputFieldList.add(emailField);

        phoneField = new InputField()
                .setEditor(findViewById(R.id.product_preorder_activity_phone))
                .setLayout(findViewById(R.id.product_preorder_activity_phone_layout))
                .setValidation(new Integer[]{
                        InputField.FIELD_NOT_EMPTY,
                        InputField.FIELD_VALID_PHONE
                })
                .setLabelResource(R.string.product_preorder_hint_phone)
        ;
        inputFieldList.add(phoneField);
        // The watcher is attached before the account or device number is written below, so those
        // prefilled values also pass through it.
        phoneField.getEditor().addTextChangedListener(InputField.getPhoneTextWatcher(phoneField.getEditor()));

        initToolbar((Toolbar) findViewById(R.id.product_preorder_activity_toolbar), getString(R.string.product_preorder_title), true);

        initInputFields();

        applyImeOptions(true);

        // With a logged-in account, its full name, username and mobile phone fill the requester,
        // email and phone fields; the username goes into the email field.
        Account account = getDbHelper().getLoggedinAccount();
        if (null != account) {
            pemesanField.getEditor().setText(account.getFullName());
            emailField.getEditor().setText(account.getUsername());
            phoneField.getEditor().setText(account.getMobilePhone());
        }

        // The device line number is tried only when the phone field is still empty after the
        // prefill, for example with no account. If the permission is already granted the number is
        // read at once; otherwise it is requested, and onRequestPermissionsResult reads the number
        // when the permission is granted.
        if (null != phoneField.getText() && phoneField.getText().isEmpty()) {
            if (ContextCompat.checkSelfPermission(act(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                applyPhoneNumber();
            }
            else {
                // request code 3 is handled in onRequestPermissionsResult
                ActivityCompat.requestPermissions(act(),
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        3);
            }

        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputFieldAction();
            }
        });

        // Styled hint shown under the recommendation list; tapping it hides the recommendations
        // and shows the form again, so a resend then carries passRecommendation 1.
        StringStyleBuilder stringStyleBuilder = new StringStyleBuilder()
                .addRegular("Jika produk yang Anda cari tidak muncul pada list di atas, silakan ")
                .addColored("klik disini", ContextCompat.getColor(this, R.color.colorPrimary))
                .addRegular(" untuk menampilkan ulang form permintaan produk");

        textViewShowForm
                .setText(stringStyleBuilder.get(), TextView.BufferType.SPANNABLE);

        textViewShowForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutUtils.getInstance().setVisibility(layoutRecommend, false);
                LayoutUtils.getInstance().setVisibility(layoutForm, true);
            }
        });

    }

    /**
     * Submit handler: after the base behaviour it stops if any field fails
     * validateInputFields(false); otherwise it shows the loading dialog and starts the request
     * that getCall builds.
     */
    @Override
    public void inputFieldAction() {
        super.inputFieldAction();

        if (!validateInputFields(false))
            return;

        setProgressDialog(INDICATOR_CALL_SEND_REQUEST, getString(R.string.product_preorder_loading));
        initApiCall(INDICATOR_CALL_SEND_REQUEST);
    }

    @Override
    public String getTag() {
        return "ProductPreorderActivity";
    }

    /**
     * Builds the send request from the current field texts, the source string resource and
     * passRecommendation; any other indicator falls through to the base class.
     */
    @Override
    public Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_SEND_REQUEST) {
            productName = productNameField.getText();
            return getApiService().preorder(
                    productName,
                    pemesanField.getText(),
                    emailField.getText(),
                    phoneField.getText(),
                    getString(R.string.source_android),
                    passRecommendation
            );
        } else
            return super.getCall(indicator);
    }

    /**
     * Checks three outcomes in order. If exception equals 1, the main layout is replaced with a
     * message naming productName. Otherwise, if isRecommend equals 1 and a recommend array is
     * present, recommendations are shown or the request is resent. Any other answer shows a
     * success dialog that leaves the screen on OK. The note text is hidden in all three cases.
     */
    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_SEND_REQUEST) {
            LayoutUtils.getInstance().setVisibility(textViewNote, false);
            if (null != response
                    && null != response.body()
                    && response.body().has("exception")
                    && response.body().get("exception").getAsInt() == 1
                    ) {
                textViewExceptionHeader.setText(getString(R.string.product_preorder_exception_header, productName));
                textViewExceptionMessage.setText(getString(R.string.product_preorder_exception_message, productName));
                LayoutUtils.getInstance().setVisibility(layoutMain, false);
                LayoutUtils.getInstance().setVisibility(layoutException, true);;
            } else if (null != response
                        && null != response.body()
                        && response.body().has("isRecommend")
                        && response.body().get("isRecommend").getAsInt() == 1
                        && response.body().has("recommend")
                    )
            {

                // Set before the list size is checked, so the resend below also carries it. For
                // example, a response with isRecommend 1 and recommend [] triggers one more call
                // with passRecommendation 1.
                passRecommendation = 1;

                List<Product> productList = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("recommend"), new TypeToken<List<Product>>(){}.getType());
                if (productList.size() > 0) {
                    // Horizontal list inside the scroll view. The view jumps to the top so that
                    // the recommendation block, which takes the form's place, is visible.
                    recyclerViewRecommend.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                    recyclerViewRecommend.setHasFixedSize(false);
                    recyclerViewRecommend.setNestedScrollingEnabled(true);
                    recyclerViewRecommend.setAdapter(new ProductDetailRelatedRecyclerAdapter(ProductPreorderActivity.this, productList));
                    scrollView.fullScroll(View.FOCUS_UP);
                    LayoutUtils.getInstance().setVisibility(layoutRecommend, true);
                    LayoutUtils.getInstance().setVisibility(layoutForm, false);
                } else {
                    // An empty recommendation list is treated as no recommendation, and the
                    // request is sent again at once with passRecommendation now 1.
                    setProgressDialog(INDICATOR_CALL_SEND_REQUEST, getString(R.string.product_preorder_loading));
                    initApiCall(INDICATOR_CALL_SEND_REQUEST);
                }

            } else {
                new MessageHelper(this)
                        .setMessage(getString(R.string.product_preorder_success))
                        .setOkButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                onBackPressed();
                            }
                        })
                        .show();
            }

        } else
            super.doOnApiCallSuccess(indicator, response);
    }

    /**
     * Maps server validation errors back onto fields. The message object's email and mobile_phone
     * entries are string arrays; the first entry of each, trimmed, is set as the error of the
     * matching InputField. Any parse failure, such as message not being an object, is caught and
     * only logged, and the fields are left without errors.
     */
    @Override
    public void doOnApiCallFail(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_SEND_REQUEST) {
            if (response.body().get("message") != null) {
                DebugUtils.getInstance().v(getTag(), "doOnApiCallFail: error message field catched");
                try {
                    JsonObject data = response.body().get("message").getAsJsonObject();
                    final Map<String, InputField> map = new HashMap<>();
                    map.put("email", emailField);
                    map.put("mobile_phone", phoneField);
                    for (Map.Entry<String, InputField> entry : map.entrySet()) {
                        if (data.has(entry.getKey()) && data.get(entry.getKey()) != null) {
                            String[] errorList = AppUtils.getInstance().gsonFormatter().fromJson(data.get(entry.getKey()), String[].class);
                            if (errorList.length > 0) {
                                entry.getValue().setError(errorList[0].trim());
                            }
                        }
                    }
                } catch (Exception e) {
                    DebugUtils.getInstance().v(getTag(), "doOnApiCallFail: error message field catched in fail save with exception");
                    DebugUtils.getInstance().e(getTag(), "doOnApiCallFail: " + e.getMessage());
                }
            }
        } else {
            super.doOnApiCallFail(indicator, response);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 3 matches the READ_PHONE_STATE request made in onCreate. The number is applied only
        // when the first result is granted, and the base class still receives every result.
        if (requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                applyPhoneNumber();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Writes the SIM line number into the phone field; getLine1Number may return null or an empty
     * string, which leaves the field empty.
     */
    @SuppressLint("HardwareIds")
    private void applyPhoneNumber() {
        TelephonyManager telephonyManager = (TelephonyManager) act().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null)
            phoneField.getEditor().setText(telephonyManager.getLine1Number());
    }

    /**
     * Starts the screen with no extras, since this activity reads none.
     */
    public static class Factory {
        public static void launch(Context context) {
            context.startActivity(new Intent(context, ProductPreorderActivity.class));
        }
    }
}
