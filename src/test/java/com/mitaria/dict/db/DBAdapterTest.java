/*
 * Checks DBAdapter queries against the dictionary data the adapter opens, and checks that close
 * closes the database. Each test opens a fresh adapter before it and closes it after it. The find
 * helper reads column 0, the English text, from each row of the cursor in the order the query
 * returns them.
 */
package com.mitaria.dict.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.database.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {
	private DBAdapter db;

	@Before
	public void open() {
		db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
	}

	@After
	public void close() {
		db.close();
	}

	/** The English texts found. */
	private List<String> find(String text, int queryType, boolean isEnglish) {
		List<String> found = new ArrayList<String>();
		Cursor c = db.query(text, queryType, isEnglish);
		while (c.moveToNext()) {
			found.add(c.getString(0));
		}
		c.close();
		return found;
	}

	@Test
	public void englishSearchTypes() {
		assertEquals(Arrays.asList("run", "Run away"), find("run", DBConstants.QUERY_TYPE_EXACT_MATCH, true));
		assertEquals(Arrays.asList("run", "Run away", "runner", "running"), find("run", DBConstants.QUERY_TYPE_WORD_START, true));
		assertEquals(Arrays.asList("rerun", "run", "Run away", "runner", "running"),
			find("run", DBConstants.QUERY_TYPE_ANY_SUBSTRING, true));
	}

	@Test
	public void hindiSearchTypes() {
		// A Hindi exact match finds nothing here, while a word-start search for the same text
		// finds two rows, with "running" ahead of "run".
		assertEquals(Arrays.asList(), find("दौड़", DBConstants.QUERY_TYPE_EXACT_MATCH, false));
		assertEquals(Arrays.asList("running", "run"), find("दौड़", DBConstants.QUERY_TYPE_WORD_START, false));
		// This Hindi text is found only as an inner part of the stored text, so word start finds
		// nothing and any substring finds two rows.
		assertEquals(Arrays.asList(), find("जा", DBConstants.QUERY_TYPE_WORD_START, false));
		assertEquals(Arrays.asList("Run away", "king"), find("जा", DBConstants.QUERY_TYPE_ANY_SUBSTRING, false));
	}

	@Test
	public void quoteInTheSearchText() {
		// The single quote in the search text must still match, both for an exact match and inside
		// a substring.
		assertEquals(Arrays.asList("o'clock"), find("o'clock", DBConstants.QUERY_TYPE_EXACT_MATCH, true));
		assertEquals(Arrays.asList("o'clock"), find("o'c", DBConstants.QUERY_TYPE_ANY_SUBSTRING, true));
	}

	@Test
	public void closeClosesTheDatabase() {
		DBAdapter other = new DBAdapter(RuntimeEnvironment.getApplication()).open();
		other.close();
		// The test reads the package-private db field directly, which works because this test is
		// in the same package as DBAdapter.
		assertFalse(other.db.isOpen());
	}
}
