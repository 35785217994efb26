/*
 * Signals speech-generation failures as a TTSComponentException, optionally wrapping a cause.
 */
package quadeLor.components.speechGenerator;

import quadeLor.components.TTSComponentException;

public class TTSSpeechGenException extends TTSComponentException {

	public TTSSpeechGenException(String string, Exception e) {
		super(string,e);
	}

	public TTSSpeechGenException(String string) {
		super(string);
	}

	

}
