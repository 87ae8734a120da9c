// Stand-in for the Doku direct payment SDK (not served by any registry here): no payment is made, so every request answers unpaid through onError.
package com.obtarix.sdkocov2;

import android.content.Context;

import com.obtarix.sdkocov2.interfaces.iPaymentCallback;
import com.obtarix.sdkocov2.model.LayoutItems;
import com.obtarix.sdkocov2.model.PaymentItems;

public class DirectSDK {
    public void setCart_details(PaymentItems cartDetails) {
    }

    public void setPaymentChannel(int paymentChannel) {
    }

    public void setLayout(LayoutItems layoutItems) {
    }

    public void getResponse(iPaymentCallback callback, Context context) {
        callback.onError("{\"res_response_msg\":\"Unpaid\"}");
    }
}
