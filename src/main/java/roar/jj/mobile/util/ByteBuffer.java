/*
 * Collects byte ranges, in the order added, in a growing in-memory stream.
 */
package roar.jj.mobile.util;

import java.io.ByteArrayOutputStream;

/**
 * A byte array that grows as bytes are added.
 */
public class ByteBuffer {
	private final ByteArrayOutputStream m_Bytes = new ByteArrayOutputStream();

	public void addBytes(byte[] b, int off, int len) {
		// Copies len bytes of b starting at off; out-of-range bounds throw
		// IndexOutOfBoundsException.
		m_Bytes.write(b, off, len);
	}

	/** A copy of every byte added so far. */
	public byte[] getBytes() {
		return m_Bytes.toByteArray();
	}
}
