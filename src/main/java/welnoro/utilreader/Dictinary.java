/*
 * Shows a list of the English words whose paired byte in BooleanWords is 1. onCreate first fills
 * know through setWords and then binds it to the ListView, so the list is built once each time
 * this screen is created. setWords walks letter numbers 0 to 25 and uses byteArray and engArray to
 * fetch the matching lists, so words come out grouped by letter and in list order.
 */
package welnoro.utilreader;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class Dictinary extends Activity {
	ArrayList<String> know = new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dictinary);
		setWords();
        ListView listKnow = (ListView)findViewById(R.id.listKnow);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, know);
        listKnow.setAdapter(adapter);
        adapter.notifyDataSetChanged();
		
	}
	
	public void setWords() {
		for (int r = 0; r < 26; r++) {
			ArrayList<Byte> b = byteArray(r);
			for (int j1 = 0; j1 < b.size(); j1++) {
				// The Byte is unboxed, so this compares numbers; any value other than 1 skips the
				// word.
				if (b.get(j1) == 1) {
					// The English list of this letter must be at least as long as its byte list,
					// or get throws.
					String word = engArray(r).get(j1);
					know.add(word);
				}
			}
		}
	}
	
	/**
	 * Maps 0 to 24 onto letters a to y; 25 and any other number give bytesz.
	 */
	public ArrayList<Byte> byteArray (int q) {
		ArrayList<Byte> array;
		if (q == 0) {array = BooleanWords.bytesa; }
		else if (q == 1) {array = BooleanWords.bytesb; }
		else if (q == 2) {array = BooleanWords.bytesc; }
		else if (q == 3) {array = BooleanWords.bytesd; }
		else if (q == 4) {array = BooleanWords.bytese; }
		else if (q == 5) {array = BooleanWords.bytesf; }
		else if (q == 6) {array = BooleanWords.bytesg; }
		else if (q == 7) {array = BooleanWords.bytesh; }
		else if (q == 8) {array = BooleanWords.bytesi; }
		else if (q == 9) {array = BooleanWords.bytesj; }
		else if (q == 10) {array = BooleanWords.bytesk; }
		else if (q == 11) {array = BooleanWords.bytesl; }
		else if (q == 12) {array = BooleanWords.bytesm; }
		else if (q == 13) {array = BooleanWords.bytesn; }
		else if (q == 14) {array = BooleanWords.byteso; }
		else if (q == 15) {array = BooleanWords.bytesp; }
		else if (q == 16) {array = BooleanWords.bytesq; }
		else if (q == 17) {array = BooleanWords.bytesr; }
		else if (q == 18) {array = BooleanWords.bytess; }
		else if (q == 19) {array = BooleanWords.bytest; }
		else if (q == 20) {array = BooleanWords.bytesu; }
		else if (q == 21) {array = BooleanWords.bytesv; }
		else if (q == 22) {array = BooleanWords.bytesw; }
		else if (q == 23) {array = BooleanWords.bytesx; }
		else if (q == 24) {array = BooleanWords.bytesy; }
		else { array = BooleanWords.bytesz; }
		return array;
	}
	
	/**
	 * Uses the same mapping as byteArray, so an equal q picks lists of the same letter.
	 */
	public ArrayList<String> engArray (int q) {
		ArrayList<String> array;
		if (q == 0) {array = EnglishWords.aEng; }
		else if (q == 1) {array = EnglishWords.bEng; }
		else if (q == 2) {array = EnglishWords.cEng; }
		else if (q == 3) {array = EnglishWords.dEng; }
		else if (q == 4) {array = EnglishWords.eEng; }
		else if (q == 5) {array = EnglishWords.fEng; }
		else if (q == 6) {array = EnglishWords.gEng; }
		else if (q == 7) {array = EnglishWords.hEng; }
		else if (q == 8) {array = EnglishWords.iEng; }
		else if (q == 9) {array = EnglishWords.jEng; }
		else if (q == 10) {array = EnglishWords.kEng; }
		else if (q == 11) {array = EnglishWords.lEng; }
		else if (q == 12) {array = EnglishWords.mEng; }
		else if (q == 13) {array = EnglishWords.nEng; }
		else if (q == 14) {array = EnglishWords.oEng; }
		else if (q == 15) {array = EnglishWords.pEng; }
		else if (q == 16) {array = EnglishWords.qEng; }
		else if (q == 17) {array = EnglishWords.rEng; }
		else if (q == 18) {array = EnglishWords.sEng; }
		else if (q == 19) {array = EnglishWords.tEng; }
		else if (q == 20) {array = EnglishWords.uEng; }
		else if (q == 21) {array = EnglishWords.vEng; }
		else if (q == 22) {array = EnglishWords.wEng; }
		else if (q == 23) {array = EnglishWords.xEng; }
		else if (q == 24) {array = EnglishWords.yEng; }
		else { array = EnglishWords.zEng; }
		return array;
	}
}
