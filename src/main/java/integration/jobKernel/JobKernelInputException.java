package integration.jobKernel;

/**This exception  should only be thrown, if the given input does not match requirements
 * which are specified in Exception message.
 * 
 *
 */
public class JobKernelInputException extends Exception {

	

	
	
	
	/**
	 * Checked exception meaning the caller's input broke a rule that the message states.
	 */
	public JobKernelInputException(){super();}
	
	public JobKernelInputException(final String message){super(message);}
	
	public JobKernelInputException(final Throwable throwable){super(throwable);}
	
	public JobKernelInputException(final String message, final Throwable throwable){super(message,throwable);}
	
	
}
