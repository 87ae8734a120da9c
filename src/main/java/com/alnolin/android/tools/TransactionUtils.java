/*
 * Maps payment and shipping method codes to the icons and labels shown for them. Known codes pick
 * a bundled drawable through a switch on exact, case-sensitive strings. Unknown payment and
 * shipping codes fall back to loading a logo with Glide from a URL built from LinkUtil's base
 * address plus the method's logo path. The class keeps no per-call state, and one shared instance
 * is reached through getInstance.
 */
package com.alnolin.android.tools;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnolin.android.R;
import com.alnolin.android.apps.transaction.PaymentMethod;
import com.alnolin.android.apps.transaction.ShippingMethod;
import com.alnolin.android.apps.transaction.ShippingRetrievalMethod;

public class TransactionUtils {

    private static TransactionUtils transactionUtils;

    /**
     * Passes the method's own code and logo path, so an unknown code can still show the remote
     * logo.
     */
    public void getPaymentImage(PaymentMethod paymentMethod, Activity activity, ImageView image){
        getPaymentImage(paymentMethod.getMetode(), paymentMethod.getUrlLogo(), activity, image);
    }

    /**
     * Passes no logo path, so any code outside the switch hides the image rather than loading one.
     */
    public void getPaymentImage(String paymentMethod, Activity activity, ImageView image){
        getPaymentImage(paymentMethod, null, activity, image);
    }

    public void getPaymentImage(String paymentMethod, String paymentImageUrl, Activity activity, ImageView image){
        // Made visible first because an earlier call on the same view may have hidden it.
        image.setVisibility(View.VISIBLE);
        // Matching is exact, so a code in lower case or with extra spaces falls to the default
        // branch, and a null code throws NullPointerException from the switch. Several codes share
        // one drawable, such as the two BCA virtual account codes and the BCA transfer code.
        switch (paymentMethod){
            case "BEBASBAYAR":
                image.setImageResource(R.drawable.payment_bebasbayar);
                break;
            case "BRIVA":
                image.setImageResource(R.drawable.payment_briva_low);
                break;
            case "VA BNI":
                image.setImageResource(R.drawable.payment_va_bni);
                break;
            case "VA BCA":
            case "VA BCA API":
                image.setImageResource(R.drawable.payment_va_bca);
                break;
            case "DANAMON":
                image.setImageResource(R.drawable.payment_danamon);
                break;
            case "ALNOLIN POINT":
                image.setImageResource(R.drawable.payment_k24klikpoint);
                break;
            case "OCBC":
                image.setImageResource(R.drawable.payment_ocbc);
                break;
            case "OVO":
                image.setImageResource(R.drawable.payment_ovo);
                break;
            case "SGO":
                image.setImageResource(R.drawable.payment_sgo);
                break;
            case "DANA":
                image.setImageResource(R.drawable.payment_dana);
                break;
            case "VA MANDIRI":
            case "VA MANDIRI API":
                image.setImageResource(R.drawable.payment_va_mandiri);
                break;
            case "MSAKU":
                image.setImageResource(R.drawable.payment_msaku);
                break;
            case "COD":
                image.setImageResource(R.drawable.payment_cod);
                break;
            case "TRANSFER BCA":
                image.setImageResource(R.drawable.payment_va_bca);
                break;
            case "MANDIRI CLICKPAY":
                image.setImageResource(R.drawable.payment_mandiri_clickpay);
                break;
            case "ATM BERSAMA":
                image.setImageResource(R.drawable.payment_atm_bersama);
                break;
            case "DOKU":
                image.setImageResource(R.drawable.payment_doku_wallet);
                break;
            case "BNI DEBIT ONLINE":
                image.setImageResource(R.drawable.payment_bdo_panjang);
                break;
            case "FASPAY_BRI":
                image.setImageResource(R.drawable.payment_faspay_bri);
                break;
            case "CIMB CLICK":
                image.setImageResource(R.drawable.payment_cimb);
                break;
            case "BANK TRANSFER":
                image.setImageResource(R.drawable.payment_bank_transfer);
                break;
            case "KARTU KREDIT":
                image.setImageResource(R.drawable.payment_credit_card);
                break;
            case "GOPAY":
                image.setImageResource(R.drawable.payment_gopay);
                break;
            case "QRIS":
                image.setImageResource(R.drawable.payment_qris);
                break;
            case "SHOPEEPAY":
                image.setImageResource(R.drawable.payment_shopeepay);
                break;
            default :
                // Without a logo path there is nothing to load, so the view is hidden.
                if(paymentImageUrl != null){
                    String imageUrl = LinkUtil.getInstance().getImagePaymentShippingBaseUrl() + paymentImageUrl;
                    if (imageUrl.isEmpty() || imageUrl.equals("null")) {
                        image.setVisibility(View.GONE);
                    } else {
                        // Glide loads asynchronously and keeps both the original and the resized
                        // image in its disk cache.
                        Glide.with(activity)
                                .load(imageUrl)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(image);
                    }
                }else{
                    image.setVisibility(View.GONE);
                }
                break;
        }
    }

    public void getShippingImage(ShippingMethod shippingMethod, Activity activity, ImageView image){
        // Uses the selector variants of the icons, unlike the retrieval overload below, which uses
        // the active variants.
        switch (shippingMethod.getMetode()){
            case "PAKET REGULER":
                image.setImageResource(R.drawable.shipping_paket_selector);
                break;
            case "AMBIL DI APOTEK":
                image.setImageResource(R.drawable.shipping_ambil_di_apotek_selector);
                break;
            case "LANGSUNG":
                image.setImageResource(R.drawable.shipping_odd_selector);
                break;
            case "UNDER ONE HOUR":
                image.setImageResource(R.drawable.shipping_ohd_selector);
                break;
            default :
                // There is no null check on the logo path here, so a null path is appended as the
                // text "null". When the check below rejects the URL, the view keeps whatever image
                // and visibility it already had.
                String imageUrl = LinkUtil.getInstance().getImagePaymentShippingBaseUrl() + shippingMethod.getUrlLogo();

                if (!imageUrl.isEmpty() && !imageUrl.equals("null")) {
                    Glide.with(activity)
                            .load(imageUrl)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(image);
                }
                break;
        }
    }

    /**
     * Takes no Activity because it only sets bundled drawables and never loads from a URL.
     */
    public void getShippingImage(ShippingRetrievalMethod shippingRetrievalMethod, ImageView image){
        switch (shippingRetrievalMethod.getMetode()){
            case "PAKET REGULER":
            case "PAKET EKSPRES":
                image.setImageResource(R.drawable.shipping_paket_active);
                break;
            // The default label sits between cases but is taken only when no case matches, so the
            // codes after it still get their own icons; any other code shows the pickup icon.
            default:
                image.setImageResource(R.drawable.shipping_ambil_di_apotek_active);
                break;
            case "LANGSUNG":
                image.setImageResource(R.drawable.shipping_odd_active);
                break;
            case "UNDER ONE HOUR":
                image.setImageResource(R.drawable.shipping_ohd_active);
                break;
        }
    }

    /**
     * Converts a stored shipping code into the label shown to the user; codes without a mapping
     * are returned unchanged, and a null code throws NullPointerException.
     */
    public String convertShippingTextStandardToDisplay(String metode){
        switch (metode){
            case "PAKET REGULER":
                return "PAKET";
            case "LANGSUNG":
                return "ONE DAY DELIVERY";
            case "UNDER ONE HOUR":
                return "24 MENIT SAMPAI";
            case "AMBIL DI APOTEK":
                return "AMBIL DI APOTEK";
            default:
                return metode;
        }
    }

    /**
     * Creates the shared instance on the first call and returns that same one afterwards.
     */
    public static TransactionUtils getInstance(){
        if (transactionUtils == null) {
            transactionUtils = new TransactionUtils();
        }
        return transactionUtils;
    }
}
