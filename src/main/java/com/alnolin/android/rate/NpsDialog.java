/*
 * A dialog-styled screen shows two fixed messages and a rate button that passes the EXTRA_NPS list
 * it received on to NpsActivity. When NpsActivity returns under request code 4, with any result,
 * the dialog closes. Touching outside it and pressing back both do nothing, so the rate button is
 * the only way forward.
 */
package com.alnolin.android.rate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.DebugUtils;

public class NpsDialog extends BaseActivity {

	/**
	 * Request code for the NpsActivity launch; onActivityResult finishes on it regardless of the
	 * result code.
	 */
	public static final int INDICATOR_INTENT_NPS = 4;
	public static final String INDICATOR_EXTRA_ORDER_CODE= "INDICATOR_EXTRA_ORDER_CODE";

	public TextView dialogSatu;
	public TextView dialogDua;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == INDICATOR_INTENT_NPS) {
			finish();
		}
	}

    /**
     * Called when the activity is first created.
     */
     @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title bar has to be removed before any content is set, so this comes first in
        // onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
        setContentView(R.layout.nps_dialog);
        // Applied after setContentView so the dialog window spans the full width and wraps its
        // height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        DebugUtils.getInstance().v("onCreate: NpsDialog");

        dialogSatu = (TextView) findViewById(R.id.nps_dialog_text1);
        dialogSatu.setText(getResources().getString(R.string.nps_dialog_message1));

         dialogDua= (TextView) findViewById(R.id.nps_dialog_text2);
         dialogDua.setText(getResources().getString(R.string.nps_dialog_message2));


        findViewById(R.id.nps_dialog_button_rate).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent(act(), NpsActivity.class);
				// The incoming list is forwarded unchanged; if the extra is absent, null is
				// forwarded.
				i.putParcelableArrayListExtra("EXTRA_NPS", getIntent().getParcelableArrayListExtra("EXTRA_NPS"));
				startActivityForResult(i, INDICATOR_INTENT_NPS);
			}
		});
    }

	@Override
	public void onBackPressed() {
		//blocked
	}
}
