/*
 * Checked exception for configuration problems, declared by facade calls such as createJob and
 * getPipeonlineScriptNumber; each constructor only forwards to Exception.
 */
package buisness;

public class BuisnessConfigException extends Exception {

	public BuisnessConfigException() {
		super();
	}

	public BuisnessConfigException(String msg) {
		super(msg);
	}
	
	public BuisnessConfigException(Throwable throwable) {
		super(throwable);
	}

	public BuisnessConfigException(String msg, Throwable throwable) {
		super(msg, throwable);
	}

}
