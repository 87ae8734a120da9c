package com.alnolin.android.cart;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.animation.ResizeAnimation;
import com.alnolin.android.base.BaseBottomSheet;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class CartResepBottomSheet2 extends BaseBottomSheet {

    /**
     * Needed before setupDialog when the consultation flag is on, since the price lookup
     * dereferences it. The click handlers skip their work when it is null or finishing.
     */
    public CartActivity2 activity = null;
    /**
     * Stores the caller's list itself; a null or empty list makes setupDialog dismiss straight
     * away.
     */
    public List<Cart> cartsNeedResep = new ArrayList<>();

    public View layoutMain, layoutResepOptions;

    public CartResepRecyclerAdapter2 cartResepRecyclerAdapter;
    public RecyclerView recyclerView;

    public View buttonResepChoose, buttonResepCamera;
    public Button buttonNo;

    public View layoutNotePriceDoktersiaga;
    public TextView textPriceNoteDoktersiaga;
    public Drawable myDrawable;
    public ObjectAnimator animator;

    /**
     * Read in setupDialog for the label, price note, pulse and button weights. It is read again on
     * each no-button click to choose the route.
     */
    public boolean dokterSiagaKonsulActive = false;

    public CartResepBottomSheet2 setActivity(CartActivity2 activity) {
        this.activity = activity;
        return this;
    }

    public CartResepBottomSheet2 setCarts(List<Cart> carts) {
        cartsNeedResep = carts;
        return this;
    }

    /**
     * Has effect on the label here only once setupDialog has assigned buttonNo; otherwise
     * setupDialog applies it. The flag is read when setupDialog runs.
     */
    public CartResepBottomSheet2 setDokterSiagaKonsulActive(boolean dokterSiagaKonsulActive) {
        this.dokterSiagaKonsulActive = dokterSiagaKonsulActive;
        LayoutUtils.getInstance().setText(buttonNo, dokterSiagaKonsulActive ? "DAPATKAN RESEP" : "TIDAK");
        return this;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // Returns before inflating, so no view fields are assigned; onDismiss only touches
        // animator after a null check.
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
        layoutNotePriceDoktersiaga = view.findViewById(R.id.layout_note_price_doktersiaga);
        textPriceNoteDoktersiaga = (TextView) view.findViewById(R.id.doktersiaga_note_price_cart);

        // Only the first cart is shown until see-more swaps in the whole list.
        Cart cart = cartsNeedResep.get(0);
        cartResepRecyclerAdapter = new CartResepRecyclerAdapter2(thisAppCompatActivity, cart);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(cartResepRecyclerAdapter);

        if (cartsNeedResep.size() > 1) {
            // Looked up only when there is more than one cart. Otherwise the button keeps the
            // visibility set in the layout.
            View buttonSeeMore = view.findViewById(R.id.layout_see_more);
            LayoutUtils.getInstance().setVisibility(buttonSeeMore, true);
            buttonSeeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cartResepRecyclerAdapter = new CartResepRecyclerAdapter2(thisAppCompatActivity, cartsNeedResep);
                    recyclerView.setAdapter(cartResepRecyclerAdapter);
                    recyclerView.getAdapter().notifyDataSetChanged();

                    LayoutUtils.getInstance().setVisibility(buttonSeeMore, false);
                    expand();
                }
            });
        }

        view.findViewById(R.id.button_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null && !activity.isFinishing()) {
                    ResizeAnimation animation = new ResizeAnimation();
                    // Shrinks the main section to zero height while the options section grows to
                    // the height pxToDp returns for 180. The gallery and camera choices thus take
                    // the main section's place, and both animations start together.
                    animation.init(layoutMain).height(0).animate();

                    ResizeAnimation animation2 = new ResizeAnimation();
                    animation2.init(layoutResepOptions).height(AppUtils.getInstance().pxToDp(activity, 180)).animate();
                }
            }
        });

        if (dokterSiagaKonsulActive) {
            myDrawable = buttonNo.getBackground();
            // Pulses the background alpha between 255 and 150, 750 ms each way, and repeats with
            // no end until it is cancelled.
            animator = ObjectAnimator.ofInt(myDrawable, "alpha", 255, 150);
            animator.setEvaluator(new ArgbEvaluator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setDuration(750);
            animator.start();

            LayoutUtils.getInstance().setVisibility(layoutNotePriceDoktersiaga, true);
            String price = "";
            // Without a configured value, the note ends in "Rp. " with no amount.
            if (!activity.getDbHelper().getConfigParam("DOKTERSIAGA_PRICE_DISPLAY", "").equals("")) {
                price = activity.getDbHelper().getConfigParam("DOKTERSIAGA_PRICE_DISPLAY");
            }

            textPriceNoteDoktersiaga.setText("*Biaya Konsultasi Rp. " + price);
        } else {
            LayoutUtils.getInstance().setVisibility(layoutNotePriceDoktersiaga, false);

            // Both buttons get fresh params with weight 0.5 each, so they take equal shares of a
            // parent LinearLayout's space. The new params also drop any margins the layout file
            // set.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            param.weight = 0.5f;

            buttonNo.setLayoutParams(param);

            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            param2.weight = 0.5f;

            view.findViewById(R.id.button_yes).setLayoutParams(param2);

            // animator is non-null here only if an earlier setup on this instance created it.
            if (animator != null)
                animator.cancel();
        }

        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag alone decides the route, and the sheet is dismissed whether or not the
                // activity is usable.
                if (activity != null && !activity.isFinishing()) {
                    if (dokterSiagaKonsulActive) {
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
                // object it returns. The camera button below differs only in ending with
                // initCamera.
                activity.resepHelper.toCheckout(true).initGallery();
            }
        });

        buttonResepCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity == null || activity.isFinishing())
                    return;

                activity.resepHelper.toCheckout(true).initCamera();
            }
        });

        setExpandedOnShow();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the endless pulse once the sheet closes.
        if (animator != null)
            animator.cancel();
    }

}
