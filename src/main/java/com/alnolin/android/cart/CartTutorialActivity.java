/*
 * Shows the cart tutorial layout as a dialog over the current screen and closes it when the user
 * taps outside the window or anywhere on the layout's parent view.
 */
package com.alnolin.android.cart;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseDialog;
import com.alnolin.android.tools.DebugUtils;

public class CartTutorialActivity extends BaseDialog
{
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_tutorial_activity);

        DebugUtils.getInstance().v("onCreate: CartTutorialActivity");

        // A transparent window background leaves only the layout's own drawing visible over the
        // screen below.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFinishOnTouchOutside(true);

        findViewById(R.id.cart_tutorial_parent).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }
}
