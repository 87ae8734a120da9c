/*
 * Walks the product request form reached from the account tab. The first name sent matches a
 * product for sale, so the screen shows a recommendation and sends nothing. The form is then
 * reopened with another name, and that request is read back from the fake server's product_extras
 * state. The same fields serve both attempts, so only the product name changes the second time.
 */
package com.alnolin.android.product;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.product.preorder.ProductPreorderActivity;
import com.alnolin.android.home.HomeTest;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

public class PreorderTest extends AppTest {

    @Test
    public void soldProductIsRecommendedThenARequestIsSent() {
        MenuActivity home = HomeTest.home();
        ((TabLayout) home.findViewById(R.id.menu_activity_tabs)).getTabAt(3).select();
        // settle lets the tab's fragment build its list before a row of it is opened.
        settle();
        // Row 3 of the account list opens the services screen.
        Activity layanan = HomeTest.open(home, R.id.home_fragment_akun_saya_user_recycler, 3);
        int request = HomeTest.count(layanan, R.id.home_layanan_recycler) - 2; // "Permintaan Produk", before the last item
        ProductPreorderActivity a = (ProductPreorderActivity) HomeTest.open(layanan, R.id.home_layanan_recycler, request);
        ((EditText) a.findViewById(R.id.product_preorder_activity_product_name)).setText("vitamin");
        ((EditText) a.findViewById(R.id.product_preorder_activity_pemesan)).setText("Sari Dewi");
        ((EditText) a.findViewById(R.id.product_preorder_activity_email)).setText("sari@mail.test");
        ((EditText) a.findViewById(R.id.product_preorder_activity_phone)).setText("628123456789");
        a.findViewById(R.id.product_preorder_activity_button).performClick();
        settle();
        // The recommendation panel is shown, in place of a stored request.
        assertEquals(View.VISIBLE, a.findViewById(R.id.product_preorder_activity_layout_recommend).getVisibility());
        a.findViewById(R.id.textview_request_show_form).performClick();
        ((EditText) a.findViewById(R.id.product_preorder_activity_product_name)).setText("Minyak Kayu Putih");
        a.findViewById(R.id.product_preorder_activity_button).performClick();
        settle();
        // Index 0 holds the second name, so the first submit stored no request on the server.
        assertEquals("Minyak Kayu Putih", server.object("product_extras").getAsJsonArray("requests").get(0).getAsJsonObject().get("product_name").getAsString());
    }
}
