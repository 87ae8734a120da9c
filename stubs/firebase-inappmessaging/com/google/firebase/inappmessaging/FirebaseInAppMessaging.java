// Stand-in for Firebase In-App Messaging (not served by any registry here): keeps the click listeners; no campaign is ever shown, so none is called.
package com.google.firebase.inappmessaging;

import java.util.ArrayList;
import java.util.List;

public class FirebaseInAppMessaging {
    private static FirebaseInAppMessaging instance;
    private final List<FirebaseInAppMessagingClickListener> clickListeners = new ArrayList<>();

    /**
     * Needs no FirebaseApp, unlike the real getInstance, which throws without one.
     */
    public static synchronized FirebaseInAppMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseInAppMessaging();
        }
        return instance;
    }

    public void addClickListener(FirebaseInAppMessagingClickListener listener) {
        clickListeners.add(listener);
    }
}
