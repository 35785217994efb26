/*
 * Checked exception about a component's output; the analyser adds its own subtype.
 */
package quadeLor.components;

public class TTSOutputException extends Exception {

	private static final long serialVersionUID = -7371853306650816547L;

	public TTSOutputException(String message, Exception cause) {
		super(message, cause);
	}

	public TTSOutputException(String message) {
		super(message);
	}

	

}
