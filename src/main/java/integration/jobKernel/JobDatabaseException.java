/*
 * Checked exception signalling failed database operations; its four constructors pass an optional
 * message and cause straight to Exception.
 */
package integration.jobKernel;

/**Exception class for all db operations. 
 *
 */
public class JobDatabaseException extends Exception {

	
	public JobDatabaseException(){super();}
	
	public JobDatabaseException(final String message){super(message);}
	
	public JobDatabaseException(final Throwable throwable){super(throwable);}
	
	public JobDatabaseException(final String message, final Throwable throwable){super(message,throwable);}
	
	
}
