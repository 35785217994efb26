package buisness;

import buisness.impl.BuisnessFacadeImpl;

import config.ConfigException;

import integration.content.Term;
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

public class TestJobKernel_TTSIntegration {

	/**
	 * End-to-end run against the servers: create a job from the book XML, run Inspect, then run
	 * Concordances for one term. The job is cleaned up whatever the outcome.
	 */
	public static void main(String[] args) throws ConfigException,
	JobKernelException,  TTSFileCommunicatorException, IOException, JobDatabaseException,
	JobKernelInputException, SQLException, BuisnessInternalException, BuisnessConfigException {
		
	String bookPath = "H:\\testmängdGBook\\DTB05116\\DTB05116.xml";
	String word = "återgivelser";

	BuisnessFacadeImpl progLog = BuisnessFacadeImpl.getInstance();

	Term t = new Term(word);
	
	// The job ID is worked out before any job exists, so cleanup can still find the job by ID even
	// if creation fails partway.
	String jobID = JobFileUtils.getBookIdFromFilename(new File(bookPath).getName());
	
	System.out.println(word);
	
	System.out.println("term " + t.toString());
	
	try {
	//creating a job object instance based on its oov file
	progLog.createJob(new File(bookPath));
	
	// Inspect must come before getTerm; the term list is only filled by this step.
	progLog.startInspectInCurrentJob();
	JobObject jo = progLog.getCurrentJob();
	
	//filling the job with Terms
	System.out.println(jo.getAllTerms());
	
    // Swap the hand-made term for the job's own Term instance, the one the concordance step
    // processes.
    t = jo.getTerm(t.getSpelling());
	progLog.startConcordancesInCurrentJob(t);
    
	System.out.println("concordances " + jo.getAllConcordancesForTerm(word));
	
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
                // Looks the job up again by ID only, so it reaches database fragments even when no
                // current job was set.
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
