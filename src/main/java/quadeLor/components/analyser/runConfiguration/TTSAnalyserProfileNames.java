package quadeLor.components.analyser.runConfiguration;

/**
 * All profiles available in the text analyser module as separate run configuration profiles
 * 
 */

public enum TTSAnalyserProfileNames {
	ANALYSEDOC("AnalyseDocRunConfigProfile.xml"),
	ANALYSESTRING("AnalyseStringRunConfigProfile.xml"),
	CONCORDANCES("ConcordancesRunConfigProfile.xml"),
	INSPECT("InspectRunConfigProfile.xml");
	
	private final String name;

	private TTSAnalyserProfileNames(String name) {
		this.name = name;
	}
	
	@Override
	public String toString() {
		return name;
	}
}
