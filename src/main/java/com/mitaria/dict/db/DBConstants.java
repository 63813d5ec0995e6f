package com.mitaria.dict.db;

import com.mitaria.dict.enhi.Constants;

/**
 * Contains database constants.
 */
public interface DBConstants {
	/** Database name */
	static final String DB_NAME = "dict_en_hi_v2.db";
	/** Zip file name for the database */
	static final String DB_ZIP_FILE = DB_NAME + ".zip" + ".jpg";
	/** Database version */
	static final int DB_VERSION = 1;
	/** Database table */
	static final String TABLE_DICT = "dict_en_hi_v2";
	/** Base path of the database */
	static final String DB_BASEPATH = "/data/data/" + Constants.PACKAGE_NAME + "/databases/";
	/** English/source column name */
	static final String COLUMN_EN = "en";
	/** Other/destination column name */
	static final String COLUMN_OTHER = "hi";
	/** Row ID column name */
	static final String COLUMN_ROWID = "rowid";
	/** Query (search) type, exact match */
	static final int QUERY_TYPE_EXACT_MATCH = 1;
	/** Query (search) type, word start */
	static final int QUERY_TYPE_WORD_START = 2;
	/** Query (search) type, any substring */
	static final int QUERY_TYPE_ANY_SUBSTRING = 3;
}
