package integration.dictionary;

import integration.jobKernel.db.AdminDBHandler;

public class PrepareLexiconDB extends AdminDBHandler {

	/**
	 * constructor overtaking initialisation from AdminDBHandler
	 * 
	 * @param url
	 * @param driver
	 */
	public PrepareLexiconDB(String url, String driver) {
		// Uses the root url, which create and drop operations need, instead of the local user url.
		super(url, driver);
	}
}
