/*
 * On each new messaging token, hands the token to the superclass, then replaces the parameter with
 * the value from FirebaseInstanceId.n().h() and writes that value to the verbose debug log.
 */
package com.alnolin.android.messaging;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.alnolin.android.tools.DebugUtils;

public class BaseInstanceIDService extends FirebaseMessagingService {
    public String TAG = "BaseInstanceIDService";

    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);
        refreshedToken = FirebaseInstanceId.n().h();

        DebugUtils.getInstance().v(TAG + ":: onTokenRefresh:token refreshed to " + refreshedToken);

    }
}
