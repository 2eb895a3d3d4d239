package com.cynemex.utils.encode;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * Base64 decoder for the output of BASE64Encoder. Line breaks between atoms are skipped.
 */
public class BASE64Decoder extends CharacterDecoder {

    private static final String ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    @Override
    protected int bytesPerAtom() {
        return 4;
    }

    @Override
    protected int bytesPerLine() {
        return 72;
    }

    /**
     * Reads 4 characters and writes the 1 to 3 bytes they stand for. The end of the input before
     * an atom is complete ends the decoding.
     */
    @Override
    protected void decodeAtom(PushbackInputStream stream, OutputStream output, int atomCount) throws IOException {
        int[] chars = new int[4];
        int count = 0;
        while (count < 4) {
            int c = stream.read();
            if (c == -1) {
                throw new CEStreamExhausted();
            }
            if (c == '\n' || c == '\r') {
                continue;
            }
            chars[count++] = c;
        }
        // Counts the non-padding characters: "xx==" carries 1 byte, "xxx=" 2 bytes and no '=' 3
        // bytes.
        int significant = chars[3] == '=' ? (chars[2] == '=' ? 2 : 3) : 4;
        int bits = 0;
        for (int i = 0; i < 4; i++) {
            // Padding positions count as 0, so the 24-bit group still shifts into place.
            int value = i < significant ? ALPHABET.indexOf(chars[i]) : 0;
            if (value < 0) {
                throw new IOException("BASE64Decoder: bad character " + (char) chars[i]);
            }
            // Four 6-bit values fill a 24-bit group, and the bytes are taken from its top.
            bits = (bits << 6) | value;
        }
        // write() keeps only the low 8 bits, so bits >>> 16 is the first byte and bits >>> 8 the
        // second.
        output.write(bits >>> 16);
        if (significant > 2) {
            output.write(bits >>> 8);
        }
        if (significant > 3) {
            output.write(bits);
        }
    }
}
