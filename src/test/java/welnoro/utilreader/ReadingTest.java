/*
 * Covers the two readers. BookActivity inserts coloured translations after the words, hides those
 * of words marked known and stores the flags in the letter files; BookActivity2 leaves the text
 * alone and shows a word's translation when it is tapped. Both split the book into pages and save
 * the current page. Each test starts the app and lists one book, the file at book, under the name
 * "Рассказ"; openFromLibrary then goes through the screens, while open starts a reader directly.
 */
package welnoro.utilreader;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class ReadingTest extends AppTest {
	/**
	 * 400 copies of "xq ", 1200 characters, long enough that BOOK spans two pages, as the page
	 * checks expect.
	 */
	static final String FILLER = new String(new char[400]).replace("\0", "xq ");
	static final String BOOK = "The cat sat with the dog — cats like boxes.\n" + FILLER + "\n"
			+ "A dog walked to my city.\n";

	/**
	 * Absolute, so the stored path and the path compared in the tests are the same string.
	 */
	File book = new File("books/story.txt").getAbsoluteFile();
	ActivityController<? extends Activity> main;

	@Before
	public void startAppWithABook() throws Exception {
		main = launch();
		write(book, BOOK);
		library(book.toString(), "Рассказ");
	}

	/** Opens the book from the library, in the mode of button101 or button102. */
	Activity openFromLibrary(int button) throws Exception {
		press(main.get(), "Библиотека");
		Uploader uploader = next(main.get());
		tapRow((ListView) uploader.findViewById(R.id.listView1), 0);
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		return next(uploader);
	}

	/** Opens the listed book, now holding text, as Uploader does: its path under "path". */
	Activity open(Class<? extends Activity> reader, String text) throws Exception {
		write(book, text);
		return controller(new Intent(main.get(), reader).putExtra("path", book.toString())).get();
	}

	/** The book, cut short since its page was saved, opens in this mode on its first page. */
	Activity reopenCutShort(int button) throws Exception {
		// The saved page was the second, which the one-sentence book lacks, so the reader falls
		// back to page 1 of 1.
		write(book, "A dog.");
		Activity shorter = openFromLibrary(button);
		assertEquals("1 / 1", page(shorter));
		return shorter;
	}

	static String text(Activity reader) {
		return ((TextView) reader.findViewById(R.id.text1)).getText().toString();
	}

	static String page(Activity reader) {
		return ((TextView) reader.findViewById(R.id.textPage)).getText().toString();
	}

	static int flag(BookActivity reader, String word) {
		// The word's flag sits at its index in the reader's word list, read from the matching flag
		// list.
		return reader.getBytesArraylist(word).get(reader.getArrayList(word).indexOf(word));
	}

	void know(Activity reader, String word, int button) {
		tapWord(reader, word);
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		idle();
	}

	@Test
	public void readerInsertsColouredTranslationsTurnsAndKeepsThePage() throws Exception {
		Activity reader = openFromLibrary(R.id.button102);

		assertTrue(reader instanceof BookActivity);
		// "the" gets no translation, and the dash stays as it is.
		assertTrue(text(reader).startsWith("The cat (кот) sat with (с) the dog (собака) — cats (коты) like (нравиться) boxes (коробки)."));
		Spanned shown = (Spanned) ((TextView) reader.findViewById(R.id.text1)).getText();
		int kot = text(reader).indexOf("кот");
		assertEquals(1, shown.getSpans(kot, kot + 3, ForegroundColorSpan.class).length);
		// Characters 4 to 7 are the "cat" of "The cat", so the colour covers only the translation.
		assertEquals(0, shown.getSpans(4, 7, ForegroundColorSpan.class).length);
		assertEquals("1 / 2", page(reader));

		// Going back from the first page stays on it.
		press(reader, "Назад");
		assertEquals("1 / 2", page(reader));
		press(reader, "Вперёд");
		assertEquals("2 / 2", page(reader));
		assertTrue(text(reader).contains("walked (гулял)"));
		// The page file is named after the book's library name and holds the page counted from
		// zero ("1" for page 2), then the path.
		assertEquals(asList("1", book.toString()), lines(new File(FOLDER, "Рассказ.txt")));
		assertEquals("2 / 2", page(openFromLibrary(R.id.button102)));
		assertEquals("A dog (собака).", text(reopenCutShort(R.id.button102)));

		press(reader, "Страница");
		answer("3");
		assertEquals("Введите страницу от 1 до 2", toast());
		press(reader, "Страница");
		answer("три");
		assertEquals("Введите правильно номер страницы от 1 до 2", toast());
		press(reader, "Страница");
		answer("1");
		assertEquals("1 / 2", page(reader));
		// Page 1 is stored as "0".
		assertEquals("0", lines(new File(FOLDER, "Рассказ.txt")).get(0));
	}

	@Test
	public void knowingAWordHidesItsTranslationsAndNotKnowingBringsThemBack() throws Exception {
		Activity reader = openFromLibrary(R.id.button102);

		tapWord(reader, "cat");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof CustomDialog);
		assertTrue(((TextView) dialog.findViewById(R.id.dialogText)).getText().toString().startsWith("cat\n"));
		dialog.findViewById(R.id.buttonYes).performClick();
		// "Yes" on "cat" also hides the translation of "cats" and sets both flags in c.txt.
		idle();
		assertFalse(text(reader).contains("(кот)"));
		assertFalse(text(reader).contains("(коты)"));
		assertEquals("1", lines(new File(FOLDER, "c.txt")).get(EnglishWords.cEng.indexOf("cat")));
		assertEquals("1", lines(new File(FOLDER, "c.txt")).get(EnglishWords.cEng.indexOf("cats")));

		// Pausing and resuming the start screen makes it count the known words again.
		main.pause().resume();
		assertEquals("2", ((TextView) main.get().findViewById(R.id.wordsView)).getText().toString());
		press(main.get(), "Изученные слова");
		assertEquals(asList("cat", "cats"), rows((ListView) next(main.get()).findViewById(R.id.listKnow)));

		know(reader, "cat", R.id.buttonNo);
		// "No" brings back only the translation of "cat"; "cats" stays known, so the count drops
		// to 1.
		assertTrue(text(reader).startsWith("The cat (кот) sat with (с) the dog (собака) — cats like"));
		assertEquals("0", lines(new File(FOLDER, "c.txt")).get(EnglishWords.cEng.indexOf("cat")));
		main.pause().resume();
		assertEquals("1", ((TextView) main.get().findViewById(R.id.wordsView)).getText().toString());
	}

	@Test
	public void tapToTranslateShowsTheWordAndItsTranslation() throws Exception {
		Activity reader = openFromLibrary(R.id.button101);

		assertTrue(reader instanceof BookActivity2);
		// This reader shows the first line without any translations.
		assertEquals(BOOK.substring(0, BOOK.indexOf('\n')), text(reader).substring(0, text(reader).indexOf('\n')));
		tapWord(reader, "cat");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof CustomDialog2);
		assertEquals("cat — кот", ((TextView) dialog.findViewById(R.id.dialogText)).getText().toString());
		// "xq" has no translation, so tapping it opens no new dialog.
		tapWord(reader, "xq");
		assertSame(dialog, ShadowDialog.getLatestDialog());

		press(reader, "Вперёд");
		assertEquals("2 / 2", page(reader));
		// This reader saves its page to the same file.
		assertEquals("1", lines(new File(FOLDER, "Рассказ.txt")).get(0));
		assertEquals("2 / 2", page(openFromLibrary(R.id.button101)));
		assertEquals("A dog.", text(reopenCutShort(R.id.button101)));
		press(reader, "Страница");
		answer("1");
		assertEquals("1 / 2", page(reader));
	}

	/**
	 * A fixed screen and native graphics give real text measurement, so the pages and line counts
	 * are those of a 360dp phone.
	 */
	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void bothReadersSplitTheBookIntoTheSamePages() throws Exception {
		String lineBreak = "ab\n" + new String(new char[1146]).replace("\0", "x") + "\n";
		String stop = new String(new char[600]).replace("\0", "y") + "." + new String(new char[660]).replace("\0", "y") + ".";
		String run = new String(new char[1600]).replace("\0", "z");

		BookActivity reader = (BookActivity) open(BookActivity.class, lineBreak + stop + run);
		BookActivity2 reader2 = (BookActivity2) open(BookActivity2.class, lineBreak + stop + run);

		// fullBook holds the pages, each ending with a newline; the reader without translations is
		// expected to cut the same pages.
		assertEquals(asList(lineBreak, stop + "\n", run.substring(0, 1501) + "\n", run.substring(1501) + "\n"), reader.fullBook);
		assertEquals(reader.fullBook, reader2.fullBook);

		for (Activity r : asList(reader, reader2)) {
			// On a 360dp phone every label of the bottom bar reads whole.
			for (String label : asList("Назад", "Страница", "Вперёд")) {
				assertEquals(1, ((TextView) find(r.getWindow().getDecorView(), label)).getLayout().getLineCount());
			}
			// A refused page number leaves the reader where it was.
			press(r, "Вперёд");
			press(r, "Страница");
			answer("0");
			assertEquals("Введите правильно номер страницы от 1 до 4", toast());
			press(r, "Вперёд");
			assertEquals("3 / 4", page(r));
		}
	}

	@Test
	public void knowingAWordAlsoHidesItsListedDerivedForms() throws Exception {
		// Marking one form known, the base form or a derived one, also flags the other form of the
		// pair, so no translation stays in the text.
		BookActivity reader = (BookActivity) open(BookActivity.class, "walk walked, box boxes, city cities, like liked, dog dogs.");

		know(reader, "walked", R.id.buttonYes);
		know(reader, "box", R.id.buttonYes);
		know(reader, "city", R.id.buttonYes);
		know(reader, "like", R.id.buttonYes);
		know(reader, "dogs", R.id.buttonYes);

		assertEquals("walk walked, box boxes, city cities, like liked, dog dogs.", text(reader));
		for (String w : new String[] {"walk", "walked", "box", "boxes", "city", "cities", "like", "liked", "dog", "dogs"}) {
			assertEquals(w, 1, flag(reader, w));
		}
	}

	@Test
	public void notKnowingAWordReinsertsItsTranslationAfterEveryOccurrence() throws Exception {
		// Matching ignores case but needs whole words: "No" on "cat" puts the translation back
		// after "Cat", "cat" and "CAT" but not after "category".
		BookActivity reader = (BookActivity) open(BookActivity.class, "Cat, cat, category. CAT!");
		know(reader, "Cat", R.id.buttonYes);
		assertEquals("Cat, cat, category. CAT!", text(reader));

		know(reader, "cat", R.id.buttonNo);

		assertEquals("Cat (кот), cat (кот), category. CAT (кот)!", text(reader));
		assertEquals(0, flag(reader, "cat"));
	}
}
