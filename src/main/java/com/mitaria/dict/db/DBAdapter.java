package com.mitaria.dict.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Provides access to the SQLite Dictionary database. Call open() before querying and close() when done.
 */
public class DBAdapter {
	/**
	 * Database helper
	 */
	protected DBAdapterHelper DBHelper;
	/**
	 * {@link SQLiteDatabase}
	 */
	protected SQLiteDatabase db;

	/**
	 * Create new object.
	 * @param ctx {@link Context}
	 */
	public DBAdapter (Context ctx) {
		// Only the helper is created here; db stays null until open() is called, and query() needs
		// it.
		DBHelper = new DBAdapterHelper(ctx);
	}
	
	/**
	 * Open the database.
	 * @return this
	 * @throws SQLException if database cannot be opened.
	 */
	public synchronized DBAdapter open () throws SQLException {
		// The first open may copy the packaged database out of the assets, so this call can be
		// slow.
		db = DBHelper.openDataBase();
		return this;
	}
	
	/**
	 * Close the database.
	 */
	public synchronized void close () {
		// The database opened by openDataBase() is held in db; the helper keeps a handle of its own.
		db.close();
		DBHelper.close();
	}
	
	/**
	 * Query the database.
	 * @param text Search string
	 * @param queryType One of {@link DBConstants#QUERY_TYPE_EXACT_MATCH}, {@link DBConstants#QUERY_TYPE_WORD_START}
	 * or {@link DBConstants#QUERY_TYPE_ANY_SUBSTRING}
	 * @param isEnglish True if searching in English text; false if searching in the other language text.
	 * @return {@link Cursor}
	 */
	public Cursor query (String text, int queryType, boolean isEnglish) {
		// Convert the query text in advance so we don't have to worry about it later
		text = text.replaceAll("'", "''").replaceAll("\"", "\"\"");
		
		// Quotes are doubled so the text can sit inside the single-quoted SQL literals built
		// below; it is spliced into the WHERE clause directly, and no selection arguments are
		// passed.
		String selection = null;
		// Any other queryType value, not only QUERY_TYPE_ANY_SUBSTRING, falls through to the LIKE
		// branch.
		if (queryType == DBConstants.QUERY_TYPE_EXACT_MATCH || queryType == DBConstants.QUERY_TYPE_WORD_START) {
			selection = getWhereMatch(text, queryType, isEnglish);
		}
		else {
			// QUERY_TYPE_ANY_SUBSTRING
			selection = getWhereLike(text, queryType, isEnglish);			
		}
		
		// Results are sorted case-insensitively on the searched column, so "apple" and "Apple"
		// sort together.
		String orderBy = (isEnglish ? DBConstants.COLUMN_EN : DBConstants.COLUMN_OTHER) + " COLLATE NOCASE";
		
		// The cursor holds only the English and other-language columns. The caller owns it and
		// must close it before close() is called on this adapter.
		return db.query(DBConstants.TABLE_DICT, new String[] {DBConstants.COLUMN_EN, DBConstants.COLUMN_OTHER},
			selection, null, null, null, orderBy, null);
	}

	/**
	 * Create a "MATCH" WHERE portion of the select query for English text, or a "LIKE" one
	 * for the other language text.
	 * @param text Search string
	 * @param queryType One of {@link DBConstants#QUERY_TYPE_EXACT_MATCH}, {@link DBConstants#QUERY_TYPE_WORD_START}
	 * or {@link DBConstants#QUERY_TYPE_ANY_SUBSTRING}
	 * @param isEnglish True if searching in English text; false if searching in the other language text.
	 * @return WHERE portion of the select query.
	 */
	private String getWhereMatch (String text, int queryType, boolean isEnglish) {
		// Only the English column is searched with MATCH, which relies on the table supporting
		// full-text matching. The other column always uses LIKE, even for an exact match.
		if (isEnglish) {
			return DBConstants.COLUMN_EN + " MATCH '"
				+ getSearchTermMatch(text, queryType) + "'";
		}
		else {
			return DBConstants.COLUMN_OTHER + " LIKE '"
				+ getSearchTermLike(text, queryType) + "'";
		}
	}
	
	/**
	 * Create a "LIKE" WHERE portion of the select query.
	 * @param text Search string
	 * @param queryType One of {@link DBConstants#QUERY_TYPE_EXACT_MATCH}, {@link DBConstants#QUERY_TYPE_WORD_START}
	 * or {@link DBConstants#QUERY_TYPE_ANY_SUBSTRING}
	 * @param isEnglish True if searching in English text; false if searching in the other language text.
	 * @return "LIKE" WHERE portion of the select query.
	 */
	private String getWhereLike (String text, int queryType, boolean isEnglish) {
		String column = isEnglish ? DBConstants.COLUMN_EN : DBConstants.COLUMN_OTHER;
		return column + " LIKE '" + getSearchTermLike(text, queryType) 
			+ "'";
	}

	/**
	 * Internal function used by {@link #getWhereMatch(String, int, boolean)} for getting
	 * the search term based on the query type. 
	 * @param text Search string
	 * @param queryType One of {@link DBConstants#QUERY_TYPE_EXACT_MATCH}, {@link DBConstants#QUERY_TYPE_WORD_START}
	 * or {@link DBConstants#QUERY_TYPE_ANY_SUBSTRING}
	 * @return If {@link DBConstants#QUERY_TYPE_WORD_START}, then '*' is appended to text and
	 * returned, else returned as is.
	 */
	private String getSearchTermMatch (String text, int queryType) {
		// With MATCH, a trailing '*' is a prefix query, so "run" becomes "run*" and matches
		// "running".
		return queryType == DBConstants.QUERY_TYPE_WORD_START ? text + "*" 
			: text;
	}

	/**
	 * Internal function used by {@link #getWhereLike(String, int, boolean)} and 
	 * {@link #getWhereMatch(String, int, boolean)} for getting the search term based on the query type. 
	 * @param text Search string
	 * @param queryType One of {@link DBConstants#QUERY_TYPE_EXACT_MATCH}, {@link DBConstants#QUERY_TYPE_WORD_START}
	 * or {@link DBConstants#QUERY_TYPE_ANY_SUBSTRING}
	 * @return One of:
	 * <ul>
	 * <li>If queryType == {@link DBConstants#QUERY_TYPE_WORD_START}: text + '%'</li>
	 * <li>If queryType == {@link DBConstants#QUERY_TYPE_ANY_SUBSTRING}: '%' + text + '%'</li>
	 * <li>Else: text</li>
	 * </ul>
	 */
	private String getSearchTermLike (String text, int queryType) {
		String searchTerm;
		// LIKE wildcards: "run" becomes "run%" for word start and "%run%" for any substring. For
		// an exact match the text stays as is, so any '%' or '_' typed by the user still acts as a
		// wildcard.
		if (queryType == DBConstants.QUERY_TYPE_WORD_START) {
			searchTerm = text + "%";
		}
		else if (queryType == DBConstants.QUERY_TYPE_ANY_SUBSTRING) {
			searchTerm = "%" + text + "%";
		}
		else {
			searchTerm = text;
		}
		return searchTerm;
	}
}
