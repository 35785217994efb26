package buisness;

import buisness.impl.BuisnessFacadeImpl;

import config.ConfigException;

import integration.jobKernel.JobDatabaseException;
import integration.jobKernel.JobKernelException;
import integration.jobKernel.JobKernelInputException;
import integration.jobKernel.JobObject;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

import quadeLor.infra.TTSFileCommunicatorException;

/**
 * Testing JOB KERNEL: The functioning of creating and handling Jobs without any
 * persistent layer.
 * 
 * ! Please, change the paths to your local file system before running the main.
 * 
 */
public class TestJobKernel {

	/**
	 * Manual run that creates a job from an OOV list, prints its terms, and always deletes the job
	 * in the finally block.
	 */
	public static void main(String[] args) throws ConfigException,
			JobKernelException, IOException, JobDatabaseException,
			JobKernelInputException, SQLException,
			TTSFileCommunicatorException, BuisnessInternalException, BuisnessConfigException {

		// job's file
		String pathToOovList = "P:\\02 P\ufffdg\ufffdende\\(Lovisa XML) Webbuttalsverktyg\\testning\\uv-outputData\\DTB05107.oov_inspect";

		// initiating the LOB
		BuisnessFacadeClientInterface progLog = BuisnessFacadeImpl.getInstance();

		try {
			// creating a job object instance based on its oov file
			JobObject jo = progLog.createJob(new File(pathToOovList));
			
			// filling the job with Terms
			jo.scanOOVList(new File(pathToOovList));
			System.out.println(jo.getAllTerms());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			System.out.println("deleteing job");
			// Still called when createJob failed; this run's facade then has no current job and
			// nothing is deleted.
			progLog.deleteCurrentJob();
		}
	}
}
