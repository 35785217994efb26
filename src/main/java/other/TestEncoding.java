/*
 * Round-trips a fixed three-character string through UTF-8 bytes and hexadecimal text using the
 * StringUtils helpers, and prints each stage so the stages can be compared by eye. main converts
 * the bytes to hex and back, oldConv uses the string-level encode and decode helpers, and oldtest
 * prints each byte in several number forms.
 */
package other;

import Utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;

public class TestEncoding {

	public static void main(String[] args) throws UnsupportedEncodingException {

		String text = "\ufffd\ufffd\ufffd";

		System.out.println(text);

		byte[] bytearray = text.getBytes("UTF-8");

		String hexString = StringUtils.toHexString(bytearray);
		
		System.out.println(hexString);
		
		byte[] reconv = StringUtils.hexStringToByte(hexString);
		
		String reconvString = new String(reconv, "UTF-8");
		
		System.out.println(reconvString);
		
		
	}
	
	public static void oldConv() throws UnsupportedEncodingException {
		
		String text = "\ufffd\ufffd\ufffd";

		System.out.println(text);
		
		String encoded = StringUtils.encodeInHexManuanlly(text);
		
		System.out.println(encoded);
		
		
		String redecoded = StringUtils.decodeFromHex(encoded);
		
		System.out.println(redecoded);
		
	}

	public static void oldtest(String text) throws UnsupportedEncodingException {

		byte[] bytearray = text.getBytes("UTF-8");

		int[] intarray = new int[bytearray.length];

		StringBuffer buffer = new StringBuffer();

		for (int i = 0; i < bytearray.length; i++) {

			byte b = bytearray[i];
			
			// Java bytes are signed, so a UTF-8 byte of 0x80 or above prints as a negative int.
			int n = b;

			System.out.println(n);

			buffer.append(Integer.toOctalString(n));

			buffer.append("x");

		}

		System.out.println(buffer.toString());

		String s = "";

		for (int n : intarray) {
			s += (char) n;
		}

		System.out.println(s);

		System.out.println("textlenth " + text.length());

		System.out.println("bytearray length " + bytearray.length);


		// BigInteger reads the bytes as a signed big-endian value, so a first byte of 0x80 or
		// above yields a negative number that %x prints with a minus sign.
		String m = String.format("%x", new BigInteger(bytearray));

		System.out.println(m);

	}




}
