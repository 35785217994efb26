/*
 * Checked exception for a speech-component process that failed to run or reported errors.
 */
package quadeLor.components;

public class TTSComponentException extends Exception {

	private static final long serialVersionUID = 7216840989333017248L;

	public TTSComponentException(String message, Exception cause) {
		super(message, cause);
	}

	public TTSComponentException(String message) {
		super(message);
	}
}
