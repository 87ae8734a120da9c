/*
 * Shows a contact screen with two ways to reach a consultant. The live chat button is shown and
 * wired to ChatUtils only when the stored config value LIVE_CHAT_CONFIG equals "1", and is hidden
 * otherwise. The WhatsApp button always opens a wa.me link.
 */
package com.alnolin.android.linktree;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.chat.ChatUtils;
import com.alnolin.android.tools.DebugUtils;

public class LinktreeActivity extends ApiSupportedActivity {

    public RelativeLayout btnLiveChat;
    public RelativeLayout btnWa;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.linktree_chat);
        DebugUtils.getInstance().v("onCreate: LinktreeActivity");

        Toolbar toolbar = (Toolbar) findViewById(R.id.all_menu_toolbar);
        btnLiveChat = (RelativeLayout) findViewById(R.id.btn_live_chat);
        btnWa = (RelativeLayout) findViewById(R.id.btn_wa);


        initToolbar(toolbar, "Hubungi Health Consultant");

        // The default is "" when the parameter is missing, so an absent or unset config hides live
        // chat.
        if(getDbHelper().getConfigParam("LIVE_CHAT_CONFIG", "").equals("1")){
            btnLiveChat.setVisibility(View.VISIBLE);
            btnLiveChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatUtils.getInstance().initChat(act());
                }
            });
        }else btnLiveChat.setVisibility(View.GONE);

        btnWa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //direct ke wa
                Uri uri = Uri.parse("http://wa.me/6280000000000");
                // ACTION_VIEW passes the link to the system, which opens it in whichever installed
                // app handles it.
                Intent waIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(waIntent);
            }
        });


    }
}
