package com.alnolin.android.base;

import android.app.Application;
import android.content.Context;
import android.webkit.WebView;

import e.t.a_2;

import g.f.e.h_2;

public class BaseApplication extends Application {

    @Override
    public void attachBaseContext(Context base) {
        // a_2.c gets the raw base context before the superclass attaches it, and gets the
        // application itself again in onCreate after super.onCreate.
        a_2.c(base);
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        a_2.c(this);
        h_2.b(this);

        // create and destroy a WebView once at startup, ignoring any failure
        try {WebView webView = new WebView(this); webView.destroy();} catch(Exception e) {}
    }

}
