/*
 * Reads an auth result map into fields and pulls the result_code value out of the result string,
 * whose parts are separated by ampersands.
 */
package com.cydania.convenientpeople.payUtils;

import java.util.Map;

/**
 * 支付宝授权的返回：resultStatus 为 9000 且 result_code 为 200 表示授权成功
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            // A null map leaves every field null.
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        // result 形如 success="true"&result_code="200"&auth_code="..."
        if (result != null) {
            for (String part : result.split("&")) {
                // If several parts start with result_code=, the last one wins.
                if (part.startsWith("result_code=")) {
                    resultCode = part.substring("result_code=".length());
                    // Example: result_code="200" gives "200" with its quotes, then 200 when
                    // removeBrackets is true. The length check keeps a lone quote unchanged.
                    if (removeBrackets && resultCode.startsWith("\"") && resultCode.endsWith("\"") && resultCode.length() > 1) {
                        resultCode = resultCode.substring(1, resultCode.length() - 1);
                    }
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "resultCode={" + resultCode + "}; resultStatus={" + resultStatus + "}; memo={" + memo + "}; result={" + result + "}";
    }
}
