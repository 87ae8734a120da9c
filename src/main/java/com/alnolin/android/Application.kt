/*
 * Runs process-wide setup once, before any activity starts. It builds a second, named Firebase app
 * from string resources, starts Firebase Analytics, initializes the TikTok Business SDK with two
 * app ids from resources, and attaches a click listener for Firebase in-app messages. Extending
 * MultiDexApplication gives multidex support on older platforms.
 */
package com.alnolin.android

import android.util.Log
import androidx.multidex.MultiDexApplication
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.alnolin.android.service.MyInAppMessaging
import com.tiktok.TikTokBusinessSdk

class Application : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()

        val obat24Options = FirebaseOptions.Builder()
            .setApplicationId(getString(R.string.google_app_id))
            .setProjectId("YOUR_FIREBASE_PROJECT_ID")
            .setApiKey(getString(R.string.google_maps_key))
            .build()

        // The secondary Firebase app is registered under the resource id's string form
        FirebaseApp.initializeApp(applicationContext, obat24Options, R.string.alnolin_app_name.toString())

        // The lookup key must match the name used at registration exactly, because getInstance
        // throws for an unknown name.
        FirebaseApp.getInstance(R.string.alnolin_app_name.toString())
        // Analytics attaches to the default Firebase app, not the named one registered above.
        FirebaseAnalytics.getInstance(this)

        val ttConfig = TikTokBusinessSdk.TTConfig(applicationContext)
        ttConfig.setAppId(getString(R.string.tt_app_id))
        ttConfig.setTTAppId(getString(R.string.tt_tiktok_app_id))
        // Initialization reports back through this callback, and both outcomes are only logged, so
        // startup continues even if the SDK fails.
        TikTokBusinessSdk.initializeSdk(ttConfig, object : TikTokBusinessSdk.TTInitCallback {
            override fun success() {
                Log.d("TikTokBusinessSdk", "TikTokBusinessSdk success : ")
            }

            override fun fail(code: Int, msg: String?) {
                Log.d("TikTokBusinessSdk", "TikTokBusinessSdk fail -> code : $code | message : $msg")
            }
        })

        // The listener is built with the Application itself as its context.
        FirebaseInAppMessaging.getInstance().addClickListener(MyInAppMessaging(this))
    }
}
