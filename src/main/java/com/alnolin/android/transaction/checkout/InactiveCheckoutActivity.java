/*
 * Checkout validation screen for cart entries whose getPacket() is false. onCreate reads the whole
 * cart from the database helper, copies those entries into unavailableCarts and joins their names
 * into listProductName; the product text, the list and the delete dialog all use these. Every way
 * out (back press or one of four buttons) puts a keyword under INDICATOR_EXTRA_ACTION on the
 * launching intent ("cart", "address", "remove" or "chat"), returns it with RESULT_OK and
 * finishes. The calling screen decides what to do next.
 */
package com.alnolin.android.transaction.checkout;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.transaction.checkout.confirm.CheckoutConfirmProductRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class InactiveCheckoutActivity extends ApiSupportedActivity {
    /**
     * Extra key under which the chosen exit keyword is sent back to the caller.
     */
    public static final String INDICATOR_EXTRA_ACTION = "INDICATOR_EXTRA_ACTION";
    public View buttonChangeAddress, buttonDeleteProducts, buttonLiveChat, buttonTroli;
    public RecyclerView recyclerProducts;
    public TextView textProducts;
    /**
     * Only the entries that failed the packet check in onCreate; the adapter and the delete
     * handler both use this same list instance.
     */
    public List<Cart> unavailableCarts = new ArrayList<>();
    public List<Cart> carts = new ArrayList<>();
    /**
     * Comma-separated names of the entries in unavailableCarts; it starts empty so the first name
     * gets no leading separator.
     */
    public String listProductName = "";

    @Override
    public void onBackPressed() {
        // Back works like the cart button: the caller receives "cart" rather than RESULT_CANCELED.
        getIntent().putExtra(INDICATOR_EXTRA_ACTION, "cart");
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inactive_checkout_activity);

        DebugUtils.getInstance().v("onCreate: " + "InactiveCheckoutActivity");

        initToolbar((Toolbar) findViewById(R.id.inactive_checkout_activity_toolbar), "Validasi Checkout");

        buttonChangeAddress = findViewById(R.id.inactive_checkout_activity_button_change_address);
        buttonDeleteProducts = findViewById(R.id.inactive_checkout_activity_button_delete_products);
        buttonLiveChat = findViewById(R.id.inactive_checkout_activity_button_live_chat);
        buttonTroli = findViewById(R.id.inactive_checkout_activity_button_troli);

        recyclerProducts = findViewById(R.id.inactive_checkout_activity_recycler);

        textProducts = findViewById(R.id.inactive_checkout_activity_text_products);

        carts = getDbHelper().getCart();
        // Clearing first means the list holds only entries from this read of the cart.
        if (!unavailableCarts.isEmpty()) unavailableCarts.clear();
        for (Cart cart : carts) {
            // An entry is kept only when getPacket() is false; entries that pass are not shown.
            if (!cart.getPacket()) {
                unavailableCarts.add(cart);
                // With failing entries "Soap" then "Rice" the result is "Soap, Rice"; only the
                // second and later names get the ", " prefix.
                if (listProductName.isEmpty()) listProductName = cart.getProductName();
                else listProductName = listProductName + ", " + cart.getProductName();
            }
        }

        // The string resource holds a [products] placeholder that is replaced with the joined
        // names.
        textProducts.setText(getString(R.string.inactive_checkout_text_button_remove_product).replace("[products]", listProductName));
        // Nested scrolling is off and the size is fixed, so the list scrolls with its parent and
        // is not resized by its contents.
        recyclerProducts.setNestedScrollingEnabled(false);
        recyclerProducts.setLayoutManager(new LinearLayoutManager(act()));
        recyclerProducts.setHasFixedSize(true);
        recyclerProducts.setAdapter(new CheckoutConfirmProductRecyclerAdapter(act(), unavailableCarts));

        buttonChangeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getIntent().putExtra(INDICATOR_EXTRA_ACTION, "address");
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });

        buttonDeleteProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Cart cart : unavailableCarts) {
                    // Each failing entry is removed from the stored cart before the dialog opens;
                    // unavailableCarts and listProductName stay unchanged, so the message can
                    // still name them.
                    getDbHelper().removeCart(cart);
                }
                // The dialog cannot be dismissed, so the only way past it is OK, which ends the
                // screen with "remove".
                new MessageHelper(act())
                        .setMessage(getString(R.string.inactive_checkout_text_success_alert).replace("[products]", listProductName))
                        .setOkButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getIntent().putExtra(INDICATOR_EXTRA_ACTION, "remove");
                                setResult(RESULT_OK, getIntent());
                                finish();
                            }
                        })
                        .setDismissable(false)
                        .show();
            }
        });

        buttonLiveChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes with "chat"; this screen opens no chat itself.
                getIntent().putExtra(INDICATOR_EXTRA_ACTION, "chat");
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });

        buttonTroli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getIntent().putExtra(INDICATOR_EXTRA_ACTION, "cart");
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });

    }
}
