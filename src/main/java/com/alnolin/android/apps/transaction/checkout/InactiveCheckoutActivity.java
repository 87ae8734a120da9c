/*
 * Shows the checkout items whose getPacket() is false and returns the user's choice to the caller.
 * The cart list arrives in the "INDICATOR_EXTRA_CHECKOUT_CART" extra and is filtered once in
 * onCreate. Each of the three buttons puts "address", "remove" or "cart" into the
 * "INDICATOR_EXTRA_INACTIVE_CHECKOUT" extra of the launching intent, returns it with RESULT_OK and
 * finishes. The caller tells the choices apart only by that string.
 */
package com.alnolin.android.apps.transaction.checkout;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.transaction.checkout.confirm.CheckoutConfirmProductRecyclerAdapter;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;

import java.util.ArrayList;
import java.util.List;

public class InactiveCheckoutActivity extends ApiSupportedActivity {

    View buttonChangeAddress, buttonDeleteProducts, buttonTroli;
    RecyclerView recyclerProducts;

    /**
     * Filled in onCreate with the carts whose getPacket() is false; the adapter is given this same
     * list.
     */
    List<Cart> unavailableCarts = new ArrayList<>();
    List<Cart> carts = new ArrayList<>();

    /**
     * Comma-joined names of the filtered carts, substituted into the delete-confirmation message.
     */
    String listProductName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inactive_checkout_activity);
        DebugUtils.getInstance().v("onCreate: InactiveCheckoutActivity");

        Toolbar toolbar = findViewById(R.id.toolbar);
        initToolbar(toolbar, "Validasi Checkout", true);

        buttonChangeAddress = findViewById(R.id.inactive_checkout_activity_button_change_address);
        buttonDeleteProducts = findViewById(R.id.inactive_checkout_activity_button_delete_products);
        buttonTroli = findViewById(R.id.inactive_checkout_activity_button_troli);

        recyclerProducts = findViewById(R.id.inactive_checkout_activity_recycler);

        // A missing extra yields null; the toast, finish and return keep the loop below from
        // iterating null.
        carts = getIntent().getParcelableArrayListExtra("INDICATOR_EXTRA_CHECKOUT_CART");
        if(carts == null){
            LayoutUtils.getInstance().customToast(this, "Cart kosong!");
            finish();
            return;
        }

        // Ensures filtering starts from an empty list.
        if (!unavailableCarts.isEmpty()) {
            unavailableCarts.clear();
        }
        for (Cart cart : carts) {
            if (!cart.getPacket()) {
                unavailableCarts.add(cart);

                // The first name is taken without a separator and later ones get ", " in front, so
                // carts named A and B give "A, B"; a blank-only string is also replaced rather
                // than appended to.
                if (listProductName.isEmpty() || listProductName.isBlank()) {
                    listProductName = cart.getProductName();
                } else {
                    listProductName += ", " + cart.getProductName();
                }
            }
        }
        Log.e("lala", "onCreate: " + unavailableCarts.size());

        recyclerProducts.setNestedScrollingEnabled(false);
        recyclerProducts.setLayoutManager(new LinearLayoutManager(act()));
        recyclerProducts.setHasFixedSize(true);
        // Only the filtered carts are listed, not the full list from the intent.
        recyclerProducts.setAdapter(new CheckoutConfirmProductRecyclerAdapter(act(), unavailableCarts));

        buttonChangeAddress.setOnClickListener(v -> {
            // The result is sent back on the intent that started this activity, so its original
            // extras travel back with the choice.
            getIntent().putExtra("INDICATOR_EXTRA_INACTIVE_CHECKOUT", "address");
            setResult(RESULT_OK, getIntent());
            finish();
        });

        buttonDeleteProducts.setOnClickListener(v -> {
            // The "[products]" placeholder is replaced with the joined names; only the OK button
            // sends "remove", cancel leaves the screen open, and the dialog cannot be dismissed
            // another way.
            new MessageHelper(act())
                    .setMessage(getString(R.string.inactive_checkout_text_success_alert)
                            .replace("[products]", listProductName))
                    .setOkButton(getString(R.string.ok), (dialog, id) -> {
                        getIntent().putExtra("INDICATOR_EXTRA_INACTIVE_CHECKOUT", "remove");
                        setResult(RESULT_OK, getIntent());
                        finish();
                    })
                    .setCancelButton(getString(R.string.cancel))
                    .setDismissable(false)
                    .show();
        });

        buttonTroli.setOnClickListener(v -> {
            getIntent().putExtra("INDICATOR_EXTRA_INACTIVE_CHECKOUT", "cart");
            setResult(RESULT_OK, getIntent());
            finish();
        });
    }
}
