/*
 * Tests a string for the HTML entities that stand for &, < and >.
 */
package quadeLor.token;

public class HTMLTokens {

	private static final String HTML_AND = "&amp;";
	private static final String HTML_SQARE_BRACKET_OPEN = "&lt;";
	private static final String HTML_SQARE_BRACKET_CLOSE = "&gt;";
	
	
	private static String[] htmlTokens = {HTML_AND,HTML_SQARE_BRACKET_OPEN,HTML_SQARE_BRACKET_CLOSE};
	
	public static boolean containsHTMLToken(String inputString) {
		boolean ret = false;
		for (String token : htmlTokens) {
			// Stops at the first match; for example "a &lt; b" gives true and a bare "&" gives
			// false. A null input throws NullPointerException.
			if (inputString.contains(token)) {
				ret = true;
				break;
			}
		}
		return ret;
	}
}
