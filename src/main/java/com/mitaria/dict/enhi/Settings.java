package com.mitaria.dict.enhi;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.mitaria.utils.FavoritesManager;
import com.mitaria.utils.FileUtil;

/** The settings screen; it also backs up, restores, exports and clears the favorites. */
public class Settings extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen screen, Preference preference) {
		// The switch is on title resources; any other preference falls through to the default
		// handling.
		switch (preference.getTitleRes()) {
		case R.string.backup_favorites:
			// writeInSdCard returns true on success, which picks the success message.
			Main.ask(this, R.string.backup_favorites_prompt, (d, w) -> Main.tell(this,
				FileUtil.writeInSdCard(Constants.BACKUP_FILE_NAME, FavoritesManager.favoritesToString())
				? R.string.backup_favorites_success : R.string.backup_favorites_error));
			return true;
		case R.string.restore_favorites:
			Main.ask(this, R.string.restore_favorites_prompt, (d, w) -> restore());
			return true;
		case R.string.export_favorites:
			Main.send(this, FavoritesManager.exportFavorites(), R.string.export_favorites);
			return true;
		case R.string.clear_favorites:
			Main.ask(this, R.string.clear_favorites_prompt, (d, w) -> {
				// Null empties the favorites, and the empty state is saved at once.
				FavoritesManager.setFavoritesFromString(null);
				Main.save(this);
			});
			return true;
		}
		return super.onPreferenceTreeClick(screen, preference);
	}

	/**
	 * Replaces the favorites with the backup; text that is not a backup leaves them as they were.
	 */
	private void restore() {
		String text = FileUtil.readFromSdCard(Constants.BACKUP_FILE_NAME);
		if (text == null) {
			Main.tell(this, R.string.restore_favorites_not_found);
			return;
		}
		// The current favorites are kept so a failed parse can be undone.
		String old = FavoritesManager.favoritesToString();
		try {
			// readFromSdCard ends each line with "\n", which is not part of the favorites
			FavoritesManager.setFavoritesFromString(text.trim());
		}
		catch (ArrayIndexOutOfBoundsException e) {
			FavoritesManager.setFavoritesFromString(old);
			Main.tell(this, R.string.restore_favorites_error);
			return;
		}
		// The favorites are saved only after the restore succeeded.
		Main.save(this);
		Main.tell(this, R.string.restore_favorites_success);
	}
}
