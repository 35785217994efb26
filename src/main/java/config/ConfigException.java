package config;

/**
 * Checked exception for a missing, empty or wrong setting.
 */
public class ConfigException extends Exception {

	public ConfigException(String msg) {
		super(msg);
	}

	/**
	 * Keeps the underlying failure as the cause.
	 */
	public ConfigException(String msg, Throwable throwable) {
		super(msg, throwable);
	}

}
