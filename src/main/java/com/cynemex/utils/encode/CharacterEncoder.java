package com.cynemex.utils.encode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Base class for encoders that turn bytes into character-encoded output.
 */
public abstract
class CharacterEncoder {

	/** Stream that understands "printing" */
	protected PrintStream printStream;

	/**
	 * encode the informed input stream, sending the resulting characters
	 * to the given stream.
	 *
	 * <p>Does not flush the OutputStream when done, caller is responsible for flushing
	 * output stream/buffer if needed
	 */
	public void encode(InputStream inStream, OutputStream outStream) throws IOException {
		// Holds one line of input per pass. readBlock fills it fully except at EOF.
		byte[] tmpbuffer = new byte[bytesPerLine()];
		int numBytes;

		encodeStart(outStream);

		// A short block ends the loop before encodeLineSuffix, so the last line from encode() is
		// unterminated. When input length is an exact multiple of bytesPerLine, every line gets a
		// suffix and the next read returns 0. Empty input writes only what encodeStart and
		// encodeEnd write.
		while( (numBytes = readBlock(inStream, tmpbuffer)) != 0 ) {
			encodeLinePrefix(outStream, numBytes);
			// The last atom may be short: with 3-byte atoms and 10 bytes, atoms are 3, 3, 3 and 1.
			for(int j = 0; j < numBytes; j += bytesPerAtom()) {
				if((j + bytesPerAtom()) <= numBytes) {
					encodeAtom(outStream, tmpbuffer, j, bytesPerAtom());
				} else {
					encodeAtom(outStream, tmpbuffer, j, (numBytes)- j);
				}
			}
			if(numBytes < bytesPerLine()) {
				break;
			} else {
				/* Terminate the current line */
				//does NOT flush (that is caller responsibility)
				encodeLineSuffix(outStream);
			}
		}
		encodeEnd(outStream);
	}

	/** encode bytes from the input stream, and print to the outputstream. */
	public void encode (byte[] buff, OutputStream outStream) throws IOException {
		ByteArrayInputStream inStream = new ByteArrayInputStream(buff);
		encode(inStream, outStream);
	}

	/**
	 * encode bytes from the byte buffer, and print to the outputstream.
	 *
	 * @throws IOException
	 */
	public void encode(ByteBuffer buf, OutputStream outStream) throws IOException {
		byte[] buff = bufferToBytes(buf);
		encode(buff, outStream);
	}

	/** encode bytes and return the encoded String.
	 * Throws an Error if unable to encode it, for internal use only. */
	public String encode(byte [] buff) {
		ByteArrayOutputStream  outStream = new ByteArrayOutputStream();
		ByteArrayInputStream inStream = new ByteArrayInputStream(buff);
		try {
			encode(inStream, outStream);
			// ISO-8859-1 maps each output byte to one char, so the string length equals the byte
			// count.
			return outStream.toString("8859_1");
		} catch (Exception e){
			// Every failure becomes an Error, which a caller's catch (Exception) does not
			// intercept.
			throw new Error("CharacterEncoder.encode internal error");
		}
	}

	/** encode bytes from the byte buffer, and return the encoded String.
	 */
	public String encode(ByteBuffer buf) {
		byte[] buff = bufferToBytes(buf);
		return( encode(buff));
	}

	/**
	 * Create a (new) byte[] for the contents of this ByteBuffer. If able avoid copy
	 */
	private byte[] bufferToBytes(ByteBuffer buf) {
		// In both paths the buffer is left fully consumed, with position equal to limit.
		byte[] buff = null;
		//if we have a backing array get the right subset...
		if (buf.hasArray()) {
			byte[] arr = buf.array();
			//did get exactly the subset corresponding to ByteBuffer, return it
			if ((arr.length == buf.capacity()) && (arr.length == buf.remaining())) {
				// The cast calls Buffer.position(int), which exists on all Java versions.
				// ByteBuffer's covariant override was added in Java 9.
				buff = arr;
				//mark buffer as consumed
				((Buffer) buf).position(buf.limit());
			}
		}
		//no luck, "manually" copy the bytes but we lose the array optimizations in parent
		if (buff == null) {
			// Read-only and direct buffers report no accessible array and always take this copying
			// path.
			buff = new byte[buf.remaining()];
			buf.get(buff);
		}
		return buff;
	}

	/* Encode the prefix of each line. By default nothing is written. */
	protected void encodeLinePrefix(OutputStream aStream, int length) throws IOException {
		/* Default to no operation */
	}

	/* Encode the suffix that ends the buffer. By default is just a
	 * new line. */
	protected void encodeLineSuffix(OutputStream aStream) throws IOException {
		// Relies on printStream created by encodeStart. A subclass that overrides encodeStart must
		// still set it.
		printStream.println();
	}

	/** encode the bytes into an output stream.
	*/
	protected abstract void encodeAtom (OutputStream outStream, byte [] data, int offset, int len) throws IOException;

	/** Encode the beginning of the coded output */
	protected void encodeStart(OutputStream aStream) throws IOException {
		// Stored per instance, so one encoder must not run two encodes at the same time.
		printStream = new PrintStream(aStream);
	}

	/* Encode the end of the coded output */
	protected void encodeEnd(OutputStream aStream) throws IOException {
		/* Default to no operation */
	}

	/**
	 * Return the number of bytes to be turned into one line. Each
	 * line is prefixed with encodeLinePrefix() and suffixed by
	 * encodeLineSuffix().
	 */
	protected abstract int bytesPerLine();

	/** Return the number of bytes to be stored in each output
	 * group. */
	protected abstract int bytesPerAtom();

	/** encode bytes from the input stream, and print to the outputstream,
	 *  terminating every line including the last one.
	 */
	public void encodeBuffer(InputStream inStream, OutputStream outStream) throws IOException {
		int j;
		int numBytes;

		byte [] tmpbuffer = new byte [bytesPerLine ()];

		encodeStart(outStream);

		for (;;) {
			numBytes = readBlock (inStream, tmpbuffer);
			if (numBytes == 0) {
				break;
			}
			encodeLinePrefix(outStream, numBytes);
			for (j = 0; j < numBytes ; j += bytesPerAtom ()) {
				if ((j + bytesPerAtom ()) <= numBytes) {
					encodeAtom (outStream, tmpbuffer, j, bytesPerAtom ());
				} else {
					encodeAtom (outStream, tmpbuffer, j, (numBytes) - j);
				}
			}
			// Unlike encode(), the suffix is written before the short-block check, so the last
			// line is terminated too. Empty input writes no line at all.
			encodeLineSuffix(outStream);

			if (numBytes < bytesPerLine ()) {
				break;
			}
		}

		encodeEnd(outStream);
	}

	/** encode bytes and return the encoded String.
	 * Throws an Error if unable to encode it, for internal use only. */
	public String encodeBuffer(byte [] buff) {
		ByteArrayInputStream  inStream = new ByteArrayInputStream(buff);
		ByteArrayOutputStream  outStream = new ByteArrayOutputStream();
		try {
			encodeBuffer (inStream, outStream);
		} catch (Exception e){
			throw new Error("CharacterEncoder.encodeBuffer internal error");
		}
		// Uses the platform default charset, unlike encode(byte[]), which decodes as ISO-8859-1.
		return outStream.toString();
	}

	/** encode bytes from the byte buffer, and return the encoded String.
	 */
	public String encodeBuffer(ByteBuffer buf) {
		byte[] buff = bufferToBytes(buf);
		return( encodeBuffer(buff));
	}

	/** encode bytes from the byte buffer, and print to the outputstream.
	 */
	public void encodeBuffer(ByteBuffer buf, OutputStream outStream) throws IOException {
		byte[] buff = bufferToBytes(buf);
		encodeBuffer(buff, outStream);
	}

	/** encode bytes from the byte array, and print to the outputstream.
	 */
	public void encodeBuffer(byte[] buff, OutputStream outStream) throws IOException {
		ByteArrayInputStream inStream = new ByteArrayInputStream(buff);
		encodeBuffer(inStream, outStream);
	}

	/**
	 * Read the next block of data from the input stream. The block
	 * size is determined by the block size of the particular
	 * encoder. Let it be your responsibility to implement this
	 * sanely!
	 */
	protected int readBlock(InputStream inStream, byte[] buffer) throws java.io.IOException {
		int i;
		int c;

		for (i = 0; i < buffer.length; i++) {
			c = inStream.read();
			if (c == -1) {
				break;
			}
			buffer[i] = (byte) c;
		}
		// Returns fewer than buffer.length bytes only at EOF. Callers treat a short block as the
		// last one.
		return i;
	}
}
