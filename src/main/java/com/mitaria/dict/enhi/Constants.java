package com.mitaria.dict.enhi;

import java.util.Locale;

public class Constants {
	/** Constant for checking whether result of receiving TTS data was positive or not */
	public static final int TTS_DATA_CHECK_CODE = 1;
	/** English US locale */
	public static final Locale US_LOCALE = new Locale("eng", "US");
	/** English UK locale */
	public static final Locale UK_LOCALE = new Locale("eng", "GB");
	/** Other language locale */
	public static final Locale OTHER_LOCALE = new Locale("hi", "IN");
	/** English default locale */
	public static final Locale DEFAULT_LOCALE = new Locale("eng");
	/** Locale to use with collator */
	public static final Locale COLLATOR_LOCALE = DEFAULT_LOCALE;
	/** Name of the English US locale */
	public static final String LOCALE_NAME_EN_US = "en-US";
	/** Name of the English UK locale */
	public static final String LOCALE_NAME_EN_UK = "en-UK";
	/** Default locale name to use with TTS */
	public static final String DEFAULT_LOCALE_NAME = LOCALE_NAME_EN_UK;
	/** Name of the other language locale */
	public static final String LOCALE_NAME_OTHER = "hi-IN";
	/** Package name */
	public static final String PACKAGE_NAME = Main.class.getPackage().getName();
	/** Data intent action when receiving data from other applications */
	public static final String INTENT_ACTION_SEARCH = "com.mitaria.dict.intent.ACTION_SEARCH";
	/** Data intent key for receiving query text */
	public static final String INTENT_EXTRA_QUERY = "com.mitaria.dict.intent.extra.QUERY"; 
	/** Data intent key for receiving search language */
	public static final String INTENT_EXTRA_LANGUAGE = "com.mitaria.dict.intent.extra.LANGUAGE"; 
	/** Preference key storing the TTS locale */
	public static final String PREF_TTS_LOCALE = "tts_locale";
	/** Preference key for enabling or disabling TTS */
	public static final String PREF_ENABLE_TTS = "enable_tts";
	/** Preference key storing the favorites in string format */
	public static final String PREF_FAVORITES = "PREF_FAVORITES";
	/** Preference key storing the history in string format */
	public static final String PREF_HISTORY = "PREF_HISTORY";
	/** Preference key storing the Spinner's last selected language position */
	public static final String PREF_SPINNER_POS = "PREF_SPINNER_POS";
	/** Preference key storing search type */
	public static final String PREF_SEARCH_TYPE = "pref_search_type";
	/** String for query type Exact match */
	public static final String SEARCH_TYPE_EXACT_MATCH = "Exact match";
	/** String for query type Any substring */
	public static final String SEARCH_TYPE_ANY_SUBSTRING = "Any substring";
	/** String for query type Word start */
	public static final String SEARCH_TYPE_WORD_START = "Word start";
	/** Default search type */
	public static final String SEARCH_TYPE_DEFAULT = SEARCH_TYPE_WORD_START;
	/** File name of the favorites backup. */
	public static final String BACKUP_FILE_NAME = "en-hi.txt";
	/** Sub-directory of the favorites backup. */
	public static final String SD_BACKUP_DIR = "/com.mitaria.dict/";
}
