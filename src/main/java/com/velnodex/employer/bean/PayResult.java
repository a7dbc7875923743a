/*
 * Copies two entries out of a string map into read-only fields and ignores every other key.
 */
package com.velnodex.employer.bean;

import java.util.Map;

/**
 * Result map of the Alipay SDK's payV2; resultStatus "9000" means paid.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    /**
     * A null map leaves both fields null; keys are matched case-sensitively, so
     * {"resultStatus":"abc","memo":"x"} yields resultStatus "abc" and result null.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> e : rawResult.entrySet()) {
            if ("resultStatus".equals(e.getKey())) {
                resultStatus = e.getValue();
            } else if ("result".equals(e.getKey())) {
                result = e.getValue();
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
