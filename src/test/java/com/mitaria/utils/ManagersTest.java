/*
 * Checks that the favorites and history managers can rebuild their static collections from the
 * strings they produce; each test passes null to the loader, adds entries, reloads from the saved
 * string, checks the contents, then loads an empty string.
 */
package com.mitaria.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

public class ManagersTest {
	@Test
	public void favoritesStringReadsBackWhatWasWritten() {
		FavoritesManager.setFavoritesFromString(null);
		FavoritesManager.addToFavorites(new ExtendedCheckBox("run", "दौड़ना", true));
		FavoritesManager.addToFavorites(new ExtendedCheckBox("Run away", "भाग जाना", true));
		// An empty second text checks that a blank part survives the round trip.
		FavoritesManager.addToFavorites(new ExtendedCheckBox("rerun", "", true));
		String saved = FavoritesManager.favoritesToString();
		FavoritesManager.setFavoritesFromString(saved);
		assertEquals(3, FavoritesManager.FAVORITES.size());
		// The lookup key joins both texts with '@'.
		assertTrue(FavoritesManager.isFavorite("Run away@भाग जाना"));
		assertEquals(saved, FavoritesManager.favoritesToString());
		FavoritesManager.setFavoritesFromString("");
		assertEquals("", FavoritesManager.favoritesToString());
	}

	@Test
	public void historyStringReadsBackWhatWasWritten() {
		HistoryManager.setHistoryFromString(null);
		HistoryManager.addToHistory("run");
		HistoryManager.addToHistory("o'clock #1");
		HistoryManager.setHistoryFromString(HistoryManager.historyToString());
		// Compared as a set, so entry order is not checked.
		assertEquals(new HashSet<String>(Arrays.asList("run", "o'clock #1")), HistoryManager.HISTORY);
		HistoryManager.setHistoryFromString("");
		assertEquals("", HistoryManager.historyToString());
	}
}
