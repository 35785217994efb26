/*
 * Checked exception declared by both saveInCurrentJob variants and enforceSaveInCurrentJob when a
 * save conflict cannot be resolved; constructors only delegate to Exception.
 */
package buisness;

public class BuisnessUnsolvableSaveConflictException extends Exception {

	public BuisnessUnsolvableSaveConflictException() {
		super();
	}

	public BuisnessUnsolvableSaveConflictException(String msg) {
		super(msg);
	}
	
	public BuisnessUnsolvableSaveConflictException(Throwable throwable) {
		super(throwable);
	}

	public BuisnessUnsolvableSaveConflictException(String msg, Throwable throwable) {
		super(msg, throwable);
	}

}
