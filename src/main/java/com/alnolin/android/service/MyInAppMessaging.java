/*
 * The constructor keeps nothing, and messageClicked only logs the action's URL under the
 * "MyInAppMessaging" tag. The URL can be null for an action without a link, and Java string
 * concatenation then logs the word "null".
 */
package com.alnolin.android.service;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener;
import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.InAppMessage;

/**
 * Click listener of in-app messages. The messaging library itself opens the action's link, so a
 * click is only logged here.
 */
public class MyInAppMessaging implements FirebaseInAppMessagingClickListener {
    /**
     * Application.kt passes the application; nothing here needs it.
     */
    public MyInAppMessaging(Context context) {
    }

    @Override
    public void messageClicked(@NonNull InAppMessage inAppMessage, @NonNull Action action) {
        Log.d("MyInAppMessaging", "messageClicked: " + action.getActionUrl());
    }
}
