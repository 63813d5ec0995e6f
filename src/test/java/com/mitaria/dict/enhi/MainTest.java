/*
 * Drives Main through Robolectric as a user would: it types into the search box, clicks buttons
 * and menu items, taps rows and answers the speech-data check. It then asserts on the list rows,
 * the flags, the suggestions, toasts, dialogs and started intents. Each test builds its own
 * activity with start, and the After method tears it down. restart goes through onPause, and so
 * through Main.save, before onCreate reloads the favorites, history and direction from the default
 * preferences. Settings opened by openSettings writes to the same preferences, and Main reads them
 * at each search or tap.
 */
package com.mitaria.dict.enhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mitaria.utils.ExtendedCheckBoxListView;
import com.mitaria.utils.FavoritesManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private ActivityController<Main> controller;
	private Main main;

	private void start(Intent intent) {
		controller = Robolectric.buildActivity(Main.class, intent).setup();
		main = controller.get();
	}

	@After
	public void close() {
		// Some tests destroy the activity themselves, for example to check the speech shutdown, so
		// the teardown must not destroy it a second time.
		if (!main.isDestroyed()) {
			controller.pause().stop().destroy();
		}
	}

	private void restart() {
		close();
		start(new Intent());
	}

	private void search(String text) {
		((TextView) main.findViewById(R.id.edit_text_search)).setText(text);
		main.findViewById(R.id.btn_search).performClick();
	}

	/**
	 * The adapter builds a new row view on every getView call, so this returns a fresh row for the
	 * item rather than the one on screen.
	 */
	private ExtendedCheckBoxListView row(int position) {
		ListView list = main.getListView();
		return (ExtendedCheckBoxListView) list.getAdapter().getView(position, null, list);
	}

	private List<String> rows() {
		List<String> rows = new ArrayList<String>();
		// Before the first non-empty search no adapter is set, so a null adapter counts as no
		// rows.
		for (int i = 0; main.getListAdapter() != null && i < main.getListAdapter().getCount(); i++) {
			rows.add(row(i).getText());
		}
		return rows;
	}

	private String emptyText() {
		return ((TextView) main.getListView().getEmptyView()).getText().toString();
	}

	private void menu(int id) {
		RoboMenu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		// onMenuItemSelected with the options panel feature routes the item to
		// Main.onOptionsItemSelected.
		main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(id));
	}

	private int flagFrom() {
		return shadowOf(((ImageView) main.findViewById(R.id.flag_from)).getDrawable()).getCreatedFromResId();
	}

	private Settings openSettings() {
		menu(R.id.settings);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
		// The Settings activity stays alive for the rest of the test, and its preference changes
		// reach the shared default preferences that Main reads on its next search or tap.
		return Robolectric.buildActivity(Settings.class, intent).setup().get();
	}

	/** The speech engine answers the data check that Main asks for when it is created. */
	private TextToSpeech answerSpeechCheck(int result) {
		// Main asks for the check with startActivityForResult in onCreate, and Robolectric keeps
		// that intent in both its for-result queue and its plain started queue.
		Intent check = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
		// This drops the check intent from the plain queue, so a later getNextStartedActivity sees
		// only what the test itself causes, such as the install intent.
		shadowOf(main).getNextStartedActivity();
		shadowOf(main).receiveResult(check, result, null);
		// After a failed check no engine is built, so this stays null, as
		// missingSpeechDataOffersTheInstall asserts.
		return ShadowTextToSpeech.getLastTextToSpeechInstance();
	}

	private void tap(int position) {
		// The clicked view must be an ExtendedCheckBoxListView, because onListItemClick casts it
		// to read the English text.
		main.getListView().performItemClick(row(position), position, position);
	}

	@Test
	public void looksUpEnglishToHindi() {
		start(new Intent());
		assertEquals(main.getString(R.string.welcome), emptyText());
		// Whitespace-only text is trimmed to empty and search returns before any adapter is set.
		search("   ");
		assertNull(main.getListAdapter());
		// With no search type saved, Main uses word start, so " run " is trimmed and gives the
		// four rows DBAdapterTest expects for word start.
		search(" run ");
		assertEquals(Arrays.asList("run", "Run away", "runner", "running"), rows());
		assertEquals("दौड़ना", row(0).getText2());
		search("xyzzy");
		assertTrue(rows().isEmpty());
		// The empty view first shows the welcome text, and search replaces it with the empty
		// message.
		assertEquals(main.getString(R.string.empty), emptyText());
	}

	@Test
	public void flagsSwapToHindiToEnglishAndTheDirectionIsKept() {
		start(new Intent());
		assertEquals(R.drawable.flag1, flagFrom());
		main.findViewById(R.id.flags_layout).performClick();
		assertEquals(R.drawable.flag2, flagFrom());
		search("दौड़");
		assertEquals(Arrays.asList("running", "run"), rows());
		restart();
		// setEnglish stored position 1 in PREF_SPINNER_POS, so the restarted activity begins in
		// the Hindi to English direction.
		assertEquals(R.drawable.flag2, flagFrom());
		search("दौड़ना");
		assertEquals(Arrays.asList("run"), rows());
	}

	@Test
	public void searchTypeIsChosenInSettings() {
		start(new Intent());
		ListPreference type = (ListPreference) openSettings().findPreference(Constants.PREF_SEARCH_TYPE);
		type.setValue(Constants.SEARCH_TYPE_EXACT_MATCH);
		search("run");
		assertEquals(Arrays.asList("run", "Run away"), rows());
		type.setValue(Constants.SEARCH_TYPE_ANY_SUBSTRING);
		search("run");
		assertEquals(Arrays.asList("rerun", "run", "Run away", "runner", "running"), rows());
	}

	@Test
	public void clearButtonEmptiesTheSearchBox() {
		start(new Intent());
		((TextView) main.findViewById(R.id.edit_text_search)).setText("run");
		main.findViewById(R.id.btn_clear).performClick();
		assertEquals("", ((TextView) main.findViewById(R.id.edit_text_search)).getText().toString());
	}

	@Test
	public void starIsKeptAcrossRestart() {
		start(new Intent());
		search("run");
		((ViewGroup) row(3)).getChildAt(0).performClick();
		// The star reaches the saved favorites only through Main.save in onPause, so a restart
		// without that pause would lose it.
		restart();
		search("run");
		assertTrue(row(3).getCheckBoxState());
		assertFalse(row(0).getCheckBoxState());
	}

	@Test
	public void favoritesAreListedAndUnstarredThere() {
		start(new Intent());
		search("run");
		((ViewGroup) row(0)).getChildAt(0).performClick();
		search("apple");
		// The favorites menu replaces the "apple" results with every favorite, whatever the
		// current search was.
		menu(R.id.favorites);
		assertEquals(Arrays.asList("run"), rows());
		assertTrue(row(0).getCheckBoxState());
		((ViewGroup) row(0)).getChildAt(0).performClick();
		// Unstarring a row in the favorites list removes that entry from FAVORITES itself.
		assertTrue(FavoritesManager.FAVORITES.isEmpty());
	}

	@Test
	public void historyIsSuggestedAndCleared() {
		start(new Intent());
		search("run");
		search("apple");
		restart();
		ListAdapter suggestions = ((AutoCompleteTextView) main.findViewById(R.id.edit_text_search)).getAdapter();
		assertEquals(2, suggestions.getCount());
		// Only membership is checked, not the order HistoryManager keeps.
		assertTrue(Arrays.asList(suggestions.getItem(0), suggestions.getItem(1)).containsAll(Arrays.asList("run", "apple")));
		// clear_history saves at once, so the second restart also finds an empty history.
		menu(R.id.clear_history);
		assertTrue(((AutoCompleteTextView) main.findViewById(R.id.edit_text_search)).getAdapter().isEmpty());
		restart();
		assertTrue(((AutoCompleteTextView) main.findViewById(R.id.edit_text_search)).getAdapter().isEmpty());
	}

	@Test
	public void tappedRowIsSpokenInTheLocaleOfTheSettings() {
		ShadowTextToSpeech.addLanguageAvailability(Constants.UK_LOCALE);
		ShadowTextToSpeech.addLanguageAvailability(Constants.US_LOCALE);
		start(new Intent());
		TextToSpeech tts = answerSpeechCheck(TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
		// The tap speaks the English text of the row even when searching from Hindi, and the UK
		// locale is used when no speech locale is set.
		main.findViewById(R.id.flags_layout).performClick();
		search("दौड़ना");
		tap(0);
		assertEquals("run", shadowOf(tts).getLastSpokenText());
		assertEquals(Constants.UK_LOCALE, shadowOf(tts).getCurrentLanguage());
		((ListPreference) openSettings().findPreference(Constants.PREF_TTS_LOCALE)).setValue(Constants.LOCALE_NAME_EN_US);
		tap(0);
		assertEquals(Constants.US_LOCALE, shadowOf(tts).getCurrentLanguage());
		controller.destroy();
		assertTrue(shadowOf(tts).isShutdown());
	}

	@Test
	public void noSpeechWhenOffAndMissingVoiceIsTold() {
		start(new Intent());
		// No language availability is added before this tap, so setLanguage reports less than
		// LANG_AVAILABLE and a toast is shown instead of speech.
		TextToSpeech tts = answerSpeechCheck(TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
		search("run");
		tap(0);
		assertNull(shadowOf(tts).getLastSpokenText());
		assertEquals(main.getString(R.string.voice_not_available_for_this_language), ShadowToast.getTextOfLatestToast());
		ShadowTextToSpeech.addLanguageAvailability(Constants.UK_LOCALE);
		// Even with the UK voice now available, turning PREF_ENABLE_TTS off makes onListItemClick
		// return before speaking.
		PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean(Constants.PREF_ENABLE_TTS, false).commit();
		tap(0);
		assertNull(shadowOf(tts).getLastSpokenText());
	}

	@Test
	public void missingSpeechDataOffersTheInstall() {
		start(new Intent());
		assertNull(answerSpeechCheck(TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.tts_prompt), shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog button click is posted to the main looper, so it must be idled before the
		// install intent is started.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(main).getNextStartedActivity().getAction());
	}

	@Test
	public void shareSendsTheAppLink() {
		start(new Intent());
		// This drops the speech-check intent that onCreate started, so the next started intent is
		// the share chooser.
		shadowOf(main).getNextStartedActivity();
		menu(R.id.share);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(main.getString(R.string.share_app), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(main.getString(R.string.android_market_share_link), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void searchAskedByAnotherApp() {
		// The language extra equals LOCALE_NAME_OTHER, so Main searches Hindi to English; any
		// other value, such as the en-US name below, searches English.
		start(new Intent(Constants.INTENT_ACTION_SEARCH).putExtra(Constants.INTENT_EXTRA_QUERY, "दौड़")
			.putExtra(Constants.INTENT_EXTRA_LANGUAGE, Constants.LOCALE_NAME_OTHER));
		assertEquals("दौड़", ((TextView) main.findViewById(R.id.edit_text_search)).getText().toString());
		assertEquals(Arrays.asList("running", "run"), rows());
		// The first activity is closed here so that the second start builds a new one; the After
		// method then closes only that second one.
		close();
		start(new Intent(Constants.INTENT_ACTION_SEARCH).putExtra(Constants.INTENT_EXTRA_QUERY, "run")
			.putExtra(Constants.INTENT_EXTRA_LANGUAGE, Constants.LOCALE_NAME_EN_US));
		assertEquals(Arrays.asList("run", "Run away", "runner", "running"), rows());
	}
}
