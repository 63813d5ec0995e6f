package com.mitaria.utils;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/** Keeps favorites info and handles import/export. */
public class FavoritesManager {
	/** The favorites database. */
	public static Map<String, ExtendedCheckBox> FAVORITES = new TreeMap<String, ExtendedCheckBox>(new FavoritesComparator());
	/** The separator between favorites. */
	private final static String SEP_FAVS = "#";
	/** The separator between favorite items. */
	private final static String SEP_FAV_ITEMS = "@";
	
	/**
	 * Checks if an entry is in the favorites.
	 * @param word The entry to check.
	 * @return True if the entry is in the favorites.
	 */
	public static boolean isFavorite(String word) {
		return FAVORITES.containsKey(word);
	}
	
	/**
	 * Sets the favorites.
	 * @param sPrefFavorites The string representation of the favorites.
	 */
	public static void setFavoritesFromString(String sPrefFavorites) {
		// The map is replaced, not cleared, so anyone holding the old FAVORITES reference keeps
		// the old contents.
		FAVORITES = new TreeMap<String, ExtendedCheckBox>(new FavoritesComparator());
		if (sPrefFavorites == null || sPrefFavorites.length() == 0) {
			return;
		}
		// The format is "text@text2#text@text2"; for example "a@b#c@d" gives two items with keys
		// "a@b" and "c@d".
		final String s[] = sPrefFavorites.split(SEP_FAVS);
		String sFavorite[];
		ExtendedCheckBox favItem;
		for (int i = 0; i < s.length; i++) {
			// An entry without "@" yields one element and sFavorite[1] throws; any text containing
			// "#" or "@" would have split the entries wrongly when saved.
			sFavorite = s[i].split(SEP_FAV_ITEMS, -1);
			favItem = new ExtendedCheckBox(sFavorite[0], sFavorite[1], true);
			FavoritesManager.FAVORITES.put(getFavoriteKey(sFavorite[0], sFavorite[1]), favItem);
		}
	}
	
	/** Converts FAVORITES to string.
	 */
	public static String favoritesToString() {
		if (FAVORITES == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		final Iterator<Map.Entry<String, ExtendedCheckBox>> it = FAVORITES.entrySet().iterator();
		ExtendedCheckBox cb;
		while (it.hasNext()) {
			cb = it.next().getValue();
			sb.append(cb.getText() + SEP_FAV_ITEMS + cb.getText2());
			// The separator goes only between entries, so an empty map gives "" and
			// setFavoritesFromString reads that back as empty.
			if (it.hasNext()) {
				// it's not the last, add the separator SEP_FAVS:
				sb.append(SEP_FAVS);
			}
		}
		return sb.toString();
	}
	
	/** Converts FAVORITES to a readable string for export.
	 */
	public static String exportFavorites() {
		final StringBuilder sb = new StringBuilder();
		final Iterator<Map.Entry<String, ExtendedCheckBox>> it = FAVORITES.entrySet().iterator();
		ExtendedCheckBox cb;
		while (it.hasNext()) {
			cb = it.next().getValue();
			// This output is only for reading; it uses ": " and newlines and cannot be parsed back
			// by setFavoritesFromString.
			sb.append(cb.getText() + ": " + cb.getText2());
			if (it.hasNext()) {
				// it's not the last, add the separator "\n":
				sb.append("\n");
			}
		}
		return sb.toString();
	}
	
	/**
	 * Adds an item to favorites.
	 * @param fav The item to add.
	 */
	public static void addToFavorites (ExtendedCheckBox fav) {
		FAVORITES.put(getFavoriteKey(fav), fav);
	}
	
	/** Removes an item from favorites.
	 * @param fav The item to remove.
	 */
	public static void removeFromFavorites (ExtendedCheckBox fav) {
		FAVORITES.remove(getFavoriteKey(fav));
	}
	
	/** Gets the favorites key of the item.
	 * @param fav The item to create the key for.
	 * @return The key.
	 */
	public static String getFavoriteKey (ExtendedCheckBox fav) {
		return getFavoriteKey(fav.getText(), fav.getText2());
	}
	
	/** Gets the favorites key of the item.
	 * @param srcW The first field.
	 * @param dstW The second field.
	 * @return The key.
	 */
	public static String getFavoriteKey (String srcW, String dstW){
		// The texts are joined by SEP_FAV_ITEMS, so ("ab","c") and ("a","bc") keep apart.
		return srcW + SEP_FAV_ITEMS + dstW;
	}
}
