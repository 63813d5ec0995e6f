/*
 * Exercises the favorites actions of the Settings screen: backup, restore, export and clear.
 * choose clicks a preference row by its title resource, which reaches onPreferenceTreeClick, and
 * then answers Yes to any dialog that appears. Every test starts from one favorite entry, run@
 * followed by its Hindi text, so the saved preferences and the backup file can be compared with
 * known strings.
 */
package com.mitaria.dict.enhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.mitaria.utils.FavoritesManager;
import com.mitaria.utils.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private Settings settings;

	@Before
	public void setUp() {
		FavoritesManager.setFavoritesFromString("run@दौड़ना");
		settings = Robolectric.buildActivity(Settings.class).setup().get();
		// Idling the main looper lets the preference list fill its rows before choose scans them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the preference with this title and answers Yes when asked. */
	private void choose(int title) {
		ListView list = settings.getListView();
		for (int i = 0; i < list.getCount(); i++) {
			if (((Preference) list.getItemAtPosition(i)).getTitleRes() == title) {
				// The item click goes to onPreferenceTreeClick, which switches on the title
				// resource of the preference.
				list.performItemClick(null, i, i);
			}
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Export shows no dialog, so the Yes answer happens only when the action asked a question.
		if (dialog != null) {
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * This reads the copy that Main.save wrote to the default preferences, which is separate from
	 * the in-memory FavoritesManager.
	 */
	private String saved() {
		return PreferenceManager.getDefaultSharedPreferences(settings).getString(Constants.PREF_FAVORITES, null);
	}

	private void assertTold(int message) {
		assertEquals(settings.getString(message), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backupWritesTheFavorites() {
		choose(R.string.backup_favorites);
		assertTold(R.string.backup_favorites_success);
		// readFromSdCard ends each line with a newline, so the backup reads back with a trailing
		// "\n" after the one stored entry.
		assertEquals("run@दौड़ना\n", FileUtil.readFromSdCard(Constants.BACKUP_FILE_NAME));
	}

	@Test
	public void backupThatCannotBeWrittenIsTold() throws Exception {
		// A file where the backup folder should be
		new File(Environment.getExternalStorageDirectory(), "com.mitaria.dict").createNewFile();
		choose(R.string.backup_favorites);
		// writeInSdCard returns false when the folder cannot be made, and the backup action then
		// toasts the error message.
		assertTold(R.string.backup_favorites_error);
	}

	@Test
	public void restoreReadsTheBackupAndSavesIt() {
		FileUtil.writeInSdCard(Constants.BACKUP_FILE_NAME, "apple@सेब#dog@कुत्ता");
		choose(R.string.restore_favorites);
		assertTold(R.string.restore_favorites_success);
		// Entries in the backup text are separated by "#", and each key keeps the English@Hindi
		// form, in the order written.
		assertEquals("[apple@सेब, dog@कुत्ता]", FavoritesManager.FAVORITES.keySet().toString());
		// restore saves the new favorites through Main.save, so the preferences hold the same text
		// that was read from the file, minus the trailing newline that trim removes.
		assertEquals("apple@सेब#dog@कुत्ता", saved());
	}

	@Test
	public void restoreWithoutBackupOrOfOtherTextKeepsTheFavorites() {
		choose(R.string.restore_favorites);
		assertTold(R.string.restore_favorites_not_found);
		FileUtil.writeInSdCard(Constants.BACKUP_FILE_NAME, "some notes\nnot favorites");
		choose(R.string.restore_favorites);
		// Text without the "@" separator makes setFavoritesFromString throw
		// ArrayIndexOutOfBoundsException, and restore then puts the old favorites string back.
		assertTold(R.string.restore_favorites_error);
		assertEquals("run@दौड़ना", FavoritesManager.favoritesToString());
	}

	@Test
	public void exportSendsReadableFavorites() {
		choose(R.string.export_favorites);
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// exportFavorites writes each entry in the "English: Hindi" form instead of the "@" form
		// used for saving.
		assertEquals("run: दौड़ना", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void clearEmptiesTheFavoritesAndTheirSavedCopy() {
		choose(R.string.clear_favorites);
		assertTrue(FavoritesManager.FAVORITES.isEmpty());
		// After clearing, favoritesToString gives an empty string, and Main.save stores that empty
		// string.
		assertEquals("", saved());
	}
}
