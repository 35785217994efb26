/*
 * Checked exception declared by changeTrans and checkTransscription in SpeechAnalyserClient and by
 * the test mains. Its constructors only forward the message and cause to Exception.
 */
package integration.speechAnalyser;

public class WrongTransscriptionException extends Exception {

	public WrongTransscriptionException() {
		super();
	}

	/**
	 * @param message
	 */
	public WrongTransscriptionException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public WrongTransscriptionException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public WrongTransscriptionException(String message, Throwable cause) {
		super(message, cause);
	}

}
