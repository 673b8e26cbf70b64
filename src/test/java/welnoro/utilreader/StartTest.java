/*
 * Checks the app's first start in an empty folder: one letter file per letter a to z, with one "0"
 * line for each word of engWords.txt starting with that letter, both library files, a known-word
 * count of 0, a text size of 20 and the FIRST_RUN preference set. It then edits the flag files and
 * starts the app again with emptied lists, as a new process would, and expects the count read back
 * from them. A recreate keeps the loaded lists.
 */
package welnoro.utilreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class StartTest extends AppTest {

	@Test
	public void firstRunCreatesTheFilesAndLaterRunsCountTheKnownWords() throws Exception {
		ActivityController<? extends Activity> start = launch();
		Activity main = start.get();

		assertTrue(main instanceof MainActivity);
		// A path relative to the working directory.
		List<String> eng = lines(new File("../src/main/assets/engWords.txt"));
		for (char letter = 'a'; letter <= 'z'; letter++) {
			int words = 0;
			for (String w : eng) {
				if (w.charAt(0) == letter) words++;
			}
			assertEquals(Collections.nCopies(words, "0"), lines(new File(FOLDER, letter + ".txt")));
		}
		assertTrue(new File(FOLDER, "library.txt").exists());
		assertTrue(new File(FOLDER, "hashLibrary.txt").exists());
		assertEquals("0", ((TextView) main.findViewById(R.id.wordsView)).getText().toString());
		assertEquals(20, PreferenceManager.getDefaultSharedPreferences(main).getInt("text_size", 0));
		assertTrue(main.getSharedPreferences("PREFS_NAME", Context.MODE_PRIVATE).getBoolean("FIRST_RUN", false));

		// A later start in a new process reads the flags back from the files.
		flag("c.txt", 0);
		flag("c.txt", 2);
		flag("z.txt", 1);
		// A letter file gone, and one cut short, cost only their own missing flags.
		new File(FOLDER, "b.txt").delete();
		List<String> c = lines(new File(FOLDER, "c.txt"));
		write(new File(FOLDER, "c.txt"), String.join("\n", c.subList(0, c.size() - 1)) + "\n");
		emptyLists();
		start = launch();

		assertEquals("3", ((TextView) start.get().findViewById(R.id.wordsView)).getText().toString());
		assertEquals(EnglishWords.bEng.size(), BooleanWords.bytesb.size());
		assertEquals(EnglishWords.cEng.size(), BooleanWords.bytesc.size());

		// A rotation creates the start screen again in the same process: the lists stay loaded once.
		int aWords = EnglishWords.aEng.size();
		// A recreate in the same process must not load the words again: the a lists keep their
		// size.
		start.recreate();
		assertEquals("3", ((TextView) start.get().findViewById(R.id.wordsView)).getText().toString());
		assertEquals(aWords, EnglishWords.aEng.size());
		assertEquals(aWords, BooleanWords.bytesa.size());
	}

	/**
	 * Sets one line of a flag file to "1" and writes it back, ending with a newline.
	 */
	static void flag(String file, int line) throws Exception {
		List<String> flags = lines(new File(FOLDER, file));
		flags.set(line, "1");
		write(new File(FOLDER, file), String.join("\n", flags) + "\n");
	}
}
