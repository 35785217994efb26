/*
 * Checked exception for failed IO operations; its four constructors pass an optional message and
 * cause straight to Exception.
 */
package integration.jobKernel;

/**Exception class for all IO operations.
 *
 */
public class JobIOException extends Exception {

	public JobIOException(){super();}
	
	public JobIOException(final String message){super(message);}
	
	public JobIOException(final Throwable throwable){super(throwable);}
	
	public JobIOException(final String message, final Throwable throwable){super(message,throwable);}
	
}
