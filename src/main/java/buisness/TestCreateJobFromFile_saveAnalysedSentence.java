package buisness;

import buisness.impl.BuisnessFacadeImpl;

import config.ConfigException;

import integration.jobKernel.JobDatabaseException;
import integration.jobKernel.JobKernelException;
import integration.jobKernel.JobKernelInputException;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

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

public class TestCreateJobFromFile_saveAnalysedSentence {

	static Logger logger = Logger
			.getLogger(TestCreateJobFromFile_saveAnalysedSentence.class);

	/**
	 * Manual run that only creates a job from a job directory. The word, pronunciation and ids
	 * declared below are never used in this run.
	 */
	public static void main(String[] args) throws ConfigException,
			JobKernelException, IOException, JobDatabaseException,
			JobKernelInputException, SQLException,
			TTSFileCommunicatorException, BuisnessInternalException,
			BuisnessConfigException {

		// initiating the LOB
		BuisnessFacadeClientInterface progLog = BuisnessFacadeImpl
				.getInstance();

		// creating a job object instance based on its oov file
		String pathToJobDir = "D:\\Arbeit\\testMapp\\DTB05116.bla";

		String word = "fyraårskontrollen";
		String newPron = "t 'a s t";
		// These are token positions in a chain, starting from 0.
		int[] idsToChange = new int[] { 0, 4, 8, 10 };

		try {

			progLog.createJobFromFile(new File(pathToJobDir));

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
