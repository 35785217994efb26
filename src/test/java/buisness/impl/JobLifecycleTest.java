/*
 * Tests creating, reopening, listing and deleting jobs, and the dictionary databases. Jobs are
 * made from the test books DTB00001.xml and the zipped DTB00002. setUp and tearDown remove
 * everything these books and DTB00003 may leave behind: job databases, job folders and files in
 * work/tts. removeJobs and BOOK are shared with the other job tests.
 */
package buisness.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import buisness.BuisnessInputException;
import buisness.BuisnessInternalException;

import config.ProgramPropeties;
import config.PropertyNames;

import integration.dictionary.PrepareDBRunner;
import integration.jobKernel.JobNotFoundException;
import integration.jobKernel.JobObject;
import integration.jobKernel.JobSteps;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Jobs 1 to 5 and 17: databases, job folders and the pipeline script number.
 */
public class JobLifecycleTest {

	/**
	 * The job id is taken from the book's file name, so this book always gives the job DTB00001.
	 */
	static final File BOOK = new File("src/test/resources/DTB00001.xml");
	static final File ZIPPED_BOOK = new File("src/test/resources/DTB00002.zip");
	static final File JOBS = new File("work/jobs");

	BuisnessFacadeImpl facade;

	/**
	 * Removes whatever an earlier run left of the test books' jobs.
	 */
	public static void removeJobs(BuisnessFacadeImpl facade, String... ids) throws Exception {
		for (String id : ids) {
			facade.deleteJobDatabase(id);
			Utils.FileUtils.deleteAllFilesFromDirectory(new File(JOBS, id));
			new File("work/tts/in", id + ".xml").delete();
			for (File f : new File("work/tts/out").listFiles((d, n) -> n.startsWith(id))) {
				f.delete();
			}
		}
	}

	/**
	 * Looks through the catalogs of the server at DB_URL_ROOT. Names are compared exactly, so
	 * callers pass lower-case names such as dtb00001 for the job DTB00001.
	 */
	static boolean databaseExists(String name) throws Exception {
		try (Connection c = DriverManager.getConnection(
				ProgramPropeties.getDefaultProperties().getProperty(PropertyNames.DB_URL_ROOT));
				ResultSet rs = c.getMetaData().getCatalogs()) {
			while (rs.next()) {
				if (rs.getString(1).equals(name)) {
					return true;
				}
			}
			return false;
		}
	}

	@Before
	public void setUp() throws Exception {
		facade = BuisnessFacadeImpl.getInstance();
		removeJobs(facade, "DTB00001", "DTB00002", "DTB00003");
	}

	@After
	public void tearDown() throws Exception {
		removeJobs(facade, "DTB00001", "DTB00002", "DTB00003");
	}

	@Test
	public void prepareDatabasesCreatesTheDictionaryDatabases() throws Exception {
		// The second run must not throw when both databases already exist.
		PrepareDBRunner.main(new String[0]);
		assertTrue(databaseExists("lexikondb"));
		assertTrue(databaseExists("speechgendb"));
		// a second run leaves them as they are
		PrepareDBRunner.main(new String[0]);
	}

	@Test
	public void createJobFromAnXmlBook() throws Exception {
		JobObject job = facade.createJob(BOOK);
		// The job made this way becomes the facade's current job.
		assertEquals("DTB00001", job.getId());
		assertEquals(job, facade.getCurrentJob());
		File folder = new File(JOBS, "DTB00001");
		String original = new String(Files.readAllBytes(new File(folder, "DTB00001_ORG.xml").toPath()), StandardCharsets.UTF_8);
		String cleaned = new String(Files.readAllBytes(new File(folder, "CLEANED/DTB00001.xml").toPath()), StandardCharsets.UTF_8);
		assertTrue(new File(folder, "DTB00001.xml").exists());
		// The original keeps the soft hyphen and the en dash; the cleaned copy drops the soft
		// hyphen and turns the en dash into a plain hyphen.
		assertTrue(original.contains("mor\u00adgon") && original.contains("skogen\u2013d\u00e4r"));
		assertTrue(cleaned.contains("morgon") && cleaned.contains("skogen-d\u00e4r"));
		// Cleaning changes only characters: the line count stays the same.
		assertEquals(original.split("\n").length, cleaned.split("\n").length);
		assertTrue(databaseExists("dtb00001"));
		// The cleaned book is copied unchanged to work/tts/in, and the job records that path as
		// its remote book path.
		assertEquals(cleaned, new String(Files.readAllBytes(new File("work/tts/in/DTB00001.xml").toPath()), StandardCharsets.UTF_8));
		assertEquals("work/tts/in/DTB00001.xml", job.getRemoteBookFilePath());
		// A new job has done only the CREATED step.
		assertEquals(Arrays.asList(JobSteps.CREATED), facade.getJobStepsDoneForCurrentJob());
	}

	@Test
	public void createJobFromAZippedBook() throws Exception {
		JobObject job = facade.createJob(ZIPPED_BOOK);
		assertEquals("DTB00002", job.getId());
		File folder = new File(JOBS, "DTB00002");
		// The zip is kept as it is in the job folder, and the book unpacked from it is what gets
		// cleaned.
		assertTrue(new File(folder, "DTB00002.zip").exists());
		assertTrue(new File(folder, "CLEANED/DTB00002.xml").exists());
		assertTrue(new File("work/tts/in/DTB00002.xml").exists());
		assertTrue(databaseExists("dtb00002"));
	}

	@Test
	public void createJobRefusesBadInput() throws Exception {
		try {
			facade.createJob(new File("src/test/resources/DTB09999.xml"));
			fail("a missing book was taken");
		} catch (BuisnessInputException e) {
		}
		// A name with a hyphen is refused as bad input. The copy lies in work, beside the jobs
		// folder.
		File oddName = new File(JOBS.getParentFile(), "DTB-0001.xml");
		Files.copy(BOOK.toPath(), oddName.toPath());
		try {
			facade.createJob(oddName);
			fail("a name with other signs was taken");
		} catch (BuisnessInputException e) {
		} finally {
			oddName.delete();
		}
		// A .txt name is neither a book nor a zip, so it fails as an internal error and must leave
		// no job folder behind.
		File text = new File(JOBS.getParentFile(), "DTB00003.txt");
		Files.copy(BOOK.toPath(), text.toPath());
		try {
			facade.createJob(text);
			fail("a file that is neither a book nor a zip was taken");
		} catch (BuisnessInternalException e) {
			assertFalse(new File(JOBS, "DTB00003").exists());
		} finally {
			text.delete();
		}
		facade.createJob(BOOK);
		try {
			// A second job for the same book fails, because its database already exists.
			facade.createJob(BOOK);
			fail("a job whose database exists was made again");
		} catch (BuisnessInternalException e) {
		}
	}

	@Test
	public void listReopenAndFindJobs() throws Exception {
		facade.createJob(BOOK);
		facade.createJob(ZIPPED_BOOK);
		BuisnessFacadeImpl other = BuisnessFacadeImpl.getInstance();
		List<JobObject> jobs = other.getAllJobsInWorkingDir();
		// setUp removed only the test books' jobs, so this count of two assumes work/jobs holds no
		// other jobs.
		assertEquals(2, jobs.size());
		// Reopening a job from its job file makes it the current job of that facade.
		JobObject reopened = other.createJobFromFile(new File(JOBS, "DTB00001/DTB00001.xml"));
		assertEquals("DTB00001", reopened.getId());
		assertEquals(reopened, other.getCurrentJob());
		assertEquals("DTB00002", other.getJobFromId("DTB00002").getId());
		try {
			other.getJobFromId("DTB00003");
			fail("an unknown id was found");
		} catch (JobNotFoundException e) {
		}
	}

	@Test
	public void deleteJobAndJobDatabase() throws Exception {
		facade.createJob(BOOK);
		// Deleting returns the id of the current job; with no current job left, the second call
		// returns null.
		assertEquals("DTB00001", facade.deleteCurrentJob());
		assertFalse(new File(JOBS, "DTB00001").exists());
		assertFalse(databaseExists("dtb00001"));
		assertNull(facade.deleteCurrentJob());

		facade.createJob(ZIPPED_BOOK);
		// Only the database goes away; the job folder stays.
		facade.deleteJobDatabase("DTB00002");
		assertFalse(databaseExists("dtb00002"));
		assertTrue(new File(JOBS, "DTB00002").exists());
	}

	@Test
	public void pipelineScriptNumber() throws Exception {
		// the configured script's place among the task scripts, in the order the folder lists them
		String[] scripts = new File("stubs/pipeonline").list((d, n) -> n.endsWith(".taskScript"));
		// The number is an index into this listing: with [a.taskScript, narrator.taskScript] it
		// must be 1.
		assertEquals("narrator.taskScript", scripts[facade.getPipeonlineScriptNumber()]);
	}
}
