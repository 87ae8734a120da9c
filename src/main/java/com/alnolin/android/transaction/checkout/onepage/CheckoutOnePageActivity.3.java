package com.alnolin.android.transaction.checkout.onepage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alnolin.android.R;
import com.alnolin.android.map.MapSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.transaction.PaymentMethod;
import com.alnolin.android.transaction.ShippingMethod;
import com.alnolin.android.transaction.Voucher;
import com.alnolin.android.transaction.checkout.confirm.CheckoutConfirmSummaryRecyclerAdapter;
import g.f.f.j_2;
import g.f.f.l_2;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import retrofit2.Response;

public class CheckoutOnePageActivity extends MapSupportedActivity {

    public View buttonKeterangan;
    public View buttonkuitansi;

    public RecyclerView summaryRecycler;
    public TextView textEstimasi;
    public EditText textKeterangan;
    public TextView textTotal;

    public String checkoutKeterangan,checkoutkuitansiNama,checkoutkuitansiNamaDokter;
    public Boolean checkoutkuitansiIncludeOngkir;

    public View noteLayout;
    public EditText noteEditText;
    public View noteButtonClose, noteButtonDelete, noteButtonSave;

    public View kuitansiLayout;
    public EditText kwitansiName;

    public EditText kwitansiDoctor;

    public View kuitansiButtonClose, kuitansiButtonDelete,kuitansiButtonSave;
    public EditText kuitansiEditTextName, kuitansiEditTextNameDokter;
    public CheckBox kuitansiCheckboxIncludeOngkir;

    public Voucher voucher;

    public boolean usePackingKayu = false;
    public double packingKayuCost = 0d;
    public boolean checkoutAlnoLinPoint = false;
    public boolean deliveryFeeFixPrice = true;

    public double alnolinPointBalance = 0d;

    public boolean voucherFixPrice = false;
    public double shippingCost = -1d;

    public Double deliveryFeeValue = null;
    public double biayaResepDokterSiaga = 0;

    public String shippingSelected = "";
    public String voucherBookOnUse = "";

    public boolean useAlnoLinPointFull = false;
    public double potonganPayment = 0d;
    public Double realDeliveryValue = null;
    public double totalPrice = 0d;
    public Double totalTermasukAlnolinPoints = null;

    public PaymentMethod selectedPayment = null;
    public ShippingMethod selectedShipping = null;

    public void calculateTotal() {
        boolean useVoucher = voucher != null && voucher.isOk()
                && voucher.isOkAndJenisAndValid("voucher");

        // The payment discount applies only when neither a voucher nor points are used, so it
        // never stacks with either.
        boolean afkt = (!useVoucher && !checkoutAlnoLinPoint && potonganPayment > 0);
        boolean dFix = deliveryFeeFixPrice;
        //logic pengiriman
        boolean packKayu =  usePackingKayu && packingKayuCost>0;
        double ongkir = shippingCost;
        String strShippingCost = getString(R.string.transaction_pengiriman_handled);
        // For PAKET REGULER a positive stored Bukasend price overrides shippingCost.
        if(shippingSelected.equalsIgnoreCase("PAKET REGULER") && getDbHelper().getPriceBukasend() > 0){
            ongkir = getDbHelper().getPriceBukasend();
        }
        //logic ongkir; o_before stays negative when no struck-through original price is shown
        double o_before = -1d;
        // o_before stays -1 here, so the summary shows only the handled label.
        if(ongkir<0) {
            //stay handled
        }else if(realDeliveryValue != null){
            // An ongkir-type voucher replaces shipping with the voucher amount and keeps the real
            // price for the struck-through row. Any leftover voucher discount is taken off the
            // packing kayu cost, never below zero.
            if(voucher != null && voucher.isOkAndJenisAndValid("ongkir")){
                //ongkir with voucher
                o_before = realDeliveryValue;
                ongkir = voucher.getBiaya();
                strShippingCost = AppUtils.getInstance().summaryDoubleToString(ongkir, false, true);
                if(voucher.getSisaPotonganVoucher() != null) {
                    packingKayuCost -= voucher.getSisaPotonganVoucher();
                    if(packingKayuCost < 0) packingKayuCost = 0;
                }
            }else if(dFix || deliveryFeeValue == null || realDeliveryValue == null){
                strShippingCost = AppUtils.getInstance().summaryDoubleToString(ongkir, false, true, true);
            }else{
                //set kayu
                Double prevKayuCost = null;
                // The delivery fee is subtracted from the real delivery price. Real 15000 with fee
                // 5000 gives shipping 10000. If the fee exceeds the price, as with real 15000 and
                // fee 20000, shipping becomes 0 and the 5000 excess is taken off the packing kayu
                // cost.
                o_before = realDeliveryValue;
                if(deliveryFeeValue > realDeliveryValue){
                    //soeken
                    prevKayuCost = deliveryFeeValue-realDeliveryValue;
                    ongkir = 0;
                }else{
                    //normal
                    ongkir = realDeliveryValue-deliveryFeeValue;
                }
                strShippingCost = AppUtils.getInstance().summaryDoubleToString(ongkir, false, true);
                if(prevKayuCost!=null){
                    // This lowers the stored field itself, clamped at zero, not a local copy.
                    packingKayuCost -= prevKayuCost;
                    if(packingKayuCost < 0) packingKayuCost = 0;
                }

            }
        }else{
            strShippingCost = AppUtils.getInstance().summaryDoubleToString(ongkir, false, true, true);
        }

        double subTotal = getSubtotal();
        double realTotal = 0d + subTotal;

        // The voucher can reduce the subtotal to zero but never below.
        if(useVoucher){
            if (realTotal > voucher.getBiaya()) {
                realTotal -= voucher.getBiaya();
            } else {
                realTotal = 0d;
            }
        }

        //residualValue is the total without shipping cost
        double residualValue = realTotal;
        // A negative ongkir means shipping is handled separately and is not charged here.
        if(ongkir>0||ongkir==0){
            realTotal = realTotal + ongkir;
        }

        //check pembulatan
        double pembulatan = 0;
        // Rounds up to the next multiple of 100: 12345 leaves r = 45, pembulatan 55, total 12400.
        // The same amount goes into residualValue so both totals stay aligned.
        double r = AppUtils.getInstance().mod(realTotal, 100);
        if(r > 0){
            pembulatan = (100-r);
        }
        realTotal += pembulatan;
        residualValue += pembulatan;

        // The recipe fee is added after rounding, and packing, points and admin fee are applied
        // later still, so the final total need not be a multiple of 100.
        if(biayaResepDokterSiaga > 0){
            realTotal += biayaResepDokterSiaga;
            residualValue += biayaResepDokterSiaga;
        }

        useAlnoLinPointFull = false;
        double pointUsed;
        // Points need selectedPayment to be set. COD pays with points only up to the total without
        // shipping; other methods may cover shipping too.
        if(checkoutAlnoLinPoint) {
            pointUsed = residualValue;
            if(!selectedPayment.getMetode().equals("COD")){
                pointUsed = realTotal;
            }
            //not enough balance: use the balance rounded down to a multiple of 100
            if(!(alnolinPointBalance >= pointUsed)){
                // A short balance is used only down to a multiple of 100: a balance of 12345 gives
                // 12300.
                pointUsed = alnolinPointBalance - AppUtils.getInstance().mod(alnolinPointBalance, 100);
            }
            // This is measured before the payment discount, packing kayu and admin fee are
            // applied.
            useAlnoLinPointFull = realTotal - pointUsed <= 0; //all paid with k24klikpoint
        }else{
            pointUsed = 0d;
        }

        // Each row is {label, value, style}. A non-empty third element marks the value as struck
        // through.
        List<String[]> list = new ArrayList<>();
        //getSubtotal
        list.add(new String[]{getString(R.string.transaction_subtotal),
                AppUtils.getInstance().summaryDoubleToString(getSubtotal(), false), ""});
        //add potongan
        if(afkt) {
            realTotal -= potonganPayment;
            list.add(new String[]{getString(R.string.transaction_potongan),
                    AppUtils.getInstance().summaryDoubleToString(potonganPayment, true), ""});
        }

        //voucher
        if(useVoucher){
            list.add(new String[]{getString(R.string.transaction_voucher),
                    AppUtils.getInstance().summaryDoubleToString(voucher.getBiaya(), true), ""});

        }
        //pengiriman
        if(o_before>=0){
            if(voucherFixPrice){
                list.add(new String[]{getString(R.string.transaction_pengiriman), strShippingCost, ""});
            }else {
                list.add(new String[]{getString(R.string.transaction_pengiriman),
                        AppUtils.getInstance().summaryDoubleToString(o_before, false), AppUtils.getInstance().TRANSACTION_SUMMARY_STRIKE_TROUGH});
                list.add(new String[]{"", strShippingCost, ""});
            }
        }else {
            list.add(new String[]{getString(R.string.transaction_pengiriman), strShippingCost, ""});
        }
        //packingkayu
        if(packKayu) {
            realTotal += packingKayuCost;
            list.add(new String[]{getString(R.string.transaction_packing_kayu),
                    AppUtils.getInstance().summaryDoubleToString(packingKayuCost, false, true, true), ""});
        }
        //pembulatan
        if(pembulatan>0){
            list.add(new String[]{getString(R.string.transaction_pembulatan),
                    AppUtils.getInstance().summaryDoubleToString(pembulatan, false), ""});
        }

        DebugUtils.getInstance().v("Biaya Resep:"+biayaResepDokterSiaga);
        if(biayaResepDokterSiaga > 0) {
            list.add(new String[]{getString(R.string.transaction_biaya_resep),
                    AppUtils.getInstance().summaryDoubleToString(biayaResepDokterSiaga, false), ""});
        }

        if(checkoutAlnoLinPoint && pointUsed > 0){
            list.add(new String[]{getString(R.string.transaction_menggunakan_alnolin_point),
                    AppUtils.getInstance().summaryDoubleToString(pointUsed, true),
                    ""});
            realTotal -= pointUsed;
        }

        if(selectedPayment != null) {
            boolean textAlert = false;
            // The estimate notice is shown only for COD with UNDER ONE HOUR or LANGSUNG shipping
            // that costs something. selectedShipping must be set in that case.
            if(selectedPayment.getMetode().equals("COD")){
                if (selectedShipping.getMetode().equals("UNDER ONE HOUR") || selectedShipping.getMetode().equals("LANGSUNG")) {
                    if(ongkir>0){
                        textAlert = true;
                    }
                }
            }

            Double amountAdmin = null;
            String amountAdminLabel = "";
            if(selectedPayment.biayaAdminData != null) {
                if (selectedPayment.biayaAdminData.value != null && selectedPayment.biayaAdminData.value > 0) {

                    if (selectedPayment.biayaAdminData.type.equals("nominal")) {
                        amountAdmin = selectedPayment.biayaAdminData.value;

                    } else if (selectedPayment.biayaAdminData.type.equals("persen")) {
                        double persenBase = realTotal * (selectedPayment.biayaAdminData.value);
                        amountAdmin = Math.ceil(persenBase/100) * 100;
                        // A percentage fee depends on the running total, so it is labelled as an
                        // estimate.
                        amountAdminLabel = " (estimasi)";
                    }

                    if(amountAdmin != null){
                        list.add(new String[]{"Biaya Admin"+amountAdminLabel, AppUtils.getInstance().summaryDoubleToString(amountAdmin), ""});
                        realTotal += Double.valueOf(amountAdmin);
                    }
                }
            }

            // Stored totals and the payment list are refreshed only when a payment method is
            // selected.
            totalPrice = realTotal;
            totalTermasukAlnolinPoints = totalPrice;
            loadPayment(realTotal);

            LayoutUtils.getInstance().setVisibility(textEstimasi, textAlert);
            summaryRecycler.setAdapter(new CheckoutConfirmSummaryRecyclerAdapter(act(), list, textAlert));
        }else {
            // Without a payment method, no admin fee or notice is shown.
            summaryRecycler.setAdapter(new CheckoutConfirmSummaryRecyclerAdapter(act(), list, false));
        }
        textTotal.setText(AppUtils.getInstance().currencyFormat(realTotal));
    }

    public void checkoutNote() {
        textKeterangan.setText(checkoutKeterangan);
        kwitansiName.setText(checkoutkuitansiNama);
        kwitansiDoctor.setText(checkoutkuitansiNamaDokter);

        buttonKeterangan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopening shows the saved note, dropping any unsaved edits.
                noteEditText.setText(checkoutKeterangan);
                LayoutUtils.getInstance().setVisibility(noteLayout, true);
            }
        });

        noteButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeterangan();
            }
        });

        noteButtonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkoutKeterangan = null;
                hideKeterangan();
            }
        });

        noteButtonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that filterAscii would change is rejected and the dialog stays open.
                // Receipt fields below are filtered silently instead.
                if(!noteEditText.getText().toString().equals(AppUtils.getInstance().filterAscii(noteEditText.getText().toString()))){
                    new MessageHelper(act()).setMessage(getString(R.string.transaction_checkout_notes_error_ascii)).show();
                }else {
                    checkoutKeterangan = noteEditText.getText().toString();
                    hideKeterangan();
                }
            }
        });

        findViewById(R.id.note_onepage_back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeterangan();
            }
        });

        buttonkuitansi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kuitansiEditTextName.setText(checkoutkuitansiNama);
                // A null flag means it was never set or was deleted, and it is shown unchecked.
                kuitansiCheckboxIncludeOngkir.setChecked(checkoutkuitansiIncludeOngkir == null ? false : checkoutkuitansiIncludeOngkir);
                kuitansiEditTextNameDokter.setText(checkoutkuitansiNamaDokter);
                LayoutUtils.getInstance().setVisibility(kuitansiLayout, true);
            }
        });

        kuitansiButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKuitansi();
            }
        });

        kuitansiButtonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkoutkuitansiNama = null;
                // The flag goes back to null rather than false, so it reads as unset.
                checkoutkuitansiIncludeOngkir = null;
                checkoutkuitansiNamaDokter = null;
                hideKuitansi();
            }
        });

        kuitansiButtonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkoutkuitansiNama = AppUtils.getInstance().filterAscii(kuitansiEditTextName.getText().toString());
                checkoutkuitansiIncludeOngkir = kuitansiCheckboxIncludeOngkir.isChecked();
                checkoutkuitansiNamaDokter = AppUtils.getInstance().filterAscii(kuitansiEditTextNameDokter.getText().toString());
                hideKuitansi();
            }
        });

        findViewById(R.id.kuitansi_onepage_back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKuitansi();
            }
        });
    }

    @Override
    public void doOnApiCallFail(int callIndex, Response<l_2> response) {
        String m = "";
        switch (callIndex) {
            case 9:
                // The generic failure handling runs first, then a detailed message is shown.
                doOnApiCallFail(callIndex);
                DebugUtils.getInstance().v(getTag(), "doOnApiCallFail: callindex "+callIndex+" response "+response);
                if(response.body().d("error_user")){
                    try {
                        // error_user is read as an object of fields, each holding an array of
                        // strings, joined one per line.
                        Set<Map.Entry<String, j_2>> entrySet
                                = response.body().a("error_user").q().x();
                        for (Map.Entry<String, j_2> entry :
                                entrySet) {
                            Iterator itr = entry.getValue().m().iterator();
                            while (itr.hasNext()) {
                                Object e = itr.next();
                                m += ((j_2)e).s()+"\n";
                            }
                        }
                    } catch (Exception e) {
                        // If parsing fails partway, the lines gathered so far are kept.
                        DebugUtils.getInstance().v(getTag(), "error_user not a json");
                    }
                }else if(response.body().d("message")){
                    m = response.body().a("message").s();
                }
                m = m.trim();
                // An empty result falls back to the generic format error message.
                if(m.isEmpty()){
                    m = getString(R.string.connection_error_message_json_falseformat);
                }
                doOnApiCallFail(callIndex, m);
                break;
            case 7:
                // The booked voucher is forgotten so it is not sent again.
                voucherBookOnUse = "";
                new MessageHelper(this).setMessage("Voucher yang sedang digunakan tidak valid.").show();
                break;
            case 18:
                // The fee is cleared and totals are recalculated before the message, so the
                // summary no longer lists it.
                biayaResepDokterSiaga = 0;
                calculateTotal();

                new MessageHelper(this).setMessage("Tidak ditemukan biaya resep").show();
                break;
            case 21:
                // Failures of this call are ignored.
                break;
            case 22:
                // Only the loading indicator is closed; no message is shown.
                dismissLoading();
                break;
            default:
                super.doOnApiCallFail(callIndex, response);
                break;
        }
    }

}
