/*
 * Decides how a WebView handles a URL. A URL containing successUrlContain is reported as handled
 * at once. Otherwise RedirectHelper gets a chance through the parent activity, and anything left
 * goes to BaseWebViewClient. setParent and setSuccessUrlContain must be called before use for
 * those branches to apply.
 */
package com.alnolin.android.list.apotek;

import android.net.Uri;
import android.webkit.WebView;

import com.alnolin.android.base.BaseWebViewClient;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.RedirectHelper;

public class ListApotekWebViewClient extends BaseWebViewClient {

    public ListApotekWebViewActivity activity = null;
    public String successUrlContain = "";

    @Override
    public boolean handleUri(WebView view, Uri uri) {
        DebugUtils.getInstance().v("handleUri: " + uri.toString());

        // A matching URL returns true without any redirect logic.
        if(uri.toString().contains(successUrlContain)) return true;

        // A redirect is tried only when a parent activity is set and not finishing, so nothing is
        // started on a closing screen.
        if(activity!=null && !activity.isFinishing()) {
            if (new RedirectHelper(activity).setUri(uri).showWebPageIfFail(false).redirectHandled())
                return true;
        }

        return super.handleUri(view, uri);
    }

    public void setParent(ListApotekWebViewActivity activity){
        this.activity = activity;
    }

    public void setSuccessUrlContain(String successUrlContain){
        this.successUrlContain = successUrlContain;
    }
}
