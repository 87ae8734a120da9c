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
import java.util.List;
import java.util.Map;
import retrofit2.Response;

public class CheckoutOnePageActivity2 extends MapSupportedActivity {
    public EditText noteEditText, textKeterangan, kwitansiName, kwitansiDoctor;
    public View noteLayout, noteButtonClose, noteButtonDelete, noteButtonSave, buttonKeterangan,
            kuitansiLayout, kuitansiButtonClose, kuitansiButtonDelete, kuitansiButtonSave, buttonkuitansi;

    public EditText kuitansiEditTextName;
    public CheckBox kuitansiCheckboxIncludeOngkir;
    public EditText kuitansiEditTextNameDokter;

    public String checkoutKeterangan, checkoutkuitansiNama, checkoutkuitansiNamaDokter;

    public Boolean checkoutkuitansiIncludeOngkir;

    public RecyclerView summaryRecycler;
    public TextView textEstimasi;
    public TextView textTotal;

    public boolean usePackingKayu = false;
    public double packingKayuCost = 0d;

    // INTERNAL STATE
    public boolean checkoutAlnoLinPoint = false;
    public boolean deliveryFeeFixPrice = true;
    public double alnolinPointBalance = 0;
    public Voucher voucher;
    public boolean voucherFixPrice = false;
    public double shippingCost = -1;
    public Double deliveryFeeValue = null;
    public double biayaResepDokterSiaga = 0;

    public String shippingSelected = "";
    public String voucherBookOnUse = "";
    public boolean useAlnoLinPointFull = false;
    public double potonganPayment = 0;
    public Double realDeliveryValue = null;
    public double totalPrice = 0d;
    public Double totalTermasukAlnolinPoints = null;

    // PAYMENT
    public PaymentMethod selectedPayment = null;
    public ShippingMethod selectedShipping = null;

    public void calculateTotal() {
        boolean useVoucher = (voucher != null && voucher.isOk()) && voucher.isOkAndJenisAndValid("voucher");
        // The payment discount applies only when neither a voucher nor points are used.
        boolean usePotonganHarga = !useVoucher && !checkoutAlnoLinPoint && potonganPayment > 0;
        boolean usePackingKayuFinal = usePackingKayu && packingKayuCost > 0;

        double deliveryFinalValue = shippingCost;
        // For PAKET REGULER, a positive price stored in the database replaces shippingCost.
        if (shippingSelected.equalsIgnoreCase("PAKET REGULER") && getDbHelper().getPriceBukasend() > 0) {
            deliveryFinalValue = getDbHelper().getPriceBukasend();
        }

        // A value of -1 means no original delivery cost is shown. A value of 0 or more adds a
        // struck-through original cost row above the charged amount, unless voucherFixPrice is
        // set.
        double pengirimanDitanggung = -1; //pengiriman ditanggung oleh k24
        String pengirimanDitanggungString = getString(R.string.transaction_pengiriman_handled);

        // A negative delivery value (shippingCost starts at -1) skips formatting and keeps the
        // "handled" text.
        if (deliveryFinalValue >= 0 && realDeliveryValue != null) {
            if (voucher != null && voucher.isOkAndJenisAndValid("ongkir")) {
                pengirimanDitanggung = realDeliveryValue;
                deliveryFinalValue = voucher.getBiaya();
                pengirimanDitanggungString = AppUtils.getInstance().summaryDoubleToString(deliveryFinalValue, false, true);
                if (voucher.getSisaPotonganVoucher() != null) {
                    // This lowers the packingKayuCost field itself, not a local copy, and clamps
                    // it at zero.
                    packingKayuCost -= voucher.getSisaPotonganVoucher();
                    if (packingKayuCost < 0)
                        packingKayuCost = 0;
                }
            }
            else if (!deliveryFeeFixPrice && deliveryFeeValue != null && realDeliveryValue != null) {
                Double pengirimanSisa = null;
                pengirimanDitanggung = realDeliveryValue;
                // A fee above the real cost makes delivery free and carries the excess to packing
                // kayu. Example: fee 15,000 and real 10,000 give delivery 0 with 5,000 left over.
                // Fee 4,000 and real 10,000 give delivery 6,000.
                if (deliveryFeeValue > realDeliveryValue) {
                    pengirimanSisa = deliveryFeeValue - realDeliveryValue;
                    deliveryFinalValue = 0;
                }
                else
                    deliveryFinalValue = realDeliveryValue - deliveryFeeValue;

                pengirimanDitanggungString = AppUtils.getInstance().summaryDoubleToString(deliveryFinalValue, false, true);

                if (pengirimanSisa != null) {
                    packingKayuCost -= pengirimanSisa;
                    if (packingKayuCost < 0)
                        packingKayuCost = 0;
                }
            }
            else {
                pengirimanDitanggungString = AppUtils.getInstance().summaryDoubleToString(deliveryFinalValue, false, true, true);
            }
        }
        else if (deliveryFinalValue >= 0) {
            pengirimanDitanggungString = AppUtils.getInstance().summaryDoubleToString(deliveryFinalValue, false, true, true);
        }

        double totalTransaksi = getSubtotal();

        double realCost = totalTransaksi;
        if (useVoucher)
            realCost = totalTransaksi > voucher.getBiaya() ? totalTransaksi - voucher.getBiaya() : 0;

        // Rounds up to the next multiple of 100, counting delivery only when it is positive.
        // Example: realCost 12,345 plus delivery 5,000 gives 17,345, mod 100 is 45, so pembulatan
        // is 55 and the total becomes 17,400. An exact multiple gives 0.
        double pembulatan = deliveryFinalValue > 0 ? AppUtils.getInstance().mod((realCost + deliveryFinalValue), 100) : AppUtils.getInstance().mod((realCost), 100);

        pembulatan = (pembulatan > 0) ? 100 - pembulatan : 0;

        double realTotal = deliveryFinalValue > 0 ? (realCost + deliveryFinalValue) + pembulatan : realCost + pembulatan; // TOTAL FINAL;
        double realCostWithTotal = realCost + pembulatan;

        if(biayaResepDokterSiaga > 0) {
            realTotal = realTotal + biayaResepDokterSiaga;
            realCostWithTotal = realCostWithTotal + biayaResepDokterSiaga;
        }

        // This is reset on every call so a full-points state from an earlier selection does not
        // persist.
        useAlnoLinPointFull = false;
        // Pemakaian alnolin point
        double alnolinPointCost = 0;

        if(checkoutAlnoLinPoint) {
            // For COD, points cover only goods, rounding and resep fee (realCostWithTotal). Other
            // methods let points cover the full realTotal including delivery. selectedPayment must
            // be non-null whenever checkoutAlnoLinPoint is true.
            alnolinPointCost = realCostWithTotal;
            if(!selectedPayment.getMetode().equals("COD"))
                alnolinPointCost = realTotal;

            if(!(alnolinPointBalance >= alnolinPointCost)) {
                // A short balance is used only in whole hundreds. Example: a balance of 12,345
                // spends 12,300.
                alnolinPointCost = alnolinPointBalance-AppUtils.getInstance().mod(alnolinPointBalance, 100);
            }
            // This compares against realTotal before the potongan below is subtracted and packing
            // kayu is added.
            if((realTotal-alnolinPointCost) <= 0) {
                useAlnoLinPointFull = true;
            }
        }

        List<String[]> summaryDetails = new ArrayList();

        summaryDetails.add(new String[]{getString(R.string.transaction_subtotal), AppUtils.getInstance().summaryDoubleToString(getSubtotal(), false), ""});

        if (usePotonganHarga) {
            realTotal -= potonganPayment;
            summaryDetails.add(new String[]{getString(R.string.transaction_potongan), AppUtils.getInstance().summaryDoubleToString(potonganPayment, true), ""});
        }

        if (useVoucher)
            summaryDetails.add(new String[]{getString(R.string.transaction_voucher), AppUtils.getInstance().summaryDoubleToString(voucher.getBiaya(), true), ""});

        if(pengirimanDitanggung >= 0) {
            if(voucherFixPrice)
                summaryDetails.add(new String[]{getString(R.string.transaction_pengiriman), pengirimanDitanggungString, ""});
            else {
                summaryDetails.add(new String[]{getString(R.string.transaction_pengiriman), AppUtils.getInstance().summaryDoubleToString(pengirimanDitanggung, false), "TRANSACTION_SUMMARY_STRIKE_TROUGH"});
                summaryDetails.add(new String[]{"", pengirimanDitanggungString, ""});
            }
        } else {
            summaryDetails.add(new String[]{getString(R.string.transaction_pengiriman), pengirimanDitanggungString, ""});
        }

        if (usePackingKayuFinal) {
            realTotal += packingKayuCost;
            summaryDetails.add(new String[]{getString(R.string.transaction_packing_kayu), AppUtils.getInstance().summaryDoubleToString(packingKayuCost, false, true, true), ""});
        }

        if (pembulatan > 0)
            summaryDetails.add(new String[]{getString(R.string.transaction_pembulatan), AppUtils.getInstance().summaryDoubleToString(pembulatan, false), ""});

        if (biayaResepDokterSiaga > 0) {
            summaryDetails.add(new String[]{getString(R.string.transaction_biaya_resep), AppUtils.getInstance().summaryDoubleToString(biayaResepDokterSiaga, false), ""});
        }

        // totalPrice is taken before points and admin fee are deducted or added.
        totalPrice = realTotal;

        if (checkoutAlnoLinPoint && alnolinPointCost > 0) {
            summaryDetails.add(new String[]{getString(R.string.transaction_menggunakan_alnolin_point), AppUtils.getInstance().summaryDoubleToString(alnolinPointCost, true), ""});
            realTotal -= alnolinPointCost;
        }

        // This total has points deducted but does not yet include the admin fee.
        totalTermasukAlnolinPoints = realTotal;

        boolean showEstimasi = false;
        if (selectedPayment != null) {
            // selectedShipping must be non-null here when the payment is COD.
            if (selectedPayment.getMetode().equals("COD")
                    && (selectedShipping.getMetode().equals("UNDER ONE HOUR") || selectedShipping.getMetode().equals("LANGSUNG")) && deliveryFinalValue > 0) {
                showEstimasi = true;
            }

            Double biayaadmin = null;
            // An admin fee is added only for a positive value. "nominal" adds the value as is. An
            // unknown type adds nothing.
            if (selectedPayment.biayaAdminData != null && selectedPayment.biayaAdminData.value != null && selectedPayment.biayaAdminData.value > 0) {
                if (selectedPayment.biayaAdminData.type.equals("nominal")) {
                    biayaadmin = selectedPayment.biayaAdminData.value;
                    summaryDetails.add(new String[]{"Biaya Admin", AppUtils.getInstance().summaryDoubleToString(biayaadmin), ""});
                } else if (selectedPayment.biayaAdminData.type.equals("persen")) {
                    biayaadmin = Math.ceil((selectedPayment.biayaAdminData.value * realTotal) / 100d) * 100;
                    summaryDetails.add(new String[]{"Biaya Admin (estimasi)", AppUtils.getInstance().summaryDoubleToString(biayaadmin), ""});
                }

                if (biayaadmin != null)
                    realTotal += biayaadmin;
            }

            // The payment list is reloaded with the final amount, including the admin fee.
            loadPayment(realTotal);

            LayoutUtils.getInstance().setVisibility(textEstimasi, showEstimasi);
            summaryRecycler.setAdapter(new CheckoutConfirmSummaryRecyclerAdapter(act(), summaryDetails, showEstimasi));
        } else {
            summaryRecycler.setAdapter(new CheckoutConfirmSummaryRecyclerAdapter(act(), summaryDetails, false));
        }

        // The displayed total includes the admin fee and excludes the points used.
        textTotal.setText(AppUtils.getInstance().currencyFormat(realTotal));
    }

    //region CheckoutNote (Catatn transaksi)
    public void checkoutNote() {
        textKeterangan.setText(checkoutKeterangan);
        kwitansiName.setText(checkoutkuitansiNama);
        kwitansiDoctor.setText(checkoutkuitansiNamaDokter);

        buttonKeterangan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Deleting sets the note to null, not to an empty string.
                checkoutKeterangan = null;
                hideKeterangan();
            }
        });

        noteButtonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String getKeterangan = noteEditText.getText().toString();
                String asciiFilter = AppUtils.getInstance().filterAscii(getKeterangan);

                // The note is rejected when ASCII filtering would change it. The receipt fields
                // below are filtered silently instead.
                if (!getKeterangan.equals(asciiFilter)) {
                    new MessageHelper(act()).setMessage(getString(R.string.transaction_checkout_notes_error_ascii)).show();
                    return;
                }

                checkoutKeterangan = noteEditText.getText().toString();
                hideKeterangan();
            }
        });

        findViewById(R.id.note_onepage_back_layout).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hideKeterangan();
            }
        });

        buttonkuitansi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kuitansiEditTextName.setText(checkoutkuitansiNama);
                // A null include-ongkir value shows the box unchecked.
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
                // Null marks the receipt as not filled in, distinct from an unchecked box.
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
            public void onClick(View v) {
                hideKuitansi();
            }
        });
    }
    //endregion

    @Override
    public void doOnApiCallFail(int callIndex, Response<l_2> response) {
        if (callIndex == 9) {
            // The one-argument overload runs first. The message-based overload then runs with the
            // parsed text.
            doOnApiCallFail(callIndex);

            DebugUtils.getInstance().v(getTag(), "doOnApiCallFail: callindex " + callIndex + " response " + response);

            String message = "";

            if (response.body().d("error_user")) {
                try {
                    // Each value reached through the error_user entries is appended followed by a
                    // newline. An exception stops the walk and keeps whatever text was built so
                    // far.
                    for (Map.Entry<String, j_2> entry : response.body().a("error_user").q().x()) {
                        for (j_2 entrySet : entry.getValue().m()) {
                            message += entrySet.s() + "\n";
                        }
                    }

                } catch (Exception e) {
                    DebugUtils.getInstance().v(getTag(), "error_user not a json");
                }
            } else if (response.body().d("message")) {
                message = response.body().a("message").s();
            }

            // Trimming drops the trailing newline. An empty result falls back to the generic
            // format error.
            message = message.trim();
            if (message.isEmpty())
                message = getString(R.string.connection_error_message_json_falseformat);

            doOnApiCallFail(callIndex, message);
        } else if (callIndex == 7) {
            voucherBookOnUse = "";
            new MessageHelper(this).setMessage("Voucher yang sedang digunakan tidak valid.").show();
        } else if (callIndex == 18) {
            // The resep fee is cleared and the totals recomputed so the summary no longer includes
            // it.
            biayaResepDokterSiaga = 0;
            calculateTotal();
            new MessageHelper(this).setMessage("Tidak ditemukan biaya resep").show();
        } else {
            // Call 21 fails silently. Call 22 only hides the loading indicator. Every other index
            // goes to the parent handler.
            if (callIndex == 21) return;
            if (callIndex == 22) dismissLoading();
            else super.doOnApiCallFail(callIndex, response);
        }
    }
}
