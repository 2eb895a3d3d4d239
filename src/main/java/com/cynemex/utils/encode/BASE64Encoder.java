package com.cynemex.utils.encode;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64 encoder (RFC 2045 alphabet, '=' padding). Each line holds 57 bytes, i.e. 76 characters;
 * CharacterEncoder puts a line break between full lines.
 */
public class BASE64Encoder extends CharacterEncoder {

    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    @Override
    protected int bytesPerAtom() {
        return 3;
    }

    @Override
    protected int bytesPerLine() {
        // 57 bytes make 19 atoms of 3 bytes each, and 19 × 4 = 76 characters.
        return 57;
    }

    /**
     * Writes 4 characters for 1 to 3 bytes; missing bytes are padded with '='.
     */
    @Override
    protected void encodeAtom(OutputStream outStream, byte[] data, int offset, int len) throws IOException {
        // & 0xff turns a signed byte into 0..255, so the shifts below bring in no sign bits.
        int b0 = data[offset] & 0xff;
        int b1 = len > 1 ? data[offset + 1] & 0xff : 0;
        int b2 = len > 2 ? data[offset + 2] & 0xff : 0;
        outStream.write(ALPHABET[b0 >>> 2]);
        // The low 2 bits of b0 and the high 4 bits of b1; & 0x3f keeps 6 bits. With len 1, b1 is 0
        // and the atom ends in "==".
        outStream.write(ALPHABET[((b0 << 4) | (b1 >>> 4)) & 0x3f]);
        outStream.write(len > 1 ? ALPHABET[((b1 << 2) | (b2 >>> 6)) & 0x3f] : '=');
        outStream.write(len > 2 ? ALPHABET[b2 & 0x3f] : '=');
    }
}
