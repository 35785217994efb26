/*
 * Analyser output error; as a subtype of TTSOutputException, callers can catch either type.
 */
package quadeLor.components.analyser;

import quadeLor.components.TTSOutputException;

public class TTSAnalyserOutputException extends TTSOutputException {

	public TTSAnalyserOutputException(String message, Exception cause) {
		super(message, cause);
	}

	public TTSAnalyserOutputException(String message) {
		super(message);
	}

}
