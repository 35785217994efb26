package integration.content.converter;

/**
 * custom Exception for the content converter module
 * 
 *
 */
public class ContentConverterException extends Exception {

	/**
	 * Checked exception, so every converter method that throws it forces callers to handle or
	 * declare conversion failures.
	 */
	public ContentConverterException() {
		super();
	}

	/**
	 * @param string
	 */
	public ContentConverterException(String string) {
		super(string);
	}

	/**
	 * @param e
	 */
	public ContentConverterException(Throwable e) {
		super(e);
	}

	/**
	 * @param string
	 * @param e
	 */
	public ContentConverterException(String string, Throwable e) {
		super(string, e);
	}

}
