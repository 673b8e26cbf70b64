/*
 * Declares twenty-six public static lists of strings, aRus through zRus, each created empty when
 * the class loads. The class has no methods, so whatever fills or reads these lists does so by
 * direct field access. Being static, each list is a single instance shared by the whole process.
 */
package welnoro.utilreader;

import java.util.ArrayList;

public class RussianWords {

	/**
	 * ArrayList is not synchronized, so these shared lists need outside coordination if more than
	 * one thread can change them.
	 */
	public static ArrayList<String> aRus = new ArrayList<>();
	public static ArrayList<String> bRus = new ArrayList<>();
	public static ArrayList<String> cRus = new ArrayList<>();
	public static ArrayList<String> dRus = new ArrayList<>();
	public static ArrayList<String> eRus = new ArrayList<>();
	public static ArrayList<String> fRus = new ArrayList<>();
	public static ArrayList<String> gRus = new ArrayList<>();
	public static ArrayList<String> hRus = new ArrayList<>();
	public static ArrayList<String> iRus = new ArrayList<>();
	public static ArrayList<String> jRus = new ArrayList<>();
	public static ArrayList<String> kRus = new ArrayList<>();
	public static ArrayList<String> lRus = new ArrayList<>();
	public static ArrayList<String> mRus = new ArrayList<>();
	public static ArrayList<String> nRus = new ArrayList<>();
	public static ArrayList<String> oRus = new ArrayList<>();
	public static ArrayList<String> pRus = new ArrayList<>();
	public static ArrayList<String> qRus = new ArrayList<>();
	public static ArrayList<String> rRus = new ArrayList<>();
	public static ArrayList<String> sRus = new ArrayList<>();
	public static ArrayList<String> tRus = new ArrayList<>();
	public static ArrayList<String> uRus = new ArrayList<>();
	public static ArrayList<String> vRus = new ArrayList<>();
	public static ArrayList<String> wRus = new ArrayList<>();
	public static ArrayList<String> xRus = new ArrayList<>();
	public static ArrayList<String> yRus = new ArrayList<>();
	public static ArrayList<String> zRus = new ArrayList<>();
	


}
