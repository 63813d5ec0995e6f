/*
 * Replays a list of steps against Main and Settings and prints what is on screen after each one.
 * start builds the step string from system properties, and open creates Main and answers its
 * speech check with a pass. Each step then goes to run, which acts on the current activity and
 * idles the looper, and then to show, which prints the state. show also drains started intents; a
 * Settings intent pauses Main and builds Settings, which click, set and back then use. The toasts
 * counter and the clearing of spoken text make each message and each spoken word print only once.
 */
package com.mitaria.dict.enhi;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mitaria.utils.ExtendedCheckBoxListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command: runs the app under Robolectric, its host here, as a user would and prints
 * what the screen shows after each step. It is not a test; the plain test command leaves it out.
 * <pre>
 * mvn -q test -Dtest=Start -Dword=run
 * mvn -q test -Dtest=Start -Dhindi=दौड़ना
 * mvn -q test -Dtest=Start -Dsteps="search run; star 1; restart; menu Favorites"
 * </pre>
 * Steps: search WORD, type WORD, clear, flags, star N, tap N, menu TITLE, restart,
 * intent LANGUAGE WORD; in Settings: click TITLE, set KEY VALUE, back; in a dialog: yes, no.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	private ActivityController<Main> main;
	private ActivityController<Settings> settings;
	private int toasts;

	@Test
	public void start() {
		// The stand-in speech engine of this host speaks both English accents.
		ShadowTextToSpeech.addLanguageAvailability(Constants.US_LOCALE);
		ShadowTextToSpeech.addLanguageAvailability(Constants.UK_LOCALE);
		// Word and Hindi steps are put in front of the given steps, with the word last so that it
		// runs first: -Dword=run with -Dhindi=X gives "search run;flags; search X;" followed by
		// the given steps.
		String steps = System.getProperty("steps", "");
		if (System.getProperty("hindi") != null) {
			steps = "flags; search " + System.getProperty("hindi") + ";" + steps;
		}
		if (System.getProperty("word") != null) {
			steps = "search " + System.getProperty("word") + ";" + steps;
		}
		open(new Intent());
		show("start");
		// Prepending leaves a trailing ";" when no steps are given, so blank pieces are skipped.
		for (String step : steps.split(";")) {
			if (step.trim().length() > 0) {
				run(step.trim());
				show(step.trim());
			}
		}
	}

	private void open(Intent intent) {
		main = Robolectric.buildActivity(Main.class, intent).setup();
		// The speech engine answers that its data is there.
		Intent check = shadowOf(main.get()).getNextStartedActivityForResult().intent;
		shadowOf(main.get()).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
	}

	private void run(String step) {
		// The verb is the first word and the rest is the argument, so "menu Clear history" gives
		// the verb "menu" and the argument "Clear history".
		String verb = step.split(" ")[0], arg = step.substring(verb.length()).trim();
		Main a = main.get();
		switch (verb) {
		case "search":
		case "type":
			((TextView) a.findViewById(R.id.edit_text_search)).setText(arg);
			if (verb.equals("search")) {
				a.findViewById(R.id.btn_search).performClick();
			}
			break;
		case "clear":
			a.findViewById(R.id.btn_clear).performClick();
			break;
		case "flags":
			a.findViewById(R.id.flags_layout).performClick();
			break;
		case "star":
			((ViewGroup) row(Integer.parseInt(arg) - 1)).getChildAt(0).performClick();
			break;
		case "tap":
			int p = Integer.parseInt(arg) - 1;
			a.getListView().performItemClick(row(p), p, p);
			break;
		case "menu":
			Menu menu = new RoboMenu(a);
			a.onCreateOptionsMenu(menu);
			for (int i = 0; i < menu.size(); i++) {
				// Titles match without regard to case, and every item whose title matches is
				// selected.
				if (menu.getItem(i).getTitle().toString().equalsIgnoreCase(arg)) {
					a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(i));
				}
			}
			break;
		case "restart":
			// The pause runs Main.save, so favorites and history survive into the new activity.
			main.pause().stop().destroy();
			open(new Intent());
			break;
		case "intent":
			main.pause().stop().destroy();
			// The first word of the argument is the language and the rest is the query; Main
			// searches Hindi only when the language equals LOCALE_NAME_OTHER. With no space,
			// indexOf gives -1, so the whole argument is also the query.
			open(new Intent(Constants.INTENT_ACTION_SEARCH)
				.putExtra(Constants.INTENT_EXTRA_LANGUAGE, arg.split(" ")[0])
				.putExtra(Constants.INTENT_EXTRA_QUERY, arg.substring(arg.indexOf(' ') + 1)));
			break;
		case "click":
			// This step needs Settings to be open, which show arranges after "menu Settings".
			ListView list = settings.get().getListView();
			for (int i = 0; i < list.getCount(); i++) {
				if (arg.equalsIgnoreCase(String.valueOf(((Preference) list.getItemAtPosition(i)).getTitle()))) {
					list.performItemClick(null, i, i);
				}
			}
			break;
		case "set":
			String key = arg.split(" ")[0], value = arg.substring(key.length()).trim();
			Preference pref = settings.get().findPreference(key);
			// A check box takes Boolean.parseBoolean of the value, so anything other than "true"
			// in any case unchecks it; every other preference is treated as a list preference.
			if (pref instanceof CheckBoxPreference) {
				((CheckBoxPreference) pref).setChecked(Boolean.parseBoolean(value));
			}
			else {
				((ListPreference) pref).setValue(value);
			}
			break;
		case "back":
			// Setting settings to null makes show print Main again, and restart with resume brings
			// Main back to the front.
			settings.pause().stop().destroy();
			settings = null;
			main.restart().resume();
			break;
		case "yes":
		case "no":
			// This step needs a dialog, because it clicks a button of the latest one.
			ShadowAlertDialog.getLatestAlertDialog().getButton(verb.equals("yes")
				? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
			break;
		default:
			System.out.println("unknown step: " + step);
		}
		// Dialog clicks and other posted work run only when the main looper is idled, so this must
		// happen before show prints.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private View row(int position) {
		ListView list = main.get().getListView();
		return list.getAdapter().getView(position, null, list);
	}

	private void show(String step) {
		System.out.println("> " + step);
		// Intents are drained from whichever activity is in front; an intent naming Settings opens
		// it, a chooser is printed with its title and inner send intent, and any other intent is
		// printed by its action.
		for (Intent started; (started = shadowOf(settings != null ? settings.get() : main.get()).getNextStartedActivity()) != null;) {
			if (started.getComponent() != null && started.getComponent().getClassName().equals(Settings.class.getName())) {
				main.pause().stop();
				settings = Robolectric.buildActivity(Settings.class, started).setup();
			}
			else if (started.getParcelableExtra(Intent.EXTRA_INTENT) != null) {
				Intent sent = started.getParcelableExtra(Intent.EXTRA_INTENT);
				System.out.println("  sends (" + started.getStringExtra(Intent.EXTRA_TITLE) + "): " + sent.getAction()
					+ " " + sent.getType() + ": " + sent.getStringExtra(Intent.EXTRA_TEXT));
			}
			else {
				System.out.println("  starts: " + started.getAction());
			}
		}
		if (settings != null) {
			ListView list = settings.get().getListView();
			StringBuilder sb = new StringBuilder("  Settings");
			for (int i = 0; i < list.getCount(); i++) {
				Preference pref = (Preference) list.getItemAtPosition(i);
				// List preferences show their value, check boxes show true or false, and other
				// preferences show only their title.
				sb.append(" | ").append(pref.getTitle()).append(pref instanceof ListPreference ? ": " + ((ListPreference) pref).getValue()
					: pref instanceof CheckBoxPreference ? ": " + ((CheckBoxPreference) pref).isChecked() : "");
			}
			System.out.println(sb);
		}
		else {
			Main a = main.get();
			System.out.println("  " + flag(a, R.id.flag_from) + " -> " + flag(a, R.id.flag_to) + "  ["
				+ ((TextView) a.findViewById(R.id.edit_text_search)).getText() + "]  suggests: "
				+ adapterItems(((AutoCompleteTextView) a.findViewById(R.id.edit_text_search)).getAdapter()));
			ListAdapter adapter = a.getListAdapter();
			// With no adapter yet, or no results, the empty view text is printed, which is the
			// welcome text or the empty message.
			if (adapter == null || adapter.isEmpty()) {
				System.out.println("  " + ((TextView) a.getListView().getEmptyView()).getText());
			}
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				ExtendedCheckBoxListView row = (ExtendedCheckBoxListView) row(i);
				// A "*" marks a starred row, followed by the English and the Hindi text.
				System.out.println("  " + (i + 1) + ". " + (row.getCheckBoxState() ? "*" : " ") + " " + row.getText() + " : " + row.getText2());
			}
		}
		// Only a toast count higher than the last one seen prints a message, so each toast appears
		// once.
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("  message: " + ShadowToast.getTextOfLatestToast());
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Only a dialog that is still showing is printed, so an answered dialog is not printed
		// again.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("  asks: " + shadowOf(dialog).getMessage() + " [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText()
				+ "/" + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
		}
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		if (tts != null && shadowOf(tts).getLastSpokenText() != null) {
			System.out.println("  speaks: " + shadowOf(tts).getLastSpokenText() + " (" + shadowOf(tts).getCurrentLanguage() + ")");
			// Clearing the spoken text stops the same speech from printing after every later step.
			shadowOf(tts).clearLastSpokenText();
		}
	}

	private static String flag(Main a, int id) {
		int res = shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
		// In Main, setEnglish puts flag1 on the from side for English, so any other drawable is
		// shown as Hindi.
		return res == R.drawable.flag1 ? "English" : "Hindi";
	}

	private static String adapterItems(ListAdapter adapter) {
		StringBuilder sb = new StringBuilder();
		// The suggestions are joined with ", " in adapter order, and a null adapter gives an empty
		// string.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			sb.append(i > 0 ? ", " : "").append(adapter.getItem(i));
		}
		return sb.toString();
	}
}
