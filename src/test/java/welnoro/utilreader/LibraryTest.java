/*
 * Covers the library screen and the start screen's known-words list: listing books by name, adding
 * a book through FileChooser and a naming dialog, opening a book in either reading mode, deleting
 * one, and storing the font size that both readers then use. Each test reaches the library by
 * launching the app and pressing its button, so openLibrary also keeps that start screen in main.
 * root is read before each test and is where the books and chooser folders are created.
 */
package welnoro.utilreader;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class LibraryTest extends AppTest {
	File root;
	Activity main;

	@Before
	public void findStorage() {
		root = Environment.getExternalStorageDirectory();
	}

	Uploader openLibrary() throws Exception {
		main = launch().get();
		press(main, "Библиотека");
		return next(main);
	}

	@Test
	public void knownWordsListsEveryWordFlaggedOne() throws Exception {
		main = launch().get();
		// Relies on the launch having filled cEng and bytesc; if "cat" were missing, indexOf gives
		// -1 and set throws.
		BooleanWords.bytesc.set(EnglishWords.cEng.indexOf("cat"), (byte) 1);
		BooleanWords.bytesz.set(EnglishWords.zEng.indexOf("zoo"), (byte) 1);

		press(main, "Изученные слова");
		Dictinary dictinary = next(main);

		// Only the words flagged 1 appear, with the c list's word before the z list's.
		assertEquals(asList("cat", "zoo"), rows((ListView) dictinary.findViewById(R.id.listKnow)));
	}

	@Test
	public void libraryListsTheBooksByTheirNames() throws Exception {
		// The paths need not exist, since listing reads only the names.
		library("/books/one.txt", "Первая", "/books/two.txt", "Вторая");

		Uploader uploader = openLibrary();

		assertEquals(asList("Первая", "Вторая"), rows((ListView) uploader.findViewById(R.id.listView1)));
	}

	@Test
	public void addingABookChoosesItsFileNamesItAndOffersTheReadingModes() throws Exception {
		// Besides the book: an empty file that will vanish, a text file at the root, and an empty
		// folder. At the root only the two folders are expected, not root.txt.
		File book = new File(root, "Books/one.txt");
		write(book, "One cat.");
		write(new File(root, "Books/gone.txt"), "");
		write(new File(root, "root.txt"), "");
		new File(root, "Music").mkdirs();
		Uploader uploader = openLibrary();

		press(uploader, "Добавить книгу");
		Intent choose = shadowOf(uploader).getNextStartedActivityForResult().intent;
		FileChooser chooser = (FileChooser) controller(choose).get();
		ListView files = (ListView) chooser.findViewById(R.id.listFile);
		TextView pathView = (TextView) chooser.findViewById(R.id.pathView);
		assertEquals(asList("Books", "Music"), rows(files));

		tapRow(files, 0);
		assertEquals(root + "/Books", pathView.getText().toString());
		// Names come sorted, so "gone.txt" is row 0.
		assertEquals(asList("gone.txt", "one.txt"), rows(files));
		// The file goes away after it was listed, so tapping its row gives the toast and the
		// chooser stays open.
		new File(root, "Books/gone.txt").delete();
		tapRow(files, 0);
		assertEquals("Выберите книгу формата txt", toast());

		press(chooser, "Назад");
		assertEquals(root.toString(), pathView.getText().toString());
		// Rows are found by name because the listing is rebuilt after going back.
		tapRow(files, rows(files).indexOf("Books"));
		tapRow(files, rows(files).indexOf("one.txt"));
		assertTrue(chooser.isFinishing());
		Intent chosen = shadowOf(chooser).getResultIntent();
		assertEquals(book.toString(), chosen.getStringExtra("path"));

		// Delivers the chooser's result as if it returned, which opens the naming dialog.
		shadowOf(uploader).receiveResult(choose, Activity.RESULT_OK, chosen);
		answer("");
		assertEquals("Выберите книгу и введите название, состоящие как минимум из 1 символа", toast());
		// File.length is 0 whether the file is empty or absent, so either way nothing was stored.
		assertEquals(0, new File(FOLDER, "library.txt").length());

		shadowOf(uploader).receiveResult(choose, Activity.RESULT_OK, chosen);
		answer("Первая");
		assertEquals(asList(book.toString()), lines(new File(FOLDER, "library.txt")));
		assertEquals(asList("Первая"), lines(new File(FOLDER, "hashLibrary.txt")));
		assertEquals(asList("Первая"), rows((ListView) uploader.findViewById(R.id.listView1)));
		// The mode dialog is offered right after a book is added.
		assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialog3);
	}

	@Test
	public void chooserNeverGoesAboveTheRootAndHidesDotNames() throws Exception {
		new File(root, ".hidden").mkdirs();
		write(new File(root, "Books/.secret.txt"), "");
		write(new File(root, "Books/one.txt"), "");
		// The chooser is started directly here, not for a result.
		FileChooser chooser = (FileChooser) controller(new Intent(openLibrary(), FileChooser.class)).get();
		ListView files = (ListView) chooser.findViewById(R.id.listFile);
		TextView pathView = (TextView) chooser.findViewById(R.id.pathView);

		press(chooser, "Назад");
		assertEquals(root.toString(), pathView.getText().toString());
		assertEquals(asList("Books"), rows(files));
		tapRow(files, 0);
		assertEquals(asList("one.txt"), rows(files));
		// The first press returns to the root and the second stays there.
		press(chooser, "Назад");
		press(chooser, "Назад");
		assertEquals(root.toString(), pathView.getText().toString());
		assertEquals(asList("Books"), rows(files));

		// Storage that goes away while browsing leaves an empty list.
		tapRow(files, 0);
		// The whole storage goes while the chooser is inside Books, so going back lists a root
		// that no longer exists.
		delete(root);
		press(chooser, "Назад");
		assertEquals(asList(), rows(files));
	}

	@Test
	public void openingABookStartsTheChosenReaderWithItsPath() throws Exception {
		File one = new File(root, "one.txt");
		File two = new File(root, "two.txt");
		write(one, "One.");
		write(two, "Two.");
		library(one.toString(), "Первая", two.toString(), "Вторая");
		Uploader uploader = openLibrary();
		ListView list = (ListView) uploader.findViewById(R.id.listView1);

		tapRow(list, 1);
		// button102 starts BookActivity and button101 BookActivity2, each with the tapped row's
		// path under "path".
		ShadowDialog.getLatestDialog().findViewById(R.id.button102).performClick();
		Intent started = shadowOf(uploader).getNextStartedActivity();
		assertEquals(BookActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(two.toString(), started.getStringExtra("path"));

		tapRow(list, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.button101).performClick();
		started = shadowOf(uploader).getNextStartedActivity();
		assertEquals(BookActivity2.class.getName(), started.getComponent().getClassName());
		assertEquals(one.toString(), started.getStringExtra("path"));

		// With its file gone, the tapped book gives the toast and starts no reader.
		two.delete();
		tapRow(list, 1);
		assertEquals("Выбранная Вами книга удалена или изменено название файла", toast());
		assertNull(shadowOf(uploader).getNextStartedActivity());
	}

	@Test
	public void deletingABookKeepsTheOthersPaired() throws Exception {
		library("/b/1.txt", "Первая", "/b/2.txt", "Вторая", "/b/3.txt", "Третья");
		Uploader uploader = openLibrary();
		ListView list = (ListView) uploader.findViewById(R.id.listView1);

		// The long click is fired through the listener on row 1; confirming removes the same line
		// from both files, so paths and names stay aligned.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		idle();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Удалить Вторая ?", shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();

		assertEquals(asList("/b/1.txt", "/b/3.txt"), lines(new File(FOLDER, "library.txt")));
		assertEquals(asList("Первая", "Третья"), lines(new File(FOLDER, "hashLibrary.txt")));
		assertEquals(asList("Первая", "Третья"), rows(list));
	}

	@Test
	public void fontSizeIsStoredWithinItsBoundsAndUsedByTheReaders() throws Exception {
		File book = new File(root, "one.txt");
		write(book, "One.");
		Uploader uploader = openLibrary();

		// 11 and 36 sit just outside the accepted 12 to 35, while text that is not a number gets
		// its own toast; the stored size stays at its default of 20 after each refusal.
		for (String wrong : new String[] {"11", "36"}) {
			press(uploader, "Размер шрифта");
			answer(wrong);
			assertEquals("Введите размер шрифта от 12 до 35", toast());
		}
		press(uploader, "Размер шрифта");
		answer("большой");
		assertEquals("Введите размер шрифта корректно", toast());
		assertEquals(20, PreferenceManager.getDefaultSharedPreferences(uploader).getInt("text_size", 0));

		press(uploader, "Размер шрифта");
		answer("35");
		assertEquals(35, PreferenceManager.getDefaultSharedPreferences(uploader).getInt("text_size", 0));
		// 12, the lower bound, is accepted and confirmed by a toast.
		press(uploader, "Размер шрифта");
		answer("12");
		assertEquals("Установлен шрифт 12", toast());

		for (Class<?> reader : new Class<?>[] {BookActivity.class, BookActivity2.class}) {
			Activity a = controller(new Intent(uploader, reader).putExtra("path", book.toString())).get();
			// 12sp is converted to pixels with the reader's display metrics, since getTextSize
			// reports pixels.
			float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, a.getResources().getDisplayMetrics());
			assertEquals(px, ((TextView) a.findViewById(R.id.text1)).getTextSize(), 0.01);
		}
	}
}
