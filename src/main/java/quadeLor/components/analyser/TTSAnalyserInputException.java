/*
 * Analyser input error, thrown when the input or output path is null or blank.
 */
package quadeLor.components.analyser;

import quadeLor.components.TTSInputException;

public class TTSAnalyserInputException extends TTSInputException {

	public TTSAnalyserInputException(String message, Exception cause) {
		super(message, cause);
	}
	public TTSAnalyserInputException(String message) {
		super(message);
	}
}
