/*
 * Shows the consultation notification layout and looks up its container and continue button; it
 * sets no listeners and makes no API calls.
 */
package com.alnolin.android.konsultasi;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.DebugUtils;

public class StatusNotificationActivity extends ApiSupportedActivity {

    public RelativeLayout layoutNotif;

    public Button btnLanjut;

    public ImageView btnClose;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.konsultasi_notification);

        DebugUtils.getInstance().v("onCreate: HomeKonsultasiActivity");

        // These casts require layout_notif to be a RelativeLayout and btn_lanjut a Button in
        // konsultasi_notification.
        layoutNotif = (RelativeLayout)findViewById(R.id.layout_notif);
        btnLanjut = (Button)findViewById(R.id.btn_lanjut);
    }
}
