package com.alnolin.android.transaction.checkout.onepage;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.cart.CheckoutCarts;
import com.alnolin.android.chat.ChatUtils;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.map.MapSupportedActivity;
import com.alnolin.android.product.objects.Product;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.transaction.PaymentMethod;
import com.alnolin.android.transaction.RequestProductActivity;
import com.alnolin.android.transaction.ShippingMethod;
import com.alnolin.android.transaction.ShippingRetrievalMethod;
import com.alnolin.android.transaction.Voucher;
import com.alnolin.android.transaction.checkout.InactiveCheckoutActivity;
import com.alnolin.android.transaction.checkout.address.CheckoutAddress;
import com.alnolin.android.transaction.checkout.address.ListAddressActivity;
import g.f.f.d_2;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One-page checkout screen. All checkout state lives in public fields and is updated by the
 * results of sub-screens, which onActivityResult tells apart by request code.
 */
public class CheckoutOnePageActivity extends MapSupportedActivity {

    public boolean
            isChoosePayment = false,
            isFromResep = false,
            isFromRequest = false,
            isWithoutLogin = false,
            usePackingKayu = false,
            activeCheckout = false,
            checkoutAlnoLinPoint = false,
            voucherFixPrice = false,
            voucherCheck = false,
            useAlnoLinPointFull = false;
    public boolean fromKonsultasi;
    public String source = "EXTRA_INIT_SOURCE";
    public CheckoutCarts checkoutCarts;
    public String
            checkoutAmbilDiApotekId,
            checkoutAmbilDiApotekName,
            checkoutkuitansiNama,
            checkoutkuitansiNamaDokter,
            resepImagePath,
            dokterSiagaInvoiceNo,
            outletCode,
            checkoutWaktuEstimasi,
            checkoutKeterangan,
            lastShipping = "",
            shippingSelected = "",
            paymentSelected = "",
            idAddress;
    public CheckoutAddress userAddress;
    public Account account, tmpAccount;
    public LinearLayout layoutVoucher, layoutTakenDateTime, detailAlamatLayout;
    public View noteLayout, kuitansiLayout;
    public RelativeLayout layoutVoucherButton, layoutVoucherText;
    public Voucher voucher;
    public ImageView chevronPayment, textRemoveVoucher, imageShipping, imgPayment, imgDelivery;
    public TextView priceShipping, textVoucher, textUserName, textUserAddress,
            labelPayment, labelShipping, labelShippingInstruction, labelPaymentInstruction,
            textApotekName;
    public int addressPosition = 0, outletPosition = 0;
    /**
     * A shippingCost of -1 means no cost has been received yet. The payment result (request 16)
     * falls back to the same -1 when its extra is missing.
     */
    public double alnolinPointBalance, shippingCost = -1d;
    public d_2 gson;
    public SharedPreferences sharedPreferences;
    public Product product;
    /**
     * This is the minimum total, 10000, for bank transfer and virtual account methods. It is
     * checked in inputFieldAction unless points pay the full amount.
     */
    public double minimalBankTransfer = 10000;
    public EditText detailAlamat;
    public Double subtotalOverride;
    public View layoutPayment;
    public View layoutShipping;
    public Double realDeliveryValue = null;
    public Double totalTermasukAlnolinPoints = null;
    public PaymentMethod selectedPayment = null;
    public List<ShippingRetrievalMethod> shippingRetrievalList = new ArrayList<>();
    public ShippingMethod selectedShipping = null;
    public FirebaseAnalytics mFirebaseAnalytics;
    public boolean fromResult = false;

    @Override
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

    @Override
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * When subtotalOverride is set, it wins even if carts are present. With neither an override
     * nor carts, the subtotal is 0.
     */
    public double getSubtotal() {
        double subtotal = 0;
        if (subtotalOverride != null) {
            subtotal = subtotalOverride;
        } else if (checkoutCarts != null) {
            for (Cart cart : checkoutCarts.getCartList()) {
                subtotal += cart.getSubtotal();
            }
        }
        return subtotal;
    }

    public void initActiveCheckout() {
        DebugUtils.getInstance().v("Active checkout init:" + activeCheckout);
        // The result of the inactive screen is handled under request 14 in onActivityResult.
        if (!activeCheckout) {
            startActivityForResult(new Intent(act(), InactiveCheckoutActivity.class), 14);
        }
    }

    @Override
    public void inputFieldAction() {
        super.inputFieldAction();

        if (
                noteLayout.getVisibility() == View.VISIBLE
                        || kuitansiLayout.getVisibility() == View.VISIBLE
                )
            return;

        // contains() is case-sensitive, so these names must match getMetode() exactly.
        List<String> availablePayment = Arrays.asList(
                "BANK TRANSFER",
                "TRANSFER BCA",
                "VA BCA",
                "VA MANDIRI",
                "VA BCA API",
                "VA MANDIRI API"
        );
        // Example: a total of 8000 with VA BCA against the 10000 minimum shows the message and
        // sends nothing. Paying fully with points skips this check.
        if (
                availablePayment.contains(selectedPayment.getMetode())
                        && totalTermasukAlnolinPoints < minimalBankTransfer
                        && !useAlnoLinPointFull
                ) {
            new MessageHelper(this).setMessage("Total transaksi Anda ("+ AppUtils.getInstance().currencyFormat(
                    totalTermasukAlnolinPoints.doubleValue())+") tidak mencukupi untuk metode pembayaran yang dipilih. Minimal "+ AppUtils.getInstance().currencyFormat((minimalBankTransfer))).show();
        } else {

            // A null pickup id is sent as "-".
            if (checkoutAmbilDiApotekId == null) {
                checkoutAmbilDiApotekId = "-";
            }

            // When only the payment is being chosen, call 11 is made, and text filtering and the
            // upload are skipped.
            if (isChoosePayment) {
                initApiCall(11);
            } else {
                checkoutKeterangan = AppUtils.getInstance().filterAscii(checkoutKeterangan);
                checkoutkuitansiNama = AppUtils.getInstance().filterAscii(checkoutkuitansiNama);
                checkoutkuitansiNamaDokter = AppUtils.getInstance().filterAscii(checkoutkuitansiNamaDokter);
                DebugUtils.getInstance().v("keterangan:" + checkoutKeterangan);
                DebugUtils.getInstance().v("kwitansi:" + checkoutkuitansiNama);

                // A prescription image is uploaded first. Without one, call 9 is started directly
                // behind a progress dialog.
                if (resepImagePath != null && !resepImagePath.isEmpty()) {
                    uploadFile();
                } else {
                    setProgressDialog(9, getString(R.string.checkout_confirm_do_checkout_loading));
                    initApiCall(9);
                }
            }
        }
    }

    /**
     * Picks the shipping retrieval method. With a non-empty shippingSelected, the first active
     * entry whose name matches it (ignoring case) wins. With an empty one, the first active entry
     * wins. An empty list leaves activeCheckout false.
     */
    public void loadShipping() {
        dismissLoading();

        ShippingRetrievalMethod shippingRetrieval = null;
        ShippingRetrievalMethod fallbackShipping = null;
        boolean availableShipping = false;
        boolean fallbackAvailable = false;
        for (ShippingRetrievalMethod s : shippingRetrievalList) {
            if (!shippingSelected.equals("")) {
                if (!s.getMetode().equalsIgnoreCase(shippingSelected) || !s.isActive()) {
                    // remember the first active method, but keep looking for the selected one
                    for (ShippingRetrievalMethod method : shippingRetrievalList) {
                        if (method.isActive()) {
                            fallbackShipping = method;
                            fallbackAvailable = true;
                            break;
                        }
                        DebugUtils.getInstance().v("shippingRetrieval_" + method.isActive());
                    }
                    continue;
                }
                DebugUtils.getInstance().v("availableShipping" + true);
            } else if (!s.isActive()) {
                continue;
            }
            shippingRetrieval = s;
            availableShipping = true;
            break;
        }
        // The fallback, the first active entry, is used only when the requested method was missing
        // or inactive.
        if (shippingRetrieval == null) {
            shippingRetrieval = fallbackShipping;
            availableShipping = fallbackAvailable;
        }

        //metode paket reguler terdapat input alamat pengiriman detail lainnya.
        if (shippingRetrieval != null) {
            // The detail address field's visibility changes only when the ADDRESS_NOTE config is
            // "1". This check reads the requested name, because shippingSelected is replaced by
            // the chosen method's name only below.
            if (getDbHelper().getConfigParam("ADDRESS_NOTE").equals("1")) {
                if (shippingSelected.equalsIgnoreCase("PAKET REGULER")) {
                    detailAlamatLayout.setVisibility(View.VISIBLE);
                } else {
                    detailAlamatLayout.setVisibility(View.GONE);
                }
            }
            setSelectedShippingRetrievalPosition(shippingRetrieval);
            lastShipping = shippingRetrieval.getMetode();
            shippingSelected = lastShipping;
            layoutShipping.setBackgroundResource(R.drawable.bg_gradient_color);
            imgDelivery.setVisibility(View.GONE);
        }

        // If no active method was found, initActiveCheckout opens the inactive checkout screen
        // with request 14.
        activeCheckout = availableShipping;
        initActiveCheckout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 92 && resultCode != RESULT_OK) {
            finish();
        } else if (requestCode == 3) {

            source = "EXTRA_SENDER_RECEIVER_SOURCE";

            // The prescription and request flows hand the address back to their own screens and do
            // not continue checkout here.
            if (isFromResep && data != null) {
                CheckoutAddress address = data.getParcelableExtra("INDICATOR_EXTRA_RESEP_ALAMAT");
                returnResep(address);
            } else if (isFromRequest && data != null) {
                CheckoutAddress address = data.getParcelableExtra("INDICATOR_EXTRA_RESEP_ALAMAT");
                Intent intent = new Intent(act(), RequestProductActivity.class);
                intent.putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT", address);
                intent.putExtra("INDICATOR_EXTRA_REQUEST_PRODUCT", product);
                intent.putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT_BARU", true);
                startActivity(intent);
                finish();
            } else {

                //data dari tambah alamat
                if (data != null) {
                    userAddress = data.getParcelableExtra("INDICATOR_EXTRA_ADDRESS");
                    account = data.getParcelableExtra("INDICATOR_EXTRA_ACCOUNT");
                    tmpAccount = account;

                    textUserName.setText(userAddress.getName());
                    textUserAddress.setText(userAddress.getAddressString(this));

                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    String stringAddress = gson.a(userAddress);
                    String stringAccount = gson.a(account);
                    editor.putString("EXTRA_USER_ADDRESS", stringAddress);
                    editor.putString("EXTRA_USER_ACCOUNT", stringAccount);
                    editor.apply();

                    setProgressDialog(4, "Loading");
                    setCallAllowReload(4, true);
                    initApiCall(4);

                } else if (tmpAccount != null) {
                    account = tmpAccount;
                } else {
                    // Closes when a guest still has no address or the result was not OK.
                    if ((isWithoutLogin && userAddress == null) || resultCode != RESULT_OK) {
                        finish();
                    }
                }
            }
        } else if (requestCode == 13) {

            if (resultCode == RESULT_OK) {
                showLoading();
                // A new address clears the shipping choice, the pickup display and outletPosition
                // before the reload.
                shippingSelected = "";
                LayoutUtils.getInstance().setVisibility(labelShipping, false);
                LayoutUtils.getInstance().setVisibility(labelShippingInstruction, true);

                LayoutUtils.getInstance().setVisibility(layoutTakenDateTime, false);
                LayoutUtils.getInstance().setVisibility(textApotekName, false);
                textApotekName.setText("");
                LayoutUtils.getInstance().setVisibility(imageShipping, false);
                priceShipping.setText("");

                userAddress = data.getParcelableExtra("INDICATOR_EXTRA_CHECKOUT_ADDRESS");
                addressPosition = data.getIntExtra("INDICATOR_EXTRA_ADDRESS_POSITION", 0);
                outletPosition = 0;
                idAddress = String.valueOf(userAddress.getId());
                DebugUtils.getInstance().v("ID Address:"+userAddress.getId());
                DebugUtils.getInstance().v("Address:"+userAddress.getAddressString(this));
                DebugUtils.getInstance().v("Address pos:"+addressPosition);

                textUserName.setText(userAddress.getName() + "\n" + userAddress.getMobilePhone());
                textUserAddress.setText(userAddress.getAddressString(this));

                //metode paket reguler terdapat input alamat pengiriman detail lainnya.
                detailAlamat.setText(userAddress.getAddressDetail());

                // voucherCheck is cleared whenever the address, shipping or payment changes. Only
                // a newly applied voucher (request 17) sets it.
                voucherCheck = false;

                if (isFromRequest) {
                    Intent intent = new Intent(act(), RequestProductActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT", userAddress);
                    intent.putExtra("INDICATOR_EXTRA_REQUEST_PRODUCT", product);
                    intent.putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT_BARU", false);
                    startActivity(intent);
                    finish();
                } else if (isFromResep) {
                    returnResep(userAddress);
                } else {
                    setProgressDialog(4, "Loading");
                    setCallAllowReload(4, true);
                    initApiCall(4);
                }
            } else {
                // Cancelling the address list in the request or prescription flow closes this
                // screen.
                if (isFromRequest || isFromResep) {
                    finish();
                }
            }

        } else if (requestCode == 14) {
            if (resultCode == RESULT_OK) {
                String action = data.getStringExtra("INDICATOR_EXTRA_ACTION");
                // Only "address", "remove", "chat" and "cart" are acted on. Other actions, or a
                // result that is not OK, leave the screen as it is.
                if (action != null && action.equals("address")) {
                    Intent intent = new Intent(act(), ListAddressActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_ACCOUNT", account);
                    intent.putExtra("INDICATOR_EXTRA_ADDRESS_POSITION", addressPosition);
                    startActivityForResult(intent, 13);
                } else if (action != null && action.equals("remove")) {
                    // This local list shadows the field. The cart is reread from the database, and
                    // a fresh checkout is started only if items remain. This screen always closes.
                    CheckoutCarts checkoutCarts = new CheckoutCarts();
                    checkoutCarts.setCartList(getDbHelper().getCart());

                    if (checkoutCarts.getCartList().size() > 0) {
                        Intent intent = new Intent(act(), CheckoutOnePageActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
                        intent.putExtra("INDICATOR_EXTRA_SOURCE", source);
                        startActivity(intent);
                    }
                    finish();
                } else if (action != null && action.equals("chat")) {
                    ChatUtils.getInstance().initChat(act());
                    finish();
                } else if (action != null && action.equals("cart")) {
                    finish();
                }
            }
        } else if (requestCode == 15) {

            if (resultCode == RESULT_OK) {
                showLoading();
                String method = data.getStringExtra("EXTRA_SHIPPING_SELECTED");

                usePackingKayu = data.getBooleanExtra("EXTRA_PACKING_KAYU", false);
                checkoutWaktuEstimasi = data.getStringExtra("EXTRA_WAKTU_ESTIMASI");

                // When outletCode is set, the pickup name and id come from the database, so
                // outletCode must parse as an integer.
                if (outletCode != null) {
                    checkoutAmbilDiApotekName = getDbHelper().getApotekNameRekomendasi(Integer.parseInt(outletCode));
                    checkoutAmbilDiApotekId = String.valueOf(getDbHelper().getApotekIdByOutletCode(Integer.parseInt(outletCode)));
                } else {
                    checkoutAmbilDiApotekId = data.getStringExtra("EXTRA_APOTEK_ID");
                    checkoutAmbilDiApotekName = data.getStringExtra("EXTRA_APOTEK_NAME");
                }

                data.putExtra("EXTRA_OUTLET_CODE", outletCode);

                DebugUtils.getInstance().v("Get selectedMethodShipping " + method);
                DebugUtils.getInstance().v("Get checkoutAmbilDiApotekName " + checkoutAmbilDiApotekName);
                DebugUtils.getInstance().v("Get checkoutAmbilDiApotekId " + checkoutAmbilDiApotekId);

                // A null or empty method leaves the shipping state unchanged. fromResult is set
                // only for PAKET REGULER.
                if (method != null && !method.equals("")) {
                    shippingSelected = method;
                    voucherCheck = false;

                    if (method.equals("PAKET REGULER")) {
                        fromResult = true;
                    }

                    loadShipping();
                }
            }
        } else if (requestCode == 16) {

            if (resultCode == RESULT_OK) {
                selectedPayment = data.getParcelableExtra("EXTRA_CHECKOUT_PAYMENT");

                // If the extra is absent, the previous selectedShipping is kept.
                if (data.getParcelableExtra("EXTRA_SHIPPING_METHOD") != null) {
                    selectedShipping = data.getParcelableExtra("EXTRA_SHIPPING_METHOD");
                }

                // realDeliveryValue takes the same value, including -1 when the cost is missing.
                shippingCost = data.getDoubleExtra("EXTRA_CHECKOUT_SHIPPING_COST", -1);
                realDeliveryValue = shippingCost;
                useAlnoLinPointFull = data.getBooleanExtra(
                        "EXTRA_CHECKOUT_K24KLIKPOINT_FULL",
                        false
                );
                checkoutAlnoLinPoint = data.getBooleanExtra(
                        "EXTRA_CHECKOUT_K24KLIKPOINT",
                        false
                );
                alnolinPointBalance = data.getDoubleExtra(
                        "EXTRA_CHECKOUT_K24KLIKPOINT_BALANCE",
                        0
                );

                voucherCheck = false;
                // After a payment change, totals are reloaded through call 6.
                setCallRequiredField(6, "ada");
                setCallAllowReload(6, true);
                initApiCall(6);
            }

        } else if (requestCode == 17) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Voucher v = data.getParcelableExtra("INDICATOR_EXTRA_VOUCHER");
                    // A result without a voucher is ignored and leaves the current voucher in
                    // place.
                    if (v != null) {
                        voucher = v;
                        voucherFixPrice = data.getBooleanExtra("INDICATOR_EXTRA_VOUCHER_FIX_PRICE", false);
                        textRemoveVoucher.setVisibility(View.VISIBLE);
                        textVoucher.setText(voucher.getKode());
                        layoutVoucherButton.setVisibility(View.GONE);
                        layoutVoucher.setBackgroundResource(R.drawable.border_voucher_new);
                        layoutVoucherText.setVisibility(View.VISIBLE);

                        voucherCheck = true;
                        calculateTotal();
                    }
                }
            }
        } else if (requestCode == 12) {
            finish();
        } else if (requestCode == 20) {
            // On OK, the checkout is submitted again. On cancel, the payment choice and point use
            // are cleared, and the failure message is shown.
            if (resultCode == RESULT_OK) {
                inputFieldAction();
            } else if (resultCode == RESULT_CANCELED) {
                useAlnoLinPointFull = false;
                checkoutAlnoLinPoint = false;
                selectedPayment = null;

                paymentSelected = "";
                labelPayment.setText("");
                layoutPayment.setBackgroundResource(R.drawable.border_primary_rounded);
                chevronPayment.setImageResource(R.drawable.ic_chevron_right_green_48dp);
                LayoutUtils.getInstance().setVisibility(labelPaymentInstruction, true);
                LayoutUtils.getInstance().setVisibility(imgPayment, false);

                calculateTotal();
                new MessageHelper(this)
                        .setTitle("Pesan")
                        .setMessage(getString(R.string.checkout_verify_mobile_phone_fail))
                        .show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With a doctor-service invoice number, back exits at once. Otherwise, a confirmation
        // dialog is shown first.
        if (dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.a("exit_approved", bundle);
            super.onBackPressed();
        } else {
            new MessageHelper(this)
                    .setMessage(getString(R.string.checkout_cancel_alert))
                    .setOkButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // From a consultation, the cart is cleared and the screen closes.
                            // Otherwise, the menu is opened with CLEAR_TOP, which removes
                            // activities above an existing menu instance in the task.
                            if (fromKonsultasi) {
                                getDbHelper().clearCart();
                                finish();
                            } else {
                                Intent i2 = new Intent(act(), MenuActivity.class);
                                i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i2);
                            }
                        }
                    }).setCancelButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            }).setDismissable(true).show();
        }
    }
}
