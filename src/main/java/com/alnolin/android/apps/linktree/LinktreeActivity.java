/*
 * Shows two ways to reach a consultant. The live-chat button appears and starts a chat only when
 * the stored config parameter "live_chat_config" equals "1". The WhatsApp button is always active.
 */
package com.alnolin.android.apps.linktree;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.chat.ChatUtils;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;

public class LinktreeActivity extends ApiSupportedActivity {
    RelativeLayout btnLiveChat;
    RelativeLayout btnWa;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.linktree_chat);

        DebugUtils.getInstance().v("onCreate: " + LinktreeActivity.class.getSimpleName());

        Toolbar toolbar = findViewById(R.id.toolbar);
        btnLiveChat = findViewById(R.id.btn_live_chat);
        btnWa = findViewById(R.id.btn_wa);

        initToolbar(toolbar, "Hubungi Health Consultant", true);

        // A missing parameter falls back to "" and so hides the live-chat button.
        if (getDbHelper().getConfigParam("live_chat_config","").equals("1")) {
            btnLiveChat.setVisibility(View.VISIBLE);
            btnLiveChat.setOnClickListener(view -> ChatUtils.getInstance().initChat(act()));
        } else {
            btnLiveChat.setVisibility(View.GONE);
        }

        btnWa.setOnClickListener(view -> AppUtils.getInstance().chatWA(LinktreeActivity.this));
    }
}
