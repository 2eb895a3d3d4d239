/*
 * Keeps only the resultStatus value from a semicolon-separated payment result and skips every
 * other item.
 */
package com.syrelio.driver.data.entity;

/**
 * 支付宝支付结果,由形如 resultStatus={9000};memo={...};result={...} 的字符串解析
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        for (String item : rawResult.split(";")) {
            if (item.startsWith("resultStatus")) {
                resultStatus = getValue(item, "resultStatus");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        // Cuts from the end of key={ to the last closing brace: for resultStatus={9000} the start
        // index is 14, the end is 18 and the result is 9000.
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
