/*
 * Holds 26 shared static lists of bytes, one for each letter from a to z; all start empty and
 * nothing here fills them. Dictinary reads each list beside the English list of the same letter: a
 * byte equal to 1 at index j adds the English word at index j to its list.
 */
package welnoro.utilreader;

import java.util.ArrayList;

public class BooleanWords {
	/**
	 * Index j here lines up with index j of aEng, and each other list pairs by letter in the same
	 * way.
	 */
	public static ArrayList<Byte> bytesa = new ArrayList<Byte>();
	public static ArrayList<Byte> bytesb = new ArrayList<Byte>();
	public static ArrayList<Byte> bytesc = new ArrayList<Byte>();
	public static ArrayList<Byte> bytesd = new ArrayList<Byte>();
	public static ArrayList<Byte> bytese = new ArrayList<Byte>();
	public static ArrayList<Byte> bytesf = new ArrayList<Byte>();
	public static ArrayList<Byte> bytesg = new ArrayList<Byte>();
	public static ArrayList<Byte> bytesh = new ArrayList<Byte>();
	public static ArrayList<Byte> bytesi = new ArrayList<Byte>();
	public static ArrayList<Byte> bytesj = new ArrayList<Byte>();
	public static ArrayList<Byte> bytesk = new ArrayList<Byte>();
	public static ArrayList<Byte> bytesl = new ArrayList<Byte>();
	public static ArrayList<Byte> bytesm = new ArrayList<Byte>();
	public static ArrayList<Byte> bytesn = new ArrayList<Byte>();
	public static ArrayList<Byte> byteso = new ArrayList<Byte>();
	public static ArrayList<Byte> bytesp = new ArrayList<Byte>();
	public static ArrayList<Byte> bytesq = new ArrayList<Byte>();
	public static ArrayList<Byte> bytesr = new ArrayList<Byte>();
	public static ArrayList<Byte> bytess = new ArrayList<Byte>();
	public static ArrayList<Byte> bytest = new ArrayList<Byte>();
	public static ArrayList<Byte> bytesu = new ArrayList<Byte>();
	public static ArrayList<Byte> bytesv = new ArrayList<Byte>();
	public static ArrayList<Byte> bytesw = new ArrayList<Byte>();
	public static ArrayList<Byte> bytesx = new ArrayList<Byte>();
	public static ArrayList<Byte> bytesy = new ArrayList<Byte>();
	public static ArrayList<Byte> bytesz = new ArrayList<Byte>();
}
