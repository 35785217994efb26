package quadeLor.token;

import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Util to convert input token data for TTS by replacing unwanted characters
 * with aliases and restoring them again.
 * 
 * This is not a bijective function A->B->C then A != C 
 * 
 */
public class TokenReplacementUtil {
	private static Logger logger = Logger.getLogger(TokenReplacementUtil.class);		
	
	public static boolean assertNoUnallowedCharacters(String checkThisString) {
		String regexWhole = "[\\$|&|;|,|=|´|'|`]";
		Pattern whole = Pattern.compile(regexWhole);
		// A character of the class anywhere in the string makes it unallowed.
		boolean result = !whole.matcher(checkThisString).find();
		logger.debug("result whole string "+result+" string: _"+checkThisString+"_");
		String regexStart = "^\\s";
		Pattern start = Pattern.compile(regexStart);
		result &= !start.matcher(checkThisString).find();
		logger.debug("result start string "+!start.matcher(checkThisString).find()+" string: _"+checkThisString+"_");
		String regexEnd = "\\s$";
		Pattern end = Pattern.compile(regexEnd);
		result &= !end.matcher(checkThisString).find();
		logger.debug("result end string "+!end.matcher(checkThisString).find()+" string: _"+checkThisString+"_");
		
		return result;
	}
	
	
	/**
	 * Method which takes in content data and replaces unwanted characters with their aliases,
	 * as listed in {@link ReplacementMapping}.
	 * 
	 * @param inptuString
	 * @return the trimmed string with all replacements applied
	 */
	public static String replaceAllUnallowedCharacters(String inputString) {
		// The input is trimmed before replacing, so leading and trailing spaces are dropped rather
		// than aliased; a null input throws a NullPointerException.
		String s = inputString.trim();
		for(ReplacementMapping r : ReplacementMapping.values()) {
			// The original is used as a regex, which is why the dollar sign is stored escaped.
			s = s.replaceAll(r.getOriginal(), r.getReplacement());
		}
		return s;
	}
	
	/**
	 * Method restores a content data and replaces all created aliases with the original characters
	 * 
	 * @param inputString
	 */
	public static String restoreAllUnallowedCharacters(String inputString) {
		String s = inputString.trim();
		for(ReplacementMapping r : ReplacementMapping.values()) {
			// Aliases are regexes here; restoring the bare underscore also hits underscores in
			// text that had none before, e.g. "a_b" becomes "a b".
			s = s.replaceAll(r.getReplacement(), r.getOriginal());
		}
		return s;
	}

}
