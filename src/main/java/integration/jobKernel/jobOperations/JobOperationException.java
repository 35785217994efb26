/*
 * Checked exception for failing job operations. BookCleanUp, for example, wraps IO and
 * table-loading errors in it and keeps the cause.
 */
package integration.jobKernel.jobOperations;

public class JobOperationException extends Exception {

	public JobOperationException() {
		super();
	}

	/**
	 * @param message
	 */
	public JobOperationException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public JobOperationException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public JobOperationException(String message, Throwable cause) {
		super(message, cause);
	}

}
