package integration.jobKernel;

import config.ConfigException;
import config.ProgramPropeties;

import integration.jobKernel.db.AdminDBHandler;
import integration.jobKernel.db.BookDBHandler;

import java.sql.SQLException;
import java.util.Properties;

public class TestClass {

    private static final String PROP_dbDriver = "localDbJdbcDriver";
    private static final String PROP_dbURL_root = "localDbUrl_root";
    private static final String PROP_dbURL_localUser = "localDbUrl_localUser";
    private static final String PROP_localUser = "localDbUser";

    /**
     * Manual check: connects as root to test for database DTB00002, then inserts a sample term
     * through the local-user connection.
     */
    public static void main(String[] args) throws SQLException, JobDatabaseException {
        Properties prop = null;
        try {
            // If loading the properties fails, the error is printed and the check ends there.
            prop = ProgramPropeties.getDefaultProperties();
        } catch (ConfigException e2) {
            e2.printStackTrace();
            return;
        }
        String urlRoot = prop.getProperty(PROP_dbURL_root);
        String urlLocal = prop.getProperty(PROP_dbURL_localUser);
        prop.getProperty(PROP_localUser);
        String driver = prop.getProperty(PROP_dbDriver);

        AdminDBHandler dbHandler = new AdminDBHandler(urlRoot, driver);
        String databaseName = "DTB00002";
        dbHandler.checkIfDatabaseExists(databaseName);
        // The admin connection is closed before the book database handler opens its own
        // connection.
        dbHandler.closeConnection();

        BookDBHandler bookdbHandler = new BookDBHandler(urlLocal, driver, databaseName);
        bookdbHandler.insertTerm("bla", 2);
    }

}
