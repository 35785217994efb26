/*
 * Administers per-job MySQL schemas over the connection inherited from DBHandler: it creates a
 * schema with grants and six tables, drops a schema and checks whether one exists. Schema names
 * are lower-cased before use, so names that differ only in case map to the same schema.
 * createAndinitLocalDB rejects disallowed names and opens the connection, then creates the schema
 * before its tables, because the tables are created inside it. Names concatenated into SQL go
 * through the quoting helpers, while the existence check binds the name as a parameter.
 */
package integration.jobKernel.db;

import Utils.SilentClose;

import integration.jobKernel.JobDatabaseException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.log4j.Logger;

public class AdminDBHandler extends DBHandler{
	Logger logger = Logger.getLogger(AdminDBHandler.class);
	
	public AdminDBHandler(String url, String driver){
		super(url, driver);
	}
	
	/**
	 * Wraps a name in backticks and doubles any inner backtick, so ab`c becomes `ab``c` and cannot
	 * end the identifier early.
	 */
	private static String quoteIdentifier(String name) {
		return "`" + name.replace("`", "``") + "`";
	}
	
	/**
	 * Builds a single-quoted account literal by doubling backslashes and then single quotes, so
	 * o'x becomes 'o''x'.
	 */
	private static String quoteAccountName(String name) {
		return "'" + name.replace("\\", "\\\\").replace("'", "''") + "'";
	}
	
	/**
	 * Needs an already open connection, which createAndinitLocalDB opens before calling it.
	 */
	private void createDB(String databaseName, String localUser, String rootUser) throws SQLException {
		String dbNameLow = databaseName.toLowerCase();
		String schema = quoteIdentifier(dbNameLow);
		String user = quoteAccountName(localUser);
		Statement st = connection.createStatement();
		try {
			st.executeUpdate("CREATE SCHEMA " + schema + " CHARACTER SET utf8 COLLATE utf8_unicode_ci");
			// Grants are given both to the bare account name and to its localhost form, so both
			// account entries get access to the new schema.
			st.executeUpdate("grant all privileges ON " + schema + ".* TO " + user);
			st.executeUpdate("grant all privileges ON " + schema + ".* TO " + user + "@'localhost'");
		} finally {
			SilentClose.silentClose(st);
		}
		logger.info("database with name " + dbNameLow + " created");
	}
	
	/**
	 * Opens the connection itself and lower-cases the name to match how createDB named the schema.
	 * DROP SCHEMA without IF EXISTS raises an SQLException when the schema is absent.
	 */
	public void dropDB(String databaseName) throws SQLException{
		openConnection();
		String dbNameLow = databaseName.toLowerCase();
		Statement st = connection.createStatement();
		try {
			st.executeUpdate("DROP SCHEMA " + quoteIdentifier(dbNameLow));
		} finally {
			SilentClose.silentClose(st);
		}
		logger.info("database with name " + dbNameLow + " dropped");		
	}
	
	private void createTables(String databaseName) throws SQLException {
		String dbNameLow = databaseName.toLowerCase();
		Statement stat = connection.createStatement();
		try {
		
			String schema = quoteIdentifier(dbNameLow);
			// Sets the default schema so that the unqualified table names in the REFERENCES
			// clauses below resolve inside this schema.
			stat.executeUpdate("use " + schema);
		
			// Tables are created in dependency order because each foreign key needs its parent
			// table to exist: term comes before concordances, and analysedSentence before
			// analysedTerm. All three parents of analysed_index exist before it is created. IF NOT
			// EXISTS makes a rerun leave existing tables untouched.
			stat.executeUpdate("create table if not exists " + schema + ".term ( "
					+ "id int(10) unsigned NOT NULL AUTO_INCREMENT,"
					+ "spelling char(50) BINARY  NOT NULL ,"
					+ "occurences INTEGER UNSIGNED NOT NULL,"
					+ "hasConcordances tinyint(1) NOT NULL DEFAULT 0,"
					+ "hasAnalysis TINYINT(1) UNSIGNED NOT NULL DEFAULT 0,"
					+ "PRIMARY KEY (id),"
					+ "UNIQUE KEY spelling (spelling)"
					+ ") ENGINE=InnoDB");
			stat.executeUpdate("CREATE TABLE if not exists " + schema + ".concordances ("
					+ "id INTEGER UNSIGNED NOT NULL AUTO_INCREMENT, "
				
					+ "original_text TEXT NOT NULL,"
					+ "term_id INTEGER UNSIGNED NOT NULL,"
					+ "hasAnalysis TINYINT(1) UNSIGNED NOT NULL DEFAULT 0,"
					+ "PRIMARY KEY (id),"

					+ "CONSTRAINT FK_concordances_term_id FOREIGN KEY FK_concordances_term_id (term_id)"
					+ "REFERENCES term (id)"
					+ ") ENGINE=InnoDB");
			stat.executeUpdate("CREATE TABLE if not exists " + schema + ".changedSentence ("
					+ "id INTEGER UNSIGNED NOT NULL AUTO_INCREMENT,"
					+ "originalText VARCHAR(500),"
					+ "replacedText VARCHAR(500) NOT NULL,"
					+ "fingerprint char(8) BINARY  NOT NULL ,"
					+ "PRIMARY KEY (`id`)"
					+ ") ENGINE=InnoDB");
			stat.executeUpdate("CREATE TABLE if not exists " + schema + ".analysedSentence ("
					+ "id INTEGER UNSIGNED NOT NULL AUTO_INCREMENT,"
					+ "originalText VARCHAR(500) NOT NULL,"
					+ "ssmlFromTTS text NOT NULL,"
					+ "fingerprint char(8) BINARY  NOT NULL ,"
					+ "pathSoundFileOrg VARCHAR(255),"
					+ "pathSoundFileGen VARCHAR(255),"
					+ "isDetailedAnalysis tinyint(1) NOT NULL DEFAULT 0,"
					+ "PRIMARY KEY (`id`)"
					+ ") ENGINE=InnoDB");
			stat.executeUpdate("create table if not exists " + schema + ".analysedTerm ( "
					+ "id int(10) UNSIGNED NOT NULL AUTO_INCREMENT,"
					+ "spelling char(50) BINARY NOT NULL,"
					+ "idInChain int(10) unsigned NOT NULL,"
					+ "analysedSentenceIID int(10) unsigned NOT NULL,"

					+ "posInfo varchar(45) default NULL,"
					+ "morphInfo varchar(45) default NULL,"
					+ "type varchar(45) default NULL,"
					+ "expans varchar(45) default NULL,"
					+ "pronounce char(100) BINARY  default NULL,"
					+ "language varchar(45) default NULL,"
					+ "pause varchar(45) default NULL,"
					+ "alphabet varchar(45) default NULL,"
					+ "soundFile VARCHAR(255) default NULL,"
					+ "PRIMARY KEY  (id),"
					+ "CONSTRAINT FK_analysedterm_1 FOREIGN KEY (analysedSentenceIID) REFERENCES analysedSentence (id)" 
					+ ") ENGINE=InnoDB");
			// maps an analysed sentence to either a concordance or a term
			stat.executeUpdate("create table if not exists " + schema + ".analysed_index ( "
					+ "id INTEGER UNSIGNED NOT NULL AUTO_INCREMENT,"
					+ "analysedSentence_id INTEGER UNSIGNED NOT NULL,"
					+ "concordance_id INTEGER UNSIGNED default NULL,"
					+ "term_id INTEGER UNSIGNED default NULL,"
					+ "PRIMARY KEY (id),"
					+ "CONSTRAINT FK_analysed_index_analysedSentenceId FOREIGN KEY"
					+ " FK_analysed_index_analysedSentenceId (analysedSentence_id)"
					+ "REFERENCES analysedSentence (id)"
					+ "ON DELETE RESTRICT "
					+ "ON UPDATE RESTRICT,"
				
					+ "CONSTRAINT FK_analysed_concordance_id FOREIGN KEY FK_analysed_concordance_id (concordance_id)"
					+ "REFERENCES concordances (id)"
					+ "ON DELETE RESTRICT "
					+ "ON UPDATE RESTRICT,"
				
					+ "CONSTRAINT FK_analysed_term_id FOREIGN KEY FK_analysed_term_id (term_id)"
					+ "REFERENCES term (id)"
					+ "ON DELETE RESTRICT "
					+ "ON UPDATE RESTRICT "
					+ ") COMMENT = 'mapping analysedSentence to concordance or term'"
					+ " ENGINE=InnoDB");
		} finally {
			SilentClose.silentClose(stat);
		}

		logger.info("tables in database with name " + dbNameLow + " created");
	}
	
	
	public void createAndinitLocalDB(String databaseName, String localUser, String rootUser) throws SQLException {
		
		// Validation happens before any connection is opened, so a rejected name never reaches the
		// server; the rules are in DBHandler.isDatabaseNameAllowed.
		if(!isDatabaseNameAllowed(databaseName)){
			throw new SQLException("databasename is not allowed! " + databaseName);
		}
		openConnection();
		System.out.println("connection opened");
		createDB(databaseName, localUser, rootUser);
		System.out.println("database created");
		createTables(databaseName);
		System.out.println("table terms created");
	}
	
	//drop local database
	public void deleteLocalDB(String localDBName) throws SQLException {
		openConnection();
		// dropDB calls openConnection again, which keeps an already open connection instead of
		// reconnecting.
		dropDB(localDBName);
	}
	
	/**
	 * Counts the information_schema rows whose schema name equals the lower-cased argument: zero
	 * rows gives false and any other count gives true. SQL errors are wrapped in
	 * JobDatabaseException, and both resources are closed in finally.
	 */
	public boolean checkIfDatabaseExists(String databasename) throws JobDatabaseException{
		ResultSet resultSet = null;
		PreparedStatement statement = null;
		logger.debug("checking if database exists: name " + databasename);
		int count = 0;
		try{
			openConnection();
			
			String query = "SELECT * FROM information_schema.SCHEMATA S where SCHEMA_NAME = ? ";
			statement = connection.prepareStatement(query);
			
			statement.setString(1, databasename.toLowerCase());
			resultSet = statement.executeQuery();
			count = 0;
			while(resultSet.next()){
				count++;
			}
		}catch(SQLException e){
			throw new JobDatabaseException(e.getMessage(),e);
		}finally{
			SilentClose.silentClose(resultSet);
			SilentClose.silentClose(statement);
		}
		logger.debug("found rows " + count);
		if(count > 1 && count < 0){
			throw new JobDatabaseException("Database-exists query returns more than one row");
		}else if(count == 0){
			return false;
		}else{
			return true;
		}
	}

}
