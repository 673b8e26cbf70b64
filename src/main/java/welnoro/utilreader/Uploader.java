/*
 * Shows a library of books as a list of display names and keeps it in two parallel text files, one
 * path or one name per line, with each path and its name at the same index. On creation both files
 * are read into the two lists, and the names list backs the ListView. Tapping a row offers two
 * reader activities for that book's path. Long-pressing a row offers deletion. Picking a file
 * through FileChooser asks for a name and adds the book. Every change rewrites both files in full
 * and then calls setList. onSettings stores a font size in the default shared preferences.
 */
package welnoro.utilreader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;

public class Uploader extends Activity{

	/**
	 * Request code passed to startActivityForResult in onFileChooser and matched in
	 * onActivityResult.
	 */
	final int ACTIVITY_CHOOSE_FILE = 1;
	// library holds book file paths; hashLibrary holds the matching display names at the same index
	ArrayList<String> library = new ArrayList<>();
	ArrayList<String> hashLibrary = new ArrayList<>();
	int size;
	String nameOfBook;
	String selectedFromList;
	/**
	 * Path of the row last tapped or long-pressed; the dialog button listeners read this field
	 * when pressed.
	 */
	String value;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before setContentView adds content, so this comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upload);		

		final Intent bookIntent = new Intent(this, BookActivity.class);
		final Intent bookIntent2 = new Intent(this, BookActivity2.class);

		ListView listView1 = (ListView)findViewById(R.id.listView1);

		final File hashLibraryFile = new File("storage/emulated/0/UtilReader/hashLibrary.txt");
		final File libraryFile = new File("storage/emulated/0/UtilReader/library.txt");
		// File.length() is 0 for a missing file, so on a first run both lists stay empty. A read
		// failure is swallowed, keeping any lines already added.
		if(libraryFile.length()!=0){
			try {
				BufferedReader libr  = new BufferedReader(new FileReader(libraryFile));
				BufferedReader hashlibr = new BufferedReader(new FileReader(hashLibraryFile));
				String st;
				String stt;
				while ((st=libr.readLine())!=null) {
					library.add(st); 
				}
				libr.close();
				while ((stt=hashlibr.readLine())!=null) {
					hashLibrary.add(stt); 
				}
				hashlibr.close();
			} catch (Exception e) {}		
		} 
		// The adapter wraps hashLibrary itself, so each row shows a name, and a row's position is
		// that entry's index in both lists.
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, hashLibrary);
		listView1.setAdapter(arrayAdapter);
		arrayAdapter.notifyDataSetChanged();

		// One builder serves every long press; each press sets a new message and new buttons
		// before showing it.
		final AlertDialog.Builder ab1 = new AlertDialog.Builder(this);

		listView1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				ListView listView1 = (ListView) findViewById(R.id.listView1);
				selectedFromList = listView1.getItemAtPosition(position).toString();
				// The rows are hashLibrary itself, so the row's position is the book's index, even
				// when two books share a name.
				value = library.get(position);

				ab1.setMessage("Удалить " + selectedFromList + " ?");
				ab1.setNegativeButton("Отмена", new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int whichButton){

					}
				});
				ab1.setPositiveButton("Да", new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int whichButton){
						// The same index is removed from both lists so they stay parallel. For
						// example, deleting row 1 of 3 shifts the former row 2 down to index 1 in
						// each list.
						library.remove(position);
						hashLibrary.remove(position);

						try {
							File libraryFile = new File("storage/emulated/0/UtilReader/library.txt");
							File hashLibraryFile = new File("storage/emulated/0/UtilReader/hashLibrary.txt");

							// FileWriter without append truncates the file, so each file is
							// rewritten from the whole list after the removal.
							FileWriter fw = new FileWriter(libraryFile.getAbsoluteFile());
							FileWriter hfw = new FileWriter(hashLibraryFile.getAbsoluteFile());

							BufferedWriter bw  = new BufferedWriter(fw);  
							BufferedWriter hbw = new BufferedWriter(hfw);

							for (int i = 0; i<library.size(); i++){
								bw.write(library.get(i));
								bw.newLine();
							}
							for (int i = 0; i<hashLibrary.size(); i++){
								hbw.write(hashLibrary.get(i));
								hbw.newLine();
							}								
							bw.close();
							hbw.close();
							// Binds a new adapter so the deleted row disappears from the list.
							setList();
						} catch (Exception e) {} 
					}
				});
				ab1.show();
				return true;
			}
		});

		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ListView listView1 = (ListView) findViewById(R.id.listView1);
				selectedFromList = listView1.getItemAtPosition(position).toString();
				value = library.get(position);
				File check = new File(value);
				// If the stored path no longer exists, only a toast is shown and the entry stays
				// in the library.
				if(check.exists()){
				final CustomDialog3 cd = new CustomDialog3(Uploader.this);
				cd.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				cd.show();
				Button button101 = (Button)cd.findViewById(R.id.button101);
				Button button102 = (Button)cd.findViewById(R.id.button102);

				// button101 opens BookActivity2 and button102 opens BookActivity, both with the
				// path under the extra "path".
				button101.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						bookIntent2.putExtra("path", value);
						startActivity(bookIntent2);
						cd.dismiss();
					}
				});
				button102.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						bookIntent.putExtra("path", value);
						startActivity(bookIntent);
						cd.dismiss();
					}
				});
			}else{
				Toast.makeText(getApplicationContext(), 
						"Выбранная Вами книга удалена или изменено название файла", Toast.LENGTH_LONG).show();
			}}
		});


	}	

	public void onFileChooser(View view){
		// FileChooser's answer arrives in onActivityResult under ACTIVITY_CHOOSE_FILE.
		Intent intent = new Intent(this, FileChooser.class);
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.setType("*file/*");
		startActivityForResult(intent, ACTIVITY_CHOOSE_FILE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case ACTIVITY_CHOOSE_FILE: 
			// A cancelled or failed choice falls through and adds nothing. On success, the chosen
			// file's path is expected in the "path" extra.
			if(resultCode == RESULT_OK){  
				final String filePath = data.getStringExtra("path");

				final Intent bookIntent = new Intent(this, BookActivity.class);
				final Intent bookIntent2 = new Intent(this, BookActivity2.class);

				try {
					AlertDialog.Builder ab = new AlertDialog.Builder(this);
					final AlertDialog alert = ab.create();
					// With cancelling turned off, the back key cannot dismiss the naming dialog;
					// only the OK button closes it.
					ab.setCancelable(false);
					ab.setMessage("Введите название книги (Будет отображаться в библиотеке)");

					final EditText getText = new EditText(this);
					getText.setSingleLine();
					ab.setView(getText);
					ab.setPositiveButton("ОК", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// Only a completely empty name is rejected; a name of spaces passes
							// this check.
							if(getText.getText().toString().equals("")){
								Toast.makeText(getApplicationContext(), "Выберите книгу и введите название, состоящие как минимум из 1 символа", Toast.LENGTH_LONG).show();
								alert.cancel();
							}else{
								nameOfBook = getText.getText().toString();
								// Appending to both lists at once keeps the path and its name at
								// the same index.
								library.add(filePath);
								hashLibrary.add(nameOfBook);

								try {
									File libraryFile = new File("storage/emulated/0/UtilReader/library.txt");
									File hashLibraryFile = new File("storage/emulated/0/UtilReader/hashLibrary.txt");

									// Both files are rewritten from the full lists, now including
									// the new book at the end.
									FileWriter fw = new FileWriter(libraryFile.getAbsoluteFile());
									FileWriter hfw = new FileWriter(hashLibraryFile.getAbsoluteFile());

									BufferedWriter bw  = new BufferedWriter(fw);  
									BufferedWriter hbw = new BufferedWriter(hfw);

									for (int i = 0; i<library.size(); i++){
										bw.write(library.get(i));
										bw.newLine();
									}
									for (int i = 0; i<hashLibrary.size(); i++){
										hbw.write(hashLibrary.get(i));
										hbw.newLine();
									}								
									bw.close();
									hbw.close();
									setList();
									// Right after saving, the same two-reader dialog opens for the
									// new book, using filePath rather than value.
									final CustomDialog3 cd = new CustomDialog3(Uploader.this);
									cd.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
									cd.show();
									Button button101 = (Button)cd.findViewById(R.id.button101);
									Button button102 = (Button)cd.findViewById(R.id.button102);

									button101.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											bookIntent2.putExtra("path", filePath);
											startActivity(bookIntent2);
											cd.dismiss();
										}
									});
									button102.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											bookIntent.putExtra("path", filePath);
											startActivity(bookIntent);
											cd.dismiss();
										}
									});
								} catch (Exception e) {} 
							}
						}
					});
					ab.show();
				} catch (Exception e) {}
			}
			break;
		default:
			break;
		}
	}

	public void onSettings(View view){
		AlertDialog.Builder ab = new AlertDialog.Builder(this);
		final AlertDialog alert = ab.create();
		ab.setTitle("Укажите новый размер шрифта от 12 до 35");
		ab.setMessage("Значение по умолчанию - 20");
		final EditText getText = new EditText(this);
		getText.setSingleLine();
		ab.setView(getText);
		ab.setPositiveButton("Принять", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int whichButton){
				try { 
					// Text that is not an integer throws here and lands in the catch, which shows
					// a toast and stores nothing.
					int size = Integer.parseInt(getText.getText().toString());
					// The bounds are inclusive, so 12 and 35 are accepted, while 11 or 36 only
					// shows a toast.
					if (size>=12 && size<=35){
						SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
						SharedPreferences.Editor ed = preferences.edit();
						// The size is stored under "text_size". apply() writes it asynchronously,
						// and the value is visible in memory at once.
						ed.putInt("text_size", size);
						ed.apply();
						Toast.makeText(getApplicationContext(), "Установлен шрифт " + size, Toast.LENGTH_SHORT).show();
					}
					else {
						Toast.makeText(getApplicationContext(), "Введите размер шрифта от 12 до 35", Toast.LENGTH_LONG).show();
						alert.cancel();
					}
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "Введите размер шрифта корректно", Toast.LENGTH_LONG).show();
					alert.cancel();
				}
			}
		});
		ab.show();
	}

	/**
	 * Builds a new adapter over hashLibrary and attaches it. It is called after every change to
	 * the lists, so the rows match the current names.
	 */
	public void setList(){
		ListView listView1 = (ListView)findViewById(R.id.listView1);
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, hashLibrary);
		listView1.setAdapter(arrayAdapter);
		arrayAdapter.notifyDataSetChanged();
	}
}
