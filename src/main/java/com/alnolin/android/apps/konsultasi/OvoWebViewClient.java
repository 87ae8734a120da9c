/*
 * Carries the payment activity and the URL substring that marks success for the base web client;
 * the substring is paymentGateway/success until setSuccessUrlContain replaces it.
 */
package com.alnolin.android.apps.konsultasi;

import com.alnolin.android.base.BaseWebViewClient;

public class OvoWebViewClient extends BaseWebViewClient {
    OvoPaymentWebView activity = null;
    String successUrlContain = "paymentGateway/success";

    public void setParent(OvoPaymentWebView act) {
        activity = act;
    }

    public void setSuccessUrlContain(String successUrlContain) {
        this.successUrlContain = successUrlContain;
    }
}
