package com.alnolin.android.transaction.checkout.onepage;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.cart.CheckoutCarts;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.map.MapSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.TransactionUtils;
import com.alnolin.android.transaction.ShippingMethod;
import com.alnolin.android.transaction.ShippingRetrievalMethod;
import com.alnolin.android.transaction.checkout.address.CheckoutAddress;
import com.alnolin.android.transaction.checkout.address.CheckoutReceiverActivity;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CheckoutOnePageActivity extends
        MapSupportedActivity {

    @Override
    public void onMapProcessFailed() {
        super.onMapProcessFailed();
        // Only a guest checkout that has not yet reached address-based shipping closes the screen
        // when the map lookup fails; a logged-in user stays on it.
        if (isWithoutLogin && !isAdressShippingCalled) {
            DebugUtils.getInstance().v(getTag(), "onMapProcessFailed: finish");
            finish();
        }
    }

    @Override
    public void onMapProcessSuccess() {
        super.onMapProcessSuccess();
        // For a guest the account is dropped, so the receiver screen gets a null account, and the
        // address is built with the unregistered flag false; in every other case the flag is true.
        boolean isUnregistered = true;
        if (isWithoutLogin) {
            isUnregistered = false;
            account = null;
        }
        CheckoutAddress tempCheckoutAddress = new CheckoutAddress(null, null, null, null, countryId, provinceId,
                cityId, districtId, villageId, addressNote, latLng.a, latLng.b, isUnregistered, null);
        isNewAddress = 1;
        // Only one source extra is sent: prescription wins over request, and the cart goes only
        // when neither is set. The result comes back under request code 3.
        Intent intent = new Intent(act(), CheckoutReceiverActivity.class);
        if (isFromResep) {
            intent.putExtra("INDICATOR_EXTRA_RESEP", true);
        } else if (isFromRequest) {
            intent.putExtra("INDICATOR_EXTRA_REQUEST", true);
        } else {
            intent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
        }
        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED", isWithoutLogin ? 1 : 0);
        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_ACCOUNT", account);
        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS", 1);
        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_ADDRESS", tempCheckoutAddress);
        startActivityForResult(intent, 3);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Call 1 is issued on every resume, including a return from the receiver screen.
        initApiCall(1);

        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.test_button);
        layoutShipping.startAnimation(animation);
        layoutPayment.startAnimation(animation);


        // Detail-address visibility changes only when the ADDRESS_NOTE config is "1"; otherwise it
        // keeps its previous state.
        if (getDbHelper().getConfigParam("ADDRESS_NOTE").equals("1")) {
            if (shippingSelected.equalsIgnoreCase("PAKET REGULER")) {
               detailAlamatLayout.setVisibility(View.VISIBLE);
            } else {
                detailAlamatLayout.setVisibility(View.GONE);
            }
        }

        // Once the flow is finished, resuming goes back to the menu and clears the activities
        // above it, so this screen cannot be revisited with Back.
        if (allProcessDone) {
            Intent homeIntent = new Intent(this, MenuActivity.class);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
            finish();
        } else {
            AppUtils.getInstance().addTrackingPage(act(), getString(R.string.checkout_step_3));
        }

    }

    public void returnResep(CheckoutAddress address) {
        // The result is the launching intent itself with the chosen address added, so the caller
        // also gets back its own extras.
        getIntent().putExtra("INDICATOR_EXTRA_RESEP_ALAMAT", address);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    public List<ShippingMethod> shippingList = new ArrayList<>();

    public void setSelectedShippingRetrievalPosition(ShippingRetrievalMethod selectedShippingRetrievalMethod) {
        this.selectedShippingRetrievalMethod = selectedShippingRetrievalMethod;
        getDbHelper().ohdIsActive();
        // The argument is dereferenced here, so it must be non-null. Method names are matched
        // ignoring case.
        if (selectedShippingRetrievalMethod.getMetode().equalsIgnoreCase("AMBIL DI APOTEK")) {
            LayoutUtils.getInstance().setVisibility(layoutTakenDateTime, true);
            LayoutUtils.getInstance().setVisibility(labelShipping, false);
            LayoutUtils.getInstance().setVisibility(labelShippingInstruction, false);
            SimpleDateFormat formatterLeft = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm", AppUtils.getInstance().getLocale());
            SimpleDateFormat formatterRight = new SimpleDateFormat(
                    "EEEE, dd MMM yyyy", AppUtils.getInstance().getLocale());
            SimpleDateFormat formatterTime = new SimpleDateFormat(
                    "HH:mm", AppUtils.getInstance().getLocale());
            // The estimate must match "yyyy-MM-dd HH:mm". If it is null or fails to parse, the
            // date row is hidden and the method name is shown instead.
            Date date = null;
            if (checkoutWaktuEstimasi != null) {
                try {
                    date = formatterLeft.parse(checkoutWaktuEstimasi);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (date != null) {
                textTakenDate.setText(formatterRight.format(date));
                textTakenTime.setText("Pukul " + formatterTime.format(date));
            } else {
                LayoutUtils.getInstance().setVisibility(layoutTakenDateTime, false);
                LayoutUtils.getInstance().setVisibility(labelShipping, true);
                labelShipping.setText(selectedShippingRetrievalMethod.getName());
            }

            if (checkoutAmbilDiApotekName != null) {
                LayoutUtils.getInstance().setVisibility(textApotekName, true);
                textApotekName.setText(checkoutAmbilDiApotekName);
            } else {
                LayoutUtils.getInstance().setVisibility(textApotekName, false);
                textApotekName.setText("");
            }
            // Pickup at the pharmacy always shows as free.
            priceShipping.setText("Gratis");
        } else {
            LayoutUtils.getInstance().setVisibility(labelShipping, true);
            LayoutUtils.getInstance().setVisibility(labelShippingInstruction, false);
            LayoutUtils.getInstance().setVisibility(layoutTakenDateTime, false);
            LayoutUtils.getInstance().setVisibility(textApotekName, false);
            textApotekName.setText("");
            LayoutUtils.getInstance().setVisibility(imageShipping, true);

            String selectedString = "";
            selectedShippingRetrievalMethod.getMetode();
            if (selectedShippingRetrievalMethod.getMetode().equalsIgnoreCase("PAKET REGULER")) {
                priceShipping.setText("");
                // A stored price above zero overrides the method's own price. Packing cost is
                // added only when wooden packing is on. For example, a stored 20000 plus 5000
                // packing displays the formatted 25000.
                if (usePackingKayu) {
                    if (getDbHelper().getPriceBukasend() > 0) {
                        selectedString = AppUtils.getInstance().currencyFormat(
                                getDbHelper().getPriceBukasend() + packingKayuCost);
                        priceShipping.setText(AppUtils.getInstance().currencyFormat(
                                getDbHelper().getPriceBukasend() +packingKayuCost));
                        DebugUtils.getInstance().v("Get price bukasend 2::" + priceBukasend);
                    } else {
                        selectedString = AppUtils.getInstance().currencyFormat(
                                selectedShippingRetrievalMethod.getPrice() + packingKayuCost);
                        priceShipping.setText(AppUtils.getInstance().currencyFormat(
                                selectedShippingRetrievalMethod.getPrice() +packingKayuCost));
                    }
                } else {
                    if (getDbHelper().getPriceBukasend() > 0) {
                        selectedString = AppUtils.getInstance().currencyFormat(getDbHelper().getPriceBukasend());
                        priceShipping.setText(AppUtils.getInstance().currencyFormat(getDbHelper().getPriceBukasend().doubleValue()));
                        DebugUtils.getInstance().v("Get price bukasend 2::" + priceBukasend);
                    } else {
                        selectedString = AppUtils.getInstance().currencyFormat(selectedShippingRetrievalMethod.getPrice());
                        priceShipping.setText(AppUtils.getInstance().currencyFormat(
                                selectedShippingRetrievalMethod.getPrice().doubleValue()));
                    }
                }
            } else {
                selectedString = AppUtils.getInstance().currencyFormat(
                        selectedShippingRetrievalMethod.getPrice());
                priceShipping.setText(AppUtils.getInstance().currencyFormat(
                        selectedShippingRetrievalMethod.getPrice().doubleValue()));
            }
            labelShipping.setText(selectedShippingRetrievalMethod.getName() + " = " + selectedString);
        }

        if (selectedShippingRetrievalMethod != null) {
            // This match is case-sensitive. Wooden packing is kept only for exactly "PAKET
            // REGULER" and cleared for every other method.
            if (!selectedShippingRetrievalMethod.getMetode().equals("PAKET REGULER")) {
                usePackingKayu = false;
            }
        }
        // This is an exact, case-sensitive match, so "paket ekspres" in another case does not set
        // the flag.
        paketExpress = this.selectedShippingRetrievalMethod.getMetode().equals("PAKET EKSPRES");

        // Pick the matching shipping method; falls back to the last one in the list
        for (ShippingMethod sMethod : shippingList) {
            // An exact method match wins. Regular and express also accept the generic "PAKET"
            // entry.
            if (this.selectedShippingRetrievalMethod.getMetode().equals(sMethod.getMetode())) {
                selectedShipping = sMethod;
                break;
            } else if ((this.selectedShippingRetrievalMethod.getMetode().equals("PAKET REGULER")
                    || this.selectedShippingRetrievalMethod.getMetode().equals("PAKET EKSPRES"))
                    && sMethod.getMetode().equals("PAKET")) {
                selectedShipping = sMethod;
                break;
            } else {
                // If the list is empty, the loop does not run and the previous selection is kept.
                selectedShipping = sMethod;
            }
        }

        if (selectedShippingRetrievalMethod != null) {
            // The cost comes from the method's own price, not the stored price or the packing sum
            // shown in the label.
            shippingCost = selectedShippingRetrievalMethod.getPrice();
            realDeliveryValue = shippingCost;
            TransactionUtils.getInstance().getShippingImage(
                    selectedShippingRetrievalMethod, act(), imageShipping);
            DebugUtils.getInstance().v(getTag(), "setSelectedShippingRetrievalPosition: " +
                    selectedShippingRetrievalMethod.getName());

            // Any chosen payment, by name or by set, forces a payment revalidation through call 8
            // with reload allowed. Without one, a prescription invoice triggers call 18. Only when
            // neither applies is the total computed locally.
            if (!paymentSelected.equals("")) {
                setProgressDialog(8, "Validasi pembayaran");
                setCallAllowReload(8, true);
                initApiCall(8);
            } else if (!paymentMethodSetSelected.isEmpty()) {
                setProgressDialog(8, "Validasi pembayaran");
                setCallAllowReload(8, true);
                initApiCall(8);
            } else {
                if (dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()) {
                    setProgressDialog(18, "Calculating resep price");
                    setCallAllowReload(18, true);
                    initApiCall(18);
                } else {
                    calculateTotal();
                }
            }
        } else {
            if (!paymentSelected.equals("")) {
                setProgressDialog(8, "Validasi pembayaran");
                setCallAllowReload(8, true);
                initApiCall(8);
            } else if (!paymentMethodSetSelected.isEmpty()) {
                setProgressDialog(8, "Validasi pembayaran");
                setCallAllowReload(8, true);
                initApiCall(8);
            } else {
                if (dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()) {
                    setProgressDialog(18, "Calculating resep price");
                    setCallAllowReload(18, true);
                    initApiCall(18);
                } else {
                    calculateTotal();
                }
            }
        }
    }

    public Account account;
    public CheckoutCarts checkoutCarts;
    public boolean isFromResep = false;
    public boolean isFromRequest = false;
    public boolean isWithoutLogin = false;
    public ImageView imageShipping;
    public TextView priceShipping;
    public TextView labelShipping, labelShippingInstruction;
    public boolean isAdressShippingCalled = false;
    public View layoutShipping, layoutPayment;

    // GET -> SHIPMENT INFO - Shipping Method
    public boolean usePackingKayu = false;
    public double packingKayuCost = 0;
    public boolean paketExpress = false;
    public double priceBukasend;

    /*
    * When set, onResume sends the user back to the main menu and closes this screen.
    * */
    public boolean allProcessDone = false;
    /**
     * This is set to 1 after a map success and is also sent to the receiver screen.
     */
    public int isNewAddress = 0;
    /**
     * Stays -1.0 until a retrieval method is selected.
     */
    public double shippingCost = -1.0;
    // PAYMENT

    public String shippingSelected = "";
    public String paymentSelected = "";

    /**
     * Stays null until a retrieval method is selected; afterwards it mirrors shippingCost.
     */
    public Double realDeliveryValue = null;
    public String paymentMethodSetSelected = "";

    public LinearLayout layoutTakenDateTime, detailAlamatLayout;
    public TextView textTakenDate;
    public TextView textTakenTime;
    public TextView textApotekName;

    public String checkoutWaktuEstimasi;
    public String checkoutAmbilDiApotekName;

    public ShippingRetrievalMethod selectedShippingRetrievalMethod = null;
    public ShippingMethod selectedShipping = null;

    public String dokterSiagaInvoiceNo;
}
