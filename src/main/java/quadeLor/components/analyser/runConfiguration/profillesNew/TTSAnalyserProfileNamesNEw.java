/*
 * Names the four preset profiles that AnalyserProfileFacade can build.
 */
package quadeLor.components.analyser.runConfiguration.profillesNew;

public enum TTSAnalyserProfileNamesNEw {

	ANALYSEDOC,
	ANALYSESTRING,
	CONCORDANCES,
	INSPECT;
	
}
