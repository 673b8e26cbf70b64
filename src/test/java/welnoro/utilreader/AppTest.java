/*
 * Base for the Robolectric tests, which share one set of helpers. launch and next drive the app
 * through real start intents, and press, answer, tapRow and tapWord act on views the way a user
 * does, idling the main looper after each action. rows, page text and toast read back what the app
 * shows, and write, lines and library prepare or inspect the files under FOLDER. Subclasses add
 * only their own @Before steps and tests.
 */
package welnoro.utilreader;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as its launcher does and drives its screens the way a user does. The word and
 * flag lists are static and the storage folder outlives a test, so each test starts with both
 * emptied.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * A relative File, resolved against the test's working directory; the tests read the app's
	 * storage files from here.
	 */
	static final File FOLDER = new File("storage/emulated/0/UtilReader");

	@Before
	public void emptyListsAndStorage() throws Exception {
		emptyLists();
		delete(FOLDER);
	}

	/**
	 * Every public field of these three classes must be a static List: an instance field fails on
	 * get(null), and any other type fails on the cast.
	 */
	static void emptyLists() throws Exception {
		for (Class<?> c : new Class<?>[] {EnglishWords.class, RussianWords.class, BooleanWords.class}) {
			for (Field f : c.getFields()) {
				((List<?>) f.get(null)).clear();
			}
		}
	}

	/**
	 * Children go first because File.delete fails on a non-empty directory; listFiles is null for
	 * a plain file or a missing path, which ends the recursion, and a failed delete is ignored.
	 */
	static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		f.delete();
	}

	/** The activity that the manifest's launcher intent names, started and resumed. */
	static ActivityController<? extends Activity> launch() throws Exception {
		// A null intent here, for a package with no launcher activity, fails with a
		// NullPointerException in controller.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("welnoro.utilreader");
		return controller(intent);
	}

	@SuppressWarnings("unchecked")
	static ActivityController<? extends Activity> controller(Intent intent) throws Exception {
		// setup() runs create, start, postCreate and resume and makes the activity visible, so its
		// views are laid out before any press.
		Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(c, intent).setup();
	}

	/** The screen that the last click started. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) throws Exception {
		// Each call takes the next queued start intent off the shadow's queue, so a second call
		// sees the following start, or null, which fails the assertion.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		return (T) controller(intent).get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses the view that shows this label. */
	static void press(View root, String label) {
		View v = find(root, label);
		assertNotNull(label, v);
		v.performClick();
		idle();
	}

	/**
	 * Depth-first, in child order, so the first exact text match wins; buttons are TextViews, so
	 * they match too.
	 */
	static View find(View v, String label) {
		if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void press(Activity a, String label) {
		press(a.getWindow().getDecorView(), label);
	}

	/** Types into the latest input dialog and presses its button. */
	static void answer(String text) {
		// Relies on the latest dialog being an AlertDialog whose custom view, set with setView, is
		// the EditText itself.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		EditText input = (EditText) shadowOf(dialog).getView();
		input.setText(text);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<>();
		// Rows are the adapter items' toString, not the text any row view shows.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(list.getAdapter().getItem(i).toString());
		}
		return rows;
	}

	static void tapRow(ListView list, int position) {
		// No row view is passed, and the position doubles as the id.
		list.performItemClick(null, position, position);
		idle();
	}

	/** Taps the first span over this word in the reader's text. */
	static void tapWord(Activity reader, String word) {
		TextView text1 = (TextView) reader.findViewById(R.id.text1);
		Spanned text = (Spanned) text1.getText();
		// The spans are checked in the order getSpans returns them, so with repeated words the
		// first one whose covered text equals the word is tapped.
		for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
			if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(word)) {
				span.onClick(text1);
				idle();
				return;
			}
		}
		throw new AssertionError("no span over " + word);
	}

	static void write(File file, String text) throws Exception {
		// Creates missing parent folders and overwrites any existing file.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	static List<String> lines(File file) throws Exception {
		return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
	}

	/** Lists books as Uploader stores them: paths in library.txt, names in hashLibrary.txt. */
	static void library(String... pathsAndNames) throws Exception {
		// Arguments come in path, name pairs, so the i-th line of each file belongs to the same
		// book; an odd count throws on pathsAndNames[i + 1]. Every line ends with a newline:
		// library("/a", "A") writes "/a\n" and "A\n".
		StringBuilder paths = new StringBuilder();
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < pathsAndNames.length; i += 2) {
			paths.append(pathsAndNames[i]).append('\n');
			names.append(pathsAndNames[i + 1]).append('\n');
		}
		write(new File(FOLDER, "library.txt"), paths.toString());
		write(new File(FOLDER, "hashLibrary.txt"), names.toString());
	}
}
