/*
 * Holds a JDBC connection opened lazily from a stored URL and driver class name, and shares it
 * with subclasses through the protected field.
 */
package integration.jobKernel.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class DBHandler {

	protected Connection connection;
	private String url;
	private String driver;
	
	
	/**
	 * Rejects names that contain a hyphen or equal default; every other string passes.
	 */
	public boolean isDatabaseNameAllowed(String s){
		if(s.contains("-")){
			return false;
		}
		if(s.equals("default")){
			return false;
		}
		//add more cases here!
		return true;
	}
	
	public DBHandler(String url, String driver){
		this.driver = driver;
		this.url = url;
	}
	
	public void openConnection() throws SQLException {
		try {
			Class.forName(driver);
		} catch (ClassNotFoundException e) {
			throw new SQLException("Could not load driver class " + driver);
		}
		// Reconnects only when there is no connection or it was closed, so repeated calls reuse
		// one connection.
		if (connection == null || connection.isClosed()) {
			connection = DriverManager.getConnection(url);
		}
	}
	
	public void closeConnection() throws SQLException {
		// Throws NullPointerException if openConnection was never called.
		connection.close();
	}

}
