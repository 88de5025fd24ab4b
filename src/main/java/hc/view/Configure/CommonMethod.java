/*
 * Packs strings into fixed-length byte arrays and trims NUL-padded strings.
 */
package hc.view.Configure;

public class CommonMethod {
	
	/**
	 * Keeps each char's low byte, and zero-pads or cuts the result to length; null or empty input
	 * returns null.
	 */
	public static byte[] string2ASCII(String input, int length) {
		char[] s = null;
		byte[] ascii = null;
		if(null == input || "".equals(input)){
			return null;
		}else {
			s = input.toCharArray();
			ascii = new byte[length];
			for (int i = 0; i < length; i++) {
				if (i < s.length) {
					ascii[i] = char2ASCII(s[i]);
				} else {
					ascii[i] = char2ASCII('\0');
				}
			}
			return ascii;
		}
	}
	
	public static String toValidString(String s){
		// Returns the text before the first NUL, or all of s when it has none.
		return s.split("\0",2)[0];
	}

	public static byte char2ASCII(char c) {
		return (byte) c;
	}


}
