/*
 * Screen that shows the consultation notification layout and keeps references to its container and
 * continue button. No click listeners or API calls are set up in onCreate.
 */
package com.alnolin.android.apps.konsultasi;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.DebugUtils;

public class StatusNotificationActivity extends ApiSupportedActivity {

    RelativeLayout layoutNotif;
    ImageView btnClose;
    Button btnLanjut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.konsultasi_notification);
        DebugUtils.getInstance().v("onCreate: HomeKonsultasiActivity");

        layoutNotif = findViewById(R.id.layout_notif);
        btnLanjut = findViewById(R.id.btn_lanjut);
    }
}
