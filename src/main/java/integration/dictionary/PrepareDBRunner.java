package integration.dictionary;

import Utils.StringUtils;

import config.ConfigException;
import config.ConfigProperties;
import config.ProgramPropeties;
import config.PropertyNames;

import integration.jobKernel.JobDatabaseException;
import integration.jobKernel.JobKernelException;

import java.sql.SQLException;

import org.apache.log4j.Logger;

/***
 * creates and initialises the lexicon and the speech generation databases
 * 
 *
 */
public class PrepareDBRunner {

	// config properties for this class
	ConfigProperties properties;

	/**
	 * Same name as used by DictionaryHandler; both must stay in sync.
	 */
	public static final String LEXICON_DB_NAME = "lexikonDB";
	public static final String SPEECHGEN_DB_NAME = "speechGenDB";

	// database connectivity properties
	String property_urlRoot;
	String property_urlLocal;
	String property_localUser;
	String property_previlegedUser;
	String property_sql_driver;

	// database handler for this class generated with properties
	PrepareLexiconDB dbcreator;

	Logger logger = Logger.getLogger(PrepareDBRunner.class);

	/**
	 * Constructor<br>
	 * initializes the property-variabels of the class and generates a database creator with it
	 * 
	 * @param properties
	 * @throws JobKernelException
	 *             when the root url property is empty
	 */
	public PrepareDBRunner(ConfigProperties properties) throws JobKernelException {
		this.properties = properties;
		property_urlRoot = properties.getProperty(PropertyNames.DB_URL_ROOT);
		// Only the root url is required; the other properties may be empty here.
		if (StringUtils.isStringEmpty(property_urlRoot)) {
			throw new JobKernelException("property " + PropertyNames.DB_URL_ROOT.toString() + " is null");
		}
		property_urlLocal = properties.getProperty(PropertyNames.DB_URL_ROOT_LOCAL_USER);
		property_localUser = properties.getProperty(PropertyNames.DB_LOCAL_USER);
		property_sql_driver = properties.getProperty(PropertyNames.DB_DRIVER_CLASS);
		property_previlegedUser = properties.getProperty(PropertyNames.DB_PREVILEGD_USER);
		dbcreator = new PrepareLexiconDB(property_urlRoot, property_sql_driver);
	}

	/**
	 * generates the lexicon database and then the speech generation database<br>
	 * 
	 * checkes before each whether a databse with the name already exists, will simply return if this is the case<br>
	 * 
	 * @throws JobDatabaseException
	 */
	public void createLexiconDb() throws JobDatabaseException {
		// Returning early also skips the speech generation database, so it is only created
		// together with a new lexicon database.
		if (dbcreator.checkIfDatabaseExists(LEXICON_DB_NAME)) {
			logger.info("database with name " + LEXICON_DB_NAME + " exists already - will do nothing");
			return;
		}

		try {
			dbcreator.createAndinitLocalDB(LEXICON_DB_NAME, property_localUser, property_previlegedUser);
		} catch (SQLException e) {
			// Wrapped so callers only deal with the job database exception, keeping the cause.
			throw new JobDatabaseException(e.getLocalizedMessage(), e);
		}

		logger.info("database and tables created for " + LEXICON_DB_NAME);
		// Checked separately so an existing speech generation database is left untouched.
		if (dbcreator.checkIfDatabaseExists(SPEECHGEN_DB_NAME)) {
			logger.info("database with name " + SPEECHGEN_DB_NAME + " exists already - will do nothing");
			return;
		}

		try {
			dbcreator.createAndinitLocalDB(SPEECHGEN_DB_NAME, property_localUser, property_previlegedUser);
		} catch (SQLException e) {
			throw new JobDatabaseException(e.getLocalizedMessage(), e);
		}

		logger.info("database and tables created for " + SPEECHGEN_DB_NAME);

	}

	/**
	 * Entry point using the default property file to create both databases.
	 */
	public static void main(String[] args) throws ConfigException, JobKernelException, JobDatabaseException {
		// get property file
		ConfigProperties properties = ProgramPropeties.getDefaultProperties();

		PrepareDBRunner runner = new PrepareDBRunner(properties);
		runner.createLexiconDb();

	}

	/**
	 * Drops the lexicon database without checking that it exists.
	 */
	public void dropLexDb() throws SQLException {
		dbcreator.dropDB(LEXICON_DB_NAME);
	}

	public void dropSpeechGenDb() throws SQLException {
		dbcreator.dropDB(SPEECHGEN_DB_NAME);
	}
}
