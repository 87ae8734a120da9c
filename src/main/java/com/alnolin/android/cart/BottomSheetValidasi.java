/*
 * Shows a bottom sheet that stops checkout when cart items fail validation, lists the problem
 * items and offers four ways out: change address, remove items, continue to payment or open a
 * chat. The host CartActivity supplies the logged-in account, the message text, the address
 * position and database access, so setActivity must be called before the sheet is shown.
 * setupDialog inflates the layout, puts the first cart in the list and wires each button to act on
 * the activity or on the carts list. A stock of exactly 0 decides both whether the see-more
 * control appears and which items the remove button deletes.
 */
package com.alnolin.android.cart;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.account.login.LoginActivity;
import com.alnolin.android.base.BaseBottomSheet;
import com.alnolin.android.chat.ChatUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.transaction.checkout.address.ListAddressActivity;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetValidasi extends BaseBottomSheet {

    /**
     * Must be set through setActivity before setupDialog runs, which reads it directly to load the
     * account and the message text.
     */
    public CartActivity activity = null;
    public CartResepRecyclerAdapter cartResepRecyclerAdapter;
    public TextView textValidasi;
    public Button btnGantiAlamat, btnHapusProduk, btnLanjut, btnCallHc;
    public RecyclerView recyclerView;

    public int conditionProduct;

    public Account account;

    /**
     * Starts as an empty list so the size checks in setupDialog find zero items when setCarts is
     * never called; passing null through setCarts would make those checks throw.
     */
    public List<Cart> carts = new ArrayList<>();

    public boolean isEmptyAddress = false;

    public BottomSheetValidasi() {
    }

    /**
     * Each setter returns this so the caller can chain them before showing the sheet.
     */
    public BottomSheetValidasi setActivity(CartActivity activity) {
        this.activity = activity;
        return this;
    }

    public BottomSheetValidasi setCarts(List<Cart> carts) {
        this.carts = carts;
        return this;
    }

    public BottomSheetValidasi setConditionProduct(int conditionProduct) {
        this.conditionProduct = conditionProduct;
        return this;
    }


    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);


        View contentView = View.inflate(getContext(), R.layout.bottomsheet_validasi_checkout, null);

        setContentView(dialog, contentView);

        // Null when nobody is logged in; the address button then opens login instead of the
        // address list.
        account = activity.getDbHelper().getLoggedinAccount();

        textValidasi = (TextView) contentView.findViewById(R.id.text_validasi_checkout);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        btnGantiAlamat = (Button) contentView.findViewById(R.id.btn_ganti_alamat);
        btnHapusProduk = (Button) contentView.findViewById(R.id.btn_hapus_produk);
        btnLanjut = (Button) contentView.findViewById(R.id.btn_lanjut);
        btnCallHc = (Button) contentView.findViewById(R.id.btn_hc);

        // Only the first cart is listed at first. With an empty list the adapter stays null,
        // setAdapter below receives null and the list stays blank.
        if (carts.size() > 0) {
            Cart condCart = carts.get(0);
            cartResepRecyclerAdapter = new CartResepRecyclerAdapter(thisAppCompatActivity, condCart);
        }

        DebugUtils.getInstance().v("condition:" + activity.getConditionProduct());
        // The continue button is made visible only when the activity reports condition 4;
        // otherwise it keeps the visibility the layout gives it.
        if (activity.getConditionProduct() == 4) {
            btnLanjut.setVisibility(View.VISIBLE);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(cartResepRecyclerAdapter);

        textValidasi.setText(activity.textValidasi);

        // Lihat Selengkapnya
        if (carts.size() > 1) {

            // The see-more control appears only with two or more carts and at least one zero-stock
            // cart. Several zero-stock carts fetch the same view and set the same listener again,
            // so the result is the same as for one.
            for (Cart cart : carts) {
                if (cart.getStock() == 0) {
                    View buttonSeeMore = contentView.findViewById(R.id.layout_see_more);
                    LayoutUtils.getInstance().setVisibility(buttonSeeMore, true);

                    buttonSeeMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Replaces the single-cart adapter with one over the whole list, then
                            // hides the control and expands the sheet so the longer list has room.
                            cartResepRecyclerAdapter = new CartResepRecyclerAdapter(thisAppCompatActivity, carts);
                            recyclerView.setAdapter(cartResepRecyclerAdapter);

                            recyclerView.getAdapter().notifyDataSetChanged();
                            LayoutUtils.getInstance().setVisibility(buttonSeeMore, false);

                            expand();

                        }
                    });
                }
            }
        }

        btnGantiAlamat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ignores the click if the activity is gone or finishing, because both branches
                // start a new screen from it.
                if (activity != null && !activity.isFinishing()) {
                    if (account == null) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        startActivity(intent);

                    } else {
                        Intent intent = new Intent(activity, ListAddressActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_ACCOUNT", account);
                        intent.putExtra("INDICATOR_EXTRA_ADDRESS_POSITION", activity.addressPosition);

                        // Request code 9 identifies the address-picker result, and the result
                        // handler must check for the same number.
                        startActivityForResult(intent, 9);

                    }
                }
            }
        });

        btnHapusProduk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Deletes every zero-stock cart from the database. For each one it calls the
                // activity's onResume to reload the cart and hides layoutApotekRekomendasi.
                for (Cart cart : carts) {
                    if (cart.getStock() == 0) {
                        activity.getDbHelper().removeCart(cart);
                        activity.onResume();
                        activity.layoutApotekRekomendasi.setVisibility(View.GONE);
                    }
                }

                // The sheet closes whether or not anything was removed, and the adapter refresh
                // after it runs only if an adapter was set.
                dismiss();
                if (recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        });

        btnLanjut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Runs deletePilihApotek before passing the clicked view to actionLanjutBayar, so
                // that data is cleared before payment starts.
                activity.getDbHelper().deletePilihApotek();

                activity.actionLanjutBayar(v);

            }
        });


        btnCallHc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatUtils chatUtils = ChatUtils.getInstance();
                chatUtils.initChat(activity);

            }
        });

        // Called last, after every view and listener is in place.
        setExpandedOnShow();
    }


}
