/*
 * Checked exception declared by changeTrans, checkTransscription and updateDictionaryEntry for
 * user-caused rejections; each constructor delegates to Exception.
 */
package buisness;

public class BusinessUserException extends Exception {

	public BusinessUserException() {
		super();
	}

	public BusinessUserException(String msg) {
		super(msg);
	}
	
	public BusinessUserException(Throwable throwable) {
		super(throwable);
	}

	public BusinessUserException(String msg, Throwable throwable) {
		super(msg, throwable);
	}

}
