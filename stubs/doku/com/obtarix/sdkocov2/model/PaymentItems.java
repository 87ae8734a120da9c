// Stand-in for the Doku direct payment SDK (not served by any registry here): the payment request; its fields are what the app logs as JSON.
package com.obtarix.sdkocov2.model;

public class PaymentItems {
    String dataSessionID, dataMerchantCode, dataMerchantChain, publicKey, dataWords, dataCurrency, dataTransactionID;
    String dataAmount, dataImei, mobilePhone, dataBasket;
    boolean isProduction;

    public void setDataSessionID(String value) {
        dataSessionID = value;
    }

    public void setDataMerchantCode(String value) {
        dataMerchantCode = value;
    }

    public void setDataMerchantChain(String value) {
        dataMerchantChain = value;
    }

    public void setPublicKey(String value) {
        publicKey = value;
    }

    public void setDataWords(String value) {
        dataWords = value;
    }

    public void setDataCurrency(String value) {
        dataCurrency = value;
    }

    public void setDataTransactionID(String value) {
        dataTransactionID = value;
    }

    public void setDataAmount(String value) {
        dataAmount = value;
    }

    public void setDataImei(String value) {
        dataImei = value;
    }

    public void setMobilePhone(String value) {
        mobilePhone = value;
    }

    public void setDataBasket(String value) {
        dataBasket = value;
    }

    public void isProduction(boolean value) {
        isProduction = value;
    }
}
