/*
 * Drives the bill-payment screens end to end: the menu, the number entry, the inquiry, the payment
 * and the success screen, plus the history, invoice and refusal paths. A login runs before every
 * test, so the bills screens find the stored account and the stored payment methods. openMain
 * builds the main screen while holding the server's monitor and advances the main looper by 50 ms,
 * then settles after releasing it. row lays out a RecyclerView so a view holder can be fetched.
 * Several tests take a snapshot of server.calls() and compare it afterwards to prove that a
 * refused input sent no request.
 */
package com.alnolin.android.biller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.biller.BillerItemActivity;
import com.alnolin.android.apps.biller.BillerMainActivity;
import com.alnolin.android.apps.biller.BillerWebViewActivity;
import com.alnolin.android.home.HomeTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class BillerTest extends AppTest {

    /** The start stores the served payment methods (LinkAja among them) before the bills screen opens. */
    @Before
    public void login() {
        HomeTest.home();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View row(Activity a, int recycler, int row) {
        RecyclerView r = a.findViewById(recycler);
        // A MeasureSpec value of 0 is mode UNSPECIFIED with size 0, so the list measures to its
        // content before it is given 1000 by 2000 bounds.
        r.measure(0, 0);
        r.layout(0, 0, 1000, 2000);
        return r.findViewHolderForAdapterPosition(row).itemView;
    }

    /** Opens the bills screen; its first frame is drawn before the server answers, as on a device. */
    private BillerMainActivity openMain() {
        ActivityController<BillerMainActivity> c = Robolectric.buildActivity(BillerMainActivity.class);
        // Setup and the 50 ms idle run while this thread holds the server object's monitor; settle
        // runs only after the monitor is released.
        synchronized (server) {
            c.setup();
            // idleFor moves the main looper's clock forward 50 ms and runs the tasks that fall due
            // in that time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        settle();
        return c.get();
    }

    private static BillerItemActivity bpjs() {
        Intent i = new Intent().putExtra("INDICATOR_EXTRA_TITLE", "BPJS Kesehatan").putExtra("INDICATOR_EXTRA_TYPE", "bpjs_kesehatan");
        return launch(BillerItemActivity.class, i);
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void paysBpjsBillFromMenuToPayment() {
        BillerMainActivity main = openMain();
        // Menu row 3 is expected to open the item screen whose inquiry for this number totals
        // 128500.
        row(main, R.id.biller_fragment_menu_recycler, 3).performClick();
        Activity item = next(main);
        ((EditText) item.findViewById(R.id.biller_item_act_client_number)).setText("88812345678");
        item.findViewById(R.id.biller_item_act_button).performClick();
        settle();
        Activity inquiry = next(item);
        // The total is shown with dots as thousands separators: 128500 is displayed as Rp 128.500.
        assertEquals("Rp 128.500", text(inquiry, R.id.biller_inquiry_act_total_text));
        inquiry.findViewById(R.id.biller_inquiry_act_button).performClick();
        Activity payment = next(inquiry);
        // Clicking the radio of the first listed method selects it; without a selection the
        // payment button has no method to go on with.
        row(payment, R.id.biller_payment_act_recycler, 0).findViewById(R.id.checkout_payment_recycler_radio).performClick();
        payment.findViewById(R.id.biller_payment_act_button).performClick();
        Activity confirm = next(payment);
        confirm.findViewById(R.id.biller_confirmation_act_button).performClick();
        settle();
        Activity success = next(confirm);
        assertEquals("BLR-0002", text(success, R.id.biller_success_order_act_order_code_text));
        success.findViewById(R.id.biller_success_order_act_payment_button).performClick();
        assertEquals(BillerWebViewActivity.class.getName(),
                shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        // The server's stored biller object, not the screen, confirms that the order was recorded
        // as waiting for payment.
        assertTrue(server.object("biller").toString().contains("\"status\":\"Waiting Payment\""));
    }

    @Test
    public void historyDetailOpensBpjsInvoice() {
        BillerMainActivity main = openMain();
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.biller_main_act_view_pager)).setCurrentItem(1);
        settle();
        row(main, R.id.biller_fragment_history_recycler, 0).findViewById(R.id.biller_transaction_recycler_button_detail).performClick();
        Activity detail = next(main);
        assertEquals("Success", text(detail, R.id.biller_history_detail_act_status_text));
        detail.findViewById(R.id.biller_history_detail_button_invoice).performClick();
        Activity invoice = next(detail);
        assertEquals("Siti Aminah", text(invoice, R.id.biller_invoice_bpjskes_name_text));
    }

    @Test
    public void emptyOrUnknownCustomerNumberIsRefused() {
        BillerItemActivity item = bpjs();
        // The snapshot lets the check below prove that an empty number is refused on the device
        // without any request.
        int calls = server.calls();
        item.findViewById(R.id.biller_item_act_button).performClick();
        assertEquals("Nomor belum diisi", dialogText());
        assertEquals(calls, server.calls());
        ((EditText) item.findViewById(R.id.biller_item_act_client_number)).setText("99999999");
        item.findViewById(R.id.biller_item_act_button).performClick();
        // Unlike the empty case, this number is sent, so settle must deliver the server's refusal
        // before the dialog is read.
        settle();
        assertEquals("Nomor pelanggan tidak terdaftar", dialogText());
    }

    /** A short number typed in the +62 form and sent with the keyboard's Done key finds no operator, and nothing is asked. */
    @Test
    public void shortPlus62NumberFindsNoOperator() {
        BillerMainActivity main = openMain();
        row(main, R.id.biller_fragment_menu_recycler, 0).performClick();
        Activity pulsa = next(main);
        EditText number = pulsa.findViewById(R.id.biller_item_act_client_number);
        number.setText("+6281");
        shadowOf(pulsa).setCurrentFocus(number); // the user's tap on the field (Robolectric keeps an activity's focus apart)
        int calls = server.calls();
        // onEditorAction with IME_ACTION_DONE stands in for the keyboard's Done key.
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The toast uses a custom view, so its text is read from R.id.toastText inside that view.
        assertEquals("Operator tidak ditemukan", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastText)).getText().toString());
        assertEquals(calls, server.calls());
    }

    /** The success screen, opened with the extras the confirmation screen passes, greets the signed-in user by name. */
    @Test
    public void successScreenNamesTheUser() {
        // The total is put as an int extra; only the greeting, which names the signed-in account,
        // is asserted.
        Intent i = new Intent().putExtra("INDICATOR_EXTRA_ORDER_CODE", "BLR-0001").putExtra("INDICATOR_EXTRA_TOTAL_PRICE", 128500);
        Activity success = launch(com.alnolin.android.apps.biller.BillerSuccessOrderActivity.class, i);
        assertTrue(text(success, R.id.biller_success_order_text_name).contains("Bp Budi Santoso"));
    }
}
