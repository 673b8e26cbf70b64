/*
 * Start screen of a word-learning reader. It loads paired English and Russian word lists from the
 * app's assets into static lists, one pair of lists per first letter. Next to them it keeps one
 * byte flag per English word in the matching BooleanWords list, and it shows how many flags equal
 * 1. onCreate loads the words once per process, then either runs first-time setup or reloads the
 * flags from the letter files through getBytesFromFiles, flagReader and parseFlag; setup stores a
 * default text size, creates a folder of 26 letter files plus two library files, and writes every
 * flag out. Index i in a letter's English list, its Russian list, its flag list and its file line
 * all refer to the same word. onResume recounts the flags each time the screen comes to the front,
 * and two handlers open the Uploader and Dictinary screens.
 */
package welnoro.utilreader;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;

/**
 * The word and flag state lives in static lists of EnglishWords, RussianWords and BooleanWords, so
 * it outlives any one instance of this screen; the two instance fields only hold the setup flag
 * and the count shown.
 */
public class MainActivity extends Activity {

    /**
     * Copy of the FIRST_RUN preference as read in onCreate; true means setup finished on an
     * earlier launch, and false, which is also what an absent key gives, sends onCreate down the
     * setup path.
     */
    boolean firstRun = false;
    /**
     * Running total built by getWords; getWords only ever adds to it, so it must be reset before
     * each fresh count.
     */
    int words = 0;

    @Override
    protected void onResume(){
        super.onResume();
        // getWords adds to this field rather than replacing it; without the reset, each return to
        // this screen would add the full count again, so 5 known words would show 5, then 10, then
        // 15.
        words = 0;
        // Runs after onCreate on every start, so the count reflects the flags loaded or written
        // there, and again whenever the user comes back from another screen.
        getWords();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Both window changes come before setContentView, as Android requires for
        // requestWindowFeature, so the screen opens without a title bar and in fullscreen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The lists are static. A screen created again in the same process (a rotation, a new
        // launch after Back) finds them loaded and leaves them as they are; onResume shows the count.
        if (!EnglishWords.aEng.isEmpty()) {
            // Returning here also skips the flag files: the static flag lists from the earlier
            // load are kept as they are, and onResume counts them.
            return;
        }

        // An IOException here, for example from a missing asset, ends the reading loop and leaves
        // the pairs read so far; onCreate then carries on with the preference checks.
        try {
            // engWords.txt and rusWords.txt are read in step, so line n of one pairs with line n
            // of the other.
            BufferedReader engReader = new BufferedReader(
                    new InputStreamReader(getAssets().open("engWords.txt")));

            BufferedReader rusReader = new BufferedReader(
                    new InputStreamReader(getAssets().open("rusWords.txt")));

            String mLineEng;
            String mLineRus;
            // The loop stops as soon as either file runs out, so extra lines in the longer file
            // are dropped. Because && short-circuits, no Russian line is read once the English
            // file has ended; if the Russian file ends first, the English line just read is
            // discarded.
            while ((mLineEng = engReader.readLine()) != null && (mLineRus = rusReader.readLine()) != null) {
                // Both lists are chosen by the English line's first character, so the pair lands
                // at the same index in, say, aEng and aRus. A line starting with an upper-case
                // letter, a digit or nothing at all goes to the z lists.
                getEngArray(mLineEng).add(mLineEng);
                getRusArray(mLineEng).add(mLineRus);
            }

            engReader.close();
            rusReader.close();

        } catch (IOException e) {
        }

        // FIRST_RUN lives in its own private preferences file named PREFS_NAME, separate from the
        // default preferences that hold text_size.
        final String PREFS_NAME = "PREFS_NAME";
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // getBoolean returns the given default, false, when the key has never been saved, which is
        // what a fresh install sees.
        firstRun = settings.getBoolean("FIRST_RUN", false);
        // False here means no earlier launch reached the end of setup; FIRST_RUN is set to true
        // further down only after all 26 letter files have been written.
        if (!firstRun) {

            // Stores a default text size of 20 in the default preferences. This happens on every
            // pass through this branch, so a setup that runs again also writes 20 again.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor ed = prefs.edit();
            ed.putInt("text_size",20);
            ed.apply();
            try {

                // Holds the letter flag files and the two library files. mkdirs does nothing and
                // returns false when the folder already exists, and the code goes on either way.
                File folder = new File("storage/emulated/0/UtilReader");
                folder.mkdirs();

                File aFile = new File(folder, "a.txt");
                File bFile = new File(folder, "b.txt");
                File cFile = new File(folder, "c.txt");
                File dFile = new File(folder, "d.txt");
                File eFile = new File(folder, "e.txt");
                File fFile = new File(folder, "f.txt");
                File gFile = new File(folder, "g.txt");
                File hFile = new File(folder, "h.txt");
                File iFile = new File(folder, "i.txt");
                File jFile = new File(folder, "j.txt");
                File kFile = new File(folder, "k.txt");
                File lFile = new File(folder, "l.txt");
                File mFile = new File(folder, "m.txt");
                File nFile = new File(folder, "n.txt");
                File oFile = new File(folder, "o.txt");
                File pFile = new File(folder, "p.txt");
                File qFile = new File(folder, "q.txt");
                File rFile = new File(folder, "r.txt");
                File sFile = new File(folder, "s.txt");
                File tFile = new File(folder, "t.txt");
                File uFile = new File(folder, "u.txt");
                File vFile = new File(folder, "v.txt");
                File wFile = new File(folder, "w.txt");
                File xFile = new File(folder, "x.txt");
                File yFile = new File(folder, "y.txt");
                File zFile = new File(folder, "z.txt");

                // Only a.txt decides. If it is absent, the flags start from scratch with one 0 per
                // English word of each letter, even when other letter files are present; if it
                // exists, all 26 files are read back instead. For example, aEng with 3 words gives
                // bytesa = [0, 0, 0].
                if (!aFile.exists()) {
                    // Sizes come from the English lists just loaded, so each flag list matches its
                    // English list index for index.
                    for (int i = 0; i < EnglishWords.aEng.size(); i++) {
                        BooleanWords.bytesa.add((byte) 0);
                    }
                    for (int i = 0; i < EnglishWords.bEng.size(); i++) {
                        BooleanWords.bytesb.add((byte) 0);
                    }
                    for (int i = 0; i < EnglishWords.cEng.size(); i++) {
                        BooleanWords.bytesc.add((byte) 0);
                    }
                    for (int i = 0; i < EnglishWords.dEng.size(); i++) {
                        BooleanWords.bytesd.add((byte) 0);
                    }
                    for (int i = 0; i < EnglishWords.eEng.size(); i++) {
                        BooleanWords.bytese.add((byte) 0);
                    }
                    for (int i = 0; i < EnglishWords.fEng.size(); i++) {
                        BooleanWords.bytesf.add((byte) 0);
                    }
                    for (int i = 0; i < EnglishWords.gEng.size(); i++) {
                        BooleanWords.bytesg.add((byte) 0);
                    }
                    for (int i = 0; i < EnglishWords.hEng.size(); i++) {
                        BooleanWords.bytesh.add((byte) 0);
                    }
                    for (int i = 0; i < EnglishWords.iEng.size(); i++) {
                        BooleanWords.bytesi.add((byte) 0);
                    }
                    for (int i = 0; i < EnglishWords.jEng.size(); i++) {
                        BooleanWords.bytesj.add((byte) 0);
                    }
                    for (int i = 0; i < EnglishWords.kEng.size(); i++) {
                        BooleanWords.bytesk.add((byte) 0);
                    }
                    for (int i = 0; i < EnglishWords.lEng.size(); i++) {
                        BooleanWords.bytesl.add((byte) 0);
                    }
                    for (int i = 0; i < EnglishWords.mEng.size(); i++) {
                        BooleanWords.bytesm.add((byte) 0);
                    }
                    for (int i = 0; i < EnglishWords.nEng.size(); i++) {
                        BooleanWords.bytesn.add((byte) 0);
                    }
                    for (int i = 0; i < EnglishWords.oEng.size(); i++) {
                        BooleanWords.byteso.add((byte) 0);
                    }
                    for (int i = 0; i < EnglishWords.pEng.size(); i++) {
                        BooleanWords.bytesp.add((byte) 0);
                    }
                    for (int i = 0; i < EnglishWords.qEng.size(); i++) {
                        BooleanWords.bytesq.add((byte) 0);
                    }
                    for (int i = 0; i < EnglishWords.rEng.size(); i++) {
                        BooleanWords.bytesr.add((byte) 0);
                    }
                    for (int i = 0; i < EnglishWords.sEng.size(); i++) {
                        BooleanWords.bytess.add((byte) 0);
                    }
                    for (int i = 0; i < EnglishWords.tEng.size(); i++) {
                        BooleanWords.bytest.add((byte) 0);
                    }
                    for (int i = 0; i < EnglishWords.uEng.size(); i++) {
                        BooleanWords.bytesu.add((byte) 0);
                    }
                    for (int i = 0; i < EnglishWords.vEng.size(); i++) {
                        BooleanWords.bytesv.add((byte) 0);
                    }
                    for (int i = 0; i < EnglishWords.wEng.size(); i++) {
                        BooleanWords.bytesw.add((byte) 0);
                    }
                    for (int i = 0; i < EnglishWords.xEng.size(); i++) {
                        BooleanWords.bytesx.add((byte) 0);
                    }
                    for (int i = 0; i < EnglishWords.yEng.size(); i++) {
                        BooleanWords.bytesy.add((byte) 0);
                    }
                    for (int i = 0; i < EnglishWords.zEng.size(); i++) {
                        BooleanWords.bytesz.add((byte) 0);
                    }

                    // These calls only create empty files. Their contents come from the writing
                    // step further down, where FileWriter would also create any file still
                    // missing.
                    aFile.createNewFile();
                    bFile.createNewFile();
                    cFile.createNewFile();
                    dFile.createNewFile();
                    eFile.createNewFile();
                    fFile.createNewFile();
                    gFile.createNewFile();
                    hFile.createNewFile();
                    iFile.createNewFile();
                    jFile.createNewFile();
                    kFile.createNewFile();
                    lFile.createNewFile();
                    mFile.createNewFile();
                    nFile.createNewFile();
                    oFile.createNewFile();
                    pFile.createNewFile();
                    qFile.createNewFile();
                    rFile.createNewFile();
                    sFile.createNewFile();
                    tFile.createNewFile();
                    uFile.createNewFile();
                    vFile.createNewFile();
                    wFile.createNewFile();
                    xFile.createNewFile();
                    yFile.createNewFile();
                    zFile.createNewFile();
                } else
                {
                    // Reached when a.txt survives from an earlier setup that did not finish. The
                    // existing flags are loaded here and then written back below, so they are kept
                    // rather than reset to 0.
                    getBytesFromFiles();
                }

                // library.txt and hashLibrary.txt are created empty if absent; createNewFile
                // leaves an existing file untouched, so data already stored in them survives.
                File libFile = new File(folder, "library.txt");
                libFile.createNewFile();

                File hashFile = new File(folder, "hashLibrary.txt");
                hashFile.createNewFile();

            } catch (Exception e) {
            }
            // Runs even when the block above threw, for instance on a failed createNewFile. Each
            // list is written whole, one value per line.
            try {
                FileWriter aWriter, bWriter, cWriter, dWriter, eWriter,
                        fWriter, gWriter, hWriter, iWriter, jWriter, kWriter, lWriter, mWriter, nWriter,
                        oWriter, pWriter, qWriter, rWriter, sWriter, tWriter, uWriter, vWriter, wWriter,
                        xWriter, yWriter, zWriter;

                // The File is rebuilt from the same path, because the aFile of the block above is
                // out of scope here.
                File aFile = new File("storage/emulated/0/UtilReader/a.txt");
                // FileWriter without the append argument truncates the file, so its old lines are
                // replaced, not extended.
                aWriter = new FileWriter(aFile.getAbsoluteFile());
                BufferedWriter aBufferedWriter = new BufferedWriter(aWriter);
                // Byte.toString writes the decimal value, so a flag of 0 becomes the line "0" and
                // 1 becomes "1", which parseFlag reads back to the same byte. The file ends up
                // with exactly as many lines as the list has entries.
                for (Byte aByte : BooleanWords.bytesa) {
                    aBufferedWriter.write(aByte.toString());
                    aBufferedWriter.newLine();
                }
                // close flushes the BufferedWriter; without it, lines still held in its buffer
                // would not reach the file.
                aBufferedWriter.close();

                // Each later letter repeats the a.txt steps with its own list. An exception in any
                // of them stops the sequence, so every letter after the failing one keeps whatever
                // its file held before.
                File bFile = new File("storage/emulated/0/UtilReader/b.txt");
                bWriter = new FileWriter(bFile.getAbsoluteFile());
                BufferedWriter bBufferedWriter = new BufferedWriter(bWriter);
                for (Byte byteb : BooleanWords.bytesb) {
                    bBufferedWriter.write(byteb.toString());
                    bBufferedWriter.newLine();
                }
                bBufferedWriter.close();

                File cFile = new File("storage/emulated/0/UtilReader/c.txt");
                cWriter = new FileWriter(cFile.getAbsoluteFile());
                BufferedWriter cBufferedWriter = new BufferedWriter(cWriter);
                for (Byte bytec : BooleanWords.bytesc) {
                    cBufferedWriter.write(bytec.toString());
                    cBufferedWriter.newLine();
                }
                cBufferedWriter.close();

                File dFile = new File("storage/emulated/0/UtilReader/d.txt");
                dWriter = new FileWriter(dFile.getAbsoluteFile());
                BufferedWriter dBufferedWriter = new BufferedWriter(dWriter);
                for (Byte byted : BooleanWords.bytesd) {
                    dBufferedWriter.write(byted.toString());
                    dBufferedWriter.newLine();
                }
                dBufferedWriter.close();


                File eFile = new File("storage/emulated/0/UtilReader/e.txt");
                eWriter = new FileWriter(eFile.getAbsoluteFile());
                BufferedWriter eBufferedWriter = new BufferedWriter(eWriter);
                for (Byte bytee : BooleanWords.bytese) {
                    eBufferedWriter.write(bytee.toString());
                    eBufferedWriter.newLine();
                }
                eBufferedWriter.close();


                File fFile = new File("storage/emulated/0/UtilReader/f.txt");
                fWriter = new FileWriter(fFile.getAbsoluteFile());
                BufferedWriter fBufferedWriter = new BufferedWriter(fWriter);
                for (Byte bytef : BooleanWords.bytesf) {
                    fBufferedWriter.write(bytef.toString());
                    fBufferedWriter.newLine();
                }
                fBufferedWriter.close();


                File gFile = new File("storage/emulated/0/UtilReader/g.txt");
                gWriter = new FileWriter(gFile.getAbsoluteFile());
                BufferedWriter gBufferedWriter = new BufferedWriter(gWriter);
                for (Byte byteg : BooleanWords.bytesg) {
                    gBufferedWriter.write(byteg.toString());
                    gBufferedWriter.newLine();
                }
                gBufferedWriter.close();


                File hFile = new File("storage/emulated/0/UtilReader/h.txt");
                hWriter = new FileWriter(hFile.getAbsoluteFile());
                BufferedWriter hBufferedWriter = new BufferedWriter(hWriter);
                for (Byte byteh : BooleanWords.bytesh) {
                    hBufferedWriter.write(byteh.toString());
                    hBufferedWriter.newLine();
                }
                hBufferedWriter.close();


                File iFile = new File("storage/emulated/0/UtilReader/i.txt");
                iWriter = new FileWriter(iFile.getAbsoluteFile());
                BufferedWriter iBufferedWriter = new BufferedWriter(iWriter);
                for (Byte bytei : BooleanWords.bytesi) {
                    iBufferedWriter.write(bytei.toString());
                    iBufferedWriter.newLine();
                }
                iBufferedWriter.close();


                File jFile = new File("storage/emulated/0/UtilReader/j.txt");
                jWriter = new FileWriter(jFile.getAbsoluteFile());
                BufferedWriter jBufferedWriter = new BufferedWriter(jWriter);
                for (Byte bytej : BooleanWords.bytesj) {
                    jBufferedWriter.write(bytej.toString());
                    jBufferedWriter.newLine();
                }
                jBufferedWriter.close();


                File kFile = new File("storage/emulated/0/UtilReader/k.txt");
                kWriter = new FileWriter(kFile.getAbsoluteFile());
                BufferedWriter kBufferedWriter = new BufferedWriter(kWriter);
                for (Byte bytek : BooleanWords.bytesk) {
                    kBufferedWriter.write(bytek.toString());
                    kBufferedWriter.newLine();
                }
                kBufferedWriter.close();


                File lFile = new File("storage/emulated/0/UtilReader/l.txt");
                lWriter = new FileWriter(lFile.getAbsoluteFile());
                BufferedWriter lBufferedWriter = new BufferedWriter(lWriter);
                for (Byte bytel : BooleanWords.bytesl) {
                    lBufferedWriter.write(bytel.toString());
                    lBufferedWriter.newLine();
                }
                lBufferedWriter.close();


                File mFile = new File("storage/emulated/0/UtilReader/m.txt");
                mWriter = new FileWriter(mFile.getAbsoluteFile());
                BufferedWriter mBufferedWriter = new BufferedWriter(mWriter);
                for (Byte bytem : BooleanWords.bytesm) {
                    mBufferedWriter.write(bytem.toString());
                    mBufferedWriter.newLine();
                }
                mBufferedWriter.close();


                File nFile = new File("storage/emulated/0/UtilReader/n.txt");
                nWriter = new FileWriter(nFile.getAbsoluteFile());
                BufferedWriter nBufferedWriter = new BufferedWriter(nWriter);
                for (Byte byten : BooleanWords.bytesn) {
                    nBufferedWriter.write(byten.toString());
                    nBufferedWriter.newLine();
                }
                nBufferedWriter.close();


                File oFile = new File("storage/emulated/0/UtilReader/o.txt");
                oWriter = new FileWriter(oFile.getAbsoluteFile());
                BufferedWriter oBufferedWriter = new BufferedWriter(oWriter);
                for (Byte byteo : BooleanWords.byteso) {
                    oBufferedWriter.write(byteo.toString());
                    oBufferedWriter.newLine();
                }
                oBufferedWriter.close();


                File pFile = new File("storage/emulated/0/UtilReader/p.txt");
                pWriter = new FileWriter(pFile.getAbsoluteFile());
                BufferedWriter pBufferedWriter = new BufferedWriter(pWriter);
                for (Byte bytep : BooleanWords.bytesp) {
                    pBufferedWriter.write(bytep.toString());
                    pBufferedWriter.newLine();
                }
                pBufferedWriter.close();


                File qFile = new File("storage/emulated/0/UtilReader/q.txt");
                qWriter = new FileWriter(qFile.getAbsoluteFile());
                BufferedWriter qBufferedWriter = new BufferedWriter(qWriter);
                for (Byte byteq : BooleanWords.bytesq) {
                    qBufferedWriter.write(byteq.toString());
                    qBufferedWriter.newLine();
                }
                qBufferedWriter.close();


                File rFile = new File("storage/emulated/0/UtilReader/r.txt");
                rWriter = new FileWriter(rFile.getAbsoluteFile());
                BufferedWriter rBufferedWriter = new BufferedWriter(rWriter);
                for (Byte byter : BooleanWords.bytesr) {
                    rBufferedWriter.write(byter.toString());
                    rBufferedWriter.newLine();
                }
                rBufferedWriter.close();


                File sFile = new File("storage/emulated/0/UtilReader/s.txt");
                sWriter = new FileWriter(sFile.getAbsoluteFile());
                BufferedWriter sBufferedWriter = new BufferedWriter(sWriter);
                for (Byte bytes : BooleanWords.bytess) {
                    sBufferedWriter.write(bytes.toString());
                    sBufferedWriter.newLine();
                }
                sBufferedWriter.close();


                File tFile = new File("storage/emulated/0/UtilReader/t.txt");
                tWriter = new FileWriter(tFile.getAbsoluteFile());
                BufferedWriter tBufferedWriter = new BufferedWriter(tWriter);
                for (Byte bytet : BooleanWords.bytest) {
                    tBufferedWriter.write(bytet.toString());
                    tBufferedWriter.newLine();
                }
                tBufferedWriter.close();


                File uFile = new File("storage/emulated/0/UtilReader/u.txt");
                uWriter = new FileWriter(uFile.getAbsoluteFile());
                BufferedWriter uBufferedWriter = new BufferedWriter(uWriter);
                for (Byte byteu : BooleanWords.bytesu) {
                    uBufferedWriter.write(byteu.toString());
                    uBufferedWriter.newLine();
                }
                uBufferedWriter.close();


                File vFile = new File("storage/emulated/0/UtilReader/v.txt");
                vWriter = new FileWriter(vFile.getAbsoluteFile());
                BufferedWriter vBufferedWriter = new BufferedWriter(vWriter);
                for (Byte bytev : BooleanWords.bytesv) {
                    vBufferedWriter.write(bytev.toString());
                    vBufferedWriter.newLine();
                }
                vBufferedWriter.close();


                File wFile = new File("storage/emulated/0/UtilReader/w.txt");
                wWriter = new FileWriter(wFile.getAbsoluteFile());
                BufferedWriter wBufferedWriter = new BufferedWriter(wWriter);
                for (Byte bytew : BooleanWords.bytesw) {
                    wBufferedWriter.write(bytew.toString());
                    wBufferedWriter.newLine();
                }
                wBufferedWriter.close();


                File xFile = new File("storage/emulated/0/UtilReader/x.txt");
                xWriter = new FileWriter(xFile.getAbsoluteFile());
                BufferedWriter xBufferedWriter = new BufferedWriter(xWriter);
                for (Byte bytex : BooleanWords.bytesx) {
                    xBufferedWriter.write(bytex.toString());
                    xBufferedWriter.newLine();
                }
                xBufferedWriter.close();


                File yFile = new File("storage/emulated/0/UtilReader/y.txt");
                yWriter = new FileWriter(yFile.getAbsoluteFile());
                BufferedWriter yBufferedWriter = new BufferedWriter(yWriter);
                for (Byte bytey : BooleanWords.bytesy) {
                    yBufferedWriter.write(bytey.toString());
                    yBufferedWriter.newLine();
                }
                yBufferedWriter.close();


                File zFile = new File("storage/emulated/0/UtilReader/z.txt");
                zWriter = new FileWriter(zFile.getAbsoluteFile());
                BufferedWriter zBufferedWriter = new BufferedWriter(zWriter);
                for (Byte bytez : BooleanWords.bytesz) {
                    zBufferedWriter.write(bytez.toString());
                    zBufferedWriter.newLine();
                }
                zBufferedWriter.close();
            } catch (Exception e) {
                // Letter files that could not be written leave FIRST_RUN unset, so setup runs
                // again on the next launch.
                return;
            }
            // Reached only when every letter file was written; from now on, launches take the else
            // branch below.
            SharedPreferences.Editor editor = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
            editor.putBoolean("FIRST_RUN", true);
            // apply writes to disk in the background but updates the in-memory value at once, so a
            // read later in this process already sees true.
            editor.apply();

            // words is still 0 here on a new instance, since onResume has not run yet; onResume
            // follows onCreate and replaces this with the real count.
            TextView textView = (TextView) findViewById(R.id.wordsView);
            textView.setText(Integer.toString(words));

        } else
        {
            // Later runs take the byte values only from the files. A missing or short file counts
            // its missing values as 0, as described in getBytesFromFiles.
            getBytesFromFiles();
        }
    }

    /**
     * Adds to words the number of flags equal to exactly 1 across all 26 lists and shows the total
     * in wordsView. A 0 or any other stored value adds nothing. Example: bytesa = [0, 1, 1] and
     * bytesb = [1], with every other list empty or all 0, adds 3. Each comparison unboxes the
     * Byte, so the lists must not hold null; onCreate and parseFlag only ever add non-null values.
     */
    public void getWords(){

        // The 26 loops differ only in the list they read; the order of letters does not change the
        // sum.
        for (Byte aByte : BooleanWords.bytesa) {
            if(aByte == 1) words++;
        }
        for (Byte aByte : BooleanWords.bytesb) {
            if(aByte == 1) words++;
        }
        for (Byte aByte : BooleanWords.bytesc) {
            if(aByte == 1) words++;
        }
        for (Byte aByte : BooleanWords.bytesd) {
            if(aByte == 1) words++;
        }
        for (Byte aByte : BooleanWords.bytese) {
            if(aByte == 1) words++;
        }
        for (Byte aByte : BooleanWords.bytesf) {
            if(aByte == 1) words++;
        }
        for (Byte aByte : BooleanWords.bytesg) {
            if(aByte == 1) words++;
        }
        for (Byte aByte : BooleanWords.bytesh) {
            if(aByte == 1) words++;
        }
        for (Byte aByte : BooleanWords.bytesi) {
            if(aByte == 1) words++;
        }
        for (Byte aByte : BooleanWords.bytesj) {
            if(aByte == 1) words++;
        }
        for (Byte aByte : BooleanWords.bytesk) {
            if(aByte == 1) words++;
        }
        for (Byte aByte : BooleanWords.bytesl) {
            if(aByte == 1) words++;
        }
        for (Byte aByte : BooleanWords.bytesm) {
            if(aByte == 1) words++;
        }
        for (Byte aByte : BooleanWords.bytesn) {
            if(aByte == 1) words++;
        }
        for (Byte aByte : BooleanWords.byteso) {
            if(aByte == 1) words++;
        }
        for (Byte aByte : BooleanWords.bytesp) {
            if(aByte == 1) words++;
        }
        for (Byte aByte : BooleanWords.bytesq) {
            if(aByte == 1) words++;
        }
        for (Byte aByte : BooleanWords.bytesr) {
            if(aByte == 1) words++;
        }
        for (Byte aByte : BooleanWords.bytess) {
            if(aByte == 1) words++;
        }
        for (Byte aByte : BooleanWords.bytest) {
            if(aByte == 1) words++;
        }
        for (Byte aByte : BooleanWords.bytesu) {
            if(aByte == 1) words++;
        }
        for (Byte aByte : BooleanWords.bytesv) {
            if(aByte == 1) words++;
        }
        for (Byte aByte : BooleanWords.bytesw) {
            if(aByte == 1) words++;
        }
        for (Byte aByte : BooleanWords.bytesx) {
            if(aByte == 1) words++;
        }
        for (Byte aByte : BooleanWords.bytesy) {
            if(aByte == 1) words++;
        }
        for (Byte aByte : BooleanWords.bytesz) {
            if(aByte == 1) words++;
        }

        // The view is looked up on every call, so this must run after setContentView; onResume
        // always follows onCreate, which meets that.
        TextView textView = (TextView) findViewById(R.id.wordsView);
        textView.setText(Integer.toString(words));
    }

    /**
     * Starts the Uploader screen; when the user comes back, onResume recounts the flags.
     */
    public void onClickUploader(View view) {
        final Intent i = new Intent(MainActivity.this, Uploader.class);
        startActivity(i);
    }

    /**
     * Starts the Dictinary screen; on return, onResume recounts, so any flag changes made in
     * memory while it was open show up in the total.
     */
    public void onClickDictionary(View view) {
        final Intent i = new Intent(MainActivity.this, Dictinary.class);
        startActivity(i);
    }

    /**
     * Maps a line to the English list for its first character. Only lower-case a to y are tested;
     * every other start, including z, upper case, digits, spaces and the empty string, falls
     * through to zEng. Example: "cat" gives cEng, while "Cat" and "" give zEng. The chain is
     * checked top to bottom, so one line can cost up to 25 startsWith calls.
     */
    public ArrayList<String> getEngArray(String line){
        return line.startsWith("a") ? EnglishWords.aEng
                : line.startsWith("b") ? EnglishWords.bEng
                : line.startsWith("c") ? EnglishWords.cEng
                : line.startsWith("d") ? EnglishWords.dEng
                : line.startsWith("e") ? EnglishWords.eEng
                : line.startsWith("f") ? EnglishWords.fEng
                : line.startsWith("g") ? EnglishWords.gEng
                : line.startsWith("h") ? EnglishWords.hEng
                : line.startsWith("i") ? EnglishWords.iEng
                : line.startsWith("j") ? EnglishWords.jEng
                : line.startsWith("k") ? EnglishWords.kEng
                : line.startsWith("l") ? EnglishWords.lEng
                : line.startsWith("m") ? EnglishWords.mEng
                : line.startsWith("n") ? EnglishWords.nEng
                : line.startsWith("o") ? EnglishWords.oEng
                : line.startsWith("p") ? EnglishWords.pEng
                : line.startsWith("q") ? EnglishWords.qEng
                : line.startsWith("r") ? EnglishWords.rEng
                : line.startsWith("s") ? EnglishWords.sEng
                : line.startsWith("t") ? EnglishWords.tEng
                : line.startsWith("u") ? EnglishWords.uEng
                : line.startsWith("v") ? EnglishWords.vEng
                : line.startsWith("w") ? EnglishWords.wEng
                : line.startsWith("x") ? EnglishWords.xEng
                : line.startsWith("y") ? EnglishWords.yEng
                : EnglishWords.zEng;
    }
    /**
     * Takes the English line, not the Russian one, so each translation goes to the list of its
     * English word's letter at the same index as that word. Its fall-through to zRus matches
     * getEngArray exactly, which keeps each pair of lists in step.
     */
    public ArrayList<String> getRusArray(String line){
        return line.startsWith("a") ? RussianWords.aRus
                : line.startsWith("b") ? RussianWords.bRus
                : line.startsWith("c") ? RussianWords.cRus
                : line.startsWith("d") ? RussianWords.dRus
                : line.startsWith("e") ? RussianWords.eRus
                : line.startsWith("f") ? RussianWords.fRus
                : line.startsWith("g") ? RussianWords.gRus
                : line.startsWith("h") ? RussianWords.hRus
                : line.startsWith("i") ? RussianWords.iRus
                : line.startsWith("j") ? RussianWords.jRus
                : line.startsWith("k") ? RussianWords.kRus
                : line.startsWith("l") ? RussianWords.lRus
                : line.startsWith("m") ? RussianWords.mRus
                : line.startsWith("n") ? RussianWords.nRus
                : line.startsWith("o") ? RussianWords.oRus
                : line.startsWith("p") ? RussianWords.pRus
                : line.startsWith("q") ? RussianWords.qRus
                : line.startsWith("r") ? RussianWords.rRus
                : line.startsWith("s") ? RussianWords.sRus
                : line.startsWith("t") ? RussianWords.tRus
                : line.startsWith("u") ? RussianWords.uRus
                : line.startsWith("v") ? RussianWords.vRus
                : line.startsWith("w") ? RussianWords.wRus
                : line.startsWith("x") ? RussianWords.xRus
                : line.startsWith("y") ? RussianWords.yRus
                : RussianWords.zRus;
    }

    /**
     * Appends one flag per English word of each letter, a to z, reading from the matching letter
     * file. The count comes from EnglishWords, not from the file: extra lines are ignored and
     * missing ones become 0. Example: aEng has 4 words and a.txt holds "1" and "0", so bytesa gets
     * [1, 0, 0, 0]. It appends rather than replacing; onCreate reaches it only after loading the
     * word lists in this process, and returns before that point when aEng is already filled.
     */
    public void getBytesFromFiles(){
        try{

            // flagReader turns an absent file into an empty stream, so a lost letter file yields
            // all zeros instead of stopping the whole load.
            BufferedReader aReader = new BufferedReader(
                    flagReader("storage/emulated/0/UtilReader/a.txt"));

            for (int i = 0; i < EnglishWords.aEng.size(); i++){
                // A line missing from a short or absent file counts as 0. A non-numeric line or a
                // value outside -128..127 throws, and the catch then ends the whole method, so
                // this list and every later letter's list keep only what was read so far.
                BooleanWords.bytesa.add(parseFlag(aReader.readLine()));
            }

            // Closed before the next letter opens, so on the normal path only one letter file is
            // open at a time.
            aReader.close();

            BufferedReader bReader = new BufferedReader(
                    flagReader("storage/emulated/0/UtilReader/b.txt"));

            for (int i = 0; i < EnglishWords.bEng.size(); i++){
                BooleanWords.bytesb.add(parseFlag(bReader.readLine()));
            }

            bReader.close();

            BufferedReader cReader = new BufferedReader(
                    flagReader("storage/emulated/0/UtilReader/c.txt"));

            for (int i = 0; i < EnglishWords.cEng.size(); i++){
                BooleanWords.bytesc.add(parseFlag(cReader.readLine()));
            }

            cReader.close();

            BufferedReader dReader = new BufferedReader(
                    flagReader("storage/emulated/0/UtilReader/d.txt"));

            for (int i = 0; i < EnglishWords.dEng.size(); i++){
                BooleanWords.bytesd.add(parseFlag(dReader.readLine()));
            }

            dReader.close();

            BufferedReader eReader = new BufferedReader(
                    flagReader("storage/emulated/0/UtilReader/e.txt"));

            for (int i = 0; i < EnglishWords.eEng.size(); i++){
                BooleanWords.bytese.add(parseFlag(eReader.readLine()));
            }

            eReader.close();

            BufferedReader fReader = new BufferedReader(
                    flagReader("storage/emulated/0/UtilReader/f.txt"));

            for (int i = 0; i < EnglishWords.fEng.size(); i++){
                BooleanWords.bytesf.add(parseFlag(fReader.readLine()));
            }

            fReader.close();

            BufferedReader gReader = new BufferedReader(
                    flagReader("storage/emulated/0/UtilReader/g.txt"));

            for (int i = 0; i < EnglishWords.gEng.size(); i++){
                BooleanWords.bytesg.add(parseFlag(gReader.readLine()));
            }

            gReader.close();

            BufferedReader hReader = new BufferedReader(
                    flagReader("storage/emulated/0/UtilReader/h.txt"));

            for (int i = 0; i < EnglishWords.hEng.size(); i++){
                BooleanWords.bytesh.add(parseFlag(hReader.readLine()));
            }

            hReader.close();

            BufferedReader iReader = new BufferedReader(
                    flagReader("storage/emulated/0/UtilReader/i.txt"));

            for (int i = 0; i < EnglishWords.iEng.size(); i++){
                BooleanWords.bytesi.add(parseFlag(iReader.readLine()));
            }

            iReader.close();

            BufferedReader jReader = new BufferedReader(
                    flagReader("storage/emulated/0/UtilReader/j.txt"));

            for (int i = 0; i < EnglishWords.jEng.size(); i++){
                BooleanWords.bytesj.add(parseFlag(jReader.readLine()));
            }

            jReader.close();

            BufferedReader kReader = new BufferedReader(
                    flagReader("storage/emulated/0/UtilReader/k.txt"));

            for (int i = 0; i < EnglishWords.kEng.size(); i++){
                BooleanWords.bytesk.add(parseFlag(kReader.readLine()));
            }

            kReader.close();

            BufferedReader lReader = new BufferedReader(
                    flagReader("storage/emulated/0/UtilReader/l.txt"));

            for (int i = 0; i < EnglishWords.lEng.size(); i++){
                BooleanWords.bytesl.add(parseFlag(lReader.readLine()));
            }

            lReader.close();

            BufferedReader mReader = new BufferedReader(
                    flagReader("storage/emulated/0/UtilReader/m.txt"));

            for (int i = 0; i < EnglishWords.mEng.size(); i++){
                BooleanWords.bytesm.add(parseFlag(mReader.readLine()));
            }

            mReader.close();

            BufferedReader nReader = new BufferedReader(
                    flagReader("storage/emulated/0/UtilReader/n.txt"));

            for (int i = 0; i < EnglishWords.nEng.size(); i++){
                BooleanWords.bytesn.add(parseFlag(nReader.readLine()));
            }

            nReader.close();

            BufferedReader oReader = new BufferedReader(
                    flagReader("storage/emulated/0/UtilReader/o.txt"));

            for (int i = 0; i < EnglishWords.oEng.size(); i++){
                BooleanWords.byteso.add(parseFlag(oReader.readLine()));
            }

            oReader.close();

            BufferedReader pReader = new BufferedReader(
                    flagReader("storage/emulated/0/UtilReader/p.txt"));

            for (int i = 0; i < EnglishWords.pEng.size(); i++){
                BooleanWords.bytesp.add(parseFlag(pReader.readLine()));
            }

            pReader.close();

            BufferedReader qReader = new BufferedReader(
                    flagReader("storage/emulated/0/UtilReader/q.txt"));

            for (int i = 0; i < EnglishWords.qEng.size(); i++){
                BooleanWords.bytesq.add(parseFlag(qReader.readLine()));
            }

            qReader.close();

            BufferedReader rReader = new BufferedReader(
                    flagReader("storage/emulated/0/UtilReader/r.txt"));

            for (int i = 0; i < EnglishWords.rEng.size(); i++){
                BooleanWords.bytesr.add(parseFlag(rReader.readLine()));
            }

            rReader.close();

            BufferedReader sReader = new BufferedReader(
                    flagReader("storage/emulated/0/UtilReader/s.txt"));

            for (int i = 0; i < EnglishWords.sEng.size(); i++){
                BooleanWords.bytess.add(parseFlag(sReader.readLine()));
            }

            sReader.close();

            BufferedReader tReader = new BufferedReader(
                    flagReader("storage/emulated/0/UtilReader/t.txt"));

            for (int i = 0; i < EnglishWords.tEng.size(); i++){
                BooleanWords.bytest.add(parseFlag(tReader.readLine()));
            }

            tReader.close();

            BufferedReader uReader = new BufferedReader(
                    flagReader("storage/emulated/0/UtilReader/u.txt"));

            for (int i = 0; i < EnglishWords.uEng.size(); i++){
                BooleanWords.bytesu.add(parseFlag(uReader.readLine()));
            }

            uReader.close();

            BufferedReader vReader = new BufferedReader(
                    flagReader("storage/emulated/0/UtilReader/v.txt"));

            for (int i = 0; i < EnglishWords.vEng.size(); i++){
                BooleanWords.bytesv.add(parseFlag(vReader.readLine()));
            }

            vReader.close();

            BufferedReader wReader = new BufferedReader(
                    flagReader("storage/emulated/0/UtilReader/w.txt"));

            for (int i = 0; i < EnglishWords.wEng.size(); i++){
                BooleanWords.bytesw.add(parseFlag(wReader.readLine()));
            }

            wReader.close();

            BufferedReader xReader = new BufferedReader(
                    flagReader("storage/emulated/0/UtilReader/x.txt"));

            for (int i = 0; i < EnglishWords.xEng.size(); i++){
                BooleanWords.bytesx.add(parseFlag(xReader.readLine()));
            }

            xReader.close();

            BufferedReader yReader = new BufferedReader(
                    flagReader("storage/emulated/0/UtilReader/y.txt"));

            for (int i = 0; i < EnglishWords.yEng.size(); i++){
                BooleanWords.bytesy.add(parseFlag(yReader.readLine()));
            }

            yReader.close();

            // z is read last, so an exception in any earlier letter leaves bytesz without entries,
            // and getWords then counts nothing for z.
            BufferedReader zReader = new BufferedReader(
                    flagReader("storage/emulated/0/UtilReader/z.txt"));

            for (int i = 0; i < EnglishWords.zEng.size(); i++){
                BooleanWords.bytesz.add(parseFlag(zReader.readLine()));
            }

            zReader.close();

        }  catch (Exception e){
        }
    }

    /**
     * A letter's flag file; one that is missing reads as empty, so its words count as not known.
     */
    static Reader flagReader(String path) throws IOException {
        // The existence check keeps FileReader from throwing FileNotFoundException for a missing
        // file, but a path that exists and cannot be read still throws.
        return new File(path).exists() ? new FileReader(path) : new StringReader("");
    }

    /**
     * One stored flag; the null that readLine gives past the end of a short file counts as 0.
     */
    static byte parseFlag(String line) {
        // Byte.parseByte accepts plain decimal text with an optional sign, so "1" gives 1 and "-1"
        // gives -1, while " 1", "1.0" or an empty line throw NumberFormatException.
        return line == null ? 0 : Byte.parseByte(line);
    }
}
