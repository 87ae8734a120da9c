/*
 * Shows an update prompt whose main button calls AppUtils.goToMarket. Its later button and the
 * back key leave the screen only when the INDICATOR_UPDATE_OPTIONAL extra marks the update
 * optional. For a forced update, the later button is hidden and the main button is moved to the
 * bottom.
 */
package com.alnolin.android.init;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;

public class UpdateActivity extends BaseActivity {
    public static String INDICATOR_UPDATE_OPTIONAL = "INDICATOR_UPDATE_OPTIONAL";

    public Boolean isUpdateOptional;


    @Override
    public void onBackPressed() {
        if (act() == null || isFinishing()) return;

        // Back is ignored for a forced update, so the screen cannot be dismissed that way.
        if (isUpdateOptional) super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update);

        this.isUpdateOptional = getIntentExtra(INDICATOR_UPDATE_OPTIONAL, Boolean.class);

        Button button;
        button = (Button) findViewById(R.id.update_button_later);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing through onBackPressed makes the later button obey the same optional
                // check.
                onBackPressed();
            }
        });

        // kalo force update, hilangkan button later
        LayoutUtils.getInstance().setVisibility(button, isUpdateOptional);

        // kalo force update, geser button main ke bawah
        if (!isUpdateOptional){
            Button mainButton = (Button) findViewById(R.id.update_button_main);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainButton.getLayoutParams();
            // Pins the main button to the parent's bottom and clears its ABOVE anchor, so it no
            // longer positions itself relative to another view.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ABOVE, 0);
            mainButton.setLayoutParams(layoutParams);
        }

        button = (Button) findViewById(R.id.update_button_main);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.getInstance().goToMarket(act());
            }
        });
    }
}
