package integration.jobKernel;

/**Exception class for all basic fucntions and not caught exc. Excs will be wrapped and passed
 * Excs should only be thrown insid kernel calls
 *
 */
public class JobKernelException extends Exception {

	
		
	/**
	 * Checked exception for general kernel failures; the cause may be wrapped and passed on
	 * unchanged.
	 */
	public JobKernelException(){super();}
	
	public JobKernelException(final String message){super(message);}
	
	public JobKernelException(final Throwable throwable){super(throwable);}
	
	public JobKernelException(final String message, final Throwable throwable){super(message,throwable);}
	
}
