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
 * Checkout screen that keeps the shipping, payment and voucher choices and opens the picker
 * screens for a result: shipping 15, payment 16, voucher 17, phone verification 20.
 */
public class CheckoutOnePageActivity2 extends MapSupportedActivity {

    public CheckoutCarts checkoutCarts;
    public boolean activeCheckout = false;
    public Account account;
    public int checkoutIsUnregistered;
    public String orderCode;
    public boolean isChoosePayment = false;
    public boolean forcePriceWithoutPromo = false;

    public TextView labelPayment, labelPaymentInstruction;
    public ImageView iconImgPayment;
    public ImageView imgPayment;
    public ImageView chevronPayment;
    public EditText detailAlamat;
    public ImageView buttonKeteranganIcon;
    public ImageView buttonkuitansiIcon;
    public View layoutPayment;

    /**
     * Starts at -1.0 and is forwarded unchanged to the payment method screen.
     */
    public double shippingCost = -1.0;
    public String lastShipping = "";
    public String shippingSelected = "";
    public String paymentSelected = "";

    public boolean useAlnoLinPointFull = false;

    public boolean forceCOD = false;

    public Double realDeliveryValue = null;
    public Double subtotalOverride;

    public String checkoutKeterangan, checkoutkuitansiNama;

    public PaymentMethod selectedPayment = null;
    public ShippingRetrievalMethod selectedShippingRetrievalMethod = null;
    public ShippingMethod selectedShipping = null;

    public boolean usePackingKayu = false;
    public double packingKayuCost = 0.0;
    public boolean checkoutAlnoLinPoint = false;
    public boolean allowVoucherWhenPoint = false;

    public Voucher voucher;

    public String token;
    public double priceBukasend;

    public String resepImagePath;
    public String resepImageName;

    public TextView textUserName, textUserAddress, textVoucher;

    public CheckoutAddress userAddress;

    /**
     * Checks the selections, then either asks for phone verification or confirms the address
     * before inputFieldAction. With a null account, nothing happens after the checks pass.
     */
    private void initCheckout() {
        StringStyleBuilder stringStyleBuilder = new StringStyleBuilder();

        getDbHelper().ohdIsActive();

        // Shipping is checked before payment and only the first missing one is reported. The
        // address-detail check below is separate, so its message can be added to the first.
        if ((shippingSelected == null || shippingSelected.equals(""))) {
            stringStyleBuilder.addRegular("Mohon pilih metode pengiriman terlebih dahulu");
        } else if ((paymentSelected == null || paymentSelected.equals(""))) {
            stringStyleBuilder.addRegular("Mohon pilih metode pembayaran terlebih dahulu");
        }

        if (shippingSelected.equalsIgnoreCase("PAKET REGULER") && String.valueOf(detailAlamat.getText()).equals("")) {
            stringStyleBuilder.addRegular("Mohon untuk mengisi detail alamat terlebih dahulu");
        }

        SpannableStringBuilder spannable = stringStyleBuilder.get();
        // Any non-empty message stops checkout here.
        if (spannable != null && spannable.length() > 0) {
            new MessageHelper(CheckoutOnePageActivity2.this)
                    .setMessage(spannable)
                    .show();
        } else {
            // A point checkout needs a verified phone only while config "CONFIG_APP_POINT" is "1".
            if (checkoutAlnoLinPoint && account != null
                    && getDbHelper().getConfigParam("CONFIG_APP_POINT", "").equals("1")
                    && !account.getMobilePhoneVerified()) {

                new AlertDialog.Builder(act())
                        .setMessage(getString(R.string.checkout_verify_mobile_phone))
                        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(act(), PhoneAuthActivity.class);
                                intent.putExtra("EXTRA_PROFIL_MOBILE_PHONE", account.getMobilePhone());
                                intent.putExtra("FIREBASE_VERIFICATION_CHANCE", 1);
                                intent.putExtra("TWILLIO_VERIFICATION_CHANCE", 1);
                                intent.putExtra("INDICATOR_INTENT_FROM_CHECKOUT", 1);
                                startActivityForResult(intent, 20);
                            }
                        })
                        .setNegativeButton(getString(R.string.no), null)
                        .show();
            } else {
                if (account != null) {
                    // For "AMBIL DI APOTEK" the address confirmation is skipped and checkout goes
                    // on directly.
                    if(!shippingSelected.equalsIgnoreCase("AMBIL DI APOTEK")) {
                        new AlertDialog.Builder(act())
                                .setMessage(Html.fromHtml("<b>Metode Pengiriman: </b>" + shippingSelected + "<br>" +
                                        "<br><b>Detail Pengiriman: </b> <br>" + textUserName.getText() + "<br>" +
                                        textUserAddress.getText() + ((!String.valueOf(detailAlamat.getText()).equals("")) ? (" (" + detailAlamat.getText() + ")") : "") +
                                        "." +
                                        "<br><br>Silahkan tekan Lanjut jika alamat dan metode pengiriman sudah sesuai."))
                                .setPositiveButton("Lanjut", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        inputFieldAction();
                                    }
                                })
                                .setNegativeButton("Ubah Alamat", null)
                                .show();
                    }else{
                        inputFieldAction();
                    }
                }
            }
        }
    }

    private void initPaymentMethod() {
        // A payment method can be picked only during an active checkout with a retrieval method. A
        // missing shipping method gets its own message below.
        if (!activeCheckout || selectedShippingRetrievalMethod == null) {
            new MessageHelper(CheckoutOnePageActivity2.this)
                    .setMessage("Terjadi kesalahan")
                    .show();

            return;
        }

        if (selectedShipping == null) {
            new MessageHelper(CheckoutOnePageActivity2.this)
                    .setMessage(getString(R.string.checkout_address_shipping_retrieval_required))
                    .show();
            return;
        }

        Intent intent = new Intent(act(), CheckoutPaymentMethod.class);
        intent.putExtra("EXTRA_USER_ADDRESS", userAddress);
        intent.putExtra("EXTRA_CHECKOUT_CARTS", checkoutCarts);
        intent.putExtra("EXTRA_CHECKOUT_ACCOUNT", account);
        intent.putExtra("EXTRA_SHIPPING_METHOD", selectedShipping);
        intent.putExtra("EXTRA_CHECKOUT_SHIPPING_COST", shippingCost);
        // -1.0 is sent when wooden packing is not used, so the receiver can tell it apart from a
        // real cost.
        intent.putExtra("EXTRA_CHECKOUT_PACKING_KAYU", usePackingKayu ? packingKayuCost : -1.0);
        intent.putExtra("EXTRA_IS_CHOOSE_PAYMENT", isChoosePayment);
        if (isChoosePayment) {
            intent.putExtra("EXTRA_ORDER_CODE", orderCode);
        }

        startActivityForResult(intent, 16);

    }

    private void initShippingMethod() {
        // Does nothing while checkout is inactive.
        if (!activeCheckout) return;

        Intent intent = new Intent(act(), CheckoutShippingMethod.class);
        intent.putExtra("EXTRA_LAST_SHIPPING", lastShipping);
        intent.putExtra("EXTRA_PACKING_KAYU", usePackingKayu);
        intent.putExtra("EXTRA_USER_ADDRESS", userAddress);
        intent.putExtra("EXTRA_CHECKOUT_CARTS", checkoutCarts);
        intent.putExtra("EXTRA_TOKEN_BUKASEND", token);
        intent.putExtra("EXTRA_PRICE_BUKASEND", priceBukasend);

        startActivityForResult(intent, 15);

    }

    /**
     * Same shipping and payment checks as initCheckout, without the address-detail check.
     */
    private void initVoucher() {
        StringStyleBuilder stringStyleBuilder = new StringStyleBuilder();

        if ((shippingSelected == null || shippingSelected.equals(""))) {
            stringStyleBuilder.addRegular("Mohon pilih metode pengiriman terlebih dahulu");
        } else if ((paymentSelected == null || paymentSelected.equals(""))) {
            stringStyleBuilder.addRegular("Mohon pilih metode pembayaran terlebih dahulu");
        }

        SpannableStringBuilder spannable = stringStyleBuilder.get();
        if (spannable != null && spannable.length() > 0) {
            new MessageHelper(CheckoutOnePageActivity2.this)
                    .setMessage(spannable)
                    .show();
        } else {
            // A point checkout blocks vouchers unless allowVoucherWhenPoint is set.
            if (!checkoutAlnoLinPoint || allowVoucherWhenPoint) {

                Intent intent = new Intent(act(), CheckoutVoucherActivity.class);
                intent.putExtra("INDICATOR_EXTRA_CHECKOUT_ACCOUNT", account);
                intent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
                intent.putExtra("INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED", checkoutIsUnregistered);
                intent.putExtra("INDICATOR_EXTRA_CHECKOUT_PAYMENT", selectedPayment);
                intent.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING", selectedShipping);
                // Sent as a boxed Double, so the extra is null when no real delivery value is set.
                intent.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST", realDeliveryValue);

                if (forcePriceWithoutPromo && subtotalOverride != null) {
                    intent.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST", realDeliveryValue);
                }

                startActivityForResult(intent, 17);
            } else {
                new MessageHelper(act())
                        .setMessage(getString(R.string.checkout_confirm_voucher_disabled))
                        .show();
            }
        }

    }

    /**
     * Updates the payment row after a total is known. forceCOD is set only when a valid voucher
     * brings the total to zero or below and points do not cover the whole order.
     */
    private void loadPayment(double totalAmount) {
        dismissLoading();

        if (selectedPayment != null) {
            boolean isValidVoucher = (voucher != null && voucher.isOk());

            layoutPayment.setBackgroundResource(R.drawable.borderline_rounded_green);
            chevronPayment.setImageResource(R.drawable.ic_chevron_right_48dp);

            LayoutUtils.getInstance().setVisibility(labelPaymentInstruction, false);
            LayoutUtils.getInstance().setVisibility(imgPayment, true);
            LayoutUtils.getInstance().setVisibility(iconImgPayment, false);

            // The label and paymentSelected set in this branch are always replaced by the next
            // block, so forceCOD is the lasting effect.
            if (isValidVoucher && totalAmount <= 0 && !useAlnoLinPointFull) {
                labelPayment.setText(getResources().getString(R.string.checkout_payment_shipping_category_bayar_di_tempat).toUpperCase());
                paymentSelected = getResources().getString(R.string.checkout_payment_shipping_category_bayar_di_tempat).toUpperCase();
                TransactionUtils.getInstance().getPaymentImage("COD", act(), imgPayment);
                forceCOD = true;
            } else {
                forceCOD = false;
            }
            // Paying fully with points takes precedence over the selected method for the label and
            // image.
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
            // Clearing this makes initCheckout and initVoucher ask for a payment method again.
            paymentSelected = "";
        }

    }

    private void refreshNoteAndKuitansiIcon() {
        // Each icon turns into a check mark once its text is non-empty.
        buttonKeteranganIcon.setImageDrawable((checkoutKeterangan == null || checkoutKeterangan.isEmpty()) ? ContextCompat.getDrawable(this, R.drawable.ic_note_add_primary) : ContextCompat.getDrawable(this, R.drawable.ic_check));
        buttonkuitansiIcon.setImageDrawable((checkoutkuitansiNama == null || checkoutkuitansiNama.isEmpty()) ? ContextCompat.getDrawable(this, R.drawable.ic_assignment_primary_24dp) : ContextCompat.getDrawable(this, R.drawable.ic_check));
    }

    private void uploadFile() {
        try {
            DebugUtils.getInstance().v(getTag() + ":: uploadFile");
            showLoading(getString(R.string.resep_processing_text));

            //region image resize
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only the dimensions, and no bitmap is returned. They are used to
            // pick inSampleSize for RESEP_RESOLUTION. The second pass decodes downsampled, e.g. a
            // factor of 4 turns 4000x3000 into 1000x750.
            options.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeFile(resepImagePath, options);
            options.inSampleSize = AppUtils.getInstance().calculateInSampleSize(options, AppUtils.RESEP_RESOLUTION, AppUtils.RESEP_RESOLUTION);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(resepImagePath, options);

            // image rotation
            bitmap = AppUtils.getInstance().rotateImage(bitmap, resepImagePath);

            // The file name is the last path segment. The fallback applies only when split yields
            // no segments, e.g. for "/".
            String[] imgNameSegments = resepImagePath.split(Pattern.quote("/"));
            this.resepImageName = imgNameSegments.length > 0 ? imgNameSegments[imgNameSegments.length - 1] : "resep.png";
            this.resepImageName = this.resepImageName.trim();

            FileOutputStream fileOutputStream = null;
            boolean imageValid = false;

            try {
                File path = AppUtils.getInstance().getOutputMediaFile(getApplicationContext(), this.resepImageName);
                if (path == null) {
                    DebugUtils.getInstance().e(getTag(), "uploadFile: picture file path failed");
                } else {
                    fileOutputStream = new FileOutputStream(path);

                    // PNG is lossless, so the quality argument 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    // From here on the path points to the resized, rotated copy instead of the
                    // picked image.
                    resepImagePath = path.getAbsolutePath();
                    DebugUtils.getInstance().e(getTag(), "uploadFile: " + resepImagePath);

                    imageValid = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The bitmap is not used after writing, so its memory is released here.
            if (bitmap != null) {
                bitmap.recycle();
            }
            //endregion

            dismissLoading();

            // Call 9 runs only when the resized copy was written. Otherwise the user is sent back
            // to the cart to check the image.
            if (imageValid) {
                setProgressDialog(9, getString(R.string.checkout_confirm_do_checkout_loading));
                initApiCall(9);
            } else {
                new MessageHelper(CheckoutOnePageActivity2.this)
                        .setTitle("Oops")
                        .setMessage("Gambar resep yang Anda pilih tidak valid, silakan cek ulang dari halaman troli")
                        .show();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private void validateVoucher() {
        // An empty voucher field recalculates the total without calling voucher validation.
        if (textVoucher.getText() == null || textVoucher.getText().toString().trim().isEmpty()) {

            new MessageHelper(CheckoutOnePageActivity2.this)
                    .setMessage(
                            String.format(getString(R.string.field_empty),
                                    getString(R.string.checkout_confirm_hint_voucher_small)
                            )
                    )
                    .show();
            calculateTotal();
            return;
        }

        setProgressDialog(7, "Validasi Voucher");
        setCallRequiredField(7, "status");
        initApiCall(7);
    }
}
