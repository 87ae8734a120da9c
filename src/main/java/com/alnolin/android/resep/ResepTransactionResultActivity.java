/*
 * Shows a transaction result screen with a single exit button.
 */
package com.alnolin.android.resep;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.DebugUtils;

public class ResepTransactionResultActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resep_transaction_result_activity);
        DebugUtils.getInstance().v("onCreate: ResepTransactionResultActivity");

        Button exitButton = (Button) findViewById(R.id.resep_transaction_result_button);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the button through onBackPressed, so it leaves the screen exactly as the
                // system back key does, using the back handling BaseActivity provides.
                onBackPressed();
            }
        });
    }
}
