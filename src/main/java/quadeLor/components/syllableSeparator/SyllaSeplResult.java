/*
 * Keeps the separator process output, as given, in the syllables field, and getSyllables returns
 * it. The superclass is built with its no-argument constructor, so the output is never passed to
 * it.
 */
package quadeLor.components.syllableSeparator;

import quadeLor.components.TTSOutputException;
import quadeLor.components.analyser.TTSAnalyserResultString;

public class SyllaSeplResult extends TTSAnalyserResultString {

	
	String syllables;
	
	public SyllaSeplResult(String outputString) throws TTSOutputException {
		syllables = outputString;
	}

	public String getSyllables() {
		return this.syllables;
	}


	
}
