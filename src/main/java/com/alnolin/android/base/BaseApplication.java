package com.alnolin.android.base;

import android.app.Application;
import android.content.Context;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.google.firebase.FirebaseApp;

public class BaseApplication extends Application {

    @Override
    public void attachBaseContext(Context base) {
        // MultiDex.install gets the raw base context before the superclass attaches it, and gets the
        // application itself again in onCreate after super.onCreate.
        MultiDex.install(base);
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        FirebaseApp.initializeApp(this);

        // create and destroy a WebView once at startup, ignoring any failure
        try {WebView webView = new WebView(this); webView.destroy();} catch(Exception e) {}
    }

}
