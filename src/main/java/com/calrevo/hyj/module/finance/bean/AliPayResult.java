/*
 * Copies the two entries out of the map a pay task returns. A null map or a missing key leaves the
 * matching field null, so callers must check for null before comparing the status.
 */
package com.calrevo.hyj.module.finance.bean;

import java.util.Map;

/**
 * Result of an Alipay PayTask: the map it returns, with resultStatus ("9000" is paid) and result.
 */
public class AliPayResult {
    private String resultStatus;
    private String result;

    public AliPayResult(Map<String, String> rawResult) {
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
