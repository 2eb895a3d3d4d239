package com.cynemex.utils.encode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.nio.ByteBuffer;

/**
 * Base class for decoders that turn character-encoded input back into bytes.
 */
public abstract
class CharacterDecoder {

    /** Return the number of bytes to be stored in each output buffer */
    protected abstract
    int bytesPerAtom();

    /** Return the number of bytes to be stored in each output line. This should
     *  be a multiple of bytesPerAtom() */
    protected abstract
    int bytesPerLine();

    /** Called at the start of a decoding operation. Any pre-buffer
     *  should be skipped. */
    protected
    void decodeStart(PushbackInputStream aStream,
                     OutputStream aDecoder)
    throws IOException
    {
    }

    /** Called at the end of a decoding operation, once the input is exhausted */
    protected
    void decodeEnd(PushbackInputStream aStream,
                   OutputStream aDecoder)
    throws IOException
    {
    }

    /** Decode one output line to an OutputStream. Most decoders will
     *  have to override this method */
    protected
    void decodeAtom(PushbackInputStream stream,
                    OutputStream output,
                    int atomCount)
    throws IOException
    {
        // STUB
        throw new CEStreamExhausted();
    }

    /** Alternate routine to decode a line of text */
    protected
    int decodeLineLength(PushbackInputStream stream,
                         OutputStream output)
    throws IOException
    {
        // STUB
        return bytesPerLine();
    }

    /** Called when the end of the buffer is reached. */
    protected
    void decodeLineSuffix(PushbackInputStream stream,
                          OutputStream decoder)
    throws IOException
    {
        // STUB
    }

    /** Read bytes from an input stream to a buffer. May be overridden
     *  by subclasses that have resynchronization strategies */

    protected
    int readBytes(InputStream input, byte [] buffer, int offset, int len)
    throws IOException
    {
        // Returns -1 only when EOF comes before any byte. A count below len means EOF came
        // mid-read.
        int i;
        for (i = 0; i < len; i++) {
            int    b;
            b = input.read();
            if (b == -1) {
                return (i == 0) ? -1 : i; /* EOF */
            } else {
                buffer[i+offset] = (byte)b;
            }
        }
        return len;
    }

    /* decode bytes from the input stream, and write them to the
     * output stream until the input is exhausted */
    public
    void decodeBuffer (InputStream inStream, OutputStream outStream)
    throws IOException
    {
        int     totalBytes = 0;

        // Pushback lets subclass hooks read ahead and unread characters.
        PushbackInputStream  aStream = new PushbackInputStream( inStream );
        decodeStart(aStream, outStream);
        int length;
        try {
            // The loop has no normal exit. It ends only when a hook throws CEStreamExhausted, and
            // decodeEnd runs only then; any other IOException propagates without it.
            while(true) {

                length = decodeLineLength(aStream, outStream);
                int i = 0;
                // Strict < leaves the line's final atom to the branch below, where it may be
                // short. With 3-byte atoms and length 56, eighteen full atoms run, then one of 2.
                // With length 57 the last atom is full.
                while ( i + bytesPerAtom()  < length) {
                    decodeAtom(aStream, outStream, bytesPerAtom());
                    totalBytes += bytesPerAtom();
                    i += bytesPerAtom();
                }
                if ( i + bytesPerAtom() == length ) {
                    decodeAtom(aStream, outStream, bytesPerAtom());
                    totalBytes += bytesPerAtom();
                } else {
                    // Length 0 also reaches here and calls decodeAtom with a count of 0.
                    decodeAtom(aStream, outStream, length - i);
                    totalBytes += (length - i);
                }
                decodeLineSuffix(aStream, outStream);
            }
        } catch (CEStreamExhausted e) {
            decodeEnd(aStream, outStream);
        }
    }

    /* decode bytes from the input stream, and return an array of
     * bytes */
    public
    byte [] decodeBuffer (InputStream aStream)
    throws IOException
    {
        ByteArrayOutputStream tmp = new ByteArrayOutputStream();

        decodeBuffer(aStream, tmp);

        return (tmp.toByteArray());
    }

    /* decode bytes from the input stream, and return an array of
     * bytes */
    public
    byte [] decodeBuffer (String inputString)
    throws IOException
    {
        byte [] inputBuffer = new byte [inputString.length()];
        // This deprecated getBytes keeps only the low 8 bits of each char. Input must be ASCII or
        // other chars decode wrongly.
        inputString.getBytes(0, inputString.length(), inputBuffer, 0);
        ByteArrayInputStream inStream =
                new ByteArrayInputStream(inputBuffer);
        ByteArrayOutputStream  outStream = new ByteArrayOutputStream();
        decodeBuffer(inStream, outStream);
        return (outStream.toByteArray());
    }


    public
    ByteBuffer decodeToByteBuffer(InputStream aStream)
    throws IOException
    {
        // wrap reuses the decoded array instead of copying it again.
        return ByteBuffer.wrap(decodeBuffer(aStream));
    }

    public
    ByteBuffer decodeToByteBuffer(String str)
    throws IOException {
        return ByteBuffer.wrap(decodeBuffer(str));
    }
}
