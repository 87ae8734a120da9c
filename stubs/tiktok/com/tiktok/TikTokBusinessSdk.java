// Stand-in for the TikTok business SDK (not served by any registry here): answers init with success and logs the tracked events.
package com.tiktok;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class TikTokBusinessSdk {

    public static class TTConfig {
        public TTConfig(Context context) {
        }

        /**
         * Both setters drop their argument, unlike TikTok's SDK, which keeps the ids.
         */
        public TTConfig setAppId(String appId) {
            return this;
        }

        public TTConfig setTTAppId(String ttAppId) {
            return this;
        }
    }

    public interface TTInitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void initializeSdk(TTConfig config, TTInitCallback callback) {
        callback.success();
    }

    public static void trackEvent(String event, JSONObject properties) {
        Log.d("TikTokBusinessSdk", event + " " + properties);
    }
}
