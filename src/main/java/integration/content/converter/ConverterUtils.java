package integration.content.converter;

import Utils.StringUtils;

import integration.content.TermAnalysed;
import integration.content.TermToken;
import integration.content.TermTokenChain;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Static helpers only; holds no state between calls.
 */
public class ConverterUtils {

	// logger to this class
	private static Logger logger = Logger.getLogger(ConverterUtils.class);

	/***
	 * String to indicate the start of an SSML-document
	 */
	final static String SSML_start_documet = "<?xml version=\"1.0\" encoding=\"UTF-8\"?> <speak xmlns:ssml=\"http://www.w3.org/2001/10/synthesis\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" version=\"1.0\">";
	/***
	 * String to indicate the end of an SSML-document
	 */
	final static String SSML_end_documet = "</speak>";

	/***
	 * The method makes a valid SSML document<br>
	 * (which implies the existence of a root tag) out of it<br>
	 * 
	 * @param ssmlString
	 * @return
	 */
	public static String ssmlStringToDocument(String ssmlString) {
		// The fragment is inserted as is, so it must not carry its own speak root or the result
		// gets two roots.
		StringBuilder builder = new StringBuilder();
		return builder.append(SSML_start_documet).append(ssmlString).append(SSML_end_documet).toString();
	}

	/**
	 * concatenates all spellings of each term in an chain<br>
	 * and checks whether this concatenatedString is equal to the original rawStringText<br>
	 * blanks are subtracted from both strings before comparing, but are not generated when building the outputstring<br>
	 * 
	 * @param chain
	 * @return
	 * @throws ContentConverterException
	 */
	public static boolean inputtextIsOutputtext(TermTokenChain chain) throws ContentConverterException {
		// Blanks are dropped from both sides, so "a b" and "ab" count as equal; only the order and
		// content of non-blank characters are compared.
		String outputText = "";
		// input text is subtracted from all blanks - for checking only!
		String inputText = chain.getOrginialText().replaceAll(" ", "");
		for (TermToken dto : chain) {
			if (dto.getSpelling() == null) {
				// Fails on the first null spelling instead of silently appending "null" to the
				// output text.
				throw new ContentConverterException("A chain item with null in spelling" + dto.toString());
			}
			if (dto.getSpelling().length() != 0) {
				outputText = outputText + dto.getSpelling();
			} else {
				// build without space at the end to avoid space@end confusion
				outputText = outputText + "";
			}
		}

		outputText = outputText.replaceAll(" ", "");
		logger.info("input " + inputText + " output " + outputText);

		if (inputText.equals(outputText))
			return true;
		else
			return false;
	}

	/**
	 * unites two tokens into a new token<br>
	 * each part is taken from the original token, if it is empty there, it is taken from the other token<br>
	 * the new token is a pause if one of the two tokens is a pause
	 * 
	 * @param original
	 * @param t
	 * @return the united token
	 * @throws ContentConverterException
	 */

	public static TermToken uniteWith(TermToken original, TermToken t) throws ContentConverterException {
		// The result always keeps the position of the original token, never the one of t.
		int chainID = original.getIdInChain();
		// try to get the string-parts from the original item first, if empty take the other item
		String spelling = original.getSpelling();
		if (StringUtils.isStringEmpty(spelling)) {
			spelling = t.getSpelling();
		}
		String posInfo = original.getPosInfo();
		if (StringUtils.isStringEmpty(posInfo)) {
			posInfo = t.getPosInfo();
		}
		String morphInfo = original.getMorphInfo();
		if (StringUtils.isStringEmpty(morphInfo)) {
			morphInfo = t.getMorphInfo();
		}
		String type = original.getType();
		if (StringUtils.isStringEmpty(type)) {
			type = t.getType();
		}
		String expans = original.getExpans();
		if (StringUtils.isStringEmpty(expans)) {
			expans = t.getExpans();
		}
		String pronounce = original.getPronounce();
		if (StringUtils.isStringEmpty(pronounce)) {
			pronounce = t.getPronounce();
		}
		String language = original.getLanguage();
		if (StringUtils.isStringEmpty(language)) {
			language = t.getLanguage();
		}
		String pause = original.getPause();
		if (StringUtils.isStringEmpty(pause)) {
			pause = t.getPause();
		}
		String alphabet = original.getAlphabet();
		if (StringUtils.isStringEmpty(alphabet)) {
			alphabet = t.getAlphabet();
		}
		// Fields fall back to t only when empty in original, so original wins on every conflict;
		// two empty values stay empty.
		TermToken ret = new TermToken(chainID, spelling, posInfo, morphInfo, type, expans, pronounce, language, pause, alphabet);
		// if one of the parts (including blank token) says, the token should be pause, set it!
		if (original.isPause() || t.isPause()) {
			// Pause is sticky: true on either side makes the result a pause, regardless of the
			// pause string chosen above.
			ret.setPause(true);
		}
		return ret;
	}

	// wraps each analysed term into a TermToken
	public static List<TermToken> upgradeList(List<TermAnalysed> list) {
		// Keeps the input order, one token per term; an empty list gives an empty list.
		ArrayList<TermToken> upgradedList = new ArrayList<TermToken>();
		for (TermAnalysed t : list) {
			TermToken tt = new TermToken(t);
			upgradedList.add(tt);
		}
		return upgradedList;
	}
}
