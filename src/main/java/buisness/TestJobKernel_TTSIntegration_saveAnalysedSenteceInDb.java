package buisness;

import buisness.impl.BuisnessFacadeImpl;

import config.ConfigException;

import integration.content.Concordance;
import integration.content.Term;
import integration.jobKernel.JobDatabaseException;
import integration.jobKernel.JobFileUtils;
import integration.jobKernel.JobKernelException;
import integration.jobKernel.JobKernelInputException;
import integration.jobKernel.JobObject;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;

import quadeLor.infra.TTSFileCommunicatorException;

/**
 * Testing JOB Kernel: Once a Master File is found in the program, create a
 * JOBFragment with data from this file. Then get data from the OOV-list of the
 * DTB, and create a Jobfragment according to the given data.
 * 
 * ! Please, change the paths to your local file system before running the main.
 * 
 */

public class TestJobKernel_TTSIntegration_saveAnalysedSenteceInDb {

	static Logger logger = Logger
			.getLogger(TestJobKernel_TTSIntegration_saveAnalysedSenteceInDb.class);

	/**
	 * Runs Inspect and Concordances for one word and takes the first concordance. The job is never
	 * deleted, so its database stays behind after the run.
	 */
	public static void main(String[] args) throws ConfigException,
	JobKernelException,  TTSFileCommunicatorException, IOException, JobDatabaseException,
	JobKernelInputException, SQLException, BuisnessInternalException, BuisnessConfigException {

		String bookPath = "H:\\testmängdGBook\\DTB05116\\DTB05116.xml";
		String word = "fyraårskontrollen";

		BuisnessFacadeImpl progLog = BuisnessFacadeImpl.getInstance();

		Term t = new Term(word);

		String jobID = JobFileUtils.getBookIdFromFilename(new File(bookPath).getName());

		System.out.println(word);

		System.out.println("term " + t.toString());

		try {
			//creating a job object instance based on its oov file
			progLog.createJob(new File(bookPath));

			progLog.startInspectInCurrentJob();
			JobObject jo = progLog.getCurrentJob();

			//filling the job with Terms
			System.out.println(jo.getAllTerms());

			// The Term from the job is needed; the hand-built one is only used for its spelling.
			t = jo.getTerm(t.getSpelling());
			progLog.startConcordancesInCurrentJob(t);

			List<Concordance> conclist = jo.getAllConcordancesForTerm(word);
			System.out.println("concordances " + conclist);
			// Throws IndexOutOfBoundsException if the word has no concordances; the catch only
			// prints it.
			Concordance firstconc = conclist.get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
