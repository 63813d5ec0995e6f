package com.mitaria.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

public class ManagersTest {
	@Test
	public void favoritesStringReadsBackWhatWasWritten() {
		FavoritesManager.setFavoritesFromSting(null);
		FavoritesManager.addToFavorites(new ExtendedCheckBox("run", "दौड़ना", true));
		FavoritesManager.addToFavorites(new ExtendedCheckBox("Run away", "भाग जाना", true));
		FavoritesManager.addToFavorites(new ExtendedCheckBox("rerun", "", true));
		String saved = FavoritesManager.favoritesToSting();
		FavoritesManager.setFavoritesFromSting(saved);
		assertEquals(3, FavoritesManager.FAVORITES.size());
		assertTrue(FavoritesManager.isFavorite("Run away@भाग जाना"));
		assertEquals(saved, FavoritesManager.favoritesToSting());
		FavoritesManager.setFavoritesFromSting("");
		assertEquals("", FavoritesManager.favoritesToSting());
	}

	@Test
	public void historyStringReadsBackWhatWasWritten() {
		HistoryManager.setHistoryFromSting(null);
		HistoryManager.addToHistory("run");
		HistoryManager.addToHistory("o'clock #1");
		HistoryManager.setHistoryFromSting(HistoryManager.historyToSting());
		assertEquals(new HashSet<String>(Arrays.asList("run", "o'clock #1")), HistoryManager.HISTORY);
		HistoryManager.setHistoryFromSting("");
		assertEquals("", HistoryManager.historyToSting());
	}
}
