/*
 * Tests the unknown-word, concordance and whole-document analysis steps on a job made from the
 * test book DTB00001. Every test starts from a fresh job, and the job's database, folders and TTS
 * files are removed both before and after each test. Concordances can only be asked for once
 * inspection has run, because the term has to come from the job.
 */
package buisness.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import buisness.BuisnessInputException;

import integration.content.AnalyseDocToken;
import integration.content.Concordance;
import integration.content.Term;
import integration.content.converter.SourceObj;
import integration.jobKernel.JobKernelInputException;
import integration.jobKernel.JobObject;
import integration.jobKernel.JobSteps;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Jobs 6 to 8: the TTS host's analyser finds unknown words, concordances and the analysis of the
 * document.
 */
public class AnalyserJobsTest {

	/**
	 * The facade and the job that setUp creates for each test.
	 */
	BuisnessFacadeImpl facade;
	JobObject job;

	@Before
	public void setUp() throws Exception {
		facade = BuisnessFacadeImpl.getInstance();
		// Leftovers are removed first, because createJob refuses a book whose job database already
		// exists.
		JobLifecycleTest.removeJobs(facade, "DTB00001");
		job = facade.createJob(JobLifecycleTest.BOOK);
	}

	@After
	public void tearDown() throws Exception {
		JobLifecycleTest.removeJobs(facade, "DTB00001");
	}

	@Test
	public void inspectFindsTheUnknownWordsWithTheirCounts() throws Exception {
		// The job has no terms until inspection has run.
		facade.startInspectInCurrentJob();
		// A TreeMap of spelling to count prints sorted when the comparison fails; Map equality
		// itself does not depend on order.
		Map<String, Integer> found = new TreeMap<String, Integer>();
		for (Term t : job.getAllTerms()) {
			found.put(t.getSpelling(), t.getOccurence());
		}
		Map<String, Integer> expected = new TreeMap<String, Integer>();
		expected.put("Zquixt", 3);
		expected.put("flurbagen", 2);
		assertEquals(expected, found);
		assertTrue(facade.getJobStepsDoneForCurrentJob().contains(JobSteps.OOV_CREATED));
	}

	@Test
	public void concordancesOfATermOnePerSentence() throws Exception {
		facade.startInspectInCurrentJob();
		// Concordances are made for one term, which is taken from the job after inspection.
		facade.startConcordancesInCurrentJob(job.getTerm("Zquixt"));
		List<String> texts = new ArrayList<String>();
		for (Concordance c : job.getAllConcordancesForTerm("Zquixt")) {
			texts.add(c.getOriginalText());
		}
		assertEquals(3, texts.size());
		// The original text marks the term's place with TARGET tags around it.
		assertTrue(texts.contains("En dag kom en fr\u00e4mling som hette <TARGET>Zquixt</TARGET>."));
		assertTrue(texts.contains("<TARGET>Zquixt</TARGET> hade en stor hatt och en r\u00f6d v\u00e4ska."));
		try {
			// The id 9999 is expected to match no concordance of the job.
			job.getSourceObj(SourceObj.CONCORDANCE, 9999);
			fail("a missing concordance was found");
		} catch (JobKernelInputException e) {
		}
	}

	@Test
	public void concordancesOfATermNotInTheJobAreRefused() throws Exception {
		facade.startInspectInCurrentJob();
		try {
			// The term is built here with a word that is not among the job's unknown words, so the
			// facade refuses it as bad input.
			facade.startConcordancesInCurrentJob(new Term(1, "hatt"));
			fail("a term that is not in the job was taken");
		} catch (BuisnessInputException e) {
		}
	}

	@Test
	public void analyseDocIsKeptAndReadBackByAReopenedJob() throws Exception {
		// This runs without an inspection first; the analysis stands apart from the terms.
		facade.startAnalyseDocInCurrentJob();
		AnalyseDocToken flurbagen = null;
		for (AnalyseDocToken t : job.getAnalyseDocResult()) {
			if (t.getOrthography().equals("flurbagen")) {
				flurbagen = t;
			}
		}
		// If no token has this spelling, flurbagen stays null and the test ends with a
		// NullPointerException rather than a plain failure.
		assertEquals("fl'8RbagE-n", flurbagen.getPronounce());

		// Reopening from the job file must read the same number of analysis tokens back, which
		// shows the result is kept with the job.
		JobObject reopened = BuisnessFacadeImpl.getInstance().createJobFromFile(new File("work/jobs/DTB00001/DTB00001.xml"));
		assertEquals(job.getAnalyseDocResult().size(), reopened.getAnalyseDocResult().size());
	}
}
