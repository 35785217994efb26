/*
 * Checked exception for speech analysis failures, declared by the change methods of
 * SpeechAnalyserClient. Its constructors only forward the message and cause to Exception.
 */
package integration.speechAnalyser;

public class SpeechAnalyserException extends Exception {

	public SpeechAnalyserException() {
		super();
	}

	/**
	 * @param message
	 */
	public SpeechAnalyserException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public SpeechAnalyserException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public SpeechAnalyserException(String message, Throwable cause) {
		super(message, cause);
	}

}
