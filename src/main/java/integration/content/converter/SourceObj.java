package integration.content.converter;

/**
 * Records which kind of analysis an item came from.
 */
public enum SourceObj {
	TERM, // term of detailed book analysis
	CONCORDANCE // concordance item of keyword analysis
}
