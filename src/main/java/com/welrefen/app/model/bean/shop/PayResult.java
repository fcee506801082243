/*
 * Copies the two entries it needs out of a raw result map. A null map leaves both fields null, and
 * a missing key also yields null.
 */
package com.welrefen.app.model.bean.shop;

import java.util.Map;

/**
 * 支付宝支付结果：resultStatus "9000" 为支付成功
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
