/*
 * Bottom sheet from CartActivity that shows cart items during checkout validation and offers to
 * change address, remove items with zero stock, continue to payment, or open chat. Callers set
 * activity, carts and conditionProduct through the chained setters before the dialog is set up,
 * because setupDialog reads all three and dereferences activity. The list first shows only the
 * first cart; when there are several carts and one has zero stock, a see-more view switches to the
 * full list.
 */
package com.alnolin.android.apps.cart;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.apps.account.login.LoginActivity;
import com.alnolin.android.apps.account.profile.ListAddressActivity;
import com.alnolin.android.apps.chat.ChatUtils;
import com.alnolin.android.base.BaseBottomSheet;
import com.alnolin.android.tools.LayoutUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ValidationBottomSheet extends BaseBottomSheet {
    CartActivity activity = null;
    RecyclerView recyclerView;
    CartResepRecyclerAdapter cartResepRecyclerAdapter;
    List<Cart> carts = new ArrayList<>();
    Button btnGantiAlamat, btnHapusProduk, btnLanjut;
    int conditionProduct;
    TextView textValidasi;
    Button btnCallHc;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.validasi_checkout_bottomsheet, null);
        setContentView(dialog, contentView);
        textValidasi = contentView.findViewById(R.id.text_validasi_checkout);
        recyclerView = contentView.findViewById(R.id.recyclerview);
        btnGantiAlamat = contentView.findViewById(R.id.btn_ganti_alamat);
        btnHapusProduk = contentView.findViewById(R.id.btn_hapus_produk);
        btnLanjut = contentView.findViewById(R.id.btn_lanjut);
        btnCallHc = contentView.findViewById(R.id.btn_hc);

        // The adapter is built from the first cart only; with no carts it stays null and the list
        // shows nothing.
        if(carts != null && !carts.isEmpty()) {
            Cart cart = carts.get(0);
            cartResepRecyclerAdapter = new CartResepRecyclerAdapter(thisAppCompatActivity, cart);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(cartResepRecyclerAdapter);
        textValidasi.setText(activity.textValidasi);

        // Runs once per zero-stock cart, but each pass shows the same view and replaces the same
        // listener.
        if (carts.size() > 1) {
            for (Cart cart : carts) {
                if (cart.getStock() == 0) {
                    View view = contentView.findViewById(R.id.layout_see_more);
                    LayoutUtils.getInstance().setVisibility(view, true);

                    // Swaps in an adapter over all carts, hides the trigger and expands the sheet.
                    view.setOnClickListener(v -> {
                        cartResepRecyclerAdapter = new CartResepRecyclerAdapter(thisAppCompatActivity, carts);
                        recyclerView.setAdapter(cartResepRecyclerAdapter);
                        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
                        LayoutUtils.getInstance().setVisibility(view, false);
                        expand();
                    });
                }
            }
        }

        btnGantiAlamat.setOnClickListener(v -> {
            if (activity != null && !activity.isFinishing()) {
                // Without an account the user logs in first; otherwise the address list opens with
                // the current account and selection.
                if (activity.account == null) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", true);
                    // Results return to the activity's onActivityResult with request code 11 after
                    // login, or 9 after picking an address.
                    activity.startActivityForResult(intent, 11);
                } else {
                    Intent intent = new Intent(activity, ListAddressActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_ACCOUNT", activity.account);
                    intent.putExtra("INDICATOR_EXTRA_ADDRESS_SELECTED", activity.addressSelected);
                    activity.startActivityForResult(intent, 9);
                }
            }
        });

        // Removes zero-stock items through the activity's database helper; the carts list held
        // here is not changed before the refresh and dismiss.
        btnHapusProduk.setOnClickListener(v -> {
            for (Cart c : carts) {
                if (c.getStock() == 0) {
                    activity.getDbHelper().removeCart(c);
                }
            }
            Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
            dismiss();
        });

        // Value 2 selects the system-chosen pharmacy label; any other value shows the
        // package-delivery label.
        if (conditionProduct == 2) {
            btnLanjut.setText("Lanjutkan Dengan Apotek Pilihan Sistem");
        } else {
            btnLanjut.setText("Lanjutkan Dengan Pengiriman Paket");
        }

        btnLanjut.setOnClickListener(v -> {
            // Clears the stored pharmacy choice before handing off to the activity's payment step.
            activity.getDbHelper().deletePilihApotek();
            activity.actionLanjutBayar(v);
        });

        btnCallHc.setOnClickListener(v -> ChatUtils.getInstance().initChat(activity));

        // The sheet opens fully expanded.
        setExpandedOnShow();
    }

    /**
     * Each setter returns this so calls can be chained before showing.
     */
    public ValidationBottomSheet setActivity(CartActivity activity) {
        this.activity = activity;
        return this;
    }

    public ValidationBottomSheet setCarts(List<Cart> carts) {
        this.carts = carts;
        return this;
    }

    public ValidationBottomSheet setConditionProduct(int conditionProduct) {
        this.conditionProduct = conditionProduct;
        return this;
    }
}
