/*
 * Shows a screen where the user picks either report or block with radio buttons, with report
 * preselected. A single button shows a matching confirmation toast and closes the screen through
 * onBackPressed. The report branch also clears the complaint text first. Neither branch sends the
 * choice or the text anywhere.
 */
package com.alnolin.android.apps.product.detail;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

public class ReportDialogActivity extends ApiSupportedActivity {

    RadioButton rbReport, rbBlock;
    LinearLayout layoutReport, layoutSuccessReport;
    Button reportButton;
    EditText reportFill;

    String layoutIndicator;

    Handler handlerCheck;
    Runnable runnableCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_dialog);

        // Print Debug
        DebugUtils.getInstance().v("ReportDialog");

        // Initiate radio button, layout and toolbar
        rbReport = findViewById(R.id.rb_report);
        rbBlock = findViewById(R.id.rb_block);
        layoutReport = findViewById(R.id.product_detail_activity_report_comment_layout);
        // The toolbar is passed to initToolbar below with the screen's title.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Initiate button layout and text
        reportButton = findViewById(R.id.product_detail_activity_report_comment_button);
        reportFill = findViewById(R.id.editTextComplain);

        // Initiate success layout
        layoutSuccessReport = findViewById(R.id.product_detail_activity_reportsuccess_coment_layout);

        // assign default to report
        rbReport.setChecked(true);

        // Initiate the toolbar
        initToolbar(toolbar, "Laporkan & Blokir",true);

        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When report is not checked, block is the only other case, so the else branch
                // handles blocking.
                if(rbReport.isChecked()){
                    LayoutUtils.getInstance().customToast(act(),"Terima kasih alasan Anda telah kami terima");
                    reportFill.setText("");
                    // Clearing the field before closing means the typed complaint is discarded.
                    onBackPressed();
                } else {
                    LayoutUtils.getInstance().customToast(act(),"Berhasil diblokir");
                    onBackPressed();
                }
            }
        });
    }
}
