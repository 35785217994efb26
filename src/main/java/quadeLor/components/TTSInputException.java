/*
 * Checked exception for input that is missing or fails checks before a component runs.
 */
package quadeLor.components;

public class TTSInputException extends Exception {

	private static final long serialVersionUID = -2671886654591178598L;

	public TTSInputException(String message, Exception cause) {
		super(message, cause);
	}

	public TTSInputException(String message) {
		super(message);
	}

}
