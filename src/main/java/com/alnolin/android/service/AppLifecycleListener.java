/*
 * Tracks whether the app process is visible by writing "FOREGROUND" or "BACKGROUND" into
 * BaseMessagingService's shared static flag on process start and stop events.
 */
package com.alnolin.android.service;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class AppLifecycleListener implements LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onAppBackgrounded() {
        BaseMessagingService.INDICATOR_EXTRA_LIFECYCLE = "BACKGROUND";
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onAppForegrounded() {
        BaseMessagingService.INDICATOR_EXTRA_LIFECYCLE = "FOREGROUND";
    }
}
