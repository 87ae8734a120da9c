/*
 * Shows a tutorial screen as a dialog with a transparent window background. The screen closes when
 * the user touches outside it or taps anywhere on its parent layout.
 */
package com.alnolin.android.apps.cart;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseDialog;
import com.alnolin.android.tools.DebugUtils;

public class CartTutorialActivity extends BaseDialog {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_tutorial_activity);


        DebugUtils.getInstance().v("onCreate: CartTutorialActivity");

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Together with the click listener below, this makes a tap either outside or inside the
        // dialog dismiss it.
        setFinishOnTouchOutside(true);

        View parentLayout = findViewById(R.id.cart_tutorial_parent);
        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
