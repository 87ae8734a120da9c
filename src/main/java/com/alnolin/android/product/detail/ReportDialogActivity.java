/*
 * Shows a report-or-block choice with a text field and a button, and pressing the button shows a
 * short toast and leaves the screen. The report option is checked on creation. The button's branch
 * depends only on whether that option is still checked.
 */
package com.alnolin.android.product.detail;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.DebugUtils;

public class ReportDialogActivity extends ApiSupportedActivity {
    public RadioButton rbReport,rbBlock;
    public EditText reportFill;
    public LinearLayout layoutReport,layoutSuccessReport;
    public String layoutIndicator;
    public Button reportButton;
    public Handler handlerCheck;
    public Runnable runnableCheck;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_dialog);
        DebugUtils.getInstance().v("ReportDialog");
        rbReport = findViewById(R.id.rb_report);
        rbBlock = findViewById(R.id.rb_block);
        layoutReport = findViewById(R.id.product_detail_activity_report_comment_layout);
        Toolbar toolbar = findViewById(R.id.list_outlet_activity_toolbar);
        reportButton = findViewById(R.id.product_detail_activity_report_comment_button);
        reportFill = findViewById(R.id.editTextComplain);
        layoutSuccessReport = findViewById(R.id.product_detail_activity_reportsuccess_coment_layout);
        // Checked up front, so a press without any change of choice takes the report branch.
        rbReport.setChecked(true);
        initToolbar(toolbar,"Laporkan & Blokir");
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only rbReport is tested, so any state where it is unchecked takes the else
                // branch.
                if (rbReport.isChecked()){
                    Toast.makeText(act(),"Terima kasih alasan Anda telah kami terima",Toast.LENGTH_SHORT).show();
                    // The typed text is cleared before onBackPressed leaves the screen the same
                    // way the back key does.
                    reportFill.setText("");
                    onBackPressed();
                } else {
                    // The block branch leaves the screen the same way but keeps the text field as
                    // typed.
                    Toast.makeText(act(),"Berhasil diblokir",Toast.LENGTH_SHORT).show();
                    onBackPressed();
                }
            }
        });
    }
}
