/*
 * Holds the resultStatus and result strings picked out of a payment result map. Other keys are
 * ignored, and a null map or a missing key leaves the matching getter returning null.
 */
package com.nortafen.user.utils;

import java.util.Map;

/**
 * 支付宝支付结果：resultStatus 9000 成功
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if ("resultStatus".equals(entry.getKey())) {
                resultStatus = entry.getValue();
            } else if ("result".equals(entry.getKey())) {
                result = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
