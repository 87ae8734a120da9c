/*
 * Runs the consultation sign-up form, which takes patient name, birth date, gender and who the
 * consultation is for, and shows a fee summary and a payment method picker. On start it asks the
 * server whether consultation is enabled and saves that flag to shared preferences. Only then does
 * it load the fee. A disabled flag or a failed check closes the screen. The fee response fills the
 * amount fields that the registration request later sends. Confirming checks the form and the
 * chosen payment, posts the new patient, then opens a payment confirmation screen for "VA BCA API"
 * or a web view for "OVO".
 */
package com.alnolin.android.apps.konsultasi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.transaction.PaymentCategory;
import com.alnolin.android.apps.transaction.PaymentMethod;
import com.alnolin.android.apps.transaction.success.SuccessWebViewActivity;
import com.alnolin.android.base.object.InputField;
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

import retrofit2.Call;
import retrofit2.Response;

/**
 * Each indicator below goes to initApiCall and is matched in getCall, doOnApiCallSuccess and
 * doOnApiCallFail. Any value not matched there is passed on to the parent class.
 */
public class DaftarKonsultasiActivity extends ApiSupportedActivity {

    /**
     * The requests run in this order: CONSUL_ACTIVE from onCreate, then GET_FEE_DOCTOR once the
     * service is enabled, then NEW_PATIENT after the user confirms a valid form.
     */
    private static final int INDICATOR_CALL_GET_FEE_DOCTOR = 3;
    private static final int INDICATOR_CALL_NEW_PATIENT = 4;
    private static final int INDICATOR_CALL_CONSUL_ACTIVE = 21;
    private FirebaseAnalytics mFirebaseAnalytics;
    Button btnKonfirmasi;
    Spinner spinnerKonsulUntuk;
    TextView textBiayaPerSesi, textTotal, labelPayment, labelPaymentInstruction;
    TextView genderErrorMessage;
    TextView nameErrorMessage;
    TextView dobErrorMessage;
    TextView textPromo;
    ImageView chevronPayment, iconImgPayment, imgPayment;
    RadioGroup radioGenderGroup;
    RadioButton radioGenderMale;
    RadioButton radioGenderFemale;
    InputField nameField;
    InputField konsulUntuk;
    InputField birthdateField;
    List<PaymentMethod> paymentList;
    /**
     * Filled in onCreate. The grouping loop there puts every payment method into one category, so
     * this list holds at most one entry.
     */
    List<PaymentCategory> paymentCategories = new ArrayList<>();
    LinearLayout layoutPilihPembayaran;
    /**
     * Stays null until setSelectedPaymentPosition accepts a method. inputFieldAction refuses to
     * send NEW_PATIENT while it is null, because getCall reads its metode.
     */
    PaymentMethod selectedPayment = null;
    /**
     * These are copied from the first fee entry and stay 0 until the fee response arrives.
     * NEW_PATIENT sends them as they are.
     */
    int totalPayment;
    int feeDoctor;
    int feeAlnoLin;
    int promoDoctor;
    int promoAlnoLin;
    /**
     * Empty until a gender radio is checked, then "L" or "P". inputFieldAction treats empty as
     * missing.
     */
    String gender = "";
    int idPasien;
    BottomSheetChoosePaymentRegister bottomSheetPayment;
    Account account;

    /**
     * Written only in the CONSUL_ACTIVE success branch, to store the service flag under
     * "consultation_active_android".
     */
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.konsultasi_daftar);

        DebugUtils.getInstance().v("onCreate: DaftarKonsultasiActivity");

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The logged-in account supplies the user id sent in the NEW_PATIENT request.
        account = getDbHelper().getLoggedinAccount();

        initToolbar(toolbar, "Daftar Konsultasi", true);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        spinnerKonsulUntuk = findViewById(R.id.spinner_konsul_untuk);
        btnKonfirmasi = findViewById(R.id.btn_konfirmasi);
        textBiayaPerSesi = findViewById(R.id.text_biaya_per_sesi);
        textPromo = findViewById(R.id.text_promo);
        textTotal = findViewById(R.id.text_total_biaya);
        layoutPilihPembayaran = findViewById(R.id.layout_pilih_pembayaran);
        labelPaymentInstruction = findViewById(R.id.checkout_onepage_label_payment_method);
        labelPayment = findViewById(R.id.checkout_onepage_confirm_text_payment_method);
        imgPayment = findViewById(R.id.checkout_onepage_confirm_image_payment_method);
        chevronPayment = findViewById(R.id.checkout_onepage_action_payment);
        iconImgPayment = findViewById(R.id.img_pembayaran);

        nameErrorMessage = findViewById(R.id.name_error);
        dobErrorMessage = findViewById(R.id.dob_error);

        // The first entry is a placeholder. inputFieldAction rejects it so that a real choice is
        // made.
        String[] spinnerKonsulItems = new String[]{
                "--Pilih--",
                "Pribadi",
                "Ayah",
                "Ibu",
                "Sdr",
                "Sdri",
                "Anak"
        };

        // Each pass builds the same adapter over the full array, so the spinner ends up with one
        // adapter showing all seven entries.
        for (String spinnerKonsulItem : spinnerKonsulItems) {
            final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerKonsulItems);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerKonsulUntuk.setAdapter(adapter);
        }
        // Both callbacks are empty. The selected item is read directly when the request is built
        // and when the form is checked.
        spinnerKonsulUntuk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        // Each field is added to inputFieldList, a list held by the parent class, which
        // inputFieldAction in the parent can then work on.
        nameField = new InputField()
                .setEditor(findViewById(R.id.text_nama))
                .setLayout(findViewById(R.id.layout_data_pribadi))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.name_hint);
        inputFieldList.add(nameField);

        konsulUntuk = new InputField(Spinner.class)
                .setEditor(findViewById(R.id.spinner_konsul_untuk))
                .setLayout(findViewById(R.id.konsul_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.konsul_hint);
        inputFieldList.add(konsulUntuk);

        birthdateField = new InputField()
                .setEditor(findViewById(R.id.edit_text_birthdate))
                .setLayout(findViewById(R.id.birthdate_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.hint_birth_date);
        inputFieldList.add(birthdateField);
        // Tapping the birth date field opens a date picker that writes its result back into this
        // editor, with dates after the current time blocked.
        birthdateField.getEditor().setOnClickListener(view -> {
            DatePickerFragment datePickerFragment = new DatePickerFragment();
            datePickerFragment.setYearSubtract(27);
            datePickerFragment.setDateMaxCurrentTime();
            datePickerFragment.setEditor(birthdateField.getEditor());
            datePickerFragment.showYearFirst();
            datePickerFragment.show(act().getFragmentManager(), "");
        });
        radioGenderGroup = findViewById(R.id.register_activity_gender_radio_group);
        radioGenderMale = findViewById(R.id.register_activity_gender_male);
        radioGenderFemale = findViewById(R.id.register_activity_gender_female);
        genderErrorMessage = findViewById(R.id.register_activity_gender_error);

        // Both radios share one handler, which maps the clicked view to a gender code.
        radioGenderMale.setOnClickListener(this::onRadioButtonGenderClicked);
        radioGenderFemale.setOnClickListener(this::onRadioButtonGenderClicked);

        // Only the value "1" adds "OVO" to the payment methods. A missing or other value loads
        // just "VA BCA API".
        if (getDbHelper().getConfigParam("config_ovo_konsultasi") != null && getDbHelper().getConfigParam("config_ovo_konsultasi").equals("1")) {
            paymentList = getDbHelper().getPaymentMethodListKonsultasi("VA BCA API", "OVO");
        } else {
            paymentList = getDbHelper().getPaymentMethodList("VA BCA API");
        }

        // Trace for methods A then B: for A the category list is empty, so a new category is
        // created with A's category as its header. For B the inner loop adds B to that first
        // category and breaks. All methods therefore share one category, and empty categories
        // become "Lainnya" first.
        for (PaymentMethod paymentMethod : paymentList) {
            if (paymentMethod.getCategory() == null || paymentMethod.getCategory().isEmpty())
                paymentMethod.setCategory("Lainnya");
            for (PaymentCategory paymentCategory : paymentCategories) {
                paymentCategory.addToList(paymentMethod);
                break;
            }
            //kalau belum ada category lakukan add category
            if (paymentCategories.isEmpty()) {
                PaymentCategory category = new PaymentCategory();
                category.setHeaderText(paymentMethod.getCategory());
                category.addToList(paymentMethod);
                paymentCategories.add(category);
            }
        }

        // With one category, tapping the payment row opens the bottom sheet with that category's
        // methods. If paymentList is empty, no listener is set and the row does nothing.
        for (PaymentCategory category : paymentCategories) {
            layoutPilihPembayaran.setOnClickListener(v -> {
                DebugUtils.getInstance().v("list payment:" + category.getList().size());
                showBottomSheet(category.getList());
            });
        }

        // The analytics event is logged on every tap, before checking, so failed attempts are
        // counted too.
        btnKonfirmasi.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent("konsultasi_daftar_pasien", bundle);
            inputFieldAction();
        });

        SharedPreferences preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        editor = preferences.edit();

        // Nothing else loads until this check succeeds. The fee request is started from its
        // success branch.
        initApiCall(INDICATOR_CALL_CONSUL_ACTIVE);
    }

    @Override
    protected Call<JsonObject> getCall(int indicatorCall) {
        if (indicatorCall == INDICATOR_CALL_GET_FEE_DOCTOR) {
            return getApiService().getFeeDoctor();
        } else if (indicatorCall == INDICATOR_CALL_NEW_PATIENT) {
            // Needs a non-null selectedPayment and a spinner selection. inputFieldAction checks
            // both before it starts this call. The gender and amounts are whatever the fields hold
            // at that moment.
            return getApiService().newPatient(
                    String.valueOf(account.getUserId()),
                    nameField.getText(),
                    birthdateField.getText(),
                    gender,
                    spinnerKonsulUntuk.getSelectedItem().toString(),
                    "ANDROID",
                    totalPayment,
                    feeDoctor,
                    feeAlnoLin,
                    promoDoctor,
                    promoAlnoLin,
                    selectedPayment.getMetode()
            );
        } else if (indicatorCall == INDICATOR_CALL_CONSUL_ACTIVE) {
            // The config key is sent in upper case, while the stored preference key stays in lower
            // case.
            return getApiService().getConfig("consultation_active_android".toUpperCase());
        }
        return super.getCall(indicatorCall);
    }

    @Override
    protected void doOnApiCallSuccess(int indicatorCall, Response<JsonObject> response) {
        if (indicatorCall == INDICATOR_CALL_GET_FEE_DOCTOR) {
            // The "data" array is parsed into FeeDoctor entries. Only the first entry is used. An
            // empty list returns early, so the amounts stay 0 and the labels keep their layout
            // text.
            List<FeeDoctor> doctorList = AppUtils.getInstance().gsonFormatter().fromJson(
                    response.body().get("data"), new TypeToken<List<FeeDoctor>>() {
                    }.getType()
            );
            if (doctorList.isEmpty()) return;
            // Example: feeDoctor 50000 plus feeAlnoLin 10000 gives t = 60000. Promos of 15000 and
            // 0 give 15000, so the total shown is 45000.
            int t = doctorList.get(0).getFeeDoctor() + doctorList.get(0).getFeeAlnoLin();
            int tempPromo = doctorList.get(0).getPromoDoctor() + doctorList.get(0).getPromoAlnoLin();
            int tempTotal = t - tempPromo;
            textBiayaPerSesi.setText(AppUtils.getInstance().currencyFormat(t));
            textPromo.setText(AppUtils.getInstance().currencyFormat(tempPromo));
            // The per-session price is struck through only when a promo applies. A zero promo
            // leaves it plain.
            if (tempPromo > 0) {
                textBiayaPerSesi.setPaintFlags(textBiayaPerSesi.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            textTotal.setText(AppUtils.getInstance().currencyFormat(tempTotal));

            // The stored total is already net of the promo, so the request sends the discounted
            // amount together with each separate fee and promo part.
            totalPayment = tempTotal;
            feeDoctor = doctorList.get(0).getFeeDoctor();
            feeAlnoLin = doctorList.get(0).getFeeAlnoLin();

            promoDoctor = doctorList.get(0).getPromoDoctor();
            promoAlnoLin = doctorList.get(0).getPromoAlnoLin();

        } else if (indicatorCall == INDICATOR_CALL_NEW_PATIENT) {
            DebugUtils.getInstance().v("sukses create pasien");
            // Reads the consultation and payment objects from "data". c_id and cpy_id go to the
            // confirmation screen, and c_consultation_no builds the OVO link.
            JsonObject obj = response.body().get("data").getAsJsonObject();
            JsonObject objk = obj.get("konsultasi").getAsJsonObject();
            JsonObject objp = obj.get("pembayaran").getAsJsonObject();
            String szKonsulId = objk.get("c_id").getAsString();
            String szPaymentId = objp.get("cpy_id").getAsString();
            String noConsul = objk.get("c_consultation_no").getAsString();
            // The branch is chosen by the selected method code. Any code other than these two
            // leaves this screen open with no next step.
            if (selectedPayment.getMetode().equals("VA BCA API")) {
                Intent intent = new Intent(act(), PaymentConfirmationKonsultasiActivity.class);
                intent.putExtra("EXTRA_PAYMENT_ID", szPaymentId);
                intent.putExtra("EXTRA_KONSUL_ID", szKonsulId);
                startActivity(intent);
                finish();
            } else if (selectedPayment.getMetode().equals("OVO")) {
                String ovoUrl, gatewayUrl = LinkUtil.getInstance().getAlnoLinBaseUrl() + "Gateway/index";
                ovoUrl = null;
                // If the consultation number is null or empty, the web view gets a null target URL
                // while the gateway URL is still set.
                if (noConsul != null && !noConsul.isEmpty()) {
                    ovoUrl = LinkUtil.getInstance().getAlnoLinBaseUrl() + "ovoPaymentKonsultasi/index" + "?no_consul=" + noConsul + "&source=ANDROID";
                }
                Intent intent = new Intent(act(), SuccessWebViewActivity.class);
                intent.putExtra("EXTRA_NEW_URL", ovoUrl);
                intent.putExtra("EXTRA_TARGET_URL", ovoUrl);
                intent.putExtra("EXTRA_GATEWAY_URL", gatewayUrl);
                intent.putExtra("EXTRA_SUCCESS_URL_CONTAINS", "paymentGateway/success");
                intent.putExtra("EXTRA_IS_FINISH", true);
                startActivity(intent);
                finish();
            }
        } else if (indicatorCall == INDICATOR_CALL_CONSUL_ACTIVE) {
            // The flag is stored as a string, or as "0" when the body is null.
            if (response.body() != null)
                editor.putString("consultation_active_android", response.body().get("data").getAsString());
            else editor.putString("consultation_active_android", "0");
            editor.apply();
            editor.commit();

            // A null body skips this check and goes on to load the fee, even though "0" was stored
            // above. Only a data value of 0 closes the screen.
            if (response.body() != null && response.body().get("data").getAsInt() == 0) {
                Toast.makeText(this, "Fitur sedang dalam mode perbaikan", Toast.LENGTH_LONG).show();
                onBackPressed();
            } else {
                initApiCall(INDICATOR_CALL_GET_FEE_DOCTOR);
            }

        } else {
            super.doOnApiCallSuccess(indicatorCall, response);
        }
    }

    @Override
    protected void doOnApiCallFail(int indicatorCall, String errors) {
        // If the availability check fails, the error text is shown and the screen closes. Other
        // failures are handled by the parent class.
        if (indicatorCall == INDICATOR_CALL_CONSUL_ACTIVE) {
            Toast.makeText(this, errors, Toast.LENGTH_LONG).show();
            onBackPressed();
        } else {
            super.doOnApiCallFail(indicatorCall, errors);
        }
    }

    /**
     * Passes this activity to the bottom sheet along with the methods it should list.
     */
    private void showBottomSheet(List<PaymentMethod> methods) {
        bottomSheetPayment = new BottomSheetChoosePaymentRegister()
                .setActivity(this)
                .setPayment(methods);
        bottomSheetPayment.show(getSupportFragmentManager());
    }

    /**
     * Shows an error message and changes nothing while no method is chosen. Otherwise it updates
     * the payment row to show the chosen method's name and image.
     */
    public void initPayment() {
        String errors = "";
        if (selectedPayment == null) {
            errors = getString(R.string.checkout_payment_shipping_payment_required);
        }

        if (!errors.isEmpty()) {
            new MessageHelper(this)
                    .setMessage(errors)
                    .show();
            return;
        }

        if (selectedPayment != null) {
            labelPayment.setText(selectedPayment.getName());

            TransactionUtils.getInstance().getPaymentImage(
                    selectedPayment,
                    act(),
                    imgPayment
            );

            DebugUtils.getInstance().v(getTag(), "setSelectedPaymentPosition: " + selectedPayment.getMetode());
            // The green border, hidden instruction label and visible payment image mark the row as
            // filled.
            layoutPilihPembayaran.setBackgroundResource(R.drawable.borderline_rounded_green);
            chevronPayment.setImageResource(R.drawable.ic_chevron_right_48dp);
            LayoutUtils.getInstance().setVisibility(labelPaymentInstruction, false);
            LayoutUtils.getInstance().setVisibility(imgPayment, true);
            LayoutUtils.getInstance().setVisibility(iconImgPayment, false);
        }
    }

    /**
     * The chosen method is matched by metode code against paymentList, and that list entry is used
     * rather than the passed object. A local variable shadows the field until the match is
     * accepted.
     */
    public void setSelectedPaymentPosition(PaymentMethod selected) {
        PaymentMethod selectedPayment = null;

        // The loop does not break, so with duplicate codes the last match wins.
        for (PaymentMethod method : paymentList) {
            if (method.getMetode().equals(selected.getMetode()))
                selectedPayment = method;
        }

        if (selectedPayment == null) {
            DebugUtils.getInstance().v(getTag(), "setSelectedPaymentPosition: selected payment is null");
            return;
        }

        // An inactive method is ignored, and the earlier selection and its radio stay as they
        // were.
        if (!selectedPayment.isActive())
            return;

        // The previous method's radio is unchecked before the new one is checked, so only one
        // appears selected.
        if (this.selectedPayment != null && this.selectedPayment.getRadio() != null)
            this.selectedPayment.getRadio().setChecked(false);

        this.selectedPayment = selectedPayment;
        if (this.selectedPayment.getRadio() != null)
            this.selectedPayment.getRadio().setChecked(true);

        // Shares the choice through the Holder singleton.
        Holder.getInstance().setCheckoutPayment(this.selectedPayment);

        DebugUtils.getInstance().v(getTag(), "setSelectedPaymentPosition: " + this.selectedPayment.getMetode());
    }

    /**
     * Only a checked radio sets the code, so an unchecked click keeps the earlier value.
     */
    public void onRadioButtonGenderClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        if (view.getId() == R.id.register_activity_gender_male) {
                if (checked) {
                    gender = "L";
                }
        } else if (view.getId() == R.id.register_activity_gender_female) {
                if (checked) {
                    gender = "P";
                }
        }
    }

    @Override
    protected void inputFieldAction() {
        // The parent check runs first, and the checks below always run after it.
        super.inputFieldAction();
        // The checks run in order: gender, name, birth date. The first failure shows its own error
        // and returns, so error labels for later checks keep their earlier visibility.
        if (gender.isEmpty()) {
            genderErrorMessage.setVisibility(View.VISIBLE);
            return;
        } else {
            genderErrorMessage.setVisibility(View.GONE);
        }

        if (nameField.getText() == null || nameField.getText().isEmpty()) {
            nameErrorMessage.setVisibility(View.VISIBLE);
            return;
        } else {
            nameErrorMessage.setVisibility(View.GONE);
        }
        if (birthdateField.getText() == null || birthdateField.getText().isEmpty()) {
            dobErrorMessage.setVisibility(View.VISIBLE);
            return;
        } else {
            dobErrorMessage.setVisibility(View.GONE);
        }

        // The payment check comes before the spinner check, and each shows a dialog without
        // starting the request.
        if (selectedPayment == null) {
            new MessageHelper(act())
                    .setMessage("Mohon pilih metode pembayaran terlebih dahulu.")
                    .show();
        } else if (spinnerKonsulUntuk.getSelectedItem().toString().equals("--Pilih--")) {
            new MessageHelper(act())
                    .setMessage("Mohon pilih konsultasi untuk terlebih dahulu.")
                    .show();
        } else {
            // The progress dialog is tied to the same indicator just before the request starts.
            setProgressDialog(INDICATOR_CALL_NEW_PATIENT, getString(R.string.register_loading_message));
            initApiCall(INDICATOR_CALL_NEW_PATIENT);
        }
    }

    /**
     * Closes the screen directly without calling the parent. The CONSUL_ACTIVE paths rely on this
     * to leave when the service is disabled or the check fails.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
