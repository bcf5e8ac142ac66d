/*
 * Hashes a string with MD5 and renders the 16-byte digest as fixed-width lower-case hex.
 */
package roar.jj.mobile.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
	/** The MD5 of the UTF-8 bytes of str as 32 lower-case hex digits. */
	public static String getMD5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
			// Signum 1 reads the digest as unsigned, and %032x puts back the leading zeros
			// BigInteger drops, so a digest starting with byte 0x00 still gives 32 digits.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			// MD5 is a required MessageDigest algorithm on Java platforms, so this is wrapped
			// unchecked.
			throw new IllegalStateException(e);
		}
	}
}
