/*
 * Lists the parameter keys of the analyser. toString gives the key, which is used to look up a
 * value in a profile and to build "KEY=value" strings.
 */
package quadeLor.components.analyser.runConfiguration;

/**
 * All parameters available to the text analyser
 * 
 */
public enum TTSAnalyserParameter {
	PARAM_ANALYZER_INPUTFILE("INPUTFILE"),
	PARAM_ANALYZER_LANGUAGE("LANG"),
	PARAM_ANALYZER_QUOTE_MODE("QUOTE"),
	PARAM_ANALYZER_INSPECT("INSPECT"),
	PARAM_ANALYZER_CONCORDANCES("CONCORDANCES"),
	PARAM_ANALYZER_NUMBER_CONC("NUMBER_CONC"),
	PARAM_ANALYZER_CONCORDANCE_ID("CONC_ID"),
	PARAM_ANALYZER_ANALYSESTRING("ANALYSESTRING"),
	PARAM_ANALYZER_ANALYSEDOC("ANALYSEDOC"),
	PARAM_ANALYZER_OUTPUTPATH("OUTPUTPATH");
	
	private final String name;

	private TTSAnalyserParameter(String name) {
		this.name = name;
	}
	
	/**
	 * Returns the key, not the constant name; for example, PARAM_ANALYZER_LANGUAGE gives "LANG".
	 */
	@Override
	public String toString() {
		return name;
	}
}
