/*
 * Tests the doctor-on-call consultation. The cart built before each test is sent with a filled-in
 * form, and the chat page opens. The consultation closes once the server's entry is marked
 * success, whether the user is on the chat or away from it at that moment. After that, the cart
 * goes on to checkout. A third test seeds a pending consultation on the server and resumes it from
 * the purchases tab.
 */
package com.alnolin.android.resep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.cart.CheckoutCarts;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.init.SplashActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;
import com.alnolin.android.apps.doktersiaga.DoktersiagaDetailActivity;
import com.alnolin.android.apps.doktersiaga.DoktersiagaKonsulActivity;
import com.alnolin.android.apps.doktersiaga.KonsulWebViewActivity;
import com.alnolin.android.apps.resep.ContohResepActivity;
import com.alnolin.android.apps.product.detail.ProductDetailActivity;
import com.alnolin.android.apps.transaction.checkout.onepage.CheckoutOnePageActivity;
import com.alnolin.android.product.ProductDetailTest;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class DokterSiagaTest extends AppTest {

    @Before
    public void loginWithPrescriptionInCart() {
        logInAsBudi();
        // Product 104 is bought and its count raised once, so the cart holds 2 of it. That is the
        // quantity the first test finds among the sent products.
        ProductDetailActivity detail = ProductDetailTest.open(104);
        detail.findViewById(R.id.btn_buy_product).performClick();
        detail.findViewById(R.id.product_detail_activity_numberpicker_plus).performClick();
    }

    /** From the prescription sample screen, the doctor-on-call form filled in and sent. */
    private DoktersiagaKonsulActivity sendForm() {
        ContohResepActivity contoh = launch(ContohResepActivity.class);
        contoh.findViewById(R.id.btn_consultation).performClick();
        settle();
        DoktersiagaKonsulActivity konsul = (DoktersiagaKonsulActivity) next(contoh);
        ((EditText) konsul.findViewById(R.id.editTextUsia)).setText("34");
        ((EditText) konsul.findViewById(R.id.editTextBb)).setText("60");
        ((EditText) konsul.findViewById(R.id.editTextComplain)).setText("Sakit gigi");
        ((Spinner) konsul.findViewById(R.id.doktersiaga_spinner_jk_option)).setSelection(1);
        ((CheckBox) konsul.findViewById(R.id.checkboxConfirmation)).setChecked(true);
        // Age, weight, complaint, the second gender option and the ticked confirmation are all set
        // before sending. After this click the returned screen has the chat queued as its next
        // started activity.
        konsul.findViewById(R.id.buttonMain).performClick();
        settle();
        return konsul;
    }

    @Test
    public void sendsCartToDoctorOnCallAndOpensChat() {
        DoktersiagaKonsulActivity konsul = sendForm();
        // The server keeps each sent consultation in its doktersiaga list, and entry 0 is the one
        // just sent. Its products object maps each product id to its quantity.
        JsonObject sent = ((JsonArray) server.state.get("doktersiaga")).get(0).getAsJsonObject();
        assertEquals(2, sent.getAsJsonObject("products").get("104").getAsInt());
        KonsulWebViewActivity chat = (KonsulWebViewActivity) next(konsul);
        assertEquals("DS00001", chat.getIntent().getStringExtra("EXTRA_INVOICE_NO"));
        // The page asks for the location: it gets it only once the user allows it.
        WebView page = chat.findViewById(R.id.tools_webviewer_webview);
        // A one-element array lets the lambda record the grant, because a lambda can only capture
        // effectively final locals.
        boolean[] granted = {false};
        shadowOf(page).getWebChromeClient().onGeolocationPermissionsShowPrompt(shadowOf(page).getLastLoadedUrl(),
                (origin, allow, retain) -> granted[0] = allow);
        // Nothing is granted until the dialog's positive button is pressed.
        assertFalse(granted[0]);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(granted[0]);
        sent.addProperty("status", "success");
        // After the entry's status becomes success, five seconds of looper time are enough for the
        // chat to finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        settle();
        assertTrue(chat.isFinishing());
    }

    /** The user leaves the chat and comes back; the doctor's answer still closes it, and the cart goes on to checkout. */
    @Test
    public void answerWhileAwayFromChatLeadsToCheckoutWithCart() {
        // The app is started from its splash screen before the form is sent.
        launch(SplashActivity.class);
        DoktersiagaKonsulActivity konsul = sendForm();
        // The intent is only peeked here, so the same start can later be answered with a result
        // and also be used to build the chat.
        Intent open = shadowOf(konsul).peekNextStartedActivityForResult().intent;
        ActivityController<KonsulWebViewActivity> chat = Robolectric.buildActivity(KonsulWebViewActivity.class,
                shadowOf(konsul).getNextStartedActivity()).setup();
        settle();
        // The chat is stopped while the server's status changes, then brought back to the
        // foreground, so the status is only seen on its return.
        chat.pause().stop();
        ((JsonArray) server.state.get("doktersiaga")).get(0).getAsJsonObject().addProperty("status", "success");
        chat.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        settle();
        assertTrue(chat.get().isFinishing());
        // The chat's result code and intent are handed to the consultation screen explicitly,
        // against the intent peeked above. Only then is its resume button tried.
        shadowOf(konsul).receiveResult(open, shadowOf(chat.get()).getResultCode(), shadowOf(chat.get()).getResultIntent());
        settle();
        konsul.findViewById(R.id.buttonResume).performClick();
        Intent checkout = shadowOf(konsul).getNextStartedActivity();
        assertEquals(CheckoutOnePageActivity.class.getName(), checkout.getComponent().getClassName());
        CheckoutCarts carts = checkout.getParcelableExtra("INDICATOR_EXTRA_CHECKOUT_CART");
        // The checkout intent carries the carts as a parcelable extra. Its first cart entry is the
        // product bought in setup.
        assertEquals("104", carts.getCartList().get(0).getProductId());
    }

    @Test
    public void pendingConsultationContinuesFromPurchasesTab() {
        // Gson reads this lenient text with its unquoted keys and single quotes. The result is one
        // processed consultation holding 2 of product 104.
        server.state.put("doktersiaga", new Gson().fromJson("[{invoice_no:'DS00007',username:'budi',status:'processed',"
                + "date_konsul:'2024-03-02',products:{104:2}}]", JsonArray.class));
        // The home's pager is moved to page 2, where the doctor-on-call entry of the purchases tab
        // is found.
        MenuActivity home = launch(MenuActivity.class);
        ((ViewPager) home.findViewById(R.id.menu_activity_viewpager)).setCurrentItem(2);
        settle();
        home.findViewById(R.id.cl_dokter_siaga).performClick();
        DoktersiagaDetailActivity detail = (DoktersiagaDetailActivity) next(home);
        detail.findViewById(R.id.btn_continue_konsul_doktersiaga).performClick();
        Activity konsul = next(detail);
        // The seeded consultation's invoice is passed on to the consultation screen under its own
        // extra.
        assertEquals("DS00007", konsul.getIntent().getStringExtra("INDICATOR_EXTRA_INVOICE_NO"));
    }
}
