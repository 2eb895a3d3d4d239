/*
 * Input filter that strips a fixed set of symbol code points from text as it is typed or pasted. A
 * static block fills emojiSet once, when the class loads, with one-code-point strings built from
 * single points and inclusive ranges. Where ranges overlap, the same strings are added again and
 * the HashSet ignores the duplicates. filter then walks the inserted text by code point, looks
 * each one up in that set and rebuilds the text without the matches.
 */
package com.syrelio.driver.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.HashSet;
import java.util.Set;

/**
 * Emoji表情过滤
 */
public class EmojiFilter implements InputFilter {
    /**
     * Shared by all instances; after the static block has filled it, only filter reads it.
     */
    private static Set<String> emojiSet = null;
    private static Set<Scope> scopeSet = null;

    static {
        emojiSet = new HashSet<>();
        scopeSet = new HashSet<>();
        //Emoticons
        addCodePointRange(emojiSet, 0x1F600, 0x1F64F);
        //supplemental symbols and pictographs
        addCodePointRange(emojiSet, 0x1F910, 0x1F95F);
        addCodePointRange(emojiSet, 0x1F590, 0x1F595);
        addCodePointRange(emojiSet, 0x2702, 0x27B0);
        //Transport and map symbols
        addCodePointRange(emojiSet, 0x1F680, 0x1F6C0);
        addCodePoint(emojiSet, 0x24C2);
        //enclosed characters
        addCodePointRange(emojiSet, 0x1F170, 0x1F251);
        addCodePointRange(emojiSet, 0x1F681, 0x1F6C5);
        addCodePointRange(emojiSet, 0x1F30D, 0x1F567);
        addCodePoint(emojiSet, 0x1F004);
        addCodePoint(emojiSet, 0x1F0CF);
        addCodePointRange(emojiSet, 0x1F300, 0x1F30D);
        addCodePointRange(emojiSet, 0x1F5FB, 0x1F5FF);
        //版权符号
        addCodePoint(emojiSet, 0x00A9);
        //注册标志
        addCodePoint(emojiSet, 0x00AE);
        //number sign
        addCodePoint(emojiSet, 0x0023);
        //双惊叹号
        addCodePoint(emojiSet, 0x203C);
        addCodePoint(emojiSet, 0x2049);
        addCodePoint(emojiSet, 0x20E3);
        //商标
        addCodePoint(emojiSet, 0x2122);
        //信息符号
        addCodePoint(emojiSet, 0x2139);
        addCodePointRange(emojiSet, 0x2194, 0x2199);
        addCodePointRange(emojiSet, 0x21A9, 0x21AA);
        addCodePointRange(emojiSet, 0x231A, 0x231B);
        addCodePointRange(emojiSet, 0x23E9, 0x23EC);
        addCodePoint(emojiSet, 0x23F0);
        addCodePoint(emojiSet, 0x23F3);
        addCodePointRange(emojiSet, 0X25AA, 0X25AB);
        addCodePointRange(emojiSet, 0X25FB, 0X25FE);
        addCodePointRange(emojiSet, 0x2600, 0x26FE);
        addCodePointRange(emojiSet, 0X2B05, 0X2B07);
        addCodePointRange(emojiSet, 0X2934, 0X2935);
        addCodePointRange(emojiSet, 0x2B1B, 0x2B1C);
        addCodePoint(emojiSet, 0X2B50);
        addCodePoint(emojiSet, 0X2B55);
        addCodePoint(emojiSet, 0X3030);
        addCodePoint(emojiSet, 0X303D);
        addCodePoint(emojiSet, 0X3297);
        addCodePoint(emojiSet, 0X3299);
    }

    /**
     * Add the unicode code point to set
     * @param emojiSet set
     * @param codePoint Unicode code point
     */
    private static void addCodePoint(Set<String> emojiSet, int codePoint) {
        if(emojiSet != null) {
            // new String(int[], 0, 1) turns one code point into a one- or two-char string, the
            // same form that filter builds for its lookups.
            emojiSet.add(new String(new int[]{codePoint}, 0, 1));
        }
    }

    /**
     * Add the code point range to the set
     *
     * @param emojiSet set
     * @param startCodePoint starting code point
     * @param endCodePoint end code point
     */
    private static void addCodePointRange(Set<String> emojiSet, int startCodePoint, int endCodePoint) {
        // Both ends are inclusive, so a range from a to a adds one string, and a start above the
        // end adds nothing.
        if ((emojiSet != null) && (startCodePoint <= endCodePoint)) {
            while (startCodePoint <= endCodePoint) {
                emojiSet.add(new String(new int[]{startCodePoint}, 0, 1));
                startCodePoint++;
            }
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Removes every listed symbol from the inserted range source[start, end); other characters
        // are kept.
        StringBuilder sb = null;
        // Steps by code point rather than by char, so a surrogate pair is looked up as one symbol
        // and i advances by 2 for it.
        int i = start;
        while (i < end) {
            int codePoint = Character.codePointAt(source, i);
            int len = Character.charCount(codePoint);
            if (emojiSet.contains(new String(new int[]{codePoint}, 0, 1))) {
                // The builder is created only at the first match and is seeded with the text kept
                // so far. For example, for the inserted text a, b, a listed symbol, c (start 0),
                // the match at index 2 seeds it with ab, c is then appended, and the result is
                // abc.
                if (sb == null) {
                    sb = new StringBuilder(source.subSequence(start, i));
                }
            } else if (sb != null) {
                sb.appendCodePoint(codePoint);
            }
            i += len;
        }
        if (sb != null) {
            return sb.toString();
        }
        // With no match the original source is returned with its spans intact; once anything is
        // removed, a plain String is returned instead.
        return source;
    }

    /**
     * Pair of ints; equals compares them by value.
     */
    private class Scope {
        int start;
        int end;

        @Override
        public boolean equals(Object obj) {
            if(obj instanceof Scope) {
                Scope cs = (Scope) obj;
                return cs.start == this.start && cs.end == this.end;
            } else {
                return super.equals(obj);
            }
        }
    }
}
