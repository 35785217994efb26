package integration.dictionary;

import config.ConfigProperties;
import config.PropertyNames;

import integration.jobKernel.db.BookDBHandler;

/**
 * Handler to access / interact with lexicon Databases
 * 
 *
 */
public class DictionaryHandler extends BookDBHandler implements DictionaryHandlerInterface {

	/***
	 * name of the database
	 */
	private String databaseName = "lexikonDB";

	/**
	 * Single shared instance; the check below is not synchronized.
	 */
	static DictionaryHandler instance = null;

	/***
	 * Constructor of the Lexicon
	 * 
	 * @param url
	 *            url of the database connection
	 * @param driver
	 *            sql driver class
	 * @param databaseName
	 *            name of the database
	 */
	private DictionaryHandler(String url, String driver, String databaseName) {
		super(url, driver, databaseName);
	}

	/**
	 * 
	 * Factory-like mathod to retrive properties and generate an instance of this class
	 * 
	 * @param properties
	 * @return
	 */
	public static DictionaryHandler getInstance(ConfigProperties properties) {
		// get properties here
		String property_urlLocal = properties.getProperty(PropertyNames.DB_URL_ROOT_LOCAL_USER);
		String property_sql_driver = properties.getProperty(PropertyNames.DB_DRIVER_CLASS);
		// Properties only take effect on the first call; later calls return the existing instance
		// and ignore their arguments.
		if (instance == null) {
			instance = new DictionaryHandler(property_urlLocal, property_sql_driver, PrepareDBRunner.LEXICON_DB_NAME);
		}
		return instance;
	}

}
