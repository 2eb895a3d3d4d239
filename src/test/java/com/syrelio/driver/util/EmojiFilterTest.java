/*
 * Attaches EmojiFilter to a real EditText and appends four pieces one at a time, so each passes
 * through the filter as its own input.
 */
package com.syrelio.driver.util;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Feedback (job 33): an emoji typed into the feedback text is dropped, other text stays. */
@RunWith(RobolectricTestRunner.class)
public class EmojiFilterTest {

    @Test
    public void typedEmojiIsDroppedAndTextStays() {
        EditText content = new EditText(RuntimeEnvironment.getApplication());
        content.setFilters(new InputFilter[]{new EmojiFilter()});
        content.append("车");
        // 0x1F600 lies outside the Basic Multilingual Plane, so it is appended as a surrogate pair
        // of two chars; the expected text shows that both chars and the following # are dropped.
        content.append(new String(Character.toChars(0x1F600)));
        content.append("#");
        content.append("好");
        assertEquals("车好", content.getText().toString());
    }
}
