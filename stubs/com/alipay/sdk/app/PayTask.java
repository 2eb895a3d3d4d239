/*
 * Stand-in for Alipay's PayTask (com.alipay.sdk.app), which is not served here. No payment can be
 * made through it: pay answers unpaid, with result status 6001 (the payer cancelled), in the
 * result string form resultStatus={..};memo={..};result={..}. Only a test's own call to
 * setResultStatusForTests sets another answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String UNPAID = "6001";

    private static volatile String resultStatusForTests;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the status the next payments answer with (e.g. "9000" paid); null for unpaid
     * again.
     */
    public static void setResultStatusForTests(String resultStatus) {
        resultStatusForTests = resultStatus;
    }

    /**
     * Answers at once; orderInfo is the order string the server made for the payment.
     */
    public String pay(String orderInfo) {
        // Alipay's pay blocks until the payer finishes; this one never blocks.
        String status = resultStatusForTests != null ? resultStatusForTests : UNPAID;
        String memo = UNPAID.equals(status) ? "payment cancelled: no Alipay here" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}
