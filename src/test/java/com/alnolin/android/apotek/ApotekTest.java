/*
 * Drives the pharmacy-choice flow and the other pharmacy screens through Robolectric, starting
 * from a logged-in home screen. pilih opens the choice screen from the home's pharmacy bar. pick
 * walks the whole choice: it dismisses the opening dialog, switches to the saved address, lets the
 * list load, ticks a row and confirms. Confirming must start MenuActivity again. Tests reuse these
 * helpers and then read the outcome back through the home's database helper or through the next
 * started intent. The addresses and lists the screens show come from the shared server inherited
 * from AppTest.
 */
package com.alnolin.android.apotek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.alnolin.android.apps.apotek.ListApotekWebViewActivity;
import android.content.Intent;
import android.widget.TextView;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.account.model.Address;
import com.alnolin.android.apps.apotek.PilihApotekActivity;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.outlet.OutletMapActivity;
import com.alnolin.android.cart.CheckoutTest;
import com.alnolin.android.home.HomeTest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ApotekTest extends AppTest {

    /** From the home's pharmacy bar the user opens the pharmacy choice, as the logged-in home passes his account. */
    static PilihApotekActivity pilih(MenuActivity home) {
        home.findViewById(R.id.layout_pilih_apotek).performClick();
        // The cast throws ClassCastException if the bar starts any other screen, so the bar's
        // target is checked here as a side effect.
        return (PilihApotekActivity) next(home);
    }

    /** The user picks the pharmacy of the row near his saved address (after the note that none is near him). */
    public static void pick(MenuActivity home, int row) {
        PilihApotekActivity pilih = pilih(home);
        // The choice screen raises this dialog as it opens, so the latest dialog is that one;
        // matching its message makes the test fail early if the opening flow changes.
        AlertDialog none = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(none).getMessage().toString().contains("belum tersedia di lokasi Anda"));
        none.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        pilih.findViewById(R.id.layout_save_loc).performClick();
        // Runs the pending work so that the list for the saved address exists before a row is read
        // from it.
        settle();
        // The row index counts from 0 in adapter order, so pick(home, 0) takes the first listed
        // pharmacy.
        CheckoutTest.row(pilih.findViewById(R.id.list_apotek_recycler), row).findViewById(R.id.list_apotek_radio_button).performClick();
        pilih.findViewById(R.id.btn_pilih_apotek).performClick();
        // Only the target class of the next intent is checked here; the stored choice is checked
        // by callers through the home's database helper.
        assertEquals(MenuActivity.class.getName(), shadowOf(pilih).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void picksNearestPharmacyOfSavedAddressAfterNoneNearby() {
        MenuActivity home = HomeTest.home();
        pick(home, 0);
        assertEquals("Apotek Malioboro", home.getDbHelper().getApotekName());
    }

    @Test
    public void outletMapShowsAddress() {
        // The screen is started directly with the extras it reads; only the address field is
        // asserted, so the coordinates, phone and shipping values just need to be present.
        OutletMapActivity map = launch(OutletMapActivity.class, new Intent().putExtra("INDICATOR_EXTRA_NAME", "Apotek Malioboro")
                .putExtra("INDICATOR_EXTRA_LATITUDE", -7.793).putExtra("INDICATOR_EXTRA_LONGITUDE", 110.3655)
                .putExtra("INDICATOR_EXTRA_ADDRESS", "Jl. Malioboro No. 52").putExtra("INDICATOR_EXTRA_TELP", "0274123456")
                .putExtra("INDICATOR_EXTRA_PASIEN_LATITUDE", -7.7925).putExtra("INDICATOR_EXTRA_PASIEN_LONGITUDE", 110.3658)
                .putExtra("INDICATOR_EXTRA_SHIPPING", "Ambil di apotek"));
        assertEquals("Jl. Malioboro No. 52", ((TextView) map.findViewById(R.id.outlet_detail_alamat)).getText().toString());
    }

    @Test
    public void pharmacyListOpensFromAccountTab() {
        MenuActivity home = launch(MenuActivity.class);
        ((ViewPager) home.findViewById(R.id.menu_activity_viewpager)).setCurrentItem(3);
        settle();
        RecyclerView list = home.findViewById(R.id.home_fragment_akun_saya_alnolin_recycler);
        list.scrollToPosition(2);
        // Without a layout pass, findViewHolderForAdapterPosition returns null for a row that is
        // not bound, so the list gets fixed bounds after scrolling to row 2.
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity web = next(home);
        assertTrue(web instanceof ListApotekWebViewActivity);
        // Only the path suffix is compared, so the base URL may change without breaking this
        // check.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/list-apotek"));
    }

    /** A saved address that has no coordinates, picked from the address list, becomes the chosen address. */
    @Test
    public void picksAnAddressWithoutCoordinates() {
        PilihApotekActivity pilih = pilih(HomeTest.home());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        pilih.findViewById(R.id.checkout_address_activity_button_change_address).performClick();
        // deepCopy keeps the removal of the coordinates off the element that server.list returned.
        JsonObject saved = server.list("addresses").get(0).getAsJsonObject().deepCopy();
        saved.remove("latitude");
        saved.remove("longitude");
        // Feeds the edited address back as the result of the intent the change-address button
        // started, as if the user had picked it in the address list.
        shadowOf(pilih).receiveResult(shadowOf(pilih).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("INDICATOR_EXTRA_ADDRESS_SELECTED", new Gson().fromJson(saved, Address.class)));
        settle();
        assertEquals("Budi Santoso", ((TextView) pilih.findViewById(R.id.checkout_address_activity_text_user_name)).getText().toString());
    }

    /** The pharmacy of the saved address, chosen before, is chosen again: it is not sent as the current location. */
    @Test
    public void savedAddressKeptOnTheNextChoiceIsNotCurrentLocation() {
        MenuActivity home = HomeTest.home();
        pick(home, 0);
        PilihApotekActivity again = pilih(home);
        again.findViewById(R.id.btn_pilih_apotek).performClick();
        // The default of -1 separates a missing extra from an explicit 0.
        assertEquals(0, shadowOf(again).getNextStartedActivity().getIntExtra(MenuActivity.INDICATOR_EXTRA_IS_CURRENT_LOC, -1));
    }
}
