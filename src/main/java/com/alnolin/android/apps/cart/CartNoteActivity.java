/*
 * Shows a note screen in one of two modes, chosen by the boolean intent extra isSubtitution. Each
 * mode shows one layout and hides the other, and sets its own title. In the default mode the
 * screen fills a minimum-payment line from the database helper, or hides that line when the
 * minimum is zero or less. The button closes the screen.
 */
package com.alnolin.android.apps.cart;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;

public class CartNoteActivity extends BaseActivity {

    boolean isSubtitution = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before content is added, so this call has to stay
        // ahead of setContentView or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cart_note_activity);

        DebugUtils.getInstance().v("onCreate: CartNoteActivity");

        View minimumLayout = (View)findViewById(R.id.cart_note_minimum_layout);
        TextView minimumText = (TextView)findViewById(R.id.cart_note_minimum);
        Button btn = (Button)findViewById(R.id.cart_note_button);
        LinearLayout l_default = (LinearLayout) findViewById(R.id.l_default_note);
        LinearLayout l_subtitution =(LinearLayout) findViewById(R.id.l_subtitution_note);

        // If the extra is missing, the default false selects the default-note mode.
        isSubtitution = this.getIntent().getBooleanExtra("isSubtitution", false);

        if (isSubtitution) {
            l_default.setVisibility(View.GONE);
            l_subtitution.setVisibility(View.VISIBLE);

            setTitle("Informasi Penting Mengenai\nPengiriman Produk");
        } else {
            l_default.setVisibility(View.VISIBLE);
            l_subtitution.setVisibility(View.GONE);

            setTitle(getString(R.string.cart_ketentuan_title));

            // For example, a minimum of 50000 replaces the [price] token in the string resource
            // with AppUtils' currency format of 50000. A minimum of 0 or less hides the whole
            // minimum layout instead.
            if (getDbHelper().getMinimumPayment() > 0) {
                minimumText.setText(getString(R.string.cart_ketentuan_first_text).replace("[price]",
                        AppUtils.getInstance().currencyFormat(getDbHelper().getMinimumPayment())));
            } else {
                minimumLayout.setVisibility(View.GONE);
            }
        }

        // Pressing the button only closes the activity; no result is set.
        btn.setOnClickListener((View v) -> finish());
    }
}
