/*
 * Tests speech generation, changes to token chains, analyses kept in a job, and the transcription,
 * syllable and SSML checks. Speech made without a job goes to work/speech; with a current job,
 * detailed speech goes to the job's generated speech folder. setUp notes the files already in
 * work/speech, and tearDown deletes only the new ones along with the DTB00001 job. Two tests give
 * a SpeechAnalyserManager properties that point at test scripts in place of a TTS program.
 */
package buisness.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import buisness.BuisnessInputException;
import buisness.BusinessUserException;

import config.ConfigProperties;
import config.ProgramPropeties;
import config.PropertyNames;

import integration.content.Concordance;
import integration.content.Term;
import integration.content.TermToken;
import integration.content.TermTokenChain;
import integration.impl.SpeechAnalyserManager;
import integration.jobKernel.JobObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import quadeLor.components.TTSOutputException;

/**
 * Jobs 9 to 14: speech, token chains, analyses kept in the job, and the transcription and SSML
 * checks.
 */
public class SpeechJobsTest {

	/**
	 * The speech folder used when no job is involved.
	 */
	static final File SPEECH = new File("work/speech");

	BuisnessFacadeImpl facade;
	List<String> speechBefore;

	/**
	 * Returns the spellings of the chain's tokens, in order.
	 */
	static List<String> spellings(TermTokenChain chain) {
		List<String> s = new ArrayList<String>();
		for (TermToken t : chain) {
			s.add(t.getSpelling());
		}
		return s;
	}

	/**
	 * The sound file of the whole chain must exist in the given folder, and every synthesizable
	 * token must have its own sound file; the spelling names the token in the failure message.
	 */
	static void assertSoundFiles(TermTokenChain chain, File folder) {
		assertTrue(chain.getSoundFileOriginal().exists());
		assertEquals(folder.getAbsoluteFile(), chain.getSoundFileOriginal().getParentFile().getAbsoluteFile());
		for (TermToken t : chain) {
			if (t.isSynthesizable()) {
				assertTrue(t.getSpelling(), t.getSoundFile().exists());
			}
		}
	}

	@Before
	public void setUp() throws Exception {
		facade = BuisnessFacadeImpl.getInstance();
		JobLifecycleTest.removeJobs(facade, "DTB00001");
		// The file names already present, so tearDown removes only what the tests made.
		speechBefore = java.util.Arrays.asList(SPEECH.list());
	}

	@After
	public void tearDown() throws Exception {
		JobLifecycleTest.removeJobs(facade, "DTB00001");
		for (File f : SPEECH.listFiles()) {
			if (!speechBefore.contains(f.getName())) {
				f.delete();
			}
		}
	}

	@Test
	public void generateTextPlain() throws Exception {
		TermTokenChain chain = facade.generateText("Hunden simmar, flurbagen!", false);
		// Punctuation becomes tokens of its own; the comma, at index 2, has no speech.
		assertEquals(java.util.Arrays.asList("Hunden", "simmar", ",", "flurbagen", "!"), spellings(chain));
		assertEquals("fl'8RbagE-n", chain.get(3).getPronounce());
		assertFalse(chain.get(2).isSynthesizable());
		assertSoundFiles(chain, SPEECH);
		// At the configured constant bitrate the MP3 lasts as long as the speech: over 0.3 s a word.
		String kbps = ProgramPropeties.getDefaultProperties().getProperty(PropertyNames.TTS_BITRATE);
		// Seconds equal bytes times 8 over bits per second: 16000 bytes at 32 kbps give 128000 /
		// 32000 = 4 s.
		double seconds = chain.getSoundFileOriginal().length() * 8.0 / (Integer.parseInt(kbps) * 1000);
		// Three words at more than 0.3 s each set the lower limit of 0.9 s.
		assertTrue(seconds + " s", seconds > 3 * 0.3);
	}

	@Test
	public void aFailingEncoderFailsTheSpeech() throws Exception {
		ConfigProperties p = ProgramPropeties.getDefaultProperties();
		// The encoder path points at a script that fails, so speech without an MP3 must end in
		// TTSOutputException.
		p.setProperty(PropertyNames.PATH_TO_LAME.toString(), "src/test/resources/failing-lame.sh");
		try {
			new SpeechAnalyserManager(p).generateText("Hunden simmar.", false, SPEECH.getPath());
			fail("speech without an MP3 was taken");
		} catch (TTSOutputException e) {
		}
	}

	@Test
	public void generateTextDetailedCarriesTheAnalysersColumns() throws Exception {
		JobObject job = facade.createJob(JobLifecycleTest.BOOK);
		// With a job current, the detailed chain of "Hunden simmar." has three tokens and carries
		// the type and language columns.
		TermTokenChain chain = facade.generateText("Hunden simmar.", true);
		assertEquals(3, chain.size());
		assertEquals("word", chain.get(0).getType());
		assertEquals("swe", chain.get(1).getLanguage());
		// Detailed speech goes to the job's folder, not to work/speech.
		assertSoundFiles(chain, job.getGeneratedSpeechDir());
	}

	@Test
	public void analysesOfATermAndAConcordanceAreKeptInTheJob() throws Exception {
		JobObject job = facade.createJob(JobLifecycleTest.BOOK);
		facade.startInspectInCurrentJob();
		Term term = job.getTerm("flurbagen");
		TermTokenChain termChain = facade.generateSourceObj(term, false);
		// Generating speech for a term also stores the analysis, which reads back with the same
		// spellings.
		assertEquals(spellings(termChain), spellings(job.getLatestAnalysisForSourceObj(term)));

		facade.startConcordancesInCurrentJob(term);
		Concordance conc = job.getAllConcordancesForTerm("flurbagen").get(0);
		TermTokenChain concChain = facade.generateSourceObj(conc, true);
		TermTokenChain read = job.getLatestAnalysisForSourceObj(conc);
		assertEquals(spellings(concChain), spellings(read));
		// The stored concordance analysis keeps the pronunciations as well as the spellings.
		assertEquals(concChain.get(1).getPronounce(), read.get(1).getPronounce());
		assertSoundFiles(concChain, job.getGeneratedSpeechDir());
	}

	@Test
	public void changeWordTransAndToken() throws Exception {
		facade.createJob(JobLifecycleTest.BOOK);
		TermTokenChain chain = facade.generateText("Hunden simmar.", false);
		chain = facade.changeWord(chain, "Katten", 0);
		assertEquals("Katten", chain.get(0).getSpelling());

		// The old file is kept to show that a new transcription gives a new sound file.
		File before = chain.get(1).getSoundFile();
		chain = facade.changeTrans(chain, "s'Im:aR", 1);
		assertEquals("s'Im:aR", chain.get(1).getPronounce());
		assertTrue(chain.get(1).getSoundFile().exists());
		assertFalse(before.equals(chain.get(1).getSoundFile()));
		try {
			facade.changeTrans(chain, "s§§", 1);
			fail("a wrong transcription was taken");
		} catch (BusinessUserException e) {
			// A refused transcription leaves the chain's earlier pronunciation in place.
			assertEquals("s'Im:aR", chain.get(1).getPronounce());
		}

		// The token is copied before its spelling changes, and the chain keeps three tokens after
		// the swap.
		TermToken token = new TermToken(chain.get(1));
		token.setSpelling("springer");
		chain = facade.changeTermToken(chain, token, 1);
		assertEquals("springer", chain.get(1).getSpelling());
		assertEquals(3, chain.size());
	}

	@Test
	public void checksOfTranscriptionSyllablesAndSsml() throws Exception {
		assertTrue(facade.checkTransscription("flurbagen", "fl'8RbagE-n"));
		try {
			facade.checkTransscription("flurbagen", "fl'8Rbxg§n");
			fail("a wrong transcription passed");
		} catch (BusinessUserException e) {
		}
		assertEquals("fl'8R.ba.gE-n", facade.separateSyllables("fl'8RbagE-n"));
		TermTokenChain chain = facade.generateText("Hunden simmar.", false);
		assertTrue(facade.validateSSML(chain.getGeneratedSSML()));
		// The closing tag does not match, so validation returns false instead of throwing.
		assertFalse(facade.validateSSML("<ssml:token>.</ssml:tok>"));
	}

	/**
	 * The script writes much error output. If that stream were never read, a full pipe would block
	 * the script and the 60 s limit would fail the test.
	 */
	@Test(timeout = 60000)
	public void muchIgnoredErrorOutputOfATTSProgramDoesNotStallIt() throws Exception {
		ConfigProperties p = ProgramPropeties.getDefaultProperties();
		p.setProperty(PropertyNames.PATH_SSML_VALIDATOR.toString(), "src/test/resources/mixer-warnings.pl");
		assertTrue(new SpeechAnalyserManager(p).checkSSML("<speak/>"));
	}

	@Test
	public void emptyInputIsRefused() throws Exception {
		// Both the empty string and a lone blank are refused as bad input by each of the four
		// calls.
		String[] empty = { "", " " };
		for (String e : empty) {
			try {
				facade.generateText(e, false);
				fail("generateText");
			} catch (BuisnessInputException ex) {
			}
			try {
				facade.checkTransscription("ord", e);
				fail("checkTransscription");
			} catch (BuisnessInputException ex) {
			}
			try {
				facade.separateSyllables(e);
				fail("separateSyllables");
			} catch (BuisnessInputException ex) {
			}
			try {
				facade.validateSSML(e);
				fail("validateSSML");
			} catch (BuisnessInputException ex) {
			}
		}
	}
}
