/*
 * Routes lifecycle events to an AppLifecycleListener: ON_STOP calls onAppBackgrounded, ON_START
 * calls onAppForegrounded, and any other event or the onAny pass does nothing. When a
 * MethodCallsLogger is given, a method runs only if approveCall returns true for its name. With no
 * logger, the method runs every time its event arrives.
 */
package com.alnolin.android.messaging;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppLifecycleListener_LifecycleAdapter implements GeneratedAdapter {
    public final AppLifecycleListener mReceiver;

    public AppLifecycleListener_LifecycleAdapter(AppLifecycleListener receiver) {
        this.mReceiver = receiver;
    }

    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onAppBackgrounded", 1)) {
                mReceiver.onAppBackgrounded();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onAppForegrounded", 1)) {
                this.mReceiver.onAppForegrounded();
            }
        }
    }
}
