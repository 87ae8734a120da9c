package com.alnolin.android.transaction.checkout.onepage;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.account.PhoneAuthActivity;
import com.alnolin.android.account.profil.ProfilActivity;
import com.alnolin.android.cart.CheckoutCarts;
import com.alnolin.android.map.MapSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.StringStyleBuilder;
import com.alnolin.android.tools.TransactionUtils;
import com.alnolin.android.transaction.PaymentMethod;
import com.alnolin.android.transaction.ShippingMethod;
import com.alnolin.android.transaction.ShippingRetrievalMethod;
import com.alnolin.android.transaction.Voucher;
import com.alnolin.android.transaction.checkout.address.CheckoutAddress;
import com.alnolin.android.transaction.checkout.confirm.CheckoutVoucherActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;

/**
 * Single-page checkout screen. The shipping, payment and voucher pickers each open their own
 * activity with a distinct request code: 15 for shipping, 16 for payment, 17 for voucher and 20
 * for phone verification.
 */
public class CheckoutOnePageActivity extends MapSupportedActivity {
    public Account account;
    public ImageView buttonKeteranganIcon;
    public ImageView buttonkuitansiIcon;
    public CheckoutCarts checkoutCarts;
    public int checkoutIsUnregistered;
    public String checkoutKeterangan;
    public String checkoutkuitansiNama;
    public ImageView chevronPayment;
    public EditText detailAlamat;
    public String dokterSiagaInvoiceNo;
    public ImageView iconImgPayment;
    public ImageView imgPayment;
    public TextView labelPayment;
    public TextView labelPaymentInstruction;
    public View layoutPayment;
    public String orderCode;
    public String outletCode;
    public double priceBukasend;
    public String resepImageName;
    public String resepImagePath;
    public Double subtotalOverride;
    public TextView textUserAddress;
    public TextView textUserName;
    public TextView textVoucher;
    public String token;
    public CheckoutAddress userAddress;
    public Voucher voucher;
    public boolean isChoosePayment = false;
    public boolean usePackingKayu = false;
    public double packingKayuCost = 0.0;
    public boolean activeCheckout = false;
    public boolean checkoutAlnoLinPoint = false;
    public boolean allowVoucherWhenPoint = false;
    public boolean forcePriceWithoutPromo = false;
    public double shippingCost = -1.0;
    public String lastShipping = "";
    public String shippingSelected = "";
    public String paymentSelected = "";
    public boolean useAlnoLinPointFull = false;
    public boolean forceCOD = false;
    public Double realDeliveryValue = null;
    public PaymentMethod selectedPayment = null;
    public ShippingRetrievalMethod selectedShippingRetrievalMethod = null;
    public ShippingMethod selectedShipping = null;

    private void initCheckout() {
        StringStyleBuilder ssb = new StringStyleBuilder();

        getDbHelper().ohdIsActive();

        // Only one of these two messages is added. A missing shipping method takes precedence over
        // a missing payment method.
        if ((shippingSelected == null || shippingSelected.equals("")) || (paymentSelected == null || paymentSelected.equals(""))) {
            if (shippingSelected == null || shippingSelected.equals("")) {
                ssb.addRegular("Mohon pilih metode pengiriman terlebih dahulu");
            } else if (paymentSelected == null || paymentSelected.equals("")) {
                ssb.addRegular("Mohon pilih metode pembayaran terlebih dahulu");
            }
        }

        // This check adds to the same builder. A "PAKET REGULER" order with no payment and no
        // address detail therefore shows both messages together.
        if (shippingSelected.equalsIgnoreCase("PAKET REGULER")) {
            if (String.valueOf(detailAlamat.getText()).equals("")) {
                ssb.addRegular("Mohon untuk mengisi detail alamat terlebih dahulu");
            }
        }

        SpannableStringBuilder message = ssb.get();

        // Any collected message blocks checkout. The dialogs and inputFieldAction below run only
        // when every required choice is filled.
        if (message != null && message.length() > 0) {
            MessageHelper messageHelper = new MessageHelper(this);

            messageHelper.setMessage(message).show();
        } else {
            // The phone check applies only when paying with points, a user is logged in, and the
            // config flag "CONFIG_APP_POINT" is exactly "1".
            if (checkoutAlnoLinPoint && account != null && getDbHelper().getConfigParam("CONFIG_APP_POINT", "").equals("1")) {
                if (!account.getMobilePhoneVerified()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(act());

                    builder.setMessage(getString(R.string.checkout_verify_mobile_phone));
                    builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent goToNextActivity = new Intent(act(), PhoneAuthActivity.class);
                            goToNextActivity.putExtra("EXTRA_PROFIL_MOBILE_PHONE", account.getMobilePhone());
                            goToNextActivity.putExtra("FIREBASE_VERIFICATION_CHANCE", 1);
                            goToNextActivity.putExtra("TWILLIO_VERIFICATION_CHANCE", 1);
                            goToNextActivity.putExtra("INDICATOR_INTENT_FROM_CHECKOUT", 1);
                            startActivityForResult(goToNextActivity, 20);
                        }
                    });
                    builder.setNegativeButton(getString(R.string.no), null);
                    builder.show();
                    // Returning here skips the confirmation dialog and inputFieldAction, so an
                    // unverified number never reaches submission on this tap.
                    return;
                }
            }

            if (account != null) {
                // Placeholder phone numbers must be replaced before checking out
                if (account.getMobilePhone().equals("08123456789") || account.getMobilePhone().equals("628123456789") ||
                        account.getMobilePhone().equals("081234567890") || account.getMobilePhone().equals("6281234567890")) {
                    // This dialog has no negative button and no path to inputFieldAction, so
                    // checkout cannot continue from this branch.
                    AlertDialog.Builder builder = new AlertDialog.Builder(act());
                    builder.setMessage("Nomor handphone kakak tidak valid, mohon untuk diganti dulu ya kak");
                    builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent goToNextActivity = new Intent(act(), ProfilActivity.class);
                            goToNextActivity.putExtra("INDICATOR_FROM_CHECKOUT", "true");
                            startActivity(goToNextActivity);
                        }
                    });
                    builder.show();
                } else {
                    String dataKeterangan = "";

                    // For "AMBIL DI APOTEK" no address confirmation is shown, and inputFieldAction
                    // runs directly.
                    if (!shippingSelected.equalsIgnoreCase("AMBIL DI APOTEK")) {

                        // The extra address detail is appended in parentheses only when filled.
                        // For example, "Blok A" becomes " (Blok A)" after the address text.
                        if (!String.valueOf(detailAlamat.getText()).equals("")) {
                            dataKeterangan = " (" + detailAlamat.getText() + ")";
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(act());
                        builder.setMessage(Html.fromHtml("<b>Metode Pengiriman: </b>" + shippingSelected + "<br><br>" +
                                "<b>Detail Pengiriman: </b> <br>" + textUserName.getText() + "<br>" + textUserAddress.getText() + dataKeterangan + "." +
                                "<br><br>Silahkan tekan Lanjut jika alamat dan metode pengiriman sudah sesuai."));
                        // inputFieldAction runs only from "Lanjut". "Ubah Alamat" just closes the
                        // dialog.
                        builder.setPositiveButton("Lanjut", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                inputFieldAction();
                            }
                        });
                        builder.setNegativeButton("Ubah Alamat", null);
                        builder.show();

                    } else {
                        inputFieldAction();
                    }
                }
            } else {
                // With no logged-in account, the point and phone checks are skipped, but the same
                // shipping confirmation applies.
                String dataKeterangan = "";

                if (!shippingSelected.equalsIgnoreCase("AMBIL DI APOTEK")) {

                    if (!String.valueOf(detailAlamat.getText()).equals("")) {
                        dataKeterangan = " (" + detailAlamat.getText() + ")";
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(act());
                    builder.setMessage(Html.fromHtml("<b>Metode Pengiriman: </b>" + shippingSelected + "<br><br>" +
                            "<b>Detail Pengiriman: </b> <br>" + textUserName.getText() + "<br>" + textUserAddress.getText() + dataKeterangan + "." +
                            "<br><br>Silahkan tekan Lanjut jika alamat dan metode pengiriman sudah sesuai."));
                    builder.setPositiveButton("Lanjut", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            inputFieldAction();
                        }
                    });
                    builder.setNegativeButton("Ubah Alamat", null);
                    builder.show();
                } else {

                    inputFieldAction();
                }
            }
        }
    }

    private void initPaymentMethod() {
        // Both an active checkout and a chosen retrieval method are required. Otherwise only a
        // generic error is shown.
        if (activeCheckout && selectedShippingRetrievalMethod != null) {
            if (selectedShipping == null) {
                MessageHelper messageHelper = new MessageHelper(this);

                messageHelper.setMessage(getString(R.string.checkout_address_shipping_retrieval_required)).show();
            } else {
                Intent goToNextActivity = new Intent(act(), CheckoutPaymentMethod.class);
                goToNextActivity.putExtra("EXTRA_USER_ADDRESS", userAddress);
                goToNextActivity.putExtra("EXTRA_CHECKOUT_CARTS", checkoutCarts);
                goToNextActivity.putExtra("EXTRA_CHECKOUT_ACCOUNT", account);
                goToNextActivity.putExtra("EXTRA_SHIPPING_METHOD", selectedShipping);
                goToNextActivity.putExtra("EXTRA_DS_INVOICE", dokterSiagaInvoiceNo);
                goToNextActivity.putExtra("EXTRA_CHECKOUT_SHIPPING_COST", shippingCost);
                // -1 is passed when packing kayu is not used, so the receiver can tell "not used"
                // apart from a real cost of 0.
                goToNextActivity.putExtra("EXTRA_CHECKOUT_PACKING_KAYU", usePackingKayu ? packingKayuCost : -1D);
                goToNextActivity.putExtra("EXTRA_IS_CHOOSE_PAYMENT", isChoosePayment);

                // The order code is sent only when choosing payment for an existing order.
                if (isChoosePayment) {
                    goToNextActivity.putExtra("EXTRA_ORDER_CODE", orderCode);
                }
                startActivityForResult(goToNextActivity, 16);
            }
        } else {
            MessageHelper messageHelper = new MessageHelper(this);

            messageHelper.setMessage("Terjadi kesalahan").show();
        }
    }

    private void initShippingMethod() {
        // When the checkout is inactive, this method does nothing and shows no message.
        if (activeCheckout) {
            if (shippingSelected == "") {
                MessageHelper messageHelper = new MessageHelper(this);

                messageHelper.setMessage(getString(R.string.checkout_address_shipping_retrieval_required)).show();
            } else {
                Intent goToNextActivity = new Intent(act(), CheckoutShippingMethod.class);
                goToNextActivity.putExtra("EXTRA_LAST_SHIPPING", lastShipping);
                goToNextActivity.putExtra("EXTRA_PACKING_KAYU", usePackingKayu);
                goToNextActivity.putExtra("EXTRA_USER_ADDRESS", userAddress);
                goToNextActivity.putExtra("EXTRA_CHECKOUT_CARTS", checkoutCarts);
                goToNextActivity.putExtra("EXTRA_TOKEN_BUKASEND", token);
                goToNextActivity.putExtra("EXTRA_PRICE_BUKASEND", priceBukasend);
                goToNextActivity.putExtra("EXTRA_OUTLET_CODE", outletCode);
                startActivityForResult(goToNextActivity, 15);
            }
        }
    }

    private void initVoucher() {
        StringStyleBuilder ssb = new StringStyleBuilder();

        // Shipping must be chosen before payment, and payment before a voucher, matching the order
        // enforced in initCheckout.
        if (shippingSelected == null || shippingSelected.equals("")) {
            ssb.addRegular("Mohon pilih metode pengiriman terlebih dahulu");
        } else if ((paymentSelected == null || paymentSelected.equals(""))) {
            ssb.addRegular("Mohon pilih metode pembayaran terlebih dahulu");
        }

        SpannableStringBuilder message = ssb.get();

        if (message != null && message.length() > 0) {
            MessageHelper messageHelper = new MessageHelper(this);
            messageHelper.setMessage(message).show();
        } else {
            // Point checkout blocks vouchers unless allowVoucherWhenPoint is set. Returning here
            // keeps the voucher screen closed.
            if (checkoutAlnoLinPoint && !allowVoucherWhenPoint) {
                MessageHelper messageHelper = new MessageHelper(act());
                messageHelper.setMessage(getString(R.string.checkout_confirm_voucher_disabled)).show();
                return;
            } else {
                Intent intent = new Intent(act(), CheckoutVoucherActivity.class);
                intent.putExtra("INDICATOR_EXTRA_CHECKOUT_ACCOUNT", account);
                intent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
                intent.putExtra("INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED", checkoutIsUnregistered);
                intent.putExtra("INDICATOR_EXTRA_CHECKOUT_PAYMENT", selectedPayment);
                intent.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING", selectedShipping);
                intent.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST", realDeliveryValue);

                if (forcePriceWithoutPromo) {
                    if (subtotalOverride != null) {
                        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST", realDeliveryValue);
                    }
                }

                startActivityForResult(intent, 17);
            }
        }
    }

    private void loadPayment(double priceDelivery) {
        // The loading dialog is dismissed first, so it closes even when no payment is selected.
        dismissLoading();

        if (selectedPayment != null) {
            boolean voucherOk = false;

            if (voucher != null) {
                if (voucher.isOk()) {
                    voucherOk = true;
                }
            }

            layoutPayment.setBackgroundResource(R.drawable.borderline_rounded_green);
            chevronPayment.setImageResource(R.drawable.ic_chevron_right_48dp);

            LayoutUtils.getInstance().setVisibility(labelPaymentInstruction, false);
            LayoutUtils.getInstance().setVisibility(imgPayment, true);
            LayoutUtils.getInstance().setVisibility(iconImgPayment, false);

            // forceCOD is recomputed on every call, so a true value left from an earlier voucher
            // or delivery price is cleared when the conditions no longer hold.
            if (voucherOk && (priceDelivery <= 0) && (!useAlnoLinPointFull)) {
                labelPayment.setText(getResources().getString(R.string.checkout_payment_shipping_category_bayar_di_tempat).toUpperCase());
                paymentSelected = getResources().getString(R.string.checkout_payment_shipping_category_bayar_di_tempat).toUpperCase();

                TransactionUtils.getInstance().getPaymentImage("COD", act(), imgPayment);

                forceCOD = true;
            } else {
                forceCOD = false;
            }

            // Full point payment takes precedence over the selected method for the shown label,
            // paymentSelected and image.
            if (useAlnoLinPointFull) {
                labelPayment.setText("ALNOLIN POINT");
                paymentSelected = "ALNOLIN POINT";

                TransactionUtils.getInstance().getPaymentImage("ALNOLIN POINT", act(), imgPayment);
            } else {
                labelPayment.setText(selectedPayment.getName());
                paymentSelected = selectedPayment.getName();

                TransactionUtils.getInstance().getPaymentImage(selectedPayment, act(), imgPayment);
            }
        } else {
            // Clearing paymentSelected makes initCheckout and initVoucher report the payment
            // method as missing.
            paymentSelected = "";
        }
    }

    private void refreshNoteAndKuitansiIcon() {
        // Null and empty are treated alike. Only a non-empty value shows the check icon.
        if (checkoutKeterangan == null || checkoutKeterangan.isEmpty()) {
            buttonKeteranganIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_note_add_primary));
        } else {
            buttonKeteranganIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_check));
        }

        if (checkoutkuitansiNama == null || checkoutkuitansiNama.isEmpty()) {
            buttonkuitansiIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_assignment_primary_24dp));
        } else {
            buttonkuitansiIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_check));
        }
    }

    private void uploadFile() {
        try {
            DebugUtils.getInstance().v(getTag() + ":: uploadFile");

            showLoading(getString(R.string.resep_processing_text));

            boolean processDone = true;

            // This is a two-pass decode. The first pass reads only the image bounds, so
            // inSampleSize can shrink the bitmap toward RESEP_RESOLUTION before the full pixels
            // are loaded.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(resepImagePath, options);

            options.inSampleSize = AppUtils.getInstance().calculateInSampleSize(options,
                    AppUtils.RESEP_RESOLUTION, AppUtils.RESEP_RESOLUTION);
            options.inJustDecodeBounds = false;
            Bitmap bmp = BitmapFactory.decodeFile(resepImagePath, options);
            // rotateImage receives the original path, so it must run before resepImagePath is
            // reassigned below.
            bmp = AppUtils.getInstance().rotateImage(bmp, resepImagePath);

            // The file name is the last path segment, so "/a/b/img.jpg" gives "img.jpg".
            // "resep.png" remains only when the split yields no segments.
            String[] name = resepImagePath.split(Pattern.quote("/"));
            resepImageName = "resep.png";
            if (name.length > 0) {
                resepImageName = name[name.length - 1];
            }
            resepImageName = resepImageName.trim();

            DebugUtils.getInstance().v("Resep image path:" + resepImagePath);
            DebugUtils.getInstance().v("Resep image name:" + resepImageName);

            FileOutputStream fos = null;
            try {

                File pictureFile = AppUtils.getInstance().getOutputMediaFile(getApplicationContext(), resepImageName);
                if (pictureFile == null) {
                    DebugUtils.getInstance().e(getTag(), "uploadFile: picture file path failed");
                    processDone = false;
                } else {
                    // If decoding returned null, compress throws inside this try. The catch then
                    // marks the process as failed instead of crashing.
                    fos = new FileOutputStream(pictureFile);
                    // The image is always rewritten as PNG regardless of its source format. PNG is
                    // lossless, so the quality argument of 100 has no effect.
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    // resepImagePath points to the rewritten copy only when the write succeeded.
                    // On failure it keeps the original path.
                    resepImagePath = pictureFile.getAbsolutePath();
                    DebugUtils.getInstance().e(getTag(), "uploadFile: " + resepImagePath);
                }
            } catch (Exception ex) {
                processDone = false;
                ex.printStackTrace();
            } finally {
                // The stream is closed in finally, so it is released even when compress throws.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ex1) {
                        ex1.printStackTrace();
                    }
                }
            }

            // The bitmap is recycled only after compress has finished with it. Recycling earlier
            // would break the write.
            if (bmp != null) {
                bmp.recycle();
            }

            dismissLoading();

            // API call 9 starts only after the copy was written. Otherwise the user is sent back
            // to recheck the image.
            if (processDone) {
                setProgressDialog(9, getString(R.string.checkout_confirm_do_checkout_loading));
                initApiCall(9);
            } else {
                MessageHelper messageHelper = new MessageHelper(this);
                messageHelper.setTitle("Oops")
                        .setMessage("Gambar resep yang Anda pilih tidak valid, silakan cek ulang dari halaman troli").show();
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    private void validateVoucher() {
        // A blank or whitespace-only code is rejected before any API call. The total is then
        // recalculated, so the shown total reflects having no voucher.
        if (textVoucher.getText() == null || textVoucher.getText().toString().trim().isEmpty()) {
            MessageHelper messageHelper = new MessageHelper(this);

            messageHelper.setMessage(String.format(getString(R.string.field_empty), getString(R.string.checkout_confirm_hint_voucher_small))).show();

            calculateTotal();
            return;
        }

        setProgressDialog(7, "Validasi Voucher");
        // The response for call 7 must contain a "status" field.
        setCallRequiredField(7, "status");
        initApiCall(7);
    }
}
