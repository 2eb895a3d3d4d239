/*
 * Accepts an insertion only if the whole source text is one or more ASCII digits or letters.
 * Otherwise it returns an empty string, which drops the entire insertion rather than only the bad
 * characters. Every call is logged.
 */
package com.syrelio.driver.util;

import android.text.InputFilter;
import android.text.Spanned;

import com.socks.library.KLog;

/**
 * 只允许输入数字和字母
 */
public class ExChangFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String s = source.toString();

        KLog.e("source=" + source + ",start=" + start + ",end=" + end + ",dest=" + dest + ",dstart=" + dstart + ",dend=" + dend );
        if (!s.matches("^[\\da-zA-Z]+$")) {
            return "";
        }

        return source;
    }
}
