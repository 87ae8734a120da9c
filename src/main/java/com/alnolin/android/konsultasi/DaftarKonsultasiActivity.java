/*
 * Registration screen for a consultation: it collects the patient name, birth date, gender, who
 * the consultation is for, and a payment method, then registers the patient. onCreate starts a fee
 * request and builds the payment choices from the local database. getCall turns an indicator into
 * the matching API call, and doOnApiCallSuccess handles the result. The fee result sets the labels
 * and the fee fields that the later new-patient request sends. A successful registration opens
 * PaymentConfirmationKonsultasiActivity with the returned ids. The payment sheet receives this
 * activity, and setSelectedPaymentPosition and initPayment update the chosen method and how it is
 * shown.
 */
package com.alnolin.android.konsultasi;

import android.content.Intent;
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

import androidx.appcompat.widget.Toolbar;

import com.google.common.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DatePickerFragment;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.TransactionUtils;
import com.alnolin.android.transaction.PaymentCategory;
import com.alnolin.android.transaction.PaymentMethod;

import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DaftarKonsultasiActivity extends ApiSupportedActivity  {
    /**
     * Indicators pick the request in getCall and the branch in doOnApiCallSuccess; the same value
     * also keys the progress dialog in inputFieldAction.
     */
    public static final int INDICATOR_CALL_GET_FEE_DOCTOR = 3;
    public static final int INDICATOR_CALL_NEW_PATIENT = 4;

    public Spinner spinnerKonsulUntuk;
    public Button btnKonfirmasi;
    public InputField nameField, birthdateField, konsulUntuk;
    public TextView textBiayaPerSesi, textPromo, textTotal;
    public TextView labelPayment, labelPaymentInstruction;
    public LinearLayout layoutPilihPembayaran;
    public ImageView imgPayment, chevronPayment,iconImgPayment;
    public BottomSheetChoosePayment bottomSheetPayment;
    public Account account;
    public RadioGroup radioGenderGroup;
    public RadioButton radioGenderMale, radioGenderFemale;
    public TextView genderErrorMessage, nameErrorMessage, dobErrorMessage;
    /**
     * Fee parts stay 0 until the fee response arrives and are sent as they stand in the
     * new-patient request, so submitting before that response sends zeros.
     */
    public int idPasien, feeDoctor, feeAlnoLin, promoDoctor, promoAlnoLin, totalPayment;


    /**
     * Filled once in onCreate from the database; setSelectedPaymentPosition searches it by method
     * code.
     */
    public List<PaymentMethod> paymentList;
    public List<PaymentCategory> paymentCategories = new ArrayList<>();
    /**
     * Stays null until setSelectedPaymentPosition accepts an active method; inputFieldAction
     * refuses to submit while it is null.
     */
    public PaymentMethod selectedPayment = null;

    /**
     * Empty until a gender radio is checked, then "L" or "P"; it is sent unchanged in the
     * new-patient request.
     */
    public String gender = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.konsultasi_daftar);

        DebugUtils.getInstance().v("onCreate: DaftarKonsultasiActivity");

        final Toolbar toolbar = findViewById(R.id.toolbar);
        // The logged-in account supplies the ID sent with the new-patient request.
        account = getDbHelper().getLoggedinAccount();
        initToolbar(toolbar,"Daftar Konsultasi");
        // Starts the fee request; its success handler writes into the fee text views found below.
        initApiCall(INDICATOR_CALL_GET_FEE_DOCTOR);

        spinnerKonsulUntuk = (Spinner) findViewById(R.id.spinner_konsul_untuk);
        btnKonfirmasi = (Button) findViewById(R.id.btn_konfirmasi);
        textBiayaPerSesi = (TextView) findViewById(R.id.text_biaya_per_sesi);
        textPromo = (TextView) findViewById(R.id.text_promo);
        textTotal = (TextView) findViewById(R.id.text_total_biaya);
        layoutPilihPembayaran = (LinearLayout) findViewById(R.id.layout_pilih_pembayaran);
        labelPaymentInstruction = (TextView) findViewById(R.id.checkout_onepage_label_payment_method);
        labelPayment = (TextView) findViewById(R.id.checkout_onepage_confirm_text_payment_method);
        imgPayment = (ImageView) findViewById(R.id.checkout_onepage_confirm_image_payment_method);
        chevronPayment = (ImageView) findViewById(R.id.checkout_onepage_action_payment);
        iconImgPayment = (ImageView) findViewById(R.id.img_pembayaran);
        nameErrorMessage = findViewById(R.id.name_error);
        dobErrorMessage = findViewById(R.id.dob_error);

        // The first entry is a placeholder that inputFieldAction rejects, so the user must pick
        // one of the other six.
        String spinnerTitle[] = new String[] { "--Pilih--", "Pribadi", "Ayah", "Ibu", "Sdr", "Sdri","Anak" };
        // Each pass builds an adapter over the whole array and replaces the previous one, so the
        // spinner ends with one adapter holding all seven titles.
        for (String title : spinnerTitle) {
            ArrayAdapter<String> langAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerTitle);
            langAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerKonsulUntuk.setAdapter(langAdapter);
        }

        // Both callbacks are empty; the chosen entry is read straight from the spinner when the
        // form is submitted.
        spinnerKonsulUntuk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Adding a field to inputFieldList lets the base class inputFieldAction check it together
        // with the other registered fields.
        nameField = new InputField()
                .setEditor(findViewById(R.id.text_nama))
                .setLayout(findViewById(R.id.layout_data_pribadi))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.name_hint);
        inputFieldList.add(nameField);

        konsulUntuk = new InputField<Spinner>(Spinner.class)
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

        // The picker writes the chosen date into the birthdate editor and caps it at the current
        // time, so future birth dates cannot be picked.
        birthdateField.getEditor().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment datePicker = new DatePickerFragment();
                datePicker.setYearSubtract(27);//input usia
                datePicker.setDateMaxCurrentTime();
                datePicker.setEditor(birthdateField.getEditor());
                datePicker.showYearFirst();
                datePicker.show(act().getFragmentManager(), "");
            }
        });

        radioGenderGroup = (RadioGroup) findViewById(R.id.register_activity_gender_radio_group);
        radioGenderMale = (RadioButton) findViewById(R.id.register_activity_gender_male);
        radioGenderFemale = (RadioButton) findViewById(R.id.register_activity_gender_female);
        genderErrorMessage = (TextView) findViewById(R.id.register_activity_gender_error);

        // Both gender radios go to one handler, which tells them apart by view id.
        radioGenderMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRadioButtonGenderClicked(v);
            }
        });
        radioGenderFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRadioButtonGenderClicked(v);
            }
        });

        // When the config parameter equals "1", the list comes from the consultation query with
        // both method names. A missing or other value falls back to the plain query with one name.
        if(getDbHelper().getConfigParam("CONFIG_OVO_KONSULTASI") != null){
            if (getDbHelper().getConfigParam("CONFIG_OVO_KONSULTASI").equals("1")){
                paymentList = getDbHelper().getPaymentMethodListKonsultasi("VA BCA API", "OVO");
            }else {
                paymentList = getDbHelper().getPaymentMethodList("VA BCA API");
            }
        }else {
            paymentList = getDbHelper().getPaymentMethodList("VA BCA API");
        }



        for (PaymentMethod method : paymentList){
            // A missing or blank category becomes "Lainnya" before grouping.
            if(method.getCategory() == null || method.getCategory().isEmpty()){
                method.setCategory("Lainnya");
            }
            boolean find = false;
            // every method goes into the first category, if one exists
            for (PaymentCategory paymentCategory1 : paymentCategories) {
                paymentCategory1.addToList(method);
                find = true;
                break;
            }

            // Only the first method creates a category, headed with its own category name. Every
            // later method joins it, so paymentCategories holds at most one entry. For example,
            // methods in categories A, B and C end up in one category headed A.
            if(!find){
                PaymentCategory category = new PaymentCategory();
                category.setHeaderText(method.getCategory());
                category.addToList(method);
                paymentCategories.add(category);
            }
        }

        // Every pass sets the listener on the same layout, so the last category wins. With at most
        // one category, a tap shows all methods. If paymentList is empty, no listener is set and a
        // tap does nothing.
        for (final PaymentCategory paymentCategory : paymentCategories){
            layoutPilihPembayaran.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DebugUtils.getInstance().v("list payment:" + paymentCategory.getList().size());
                    showBottomSheet(paymentCategory.getList());
                }
            });
        }

        btnKonfirmasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputFieldAction();
            }
        });
    }

    /**
     * A new sheet is created on each tap, and it gets this activity so it can report the chosen
     * method back.
     */
    private void showBottomSheet(List<PaymentMethod> keymap) {
        bottomSheetPayment = new BottomSheetChoosePayment();
        bottomSheetPayment.setActivity(this).setPayment(keymap);
        bottomSheetPayment.show(getSupportFragmentManager());
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_GET_FEE_DOCTOR) {
            return getApiService().getFeeDoctor();
        } else if (indicator == INDICATOR_CALL_NEW_PATIENT){
            // Reads the form at request time; inputFieldAction has already ensured a gender, a
            // payment method and a real spinner choice, so selectedPayment is not null here.
            return getApiService().newPatient(account.getID(),nameField.getText(),birthdateField.getText(),
                    gender, spinnerKonsulUntuk.getSelectedItem().toString(), "ANDROID", totalPayment, feeDoctor,
                    feeAlnoLin, promoDoctor, promoAlnoLin, selectedPayment.getMetode());
        }
        // Other indicators are handled by the base activity.
        return super.getCall(indicator);
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_GET_FEE_DOCTOR) {
            // An anonymous TypeToken subclass keeps the generic List<FeeDoctor> type for Gson at
            // runtime.
            Type listType = new TypeToken<List<FeeDoctor>>() {
            }.getType();
            // Only the first entry of the fee list is read; an empty list leaves the fees at 0.
            List<FeeDoctor> feeDoctors = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), listType);
            if (feeDoctors.isEmpty()) return;

            // Example: fee_doctor 50000, fee_alnolin 10000, promo_doctor 5000 and promo_alnolin
            // 5000 give a session cost of 60000, a promo of 10000 and a total of 50000. The
            // session cost is struck through because the promo is above 0.
            int biayaPerSesi = feeDoctors.get(0).getFeeDoctor() + feeDoctors.get(0).getFeeAlnoLin();
            int totalPromo = feeDoctors.get(0).getPromoDoctor() + feeDoctors.get(0).getPromoAlnoLin();
            int totalBayar = biayaPerSesi - totalPromo;
            textBiayaPerSesi.setText(AppUtils.getInstance().currencyFormat(biayaPerSesi));
            textPromo.setText(AppUtils.getInstance().currencyFormat(totalPromo));
            if (totalPromo > 0){
                textBiayaPerSesi.setPaintFlags(textBiayaPerSesi.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            textTotal.setText(AppUtils.getInstance().currencyFormat(totalBayar));

            // Stored so that the new-patient request sends the same numbers the user saw.
            totalPayment = totalBayar;
            feeDoctor = feeDoctors.get(0).getFeeDoctor();
            feeAlnoLin = feeDoctors.get(0).getFeeAlnoLin();
            promoDoctor = feeDoctors.get(0).getPromoDoctor();
            promoAlnoLin = feeDoctors.get(0).getPromoAlnoLin();
        }else if (indicator == INDICATOR_CALL_NEW_PATIENT){
            DebugUtils.getInstance().v("sukses create pasien");
            // Expects data.konsultasi.c_id and data.pembayaran.cpy_id in the response; a missing
            // key throws while parsing.
            JsonObject jsonObjectData = response.body().get("data").getAsJsonObject();
            JsonObject jsonObjectKonsul = jsonObjectData.get("konsultasi").getAsJsonObject();
            JsonObject jsonObjectPayment = jsonObjectData.get("pembayaran").getAsJsonObject();
            String consulId = jsonObjectKonsul.get("c_id").getAsString();
            String paymentId = jsonObjectPayment.get("cpy_id").getAsString();
            Intent intentConfirmation = new Intent(act(),PaymentConfirmationKonsultasiActivity.class);
            intentConfirmation.putExtra("EXTRA_PAYMENT_ID",paymentId);
            intentConfirmation.putExtra("EXTRA_KONSUL_ID",consulId);
            // This activity is not finished, so it stays in the back stack behind the confirmation
            // screen.
            startActivity(intentConfirmation);
        }
    }

    /**
     * Sets gender only when the clicked radio ends up checked; unchecking keeps the earlier value.
     */
    public void onRadioButtonGenderClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();

        switch(view.getId()) {
            case R.id.register_activity_gender_male:
                if (checked)
                    gender = "L";
                break;
            case R.id.register_activity_gender_female:
                if (checked)
                    gender = "P";
                break;
        }
    }

    /**
     * Runs the base field handling first, then checks gender, name, birth date, payment method and
     * spinner choice in that order. Only the first failure is reported, and earlier error labels
     * are hidden as each check passes. The request starts only when all pass.
     */
    @Override
    public void inputFieldAction() {
        super.inputFieldAction();

        if (gender.equals("") || gender.isEmpty()) {
            genderErrorMessage.setVisibility(View.VISIBLE);
        }
        else {
            genderErrorMessage.setVisibility(View.GONE);
            if (nameField.getText() == null || nameField.getText().equals("") || nameField.getText().isEmpty()){
                nameErrorMessage.setVisibility(View.VISIBLE);
            }else {
                nameErrorMessage.setVisibility(View.GONE);
                if (birthdateField.getText() == null || birthdateField.getText().equals("") || birthdateField.getText().isEmpty()){
                    dobErrorMessage.setVisibility(View.VISIBLE);
                }else {
                    dobErrorMessage.setVisibility(View.GONE);
                    if(selectedPayment == null){
                        new MessageHelper(act())
                                .setMessage("Mohon pilih metode pembayaran terlebih dahulu.")
                                .show();
                    }else if (spinnerKonsulUntuk.getSelectedItem().toString().equals("--Pilih--")){
                        new MessageHelper(act())
                                .setMessage("Mohon pilih konsultasi untuk terlebih dahulu.")
                                .show();
                    }else {
                        // The progress dialog is registered under the same indicator before the
                        // call starts.
                        setProgressDialog(INDICATOR_CALL_NEW_PATIENT, getString(R.string.register_loading_message));
                        initApiCall(INDICATOR_CALL_NEW_PATIENT);
                    }
                }
            }
        }
    }

    /**
     * super is not called, so back does not finish this screen; it starts HomeKonsultasiActivity
     * on top instead.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this,HomeKonsultasiActivity.class);
        startActivity(intent);
    }

    /**
     * Finds the entry in paymentList whose method code matches, with the last match winning, and
     * ignores unknown or inactive methods. It unchecks the previous radio, checks the new one and
     * stores the choice in the shared Holder.
     */
    public void setSelectedPaymentPosition(PaymentMethod paymentMethod) {
        // This local variable shadows the field, so this.selectedPayment below always means the
        // field.
        PaymentMethod selectedPayment = null;
        for (PaymentMethod payment : paymentList){
            if (payment.getMetode().equals(paymentMethod.getMetode())){
                selectedPayment = payment;
            }
        }

        if(selectedPayment == null){
            DebugUtils.getInstance().v(getTag(), "setSelectedPaymentPosition: selected payment is null");
            return;
        }
        if (!selectedPayment.isActive()) return;

        if (this.selectedPayment != null  && this.selectedPayment.getRadio() != null){
            this.selectedPayment.getRadio().setChecked(false);
        }

        this.selectedPayment = selectedPayment;
        if (this.selectedPayment.getRadio() != null)
            this.selectedPayment.getRadio().setChecked(true);
        // Also stored in the Holder singleton so that other screens reading the checkout payment
        // see the same method.
        Holder.getInstance().setCheckoutPayment(this.selectedPayment);

        DebugUtils.getInstance().v(getTag(), "setSelectedPaymentPosition: " + this.selectedPayment.getMetode());
    }

    /**
     * errors stays empty only when a method is selected, so the inner null check always passes
     * there. With no method, the required-payment message is shown instead of updating the
     * display.
     */
    public void initPayment(){
        String errors = "";
        if (selectedPayment == null) {
            errors = getString(R.string.checkout_payment_shipping_payment_required);
        }

        if (errors.isEmpty() && errors.equals("")) {
            if (selectedPayment != null) {
                labelPayment.setText(selectedPayment.getName());
                TransactionUtils.getInstance().getPaymentImage(selectedPayment, act(), imgPayment);
                DebugUtils.getInstance().v(getTag(), "setSelectedPaymentPositionnnnn: " + selectedPayment.getMetode());
                // A green border, a chevron and the payment image replace the instruction label
                // and placeholder icon once a method is set.
                layoutPilihPembayaran.setBackgroundResource(R.drawable.borderline_rounded_green);
                chevronPayment.setImageResource(R.drawable.ic_chevron_right_48dp);
                LayoutUtils.getInstance().setVisibility(labelPaymentInstruction, false);
                LayoutUtils.getInstance().setVisibility(imgPayment, true);
                LayoutUtils.getInstance().setVisibility(iconImgPayment, false);
            }
        } else {
            new MessageHelper(this).setMessage(errors).show();
        }
    }
}
