/*
 * Tests adding, changing and removing dictionary entries in lexikondb through the facade. setUp
 * prepares the databases and deletes any test entry left over, so the counts start without it.
 * Counts are compared with the size before each change, so other entries do not matter.
 */
package buisness.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import buisness.BuisnessInputException;

import integration.content.ChangedSentence;
import integration.dictionary.PrepareDBRunner;

import java.util.List;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * Job 16: the dictionary entries in lexikondb.
 */
public class DictionaryTest {

	/**
	 * The spelling of the one entry the tests add, change and delete.
	 */
	static final String WORD = "flurbagen-test";

	BuisnessFacadeImpl facade;

	/**
	 * Returns the first entry whose original text is WORD, or null if there is none.
	 */
	ChangedSentence entry() throws Exception {
		for (ChangedSentence c : facade.getDictionaryEntries()) {
			if (c.getOriginalText().equals(WORD)) {
				return c;
			}
		}
		return null;
	}

	@Before
	public void setUp() throws Exception {
		// This makes sure lexikondb exists; running it when the databases are already there leaves
		// them as they are.
		PrepareDBRunner.main(new String[0]);
		facade = BuisnessFacadeImpl.getInstance();
		ChangedSentence left = entry();
		if (left != null) {
			// Deletion takes a list of ids.
			Vector<Integer> ids = new Vector<Integer>();
			ids.add(left.getId());
			facade.deleteFromDictionary(ids);
		}
	}

	@Test
	public void addUpdateAndDeleteAnEntry() throws Exception {
		int before = facade.getDictionaryEntries().size();
		facade.addToDictionnary(new ChangedSentence(WORD, "flurbaggen"));
		assertEquals("flurbaggen", entry().getReplacedText());
		assertEquals(before + 1, facade.getDictionaryEntries().size());

		// The update finds the entry by its original text, so the count stays at before + 1.
		facade.updateDictionaryEntry(new ChangedSentence(WORD, "flyrbagen"));
		assertEquals("flyrbagen", entry().getReplacedText());
		assertEquals(before + 1, facade.getDictionaryEntries().size());

		Vector<Integer> ids = new Vector<Integer>();
		ids.add(entry().getId());
		facade.deleteFromDictionary(ids);
		assertEquals(null, entry());
		assertEquals(before, facade.getDictionaryEntries().size());
	}

	@Test
	public void anEmptyIdListIsRefused() throws Exception {
		try {
			// An empty id list is refused as bad input instead of deleting nothing.
			facade.deleteFromDictionary(new Vector<Integer>());
			fail("an empty id list was taken");
		} catch (BuisnessInputException e) {
		}
	}
}
