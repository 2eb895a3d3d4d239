package com.syrelio.driver.data.entity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Pay by Alipay: the status is read out of the SDK's raw result string. */
public class PayResultTest {

    @Test
    public void statusIsReadFromRawResult() {
        // Only the text inside the braces after resultStatus must come back, without the braces or
        // the other fields.
        PayResult result = new PayResult("resultStatus={6001};memo={用户取消};result={a=1;b=2}");
        assertEquals("6001", result.getResultStatus());
    }
}
