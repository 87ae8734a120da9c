package com.alnolin.android.tools;

import android.app.Activity;
import android.content.Intent;

public class IntentUtils {
    private static IntentUtils intentUtils = null;

    public static IntentUtils getInstance() {
        if (intentUtils == null)
            intentUtils = new IntentUtils();

        return intentUtils;
    }

    /**
     * Opens the share sheet with text as plain text.
     */
    public void share(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
