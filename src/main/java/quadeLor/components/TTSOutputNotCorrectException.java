/*
 * Checked exception from result checks that find the output incorrect.
 */
package quadeLor.components;

public class TTSOutputNotCorrectException extends Exception {

	public TTSOutputNotCorrectException(String message, Exception cause) {
		super(message, cause);
	}

	public TTSOutputNotCorrectException(String message) {
		super(message);
	}

}
