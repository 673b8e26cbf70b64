/*
 * Holds 26 shared static lists of English words, one for each first letter from a to z, all
 * starting empty. BookActivity2 picks a list by a word's first letter to check the word and find
 * its index, and uses that index in the RussianWords list of the same letter. Dictinary pairs each
 * index with the BooleanWords list of that letter.
 */
package welnoro.utilreader;

import java.util.ArrayList;

public class EnglishWords {

	
	/**
	 * A word's position in its list is its key into the paired lists, so entries can't be
	 * reordered here without reordering those lists too.
	 */
	public static ArrayList<String> aEng = new ArrayList<String>();
	public static ArrayList<String> bEng = new ArrayList<String>();
	public static ArrayList<String> cEng = new ArrayList<String>();
	public static ArrayList<String> dEng = new ArrayList<String>();
	public static ArrayList<String> eEng = new ArrayList<String>();
	public static ArrayList<String> fEng = new ArrayList<String>();
	public static ArrayList<String> gEng = new ArrayList<String>();
	public static ArrayList<String> hEng = new ArrayList<String>();
	public static ArrayList<String> iEng = new ArrayList<String>();
	public static ArrayList<String> jEng = new ArrayList<String>();
	public static ArrayList<String> kEng = new ArrayList<String>();
	public static ArrayList<String> lEng = new ArrayList<String>();
	public static ArrayList<String> mEng = new ArrayList<String>();
	public static ArrayList<String> nEng = new ArrayList<String>();
	public static ArrayList<String> oEng = new ArrayList<String>();
	public static ArrayList<String> pEng = new ArrayList<String>();
	public static ArrayList<String> qEng = new ArrayList<String>();
	public static ArrayList<String> rEng = new ArrayList<String>();
	public static ArrayList<String> sEng = new ArrayList<String>();
	public static ArrayList<String> tEng = new ArrayList<String>();
	public static ArrayList<String> uEng = new ArrayList<String>();
	public static ArrayList<String> vEng = new ArrayList<String>();
	public static ArrayList<String> wEng = new ArrayList<String>();
	public static ArrayList<String> xEng = new ArrayList<String>();
	public static ArrayList<String> yEng = new ArrayList<String>();
	public static ArrayList<String> zEng = new ArrayList<String>();
}
