/*
 * Watches the URLs loaded in the payment WebView. A URL containing the success marker opens the
 * transaction detail for the parent activity's order code. Other URLs go first to RedirectHelper
 * and then to the base client.
 */
package com.alnolin.android.apps.transaction.success;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.alnolin.android.apps.transaction.detail.TransactionDetailActivity;
import com.alnolin.android.base.BaseWebViewClient;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.RedirectHelper;

public class SuccessWebViewClient extends BaseWebViewClient {

    SuccessWebViewActivity activity = null;
    /**
     * Default marker, replaced only by a non-null value from setSuccessUrlContain.
     */
    String successUrlContain = "paymentGateway/success";

    public void setParent(SuccessWebViewActivity activity) {
        this.activity = activity;
    }

    public void setSuccessUrlContain(String urlContain) {
        // Keep the default marker when no value is given
        if (urlContain != null) {
            this.successUrlContain = urlContain;
        }
    }

    @Override
    public boolean handleUri(WebView view, Uri uri) {
        DebugUtils.getInstance().v("handleUri: " + uri.toString());
        // A plain substring test, so the marker may appear anywhere in the URL, including the
        // query. setParent must have been called before this point, because the order code is read
        // from activity, and returning true reports the URL as handled.
        if (uri.toString().contains(successUrlContain)) {
            Context context = view.getContext();
            Intent intent = new Intent(context, TransactionDetailActivity.class);
            intent.putExtra("INDICATOR_EXTRA_IS_FROM_CHECKOUT", true);
            intent.putExtra("INDICATOR_EXTRA_TRANSACTION_CODE", activity.orderCode);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);

            return true;
        }

        // Redirects are tried only while the parent activity is set and not finishing, with
        // showWebPageIfFail(false). If RedirectHelper does not handle the URI, the base client
        // decides.
        return (activity != null && !activity.isFinishing() && new RedirectHelper(activity)
                .setUri(uri)
                .showWebPageIfFail(false)
                .redirectHandled()) || super.handleUri(view, uri);
    }
}
