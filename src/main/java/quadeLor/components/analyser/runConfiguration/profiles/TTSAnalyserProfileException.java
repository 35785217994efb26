/*
 * Signals analyser profile problems as a TTSComponentException, with or without a wrapped cause.
 */
package quadeLor.components.analyser.runConfiguration.profiles;

import quadeLor.components.TTSComponentException;

public class TTSAnalyserProfileException extends TTSComponentException {

	
	public TTSAnalyserProfileException(String string, Exception e) {
		super(string,e);
	}

	public TTSAnalyserProfileException(String string) {
		super(string);
	}

}
