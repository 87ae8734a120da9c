/*
 * Shows the last checkout step: it works out the order's price summary and submits the order.
 * onCreate reads the cart, account, address, payment and shipping choices from intent extras and
 * binds the views. It then starts the potongan-payment check call and draws a first summary with
 * calculateSummary. That call's response can change the shipping cost, the point balance and the
 * payment discount, and calculateSummary runs again after such a change. The voucher and point
 * checkboxes exclude each other, and each toggle recomputes the summary through shared fields such
 * as voucher, potonganPayment and totalTermasukAlnolinPoints. The main button checks the total and
 * the notes, re-encodes an attached resep image if there is one, and sends the checkout call; its
 * success handler logs analytics, stores a login, clears the cart and opens a result screen chosen
 * by payment method.
 */
package com.alnolin.android.transaction.checkout.confirm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiService;
import com.alnolin.android.api.ApiServiceGenerator;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.cart.CheckoutCarts;
import com.alnolin.android.merchandise.Merchandise;
import com.alnolin.android.merchandise.MerchandiseRecyclerAdapter;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.ResepHelper;
import com.alnolin.android.tools.TransactionUtils;
import com.alnolin.android.transaction.CheckoutCallObject;
import com.alnolin.android.transaction.PaymentMethod;
import com.alnolin.android.transaction.ShippingMethod;
import com.alnolin.android.transaction.Voucher;
import com.alnolin.android.transaction.checkout.address.CheckoutAddress;
import com.alnolin.android.transaction.checkout.payment.CheckoutPaymentShippingActivity;
import com.alnolin.android.transaction.detail.TransactionDetailActivity;
import com.alnolin.android.transaction.success.SuccessBankTransferActivity;
import com.alnolin.android.transaction.success.SuccessCodActivity;
import com.alnolin.android.transaction.success.SuccessAlnoLinPointActivity;
import com.alnolin.android.transaction.success.SuccessWebViewActivity;
import com.alnolin.android.transaction.success.bebasbayar.SuccessBebasbayarActivity;
import com.alnolin.android.transaction.success.doku.SuccessDokuActivity;
import com.alnolin.android.transaction.success.doku.SuccessVaActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Network work goes through the base class: each call is identified by an INDICATOR_CALL_* value,
 * built in getCall, and answered in doOnApiCallSuccess or doOnApiCallFail, which fall back to
 * super for any other indicator.
 */
public class CheckoutConfirmActivityOld extends ApiSupportedActivity {

    public TextView notesTitleTextView;
    public EditText notesEditText;
    public TextView pengirimanEstimasiNote;
    public RecyclerView productRecycler, merchandiseRecycler, summaryRecycler;
    public TextView totalTextView, vaBcaOrderCodeText, obatResepNote;
    public TextView outletNameText, outletNameAddress;

    public CheckoutCarts checkoutCarts;
    /**
     * checkoutAmbilDiApotekName, Address and checkoutWaktuEstimasi stay null when their extras are
     * absent. resepImagePath is null when no image was attached. resepImageName is only set inside
     * uploadFile, before the multipart checkout request reads it.
     */
    public String checkoutAmbilDiApotekId, checkoutAmbilDiApotekAddress, checkoutAmbilDiApotekName,
            checkoutWaktuEstimasi, resepImagePath, resepImageName;
    public boolean paketExpress;
    /**
     * Both ints are read with a default of -1, and only the value 1 counts as true. For example,
     * getCall sends user_id only when checkoutIsUnregistered is not 1, and it sends login "0" only
     * when it is 1.
     */
    public int checkoutIsUnregistered, checkoutIsNewAddress;
    /**
     * A negative checkoutShippingCost (the -1 default when the extra is missing) means there is no
     * numeric fee. In that case the summary shows a text label and the voucher and checkout calls
     * send the string "null". The potongan response may overwrite this value once, when it carries
     * a fee update.
     */
    public double checkoutShippingCost, checkoutPackingKayu;
    public LinearLayout addressLayout, outletLayout;
    public List<Merchandise> merchandiseList = new ArrayList<>();

    public CheckoutAddress checkoutAddress;
    public Account checkoutAccount;
    public PaymentMethod checkoutPayment;
    public ShippingMethod checkoutShipping;
    public Voucher voucher;
    public String smartTriggerOrderCode;
    /**
     * Written by calculateSummary and read by refreshUseAlnoLinPoint and the checkout success
     * handler. It decides whether the order is relabelled as paid entirely with points.
     */
    public Boolean useAlnoLinPointFull = false;
    /**
     * Rupiah-style floor for bank transfer and VA methods. The
     * INDICATOR_EXTRA_MINIMAL_BANK_TRANSFER extra replaces it when present, and inputFieldAction
     * compares it with totalTermasukAlnolinPoints.
     */
    public double minimalBankTransfer = 10000;


    public TextView shippingText;
    public ImageView shippingImage;

    public TextView paymentText;
    public ImageView paymentImage;

    public View alnolinPointLayout;
    public TextView alnolinPointTextBalance;
    public CheckBox alnolinPointCheckBox;
    /**
     * Null when the server sent no usable balance or a balance under 100. Every reader checks for
     * null before comparing it.
     */
    public Double alnolinPointBalance;
    /**
     * The amount left to pay after points. It is shown in totalTextView and checked against
     * minimalBankTransfer. It stays null until calculateSummary first runs at the end of onCreate.
     */
    public Double totalTermasukAlnolinPoints;

    public View voucherContainer;
    public CheckBox voucherCheckBox;
    public InputField voucherField;

    public boolean useNotes = false;
    public String listObatResep = "";
    /**
     * true means checkoutShippingCost is already the final fee. false is set by the potongan
     * response when fix_price is 0: realDeliveryValue then keeps the original fee and
     * deliveryFeeValue the discount, so the summary can show both.
     */
    public boolean deliveryFeeFixPrice = true;
    public Double realDeliveryValue = null;
    public Double deliveryFeeValue = null;

    /**
     * potonganPayment is the payment-method discount from the potongan response; 0 means none.
     * totalPrice is the rounded total before points, and it is sent with the checkout and logged
     * to analytics.
     */
    public double potonganPayment = 0, totalPrice = 0;
    /**
     * Set by calculateSummary when a voucher brings the amount due to zero or below. The checkout
     * success handler then routes the order as COD whatever method was chosen.
     */
    public boolean forceCOD = false;
    /**
     * Taken from the voucher response's fix_price field ("1" means true). When true, the shipping
     * row shows only the final fee, with no struck-through original.
     */
    public boolean voucherFixPrice = false;

    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Request code for the shipping and payment screen. onActivityResult only forwards to super,
     * so the result is handled there.
     */
    public static final int INDICATOR_INTENT_BACK_PAYMENT_SHIPPING = 81;
    /**
     * Keys that the base class uses to track each call. Each one picks a branch in getCall and in
     * the success and fail handlers. INDICATOR_CALL_SEND_SMART_TRIGGER is started from the
     * checkout success branch.
     */
    public static final int INDICATOR_CALL_CHECK_POTONGAN_PAYMENT = 1;
    public static final int INDICATOR_CALL_VOUCHER = 2;
    public static final int INDICATOR_CALL_DO_CHECKOUT = 101;
    public static final int INDICATOR_CALL_SEND_SMART_TRIGGER = 102;

    /**
     * Extra keys for launching this screen. onCreate requires the cart, flags, account, address,
     * payment, shipping, packing and pickup extras, and finishes the activity if any is missing;
     * the other extras are optional.
     */
    public static final String INDICATOR_EXTRA_CHECKOUT_CART = "INDICATOR_EXTRA_CHECKOUT_CART";
    public static final String INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED = "INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED";
    public static final String INDICATOR_EXTRA_CHECKOUT_ACCOUNT = "INDICATOR_EXTRA_CHECKOUT_ACCOUNT";
    public static final String INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS = "INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS";
    public static final String INDICATOR_EXTRA_CHECKOUT_ADDRESS = "INDICATOR_EXTRA_CHECKOUT_ADDRESS";
    public static final String INDICATOR_EXTRA_CHECKOUT_PAYMENT = "INDICATOR_EXTRA_CHECKOUT_PAYMENT";
    public static final String INDICATOR_EXTRA_CHECKOUT_SHIPPING = "INDICATOR_EXTRA_CHECKOUT_SHIPPING";
    public static final String INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST = "INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST";
    public static final String INDICATOR_EXTRA_CHECKOUT_PACKING_KAYU = "INDICATOR_EXTRA_CHECKOUT_PACKING_KAYU";
    public static final String INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK = "INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK";
    public static final boolean INDICATOR_EXTRA_CHECKOUT_PAKET_EXPRESS = false;
    public static final String INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_NAME = "INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_NAME";
    public static final String INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_ADDRESS = "INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_ADDRESS";
    public static final String INDICATOR_EXTRA_CHECKOUT_WAKTU_ESTIMASI = "INDICATOR_EXTRA_CHECKOUT_WAKTU_ESTIMASI";
    public static final String INDICATOR_EXTRA_MINIMAL_BANK_TRANSFER = "INDICATOR_EXTRA_MINIMAL_BANK_TRANSFER";
    public static final String INDICATOR_EXTRA_RESEP_IMAGE_PATH = "INDICATOR_EXTRA_RESEP_IMAGE_PATH";

    /**
     * Opens the shipping and payment screen flagged as coming from checkout, and waits for a
     * result under INDICATOR_INTENT_BACK_PAYMENT_SHIPPING.
     */
    private void backToShippingPayment(){
        Intent i = new Intent(act(), CheckoutPaymentShippingActivity.class);
        i.putExtra("EXTRA_IS_FROM_CHECKOUT_PAGE", true);
        startActivityForResult(i, INDICATOR_INTENT_BACK_PAYMENT_SHIPPING);
    }

    /**
     * Rebuilds the price summary from current state. The order is shipping fee, then subtotal less
     * voucher, then packing, then payment discount, then rounding up to a multiple of 100, then
     * points. It stores totalPrice, totalTermasukAlnolinPoints, useAlnoLinPointFull and forceCOD,
     * updates the payment label and image, and replaces the summary adapter. It needs the views
     * bound in onCreate and non-null checkoutPayment and checkoutShipping.
     */
    private void calculateSummary(){
        // voucherUse covers an item-discount voucher of jenis "voucher"; an "ongkir" voucher is
        // handled in the shipping branch below. The payment discount only shows when neither a
        // voucher nor points are used. Points need a balance above 100.
        boolean mVoucher = voucher!=null && voucher.isOk(),
                voucherUse = mVoucher && voucher.isOkAndJenisAndValid("voucher"),
                alnolinPointUse = alnolinPointCheckBox.isChecked() && alnolinPointBalance != null && alnolinPointBalance > 100,
                showPotongan = !voucherUse && !alnolinPointUse && potonganPayment > 0;

        // ongkir is the fee shown struck through in the summary; -1 means no struck-through row.
        // biayaPengiriman is the fee actually charged. packingKayuNilai is a local copy, so
        // discounts that spill over never change checkoutPackingKayu.
        double ongkir = checkoutShippingCost, packingKayuNilai = checkoutPackingKayu, biayaPengiriman;
        boolean showPackingKayu = checkoutPackingKayu > 0;
        String pengiriman = getString(R.string.transaction_pengiriman_handled);
        if(checkoutShippingCost >= 0) {
            // A shipping voucher replaces the fee with voucher.getBiaya(). Any discount it has
            // left over is taken off the packing fee, with a floor of zero.
            if(voucher!=null && voucher.isOkAndJenisAndValid("ongkir")) {
                biayaPengiriman = voucher.getBiaya();
                pengiriman = AppUtils.getInstance().summaryDoubleToString(biayaPengiriman,false,true);
                if(voucher.getSisaPotonganVoucher() != null){
                    if((packingKayuNilai -= voucher.getSisaPotonganVoucher()) < 0)
                        packingKayuNilai = 0;
                }
            }else if(!deliveryFeeFixPrice && deliveryFeeValue != null && realDeliveryValue != null){
                // Discounted fee case, set by the potongan response. For example, a real fee of
                // 20000 and a discount of 5000 give a charged fee of 15000 with 20000 struck
                // through. A discount of 25000 gives a charged fee of 0, and the extra 5000 comes
                // off the packing fee.
                ongkir = realDeliveryValue;
                Double sisaPotongan = null;
                if(deliveryFeeValue > realDeliveryValue) {
                    sisaPotongan = deliveryFeeValue - realDeliveryValue;
                    biayaPengiriman = 0;
                }else
                    biayaPengiriman = realDeliveryValue - deliveryFeeValue;
                pengiriman = AppUtils.getInstance().summaryDoubleToString(biayaPengiriman,false,true);

                // leftover delivery discount is taken from the wooden packing fee
                if(sisaPotongan != null){
                    if((packingKayuNilai -= sisaPotongan) < 0)
                        packingKayuNilai = 0;
                }
            }else{
                // Plain fee: charge it as it is. ongkir is set to -1 so that only one shipping row
                // is drawn, with no struck-through original.
                biayaPengiriman = ongkir;
                pengiriman = AppUtils.getInstance().summaryDoubleToString(ongkir,false,true,true);
                ongkir = -1;
            }
        }else{
            // No numeric fee. biayaPengiriman stays negative, so it is left out of the total
            // below, and the row shows the default pengiriman text.
            biayaPengiriman = ongkir;
            ongkir = -1;
        }

        double subtotal = getSubtotal(), total;
        // An item voucher reduces the subtotal, with a floor of zero. For example, a subtotal of
        // 50000 with a 60000 voucher becomes 0, not -10000.
        if(voucherUse)
            if(subtotal > voucher.getBiaya())
                subtotal = subtotal - voucher.getBiaya();
            else
                subtotal = 0;

        if(biayaPengiriman >= 0)
            total = biayaPengiriman + subtotal;
        else total = subtotal;

        // packingKayuNilai can reach zero but never goes negative here, so in effect this always
        // adds the remaining packing fee.
        if(packingKayuNilai >= 0)
            total += packingKayuNilai;

        if(showPotongan)
            total -= potonganPayment;

        // Rounds the total up to the next multiple of 100. For example, 12345 has a remainder of
        // 45, so 55 is added to give 12400. Totals already on a multiple of 100 get no rounding
        // row.
        double nominalPembulatan = 0;
        double mod = AppUtils.getInstance().mod(total, 100);
        if(mod > 0)
            nominalPembulatan = 100-mod;
        total += nominalPembulatan;

        Double nominalAlnolinPoint = null;
        useAlnoLinPointFull = false;
        if(alnolinPointUse){
            // For COD, points cover only the discounted subtotal plus rounding, leaving shipping
            // and packing to be paid in cash. Other methods let points cover the whole rounded
            // total.
            nominalAlnolinPoint = checkoutPayment.getMetode().equals("COD") ? subtotal + nominalPembulatan : total;
            // A balance too small to cover the amount is cut down to a multiple of 100. For
            // example, a balance of 7550 against a total of 12400 uses 7500 points, leaving 4900
            // to pay.
            if(alnolinPointBalance < nominalAlnolinPoint)
                nominalAlnolinPoint = alnolinPointBalance - AppUtils.getInstance().mod(alnolinPointBalance,100);

            // The "full" flag is true only when the points exactly equal the rounded total.
            // refreshUseAlnoLinPoint relies on it to relabel the payment.
            useAlnoLinPointFull = total - nominalAlnolinPoint == 0;
        }

        AppUtils appUtils = AppUtils.getInstance();
        final List<String[]> mlist = new ArrayList<>();
        // Each row is {label, value, style flag}. The subtotal row calls getSubtotal again, so it
        // shows the amount before any voucher.
        mlist.add(new String[]{getString(R.string.transaction_subtotal), appUtils.summaryDoubleToString(getSubtotal(),false),""});
        if(showPotongan)
            mlist.add(new String[]{getString(R.string.transaction_potongan), appUtils.summaryDoubleToString(potonganPayment,true),""});
        if(voucherUse)
            mlist.add(new String[]{getString(R.string.transaction_voucher), appUtils.summaryDoubleToString(voucher.getBiaya(),true),""});
        // When a discounted fee applies and the voucher is not fix-price, two rows are drawn: the
        // original fee with the strike-through flag, then an unlabelled row with the charged fee.
        if(ongkir >= 0)
            if(voucherFixPrice)
                mlist.add(new String[]{getString(R.string.transaction_pengiriman), pengiriman, ""});
            else{
                mlist.add(new String[]{getString(R.string.transaction_pengiriman), appUtils.summaryDoubleToString(ongkir,false),
                        "TRANSACTION_SUMMARY_STRIKE_TROUGH"});
                mlist.add(new String[]{"", pengiriman,""});
            }
        else
            mlist.add(new String[]{getString(R.string.transaction_pengiriman), pengiriman,""});

        if(showPackingKayu) mlist.add(new String[]{getString(R.string.transaction_packing_kayu),
                appUtils.summaryDoubleToString(packingKayuNilai, false,true,true),""});
        if(nominalPembulatan > 0)
            mlist.add(new String[]{getString(R.string.transaction_pembulatan), appUtils.summaryDoubleToString(nominalPembulatan,false),""});

        // totalPrice is stored before points are taken off. That pre-point figure is what the
        // checkout call and analytics receive.
        totalPrice = total;
        if(alnolinPointUse){
            if(nominalAlnolinPoint > 0){
                mlist.add(new String[]{getString(R.string.transaction_menggunakan_alnolin_point),
                        appUtils.summaryDoubleToString(nominalAlnolinPoint,true),""});
                totalTermasukAlnolinPoints = total - nominalAlnolinPoint;
            }else totalTermasukAlnolinPoints = total;
        }else totalTermasukAlnolinPoints = total;

        // A valid voucher that leaves nothing to pay switches the displayed method to COD and sets
        // forceCOD. Otherwise the chosen method's name and image are restored, which undoes an
        // earlier forced COD.
        if(mVoucher && totalTermasukAlnolinPoints <= 0){
            paymentText.setText(getResources().getString(R.string.checkout_payment_shipping_category_bayar_di_tempat).toUpperCase());
            TransactionUtils.getInstance().getPaymentImage("COD", act(), paymentImage);
            forceCOD = true;
        }else{
            paymentText.setText(checkoutPayment.getName());
            TransactionUtils.getInstance().getPaymentImage(checkoutPayment, act(), paymentImage);
            forceCOD = false;
        }

        totalTextView.setText(appUtils.summaryDoubleToString(totalTermasukAlnolinPoints,false,true));

        // The estimate note only appears for COD with UNDER ONE HOUR or LANGSUNG shipping and a
        // positive charged fee. The same flag goes to the summary adapter.
        boolean showNote = checkoutPayment.getMetode().equals("COD") &&
                (checkoutShipping.getMetode().equals("UNDER ONE HOUR")
                || checkoutShipping.getMetode().equals("LANGSUNG"))
                && biayaPengiriman > 0;
        LayoutUtils.getInstance().setVisibility(pengirimanEstimasiNote, showNote);

        summaryRecycler.setAdapter(new CheckoutConfirmSummaryRecyclerAdapter(act(), mlist, showNote));
    }

    /**
     * Adds up each cart line's getSubtotal. It returns 0 when checkoutCarts is null or the list is
     * empty.
     */
    private double getSubtotal(){
        double subtotal = 0;
        if(checkoutCarts != null)
            for(Cart cart : checkoutCarts.getCartList())
                subtotal += cart.getSubtotal();
        return subtotal;
    }

    /**
     * Runs on every change to the point checkbox. Checking it with a usable balance unchecks the
     * voucher box, so the two never stay checked together. With a null or zero balance it unchecks
     * itself; that change fires this listener again unchecked, and that second pass is what
     * recomputes the summary.
     */
    private void refreshUseAlnoLinPoint(){
        if(alnolinPointCheckBox.isChecked())
            if(alnolinPointBalance != null && alnolinPointBalance != 0)
                voucherCheckBox.setChecked(false);
            else {
                alnolinPointCheckBox.setChecked(false);
                return;
            }

        // Must run before the label check below, because useAlnoLinPointFull is only updated
        // inside calculateSummary.
        calculateSummary();

        // Overrides the label set by calculateSummary. When points cover the whole total, the
        // payment is shown as ALNOLIN POINT instead of the chosen method.
        if(useAlnoLinPointFull){
            paymentText.setText("ALNOLIN POINT");
            TransactionUtils.getInstance().getPaymentImage("ALNOLIN POINT", act(), paymentImage);
        }else{
            paymentText.setText(checkoutPayment.getName());
            TransactionUtils.getInstance().getPaymentImage(checkoutPayment, act(), paymentImage);
        }
    }

    /**
     * Checking the voucher box shows the voucher input and unchecks the point box. That fires
     * refreshUseAlnoLinPoint, which recomputes the summary. Unchecking it hides the input, clears
     * the code and drops the applied voucher before recomputing, so a stale voucher is never
     * counted.
     */
    private void refreshUseVoucher(){
        if(voucherCheckBox.isChecked()){
            LayoutUtils.getInstance().setVisibility(voucherContainer, true);
            alnolinPointCheckBox.setChecked(false);
        }else{
            LayoutUtils.getInstance().setVisibility(voucherContainer, false);
            LayoutUtils.getInstance().setText(voucherField.getEditor(), "");
            voucher = null;

            calculateSummary();
        }
    }

    /**
     * Runs synchronously on the calling thread. It decodes the resep image scaled toward
     * RESEP_RESOLUTION, applies rotateImage, writes it as PNG to an app media file, and points
     * resepImagePath at that copy. The checkout call starts only if the write succeeded; otherwise
     * an error dialog is shown and no order is sent.
     */
    private void uploadFile(){
        DebugUtils.getInstance().v(getTag()+":: uploadFile");

        final String LOADING = getString(R.string.resep_processing_text);
        showLoading(LOADING);

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only reads the image dimensions so calculateInSampleSize can pick a
        // downscale factor. The second decode, after inJustDecodeBounds is turned off, loads the
        // scaled pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(resepImagePath, options);
        options.inSampleSize = AppUtils.getInstance()
                .calculateInSampleSize(options, AppUtils.RESEP_RESOLUTION , AppUtils.RESEP_RESOLUTION);

        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(resepImagePath, options);
        bitmap = AppUtils.getInstance().rotateImage(bitmap, resepImagePath);

        // The file name is the last path segment. For example, a path ending in /a/b/photo.jpg
        // gives photo.jpg, which is then written with PNG content. "resep.png" is used only if the
        // split returns no parts.
        String[] link = resepImagePath.split(Pattern.quote("/"));
        resepImageName = "resep.png";
        if(link.length > 0)
            resepImageName = link[link.length-1].trim();

        boolean valid = false;
        FileOutputStream out = null;
        try {
            File fileOut = AppUtils.getInstance().getOutputMediaFile(getApplicationContext(), resepImageName);
            if (fileOut == null)
                DebugUtils.getInstance().e(getTag(), "uploadFile: picture file path failed");
            else {
                out = new FileOutputStream(fileOut);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                // Replacing the path means getCall uploads the re-encoded file. It also means the
                // later ResepHelper.delete after a successful order targets this copy.
                resepImagePath = fileOut.getAbsolutePath();
                DebugUtils.getInstance().e(getTag(), "uploadFile: "+resepImagePath);
                valid = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The bitmap is recycled whether or not the write succeeded, and only after compress has
        // finished with it.
        if(bitmap != null)
            bitmap.recycle();
        dismissLoading();

        if(valid){
            setProgressDialog(INDICATOR_CALL_DO_CHECKOUT, getString(R.string.checkout_confirm_do_checkout_loading));
            initApiCall(INDICATOR_CALL_DO_CHECKOUT);
        }else
            new MessageHelper(this).setTitle("Oops")
                    .setMessage("Gambar resep yang Anda pilih tidak valid, silakan cek ulang dari halaman troli").show();
    }

    /**
     * An empty or blank code shows a field-empty message with no network call. Otherwise the
     * voucher call is started, and the response must contain "status" to be passed to the success
     * handler.
     */
    private void validateVoucher(){
        if(voucherField.getText()==null || voucherField.getText().trim().isEmpty())
            new MessageHelper(this).setMessage(String.format(getString(R.string.field_empty),
                    getString(R.string.checkout_confirm_hint_voucher_small))).show();
        else{
            setProgressDialog(INDICATOR_CALL_VOUCHER, getString(R.string.checkout_confirm_voucher_loading));
            setCallRequiredField(INDICATOR_CALL_VOUCHER, "status");
            initApiCall(INDICATOR_CALL_VOUCHER);
        }
    }

    /**
     * Only checkout failures get special handling; other calls go to the base class. The
     * one-argument doOnApiCallFail runs first, then a message is built from the body. "error_user"
     * maps each field to an array of strings, joined one per line. Otherwise "message" is used. An
     * empty result falls back to the format-error string.
     */
    @Override
    public void doOnApiCallFail(int indicator_call, Response<JsonObject> response) {
        if(indicator_call == INDICATOR_CALL_DO_CHECKOUT){
            doOnApiCallFail(indicator_call);

            DebugUtils.getInstance().v(getTag(),"doOnApiCallFail: callindex "+indicator_call+" response "+response);

            String errorMessage = "";
            if(response.body().has("error_user")){
                try {
                    for (Map.Entry<String, JsonElement> entry : response.body().get("error_user").getAsJsonObject().entrySet()) {
                        for(JsonElement item : entry.getValue().getAsJsonArray()) {
                            errorMessage += item.getAsString() + "\n";
                        }
                    }
                } catch (Exception e) {
                    DebugUtils.getInstance().v(getTag(), "error_user not a json");
                }
            }else if(response.body().has("message"))
                errorMessage = response.body().get("message").getAsString();

            errorMessage = errorMessage.trim();
            doOnApiCallFail(indicator_call, errorMessage.isEmpty() ? getString(R.string.connection_error_message_json_falseformat) : errorMessage);
        }else
            super.doOnApiCallFail(indicator_call, response);
    }

    @Override
    public void doOnApiCallSuccess(int indicator_call, Response<JsonObject> response) {
        // The potongan response can carry several optional blocks; each is applied only when its
        // keys are present. needRefresh tracks whether the discount or the shipping fee changed,
        // so the summary is rebuilt once at the end. The merchandise, note and point blocks update
        // views directly.
        if(indicator_call == INDICATOR_CALL_CHECK_POTONGAN_PAYMENT){
            boolean needRefresh = false;
            // "ada" equal to "1" together with a "potongan" value sets the payment discount.
            // Otherwise potonganPayment keeps its earlier value, which is 0 at start.
            if(response.body().get("ada").getAsString().equals("1") && response.body().has("potongan")) {
                potonganPayment = response.body().get("potongan").getAsDouble();
                needRefresh = true;
            }

            if (response.body().has("merchandise") &&
                    response.body().get("merchandise").getAsJsonObject().has("exist") &&
                    response.body().get("merchandise").getAsJsonObject().get("exist").getAsBoolean() &&
                    response.body().get("merchandise").getAsJsonObject().has("data")) {

                // Replaces merchandiseList with the server list. The recycler only gets an adapter
                // when the list is non-empty, so an empty list leaves the recycler as it was.
                merchandiseList = AppUtils.getInstance().gsonFormatter()
                        .fromJson(response.body().get("merchandise").getAsJsonObject().get("data"), new TypeToken<ArrayList<Merchandise>>() {}.getType());

                if (merchandiseList.size() > 0) {
                    merchandiseRecycler.setLayoutManager(new LinearLayoutManager(act()));
                    merchandiseRecycler.setHasFixedSize(false);
                    merchandiseRecycler.setAdapter(new MerchandiseRecyclerAdapter(act(), merchandiseList));
                }
            }

            // Applies only when a numeric fee exists and update_shipping_cost has fix_price,
            // percentage and value. With fix_price 0 the fee becomes a discounted one:
            // realDeliveryValue keeps the original, deliveryFeeValue the discount, and
            // checkoutShippingCost the reduced fee.
            if(checkoutShippingCost >= 0 && response.body().has("update_shipping_cost") &&
                    response.body().get("update_shipping_cost").getAsJsonObject().has("fix_price") &&
                    response.body().get("update_shipping_cost").getAsJsonObject().has("percentage") &&
                    response.body().get("update_shipping_cost").getAsJsonObject().has("value")) {
                if(response.body().get("update_shipping_cost").getAsJsonObject().get("fix_price").getAsInt() == 0) {
                    deliveryFeeFixPrice = false;
                    realDeliveryValue = checkoutShippingCost;
                    if(response.body().get("update_shipping_cost").getAsJsonObject().get("percentage").isJsonNull()){
                        // Flat discount. For example, a value of 5000 on a 20000 fee leaves 15000.
                        // A value above the fee clears it to 0, while deliveryFeeValue keeps the
                        // full value so calculateSummary can pass the excess to packing.
                        if(response.body().get("update_shipping_cost").getAsJsonObject().get("value").getAsDouble() <= checkoutShippingCost)
                            checkoutShippingCost -= response.body().get("update_shipping_cost").getAsJsonObject().get("value").getAsDouble();
                        else checkoutShippingCost = 0;
                        deliveryFeeValue = response.body().get("update_shipping_cost").getAsJsonObject().get("value").getAsDouble();
                    }else{
                        // Percentage discount. For example, 10 percent of 20000 sets
                        // deliveryFeeValue to 2000 and the fee to 18000.
                        deliveryFeeValue = (response.body().get("update_shipping_cost").getAsJsonObject().get("percentage").getAsDouble()/100)*checkoutShippingCost;
                        checkoutShippingCost -= deliveryFeeValue;
                    }
                }else
                    if(response.body().get("update_shipping_cost").getAsJsonObject().get("percentage").isJsonNull()){
                        // fix_price non-zero replaces the fee outright: with the value when
                        // percentage is null, else with that percent of the current fee. For
                        // example, 50 percent of 20000 gives 10000. deliveryFeeFixPrice stays
                        // true, so no struck-through row is drawn.
                        checkoutShippingCost = response.body().get("update_shipping_cost").getAsJsonObject().get("value").getAsDouble();
                    }else
                        //percentage
                        checkoutShippingCost = (response.body().get("update_shipping_cost").getAsJsonObject().get("percentage").getAsDouble()/100)*checkoutShippingCost;
                needRefresh = true;
            }

            if (response.body().has("checkout_notes") && !response.body().get("checkout_notes").getAsString().isEmpty() && notesEditText != null)
                notesEditText.setHint(response.body().get("checkout_notes").getAsString());

            // A non-empty "vabca_ordercode_tobe_removed" shows an alert naming that order code.
            // Tapping it opens the transaction detail for that code with its buttons hidden.
            if(response.body().has("vabca_ordercode_tobe_removed") && !response.body().get("vabca_ordercode_tobe_removed").getAsString().isEmpty()){
                final String vabca = response.body().get("vabca_ordercode_tobe_removed").getAsString();
                if(vaBcaOrderCodeText != null){
                    LayoutUtils.getInstance().setText(vaBcaOrderCodeText,
                            getString(R.string.checkout_confirm_vabca_ordercode_default_text,vabca));
                    LayoutUtils.getInstance().setVisibility(vaBcaOrderCodeText, true);

                    vaBcaOrderCodeText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(act(), TransactionDetailActivity.class);
                            intent.putExtra("INDICATOR_EXTRA_TRANSACTION_CODE", vabca);
                            intent.putExtra("INDICATOR_EXTRA_HIDE_BUTTONS", true);
                            startActivity(intent);
                        }
                    });
                }
            }

            // The point block sets alnolinPointBalance and enables the checkbox only when the
            // balance exists and is at least 100. A smaller or missing balance disables the box
            // and nulls the balance. The point layout is shown in either case, but only when the
            // block itself is present and not JSON null.
            if(response.body().has("k24klikpoint") && !response.body().get("k24klikpoint").isJsonNull()){
                if(response.body().get("k24klikpoint").getAsJsonObject().has("exist")
                        && response.body().get("k24klikpoint").getAsJsonObject().get("exist").getAsBoolean()
                        && response.body().get("k24klikpoint").getAsJsonObject().has("balance")){
                    alnolinPointBalance = response.body().get("k24klikpoint").getAsJsonObject().get("balance").getAsDouble();
                    if(alnolinPointBalance >= 100){
                        LayoutUtils.getInstance().setText(alnolinPointTextBalance, AppUtils.getInstance().currencyFormat(alnolinPointBalance));
                        alnolinPointCheckBox.setHint(getString(R.string.checkout_confirm_use_k24klikpoint));
                        alnolinPointCheckBox.setEnabled(true);
                    }else{
                        LayoutUtils.getInstance().setText(alnolinPointTextBalance, AppUtils.getInstance().currencyFormat(alnolinPointBalance));
                        alnolinPointCheckBox.setHint(getString(R.string.checkout_confirm_use_k24klikpoint)+" (min Rp 100)");
                        alnolinPointCheckBox.setEnabled(false);
                        alnolinPointBalance = null;
                    }
                }else{
                    LayoutUtils.getInstance().setText(alnolinPointTextBalance, AppUtils.getInstance().currencyFormat(0.0));
                    alnolinPointCheckBox.setHint(getString(R.string.checkout_confirm_use_k24klikpoint)+" (tidak mencukupi)");
                    alnolinPointCheckBox.setEnabled(false);
                    alnolinPointBalance = null;
                }
                LayoutUtils.getInstance().setVisibility(alnolinPointLayout, true);
            }

            if(needRefresh) calculateSummary();
        }else if(indicator_call == INDICATOR_CALL_VOUCHER){
            boolean result = false;
            // The body is parsed into a Voucher only when status, jenis and biaya are all present,
            // and the typed code is stored on it. Because getCall cleared voucher before the
            // request, a response without these keys leaves no voucher applied.
            if(response.body().has("status") && response.body().has("jenis") && response.body().has("biaya")){
                voucher = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), Voucher.class);
                voucher.setKode(voucherField.getText());
                result = voucher.isOk();
            }

            if(response.body().has("fix_price") && response.body().get("fix_price").getAsString().equals("1")){
                voucherFixPrice = true;
            }else voucherFixPrice = false;

            // On success the summary is recomputed and a confirmation is shown. On failure the
            // server's voucher_fail_message is preferred, and a generic message is used when it is
            // missing or empty.
            if(result){
                calculateSummary();
                new MessageHelper(this).setMessage(getString(R.string.checkout_confirm_voucher_success)).show();
            }else if(response.body().has("voucher_fail_message") && response.body().get("voucher_fail_message").getAsString() != null && !response.body().get("voucher_fail_message").getAsString().isEmpty()){
                new MessageHelper(this).setMessage(response.body().get("voucher_fail_message").getAsString()).show();
            }else new MessageHelper(this).setMessage(getString(R.string.checkout_confirm_voucher_failed)).show();
        }else if(indicator_call == INDICATOR_CALL_DO_CHECKOUT){
            // paymentMethod starts as the chosen method's code and may be overridden below. It
            // decides the analytics values and which result screen opens.
            String orderCode = response.body().get("order_code").getAsString(),
                    paymentMethod = checkoutPayment.getMetode(),
                    shippingMethod = checkoutShipping.getMetode();

            //send smart trigger for the new order
            if(orderCode != null && !orderCode.isEmpty()){
                // The smart-trigger call runs with background mode allowed, so it can go on after
                // this activity finishes below. Its order code is kept in a field because getCall
                // reads it from there.
                smartTriggerOrderCode = orderCode;
                setCallAllowOnBackground(INDICATOR_CALL_SEND_SMART_TRIGGER, true);
                initApiCall(INDICATOR_CALL_SEND_SMART_TRIGGER);
            }

            // The "ALNOLIN POINT" method applies only when the points covered the whole total.
            if (alnolinPointCheckBox.isChecked() && alnolinPointBalance != null && alnolinPointBalance > 0)
                if (useAlnoLinPointFull)
                    paymentMethod = "ALNOLIN POINT";

            // forceCOD is applied after the points override, so a voucher that leaves nothing to
            // pay routes to the COD screen even when points were also checked.
            if (forceCOD) paymentMethod = "COD";

            // Stores a login built from the server's user_id and the checkout account's name,
            // phone and decrypted password, through the db helper.
            Account account = new Account();
            account.setID(AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("user_id"), int.class));
            account.setUsername(checkoutAccount.getUsername());
            account.setPassword(checkoutAccount.getPasswordDecrypted());
            account.setName(checkoutAccount.getName());
            account.setLastName(checkoutAccount.getLastName());
            account.setGender(checkoutAccount.getGender());
            account.setPrefix(checkoutAccount.getPrefix());
            account.setMobilePhone(checkoutAccount.getMobilePhone());
            account.setMobilePhoneVerified(checkoutAccount.getMobilePhoneVerified());
            getDbHelper().setLogin(account);

            // The VA code is read here only for VA BCA, and only for the analytics bundle. The VA
            // branch below reads va_code again for both VA methods.
            String vaCode = "";
            if(paymentMethod.equalsIgnoreCase("VA BCA") &&
                    response.body().has("va_code") &&
                    !response.body().get("va_code").isJsonNull() &&
                    !response.body().get("va_code").getAsString().isEmpty())
                vaCode = response.body().get("va_code").getAsString();

            Bundle bundle = new Bundle();
            bundle.putString("metode_pengiriman", shippingMethod);
            bundle.putString("metode_pembayaran", paymentMethod);
            bundle.putString("kode_order", orderCode);
            bundle.putDouble("total", totalPrice);
            bundle.putString("kode_va_bca", vaCode);
            mFirebaseAnalytics.logEvent("sukses_checkout", bundle);

            Bundle bundleFacebook = new Bundle();
            bundleFacebook.putString("shipping_method", shippingMethod);
            bundleFacebook.putString("payment_method", paymentMethod);
            bundleFacebook.putString("order_code", orderCode);
            bundleFacebook.putDouble("total", totalPrice);
            AppEventsLogger.newLogger(this).logEvent("purchase", bundleFacebook);

            // The cart is cleared, and the stored resep image deleted, only after a successful
            // checkout. A failed order keeps both for another try.
            getDbHelper().clearCart();

            if(resepImagePath != null && !resepImagePath.isEmpty())
                new ResepHelper(this).delete(resepImagePath);

            // Each known method code opens its own success screen, cleared to the top of a new
            // task, and this activity finishes. Methods not listed fall through to the web view
            // gateway branch.
            if(paymentMethod.equalsIgnoreCase("COD")){
                Intent i = new Intent(act(), SuccessCodActivity.class);
                i.putExtra("EXTRA_ORDER_CODE", orderCode);
                i.putExtra("EXTRA_SHIPPING_METHOD", shippingMethod);
                if(checkoutAmbilDiApotekName != null && !checkoutAmbilDiApotekName.isEmpty())
                    i.putExtra("EXTRA_APOTEK_NAME", checkoutAmbilDiApotekName);

                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }else if(paymentMethod.equalsIgnoreCase("BANK TRANSFER")){
                Intent i = new Intent(act(), SuccessBankTransferActivity.class);
                i.putExtra("EXTRA_ORDER_CODE", orderCode);
                i.putExtra("EXTRA_SHIPPING_METHOD", shippingMethod);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }else if(paymentMethod.equalsIgnoreCase("TRANSFER BCA")){
                Intent i = new Intent(act(), SuccessBankTransferActivity.class);
                i.putExtra("EXTRA_ORDER_CODE", orderCode);
                i.putExtra("EXTRA_SHIPPING_METHOD", shippingMethod);
                i.putExtra("EXTRA_PAYMENT_METHOD", "TRANSFER BCA");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }else if(paymentMethod.equalsIgnoreCase("DOKU") ||
                    paymentMethod.equalsIgnoreCase("KARTU KREDIT") ||
                    paymentMethod.equalsIgnoreCase("OCBC") ||
                    paymentMethod.equalsIgnoreCase("ATM BERSAMA") ||
                    paymentMethod.equalsIgnoreCase("PROMO BNI") ||
                    paymentMethod.equalsIgnoreCase("BNI DEBIT ONLINE") ||
                    paymentMethod.equalsIgnoreCase("BUKOPIN") ||
                    paymentMethod.equalsIgnoreCase("MANDIRI CLICKPAY")){
                Intent i = new Intent(act(), SuccessDokuActivity.class);
                i.putExtra("EXTRA_ORDER_CODE", orderCode);
                i.putExtra("EXTRA_PAYMENT_METHOD", paymentMethod);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }else if(paymentMethod.equalsIgnoreCase("BEBASBAYAR")){
                Intent i = new Intent(act(), SuccessBebasbayarActivity.class);
                i.putExtra("INDICATOR_EXTRA_ORDER_CODE", orderCode);
                i.putExtra("INDICATOR_EXTRA_IS_FROM_CHECKOUT", true);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }else if(paymentMethod.equalsIgnoreCase("VA BCA")
                    || paymentMethod.equalsIgnoreCase("VA MANDIRI")){
                // Falls back to "-" when there is no VA code, and to a deadline two days from now
                // formatted yyyy-MM-dd HH:mm when there is no expire_date. The server's
                // total_price is used instead of totalPrice only when it is present and not
                // negative.
                String vacode = "-", expire;

                if(response.body().has("va_code") && !response.body().get("va_code").isJsonNull() && !response.body().get("va_code").getAsString().isEmpty())
                    vacode = response.body().get("va_code").getAsString();

                if(response.body().has("expire_date") && !response.body().get("expire_date").isJsonNull() && !response.body().get("expire_date").getAsString().isEmpty())
                    expire = response.body().get("expire_date").getAsString();
                else{
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(System.currentTimeMillis());
                    cal.add(Calendar.DATE, 2);
                    expire = new SimpleDateFormat("yyyy-MM-dd HH:mm", AppUtils.getInstance().getLocale()).format(cal.getTime());
                }

                Double totalPrice_ = totalPrice;
                if(response.body().has("total_price") && !response.body().get("total_price").isJsonNull() && response.body().get("total_price").getAsDouble() >= 0)
                    totalPrice_ = response.body().get("total_price").getAsDouble();

                Intent i = new Intent(this, SuccessVaActivity.class);
                i.putExtra("INDICATOR_EXTRA_ORDER_CODE", orderCode);
                i.putExtra("INDICATOR_EXTRA_SHIPPING_METHOD", shippingMethod);
                i.putExtra("INDICATOR_EXTRA_PAYMENT_METHOD", paymentMethod);
                i.putExtra("INDICATOR_EXTRA_VA_CODE", vacode);
                i.putExtra("INDICATOR_EXTRA_DATE", expire);
                i.putExtra("INDICATOR_EXTRA_TOTAL", totalPrice_);
                i.putExtra("INDICATOR_EXTRA_BACK_TO_HOME", true);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

                finish();
            }else if(paymentMethod.equalsIgnoreCase("ALNOLIN POINT")){
                Intent i = new Intent(act(), SuccessAlnoLinPointActivity.class);
                i.putExtra("EXTRA_ORDER_CODE", orderCode);
                i.putExtra("EXTRA_PATIENT_NAME", checkoutAccount.getPrefix()+" "+checkoutAccount.getName()+" "+checkoutAccount.getLastName());
                i.putExtra("EXTRA_SHIPPING_METHOD", shippingMethod);
                if(checkoutAmbilDiApotekName != null && !checkoutAmbilDiApotekName.isEmpty())
                    i.putExtra("EXTRA_APOTEK_NAME", checkoutAmbilDiApotekName);

                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

                finish();
            }else{
                Intent intent = new Intent(act(), SuccessWebViewActivity.class);
                // Other methods pay through a web page. gateway_url and url are read without a
                // presence check. A non-empty success_url replaces the order code in the extra,
                // and the screen is told to treat URLs containing paymentGateway/success as done.
                String gatewayUrl = response.body().get("gateway_url").getAsString();
                String targetUrl = response.body().get("url").getAsString();

                orderCode = (response.body().has("success_url") && response.body().get("success_url").getAsString() != null && !response.body().get("success_url").getAsString().isEmpty())
                        ? response.body().get("success_url").getAsString() : orderCode;

                intent.putExtra("EXTRA_ORDER_CODE", orderCode);
                intent.putExtra("EXTRA_PAYMENT_METHOD", paymentMethod);
                intent.putExtra("EXTRA_GATEWAY_URL", gatewayUrl);
                intent.putExtra("EXTRA_TARGET_URL", targetUrl);
                intent.putExtra("EXTRA_SUCCESS_URL_CONTAINS", "paymentGateway/success");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }else super.doOnApiCallSuccess(indicator_call, response);
    }

    @Override
    public Call<JsonObject> getCall(int indicator_call) {
        if(indicator_call == INDICATOR_CALL_CHECK_POTONGAN_PAYMENT){
            ApiService apiService = getApiService();
            Map<String, Object> fieldsRequest = new HashMap<>();
            if(checkoutIsUnregistered != 1 && checkoutAccount != null)
                fieldsRequest.put("user_id", checkoutAccount.getID());

            fieldsRequest.put("metodePembayaran", checkoutPayment.getMetode());
            fieldsRequest.put("metodePengiriman", checkoutShipping.getMetode());

            for(int i = 0 ; i < checkoutCarts.getCartList().size() ; i++) {
                String productId = checkoutCarts.getCartList().get(i).getProductId();

                if(productId.startsWith("BING_") || checkoutCarts.getCartList().get(i).isBingkisan)
                    continue;

                fieldsRequest.put("items[" + i + "][id]",
                        AppUtils.getInstance().standardNumberFormat(Integer.parseInt(productId)));
                fieldsRequest.put(
                        "items[" + i + "][qty]",
                        AppUtils.getInstance().standardNumberFormat(checkoutCarts.getCartList().get(i).getQuantity()));
            }

            String userId = getDbHelper().getUserId();
            // For VA BCA or VA MANDIRI with a stored user id, checkVaBcaWithUserId is added. This
            // relates to the vabca_ordercode_tobe_removed block in the response.
            if(checkoutIsUnregistered != 1 && userId != null && (checkoutPayment.getMetode().equals("VA BCA")
                    || checkoutPayment.getMetode().equals("VA MANDIRI")))
                fieldsRequest.put("checkVaBcaWithUserId", userId);

            return apiService.postPotonganPayment(fieldsRequest);
        }else if(indicator_call == INDICATOR_CALL_VOUCHER){
            // Clears any applied voucher before the request, so a bad response can never leave the
            // old voucher counted.
            voucher = null;
            ApiService apiService = getApiService();
            Map<String, Object> fieldsRequest = new HashMap<>();

            fieldsRequest.put("voucher", voucherField.getText());
            fieldsRequest.put("subtotal", getSubtotal());
            fieldsRequest.put("delivery", checkoutShipping.getName());
            // A negative fee is sent as the string "null", matching the checkout call below.
            fieldsRequest.put("feeship",
                    (checkoutShippingCost >= 0 ? AppUtils.getInstance().standardNumberFormat(checkoutShippingCost) : "null"));
            fieldsRequest.put("payment", checkoutPayment.getName());
            fieldsRequest.put("email", checkoutAccount.getUsername());
            fieldsRequest.put("login", checkoutIsUnregistered == 1 ? "0" : "1");

            for(int i = 0 ; i < checkoutCarts.getCartList().size() ; i++) {
                Cart cart = checkoutCarts.getCartList().get(i);

                if(cart.getProductId().startsWith("BING_") || cart.isBingkisan)
                    continue;

                fieldsRequest.put(
                        "troli["+i+"][id]", cart.getProductId());
                // Quantities are sent as whole numbers. For example, 2.0 becomes 2. Gift lines are
                // skipped with the same index gaps as the potongan request.
                fieldsRequest.put(
                        "troli["+i+"][qty]", Double.valueOf(cart.getQuantity()).intValue());
            }

            return apiService.voucher(fieldsRequest);
        }else if(indicator_call == INDICATOR_CALL_DO_CHECKOUT){
            // Gathers every checkout input into one request object. totalPrice and potonganPayment
            // are the values from the latest calculateSummary, so the summary must be current
            // before this call.
            CheckoutCallObject checkoutCall = new CheckoutCallObject().init()
                    .setCheckoutIsUnregistered(checkoutIsUnregistered == 1)
                    .setCheckoutAccount(checkoutAccount)
                    .setCheckoutAddress(checkoutAddress, this)
                    .setCheckoutCart(checkoutCarts.getCartList())
                    .setPaymentMethod(checkoutPayment).setShippingMethod(checkoutShipping)
                    .setShippingCost(checkoutShippingCost >= 0 ? AppUtils.getInstance().standardNumberFormat(checkoutShippingCost) : "null")
                    .setPackingKayu(checkoutPackingKayu)
                    .setAmbilDiApotekId(checkoutAmbilDiApotekId)
                    .setIsNewAddress(checkoutIsNewAddress == 1).setPotonganPayment(potonganPayment)
                    .setVoucher(voucher).setTotalPrice(totalPrice).setWaktuEstimasi(checkoutWaktuEstimasi)
                    .setAndroidVersion(AppUtils.getInstance().getVersionNow(this));

            // PAKET shipping gets a typePaket of express or regular. Other shipping methods send
            // none.
            if(checkoutShipping.getMetode().equals("PAKET") && paketExpress)
                checkoutCall.setTypePaket("express");
            else if(checkoutShipping.getMetode().equals("PAKET"))
                checkoutCall.setTypePaket("regular");

            if(alnolinPointCheckBox.isChecked() && alnolinPointBalance != null && alnolinPointBalance > 0)
                checkoutCall.usingAlnoLinPoint = true;

            // Notes are sent only when the editor is open and the text is neither empty nor "null"
            // in any letter case. They are filtered to ASCII again even though inputFieldAction
            // already rejects non-ASCII text.
            if(useNotes && notesEditText != null && notesEditText.getText() != null
                    && !notesEditText.getText().toString().isEmpty()
                    && !notesEditText.getText().toString().toLowerCase().equals("null"))
                checkoutCall.setNotes(AppUtils.getInstance().filterAscii(notesEditText.getText().toString()));

            // Without a resep image the order goes as a plain form post with two empty extra
            // arguments. With one, it goes as multipart: the file part is named "file", and
            // with_resep and resep_file_name are added as text parts on a separately created
            // service.
            if(resepImagePath == null)
                return getApiService().postCheckout(checkoutCall.getFields(),"", "");
            else{
                File file = new File(resepImagePath);
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", resepImageName, requestFile);

                Map<String, RequestBody> map = checkoutCall.getRequests();
                map.put("with_resep", RequestBody.create(MediaType.parse("text/plain"), "1"));
                map.put("resep_file_name", RequestBody.create(MediaType.parse("text/plain"), resepImageName));

                return ApiServiceGenerator
                        .createService(act(), ApiService.class, true)
                        .postCheckout(map, body);
            }
        }else if(indicator_call == INDICATOR_CALL_SEND_SMART_TRIGGER)
            return getApiService().sendSmartTrigger(smartTriggerOrderCode);
        return super.getCall(indicator_call);
    }


    /**
     * Only forwards to super. Results from the shipping and payment screen get no handling here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i){
        super.onActivityResult(requestCode, resultCode, i);
    }

    /**
     * Main-button handler. It runs the base checks, then blocks bank transfer and VA methods below
     * minimalBankTransfer, then blocks notes that are not ASCII. Only after both checks pass does
     * it go to uploadFile or straight to the checkout call.
     */
    @Override
    public void inputFieldAction() {
        super.inputFieldAction();

        // Compares the amount due after points. For example, with the default minimum of 10000, a
        // due of 9500 with VA BCA shows the minimum message and nothing is sent.
        if(Arrays.asList("BANK TRANSFER", "TRANSFER BCA", "VA BCA", "VA MANDIRI")
                .contains(checkoutPayment.getMetode()) && totalTermasukAlnolinPoints < minimalBankTransfer){
            new MessageHelper(this).setMessage("Total transaksi Anda ("+
                    AppUtils.getInstance().currencyFormat(totalTermasukAlnolinPoints)+") tidak mencukupi untuk metode pembayaran yang dipilih. Minimal "+
                    AppUtils.getInstance().currencyFormat(minimalBankTransfer))
                    .show();
            return;
        }

        if(useNotes && notesEditText != null && notesEditText.getText() != null
                && !notesEditText.getText().toString().isEmpty()
                && !notesEditText.getText().toString().toLowerCase().equals("null")){
            // Non-ASCII notes are replaced with their filtered text and the user is told to check
            // them. The return makes a second press send the cleaned notes.
            String notes = notesEditText.getText().toString(), fNotes = AppUtils.getInstance().filterAscii(notes);
            if(!notes.equals(fNotes)){
                notesEditText.setText(fNotes);
                new MessageHelper(this).setMessage(getString(R.string.transaction_checkout_notes_error_ascii)).show();
                return;
            }
        }

        // With a resep image, uploadFile re-encodes it and starts the checkout itself. Without
        // one, the checkout call starts here with its loading dialog.
        if(resepImagePath != null && !resepImagePath.isEmpty())
            uploadFile();
        else{
            setProgressDialog(INDICATOR_CALL_DO_CHECKOUT, getString(R.string.checkout_confirm_do_checkout_loading));
            initApiCall(INDICATOR_CALL_DO_CHECKOUT);
        }
    }

    /**
     * Sets up the screen only when every required extra is present; otherwise it finishes at once.
     * It reads the checkout state, starts the potongan check, binds views and listeners, and draws
     * the first summary.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkout_confirm_activity);
        DebugUtils.getInstance().v("onCreate: CheckoutConfirmActivity");

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Each getIntentExtra check must pass. Shipping cost, pickup name and address, time
        // estimate, minimum transfer and resep path are optional and read afterwards.
        if(getIntentExtra(INDICATOR_EXTRA_CHECKOUT_CART, Parcelable.class)
                && getIntentExtra(INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED, int.class)
                && getIntentExtra(INDICATOR_EXTRA_CHECKOUT_ACCOUNT, Parcelable.class)
                && getIntentExtra(INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS, int.class)
                && getIntentExtra(INDICATOR_EXTRA_CHECKOUT_ADDRESS, Parcelable.class)
                && getIntentExtra(INDICATOR_EXTRA_CHECKOUT_PAYMENT, Parcelable.class)
                && getIntentExtra(INDICATOR_EXTRA_CHECKOUT_SHIPPING, Parcelable.class)
                && getIntentExtra(INDICATOR_EXTRA_CHECKOUT_PACKING_KAYU, double.class)
                && getIntentExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK, String.class)
                ){

            checkoutCarts = this.getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_CART);

            checkoutIsUnregistered = this.getIntent().getIntExtra(INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED,-1);
            checkoutAccount = this.getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_ACCOUNT);
            checkoutIsNewAddress = this.getIntent().getIntExtra(INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS,-1);
            checkoutAddress = this.getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_ADDRESS);
            checkoutPayment = this.getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_PAYMENT);
            checkoutShipping = this.getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_SHIPPING);
            // A missing shipping cost becomes -1, which every later step treats as "no numeric
            // fee".
            checkoutShippingCost = this.getIntent().getDoubleExtra(INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST, -1);
            checkoutPackingKayu = this.getIntent().getDoubleExtra(INDICATOR_EXTRA_CHECKOUT_PACKING_KAYU, 0);
            checkoutAmbilDiApotekId = this.getIntent().getStringExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK);
            paketExpress = this.getIntent().getBooleanExtra(String.valueOf(INDICATOR_EXTRA_CHECKOUT_PAKET_EXPRESS), INDICATOR_EXTRA_CHECKOUT_PAKET_EXPRESS);

            if(getIntentExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK, String.class))
                checkoutAmbilDiApotekName = this.getIntent().getStringExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_NAME);

            if(getIntentExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_ADDRESS, String.class))
                checkoutAmbilDiApotekAddress = this.getIntent().getStringExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_ADDRESS);

            if(getIntentExtra(INDICATOR_EXTRA_CHECKOUT_WAKTU_ESTIMASI, String.class))
                checkoutWaktuEstimasi = this.getIntent().getStringExtra(INDICATOR_EXTRA_CHECKOUT_WAKTU_ESTIMASI);

            if(getIntentExtra(INDICATOR_EXTRA_MINIMAL_BANK_TRANSFER, Double.class))
                minimalBankTransfer = this.getIntent().getDoubleExtra(INDICATOR_EXTRA_MINIMAL_BANK_TRANSFER, minimalBankTransfer);

            if(getIntentExtra(INDICATOR_EXTRA_RESEP_IMAGE_PATH, String.class))
                resepImagePath = this.getIntent().getStringExtra(INDICATOR_EXTRA_RESEP_IMAGE_PATH);

            // An empty resep path is turned into null, so the later null checks alone decide
            // between the plain and the multipart checkout.
            if(resepImagePath != null && resepImagePath.isEmpty())
                resepImagePath = null;

            // The potongan check has a loading dialog and can be reloaded. Its response must
            // contain "ada" to count as success.
            setProgressDialog(INDICATOR_CALL_CHECK_POTONGAN_PAYMENT, getString(R.string.checkout_confirm_potongan_payment_loading));
            setCallRequiredField(INDICATOR_CALL_CHECK_POTONGAN_PAYMENT, "ada");
            setCallAllowReload(INDICATOR_CALL_CHECK_POTONGAN_PAYMENT, true);
            initApiCall(INDICATOR_CALL_CHECK_POTONGAN_PAYMENT);

            productRecycler = (RecyclerView) findViewById(R.id.checkout_confirm_product_recycler);
            merchandiseRecycler = (RecyclerView) findViewById(R.id.checkout_confirm_merchandise_recycler);
            summaryRecycler = (RecyclerView) findViewById(R.id.checkout_confirm_summary_recycler);

            TextView receiverNameText = (TextView) findViewById(R.id.checkout_confirm_receiver_name);
            TextView receiverAddressText = (TextView) findViewById(R.id.checkout_confirm_receiver_address);
            pengirimanEstimasiNote = (TextView) findViewById(R.id.checkout_confirm_pengiriman_estimasi);
            totalTextView = (TextView) findViewById(R.id.checkout_confirm_total);
            notesTitleTextView = (TextView) findViewById(R.id.checkout_confirm_notes_title);
            notesEditText = (EditText) findViewById(R.id.checkout_confirm_notes_edit);
            vaBcaOrderCodeText = (TextView) findViewById(R.id.checkout_confirm_text_vabca_alert);
            obatResepNote = (TextView) findViewById(R.id.checkout_confirm_obat_resep);

            addressLayout = (LinearLayout) findViewById(R.id.checkout_confirm_address_layout);
            outletLayout = (LinearLayout) findViewById(R.id.checkout_confirm_outlet_layout);
            outletNameText = (TextView) findViewById(R.id.checkout_confirm_outlet_name);
            outletNameAddress = (TextView) findViewById(R.id.checkout_confirm_outlet_address);


            alnolinPointLayout = findViewById(R.id.checkout_confirm_layout_k24klikpoint);
            alnolinPointTextBalance = (TextView) findViewById(R.id.checkout_confirm_text_k24klikpoint_balance);
            alnolinPointCheckBox = (CheckBox) findViewById(R.id.checkout_confirm_checkbox_k24klikpoint);
            // Both checkbox listeners recompute the summary on each toggle. They are set before
            // the first calculateSummary, which reads alnolinPointCheckBox.
            alnolinPointCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    refreshUseAlnoLinPoint();
                }
            });

            voucherContainer = findViewById(R.id.checkout_confirm_voucher_container);
            voucherCheckBox = (CheckBox) findViewById(R.id.checkout_confirm_checkbox_voucher);
            voucherCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    refreshUseVoucher();
                }
            });

            // The voucher code goes through InputField. validateVoucher reads its text, and
            // refreshUseVoucher clears its editor.
            voucherField = new InputField()
                    .setEditor(findViewById(R.id.checkout_confirm_voucher))
                    .setValidation(new Integer[]{0})
                    .setLabelResource(R.string.checkout_confirm_hint_voucher);
            (findViewById(R.id.checkout_confirm_voucher_button)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    validateVoucher();
                }
            });

            shippingText = (TextView) findViewById(R.id.checkout_confirm_shipping_text);
            shippingImage = (ImageView) findViewById(R.id.checkout_confirm_shipping_image);
            paymentText = (TextView) findViewById(R.id.checkout_confirm_payment_text);
            paymentImage = (ImageView) findViewById(R.id.checkout_confirm_payment_image);

            Button mainBtn = (Button) findViewById(R.id.checkout_confirm_main_button);
            initToolbar((Toolbar) findViewById(R.id.checkout_confirm_activity_toolbar),getString(R.string.checkout_confirm_title));

            //draw checkout info
            receiverNameText.setText(checkoutAddress.getName());
            receiverAddressText.setText(checkoutAddress.getAddressString(act()));

            shippingText.setText(checkoutShipping.getName());
            paymentText.setText(checkoutPayment.getName());

            // The PAKET label gets an EXPRESS or REGULER suffix from paketExpress, matching the
            // typePaket sent in getCall.
            if(checkoutShipping.getName().equals("PAKET") && paketExpress)
                shippingText.setText(checkoutShipping.getName() + " (EXPRESS)");
            else if (checkoutShipping.getName().equals("PAKET"))
                shippingText.setText(checkoutShipping.getName() + " (REGULER)");

            // For pickup shipping the outlet block replaces the address block. The outlet name and
            // address are filled only when their extras were given.
            if(checkoutShipping.getName().equals("AMBIL DI APOTEK")){
                addressLayout.setVisibility(View.GONE);
                outletLayout.setVisibility(View.VISIBLE);

                if(checkoutAmbilDiApotekName != null)
                    outletNameText.setText(checkoutAmbilDiApotekName);

                if(checkoutAmbilDiApotekAddress != null)
                    outletNameAddress.setText(checkoutAmbilDiApotekAddress);
            }else{
                addressLayout.setVisibility(View.VISIBLE);
                outletLayout.setVisibility(View.GONE);
            }

            DebugUtils.getInstance().v(getTag(),"onCreate: image url "+checkoutShipping.getUrlLogo()+" | "+checkoutPayment.getUrlLogo());
            TransactionUtils.getInstance().getShippingImage(checkoutShipping, act(), shippingImage);
            paymentText.setText(checkoutPayment.getName());
            TransactionUtils.getInstance().getPaymentImage(checkoutPayment, act(), paymentImage);

            productRecycler.setLayoutManager(new LinearLayoutManager(act()));
            productRecycler.setHasFixedSize(true);
            productRecycler.setAdapter(new CheckoutConfirmProductRecyclerAdapter(act(), checkoutCarts.getCartList()));

            summaryRecycler.setLayoutManager(new LinearLayoutManager(act()));
            summaryRecycler.setHasFixedSize(true);

            // The first summary runs before any potongan response is handled here, with a zero
            // discount and the fee from the intent.
            calculateSummary();

            // toggles the notes editor
            notesTitleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(notesEditText != null && notesTitleTextView != null){
                        // The editor's visibility is the toggle state. VISIBLE hides it and turns
                        // notes off; GONE shows it and turns notes on. useNotes is what
                        // inputFieldAction and getCall check, and an INVISIBLE editor is left
                        // unchanged.
                        if(notesEditText.getVisibility() == View.VISIBLE){
                            useNotes = false;
                            notesTitleTextView.setText(getString(R.string.transaction_checkout_notes_default));
                            LayoutUtils.getInstance().setVisibility(notesEditText, false);
                        }else if(notesEditText.getVisibility() == View.GONE){
                            useNotes = true;
                            notesTitleTextView.setText(getString(R.string.transaction_checkout_notes_alt));
                            LayoutUtils.getInstance().setVisibility(notesEditText, true);
                        }
                    }
                }
            });

            mainBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    inputFieldAction();
                }
            });
        }else{
            // A missing required extra ends the screen without any call or layout work beyond
            // setContentView.
            DebugUtils.getInstance().v(getTag(),"onCreate: holder invalid, dumping activity");
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records a page view under a fixed name each time the screen resumes.
        AppUtils.getInstance().addTrackingPage(act(), "Checkout 3 (Konfirmasi)");
    }
}
