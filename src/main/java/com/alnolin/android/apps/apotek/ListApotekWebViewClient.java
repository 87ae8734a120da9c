/*
 * Decides how page navigations in the pharmacy list web view are handled. A URL containing the
 * configured success marker is consumed. Otherwise RedirectHelper may handle it through the parent
 * activity, and whatever is left falls through to BaseWebViewClient.
 */
package com.alnolin.android.apps.apotek;

import android.net.Uri;
import android.webkit.WebView;

import com.alnolin.android.base.BaseWebViewClient;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.RedirectHelper;

public class ListApotekWebViewClient extends BaseWebViewClient {
    ListApotekWebViewActivity activity = null;

    /**
     * With the default empty marker every URL contains it, so all navigations are consumed until
     * setSuccessUrlContain is called.
     */
    String successUrlContain = "";

    public void setParent(ListApotekWebViewActivity act){
        activity = act;
    }
    public void setSuccessUrlContain(String successUrlContain) {
        this.successUrlContain = successUrlContain;
    }

    @Override
    public boolean handleUri(WebView view, final Uri uri) {
        DebugUtils.getInstance().v("handleUri: "+uri.toString());
        // urls containing the success marker are consumed here
        boolean contain = uri.toString().contains(successUrlContain);
        if(contain){
            return true;
        }

        boolean redirectHandled = false;
        // RedirectHelper is only tried while the parent is set and not finishing; otherwise only
        // the base handling applies.
        if(activity != null && !activity.isFinishing()){
            redirectHandled = new RedirectHelper(activity).setUri(uri).showWebPageIfFail(false).redirectHandled();
        }
        return redirectHandled || super.handleUri(view, uri);
    }
}
