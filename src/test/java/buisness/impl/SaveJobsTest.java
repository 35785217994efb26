/*
 * Tests saving changed sentences of concordances in a job, along with their conflicts and
 * deletion. setUp creates a DTB00001 job, inspects it and makes the concordances of both unknown
 * words, Zquixt and flurbagen. The sentence LAST holds both words, so saves of the two terms meet
 * on the same changed sentence. A term save replaces the word inside the stored text, while a
 * forced save starts again from the original sentence.
 */
package buisness.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import buisness.BuisnessInputException;
import buisness.BuisnessInternalException;

import integration.content.ChangedSentence;
import integration.content.Concordance;
import integration.content.SaveResult;
import integration.content.Term;
import integration.jobKernel.JobObject;
import integration.jobKernel.JobSteps;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Job 15: changed sentences of the concordances of a job, with their conflicts.
 */
public class SaveJobsTest {

	/**
	 * The original sentence without TARGET tags; concordance finds it through
	 * getOriginalTextWithoutTarget.
	 */
	static final String LAST = "Anna och flurbagen f\u00f6ljde Zquixt till skogen-d\u00e4r hittade de ett gammalt slott.";

	BuisnessFacadeImpl facade;
	JobObject job;
	Term zquixt;
	Term flurbagen;

	/**
	 * Returns the term's concordance with this sentence, and fails the test with a message if
	 * there is none.
	 */
	Concordance concordance(Term term, String text) throws Exception {
		for (Concordance c : job.getAllConcordancesForTerm(term.getSpelling())) {
			if (c.getOriginalTextWithoutTarget().equals(text)) {
				return c;
			}
		}
		throw new AssertionError("no concordance " + text);
	}

	/**
	 * Returns the stored replacement for an original sentence, or null if that sentence has no
	 * change.
	 */
	String stored(String original) throws Exception {
		for (ChangedSentence c : job.getAllChangedSentence()) {
			if (c.getOriginalText().equals(original)) {
				return c.getReplacedText();
			}
		}
		return null;
	}

	@Before
	public void setUp() throws Exception {
		facade = BuisnessFacadeImpl.getInstance();
		JobLifecycleTest.removeJobs(facade, "DTB00001");
		job = facade.createJob(JobLifecycleTest.BOOK);
		facade.startInspectInCurrentJob();
		zquixt = job.getTerm("Zquixt");
		flurbagen = job.getTerm("flurbagen");
		facade.startConcordancesInCurrentJob(zquixt);
		facade.startConcordancesInCurrentJob(flurbagen);
	}

	@After
	public void tearDown() throws Exception {
		JobLifecycleTest.removeJobs(facade, "DTB00001");
	}

	@Test
	public void termChangesStackAndConflict() throws Exception {
		List<Concordance> hits = job.getAllConcordancesForTerm("Zquixt");
		// The three Zquixt sentences are each saved once, with Zquixt replaced as a whole word.
		SaveResult r = facade.saveInCurrentJob(hits, zquixt, "Squixt", false);
		assertEquals(3, r.getSavedSentenceList().size());
		assertFalse(r.hasConflicts());
		assertEquals("Zquixt hade en stor hatt och en r\u00f6d v\u00e4ska.".replace("Zquixt", "Squixt"),
				stored("Zquixt hade en stor hatt och en r\u00f6d v\u00e4ska."));
		assertTrue(facade.getJobStepsDoneForCurrentJob().contains(JobSteps.CHANGES_SAVED));

		// a second term on the same sentence stacks on the first
		r = facade.saveInCurrentJob(Arrays.asList(concordance(flurbagen, LAST)), flurbagen, "flurbaggen", false);
		assertFalse(r.hasConflicts());
		assertEquals("Anna och flurbaggen f\u00f6ljde Squixt till skogen-d\u00e4r hittade de ett gammalt slott.", stored(LAST));

		// the stored text no longer holds Zquixt
		r = facade.saveInCurrentJob(Arrays.asList(concordance(zquixt, LAST)), zquixt, "Kwixt", false);
		// The stored text no longer holds Zquixt, so the save returns one conflict holding the
		// database version.
		assertEquals(1, r.getConflictList().size());
		assertEquals("Anna och flurbaggen f\u00f6ljde Squixt till skogen-d\u00e4r hittade de ett gammalt slott.",
				r.getConflictList().get(0).getFromDatabase().getReplacedText());
		r = facade.saveInCurrentJob(Arrays.asList(concordance(zquixt, LAST)), zquixt, "Kwixt", true);
		assertFalse(r.hasConflicts());
		// The forced save starts from the original sentence, so Squixt and flurbaggen are lost:
		// only Kwixt replaces Zquixt.
		assertEquals(LAST.replace("Zquixt", "Kwixt"), stored(LAST));
		// There is one changed sentence per sentence: stacking and forcing update the entry
		// instead of adding another.
		assertEquals(3, job.getAllChangedSentence().size());
	}

	@Test
	public void wholeSentenceChangesConflictUnlessForcedOrEnforced() throws Exception {
		Concordance c = concordance(zquixt, LAST);
		SaveResult r = facade.saveInCurrentJob(c, "Anna gick hem.", false);
		assertFalse(r.hasConflicts());
		assertEquals("Anna gick hem.", stored(LAST));

		// A second, different replacement of the same sentence conflicts and leaves the stored
		// text as it was.
		r = facade.saveInCurrentJob(c, "Anna stannade.", false);
		assertTrue(r.hasConflicts());
		assertEquals("Anna gick hem.", stored(LAST));

		r = facade.saveInCurrentJob(c, "Anna stannade.", true);
		assertFalse(r.hasConflicts());
		assertEquals("Anna stannade.", stored(LAST));

		// The enforced save overwrites without a check, and still only one entry exists.
		facade.enforceSaveInCurrentJob(new ChangedSentence(LAST, "Anna sov."), c);
		assertEquals("Anna sov.", stored(LAST));
		assertEquals(1, job.getAllChangedSentence().size());
	}

	@Test
	public void deleteChangedSentencesAndRefusals() throws Exception {
		facade.saveInCurrentJob(job.getAllConcordancesForTerm("Zquixt"), zquixt, "Squixt", false);
		Vector<Integer> ids = new Vector<Integer>();
		ids.add(job.getAllChangedSentence().get(0).getId());
		facade.deleteChangedSentencesInCurrentJob(ids);
		// Three sentences were saved and one id was deleted, leaving two.
		assertEquals(2, job.getAllChangedSentence().size());

		Concordance c = concordance(zquixt, LAST);
		try {
			// A replacement made only of blanks is refused as bad input.
			facade.saveInCurrentJob(c, " ", false);
			fail("an empty replacement was taken");
		} catch (BuisnessInputException e) {
		}
		try {
			// A concordance with an id the job does not have is refused as bad input.
			facade.saveInCurrentJob(new Concordance(9999, c.getOriginalText(), zquixt.getId()), "Anna sov.", false);
			fail("a missing concordance was taken");
		} catch (BuisnessInputException e) {
		}
		// The test expects the instance from this call to have no current job, so the delete fails
		// as an internal error.
		BuisnessFacadeImpl noJob = BuisnessFacadeImpl.getInstance();
		try {
			noJob.deleteChangedSentencesInCurrentJob(ids);
			fail("deleting without a current job");
		} catch (BuisnessInternalException e) {
		}
	}
}
