package com.alnolin.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.cart.CartActivity;
import com.alnolin.android.apps.transaction.PaymentMethod;
import com.alnolin.android.apps.transaction.ShippingMethod;
import com.alnolin.android.apps.transaction.checkout.onepage.CheckoutPaymentMethodActivity;
import com.alnolin.android.sqlite.SQLiteDatabaseHelper;
import com.alnolin.android.tools.PreferenceManager;
import com.alnolin.android.stubserver.Shop;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class CheckoutTest extends AppTest {

    static SQLiteDatabaseHelper db() {
        return new SQLiteDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /** What the start stores (SplashActivity): the user, the methods, the config; then a cart line. */
    @Before
    public void logIn() {
        db().setLogin(new Account(1, "budi", "rahasia123", "1", "34", "3471", "347101", "3471011001", "Sosromenduran", "55271", -7.7925, 110.3658,
                "Bp", "Budi", "Santoso", "male", "Jl. Malioboro No. 10", "081311112222", true, "1990-05-17", "BUDI01", "Jl. Malioboro No. 10", null));
        db().setConfigParam("new_checkout", "1");
        PreferenceManager.INSTANCE.putString(RuntimeEnvironment.getApplication(), "address_selected", server.list("addresses").get(0).toString());
        db().insertShippingMethod(new Gson().fromJson(server.object("background").get("shipping"), new TypeToken<List<ShippingMethod>>() {}.getType()));
        db().insertPaymentMethod(new Gson().fromJson(server.object("background").get("payment"), new TypeToken<List<PaymentMethod>>() {}.getType()));
        db().upsertCart(RuntimeEnvironment.getApplication(), new Cart("101", null, null, "Paracetamol 500 mg", 12000, null, 1, 10, 1, false,
                false, null, 5, 60000, "Strip", true, 40, 0, "PLU101", null, null, null), true);
    }

    /** The picked screen's result handed back to the screen that started it. */
    static void back(Activity from, Activity picked) {
        shadowOf(from).receiveResult(picked.getIntent(), shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
        settle();
    }

    @Test
    public void cartCheckoutPlacesTheOrder() {
        CartActivity cart = launch(CartActivity.class);
        cart.findViewById(R.id.cart_activity_button_bayar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        Activity checkout = next(cart);
        checkout.findViewById(R.id.checkout_onepage_confirm_payment_layout).performClick();
        CheckoutPaymentMethodActivity pay = (CheckoutPaymentMethodActivity) next(checkout);
        pay.setSelectedPaymentPosition(db().getPaymentMethodList("VA BCA").get(0));
        pay.findViewById(R.id.checkout_payment_method_button).performClick();
        back(checkout, pay);
        checkout.findViewById(R.id.checkout_onepage_voucher_layout).performClick();
        Activity voucher = next(checkout);
        ((EditText) voucher.findViewById(R.id.checkout_voucher_edit_text_voucher)).setText("HEMAT10");
        voucher.findViewById(R.id.checkout_voucher_button_check).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        settle();
        back(checkout, voucher);
        checkout.findViewById(R.id.checkout_onepage_confirm_main_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        settle();
        Activity success = next(checkout);
        JsonObject order = server.list("orders").get(server.list("orders").size() - 1).getAsJsonObject();
        String code = order.getAsJsonObject("data").getAsJsonObject("cartdetail").get("order_code").getAsString();
        assertEquals(code, ((TextView) success.findViewById(R.id.success_va_text_order_code)).getText().toString());
        assertTrue(db().getCart().isEmpty());
        assertEquals(10000, Shop.num(order.getAsJsonObject("data"), "voucher"), 0);
    }
}
