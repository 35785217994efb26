package integration.jobKernel;

/**Exception class for when a job cannot be found.
 *
 */
public class JobNotFoundException extends Exception {

	
	/**
	 * Checked exception used when a requested job cannot be found.
	 */
	public JobNotFoundException(){super();}
	
	public JobNotFoundException(final String message){super(message);}
	
	public JobNotFoundException(final Throwable throwable){super(throwable);}
	
	public JobNotFoundException(final String message, final Throwable throwable){super(message,throwable);}
	
	
}
