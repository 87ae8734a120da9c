/*
 * Books a doctor consultation. It loads the user's patients, the fee breakdown and the
 * consultation payment methods, lets the user pick an existing patient or enter a new one, and
 * then posts the booking and opens a payment screen for the chosen method. Every request is built
 * in getCall from an INDICATOR key passed to initApiCall, and its result returns to
 * doOnApiCallSuccess or doOnApiCallFail under the same key. Responses and user picks are stored in
 * fields (fees, patient id, selected payment), and getCall reads those fields when it builds the
 * post request. The payment bottom sheet receives this activity and the payment list;
 * setSelectedPaymentPosition and initSelectedPayment update selectedPayment and the payment row.
 */
package com.alnolin.android.apps.konsultasi;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.transaction.PaymentMethod;
import com.alnolin.android.apps.transaction.model.Payments;
import com.alnolin.android.apps.transaction.success.SuccessGopayActivity;
import com.alnolin.android.apps.transaction.success.SuccessWebViewActivity;
import com.alnolin.android.base.BaseWebViewActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.base.object.SpinnerOption;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DatePickerFragment;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.TransactionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class KonfirmasiKonsultasiActivity extends ApiSupportedActivity {

    /**
     * Request keys matched in getCall and both result callbacks; they must differ from one
     * another, since any key not matched here goes to the superclass branch.
     */
    private static final int INDICATOR_CALL_GET_PATIENT = 2;
    private static final int INDICATOR_CALL_GET_FEE_DOCTOR = 3;
    private static final int INDICATOR_CALL_GET_PAYMENT = 4;
    private static final int INDICATOR_CALL_POST_CONSULTATION = 5;
    Spinner spinnerChoosePatient;
    Button btnAddPatient, btnKonfirmasi;
    AppCompatImageButton btnBackPatient;
    EditText editTextName, editTextBirthdate;
    TextInputLayout layoutName, layoutBirthdate;
    TextView errorName, errorBirthdate, textBiayaPerSesi, textPromo, textTotal;
    TextView labelPayment, labelPaymentInstruction;
    ImageView imgPayment, chevronPayment, iconImgPayment;
    RadioGroup radioGroupGender;
    RadioButton radioMale, radioFemale;
    ConstraintLayout addPatientLayout, choosePatientLayout;
    NestedScrollView nsvMain;
    AppCompatCheckBox cbConfirmation;
    AppCompatTextView tvConfirmation;
    LinearLayout layoutPilihPembayaran;
    Account account;
    InputField inputChoosePatient, inputName, inputBirthdate;
    /**
     * Stays null until setSelectedPaymentPosition finds an active method with a matching code. The
     * confirm button refuses to post while it is null, and the post request and its success
     * routing both dereference it.
     */
    PaymentMethod selectedPayment = null;
    BottomSheetChoosePayment bottomSheetPayment;
    List<PaymentMethod> paymentList;
    /**
     * Copied from the first fee record and sent unchanged with the post request. They stay zero if
     * the fee response is empty or has not arrived. totalPayment is the sum of both fees minus the
     * sum of both promos.
     */
    int totalPayment, feeDoctor, feeAlnoLin, promoDoctor, promoAlnoLin;

    /**
     * Gender code sent only with a new patient. It starts as "L" and the radio buttons switch it
     * between "L" and "P".
     */
    String gender = "L";
    /**
     * Decides which validation the confirm button runs and which post request getCall builds. Only
     * showAddPatient changes it, so it always matches the visible panel.
     */
    boolean isAddPatient = false;
    /**
     * Both come from the post response. idKonsul is passed to one payment screen and built into
     * one URL; noKonsul is built into another URL.
     */
    String idKonsul;
    String noKonsul;

    /**
     * Set by the spinner's selection listener. The placeholder at position 0 yields 0, and it
     * stays 0 until a selection event fires.
     */
    int idPasien;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.konsultasi_konfirmasi);
        DebugUtils.getInstance().v("onCreate: KonfirmasiKonsultasiActivity");

        // Created before any request so that the payment handler can append to it and the bottom
        // sheet gets a non-null list even before payments load.
        paymentList = new ArrayList<>();
        // Every request that needs the user id reads it from this account, so a logged-in account
        // is expected here.
        account = getDbHelper().getLoggedinAccount();

        Toolbar toolbar = findViewById(R.id.toolbar);
        initToolbar(toolbar, "Konfirmasi Konsultasi", true);

        // region INITIALIZING VIEW
        nsvMain = findViewById(R.id.nestedScrollView);
        choosePatientLayout = findViewById(R.id.layoutChoosePatient);
        spinnerChoosePatient = findViewById(R.id.spinnerChoosePatient);
        btnAddPatient = findViewById(R.id.btnAddPatient);
        addPatientLayout = findViewById(R.id.layoutAddPatient);
        btnBackPatient = findViewById(R.id.btnBackPatient);
        layoutName = findViewById(R.id.layoutName);
        editTextName = findViewById(R.id.editTextName);
        errorName = findViewById(R.id.errorName);
        layoutBirthdate = findViewById(R.id.layoutBirthdate);
        editTextBirthdate = findViewById(R.id.editTextBirthdate);
        errorBirthdate = findViewById(R.id.errorBirthdate);
        radioGroupGender = findViewById(R.id.radioGroupGender);
        radioMale = findViewById(R.id.radioMale);
        radioFemale = findViewById(R.id.radioFemale);
        cbConfirmation = findViewById(R.id.cb_confirmation);
        tvConfirmation = findViewById(R.id.tv_confirmation);
        textBiayaPerSesi = findViewById(R.id.text_biaya_per_sesi);
        textPromo = findViewById(R.id.text_promo);
        textTotal = findViewById(R.id.text_total_biaya);
        layoutPilihPembayaran = findViewById(R.id.layout_pilih_pembayaran);
        labelPaymentInstruction = findViewById(R.id.checkout_onepage_label_payment_method);
        labelPayment = findViewById(R.id.checkout_onepage_confirm_text_payment_method);
        imgPayment = findViewById(R.id.checkout_onepage_confirm_image_payment_method);
        chevronPayment = findViewById(R.id.checkout_onepage_action_payment);
        iconImgPayment = findViewById(R.id.img_pembayaran);
        btnKonfirmasi = findViewById(R.id.btn_konfirmasi);
        // endregion

        initInput();

        // Only the terms phrase is clickable. A tap opens the terms page in the in-app web view
        // with its toolbar turned off.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Open web view
                Intent intent = new Intent(view.getContext(), BaseWebViewActivity.class);
                intent.putExtra("EXTRA_URL", "https://www.apotek-shop.example/konsultasi/snk?source=ANDROID");
                intent.putExtra("INDICATOR_EXTRA_IS_USE_TOOLBAR", false);
                view.getContext().startActivity(intent);
            }
        };

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("Saya telah membaca dan menyetujui ");
        // The link starts where the prefix ends. The prefix is 34 characters and the phrase is 20,
        // so the span covers offsets 34 to 54 and the trailing sentence stays plain text.
        int linkPos = spannableStringBuilder.length();
        spannableStringBuilder.append("Syarat dan Ketentuan");
        spannableStringBuilder.setSpan(clickableSpan, linkPos, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(" yang berlaku pada fitur konsultasi dokter.");

        // Without a LinkMovementMethod, taps on the TextView never reach the ClickableSpan.
        tvConfirmation.setMovementMethod(LinkMovementMethod.getInstance());
        tvConfirmation.setText(spannableStringBuilder);

        // The three loads are started together and each result is handled under its own key.
        // Confirming before the fee or payment result has been handled sends zero fees or finds no
        // selectable method.
        initApiCall(INDICATOR_CALL_GET_PATIENT);
        initApiCall(INDICATOR_CALL_GET_FEE_DOCTOR);
        initApiCall(INDICATOR_CALL_GET_PAYMENT);
    }

    /**
     * Swaps the chooser and the add-patient form and records the mode. The flag and the visible
     * panel must change together, because confirm validation and getCall branch on the flag.
     */
    private void showAddPatient(boolean isAdd){
        isAddPatient = isAdd;
        if (isAdd) {
            choosePatientLayout.setVisibility(View.GONE);
            addPatientLayout.setVisibility(View.VISIBLE);
        } else{
            choosePatientLayout.setVisibility(View.VISIBLE);
            addPatientLayout.setVisibility(View.GONE);
        }
    }

    private void initInput(){

        // The spinner and both form fields go into the inherited inputFieldList with the same
        // validation code. The spinner field's value is the id of the selected option.
        inputChoosePatient = new InputField(Spinner.class).setEditor(spinnerChoosePatient).setValidation(new Integer[]{1}).setLabelResource(R.string.choose_patient);
        inputFieldList.add(inputChoosePatient);
        inputName = new InputField().setEditor(editTextName).setLayout(layoutName).setValidation(new Integer[]{1}).setLabelResource(R.string.name_hint);
        inputFieldList.add(inputName);
        inputBirthdate = new InputField().setEditor(editTextBirthdate).setLayout(layoutBirthdate).setValidation(new Integer[]{1}).setLabelResource(R.string.hint_birth_date);
        inputFieldList.add(inputBirthdate);


        btnAddPatient.setOnClickListener(v -> {
            showAddPatient(true);
        });

        btnBackPatient.setOnClickListener(v -> {
            showAddPatient(false);
        });

        radioMale.setOnClickListener(this::onRadioButtonGenderClicked);
        radioFemale.setOnClickListener(this::onRadioButtonGenderClicked);

        // Birthdate is entered through a date picker that writes straight into this editor and
        // allows no date after today. The call below makes the field non-editable, so typing is
        // blocked.
        inputBirthdate.getEditor().setOnClickListener(v -> {
            DatePickerFragment newFragment = new DatePickerFragment();
            newFragment.setYearSubtract(27);
            newFragment.setDateMaxCurrentTime();
            newFragment.setEditor(inputBirthdate.getEditor());
            newFragment.showYearFirst();
            newFragment.show(act().getFragmentManager(), "");
        });
        LayoutUtils.getInstance().nonActiveEditText(inputBirthdate.getEditor());

        // Passes the current list, which is still empty if the payment response has not been
        // handled yet.
        layoutPilihPembayaran.setOnClickListener(v -> {
            showBottomSheet(paymentList);
        });

        // Checks run in order and stop at the first failure: patient (spinner choice, or name then
        // birthdate), then payment method, then the terms checkbox. Only when all pass does the
        // loading indicator show and the post start.
        btnKonfirmasi.setOnClickListener(v -> {

            //validate input
            if (!isAddPatient) {
                // Value 0 belongs to the placeholder option added first to the spinner, so this
                // catches the case where no real patient is chosen.
                if (inputChoosePatient.getValue() == 0) {
                    new MessageHelper(act()).setMessage("Mohon pilih pasien terlebih dahulu.").show();
                    return;
                }
            } else{
                // The inline error stays visible until a later attempt passes this check and hides
                // it.
                if (inputName.getText() == null || inputName.getText().isEmpty() || inputName.getText().isEmpty()){
                    errorName.setVisibility(View.VISIBLE);
                    return;
                } else {
                    errorName.setVisibility(View.GONE);
                }
                if (inputBirthdate.getText() == null || inputBirthdate.getText().isEmpty() || inputBirthdate.getText().isEmpty()){
                    errorBirthdate.setVisibility(View.VISIBLE);
                    return;
                } else {
                    errorBirthdate.setVisibility(View.GONE);
                }
            }

            if (selectedPayment == null){
                new MessageHelper(act()).setMessage("Mohon pilih metode pembayaran terlebih dahulu.").show();
                return;
            }

            if (!cbConfirmation.isChecked()){
                new MessageHelper(act()).setMessage("Silahkan centang syarat dan ketentuan terlebih dahulu.").show();
                return;
            }

            // Both post callbacks dismiss this loading indicator, on success and on failure.
            showLoading();
            initApiCall(INDICATOR_CALL_POST_CONSULTATION);

        });

    }

    /**
     * Used when the user has no patients or the patient load fails. It reveals the scroll view, as
     * the success path does, forces the add form and hides the back button so the user cannot
     * return to an empty chooser.
     */
    private void initNewPatient(){
        nsvMain.setVisibility(View.VISIBLE);
        showAddPatient(true);
        btnBackPatient.setVisibility(View.GONE);
    }

    /**
     * Bound to both gender buttons. It tells them apart by view id and records a code only when
     * the clicked button ends up checked.
     */
    public void onRadioButtonGenderClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        int viewId = view.getId();

        if (viewId == R.id.radioMale) {
            if (checked) {
                gender = "L";
            }
        } else if (viewId == R.id.radioFemale) {
            if (checked) {
                gender = "P";
            }
        }
    }

    /**
     * Maps each key to its Retrofit call, and hands unknown keys to the superclass.
     */
    @Override
    protected Call<JsonObject> getCall(int indicator) {
        switch (indicator) {
            case INDICATOR_CALL_GET_PATIENT:
                return getApiService().getPatienByUser(String.valueOf(account.getUserId()),null,null);
            case INDICATOR_CALL_GET_FEE_DOCTOR:
                return getApiService().getFeeDoctor();
            case INDICATOR_CALL_GET_PAYMENT:
                return getApiService().getConsultationPayments(null);
            case INDICATOR_CALL_POST_CONSULTATION:

                // Both variants read selectedPayment, which the confirm button has already checked
                // for null. The fee fields are sent as the fee handler left them.
                if (isAddPatient){
                    // The new-patient variant sends the form's name, birthdate and gender with the
                    // booking instead of a patient id.
                    return getApiService().newPatient(
                            String.valueOf(account.getUserId()),
                            inputName.getText(),
                            inputBirthdate.getText(),
                            gender,
                            "Kak",
                            "ANDROID",
                            totalPayment,
                            feeDoctor,
                            feeAlnoLin,
                            promoDoctor,
                            promoAlnoLin,
                            selectedPayment.getMetode()
                    );
                } else{
                    // The existing-patient variant sends idPasien, which the spinner listener set.
                    return getApiService().postConsultationPatient(
                            String.valueOf(account.getUserId()),
                            String.valueOf(idPasien),
                            "ANDROID",
                            totalPayment,
                            feeDoctor,
                            feeAlnoLin,
                            promoDoctor,
                            promoAlnoLin,
                            selectedPayment.getMetode()
                    );
                }
                default:
                return super.getCall(indicator);
        }
    }

    /**
     * Parses each response by key. The patient and fee cases call requireNonNull on the body, so a
     * null body throws there instead of being skipped.
     */
    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        switch (indicator) {
            case INDICATOR_CALL_GET_PATIENT:
                // Gson turns the "data" array into Patient objects using the TypeToken's generic
                // list type.
                List<Patient> patientList = AppUtils.getInstance().gsonFormatter().fromJson(Objects.requireNonNull(response.body()).get("data"), new TypeToken<List<Patient>>() {
                }.getType());
                nsvMain.setVisibility(View.VISIBLE);
                // A non-empty list fills the chooser; an empty list falls through to the
                // add-patient form.
                if (!patientList.isEmpty()){
                    showAddPatient(false);
                    List<SpinnerOption> spinnerOptions = new ArrayList<>();
                    // A placeholder with id 0 sits at position 0 so the confirm check can detect
                    // that no patient was chosen. For example, patients with ids 7 and 9 give
                    // options 0, 7, 9, and choosing position 2 sets idPasien to 9.
                    spinnerOptions.add(new Patient.patientList(0,getResources().getString(R.string.choose_patient)));
                    for (int i = 0; i < patientList.size(); i++){
                        spinnerOptions.add(new Patient.patientList(patientList.get(i).getId(), patientList.get(i).getPatientName()));
                    }
                    inputChoosePatient.setOptions(spinnerOptions.toArray(new Patient.patientList[0]));
                    inputChoosePatient.init(act());
                    inputChoosePatient.getSpinner().setSelection(0);

                    // The listener copies the chosen option's id into idPasien, which getCall
                    // later sends.
                    inputChoosePatient.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                            DebugUtils.getInstance().v("selected:" + inputChoosePatient.getValue());
                            idPasien = inputChoosePatient.getValue();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });
                } else{
                    initNewPatient();
                }
                break;
            case INDICATOR_CALL_GET_FEE_DOCTOR:
                List<FeeDoctor> feeList = AppUtils.getInstance().gsonFormatter().fromJson(Objects.requireNonNull(response.body()).get("data"), new TypeToken<List<FeeDoctor>>() {
                }.getType());
                // With no fee rows nothing is displayed, and all fee fields keep their zero
                // defaults.
                if (feeList.isEmpty()) break;
                // Only the first record is used. Fees of 100000 and 5000 with promos of 20000 and
                // 0 give a price of 105000, a promo of 20000 and a total of 85000.
                int priceTotal = feeList.get(0).getFeeDoctor() + feeList.get(0).getFeeAlnoLin();
                int promoTotal = feeList.get(0).getPromoDoctor() + feeList.get(0).getPromoAlnoLin();
                int totalWithPromo = priceTotal - promoTotal;

                // price
                textBiayaPerSesi.setText(AppUtils.getInstance().currencyFormat(priceTotal));
                // promo
                textPromo.setText(AppUtils.getInstance().currencyFormat(promoTotal));
                // The base price is struck through only when a promo exists; OR-ing keeps the
                // view's other paint flags.
                if (promoTotal > 0){
                    textBiayaPerSesi.setPaintFlags(textBiayaPerSesi.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                // total
                textTotal.setText(AppUtils.getInstance().currencyFormat(totalWithPromo));

                // Stored for the post request, so the amounts sent match the ones displayed.
                totalPayment = totalWithPromo;
                feeDoctor = feeList.get(0).getFeeDoctor();
                feeAlnoLin = feeList.get(0).getFeeAlnoLin();
                promoDoctor = feeList.get(0).getPromoDoctor();
                promoAlnoLin = feeList.get(0).getPromoAlnoLin();
                break;
            case INDICATOR_CALL_GET_PAYMENT:
                // Appends the four groups under data.payments in a fixed order: e-wallet,
                // transfer, instant, credit card. Each entry becomes an active PaymentMethod with
                // its name, note and method code, and a null group is skipped.
                if (response.body() != null) {
                    JsonObject jsonObjectData = response.body().get("data").getAsJsonObject();
                    Payments payments = AppUtils.getInstance().gsonFormatter().fromJson(jsonObjectData.get("payments"), new TypeToken<Payments>() {
                    }.getType());
                    if (payments != null) {
                        PaymentMethod paymentMethod;
                        if (payments.getEWallet() != null) {
                            for (int i = 0; i < payments.getEWallet().size(); i++) {
                                paymentMethod = new PaymentMethod();
                                paymentMethod.setActive(true);
                                paymentMethod.setName(payments.getEWallet().get(i).getName());
                                paymentMethod.setAdditionalNote(payments.getEWallet().get(i).getAdditional_note());
                                paymentMethod.setMetode(payments.getEWallet().get(i).getMetode());
                                paymentList.add(paymentMethod);
                            }
                        }
                        if (payments.getTransfer() != null) {
                            for (int i = 0; i < payments.getTransfer().size(); i++) {
                                paymentMethod = new PaymentMethod();
                                paymentMethod.setActive(true);
                                paymentMethod.setName(payments.getTransfer().get(i).getName());
                                paymentMethod.setAdditionalNote(payments.getTransfer().get(i).getAdditional_note());
                                paymentMethod.setMetode(payments.getTransfer().get(i).getMetode());
                                paymentList.add(paymentMethod);
                            }
                        }
                        if (payments.getInstant() != null) {
                            for (int i = 0; i < payments.getInstant().size(); i++) {
                                paymentMethod = new PaymentMethod();
                                paymentMethod.setActive(true);
                                paymentMethod.setName(payments.getInstant().get(i).getName());
                                paymentMethod.setAdditionalNote(payments.getInstant().get(i).getAdditional_note());
                                paymentMethod.setMetode(payments.getInstant().get(i).getMetode());
                                paymentList.add(paymentMethod);
                            }
                        }
                        if (payments.getCredit_card() != null) {
                            for (int i = 0; i < payments.getCredit_card().size(); i++) {
                                paymentMethod = new PaymentMethod();
                                paymentMethod.setActive(true);
                                paymentMethod.setName(payments.getCredit_card().get(i).getName());
                                paymentMethod.setAdditionalNote(payments.getCredit_card().get(i).getAdditional_note());
                                paymentMethod.setMetode(payments.getCredit_card().get(i).getMetode());
                                paymentList.add(paymentMethod);
                            }
                        }
                    }
                }
                break;
            case INDICATOR_CALL_POST_CONSULTATION:
                // The booking sits under data.konsultasi and the payment under data.pembayaran.
                // paymentId stays empty and both ids stay unchanged when the body is null.
                JsonObject json = null;
                JsonObject jsonKonsultasi = null;
                JsonObject jsonPayment = null;
                String paymentId = "";
                if (response.body() != null){
                    json = response.body().get("data").getAsJsonObject();
                }
                if (json != null) {
                    jsonKonsultasi = json.get("konsultasi").getAsJsonObject();
                    jsonPayment = json.get("pembayaran").getAsJsonObject();
                    paymentId = jsonPayment.get("cpy_id").getAsString();
                }
                if (jsonKonsultasi != null){
                    idKonsul = jsonKonsultasi.get("c_id").getAsString();
                    noKonsul = jsonKonsultasi.get("c_consultation_no").getAsString();
                }

                // Loading is dismissed before navigating, so it is also cleared when no branch
                // below matches.
                dismissLoading();

                // Routes by the chosen method code, compared case-insensitively. A code that
                // matches no branch leaves the user on this screen after the booking is posted.
                if (selectedPayment.getMetode().equalsIgnoreCase("VA BCA API")) { // VA BCA
                    // Opens the in-app payment confirmation screen with the payment and
                    // consultation ids, then closes this screen.
                    Intent intent = new Intent(act(), PaymentConfirmationKonsultasiActivity.class);
                    intent.putExtra("EXTRA_PAYMENT_ID", paymentId);
                    intent.putExtra("EXTRA_KONSUL_ID", idKonsul);
                    startActivity(intent);
                    finish();
                } else if (selectedPayment.getMetode().equalsIgnoreCase("OVO")) { // OVO
                    // The target URL carries the consultation number. When noKonsul is missing, a
                    // null target is passed to the web-view success screen.
                    String gatewayUrl = LinkUtil.getInstance().getAlnoLinBaseUrl() + "Gateway/index";
                    String targetUrl = null;
                    if (noKonsul != null && !noKonsul.isEmpty()){
                        targetUrl = LinkUtil.getInstance().getAlnoLinBaseUrl() + "ovoPaymentKonsultasi/index?no_consul=" + noKonsul + "&source=ANDROID";
                    }

                    Intent intent = new Intent(act(), SuccessWebViewActivity.class);
                    intent.putExtra("EXTRA_NEW_URL", targetUrl);
                    intent.putExtra("EXTRA_TARGET_URL", targetUrl);
                    intent.putExtra("EXTRA_GATEWAY_URL", gatewayUrl);
                    intent.putExtra("EXTRA_SUCCESS_URL_CONTAINS", "paymentGateway/success");
                    intent.putExtra("EXTRA_IS_FINISH", true);
                    startActivity(intent);
                    finish();

                } else if (selectedPayment.getMetode().equalsIgnoreCase("GOPAY")) { // GOPAY
                    // An extra is added only when its key is present in the payment object, so any
                    // missing key leaves that extra unset for the next screen.
                    Intent intent = new Intent(act(), SuccessGopayActivity.class);

                    if (jsonPayment != null) {
                        if (jsonPayment.has("cpy_consultation_no")) {
                            intent.putExtra("EXTRA_ORDER_CODE", jsonPayment.get("cpy_consultation_no").getAsString());
                        }
                        if (jsonPayment.has("gp_token")) {
                            intent.putExtra("EXTRA_TOKEN_CODE", jsonPayment.get("gp_token").getAsString());
                        }
                        if (jsonPayment.has("cpy_total_payment")) {
                            intent.putExtra("EXTRA_TOTAL_PRICE", jsonPayment.get("cpy_total_payment").getAsDouble());
                        }
                    }
                    startActivity(intent);
                    finish();
                } else if (selectedPayment.getMetode().equalsIgnoreCase("QRIS")) { // QRIS
                    // Same web-view flow as the earlier URL branch, but the target URL is built
                    // from idKonsul.
                    String gatewayUrl = LinkUtil.getInstance().getAlnoLinBaseUrl() + "Gateway/index";
                    String targetUrl = null;
                    if (idKonsul != null && !idKonsul.isEmpty()){
                        targetUrl = LinkUtil.getInstance().getAlnoLinBaseUrl() + "paymentKonsultasi/konfirmasiQris/" + idKonsul + "?no_consul=" + idKonsul + "&source=ANDROID";
                    }

                    Intent intent = new Intent(act(), SuccessWebViewActivity.class);
                    intent.putExtra("EXTRA_NEW_URL", targetUrl);
                    intent.putExtra("EXTRA_TARGET_URL", targetUrl);
                    intent.putExtra("EXTRA_GATEWAY_URL", gatewayUrl);
                    intent.putExtra("EXTRA_SUCCESS_URL_CONTAINS", "paymentGateway/success");
                    intent.putExtra("EXTRA_IS_FINISH", true);

                    startActivity(intent);
                    finish();
                } else if (selectedPayment.getMetode().equalsIgnoreCase("SHOPEEPAY")) {
                    if (jsonPayment != null) {
                        // Opens the payment object's redirect URL through any browsable handler in
                        // a new task. When the payment object is missing, a toast is shown and
                        // this screen stays open.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jsonPayment.get("redirect_url_http").getAsString()));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        LayoutUtils.getInstance().customToast(this, "Gagal melakukan pembayaran ShopeePay");
                    }
                }

                break;
            default:
                super.doOnApiCallSuccess(indicator, response);
        }
    }

    /**
     * Failure handling by key. A failed patient load falls back to the add form. A failed fee or
     * payment load shows the message and closes the screen. A failed post shows a dialog that
     * cannot be dismissed by tapping outside and keeps the form for another attempt.
     */
    @Override
    protected void doOnApiCallFail(int indicator, String message) {
        switch (indicator) {
            case INDICATOR_CALL_GET_PATIENT:
                dismissLoading();
                initNewPatient();
                break;
            case INDICATOR_CALL_GET_PAYMENT:
            case INDICATOR_CALL_GET_FEE_DOCTOR:
                dismissLoading();
                LayoutUtils.getInstance().customToast(this, message);
                finish();
                break;
            case INDICATOR_CALL_POST_CONSULTATION:
                dismissLoading();
                new MessageHelper(this)
                        .setMessage(message)
                        .setDismissable(false)
                        .setOkButton("OK")
                        .show();
                break;
            default:
                super.doOnApiCallFail(indicator, message);
        }
    }

    /**
     * A new sheet is built on each tap and given this activity and the list as it is at that
     * moment.
     */
    private void showBottomSheet(List<PaymentMethod> paymentMethodList) {
        bottomSheetPayment = new BottomSheetChoosePayment()
                .setActivity(this)
                .setPayment(paymentMethodList);
        bottomSheetPayment.show(this.getSupportFragmentManager());
    }

    /**
     * Meant to run after a pick. With nothing selected it shows the required-payment message;
     * otherwise it shows the method's name and image, a green border, and hides the instruction
     * label and placeholder icon.
     */
    public void initSelectedPayment() {

        String message = "";
        boolean canSubmit;
        if (selectedPayment == null) {
            message = getString(R.string.checkout_payment_shipping_payment_required);
        }
        // canSubmit is true only when no message was set, which here means selectedPayment is
        // non-null.
        canSubmit = message.isEmpty();

        if (!canSubmit) {
            new MessageHelper(this).setMessage(message)
                    .show();
            return;
        }

        if (selectedPayment != null) {
            labelPayment.setText(selectedPayment.getName());

            TransactionUtils.getInstance().getPaymentImage(selectedPayment, act(), imgPayment);
            DebugUtils.getInstance().v(TAG, "setSelectedPaymentPosition: " + selectedPayment.getMetode());

            layoutPilihPembayaran.setBackgroundResource(R.drawable.borderline_rounded_green);
            chevronPayment.setImageResource(R.drawable.ic_chevron_right_48dp);
            LayoutUtils.getInstance().setVisibility(labelPaymentInstruction, false);
            LayoutUtils.getInstance().setVisibility(imgPayment, true);
            LayoutUtils.getInstance().setVisibility(iconImgPayment, false);
        }
    }

    /**
     * Looks up the picked method in paymentList by method code; if codes repeat, the last match
     * wins. A missing or inactive match leaves the current selection unchanged.
     */
    public void setSelectedPaymentPosition(PaymentMethod paymentSelected) {
        //check selected payment match with payment list
        PaymentMethod paymentMethodGet = null;
        for (PaymentMethod p : paymentList) {
            if (p.getMetode().equals(paymentSelected.getMetode())) {
                paymentMethodGet = p;
            }
        }
        if (paymentMethodGet == null) {
            DebugUtils.getInstance().v(TAG, "setSelectedPaymentPosition: selected payment is null");
            return;
        }

        if (!paymentMethodGet.isActive()) {
            return;
        }
        //uncheck previously radio

        if (selectedPayment != null) {
            // Unchecks the previous method's radio so it is not left checked next to the new one.
            if (selectedPayment.getRadio() != null) {
                selectedPayment.getRadio().setChecked(false);
            }
        }
        // set selected payment
        selectedPayment = paymentMethodGet;
        //check currently radio
        if (selectedPayment.getRadio() != null) {
            selectedPayment.getRadio().setChecked(true);
        }
        // cache selected payment
        Holder.getInstance().setCheckoutPayment(selectedPayment);
        DebugUtils.getInstance().v(TAG, "setSelectedPaymentPosition: " + selectedPayment.getMetode());
    }

}
