package buisness;

import integration.content.Term;

/**
 * Server-side steps of a job. Each acts on the current job held by the facade, not on a job passed
 * in.
 */
public interface BuisnessFacadeServerInterface {
	
	/**
	 * This method will start the Inspect step for the current job, provided that 
	 * address of the servers are correctly configured in the config file.
	 * 
	 * @throws BuisnessConfigException if no address to the server is configured. 
	 * @throws BuisnessInternalException if the current job id is not valid 
	 * @throws BuisnessInputException if the current job is not valid 
	 */
	public void startInspectInCurrentJob()
	throws BuisnessConfigException, BuisnessInternalException,
	BuisnessInputException;

	/**
	 * This method will start the Concordances step for the current job, 
	 * provided that address of the servers are correctly configured in the config file.
	 * It will iterate through terms that are set as ordinary.
	 * 
	 * @param term the current term that should be processed.
	 * 
	 * @throws BuisnessConfigException if no address to the server is configured. 
	 * @throws BuisnessInternalException if the current job id is not valid 
	 * @throws BuisnessInputException if the current job is not valid 
	 */
	public void startConcordancesInCurrentJob(Term term)
	throws BuisnessConfigException, BuisnessInternalException,
	BuisnessInputException;
	
	/**
	 * This method will start the Analyse Document step for the current job, 
	 * provided that address of the servers are correctly configured in the config file.
	 * It will iterate through all concordances and update the complete_text field in the 
	 * concordance database.
	 * 
	 * @throws BuisnessConfigException if no address to the server is configured. 
	 * @throws BuisnessInternalException if the current job id is not valid 
	 * @throws BuisnessInputException if the current job is not valid 
	 */
	public void startAnalyseDocInCurrentJob()
	throws BuisnessConfigException, BuisnessInternalException,
	BuisnessInputException;
	
	/**
	 * DELETE A DATABASE.
	 * <br/>
	 * Deletes a db with a given name if it exists, ie drop it from the database.
	 * 
	 * @param jobID ID of the job, will be used to create the db name. Must be
	 * valid.
	 * 
	 * @throws BuisnessInternalException if something is wrong in the Infra/Db layer
	 */
	public void deleteJobDatabase(String jobID)
	throws BuisnessInternalException;
	
}
