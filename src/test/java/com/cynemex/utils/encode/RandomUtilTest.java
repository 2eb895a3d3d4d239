package com.cynemex.utils.encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The field encoding of sensitive form values (login, password reset, withdrawal). */
@RunWith(RobolectricTestRunner.class)
public class RandomUtilTest {

    @Test
    public void anEncodedFieldIsReadBackByDecodeUrlSafe() {
        // Long enough for multi-line Base64 inside; repeated because the '-'/'_' in the result vary.
        String password = "Pass-word_0123456789/abcdefghij+ABCDEFGHIJ!@#$%^&*()klmnopqrst";
        for (int i = 0; i < 20; i++) {
            String encoded = RandomUtil.encodeUrlSafe(password);
            assertNotEquals(password, encoded);
            assertEquals(password, RandomUtil.decodeUrlSafe(encoded));
        }
    }
}
