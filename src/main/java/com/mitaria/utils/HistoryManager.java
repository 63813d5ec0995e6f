package com.mitaria.utils;

import java.util.HashSet;
import java.util.Set;

/** Keeps the frequently used items. */
public class HistoryManager {
	/** The history set. */
	public static Set<String> HISTORY = new HashSet<String>();
	/** The separator between history items. */
	private final static String SEP = "#SEP@#";
	
	/**
	 * Sets HISTORY from a string representation.
	 * @param sPrefHistory The string representation of the history.
	 */
	public static void setHistoryFromString(String sPrefHistory) {
		HISTORY = new HashSet<String>();
		if (sPrefHistory == null || sPrefHistory.length() == 0) {
			return;
		}
		// The multi-character separator lowers the chance of a clash with item text; split also
		// drops trailing empty strings.
		final String s[] = sPrefHistory.split(SEP);
		for (int i = 0; i < s.length; i++) {
			HistoryManager.HISTORY.add(s[i]);
		}
	}
	
	/**
	 * Converts HISTORY to string.
	 */
	public static String historyToString() {
		if (HISTORY == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		// HashSet order is unspecified, so the saved string can differ between runs for the same
		// items.
		for (String s : HISTORY) {
			sb.append(s);
			sb.append(SEP);
		}
		String h = sb.toString();
		// Trims the separator left after the last item; an empty set gives "".
		if (h.endsWith(SEP)) {
			h = h.substring(0, h.length() - SEP.length());
		}
		return h;
	}
	
	/**
	 * Adds an item to the "frequently used" history.
	 * @param item The item to add.
	 */
	public static void addToHistory (String item) {
		HISTORY.add(item);
	}
}
