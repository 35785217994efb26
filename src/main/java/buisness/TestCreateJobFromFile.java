package buisness;

import buisness.impl.BuisnessFacadeImpl;

import config.ConfigException;

import integration.content.Term;
import integration.jobKernel.JobDatabaseException;
import integration.jobKernel.JobKernelException;
import integration.jobKernel.JobKernelInputException;
import integration.jobKernel.JobObject;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

import quadeLor.infra.TTSFileCommunicatorException;

/**
 * Testing JOB Kernel: Once a Master File is found in the program, create a JOBFragment with
 * data from this file. Then get data from the OOV-list of the DTB, and create a Jobfragment 
 * according to the given data.
 * 
 * ! Please, change the paths to your local file system before running the main.
 * 
 */

public class TestCreateJobFromFile {

	/**
	 * Manual run that builds a job from an existing job file, then fills in its terms and one
	 * term's concordances. Unlike TestCreateJob, it never deletes the job afterwards.
	 */
	public static void main(String[] args) throws ConfigException,
	JobKernelException, IOException, JobDatabaseException, JobKernelInputException, SQLException, TTSFileCommunicatorException, BuisnessInternalException, BuisnessConfigException {

		// term's concordances file
		String pathToConcList = "P:\\02 P\ufffdg\ufffdende\\(Lovisa XML) Webbuttalsverktyg\\testning\\uv-outputData\\DTB02993_och_och.concord";
		String pathToOovList = "P:\\02 P\ufffdg\ufffdende\\(Lovisa XML) Webbuttalsverktyg\\testning\\uv-outputData\\DTB05107.oov_inspect";
					
	// initiating the LOB
		BuisnessFacadeClientInterface progLog = BuisnessFacadeImpl.getInstance();

	
		//creating a job object instance based on its oov file
		String pathToJobDir = "D:\\Arbeit\\testMapp\\DTB05107.bla";

		try {
		
		// The job is taken from its directory path, not from the OOV list. The OOV list read next
		// must belong to the same book.
		JobObject jo = progLog.createJobFromFile(new File(pathToJobDir));
			
		//filling the job with Terms
		jo.scanOOVList(new File(pathToOovList));
		System.out.println(jo.getAllTerms());
			
		//filling job's term object instance with concordances
		Term t = jo.getTerm("euroområdets");
		
		System.out.println("term " + t.toString());
		jo.scanConcList(new File(pathToConcList), t);
		// Concordances are looked up by spelling, so scanConcList must have run first or the list
		// will not hold them.
		System.out.println(jo.getAllConcordancesForTerm(t.getSpelling()));

		} catch (Exception e) {
		e.printStackTrace();
		}

	}
}
