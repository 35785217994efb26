/*
 * Manual check run from main: it reads the database settings from the default program properties,
 * asks the admin handler whether a fixed book database exists, and then opens that database as the
 * local user to insert one term.
 */
package integration.jobKernel;

import config.ConfigException;
import config.ConfigProperties;
import config.ProgramPropeties;
import config.PropertyNames;

import integration.jobKernel.db.AdminDBHandler;
import integration.jobKernel.db.BookDBHandler;

import java.sql.SQLException;

public class TestClass {

    public static void main(String[] args) throws SQLException, JobDatabaseException {
        ConfigProperties prop = null;
        try {
            // If loading the properties fails, the error is printed and the check ends there.
            prop = ProgramPropeties.getDefaultProperties();
        } catch (ConfigException e2) {
            e2.printStackTrace();
            return;
        }
        String urlRoot = prop.getProperty(PropertyNames.DB_URL_ROOT);
        String urlLocal = prop.getProperty(PropertyNames.DB_URL_ROOT_LOCAL_USER);
        prop.getProperty(PropertyNames.DB_LOCAL_USER);
        String driver = prop.getProperty(PropertyNames.DB_DRIVER_CLASS);

        // The admin handler connects through the root URL, and its connection is closed before the
        // book handler opens its own.
        AdminDBHandler dbHandler = new AdminDBHandler(urlRoot, driver);
        String databaseName = "DTB00002";
        dbHandler.checkIfDatabaseExists(databaseName);
        dbHandler.closeConnection();

        BookDBHandler bookdbHandler = new BookDBHandler(urlLocal, driver, databaseName);
        // Inserts the term "bla" with occurrence 2 through the same insertTerm that scanOOVList
        // uses.
        bookdbHandler.insertTerm("bla", 2);
    }

}
