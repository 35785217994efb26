/*
 * Checked exception for rejected caller input, such as a badly structured job file; constructors
 * only forward to Exception.
 */
package buisness;

public class BuisnessInputException extends Exception {

	public BuisnessInputException() {
		super();
	}

	public BuisnessInputException(String msg) {
		super(msg);
	}
	
	public BuisnessInputException(Throwable throwable) {
		super(throwable);
	}

	public BuisnessInputException(String msg, Throwable throwable) {
		super(msg, throwable);
	}

}
