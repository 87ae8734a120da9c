/*
 * Confirms a submitted prescription using the id and time passed in as extras. The time is shown
 * by placing it into the resep_time string in place of its "[time]" token. The chat button opens
 * TransactionDetailResepActivity with the id as its transaction code, and back returns to
 * MenuActivity.
 */
package com.alnolin.android.resep;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.transaction.detail.TransactionDetailResepActivity;

public class ResepResultActivity extends BaseActivity {

    public final static String INDICATOR_EXTRA_RESEP_ID = "INDICATOR_EXTRA_RESEP_ID";
    public final static String INDICATOR_EXTRA_RESEP_TIME = "INDICATOR_EXTRA_RESEP_TIME";

    public String resepId;
    public String time;

    public TextView timeText;

    @Override
    public void onBackPressed() {
        // CLEAR_TOP removes the activities above an existing MenuActivity, and finish also closes
        // this screen when it does not sit above MenuActivity in the task.
        Intent intent = new Intent(act(), MenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resep_result_activity);
        DebugUtils.getInstance().v("onCreate: ResepResultActivity");
        initToolbar((Toolbar) findViewById(R.id.resep_result_activity_toolbar), getString(R.string.resep_title));

        resepId = getIntent().getStringExtra(INDICATOR_EXTRA_RESEP_ID);
        time = getIntent().getStringExtra(INDICATOR_EXTRA_RESEP_TIME);

        timeText = (TextView) findViewById(R.id.resep_result_activity_time_text);
        // Example: a time of "10:30" turns the "[time]" token in the template into "10:30". With
        // no time extra, the label keeps its layout text.
        if (time != null) timeText.setText(getString(R.string.resep_time).replace("[time]", time));

        findViewById(R.id.resep_result_activity_button_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(act(), TransactionDetailResepActivity.class);
                // The id is passed as it is, so a missing extra gives the detail screen a null
                // code.
                intent.putExtra("INDICATOR_EXTRA_TRANSACTION_CODE", resepId);
                act().startActivity(intent);
            }
        });
    }
}
