/*
 * Checked exception for a job conflict that cannot be resolved; its four constructors pass the
 * message and cause straight to Exception.
 */
package integration.jobKernel;

public class JobUnsolvableConflictException extends Exception {
    public JobUnsolvableConflictException() {
    }

    public JobUnsolvableConflictException(String message) {
        super(message);
    }

    public JobUnsolvableConflictException(Throwable cause) {
        super(cause);
    }

    public JobUnsolvableConflictException(String message, Throwable cause) {
        super(message, cause);
    }
}
