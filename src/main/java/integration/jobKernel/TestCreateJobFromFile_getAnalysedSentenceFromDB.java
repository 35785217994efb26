/*
 * Runs a manual check from main that loads a job through the business facade from a fixed job
 * directory and then reads back the latest stored analysis twice. The first read is for the term
 * looked up by spelling, and the second is for the first concordance found for that spelling. Both
 * results are only written to the log. Any exception in the sequence is printed and ends the run,
 * so no later step runs after an earlier one fails.
 */
package integration.jobKernel;

import buisness.BuisnessConfigException;
import buisness.BuisnessFacadeClientInterface;
import buisness.BuisnessInternalException;
import buisness.impl.BuisnessFacadeImpl;

import config.ConfigException;

import integration.content.Concordance;
import integration.content.Term;
import integration.content.TermTokenChain;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;

import quadeLor.infra.TTSFileCommunicatorException;

public class TestCreateJobFromFile_getAnalysedSentenceFromDB {
	static Logger logger = Logger.getLogger(TestCreateJobFromFile_getAnalysedSentenceFromDB.class);

	public static void main(String[] args) throws ConfigException, JobKernelException, IOException, 
			JobDatabaseException, JobKernelInputException, SQLException, TTSFileCommunicatorException, BuisnessInternalException, BuisnessConfigException{
		BuisnessFacadeClientInterface progLog = BuisnessFacadeImpl.getInstance();
		String pathToJobDir = "D:\\Arbeit\\testMapp\\DTB05116.bla";
		String word = "fyraårskontrollen";
		String newPron = "t 'a s t";
		String ssmlFake = "<?xml version=\"1.0\" encoding=\"UTF-8\"?> <speak xmlns:ssml=\"http://www.w3.org/2001/10/synthesis\" "
				+ "xmlns:dc=\"http://purl.org/dc/elements/1.1/\" version=\"1.0\"><ssml:phoneme ssml:alphabet=\"tpa\" ssml:ph=\"d 'e2:\">det</ssml:phoneme> "
				+ "<ssml:phoneme ssml:alphabet=\"tpa\" ssml:ph=\"'e2:\">är</ssml:phoneme> <ssml:phoneme ssml:alphabet=\"tpa\" ssml:ph=\"'e n\">en"
				+ "</ssml:phoneme> <ssml:phoneme ssml:alphabet=\"tpa\" ssml:ph=\"t '\u00E4 s t\">"
				+ "test</ssml:phoneme></speak>";
		int[] idsToChange = {0,4,8,10};
		try{
			// The job must be created first, since every later lookup is made on the returned job
			// object.
			JobObject jo = progLog.createJobFromFile(new File(pathToJobDir));
			Term term = jo.getTerm(word);
			TermTokenChain fromDB = jo.getLatestAnalysisForSourceObj(term);
			logger.info("found token chain" + fromDB);
			List<Concordance> conclist = jo.getAllConcordancesForTerm(word);
			// If no concordance is stored for the word, get(0) throws, and the catch below prints
			// the error and returns.
			Concordance conc = conclist.get(0);
			logger.debug("for conc " + conc.toString());
			// The same query used for the term is called again, now keyed by a concordance, so
			// this one method is exercised with both kinds of source object.
			fromDB = jo.getLatestAnalysisForSourceObj(conc);
			logger.info("found token chain" + fromDB);
			
		}catch(Exception e){
			e.printStackTrace();
			return;
		}
	}
}
