package Utils;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

	private static final String ENCODING = "UTF-8";

	/**
	 * True for null and for a string of blanks only.
	 */
	public static boolean isStringEmpty(String s) {
		return s == null || s.trim().isEmpty();
	}

	/**
	 * The UTF-8 bytes of the text as hex, the form in which the TTS programs take text on their
	 * command line.
	 */
	public static String encodeInHex(String text) throws UnsupportedEncodingException {
		return toHexString(text.getBytes(ENCODING));
	}

	public static String encodeInHexManuanlly(String text) throws UnsupportedEncodingException {
		return encodeInHex(text);
	}

	public static String decodeFromHex(String hex) throws UnsupportedEncodingException {
		return new String(hexStringToByte(hex), ENCODING);
	}

	public static String toHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// b & 0xff turns a negative byte into 0 to 255, so (byte) -1 gives "ff" and every byte
			// gives exactly two digits.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	public static byte[] hexStringToByte(String hex) {
		// Each byte takes two hex digits; an odd last digit is dropped, so "abc" gives one byte
		// from "ab".
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}

	/**
	 * The search text is taken literally; a hit counts only as a whole word, with no letter or
	 * digit right before or after it.
	 */
	private static Matcher wholeWordMatcher(String text, String searchString) {
		// "<" and ">" are neither letters nor digits, so "Zquixt" hits in
		// "<TARGET>Zquixt</TARGET>."; "hatt" does not hit in "hattar", and "ä" counts as a letter.
		Pattern p = Pattern.compile("(?<![\\p{L}\\p{N}])" + Pattern.quote(searchString) + "(?![\\p{L}\\p{N}])");
		return p.matcher(text);
	}

	public static boolean containsString(String text, String searchString) {
		return wholeWordMatcher(text, searchString).find();
	}

	public static int countHitsInString(String text, String searchString) {
		Matcher m = wholeWordMatcher(text, searchString);
		int hits = 0;
		// Each find starts after the last hit, so hits never overlap.
		while (m.find()) {
			hits++;
		}
		return hits;
	}

	public static String replaceAllInString(String text, String searchString, String replacement) {
		// quoteReplacement keeps $ and \ in the replacement literal instead of reading them as
		// group references.
		return wholeWordMatcher(text, searchString).replaceAll(Matcher.quoteReplacement(replacement));
	}

}
