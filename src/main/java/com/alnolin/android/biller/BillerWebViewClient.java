/*
 * Routes WebView URL loads for BillerWebViewActivity. RedirectHelper gets the first chance while
 * the parent activity is live, and BaseWebViewClient decides otherwise.
 */
package com.alnolin.android.biller;

import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.alnolin.android.base.BaseWebViewClient;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.RedirectHelper;

public class BillerWebViewClient extends BaseWebViewClient {
    public BillerWebViewActivity activity = null;

    @Override
    public boolean handleUri(WebView view, @NonNull Uri uri) {
        DebugUtils.getInstance().v("handleUri: " + uri.toString());
        // Returns true when the redirect was handled. Without a parent, or once it is finishing,
        // only the base handling runs.
        return (activity != null && !activity.isFinishing() && (new RedirectHelper(activity)).setUri(uri).showWebPageIfFail(false).redirectHandled()) || super.handleUri(view, uri);
    }

    public void setParent(BillerWebViewActivity act) {
        activity = act;
    }
}
