package com.cynemex.utils.encode;

import java.io.IOException;

/**
 * Thrown by a decoder's decodeAtom when the input has no further atom; CharacterDecoder.decodeBuffer
 * catches it as the normal end of the input.
 */
public class CEStreamExhausted extends IOException {
}
