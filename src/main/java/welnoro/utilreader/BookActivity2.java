/*
 * Shows a plain-text book one page at a time with a page counter, and makes each word tappable so
 * that a listed English word opens a dialog with its paired entry from RussianWords. onCreate runs
 * openBook2, which reads the bookmark and cuts the whole file into pages in fullBook, and then
 * showPage2, which displays the page held in definition and wraps its words in spans. The page
 * buttons and goToPage change pages and definition, redraw through showPage2 and save the bookmark
 * with savePages, which reuses the library lists that openBook2 read.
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
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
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

public class BookActivity2 extends Activity {
	/**
	 * Page index read from the bookmark, and after savePages the last index saved; 0-based.
	 */
	int currentPage = 0;
	String currentBook = "";
	String book;
	/**
	 * Lines of library.txt. The index of the book path here picks the entry at the same index of
	 * hashlibrary, which names the bookmark file.
	 */
	ArrayList<String> library = new ArrayList<String>();
	ArrayList<String> hashlibrary = new ArrayList<String>();
	/**
	 * 0-based index of the page on screen; the counter shows pages + 1.
	 */
	int pages = 0;
	ArrayList<String> fullBook = new ArrayList<String>();
	String definition = "";
	Spannable spans;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView adds content, or Android throws, so
		// the window is set up first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, 
				LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book);
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// A missing "text_size" preference gives the default of 20 that MainActivity stores.
		int size = pref.getInt("text_size", 20);
		TextView text1 = (TextView) findViewById(R.id.text1);
		// The size is in scale-independent pixels, so it follows the user's font scale.
		text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);

		// openBook2 fills definition, which showPage2 then displays, so this order is required.
		openBook2();
		showPage2();
		
		
	}
	
	/**
	 * Sets the page text, and then init2 sets it again as spannable text with a span on each word,
	 * so the spans match the page shown.
	 */
	public void showPage2() {
		TextView text1 = (TextView) findViewById(R.id.text1);
		text1.setText(definition);
		init2(definition);
	}
	
	public void openBook2() {
		
		Intent i = getIntent();
    	// Without this extra, book is null: the lookup and the FileInputStream below both fail
    	// into empty catches, and fullBook stays empty.
    	book = i.getStringExtra("path");
		 
    	// Get bookmark
    	try {
    		String line;
    		BufferedReader inHash;
    		BufferedReader inLibrary;
        	File hashLibraryFile = new File("storage/emulated/0/UtilReader/hashLibrary.txt");
    		File libraryFile = new File("storage/emulated/0/UtilReader/library.txt");
    		inHash = new BufferedReader(new FileReader(hashLibraryFile));
    		inLibrary = new BufferedReader(new FileReader(libraryFile));
    		while((line = inHash.readLine()) != null) {
    		    hashlibrary.add(line);
    		}
    		while((line = inLibrary.readLine()) != null) {
    		    library.add(line);
    		}
    		inHash.close();
    		inLibrary.close();
    		// indexOf returns -1 when the book is not listed. get then throws, the catch swallows
    		// it, and the book opens at page 0.
    		int index = library.indexOf(book);
    		String hash = hashlibrary.get(index);
    		File bookFile = new File("storage/emulated/0/UtilReader/" + hash + ".txt");
    		if (bookFile.exists()) {
    			BufferedReader in;
    			in = new BufferedReader(new FileReader(bookFile));
    			// The bookmark's first line is the saved page index; savePages also writes the
    			// path on a second line.
    			currentPage = Integer.parseInt(in.readLine());
    			pages = currentPage;
    			in.close();
    			
    		}
    	}
    	catch (Exception ex) { 
    	} 
		
    	// Split the book into pages
		StringBuilder b = new StringBuilder();
		InputStreamReader in;
		try {
			in = new InputStreamReader(new FileInputStream(book), "UTF-8");
			// Reads the book as UTF-8 one char at a time, so the page limits below count chars.
			while (true) {  
				int ch = in.read();  
				if (ch < 0)  
					break;
				b.append((char)ch);
				// This check runs first, so a page is cut here, even mid-word, once it reaches
				// 1501 chars, and a newline is added.
				if ( b.length() > 1500 ) {
					b.append('\n');
					fullBook.add(b.toString());
					b.setLength(0);
					continue;
				}
				// Past 1250 chars, a page ends right after a period. For example, a '.' read as
				// char 1260 closes a 1260-char page, plus the added newline.
				if (( b.length() > 1250 )&&(ch == '.')) {
					b.append('\n');
					fullBook.add(b.toString());
					b.setLength(0);
					continue;
				}
				// Past 1100 chars, a page ends at a line break, which already ends its text, so
				// nothing is added.
				if (( b.length() > 1100 )&&(ch == '\n')) {
					fullBook.add(b.toString());
					b.setLength(0);
					continue;
				}
			}
			// Whatever is left becomes the last page. If the text ended on a cut, this page is
			// only a newline, and an empty file gives one page.
			b.append('\n');
			in.close();
			fullBook.add(b.toString());
			// A saved page past the end, as when the book has since been cut short, starts over
			// at the first page.
			if (currentPage >= fullBook.size()) pages = currentPage = 0;
			definition = fullBook.get(currentPage);
			definition = definition.trim();
			TextView textPage = (TextView) findViewById(R.id.textPage);
			// pages + 1 is added as numbers before the text is joined, so index 4 of 10 pages
			// shows "5 / 10".
			textPage.setText(pages+1 + " / " + fullBook.size());
		}  
		catch (Exception e) {
		 
		}
		
    	
	}
	
	/**
	 * Makes each word of string a ClickableSpan.
	 */
	public void init2 (String string )
	{
	final TextView t1 = (TextView)findViewById(R.id.text1);
	// LinkMovementMethod is what passes a tap on a ClickableSpan to its onClick.
	t1.setMovementMethod(LinkMovementMethod.getInstance());
	t1.setText(string,TextView.BufferType.SPANNABLE);
	spans = (Spannable) t1.getText();

	// Word breaks split "Hello, world." into "Hello", ",", " ", "world" and ".". Only segments
	// that start with a letter or digit get a span, here "Hello" and "world".
	BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);
	iterator.setText(string);
	int start = iterator.first();
	for (int end = iterator.next(); end != BreakIterator.DONE; start = end, end = iterator
	.next()) {
	String possibleWord = string.substring(start, end);
	if (Character.isLetterOrDigit(possibleWord.charAt(0))) {
	ClickableSpan clickSpan = getClickableSpan(possibleWord);
	
	spans.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}}
	}

	
	/**
	 * The span's fields are set when it is made, so text is the TextView's content at that moment
	 * and length is the word's length.
	 */
	private ClickableSpan getClickableSpan(final String word) {
		  return new ClickableSpan() {
		      final String mWord = word; 
		      TextView t1 = (TextView)findViewById(R.id.text1);
		      String text = t1.getText().toString();
		      int length = mWord.length();

		      @Override
		      public void onClick(View widget) {  	  
		          // The lookup uses the lower-cased word, so "The" is searched as "the" in the
		          // list for 't'. A tap on a word that is not found does nothing.
		          if(getArrayList(mWord.toLowerCase()).contains(mWord.toLowerCase())) {
		        	  makeDialog(mWord.toLowerCase(),text,length);
		          }
		      }
		      // super is not called, so the link colour is never applied and the word keeps the
		      // normal text colour.
		      @Override
		      public void updateDrawState(TextPaint ds) {
		          
		      	ds.setUnderlineText(false); // set to false to remove underline
		      }
		  };
	}
	
	public void makeDialog (String word, String text, final int n) {
		final String wordToDialog = word;
		// The English and Russian lists of one letter are paired by index. Callers first check
		// that the word is in the English list, so index is not -1 here.
		int index = getArrayList(word).indexOf(word);
		String ruWordToDialog = getRusArraylist(word).get(index);
		CustomDialog2 cdd = new CustomDialog2(BookActivity2.this,wordToDialog,ruWordToDialog);
		// A fully transparent background, so only the dialog's own layout is visible.
		cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		cdd.show();

	}
	
	/**
	 * Steps one page back unless on the first page. The new page is shown, saved as the bookmark,
	 * scrolled to its top and counted.
	 */
	public void clickBack(View view) {
		if (pages > 0) {
			definition = fullBook.get(pages-1);
			pages--;
			showPage2();
			savePages();
			ScrollView scroll1 = (ScrollView)findViewById(R.id.scroll1);
			scroll1.fullScroll(ScrollView.FOCUS_UP);
			TextView textPage = (TextView) findViewById(R.id.textPage);
			textPage.setText(pages+1 + " / " + fullBook.size());
			
		}
	}
	
	public void clickNext(View view) {
		// Steps forward only while a next page exists. With 10 pages, index 9 is the last and
		// stops here.
		if (fullBook.size() > pages + 1 ) {
			definition = fullBook.get(pages+1);
			pages++;
			showPage2();
			savePages();
			ScrollView scroll1 = (ScrollView)findViewById(R.id.scroll1);
			scroll1.fullScroll(ScrollView.FOCUS_UP);
			TextView textPage = (TextView) findViewById(R.id.textPage);
			textPage.setText(pages+1 + " / " + fullBook.size());
			
		}
	}
	
	public void goToPage(View view) {
		

		AlertDialog.Builder ab;
		ab = new AlertDialog.Builder(BookActivity2.this);
		final AlertDialog alert = ab.create();
		 // set dialog message
		ab.setMessage("Введите номер страницы");
    	final EditText getText = new EditText(this);
    	ab.setView(getText);
		ab.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,int which) {				}
		});
		ab.setPositiveButton("Перейти",new DialogInterface.OnClickListener() {			
		public void onClick(DialogInterface dialog,int whichButton) {				
                         try {
     	 	// Text that is not an integer throws here and ends in the catch's toast.
     	 	int number = Integer.parseInt(getText.getText().toString());
     	 	
     	 	// Only the upper bound is checked. With 10 pages, entering 3 opens index 2 and shows
     	 	// "3 / 10", and entering 11 gives the else toast. Entering 0 or a negative number
     	 	// makes get throw and ends in the catch toast.
     	 	if (number-1 < fullBook.size()) {
     	 		definition = fullBook.get(number-1);
     	 		pages = number-1;
     	 		TextView textPage = (TextView) findViewById(R.id.textPage);
     	 		showPage2();
     	 		savePages();

     	 		textPage.setText(number + " / " + fullBook.size());

     			ScrollView scroll1 = (ScrollView)findViewById(R.id.scroll1);
     			scroll1.fullScroll(ScrollView.FOCUS_UP);
     	 	}
     	 	else {
         	 	Toast toast = Toast.makeText(getApplicationContext(), "Введите страницу от 1 до " + fullBook.size(), Toast.LENGTH_LONG);
         	 	toast.show();
         	 	alert.cancel();
     	 	}
                         }
		            catch (Exception e)
		            {
		                Toast toast = Toast.makeText(getApplicationContext(), "Введите правильно номер страницы от 1 до " + fullBook.size(), Toast.LENGTH_LONG);
		                toast.show();
		                alert.cancel();
		            }
		}
		});
		ab.show();
		

		
	}
	
	/**
	 * Picks the English list by the first char of x, which must be lower case, as onClick passes
	 * it. Any first char other than 'a' to 'y', such as in "7up", gives zEng.
	 */
	public ArrayList<String> getArrayList(String x) {
		ArrayList<String> current;
		if ( x.startsWith("a")) { current = EnglishWords.aEng; }
		else if ( x.startsWith("b")) { current = EnglishWords.bEng; }
		else if ( x.startsWith("c")) { current = EnglishWords.cEng; }
		else if ( x.startsWith("d")) { current = EnglishWords.dEng; }
		else if ( x.startsWith("e")) { current = EnglishWords.eEng; }
		else if ( x.startsWith("f")) { current = EnglishWords.fEng; }
		else if ( x.startsWith("g")) { current = EnglishWords.gEng; }
		else if ( x.startsWith("h")) { current = EnglishWords.hEng; }
		else if ( x.startsWith("i")) { current = EnglishWords.iEng; }
		else if ( x.startsWith("j")) { current = EnglishWords.jEng; }
		else if ( x.startsWith("k")) { current = EnglishWords.kEng; }
		else if ( x.startsWith("l")) { current = EnglishWords.lEng; }
		else if ( x.startsWith("m")) { current = EnglishWords.mEng; }
		else if ( x.startsWith("n")) { current = EnglishWords.nEng; }
		else if ( x.startsWith("o")) { current = EnglishWords.oEng; }
		else if ( x.startsWith("p")) { current = EnglishWords.pEng; }
		else if ( x.startsWith("q")) { current = EnglishWords.qEng; }
		else if ( x.startsWith("r")) { current = EnglishWords.rEng; }
		else if ( x.startsWith("s")) { current = EnglishWords.sEng; }
		else if ( x.startsWith("t")) { current = EnglishWords.tEng; }
		else if ( x.startsWith("u")) { current = EnglishWords.uEng; }
		else if ( x.startsWith("v")) { current = EnglishWords.vEng; }
		else if ( x.startsWith("w")) { current = EnglishWords.wEng; }
		else if ( x.startsWith("x")) { current = EnglishWords.xEng; }
		else if ( x.startsWith("y")) { current = EnglishWords.yEng; }
		else {current = EnglishWords.zEng; }
		return current;
	}
	
	/**
	 * Uses the same letter choice as getArrayList, so for one word both methods return lists of
	 * the same letter, as makeDialog needs.
	 */
	public ArrayList<String> getRusArraylist (String x) {
		ArrayList<String> current;
		if ( x.startsWith("a")) { current = RussianWords.aRus; }
		else if ( x.startsWith("b")) { current = RussianWords.bRus; }
		else if ( x.startsWith("c")) { current = RussianWords.cRus; }
		else if ( x.startsWith("d")) { current = RussianWords.dRus; }
		else if ( x.startsWith("e")) { current = RussianWords.eRus; }
		else if ( x.startsWith("f")) { current = RussianWords.fRus; }
		else if ( x.startsWith("g")) { current = RussianWords.gRus; }
		else if ( x.startsWith("h")) { current = RussianWords.hRus; }
		else if ( x.startsWith("i")) { current = RussianWords.iRus; }
		else if ( x.startsWith("j")) { current = RussianWords.jRus; }
		else if ( x.startsWith("k")) { current = RussianWords.kRus; }
		else if ( x.startsWith("l")) { current = RussianWords.lRus; }
		else if ( x.startsWith("m")) { current = RussianWords.mRus; }
		else if ( x.startsWith("n")) { current = RussianWords.nRus; }
		else if ( x.startsWith("o")) { current = RussianWords.oRus; }
		else if ( x.startsWith("p")) { current = RussianWords.pRus; }
		else if ( x.startsWith("q")) { current = RussianWords.qRus; }
		else if ( x.startsWith("r")) { current = RussianWords.rRus; }
		else if ( x.startsWith("s")) { current = RussianWords.sRus; }
		else if ( x.startsWith("t")) { current = RussianWords.tRus; }
		else if ( x.startsWith("u")) { current = RussianWords.uRus; }
		else if ( x.startsWith("v")) { current = RussianWords.vRus; }
		else if ( x.startsWith("w")) { current = RussianWords.wRus; }
		else if ( x.startsWith("x")) { current = RussianWords.xRus; }
		else if ( x.startsWith("y")) { current = RussianWords.yRus; }
		else { current = RussianWords.zRus; }
		return current;
	}
	
	/**
	 * Writes the bookmark for the open book: the page index on the first line and the book path on
	 * the second.
	 */
	public void savePages() {
		currentPage = pages;
		currentBook = book;
		
		try {
			Intent i = getIntent();
	    	String path = i.getStringExtra("path");
			// If the book is not in library, get throws, the catch swallows it, and nothing is
			// saved.
			int index = library.indexOf(path);
			String hash = hashlibrary.get(index);
			File file = new File("storage/emulated/0/UtilReader/" + hash + ".txt");
			// createNewFile leaves an existing file alone; FileWriter then replaces its contents,
			// so only the newest page is kept.
			file.createNewFile();
			FileWriter fileWriter = new FileWriter(file.getAbsoluteFile());
			BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
			bufferedWriter.write(Integer.toString(currentPage));
			bufferedWriter.newLine();
			bufferedWriter.write(currentBook);
			bufferedWriter.close();
		}
		catch (Exception e) {}
		
	}
	

}
