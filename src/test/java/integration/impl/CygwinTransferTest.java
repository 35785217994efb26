/*
 * Runs JobKernelManager with the upload type set to CYGWIN and a temporary key file in the
 * settings. The first test checks that createJob copies the book into work/tts/in and that
 * createWordLists4Job leaves an .oov_inspect file and two terms. The second test swaps in a slow
 * upload script and checks that the book is in place once createJob returns.
 */
package integration.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import buisness.impl.BuisnessFacadeImpl;
import buisness.impl.JobLifecycleTest;

import config.ConfigProperties;
import config.ProgramPropeties;
import config.PropertyNames;

import integration.jobKernel.JobObject;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The CYGWIN transfer: the transfer scripts carry the book up and the results down, and the TTS
 * programs are reached by a login with a key file.
 */
public class CygwinTransferTest {

	/**
	 * Set by cygwinSettings; it stays null in a test that never calls it.
	 */
	File key;

	/**
	 * Running both before and after clears job DTB00001 if an earlier run left it behind.
	 */
	@Before
	@After
	public void removeJob() throws Exception {
		JobLifecycleTest.removeJobs(BuisnessFacadeImpl.getInstance(), "DTB00001");
		if (key != null) {
			key.delete();
		}
	}

	ConfigProperties cygwinSettings() throws Exception {
		// The key file is empty; only its path goes into the settings.
		key = File.createTempFile("id_rsa", "");
		ConfigProperties p = ProgramPropeties.getDefaultProperties();
		p.setProperty(PropertyNames.UPLOAD_PATH_TYPE.toString(), "CYGWIN");
		p.setProperty(PropertyNames.ID_RSA_FILE.toString(), key.getAbsolutePath());
		return p;
	}

	@Test
	public void bookUpAndResultsDownWithTheTransferScripts() throws Exception {
		JobKernelManager manager = new JobKernelManager(cygwinSettings());

		JobObject job = manager.createJob(new File("src/test/resources/DTB00001.xml"));
		// The book can only land here if the upload script ran.
		assertTrue(new File("work/tts/in/DTB00001.xml").exists());
		manager.createWordLists4Job(job);
		assertTrue(new File(job.getTempWorkingDir(), "DTB00001.oov_inspect").exists());
		// The sample book yields two terms.
		assertEquals(2, job.getAllTerms().size());
	}

	@Test
	public void anUploadOfOverThirtySecondsIsAwaited() throws Exception {
		ConfigProperties p = cygwinSettings();
		// The assertion after createJob holds only if createJob waits for this script to finish.
		p.setProperty(PropertyNames.UPLOADSCRIPT.toString(), "src/test/resources/slow-upload.sh");
		new JobKernelManager(p).createJob(new File("src/test/resources/DTB00001.xml"));
		assertTrue(new File("work/tts/in/DTB00001.xml").exists());
	}
}
