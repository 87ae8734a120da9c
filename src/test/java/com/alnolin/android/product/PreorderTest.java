package com.alnolin.android.product;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.product.preorder.ProductPreorderActivity;

import org.junit.Test;

public class PreorderTest extends AppTest {

    @Test
    public void soldProductIsRecommendedThenARequestIsSent() {
        ProductPreorderActivity a = launch(ProductPreorderActivity.class);
        ((EditText) a.findViewById(R.id.product_preorder_activity_product_name)).setText("vitamin");
        ((EditText) a.findViewById(R.id.product_preorder_activity_pemesan)).setText("Sari Dewi");
        ((EditText) a.findViewById(R.id.product_preorder_activity_email)).setText("sari@mail.test");
        ((EditText) a.findViewById(R.id.product_preorder_activity_phone)).setText("628123456789");
        a.findViewById(R.id.product_preorder_activity_button).performClick();
        settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.product_preorder_activity_layout_recommend).getVisibility());
        a.findViewById(R.id.textview_request_show_form).performClick();
        ((EditText) a.findViewById(R.id.product_preorder_activity_product_name)).setText("Minyak Kayu Putih");
        a.findViewById(R.id.product_preorder_activity_button).performClick();
        settle();
        assertEquals("Minyak Kayu Putih", server.object("product_extras").getAsJsonArray("requests").get(0).getAsJsonObject().get("product_name").getAsString());
    }
}
