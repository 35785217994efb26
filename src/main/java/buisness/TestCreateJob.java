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

import quadeLor.infra.TTSFileCommunicatorException;

/**
 * Testing JOB KERNEL: The functioning of creating and handling Jobs without any
 * persistent layer.
 * 
 * ! Please, change the paths to your local file system before running the main.
 * 
 */
public class TestCreateJob {

	/**
	 * Manual run of the job lifecycle: create the job, scan its terms, load concordances, then
	 * delete the job. The hard-coded paths must point to local files before it will run.
	 */
	public static void main(String[] args) throws ConfigException,
			JobKernelException, JobKernelInputException, JobDatabaseException,
			IOException, TTSFileCommunicatorException, BuisnessInternalException, BuisnessConfigException {

		// job's file
		String pathToOovList = "D:\\Arbeit\\(Lovisa XML) Webbuttalsverktyg\\testning\\uv-outputData\\DTB05107.all_inspect";

		// initiating the LOB
		BuisnessFacadeClientInterface progLog = BuisnessFacadeImpl.getInstance();

		// term's concordances file
		String pathToConcList = "D:\\Arbeit\\(Lovisa XML) Webbuttalsverktyg\\testning\\uv-outputData\\DTB02993_och_och.concord";

		// Any failure inside is only printed, so the finally block still runs and the job does not
		// stay behind in the database.
		try {
			
			// creating a Term object instance
			Term t = new Term(2, "och", 371);
			
			// creating a job object instance based on its oov file
			JobObject jo = progLog.createJob(new File(pathToOovList));
			
			// filling the job with Terms
			jo.scanOOVList(new File(pathToOovList));
			System.out.println(jo.getAllTerms());
			
			//filling job's term object instance with concordances
			jo.scanConcList(new File(pathToConcList), t);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			System.out.println("deleteing job");
			// This runs even when createJob failed. deleteCurrentJob is documented to throw
			// BuisnessInternalException when the current job is not in the database, and main
			// declares it, so a failure here ends the run with that exception.
			progLog.deleteCurrentJob();
		}
	}
}
