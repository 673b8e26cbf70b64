/*
 * Shows a plain-text book page by page and lets the reader mark English words as known or unknown;
 * each unknown word is followed in the text by its translation in parentheses. openBook reads the
 * book from the path in the launching intent, splits it into pages and restores the saved page
 * index. showPage builds the page text, adding translations for words whose flag is 0, and init
 * makes every word clickable and colors the added translations. A click on a listed word opens a
 * dialog whose buttons call knowWord or dontKnowWord, which edit the shown text, flip flags in the
 * static per-letter lists of EnglishWords, RussianWords and BooleanWords, and write the flags out
 * with saveWords. clickBack, clickNext and goToPage change pages, redraw through showPage and
 * store the position with savePages.
 */
package welnoro.utilreader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the book's pages and the shown page index in fields. Words, translations and flags live in
 * static lists outside this class, so flag changes carry over to every page and to later instances
 * while the process lives.
 */
public class BookActivity extends Activity {

    /**
     * Text of the displayed page without translations. showPage rebuilds the shown text from it and
     * the current flags. Empty while no page could be read.
     */
    String definition = "";
    /**
     * Page index read from the progress file when the book opens; savePages copies pages into it
     * before writing it back.
     */
    int currentPage = 0;
    /**
     * Empty until the first savePages, which sets it to book and writes it as the progress file's
     * second line.
     */
    String currentBook = "";
    /**
     * Path from the intent extra "path"; it is both the file read as the book and the key searched
     * for in library.
     */
    String book;
    /**
     * Spannable that text1 holds after the latest init; each init replaces it with the new text's
     * Spannable.
     */
    Spannable spans;
    /**
     * Lines of library.txt; line i is paired by index with line i of hashlibrary, so both files
     * must keep the same order.
     */
    ArrayList<String> library = new ArrayList<String>();
    /**
     * Name of each book's progress file, at the same index as the book's path in library.
     */
    ArrayList<String> hashlibrary = new ArrayList<String>();
    /**
     * Zero-based index of the shown page; the counter shows pages + 1, so index 2 of 12 pages
     * reads "3 / 12".
     */
    int pages = 0;
    /**
     * Pages of the book in order; openBook fills it once and the page moves only read it.
     */
    ArrayList<String> fullBook = new ArrayList<String>();

    /**
     * Restores the saved position and splits the book into pages, in that order, since the split
     * clamps the restored index. Needs setContentView done first because it looks up textPage. If
     * the first block fails, currentPage and pages stay 0 and the book opens at page 1. If the
     * second fails, definition keeps the empty string.
     */
    public void openBook() {

        Intent intent = getIntent();
        book = intent.getStringExtra("path");
        try {
            File hashFile = new File("storage/emulated/0/UtilReader/hashLibrary.txt");
            File libraryFile = new File("storage/emulated/0/UtilReader/library.txt");
            // Both index files are read in full before any lookup, so a book's position is matched
            // by list index and not while reading.
            BufferedReader hashReader = new BufferedReader(new FileReader(hashFile));
            BufferedReader libraryReader = new BufferedReader(new FileReader(libraryFile));
            String str;
            while ((str = hashReader.readLine()) != null)
                hashlibrary.add(str);
            while ((str = libraryReader.readLine()) != null)
                library.add(str);
            hashReader.close();
            libraryReader.close();

            // indexOf gives -1 for a book not in library.txt, so get(-1) throws and the catch
            // skips restoring; the book then starts at page 1.
            int index = library.indexOf(book);
            String hashName = hashlibrary.get(index);

            // The progress file's first line is the page index that savePages writes; if the file
            // does not exist, the page stays 0.
            File pageFile = new File("storage/emulated/0/UtilReader/" + hashName + ".txt");
            if (pageFile.exists()) {
                BufferedReader pageReader = new BufferedReader(new FileReader(pageFile));
                // A first line that is not a number throws before either field is set, so both
                // stay 0.
                currentPage = Integer.parseInt(pageReader.readLine());
                // pages takes the saved index so the first page shown is the saved one and not the
                // first page.
                pages = currentPage;
                pageReader.close();
            }
        } catch (Exception e) {
        }
        // Collects the chars of the page being built; each page break empties it.
        StringBuilder buf = new StringBuilder();
        try {
            InputStreamReader input = new InputStreamReader(new FileInputStream(book), "UTF-8");
            int value;

            // The book is read as UTF-8, so the page thresholds count chars. A page closes when
            // the buffer passes 1500 chars, or after 1250 chars at a '.', or after 1100 chars at
            // a newline. Example: a '.' read when the buffer already holds 1250 chars makes it
            // 1251 long, and the page ends with ".\n".
            while ((value = input.read()) != -1) {
                buf.append((char) value);
                // Checked after the append, so the 1501st char triggers the break and the page
                // ends with that char plus an added newline, 1502 chars in all. This branch is
                // tested first, so at that length a '.' or a newline also ends up here.
                if (buf.length() > 1500) {
                    buf.append('\n');
                    fullBook.add(buf.toString());
                    buf.setLength(0);
                }
                else if (buf.length() > 1250 && value == '.') {
                    buf.append('\n');
                    fullBook.add(buf.toString());
                    buf.setLength(0);
                }
                else if (buf.length() > 1100 && value == '\n') {
                    fullBook.add(buf.toString());
                    buf.setLength(0);
                }
            }
            // The rest of the buffer always becomes the last page, even when it is empty, so once
            // the file opens fullBook has at least one page; an empty file gives a single page
            // holding just "\n".
            buf.append('\n');
            input.close();
            fullBook.add(buf.toString());
            // A saved index past the end, as when the book has since been cut short, starts over at
            // the first page.
            if (currentPage >= fullBook.size()) pages = currentPage = 0;
            // trim removes the added trailing newline and any leading whitespace, but only for
            // this first page shown.
            definition = fullBook.get(currentPage).trim();
            TextView textPage = (TextView) findViewById(R.id.textPage);
            // Same counter format that the page moves write after each change.
            textPage.setText((pages + 1) + " / " + fullBook.size());
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, because Android refuses window
        // features once content is added; the fullscreen flag also hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.book);

        // Reads the size from the app's default preferences, the same store MainActivity writes
        // to.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // With no stored "text_size", the text size is the default of 20 sp that MainActivity
        // stores.
        int size = settings.getInt("text_size", 20);

        TextView text1 = (TextView) findViewById(R.id.text1);
        // The size is a property of the view, so it stays in effect through every later setText.
        text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);

        // Must run before showPage, which reads definition.
        openBook();
        showPage();
    }

    /**
     * Builds the shown text from definition, putting " (T)" right after each listed word whose
     * flag is 0, where T is that word's translation. For "The cat." with "cat" flagged 0, the
     * result is "The cat (T).". It then hands the result to init for spans.
     */
    public void showPage() {

        StringBuilder builder = new StringBuilder();
        // The word iterator splits the text into word, space and punctuation runs. The loop walks
        // each pair of neighbouring boundaries until DONE, so for an empty definition next() is
        // DONE at once and the page is empty.
        BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);
        iterator.setText(definition);
        int start = iterator.first();
        for (int end = iterator.next(); end != BreakIterator.DONE; start = end, end = iterator.next()) {
            String possibleWord = definition.substring(start, end);
            // Every segment is copied unchanged, so the original spacing and punctuation survive
            // and translations are only inserted.
            builder.append(possibleWord);

            // Only segments that start with a letter or digit are looked up; a segment always has
            // at least one char, so charAt(0) is in range.
            if (Character.isLetterOrDigit(possibleWord.charAt(0))) {
                // Lookups always use the lowercase form, so "Cat" and "cat" share one entry and
                // one flag.
                final String mWord = possibleWord.toLowerCase();
                // index is -1 when the word is absent.
                int index = getArrayList(mWord).indexOf(mWord);

                // The contains test guards the index of -1: for an absent word the && stops before
                // get(index) runs.
                if (getArrayList(mWord).contains(mWord) && getBytesArraylist(mWord).get(index) == 0) {
                    builder.append(" (" + getRusArraylist(mWord).get(index) + ")");
                }
            }
        }
        TextView text1 = (TextView) findViewById(R.id.text1);
        text1.setText(builder);

        // init sets text1's text again from the same string, this time with spans, replacing the
        // plain setText just above.
        init(builder.toString());
    }

    /**
     * Makes each word-like segment of text clickable and colors translations. LinkMovementMethod
     * is what delivers taps to ClickableSpans, and BufferType.SPANNABLE makes getText return a
     * Spannable that accepts setSpan.
     */
    public void init(String text) {
        final TextView text1 = (TextView) findViewById(R.id.text1);
        text1.setMovementMethod(LinkMovementMethod.getInstance());
        text1.setText(text, TextView.BufferType.SPANNABLE);
        // The cast holds because of the SPANNABLE buffer type set just above.
        spans = (Spannable) text1.getText();

        BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);
        iterator.setText(text);
        int start = iterator.first();
        for (int end = iterator.next(); end != BreakIterator.DONE; start = end, end = iterator.next()) {
            String possibleWord = text.substring(start, end);
            // Every word gets a span, translation words too; the span's onClick ignores words not
            // in the English lists.
            if (Character.isLetterOrDigit(possibleWord.charAt(0))) {

                // Created after setText above, so each span takes a snapshot of exactly this text.
                ClickableSpan clickSpan = getClickableSpan(possibleWord);
                spans.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Translations are found only by their first char being one of the lowercase
                // Cyrillic letters in russianWords, and they are drawn in RGB 10, 134, 255.
                if (russianWords(possibleWord)) {
                    spans.setSpan(new ForegroundColorSpan(Color.rgb(10, 134, 255)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }


    /**
     * The anonymous span's fields are set when it is built, so text is the text of text1 at that
     * moment. Each init sets new text, which drops the old spans, so a live span's snapshot always
     * matches what is on screen; knowWord and dontKnowWord then edit that snapshot.
     */
    private ClickableSpan getClickableSpan(final String word) {

        return new ClickableSpan() {
            final String mWord = word;
            TextView text1 = (TextView) findViewById(R.id.text1);
            String text = text1.getText().toString();
            int length = mWord.length();

            @Override
            public void onClick(View widget) {
                // Both the lookup and the dialog use the lowercase form, and the dialog opens only
                // for listed words, so knowWord and dontKnowWord never get index -1 when called
                // from here.
                if (getArrayList(mWord.toLowerCase()).contains(mWord.toLowerCase())) {
                    makeDialog(mWord.toLowerCase(), text, length);
                }
            }

            // Not calling super skips the default link color as well as the underline, so words
            // look like plain text apart from the colored translations.
            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                ds.setUnderlineText(false); // set to false to remove underline
            }
        };
    }

    /**
     * Shows the word's dialog and binds its two buttons. word is already lowercase and tex is the
     * text snapshot that the chosen action edits.
     */
    public void makeDialog(final String word, final String tex, final int n) {

        final CustomDialog cd = new CustomDialog(this, word);
        cd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cd.show();
        // The buttons are looked up in the dialog's own view, not in the activity's layout.
        Button buttonYes = (Button) cd.findViewById(R.id.buttonYes);
        Button buttonNo = (Button) cd.findViewById(R.id.buttonNo);
        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vv) {
                // Each action only changes something when the flag holds the opposite value; the
                // dialog closes either way.
                knowWord(word, tex);
                cd.dismiss();
            }
        });
        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vv) {
                dontKnowWord(word, tex);
                cd.dismiss();
            }
        });
    }

    /**
     * Does nothing on the first page. pages is decreased before savePages so that the new index is
     * stored; the scroll jumps back to the top of the new page.
     */
    public void clickBack(View view) {
        if (pages > 0) {
            // The page is taken raw. showPage re-derives translations from the current flags, so
            // flag changes made on other pages show here.
            definition = fullBook.get(pages - 1);
            pages--;
            showPage();
            savePages();
            ScrollView scroll1 = (ScrollView) findViewById(R.id.scroll1);
            scroll1.fullScroll(ScrollView.FOCUS_UP);
            TextView textPage = (TextView) findViewById(R.id.textPage);
            textPage.setText((pages + 1) + " / " + fullBook.size());
        }
    }

    public void clickNext(View view) {
        // True only when a next page exists: with 10 pages and pages at 9, 10 > 10 is false and
        // nothing happens.
        if (fullBook.size() > pages + 1) {
            definition = fullBook.get(pages + 1);
            pages++;
            showPage();
            // Saved after pages moves, so the stored index is the page now shown.
            savePages();
            ScrollView scroll1 = (ScrollView) findViewById(R.id.scroll1);
            scroll1.fullScroll(ScrollView.FOCUS_UP);
            TextView textPage = (TextView) findViewById(R.id.textPage);
            textPage.setText((pages + 1) + " / " + fullBook.size());
        }
    }

    /**
     * Asks for a page number counted from 1 and jumps there. Out-of-range and malformed input only
     * show a toast, and the current page stays as it is.
     */
    public void goToPage(View view) {
        final AlertDialog.Builder ab = new AlertDialog.Builder(this);
        final AlertDialog alert = ab.create();
        ab.setMessage("Введите номер страницы");
        final EditText getText = new EditText(this);
        ab.setView(getText);
        // The empty listener still closes the dialog, because AlertDialog buttons dismiss it after
        // their listener runs.
        ab.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        ab.setPositiveButton("Перейти", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                try {
                    // The input is a page number counted from 1, so "3" selects fullBook index 2.
                    int number = Integer.parseInt(getText.getText().toString());
                    // Only the upper bound is checked here: with 10 pages "11" gives 10 < 10,
                    // which is false, and leads to the range toast.
                    if (number - 1 < fullBook.size()) {
                        definition = fullBook.get(number - 1);
                        // pages is set before savePages, so the stored index is the new page.
                        pages = number - 1;
                        TextView textPage = (TextView) findViewById(R.id.textPage);
                        showPage();
                        savePages();
                        // number is the same value as pages + 1, so the counter matches the one
                        // the other page moves write.
                        textPage.setText(number + " / " + fullBook.size());
                        ScrollView scroll1 = (ScrollView) findViewById(R.id.scroll1);
                        scroll1.fullScroll(ScrollView.FOCUS_UP);
                    } else {
                        Toast.makeText(getApplicationContext(), "Введите страницу от 1 до " + fullBook.size(), Toast.LENGTH_LONG).show();
                        alert.cancel();
                    }
                } catch (Exception e) {
                    // Reached for input that is not a number and for 0 or a negative number, where
                    // get with a negative index throws.
                    Toast.makeText(getApplicationContext(), "Введите правильно номер страницы от 1 до " + fullBook.size(), Toast.LENGTH_LONG).show();
                    alert.cancel();
                }
            }
        });
        ab.show();
    }

    /**
     * Hides the word's translation and the translations of its listed forms in the given snapshot,
     * sets their flags to 1, then redraws and saves. The word must be in its letter's list, since
     * index is used without a check; makeDialog is only reached for listed words.
     */
    public void knowWord(String word, String text) {

        TextView text1 = (TextView) findViewById(R.id.text1);
        String s1 = text;

        int index = getArrayList(word).indexOf(word);
        String translate = getRusArraylist(word).get(index);

        // Runs only while the translation is shown; a word already flagged 1 leaves the text and
        // flags unchanged.
        if (getBytesArraylist(word).get(index) == 0) {

            // Taken as plain text, with the leading space, this is exactly what showPage inserts,
            // " (" + translation + ")".
            String replacedWord = " (" + translate + ")";
            // replace removes every occurrence of this exact text on the page, whichever word it
            // follows.
            s1 = s1.replace(replacedWord, "");

            // Forms built by adding a suffix to the word: for "walk" the lists are searched for
            // "walks", "walkd" and "walked".
            if (getArrayList(word).contains(word + "s")) {
                int i = getArrayList(word).indexOf(word + "s");
                String str = getRusArraylist(word).get(i);
                s1 = s1.replace(" (" + str + ")", "");
                // Each matched form is flagged known too, so its translation also stays hidden on
                // later pages.
                getBytesArraylist(word).set(i, (byte) 1);
            }
            if (getArrayList(word).contains(word + "d")) {
                int i = getArrayList(word).indexOf(word + "d");
                String str = getRusArraylist(word).get(i);
                s1 = s1.replace(" (" + str + ")", "");
                getBytesArraylist(word).set(i, (byte) 1);
            }
            if (getArrayList(word).contains(word + "ed")) {
                int i = getArrayList(word).indexOf(word + "ed");
                String str = getRusArraylist(word).get(i);
                s1 = s1.replace(" (" + str + ")", "");
                getBytesArraylist(word).set(i, (byte) 1);
            }

            // Forms built by stripping a suffix: "walked" tries the stem "walk". Since "ed" is
            // tested first, any word ending in "ed" loses two letters and a word ending only in
            // "d" loses one.
            if (word.endsWith("d")) {
                if (word.endsWith("ed")) {
                    StringBuilder sb = new StringBuilder(word);
                    sb.setLength(word.length() - 2);
                    String stem = sb.toString();
                    if (getArrayList(stem).contains(stem)) {
                        // The stem keeps the word's first letter, so indexing the word's list
                        // finds the stem in the same list that the stem's own lookup used.
                        int i = getArrayList(word).indexOf(stem);
                        String str = getRusArraylist(word).get(i);
                        s1 = s1.replace(" (" + str + ")", "");
                        getBytesArraylist(word).set(i, (byte) 1);
                    }
                } else {
                    StringBuilder sb = new StringBuilder(word);
                    sb.setLength(word.length() - 1);
                    String stem = sb.toString();
                    if (getArrayList(stem).contains(stem)) {
                        int i = getArrayList(word).indexOf(stem);
                        String str = getRusArraylist(word).get(i);
                        s1 = s1.replace(" (" + str + ")", "");
                        getBytesArraylist(word).set(i, (byte) 1);
                    }
                }
            }
            // Same stripping for plurals: "boxes" tries "box" and "cats" tries "cat".
            if (word.endsWith("s")) {
                if (word.endsWith("es")) {
                    StringBuilder sb = new StringBuilder(word);
                    sb.setLength(word.length() - 2);
                    String stem = sb.toString();
                    if (getArrayList(stem).contains(stem)) {
                        int i = getArrayList(word).indexOf(stem);
                        String str = getRusArraylist(word).get(i);
                        s1 = s1.replace(" (" + str + ")", "");
                        getBytesArraylist(word).set(i, (byte) 1);
                    }
                } else {
                    StringBuilder sb = new StringBuilder(word);
                    sb.setLength(word.length() - 1);
                    String stem = sb.toString();
                    if (getArrayList(stem).contains(stem)) {
                        int i = getArrayList(word).indexOf(stem);
                        String str = getRusArraylist(word).get(i);
                        s1 = s1.replace(" (" + str + ")", "");
                        getBytesArraylist(word).set(i, (byte) 1);
                    }
                }
            }
            // Endings that take "es" in the plural: "box" tries "boxes" and "wish" tries "wishes".
            if (word.endsWith("x") || word.endsWith("sh") || word.endsWith("ch") || word.endsWith("ss") || word.endsWith("se")) {
                if (getArrayList(word).contains(word + "es")) {
                    int i = getArrayList(word).indexOf(word + "es");
                    String str = getRusArraylist(word).get(i);
                    s1 = s1.replace(" (" + str + ")", "");
                    getBytesArraylist(word).set(i, (byte) 1);
                }
            }

            if (word.endsWith("by") || word.endsWith("ly") || word.endsWith("dy") || word.endsWith("my") || word.endsWith("ny") || word.endsWith("ry") || word.endsWith("sy") || word.endsWith("ty") || word.endsWith("vy") || word.endsWith("wy")) {
                // plural form replaces the final "y" with "ies"
                if (getArrayList(word).contains(word.substring(0, word.length() - 1) + "ies")) {
                    StringBuilder r = new StringBuilder(word);
                    r.setLength(word.length() - 1);
                    String stem = r.toString();
                    // The stem's list is the word's list because both start with the same letter,
                    // so i also indexes the translation and flag lists picked by word.
                    int i = getArrayList(stem).indexOf(stem + "ies");
                    String str = getRusArraylist(word).get(i);
                    s1 = s1.replace(" (" + str + ")", "");
                    getBytesArraylist(word).set(i, (byte) 1);
                }
            }

            // The text is shown again without the removed translations; init(s1) below then adds
            // the spans again.
            text1.setText(s1);
            // The clicked word's own flag is set after its forms, but before saving, so the save
            // includes it.
            getBytesArraylist(word).set(index, (byte) 1);
            // saveWords writes the whole flag list for the word's first letter, and every form
            // changed here shares that letter, so one write stores all of them.
            saveWords(word);
            init(s1);
        }
    }

    /**
     * Shows the word's translation again after each whole-word occurrence in the given snapshot,
     * sets its flag back to 0, then redraws and saves. Unlike knowWord it changes only the clicked
     * word's flag, so forms hidden along with it stay at 1.
     */
    public void dontKnowWord(String word, String text) {

        TextView text1 = (TextView) findViewById(R.id.text1);
        String s1 = text;

        int index = getArrayList(word).indexOf(word);
        String translate = getRusArraylist(word).get(index);

        // Runs only while the word is marked known; a word already flagged 0 leaves everything
        // unchanged.
        if (getBytesArraylist(word).get(index) == 1) {

            // The word boundaries match "cat" in "Cat." but not inside "catalog", and the
            // CASE_INSENSITIVE flag below lets capitalized occurrences match too.
            String bword = "\\b" + word + "\\b";
            ArrayList<Integer> matches = new ArrayList<Integer>();

            Pattern pattern = Pattern.compile(bword, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(s1);

            // All match end offsets are collected before any insertion, so the matcher runs over
            // unchanged text.
            while (matcher.find()) {
                matches.add(matcher.end());
            }
            // Inserting from the last match back keeps earlier offsets valid. With ends at 3 and
            // 20, inserting first at 3 would shift the second occurrence by the length of the
            // inserted text and place its translation too early.
            for (int i = matches.size(); i > 0; i--) {
                StringBuilder builder = new StringBuilder(s1);
                builder.insert(matches.get(i - 1), " (" + translate + ")");
                s1 = builder.toString();
            }
            text1.setText(s1);
            // Flag set to 0 so that showPage adds the translation on later pages too.
            getBytesArraylist(word).set(index, (byte) 0);
            saveWords(word);
            init(s1);
        }
    }

    /**
     * Picks the word list by the word's first char. Words starting with a to y get their own list
     * and anything else, including "z", digits and non-Latin letters, gets zEng. The three getters
     * share this dispatch, so index i of one list matches index i of the other two for the same
     * word.
     */
    public ArrayList<String> getArrayList(String word) {
        return word.startsWith("a") ? EnglishWords.aEng :
                word.startsWith("b") ? EnglishWords.bEng :
                        word.startsWith("c") ? EnglishWords.cEng :
                                word.startsWith("d") ? EnglishWords.dEng :
                                        word.startsWith("e") ? EnglishWords.eEng :
                                                word.startsWith("f") ? EnglishWords.fEng :
                                                        word.startsWith("g") ? EnglishWords.gEng :
                                                                word.startsWith("h") ? EnglishWords.hEng :
                                                                        word.startsWith("i") ? EnglishWords.iEng :
                                                                                word.startsWith("j") ? EnglishWords.jEng :
                                                                                        word.startsWith("k") ? EnglishWords.kEng :
                                                                                                word.startsWith("l") ? EnglishWords.lEng :
                                                                                                        word.startsWith("m") ? EnglishWords.mEng :
                                                                                                                word.startsWith("n") ? EnglishWords.nEng :
                                                                                                                        word.startsWith("o") ? EnglishWords.oEng :
                                                                                                                                word.startsWith("p") ? EnglishWords.pEng :
                                                                                                                                        word.startsWith("q") ? EnglishWords.qEng :
                                                                                                                                                word.startsWith("r") ? EnglishWords.rEng :
                                                                                                                                                        word.startsWith("s") ? EnglishWords.sEng :
                                                                                                                                                                word.startsWith("t") ? EnglishWords.tEng :
                                                                                                                                                                        word.startsWith("u") ? EnglishWords.uEng :
                                                                                                                                                                                word.startsWith("v") ? EnglishWords.vEng :
                                                                                                                                                                                        word.startsWith("w") ? EnglishWords.wEng :
                                                                                                                                                                                                word.startsWith("x") ? EnglishWords.xEng :
                                                                                                                                                                                                        word.startsWith("y") ? EnglishWords.yEng :
                                                                                                                                                                                                                EnglishWords.zEng;
    }

    /**
     * Translation list parallel to the word list that getArrayList returns for the same word.
     */
    public ArrayList<String> getRusArraylist(String word) {
        return word.startsWith("a") ? RussianWords.aRus :
                word.startsWith("b") ? RussianWords.bRus :
                        word.startsWith("c") ? RussianWords.cRus :
                                word.startsWith("d") ? RussianWords.dRus :
                                        word.startsWith("e") ? RussianWords.eRus :
                                                word.startsWith("f") ? RussianWords.fRus :
                                                        word.startsWith("g") ? RussianWords.gRus :
                                                                word.startsWith("h") ? RussianWords.hRus :
                                                                        word.startsWith("i") ? RussianWords.iRus :
                                                                                word.startsWith("j") ? RussianWords.jRus :
                                                                                        word.startsWith("k") ? RussianWords.kRus :
                                                                                                word.startsWith("l") ? RussianWords.lRus :
                                                                                                        word.startsWith("m") ? RussianWords.mRus :
                                                                                                                word.startsWith("n") ? RussianWords.nRus :
                                                                                                                        word.startsWith("o") ? RussianWords.oRus :
                                                                                                                                word.startsWith("p") ? RussianWords.pRus :
                                                                                                                                        word.startsWith("q") ? RussianWords.qRus :
                                                                                                                                                word.startsWith("r") ? RussianWords.rRus :
                                                                                                                                                        word.startsWith("s") ? RussianWords.sRus :
                                                                                                                                                                word.startsWith("t") ? RussianWords.tRus :
                                                                                                                                                                        word.startsWith("u") ? RussianWords.uRus :
                                                                                                                                                                                word.startsWith("v") ? RussianWords.vRus :
                                                                                                                                                                                        word.startsWith("w") ? RussianWords.wRus :
                                                                                                                                                                                                word.startsWith("x") ? RussianWords.xRus :
                                                                                                                                                                                                        word.startsWith("y") ? RussianWords.yRus :
                                                                                                                                                                                                                RussianWords.zRus;
    }

    /**
     * Flag list parallel to the word list: 0 shows the word's translation in the text and 1 hides
     * it.
     */
    public ArrayList<Byte> getBytesArraylist(String word) {
        return word.startsWith("a") ? BooleanWords.bytesa :
                word.startsWith("b") ? BooleanWords.bytesb :
                        word.startsWith("c") ? BooleanWords.bytesc :
                                word.startsWith("d") ? BooleanWords.bytesd :
                                        word.startsWith("e") ? BooleanWords.bytese :
                                                word.startsWith("f") ? BooleanWords.bytesf :
                                                        word.startsWith("g") ? BooleanWords.bytesg :
                                                                word.startsWith("h") ? BooleanWords.bytesh :
                                                                        word.startsWith("i") ? BooleanWords.bytesi :
                                                                                word.startsWith("j") ? BooleanWords.bytesj :
                                                                                        word.startsWith("k") ? BooleanWords.bytesk :
                                                                                                word.startsWith("l") ? BooleanWords.bytesl :
                                                                                                        word.startsWith("m") ? BooleanWords.bytesm :
                                                                                                                word.startsWith("n") ? BooleanWords.bytesn :
                                                                                                                        word.startsWith("o") ? BooleanWords.byteso :
                                                                                                                                word.startsWith("p") ? BooleanWords.bytesp :
                                                                                                                                        word.startsWith("q") ? BooleanWords.bytesq :
                                                                                                                                                word.startsWith("r") ? BooleanWords.bytesr :
                                                                                                                                                        word.startsWith("s") ? BooleanWords.bytess :
                                                                                                                                                                word.startsWith("t") ? BooleanWords.bytest :
                                                                                                                                                                        word.startsWith("u") ? BooleanWords.bytesu :
                                                                                                                                                                                word.startsWith("v") ? BooleanWords.bytesv :
                                                                                                                                                                                        word.startsWith("w") ? BooleanWords.bytesw :
                                                                                                                                                                                                word.startsWith("x") ? BooleanWords.bytesx :
                                                                                                                                                                                                        word.startsWith("y") ? BooleanWords.bytesy :
                                                                                                                                                                                                                BooleanWords.bytesz;
    }

    /**
     * True when the text starts with one of the lowercase Cyrillic letters listed; uppercase
     * Cyrillic and any other start give false. init uses it to tell translations apart from
     * English words.
     */
    public boolean russianWords(String russian) {
        return russian.startsWith("а") || russian.startsWith("б") || russian.startsWith("в") || russian.startsWith("г") || russian.startsWith("д") || russian.startsWith("е") || russian.startsWith("ё") || russian.startsWith("ж") || russian.startsWith("з") ||
                russian.startsWith("и") || russian.startsWith("к") || russian.startsWith("л") || russian.startsWith("м") || russian.startsWith("н") || russian.startsWith("о") || russian.startsWith("п") ||
                russian.startsWith("р") || russian.startsWith("с") || russian.startsWith("т") || russian.startsWith("у") || russian.startsWith("ф") || russian.startsWith("х") || russian.startsWith("ц") ||
                russian.startsWith("ч") || russian.startsWith("ш") || russian.startsWith("щ") || russian.startsWith("э") || russian.startsWith("ю") || russian.startsWith("я");
    }

    /**
     * Rewrites the flag file for the word's first letter from the matching static list,
     * overwriting the old contents. At most one branch matches, and a word starting with no letter
     * a to z writes nothing. Any I/O failure is swallowed, and the in-memory flags stay changed.
     */
    public void saveWords(String word) {
        File file;
        FileWriter fw;
        BufferedWriter bw;
        try {
            if (word.startsWith("a")) {
                file = new File("storage/emulated/0/UtilReader/a.txt");
                fw = new FileWriter(file.getAbsoluteFile());
                bw = new BufferedWriter(fw);
                // One value per line, in list order, so line i holds the flag for word i of that
                // letter.
                for (Byte b : BooleanWords.bytesa) {
                    bw.write(b.toString());
                    bw.newLine();
                }
                bw.close();
            }
            if (word.startsWith("b")) {
                file = new File("storage/emulated/0/UtilReader/b.txt");
                fw = new FileWriter(file.getAbsoluteFile());
                bw = new BufferedWriter(fw);
                for (Byte b : BooleanWords.bytesb) {
                    bw.write(b.toString());
                    bw.newLine();
                }
                bw.close();
            }
            if (word.startsWith("c")) {
                file = new File("storage/emulated/0/UtilReader/c.txt");
                fw = new FileWriter(file.getAbsoluteFile());
                bw = new BufferedWriter(fw);
                for (Byte b : BooleanWords.bytesc) {
                    bw.write(b.toString());
                    bw.newLine();
                }
                bw.close();
            }
            if (word.startsWith("d")) {
                file = new File("storage/emulated/0/UtilReader/d.txt");
                fw = new FileWriter(file.getAbsoluteFile());
                bw = new BufferedWriter(fw);
                for (Byte b : BooleanWords.bytesd) {
                    bw.write(b.toString());
                    bw.newLine();
                }
                bw.close();
            }
            if (word.startsWith("e")) {
                file = new File("storage/emulated/0/UtilReader/e.txt");
                fw = new FileWriter(file.getAbsoluteFile());
                bw = new BufferedWriter(fw);
                for (Byte b : BooleanWords.bytese) {
                    bw.write(b.toString());
                    bw.newLine();
                }
                bw.close();
            }
            if (word.startsWith("f")) {
                file = new File("storage/emulated/0/UtilReader/f.txt");
                fw = new FileWriter(file.getAbsoluteFile());
                bw = new BufferedWriter(fw);
                for (Byte b : BooleanWords.bytesf) {
                    bw.write(b.toString());
                    bw.newLine();
                }
                bw.close();
            }
            if (word.startsWith("g")) {
                file = new File("storage/emulated/0/UtilReader/g.txt");
                fw = new FileWriter(file.getAbsoluteFile());
                bw = new BufferedWriter(fw);
                for (Byte b : BooleanWords.bytesg) {
                    bw.write(b.toString());
                    bw.newLine();
                }
                bw.close();
            }
            if (word.startsWith("h")) {
                file = new File("storage/emulated/0/UtilReader/h.txt");
                fw = new FileWriter(file.getAbsoluteFile());
                bw = new BufferedWriter(fw);
                for (Byte b : BooleanWords.bytesh) {
                    bw.write(b.toString());
                    bw.newLine();
                }
                bw.close();
            }
            if (word.startsWith("i")) {
                file = new File("storage/emulated/0/UtilReader/i.txt");
                fw = new FileWriter(file.getAbsoluteFile());
                bw = new BufferedWriter(fw);
                for (Byte b : BooleanWords.bytesi) {
                    bw.write(b.toString());
                    bw.newLine();
                }
                bw.close();
            }
            if (word.startsWith("j")) {
                file = new File("storage/emulated/0/UtilReader/j.txt");
                fw = new FileWriter(file.getAbsoluteFile());
                bw = new BufferedWriter(fw);
                for (Byte b : BooleanWords.bytesj) {
                    bw.write(b.toString());
                    bw.newLine();
                }
                bw.close();
            }
            if (word.startsWith("k")) {
                file = new File("storage/emulated/0/UtilReader/k.txt");
                fw = new FileWriter(file.getAbsoluteFile());
                bw = new BufferedWriter(fw);
                for (Byte b : BooleanWords.bytesk) {
                    bw.write(b.toString());
                    bw.newLine();
                }
                bw.close();
            }
            if (word.startsWith("l")) {
                file = new File("storage/emulated/0/UtilReader/l.txt");
                fw = new FileWriter(file.getAbsoluteFile());
                bw = new BufferedWriter(fw);
                for (Byte b : BooleanWords.bytesl) {
                    bw.write(b.toString());
                    bw.newLine();
                }
                bw.close();
            }
            if (word.startsWith("m")) {
                file = new File("storage/emulated/0/UtilReader/m.txt");
                fw = new FileWriter(file.getAbsoluteFile());
                bw = new BufferedWriter(fw);
                for (Byte b : BooleanWords.bytesm) {
                    bw.write(b.toString());
                    bw.newLine();
                }
                bw.close();
            }
            if (word.startsWith("n")) {
                file = new File("storage/emulated/0/UtilReader/n.txt");
                fw = new FileWriter(file.getAbsoluteFile());
                bw = new BufferedWriter(fw);
                for (Byte b : BooleanWords.bytesn) {
                    bw.write(b.toString());
                    bw.newLine();
                }
                bw.close();
            }
            if (word.startsWith("o")) {
                file = new File("storage/emulated/0/UtilReader/o.txt");
                fw = new FileWriter(file.getAbsoluteFile());
                bw = new BufferedWriter(fw);
                for (Byte b : BooleanWords.byteso) {
                    bw.write(b.toString());
                    bw.newLine();
                }
                bw.close();
            }
            if (word.startsWith("p")) {
                file = new File("storage/emulated/0/UtilReader/p.txt");
                fw = new FileWriter(file.getAbsoluteFile());
                bw = new BufferedWriter(fw);
                for (Byte b : BooleanWords.bytesp) {
                    bw.write(b.toString());
                    bw.newLine();
                }
                bw.close();
            }
            if (word.startsWith("q")) {
                file = new File("storage/emulated/0/UtilReader/q.txt");
                fw = new FileWriter(file.getAbsoluteFile());
                bw = new BufferedWriter(fw);
                for (Byte b : BooleanWords.bytesq) {
                    bw.write(b.toString());
                    bw.newLine();
                }
                bw.close();
            }
            if (word.startsWith("r")) {
                file = new File("storage/emulated/0/UtilReader/r.txt");
                fw = new FileWriter(file.getAbsoluteFile());
                bw = new BufferedWriter(fw);
                for (Byte b : BooleanWords.bytesr) {
                    bw.write(b.toString());
                    bw.newLine();
                }
                bw.close();
            }
            if (word.startsWith("s")) {
                file = new File("storage/emulated/0/UtilReader/s.txt");
                fw = new FileWriter(file.getAbsoluteFile());
                bw = new BufferedWriter(fw);
                for (Byte b : BooleanWords.bytess) {
                    bw.write(b.toString());
                    bw.newLine();
                }
                bw.close();
            }
            if (word.startsWith("t")) {
                file = new File("storage/emulated/0/UtilReader/t.txt");
                fw = new FileWriter(file.getAbsoluteFile());
                bw = new BufferedWriter(fw);
                for (Byte b : BooleanWords.bytest) {
                    bw.write(b.toString());
                    bw.newLine();
                }
                bw.close();
            }
            if (word.startsWith("u")) {
                file = new File("storage/emulated/0/UtilReader/u.txt");
                fw = new FileWriter(file.getAbsoluteFile());
                bw = new BufferedWriter(fw);
                for (Byte b : BooleanWords.bytesu) {
                    bw.write(b.toString());
                    bw.newLine();
                }
                bw.close();
            }
            if (word.startsWith("v")) {
                file = new File("storage/emulated/0/UtilReader/v.txt");
                fw = new FileWriter(file.getAbsoluteFile());
                bw = new BufferedWriter(fw);
                for (Byte b : BooleanWords.bytesv) {
                    bw.write(b.toString());
                    bw.newLine();
                }
                bw.close();
            }
            if (word.startsWith("w")) {
                file = new File("storage/emulated/0/UtilReader/w.txt");
                fw = new FileWriter(file.getAbsoluteFile());
                bw = new BufferedWriter(fw);
                for (Byte b : BooleanWords.bytesw) {
                    bw.write(b.toString());
                    bw.newLine();
                }
                bw.close();
            }
            if (word.startsWith("x")) {
                file = new File("storage/emulated/0/UtilReader/x.txt");
                fw = new FileWriter(file.getAbsoluteFile());
                bw = new BufferedWriter(fw);
                for (Byte b : BooleanWords.bytesx) {
                    bw.write(b.toString());
                    bw.newLine();
                }
                bw.close();
            }
            if (word.startsWith("y")) {
                file = new File("storage/emulated/0/UtilReader/y.txt");
                fw = new FileWriter(file.getAbsoluteFile());
                bw = new BufferedWriter(fw);
                for (Byte b : BooleanWords.bytesy) {
                    bw.write(b.toString());
                    bw.newLine();
                }
                bw.close();
            }
            if (word.startsWith("z")) {
                file = new File("storage/emulated/0/UtilReader/z.txt");
                fw = new FileWriter(file.getAbsoluteFile());
                bw = new BufferedWriter(fw);
                for (Byte b : BooleanWords.bytesz) {
                    bw.write(b.toString());
                    bw.newLine();
                }
                bw.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stores the shown page for this book in its progress file, which openBook reads on the next
     * open. It does nothing if the book is not in library, because get(-1) throws and is caught
     * before any write.
     */
    public void savePages() {
        // currentPage is synced with pages first, since that is the value written.
        currentPage = pages;
        currentBook = book;
        File file;
        FileWriter fw;
        BufferedWriter bw;
        try {
            // The intent path is the same value as book, so this matches the index openBook used.
            String path = getIntent().getStringExtra("path");
            int index = library.indexOf(path);
            String hashName = hashlibrary.get(index);
            file = new File("storage/emulated/0/UtilReader/" + hashName + ".txt");
            file.createNewFile();
            fw = new FileWriter(file.getAbsoluteFile());
            bw = new BufferedWriter(fw);
            // File layout: the page index on line one, which openBook parses, and the book path on
            // line two.
            bw.write(Integer.toString(currentPage));
            bw.newLine();
            bw.write(currentBook);
            bw.close();
        } catch (Exception e) {
        }
    }
}
