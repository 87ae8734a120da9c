/*
 * Sends each link the BillerWebViewActivity WebView opens through RedirectHelper first. If no live
 * parent is set or the helper doesn't take the link, BaseWebViewClient handles it.
 */
package com.alnolin.android.apps.biller;

import android.net.Uri;
import android.webkit.WebView;

import com.alnolin.android.base.BaseWebViewClient;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.RedirectHelper;

public class BillerWebViewClient extends BaseWebViewClient {

    private BillerWebViewActivity activity = null;

    /**
     * Must be called before the WebView navigates; until then handleUri always falls through to
     * the base class.
     */
    public void setParent(BillerWebViewActivity ac) {
        activity = ac;
    }

    @Override
    public boolean handleUri(WebView view, Uri uri) {
        DebugUtils.getInstance().v("handleUri: " + uri.toString());

        if(activity != null && !activity.isFinishing() && new RedirectHelper(activity).setUri(uri).showWebPageIfFail(false).redirectHandled()) {
            return true;
        }

        return super.handleUri(view, uri);
    }

}
