// Stand-in for the Doku direct payment SDK (not served by any registry here): the answer of a payment request.
package com.obtarix.sdkocov2.interfaces;

public interface iPaymentCallback {
    void onSuccess(String result);

    void onError(String result);

    void onException(Exception e);
}
