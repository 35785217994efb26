package buisness;

import buisness.impl.BuisnessFacadeImpl;

import config.ConfigException;

import integration.jobKernel.JobDatabaseException;
import integration.jobKernel.JobFileUtils;
import integration.jobKernel.JobKernelException;
import integration.jobKernel.JobKernelInputException;
import integration.jobKernel.JobNotFoundException;
import integration.jobKernel.JobObject;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

import quadeLor.infra.TTSFileCommunicatorException;

/**
 * Testing JOB Kernel: Once a Master File is found in the program, create a
 * JOBFragment with data from this file. Then get data from the OOV-list of the
 * DTB, and create a Jobfragment according to the given data.
 * 
 * ! Please, change the paths to your local file system before running the main.
 * 
 */

public class TestJobKernel_TTSIntegration_analyseDoc {

	/**
	 * End-to-end run of the Analyse Document step on one book, with the same cleanup as the
	 * Inspect test.
	 */
	public static void main(String[] args) throws ConfigException,
	JobKernelException,  TTSFileCommunicatorException, IOException, JobDatabaseException,
	JobKernelInputException, SQLException, BuisnessInternalException, BuisnessConfigException {
		
	String bookPath = "h:\\testmängdGBook\\DTB05140\\DTB05140.xml";

	BuisnessFacadeImpl progLog = BuisnessFacadeImpl.getInstance();

	// Worked out before creation so cleanup by ID can still run after a failure partway.
	String jobID = JobFileUtils.getBookIdFromFilename(new File(bookPath).getName());
	
	try {
		//creating a job object instance based on its oov file
		progLog.createJob(new File(bookPath));
		 
		// Goes over all concordances of the current job and updates their complete_text field, so
		// a job must already be current.
		progLog.startAnalyseDocInCurrentJob();
		JobObject jo = progLog.getCurrentJob();
	
	} catch (Exception e) {
	e.printStackTrace();
	} finally {
        // delete the job in a finally because it must be deleted also when something
        // wrong happens in between in this test method or in the Infra code.
        if (progLog.getCurrentJob() != null) {
            progLog.deleteCurrentJob();
            System.out.println("job deleted " + jobID);
        } else {
            // this is for the error branch, when the job exists in db and jobfragments
            // but we don't know about its existence becauser current job is empty so
            // we try to delete the job if it exists, just passing the id and check
            // if really anything exists.
            try {
                // Deletes database fragments for the book by ID when the facade holds no current
                // job.
                JobObject preJob = progLog.getJobFromId(jobID);
                preJob.deleteJob();
                System.out.println("job fragments deleted for job " + jobID);
            } catch (BuisnessInputException bie) {
                bie.printStackTrace();
            } catch (BuisnessInternalException bie) {
                bie.printStackTrace();
            } catch (JobNotFoundException jnfe) {
                // nothing written because job fragment does not even exists
                // ==> nothing to delete
            }
        }
    }
	}
}
