/*
 * Runs a manual check from main that writes one synthetic analysis into the job database for both
 * kinds of source object. It loads a job from a fixed directory and builds a token chain from a
 * hard-coded SSML string, the job's temporary book file and the target word. It saves that same
 * chain first against the term with that spelling and then against the first concordance of that
 * word. Errors are printed and end the run.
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
import integration.content.converter.TermTokenChainFactory;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;

import quadeLor.infra.TTSFileCommunicatorException;

public class TestCreateJobFromFile_saveAnalysedSentence {
	static Logger logger = Logger.getLogger(TestCreateJobFromFile_saveAnalysedSentence.class);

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
			JobObject jo = progLog.createJobFromFile(new File(pathToJobDir));
			// The chain is built once and reused, so the term and the concordance receive
			// identical analysis content.
			TermTokenChain fakeChain = TermTokenChainFactory.createFakeChain(ssmlFake, jo.getTempBookFile(), word);
			Term t = jo.getTerm(word);
			jo.saveAnalysis(fakeChain, t);
			List<Concordance> conclist = jo.getAllConcordancesForTerm(word);
			logger.info("for word " + word + " found concordances " + conclist.toString());
			// An empty concordance list makes get(0) throw, which skips the concordance save after
			// the term save has already taken effect.
			Concordance conc = conclist.get(0);
			jo.saveAnalysis(fakeChain, conc);
			
		}catch(Exception e){
			e.printStackTrace();
			return;
		}
	}
}
