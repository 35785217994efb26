/*
 * Checked exception the facade methods declare for internal failures, such as database or IO
 * errors; each constructor delegates to Exception's matching one.
 */
package buisness;

public class BuisnessInternalException extends Exception {

	public BuisnessInternalException() {
		super();
	}

	public BuisnessInternalException(String msg) {
		super(msg);
	}
	
	public BuisnessInternalException(Throwable throwable) {
		super(throwable);
	}

	public BuisnessInternalException(String msg, Throwable throwable) {
		super(msg, throwable);
	}

	
}
