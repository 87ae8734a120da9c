/*
 * Runs the consultation confirmation screen. onCreate binds the views, starts the patient and fee
 * requests, builds the payment choices, and wires up the payment picker and the confirm button.
 * Responses come back through doOnApiCallSuccess, which fills the patient spinner and fee labels
 * and stores the fee parts and total in fields. The confirm button starts the consultation post,
 * and getCall reads those fields, idPasien and selectedPayment to build it. The post's response
 * opens either the BCA virtual-account confirmation screen or, through a further OVO request that
 * needs the stored idKonsul, a web view. Payment rows call setSelectedPaymentPosition to change
 * selectedPayment.
 */
package com.alnolin.android.konsultasi;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.common.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;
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

public class KonfirmasiKonsultasiActivity extends ApiSupportedActivity {
    /**
     * Request codes shared by initApiCall, getCall and doOnApiCallSuccess to tell the four
     * requests apart, so each code must map to the same request in both methods.
     */
    public static final int INDICATOR_CALL_GET_PATIENT = 2;
    public static final int INDICATOR_CALL_GET_FEE_DOCTOR = 3;
    public static final int INDICATOR_CALL_POST_CONSULTATION = 4;
    public static final int INDICATOR_CALL_PAYMENT_OVO = 5;

    public Account account;
    public InputField konsulUntuk;
    public TextView textBiayaPerSesi;
    public TextView textPromo;
    public TextView textTotal;
    public List<PaymentMethod> paymentList;
    /**
     * Patient id sent with the consultation post; it stays 0 until the spinner's selection
     * listener sets it.
     */
    public int idPasien;
    /**
     * Consultation id taken from the post response; the OVO request reads it, so it must be set
     * before code 5 is started.
     */
    public String idKonsul;
    public String source;
    public LinearLayout layoutPilihPembayaran;
    public TextView labelPayment;
    public TextView labelPaymentInstruction;
    public BottomSheetChoosePayment bottomSheetPayment;
    public List<PaymentCategory> paymentCategories = new ArrayList<>();
    public String paymentMethod;
    /**
     * The total and fee parts are copied from the first fee entry and posted as they are; if the
     * fee response has not arrived yet they are still 0.
     */
    public int totalPayment;
    public int feeDoctor;
    public int feeAlnoLin;
    public int promoDoctor;
    public int promoAlnoLin;
    public Spinner spinnerKonsulUntuk;
    public ImageView imgPayment;
    public ImageView chevronPayment;
    public Button btnKonfirmasi;
    public ImageView iconImgPayment;
    /**
     * Null until setSelectedPaymentPosition accepts an active method from paymentList, and the
     * confirm button refuses to post while it is null.
     */
    public PaymentMethod selectedPayment = null;

    /**
     * Builds a new sheet with the given methods on each call; the field holds only the latest one.
     */
    private void showBottomSheet(List<PaymentMethod> paymentList) {
        bottomSheetPayment = new BottomSheetChoosePayment()
                .setActivity(this)
                .setPayment(paymentList);
        bottomSheetPayment.show(getSupportFragmentManager());
    }

    @Override
    public void doOnApiCallSuccess(int requestCode, Response<JsonObject> payload){
        if(requestCode == INDICATOR_CALL_GET_PATIENT){
            dismissLoading();
            Type elemType = new TypeToken<List<Patient>>(){}.getType();
            // Only whether this list is non-empty matters here; the spinner options themselves are
            // loaded from the local database below.
            List<Patient> patients = AppUtils.getInstance().gsonFormatter().fromJson(payload.body().get("data"), elemType);
            if(patients.size()>0) {
                DebugUtils.getInstance().v("patient list size:"+patients.size());

                konsulUntuk.setOptions(getDbHelper().getPatientList(this.act()));
                konsulUntuk.init(this.act());
                konsulUntuk.getSpinner().setSelection(0);
                // The listener is attached after setSelection(0) and copies each later choice into
                // idPasien for the post.
                konsulUntuk.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        DebugUtils.getInstance().v("selected:" + konsulUntuk.getValue());
                        idPasien = konsulUntuk.getValue();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }

        } else if (requestCode == INDICATOR_CALL_GET_FEE_DOCTOR) {
            dismissLoading();
            Type elemType = new TypeToken<List<FeeDoctor>>(){}.getType();
            List<FeeDoctor> feeDoctor = AppUtils.getInstance().gsonFormatter().fromJson(payload.body().get("data"), elemType);
            // An empty fee list leaves the labels and the stored fee fields untouched.
            if(feeDoctor.isEmpty()) return;
            // Only the first entry is used. For example, doctor fee 50000 plus AlnoLin fee 5000
            // gives 55000. Promos of 10000 and 0 give 10000, so the total shown and sent is 45000.
            int totalFee = feeDoctor.get(0).getFeeDoctor()+feeDoctor.get(0).getFeeAlnoLin();
            int totalPromo = feeDoctor.get(0).getPromoDoctor()+feeDoctor.get(0).getPromoAlnoLin();
            int total = totalFee-totalPromo;

            textBiayaPerSesi.setText(AppUtils.getInstance().currencyFormat(totalFee));
            textPromo.setText(AppUtils.getInstance().currencyFormat(totalPromo));
            // The per-session fee is struck through only when some promo applies, and this code
            // never clears that flag.
            if(totalPromo > 0){
                textBiayaPerSesi.setPaintFlags(textBiayaPerSesi.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            textTotal.setText(AppUtils.getInstance().currencyFormat(total));
            totalPayment = total;
            this.feeDoctor = feeDoctor.get(0).getFeeDoctor();
            feeAlnoLin = feeDoctor.get(0).getFeeAlnoLin();
            promoDoctor = feeDoctor.get(0).getPromoDoctor();
            promoAlnoLin = feeDoctor.get(0).getPromoAlnoLin();
        }else if(requestCode==INDICATOR_CALL_POST_CONSULTATION){
            dismissLoading();
            // Expects data.konsultasi.c_id and data.pembayaran.cpy_id in the response; a missing
            // key throws here.
            JsonObject dataObjElement = payload.body().get("data").getAsJsonObject();
            JsonObject consulObj = dataObjElement.get("konsultasi").getAsJsonObject();
            JsonObject pembayarObj = dataObjElement.get("pembayaran").getAsJsonObject();

            idKonsul = consulObj.get("c_id").getAsString();
            String paymentId = pembayarObj.get("cpy_id").getAsString();

            // Only the two methods offered by onCreate are handled; for any other method the
            // loading is dismissed and nothing else happens.
            if(selectedPayment.getMetode().equals("VA BCA API")){
                Intent intent = new Intent(this.act(), PaymentConfirmationKonsultasiActivity.class);
                intent.putExtra("EXTRA_PAYMENT_ID", paymentId);
                intent.putExtra("EXTRA_KONSUL_ID", idKonsul);
                startActivity(intent);
            } else if (selectedPayment.getMetode().equals("OVO")) {
                // 5 is INDICATOR_CALL_PAYMENT_OVO; idKonsul was stored just above, and getCall
                // passes it to getPaymentOvo.
                initApiCall(5);
            }
        }else if(requestCode==INDICATOR_CALL_PAYMENT_OVO){
            JsonObject dataObjElement = payload.body().get("data").getAsJsonObject();
            String consultationNo = dataObjElement.get("c_consultation_no").getAsString();
            // url stays null when LinkUtil has no instance or the number is empty, and the web
            // view is still started with that null extra.
            String url = null;
            if(LinkUtil.getInstance()!=null){
                if(consultationNo!=null && !consultationNo.isEmpty()){
                    // Example: consultation number K123 gives the mobile base URL followed by
                    // ovoPaymentKonsultasi/index?no_consul=K123.
                    url = LinkUtil.getInstance().getAlnoLinMobileBaseUrl()+"ovoPaymentKonsultasi/index?no_consul="+consultationNo;
                }
            }
            Intent intent = new Intent(act(), OvoPaymentWebView.class);
            intent.putExtra("EXTRA_URL", url);
            startActivity(intent);
        }
    }

    @Override
    public Call<JsonObject> getCall(int requestCode){
        if(requestCode == INDICATOR_CALL_GET_PATIENT){
            return getApiService().getPatienByUser(account.getID());

        } else if (requestCode == INDICATOR_CALL_GET_FEE_DOCTOR) {
            return getApiService().getFeeDoctor();
        }else if(requestCode==INDICATOR_CALL_POST_CONSULTATION){
            // Sends, in this argument order, the account, patient, platform tag, total, the four
            // fee parts and the chosen method name.
            return getApiService().postConsultationPatient(account.getID(),
                    idPasien,
                    "Android",
                    totalPayment,
                    feeDoctor,
                    feeAlnoLin,
                    promoDoctor,
                    promoAlnoLin,
                    selectedPayment.getMetode());

        }else if(requestCode==INDICATOR_CALL_PAYMENT_OVO){
            return getApiService().getPaymentOvo(idKonsul);
        }
        // Unknown codes fall back to the parent class.
        return super.getCall(requestCode);
    }

    /**
     * Shows the required-payment message when nothing is chosen; otherwise it switches the picker
     * from its instruction state to the chosen method's name and image with a green border.
     */
    public void initPayment() {
        String error = "";
        if (selectedPayment == null) {
            error = getString(R.string.checkout_payment_shipping_payment_required);
        }
        String message = "";
        if(!error.isEmpty()){
            message = error;
        }
        if (!message.equals("")) {
            MessageHelper messageHelper = new MessageHelper(this);
            messageHelper.setMessage(message);
            messageHelper.show();
        } else {
            if (selectedPayment != null) {
                labelPayment.setText(selectedPayment.getName());
                TransactionUtils.getInstance().getPaymentImage(selectedPayment, this.act(), imgPayment);
                DebugUtils.getInstance().v(getTag(), "setSelectedPaymentPositionnnnn: " + selectedPayment.getMetode());
                layoutPilihPembayaran.setBackgroundResource(R.drawable.borderline_rounded_green);
                chevronPayment.setImageResource(R.drawable.ic_chevron_right_48dp);
                LayoutUtils.getInstance().setVisibility(labelPaymentInstruction, false);
                LayoutUtils.getInstance().setVisibility(imgPayment, true);
                LayoutUtils.getInstance().setVisibility(iconImgPayment, false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.konsultasi_konfirmasi);
        DebugUtils.getInstance().v("onCreate: KonfirmasiKonsultasiActivity");

        // The logged-in account's id is used by both the patient request and the consultation
        // post.
        account = getDbHelper().getLoggedinAccount();

        initToolbar((Toolbar) findViewById(R.id.toolbar), "Konfirmasi Konsultasi");

        spinnerKonsulUntuk = findViewById(R.id.spinner_konsul_untuk);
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

        // Both requests start together, and their handlers touch separate state, so they may
        // complete in either order.
        initApiCall(INDICATOR_CALL_GET_PATIENT);
        initApiCall(INDICATOR_CALL_GET_FEE_DOCTOR);

        // The patient response handler uses konsulUntuk, so that response has to be delivered
        // after this assignment.
        konsulUntuk = new InputField(Spinner.class)
                .setEditor(findViewById(R.id.spinner_konsul_untuk))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.choose_patient);
        inputFieldList.add(konsulUntuk);

        // With the OVO config flag equal to "1", both VA BCA API and OVO are offered; otherwise
        // only VA BCA API is.
        if(getDbHelper().getConfigParam("CONFIG_OVO_KONSULTASI")!=null
            && getDbHelper().getConfigParam("CONFIG_OVO_KONSULTASI").equals("1")){
            paymentList = getDbHelper().getPaymentMethodListKonsultasi("VA BCA API","OVO");
        }else{
            paymentList = getDbHelper().getPaymentMethodList("VA BCA API");
        }

        for(PaymentMethod payment : paymentList){
            // Payments without a category are grouped under "Lainnya".
            if(payment.getCategory()==null||payment.getCategory().isEmpty()) {
                payment.setCategory("Lainnya");
            }
            boolean pushResult = false;
            // only the first existing category receives the payment
            for(PaymentCategory paymentCategory: paymentCategories){
                paymentCategory.addToList(payment);
                pushResult = true;
                break;
            }
            // Reached only while paymentCategories is empty, so the first payment creates the
            // single category that every later payment joins.
            if(pushResult==false){
                PaymentCategory newPaymentCategory = new PaymentCategory();
                newPaymentCategory.setHeaderText(payment.getCategory());
                newPaymentCategory.addToList(payment);
                paymentCategories.add(newPaymentCategory);
            }
        }

        for(final PaymentCategory paymentCategory: paymentCategories){
            // Each pass replaces the previous listener, so the picker opens the list of the last
            // category; with no payments, no listener is set.
            layoutPilihPembayaran.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DebugUtils.getInstance().v("list payment:" + paymentCategory.getList().size());
                    showBottomSheet(paymentCategory.getList());
                }
            });
        }

        //handler btn konfirmasi
        btnKonfirmasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DebugUtils.getInstance().v("value:"+konsulUntuk.getValue());

                // A value of 0 means no patient is chosen; the patient check runs before the
                // payment check, so at most one message shows per click.
                if(konsulUntuk.getValue()==0) {
                    MessageHelper message = new MessageHelper(act());
                    message.setMessage("Mohon pilih pasien terlebih dahulu.");
                    message.show();
                }else if(selectedPayment==null){
                    MessageHelper message = new MessageHelper(act());
                    message.setMessage("Mohon pilih metode pembayaran terlebih dahulu.");
                    message.show();
                }else{
                    // The loading indicator is dismissed by the post's success handler.
                    showLoading();
                    initApiCall(INDICATOR_CALL_POST_CONSULTATION);
                }
            }
        });


    }

    public void setSelectedPaymentPosition(PaymentMethod newSelectedPayment) {
        PaymentMethod searchedPayment = null;

        // Matches by method name; if several entries share a name, the last one wins.
        for (PaymentMethod existingPayment : paymentList) {
            if (existingPayment.getMetode().equals(newSelectedPayment.getMetode())) {
                searchedPayment = existingPayment;
            }
        }

        if (searchedPayment == null) {
            DebugUtils.getInstance().v(this.getTag(), "setSelectedPaymentPosition: selected payment is null");
            return;
        }

        // Inactive methods are not selected; the row's click handler shows their message instead.
        if (!searchedPayment.isActive()) {
            return;
        }

        // Unchecks the previous row's radio before checking the new one, so only one radio appears
        // checked.
        if (selectedPayment != null && selectedPayment.getRadio() != null) {
            selectedPayment.getRadio().setChecked(false);
        }

        selectedPayment = searchedPayment;

        if (selectedPayment.getRadio() != null) {
            selectedPayment.getRadio().setChecked(true);
        }

        // The choice is also stored in the shared Holder singleton.
        Holder.getInstance().setCheckoutPayment(selectedPayment);
        DebugUtils.getInstance().v(this.getTag(), "setSelectedPaymentPosition: " + selectedPayment.getMetode());
    }
}
