/*
 * Keeps BaseMessagingService's static INDICATOR_EXTRA_LIFECYCLE in step with the app's visibility,
 * writing "FOREGROUND" on each ON_START event and "BACKGROUND" on each ON_STOP event.
 */
package com.alnolin.android.messaging;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class AppLifecycleListener implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        BaseMessagingService.INDICATOR_EXTRA_LIFECYCLE = "BACKGROUND";
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        BaseMessagingService.INDICATOR_EXTRA_LIFECYCLE = "FOREGROUND";
    }
}
