/*
 * Shows a bottom sheet of cart items that need a prescription and sends the user to a doctor
 * consultation, telemedicine or prescription upload. Callers set the activity, the carts and the
 * flags through chained setters before the dialog is set up, because setupDialog reads them all.
 * setupDialog dismisses at once for an empty list; otherwise it shows the first item and offers a
 * see-more button that switches to the full list. It then rewrites texts and buttons in a fixed
 * order: precursor products from the config, the pulsing consultation button with its price note,
 * then contraception. A later step overrides the label set by an earlier one. The main button logs
 * an analytics event before routing.
 */
package com.alnolin.android.apps.cart;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnolin.android.R;
import com.alnolin.android.base.BaseBottomSheet;
import com.alnolin.android.tools.Constant;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CartResepBottomSheet extends BaseBottomSheet {

    /**
     * Must be set before setupDialog, which uses it for database and config lookups without
     * checking for null.
     */
    CartActivity activity = null;
    List<Cart> cartsNeedResep = new ArrayList<>();
    CartResepRecyclerAdapter cartResepRecyclerAdapter;

    View layoutMain, buttonSeeMore;
    RecyclerView recyclerView;
    LinearLayout punyaResepLayout;
    Button btnDapatkanObat, btnPunyaResep;
    TextView textPunyaResep, textDetailPunyaResep;
    View layoutNotePriceDoktersiaga;
    TextView textPriceNoteDoktersiaga;

    boolean dokterSiagaKonsulActive = false;
    /**
     * Picks telemedicine over the doctor consultation in the main button handler; the
     * contraception texts instead follow the activity's own isContraception.
     */
    boolean isContraception = false;

    Drawable myDrawable;
    ObjectAnimator animator;
    CheckoutCarts checkoutCarts;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Each setter returns this so the sheet can be configured in one chain.
     */
    public CartResepBottomSheet setActivity(CartActivity activity) {
        this.activity = activity;
        return this;
    }


    /**
     * The list is stored by reference, not copied.
     */
    public CartResepBottomSheet setCartsNeedPrescription(List<Cart> carts) {
        this.cartsNeedResep = carts;
        return this;
    }

    public CartResepBottomSheet setCheckoutCarts(CheckoutCarts checkoutCarts) {
        this.checkoutCarts = checkoutCarts;
        return this;
    }

    public CartResepBottomSheet setDokterSiagaKonsulActive(boolean dokterSiagaKonsulActive) {
        this.dokterSiagaKonsulActive = dokterSiagaKonsulActive;
        return this;
    }

    public CartResepBottomSheet setContraception(boolean contraception) {
        isContraception = contraception;
        return this;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // A null or empty list dismisses the sheet without inflating any layout.
        if (cartsNeedResep == null || cartsNeedResep.isEmpty()) {
            dismiss();
        } else {
            View contentView = View.inflate(getContext(), R.layout.cart_resep_bottomsheet, null);
            setContentView(dialog, contentView);

            layoutMain = contentView.findViewById(R.id.layout_main);
            recyclerView = contentView.findViewById(R.id.rv_product);
            punyaResepLayout = contentView.findViewById(R.id.punya_resep_layout);
            layoutNotePriceDoktersiaga = contentView.findViewById(R.id.layout_note_price_doktersiaga);
            textPriceNoteDoktersiaga = contentView.findViewById(R.id.doktersiaga_note_price_cart);
            btnDapatkanObat = contentView.findViewById(R.id.button_no);
            btnPunyaResep = contentView.findViewById(R.id.button_yes);

            textPunyaResep = contentView.findViewById(R.id.text_punya_resep);
            textDetailPunyaResep = contentView.findViewById(R.id.text_detail_punya_resep);
            buttonSeeMore = contentView.findViewById(R.id.layout_see_more);

            // At first the adapter holds only the first cart; the full list appears after
            // see-more.
            Cart cartObj = cartsNeedResep.get(0);
            cartResepRecyclerAdapter = new CartResepRecyclerAdapter(thisAppCompatActivity, cartObj);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(cartResepRecyclerAdapter);


            // See-more shows only with two or more carts. Its click swaps in an adapter over the
            // whole list, hides itself and expands the sheet.
            if (cartsNeedResep.size() > 1) {
                LayoutUtils.getInstance().setVisibility(buttonSeeMore, true);
                buttonSeeMore.setOnClickListener(v -> {
                    cartResepRecyclerAdapter = new CartResepRecyclerAdapter(thisAppCompatActivity, cartsNeedResep);
                    recyclerView.setAdapter(cartResepRecyclerAdapter);
                    Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();

                    LayoutUtils.getInstance().setVisibility(buttonSeeMore, false);
                    expand();
                });
            }

            /*
              Hide info punya resep untuk produk prekursor dan ubah deskripsi
             */
            DebugUtils.getInstance().v("list cart:" + activity.getDbHelper().getConfigParam("product_prekursor_konsultasi"));
            // The config value is passed to getCartResep. If any cart in the sheet matches a
            // returned cart by id, the have-prescription text and button are hidden and the main
            // button is relabeled for consultation. The break leaves only the inner loop.
            if (activity.getDbHelper().getConfigParam("product_prekursor_konsultasi") != null
                    && !activity.getDbHelper().getConfigParam("product_prekursor_konsultasi").isEmpty()) {

                String prodResepIds = activity.getDbHelper().getConfigParam("product_prekursor_konsultasi");
                List<Cart> listCartCurrent = activity.getDbHelper().getCartResep(prodResepIds);

                DebugUtils.getInstance().v("list cart:" + listCartCurrent.size());
                if (!listCartCurrent.isEmpty() && !cartsNeedResep.isEmpty()) {
                    for (int a = 0; a < cartsNeedResep.size(); a++) {
                        DebugUtils.getInstance().v("produk resep:" + cartsNeedResep.get(a).getProductId());
                        for (int b = 0; b < listCartCurrent.size(); b++) {
                            if (cartsNeedResep.get(a).getProductId().equals(listCartCurrent.get(b).getProductId())) {
                                textPunyaResep.setVisibility(View.GONE);
                                btnPunyaResep.setVisibility(View.GONE);
                                btnDapatkanObat.setText("Konsultasi Dokter");
                                textDetailPunyaResep.setText("Obat ini memiliki kandungan Prekursor. " +
                                        "Silakan konsultasikan dahulu kondisi Anda kepada dokter kami dengan klik Tombol dibawah.");
                                break;
                            }
                        }
                    }
                }
            }

            if (dokterSiagaKonsulActive) {
                myDrawable = btnDapatkanObat.getBackground();
                // Pulses the button background's alpha between 255 and 150, reversing forever, 750
                // ms each way.
                animator = ObjectAnimator.ofInt(myDrawable, "alpha", 255, 150);
                animator.setEvaluator(new ArgbEvaluator());
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setRepeatMode(ValueAnimator.REVERSE);
                animator.setDuration(750);
                animator.start();
                // Cancels the endless animation when the button leaves the window, so it does not
                // keep running after the sheet closes.
                btnDapatkanObat.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        if (animator != null) {
                            animator.cancel();
                        }
                    }
                });

                LayoutUtils.getInstance().setVisibility(layoutNotePriceDoktersiaga, true);
                // This label replaces any label set by the precursor step above.
                LayoutUtils.getInstance().setText(btnDapatkanObat, "DAPATKAN RESEP");

                String priceConsult = "";
                // When the price config is empty, priceConsult stays empty and the note reads only
                // the prefix.
                if (!activity.getDbHelper().getConfigParam("doktersiaga_price_display", "").isEmpty()) {
                    priceConsult = activity.getDbHelper().getConfigParam("doktersiaga_price_display");
                }
                textPriceNoteDoktersiaga.setText("*Biaya Konsultasi Rp. " + priceConsult);
            } else {
                LayoutUtils.getInstance().setVisibility(layoutNotePriceDoktersiaga, false);
                if (animator != null) {
                    animator.cancel();
                }
            }

            // This reads the activity's flag, not this sheet's isContraception. It shows the
            // have-prescription button again even if the precursor step hid it, and replaces the
            // main button label once more.
            if (activity.isContraception) {

                btnPunyaResep.setVisibility(View.VISIBLE);
                btnDapatkanObat.setText("Konsultasi Sekarang");
                btnDapatkanObat.setVisibility(View.VISIBLE);
                textDetailPunyaResep.setText("Produk kontrasepsi darurat hanya bisa diproses menggunakan metode AMBIL DI APOTEK.\n" +
                        "Mohon membawa resep dokter yang dimiliki saat melakukan pengambilan pesanan.");
            }
            // The sheet is dismissed after every click, even when the activity is missing or
            // finishing and nothing was logged or opened.
            btnDapatkanObat.setOnClickListener(v -> {

                if (activity != null && !activity.isFinishing()) {

                    mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());

                    // Bundle untuk menyimpan informasi tambahan
                    Bundle bundle = new Bundle();

                    // Only carts whose id matches one of the two contraception constants add a
                    // key. The first key stores the id and the second stores the product name.
                    for (Cart cart : cartsNeedResep) {
                        if (Constant.CONTRACEPTION.POSTINOR.equalsIgnoreCase(cart.getProductId())) {
                            bundle.putString("CART_CONSULTATION_POSTINOR", cart.getProductId());
                        }
                        if (Constant.CONTRACEPTION.POSTPIL.equalsIgnoreCase(cart.getProductId())) {
                            bundle.putString("CART_CONSULTATION_POSTPIL", cart.getProductName());
                        }
                    }
                    // Menambahkan event custom
                    mFirebaseAnalytics.logEvent("BUKA_FORM", bundle);

                    if (isContraception) {
                        activity.toTelemedicine();
                    } else {
                        activity.toDokterSiagaKonsul();
                    }
                }
                dismiss();
            });

            // Unlike the main button, this opens the upload flow without dismissing the sheet.
            btnPunyaResep.setOnClickListener(v -> {
                if (activity == null || activity.isFinishing()) return;
                activity.toUploadResep();
            });

            setExpandedOnShow();
        }
    }
}
