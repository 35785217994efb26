package Utils;

/**
 * Closes streams, readers, writers, statements and result sets, ignoring null and failures.
 */
public class SilentClose {

	/**
	 * A failing close is swallowed, so the caller cannot tell whether it worked.
	 */
	public static void silentClose(AutoCloseable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (Exception e) {
			// ignored on purpose
		}
	}

}
