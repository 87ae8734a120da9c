package com.alnolin.android.cart;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnolin.android.R;
import com.alnolin.android.base.BaseBottomSheet;
import com.alnolin.android.resep.ContohResepActivity;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class CartResepBottomSheet extends BaseBottomSheet {

    /**
     * Must be set before setupDialog runs, because setup reads configuration through its database
     * helper. The click handlers return early or skip their work when it is null or finishing.
     */
    public CartActivity activity = null;
    /**
     * Holds the caller's list itself, not a copy, once setCarts is called, and the see-more
     * adapter is built on this same list. A null or empty list makes setupDialog dismiss at once.
     */
    public List<Cart> cartsNeedResep = new ArrayList<>();

    public View layoutMain, layoutResepOptions;

    public CartResepRecyclerAdapter cartResepRecyclerAdapter;
    public RecyclerView recyclerView;

    public View buttonResepChoose, buttonResepCamera;
    public Button buttonNo;

    public View layoutNotePriceDoktersiaga;
    public TextView textPriceNoteDoktersiaga;
    public Button btnPunyaResep;
    public TextView textPunyaResep;
    public TextView textDetailPunyaResep;
    public View buttonSeeMore;
    public Drawable myDrawable;
    public ObjectAnimator animator;

    /**
     * Read in setupDialog to pick the no-button label, the price note and the pulse. It is read
     * again on each no-button click to choose the consultation route.
     */
    public boolean dokterSiagaKonsulActive = false;
    /**
     * Set only when a cart item matches a configured consultation product. It sends the no-button
     * click to the consultation even when dokterSiagaKonsulActive is false.
     */
    public boolean prekursorKonsul = false;
    public FirebaseAnalytics mFirebaseAnalytics;

    public CartResepBottomSheet setActivity(CartActivity activity) {
        this.activity = activity;
        return this;
    }

    public CartResepBottomSheet setCarts(List<Cart> carts) {
        cartsNeedResep = carts;
        return this;
    }

    /**
     * The label only reaches a button here if setupDialog has already assigned buttonNo; otherwise
     * setupDialog applies it. The flag itself is read later, when setupDialog runs.
     */
    public CartResepBottomSheet setDokterSiagaKonsulActive(boolean dokterSiagaKonsulActive) {
        this.dokterSiagaKonsulActive = dokterSiagaKonsulActive;
        LayoutUtils.getInstance().setText(buttonNo, dokterSiagaKonsulActive ? "DAPATKAN RESEP" : "TIDAK");
        return this;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // With nothing to show, the sheet closes before any view is inflated, so none of the view
        // fields get assigned. onDismiss copes with this because it only touches animator after a
        // null check.
        if (cartsNeedResep == null || cartsNeedResep.isEmpty()) {
            dismiss();
            return;
        }

        View view = View.inflate(getContext(), R.layout.cart_resep_bottomsheet, null);
        setContentView(dialog, view);

        layoutMain = view.findViewById(R.id.layout_main);
        layoutResepOptions = view.findViewById(R.id.layout_resep_options);

        recyclerView = view.findViewById(R.id.recyclerview);

        buttonResepChoose = view.findViewById(R.id.button_resep_choose);
        buttonResepCamera = view.findViewById(R.id.button_resep_camera);
        buttonNo = (Button) view.findViewById(R.id.button_no);
        LayoutUtils.getInstance().setText(buttonNo, dokterSiagaKonsulActive ? "DAPATKAN RESEP" : "TIDAK");
        btnPunyaResep = (Button) view.findViewById(R.id.button_yes);
        layoutNotePriceDoktersiaga = view.findViewById(R.id.layout_note_price_doktersiaga);
        textPriceNoteDoktersiaga = (TextView) view.findViewById(R.id.doktersiaga_note_price_cart);

        textPunyaResep = (TextView) view.findViewById(R.id.text_punya_resep);
        textDetailPunyaResep = (TextView) view.findViewById(R.id.text_detail_punya_resep);

        buttonSeeMore = view.findViewById(R.id.layout_see_more);

        // Starts with only the first cart on screen; the full list is swapped in only through the
        // see-more button below.
        Cart cart = cartsNeedResep.get(0);
        cartResepRecyclerAdapter = new CartResepRecyclerAdapter(thisAppCompatActivity, cart);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(cartResepRecyclerAdapter);

        // Example: with three carts the sheet shows one row plus the see-more button, and tapping
        // it rebinds all three rows, hides the button and expands the sheet. With one cart the
        // button keeps the visibility set in the layout.
        if (cartsNeedResep.size() > 1) {
            LayoutUtils.getInstance().setVisibility(buttonSeeMore, true);
            buttonSeeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cartResepRecyclerAdapter = new CartResepRecyclerAdapter(thisAppCompatActivity, cartsNeedResep);
                    recyclerView.setAdapter(cartResepRecyclerAdapter);
                    recyclerView.getAdapter().notifyDataSetChanged();

                    LayoutUtils.getInstance().setVisibility(buttonSeeMore, false);
                    expand();
                }
            });
        }

        DebugUtils.getInstance().v("list cart:"+activity.getDbHelper().getConfigParam("PRODUCT_PREKURSOR_KONSULTASI"));
        // The configured value is used as an id for getCartResep. When it is null or empty the yes
        // button is forced visible. When it is set but no cart matches, the yes button keeps the
        // visibility set in the layout.
        if(activity.getDbHelper().getConfigParam("PRODUCT_PREKURSOR_KONSULTASI")!=null && !activity.getDbHelper().getConfigParam("PRODUCT_PREKURSOR_KONSULTASI").isEmpty()) {
            String id = activity.getDbHelper().getConfigParam("PRODUCT_PREKURSOR_KONSULTASI");
            List<Cart> listProductKonsul = new ArrayList<>();
            listProductKonsul = activity.getDbHelper().getCartResep(id);
            DebugUtils.getInstance().v("list cart:"+listProductKonsul.size());
            if(listProductKonsul.size()>0) {
                if(cartsNeedResep.size()>0){
                    // Compares every cart against every consultation product by product id.
                    // Example: carts with ids A and B, checked against consultation products [B],
                    // match at the second cart, so the list shown becomes [B] rather than the
                    // carts. Several matches repeat the same switch with the same list.
                    for (int i=0;i<cartsNeedResep.size();i++){
                        DebugUtils.getInstance().v("produk resep:"+cartsNeedResep.get(i).getProductId());
                        for(int k=0;k<listProductKonsul.size();k++){
                            if(cartsNeedResep.get(i).getProductId().equals(listProductKonsul.get(k).getProductId())){
                                cartResepRecyclerAdapter = new CartResepRecyclerAdapter(thisAppCompatActivity, listProductKonsul);

                                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                recyclerView.setHasFixedSize(true);
                                recyclerView.setAdapter(cartResepRecyclerAdapter);
                                recyclerView.getAdapter().notifyDataSetChanged();
                                LayoutUtils.getInstance().setVisibility(buttonSeeMore, false);
                                btnPunyaResep.setVisibility(View.GONE);
                                // The button then opens the consultation, as its label says.
                                prekursorKonsul = true;
                                // Runs after the label chosen from dokterSiagaKonsulActive, so
                                // this text wins over it.
                                buttonNo.setText("Konsultasi Dokter");
                                textPunyaResep.setVisibility(View.GONE);
                                textDetailPunyaResep.setText("Obat ini memiliki kandungan Prekursor. Silakan konsultasikan dahulu kondisi anda kepada dokter kami dengan klik Tombol dibawah.");
                            }
                        }
                    }
                }
            }
        }else{
            btnPunyaResep.setVisibility(View.VISIBLE);
        }

        btnPunyaResep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity == null || activity.isFinishing())
                    return;

                // Opens ContohResepActivity from the host activity without dismissing the sheet.
                activity.startActivity(new Intent(activity, ContohResepActivity.class));
            }
        });

        if (dokterSiagaKonsulActive) {
            // Pulses the no button's background alpha from 255 down to 150 and back, 750 ms each
            // way. It has no end until onDismiss cancels it, and the drawable from getBackground
            // is animated in place.
            myDrawable = buttonNo.getBackground();
            animator = ObjectAnimator.ofInt(myDrawable, "alpha", 255, 150);
            animator.setEvaluator(new ArgbEvaluator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setDuration(750);
            animator.start();

            LayoutUtils.getInstance().setVisibility(layoutNotePriceDoktersiaga, true);
            String price = "";
            // Looks the setting up with an empty default first and only then reads its value. When
            // the setting is missing or empty, the note reads "*Biaya Konsultasi Rp. " with no
            // amount.
            if (!activity.getDbHelper().getConfigParam("DOKTERSIAGA_PRICE_DISPLAY", "").equals("")) {
                price = activity.getDbHelper().getConfigParam("DOKTERSIAGA_PRICE_DISPLAY");
            }

            textPriceNoteDoktersiaga.setText("*Biaya Konsultasi Rp. " + price);
        } else {
            LayoutUtils.getInstance().setVisibility(layoutNotePriceDoktersiaga, false);
            // animator is non-null here only if an earlier setup on this instance created it.
            if (animator != null)
                animator.cancel();
        }

        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click always dismisses the sheet, even when the activity is gone and nothing
                // else happens.
                if (activity != null && !activity.isFinishing()) {
                    mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
                    Bundle bundel= new Bundle();
                    // Logs a BUKA_FORM event with an empty bundle before routing, whichever route
                    // follows.
                    mFirebaseAnalytics.logEvent("BUKA_FORM",bundel);

                    // Either flag leads to the consultation; removeProductWithResep runs only when
                    // both flags are false.
                    if (dokterSiagaKonsulActive || prekursorKonsul) {
                        activity.toDokterSiagaKonsul();
                    } else {
                        activity.removeProductWithResep();
                    }
                }

                dismiss();
            }
        });

        buttonResepChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity == null || activity.isFinishing())
                    return;

                // Calls toCheckout(true) on the activity's resepHelper, then initGallery on the
                // object it returns. The sheet stays open afterwards.
                activity.resepHelper.toCheckout(true).initGallery();
            }
        });

        buttonResepCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity == null || activity.isFinishing())
                    return;

                // Takes the same path as the gallery button but ends in initCamera.
                activity.resepHelper.toCheckout(true).initCamera();
            }
        });

        // Called only after every view and listener has been wired.
        setExpandedOnShow();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the endless pulse so it no longer drives the button background once the sheet is
        // closed.
        if (animator != null)
            animator.cancel();
    }

}
