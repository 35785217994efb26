/*
 * Replaces text inside a sentence and pairs the result with the original; main is empty.
 */
package integration.content;

public class TestChangeTerm {

	public static void main(String[] args) {
	}

	private static ChangedSentence replaceTermInSentece(String originalText,
			String textToReplace, String replacement) {
		// String.replace substitutes every literal occurrence, not just the first one.
		String replacedText = originalText.replace(textToReplace, replacement);
		return new ChangedSentence(originalText, replacedText);
	}

}
