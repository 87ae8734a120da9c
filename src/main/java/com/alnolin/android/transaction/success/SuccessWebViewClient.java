/*
 * Decides, for each URL the WebView opens, whether the payment is finished, whether RedirectHelper
 * takes it, or whether BaseWebViewClient handles it. A URL containing the success marker starts
 * TransactionDetailActivity for the parent's order code. Otherwise the parent must be set and not
 * finishing, and RedirectHelper must report the redirect handled, or the base class decides.
 */
package com.alnolin.android.transaction.success;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.alnolin.android.base.BaseWebViewClient;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.RedirectHelper;
import com.alnolin.android.transaction.detail.TransactionDetailActivity;

public class SuccessWebViewClient extends BaseWebViewClient {

    /**
     * Matched as a substring anywhere in the URL. setSuccessUrlContain ignores null, so this
     * default stays when the activity passes no marker.
     */
    public String successUrlContain = "paymentGateway/success";
    public SuccessWebViewActivity activity = null;

    @Override
    public boolean handleUri(WebView view, Uri uri) {
        DebugUtils.getInstance().v("handleUri: " + uri.toString());

        if (uri.toString().contains(successUrlContain)) {
            // Payment finished: open the transaction detail
            Context context = view.getContext();
            Intent intent = new Intent(context, TransactionDetailActivity.class);
            intent.putExtra("INDICATOR_EXTRA_IS_FROM_CHECKOUT", true);
            intent.putExtra("INDICATOR_EXTRA_TRANSACTION_CODE", activity.orderCode);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            return true;
        }

        // The checks run in order, so the helper is built only when the activity exists and is not
        // finishing.
        if (activity == null ||
            activity.isFinishing() ||
            !(new RedirectHelper(activity)
                    .setUri(uri)
                    .showWebPageIfFail(false)
                    .redirectHandled())) {
            return super.handleUri(view, uri);
        }

        // Reached only when RedirectHelper reported the URI handled.
        return true;
    }

    public void setParent(SuccessWebViewActivity activity) {
        this.activity = activity;
    }

    public void setSuccessUrlContain(String successUrlContain) {
        if (successUrlContain != null) this.successUrlContain = successUrlContain;
    }
}
