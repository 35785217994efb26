/*
 * Property keys for analyser settings; toString returns the key text instead of the constant's
 * name.
 */
package quadeLor.components.analyser;

public enum TTSAnalyserConstants {
	PROP_ANALYZER_PARAM ("analyzerParam_1"),
	PROP_ANALYZER_INSPECT ("analyzerParamInspect"),
	PROP_ANALYZER_CONCORDANCES ("analyzerParamConcordances"),
	PROP_ANALYZER_ANALYSESTRING ("analyzerParamInputString"),
	PROP_ANALYZER_ANALYSEDOC ("analyzerParamInputDoc");

	private final String name;
	private TTSAnalyserConstants(String s) {
		name = s;
	}
	public String toString(){
		return name;
	}
}
