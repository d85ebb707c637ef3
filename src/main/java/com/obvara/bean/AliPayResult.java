/*
 * Holds the values under the keys "resultStatus" and "result" of a string map, copied once at
 * construction and read through getters only.
 */
package com.obvara.bean;

import java.util.Map;

public class AliPayResult {
    private String resultStatus;
    private String result;

    /**
     * A key missing from rawResult leaves its field null; a null rawResult throws
     * NullPointerException at the first get.
     */
    public AliPayResult(Map<String, String> rawResult) {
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
