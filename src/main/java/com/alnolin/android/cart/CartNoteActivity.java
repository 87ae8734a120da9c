/*
 * Shows the cart's terms screen, including the minimum payment from the local database when one is
 * set, and closes when the done button is tapped.
 */
package com.alnolin.android.cart;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;

public class CartNoteActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cart_note_activity);
        DebugUtils.getInstance().v("onCreate: CartNoteActivity");

        // init
        View minimumLayout = findViewById(R.id.cart_note_minimum_layout);
        TextView minimum = (TextView) findViewById(R.id.cart_note_minimum);
        Button doneButton = (Button) findViewById(R.id.cart_note_button);

        // set title
        setTitle(getString(R.string.cart_ketentuan_title));

        // set minimum
        if (getDbHelper().getMinimumPayment() > 0) {
            // set text
            String minimumText = getString(R.string.cart_ketentuan_first_text).replace("[price]", AppUtils.getInstance().currencyFormat(getDbHelper().getMinimumPayment()));
            // The [price] placeholder in the string resource is replaced with the formatted
            // minimum. A minimum of 0 or less hides the whole layout instead.
            minimum.setText(minimumText);
        } else {
            // hide
            minimumLayout.setVisibility(View.GONE);
        }

        // done button action
        doneButton.setOnClickListener(new View.OnClickListener() {
            // Closes the screen through onBackPressed, the same path the back key takes.
            @Override
            public void onClick(View v) {
                // close activity
                onBackPressed();
            }
        });
    }

}
