package com.mitaria.dict.enhi;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mitaria.dict.db.DBAdapter;
import com.mitaria.dict.db.DBConstants;
import com.mitaria.utils.ExtendedCheckBox;
import com.mitaria.utils.ExtendedCheckBoxListView;
import com.mitaria.utils.FavoritesManager;
import com.mitaria.utils.HistoryManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The search screen: looks words up in the dictionary and lists the definitions. */
public class Main extends ListActivity {
	/** The dictionary database. */
	private DBAdapter mDb;
	/** The default preferences. */
	private SharedPreferences mPrefs;
	/** The search box, suggesting the history. */
	private AutoCompleteTextView mSearch;
	/** True when searching English text, false when searching the other language text. */
	private boolean mEnglish;
	/** The speech engine; null until its data check passed. */
	private TextToSpeech mTts;

	/**
	 * Favorites and history must be loaded before updateHistory reads them, and mSearch must be
	 * found first. A missing preference defaults to 0, which means English.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// A null preference string is passed straight on when nothing has been saved yet.
		FavoritesManager.setFavoritesFromString(mPrefs.getString(Constants.PREF_FAVORITES, null));
		HistoryManager.setHistoryFromString(mPrefs.getString(Constants.PREF_HISTORY, null));
		mDb = new DBAdapter(this).open();
		mSearch = findViewById(R.id.edit_text_search);
		updateHistory();
		// Position 0 means English to the other language; setEnglish also writes the value back.
		setEnglish(mPrefs.getInt(Constants.PREF_SPINNER_POS, 0) == 0);
		// A tap on the flags swaps the direction, and the new direction is kept for the next
		// start.
		findViewById(R.id.flags_layout).setOnClickListener(v -> setEnglish(!mEnglish));
		findViewById(R.id.btn_search).setOnClickListener(v -> search());
		findViewById(R.id.btn_clear).setOnClickListener(v -> mSearch.setText(""));
		// The answer comes back in onActivityResult. Until it passes, mTts stays null and row taps
		// speak nothing.
		startActivityForResult(new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA), Constants.TTS_DATA_CHECK_CODE);
		// A search asked by another application
		Intent intent = getIntent();
		// Calling equals on the constant lets a null action through to a normal start.
		if (Constants.INTENT_ACTION_SEARCH.equals(intent.getAction())) {
			// Only LOCALE_NAME_OTHER searches the other language; any other value or a missing
			// extra searches English.
			setEnglish(!Constants.LOCALE_NAME_OTHER.equals(intent.getStringExtra(Constants.INTENT_EXTRA_LANGUAGE)));
			mSearch.setText(intent.getStringExtra(Constants.INTENT_EXTRA_QUERY));
			// A blank query makes search() return without listing anything.
			search();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saving on every pause keeps the favorites and history when the activity is destroyed
		// without warning.
		save(this);
	}

	@Override
	protected void onDestroy() {
		mDb.close();
		if (mTts != null) {
			mTts.shutdown();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != Constants.TTS_DATA_CHECK_CODE) {
			return;
		}
		if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
			// The init status is ignored; a missing voice shows up later as a failed setLanguage.
			mTts = new TextToSpeech(this, status -> { });
		}
		else {
			// Declining leaves mTts null, so speech stays off until the next start.
			ask(this, R.string.tts_prompt, (d, w) -> startActivity(new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA)));
		}
	}

	/**
	 * Speaks the English text of the clicked row.
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Speech is on unless the setting was turned off.
		if (mTts == null || !mPrefs.getBoolean(Constants.PREF_ENABLE_TTS, true)) {
			return;
		}
		// Only LOCALE_NAME_EN_US picks the US voice; any other name picks UK.
		Locale locale = Constants.LOCALE_NAME_EN_US.equals(mPrefs.getString(Constants.PREF_TTS_LOCALE,
			Constants.DEFAULT_LOCALE_NAME)) ? Constants.US_LOCALE : Constants.UK_LOCALE;
		// The unavailable results (missing data, not supported) are negative and so fall below
		// LANG_AVAILABLE.
		if (mTts.setLanguage(locale) < TextToSpeech.LANG_AVAILABLE) {
			tell(this, R.string.voice_not_available_for_this_language);
		}
		else {
			// The cast holds because showList builds every row as an ExtendedCheckBoxListView.
			// QUEUE_FLUSH cuts off any speech still playing.
			mTts.speak(((ExtendedCheckBoxListView) v).getText(), TextToSpeech.QUEUE_FLUSH, null);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.favorites:
			showList(new ArrayList<ExtendedCheckBox>(FavoritesManager.FAVORITES.values()));
			return true;
		case R.id.clear_history:
			// Passing null empties the history. It is saved at once so a restart does not bring it
			// back.
			HistoryManager.setHistoryFromString(null);
			save(this);
			updateHistory();
			return true;
		case R.id.share:
			send(this, getString(R.string.android_market_share_link), R.string.share_app);
			return true;
		case R.id.settings:
			startActivity(new Intent(this, Settings.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Sets the search direction, shows it with the flags and keeps it in the preferences.
	 * @param english True for English to the other language.
	 */
	private void setEnglish(boolean english) {
		mEnglish = english;
		((ImageView) findViewById(R.id.flag_from)).setImageResource(english ? R.drawable.flag1 : R.drawable.flag2);
		((ImageView) findViewById(R.id.flag_to)).setImageResource(english ? R.drawable.flag2 : R.drawable.flag1);
		mPrefs.edit().putInt(Constants.PREF_SPINNER_POS, english ? 0 : 1).apply();
	}

	/**
	 * Looks up the text of the search box with the search type of the settings and lists the results.
	 */
	private void search() {
		// Text that is empty after trimming leaves the history and the current list untouched.
		String text = mSearch.getText().toString().trim();
		if (text.length() == 0) {
			return;
		}
		// The word is recorded before the query, so searches with no results are suggested too.
		HistoryManager.addToHistory(text);
		updateHistory();
		String type = mPrefs.getString(Constants.PREF_SEARCH_TYPE, Constants.SEARCH_TYPE_DEFAULT);
		// Any unknown setting value falls back to word-start search.
		int queryType = type.equals(Constants.SEARCH_TYPE_EXACT_MATCH) ? DBConstants.QUERY_TYPE_EXACT_MATCH
			: type.equals(Constants.SEARCH_TYPE_ANY_SUBSTRING) ? DBConstants.QUERY_TYPE_ANY_SUBSTRING
			: DBConstants.QUERY_TYPE_WORD_START;
		List<ExtendedCheckBox> items = new ArrayList<ExtendedCheckBox>();
		Cursor c = mDb.query(text, queryType, mEnglish);
		while (c.moveToNext()) {
			// Column 0 is always the English text and column 1 the other language, whichever way
			// the search goes.
			String en = c.getString(0), hi = c.getString(1);
			items.add(new ExtendedCheckBox(en, hi, FavoritesManager.isFavorite(FavoritesManager.getFavoriteKey(en, hi))));
		}
		c.close();
		((TextView) getListView().getEmptyView()).setText(R.string.empty);
		showList(items);
	}

	/**
	 * Shows the items as star rows in the result list.
	 * @param items The items to show.
	 */
	private void showList(List<ExtendedCheckBox> items) {
		// Resource 0 is never inflated because getView builds each row itself. Rows are not
		// recycled.
		setListAdapter(new ArrayAdapter<ExtendedCheckBox>(this, 0, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return new ExtendedCheckBoxListView(Main.this, getItem(position));
			}
		});
	}

	/** Lets the search box suggest the history. */
	private void updateHistory() {
		// The adapter gets a copy of the history, so it has to be rebuilt after every change.
		mSearch.setAdapter(new ArrayAdapter<String>(this, R.layout.list_item, new ArrayList<String>(HistoryManager.HISTORY)));
	}

	/** Keeps the favorites and the history in the default preferences. */
	static void save(Context c) {
		// This is static so Settings can save through it too.
		PreferenceManager.getDefaultSharedPreferences(c).edit()
			.putString(Constants.PREF_FAVORITES, FavoritesManager.favoritesToString())
			.putString(Constants.PREF_HISTORY, HistoryManager.historyToString()).apply();
	}

	/** Asks a yes/no question; yes runs onYes. */
	static void ask(Context c, int message, DialogInterface.OnClickListener onYes) {
		new AlertDialog.Builder(c).setMessage(message).setPositiveButton(R.string.yes, onYes)
			.setNegativeButton(R.string.no, null).show();
	}

	/** Sends the text as plain text through a chooser with the given title. */
	static void send(Context c, String text, int title) {
		Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
		c.startActivity(Intent.createChooser(intent, c.getString(title)));
	}

	/** Shows a short message. */
	static void tell(Context c, int message) {
		Toast.makeText(c, message, Toast.LENGTH_SHORT).show();
	}
}
