/*
 * Lets the user walk folders from the external storage root and pick a .txt file, whose full path
 * it returns to the caller in the "path" extra with RESULT_OK. filePath holds the folder shown,
 * and folders holds the names entered below the root as a stack. Each tap or back press rebuilds
 * files through getFileList. Only the first listing, made from onCreate while count is 0, leaves
 * out files; every later listing shows folders and .txt files.
 */
package welnoro.utilreader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class FileChooser extends Activity{
	ArrayList<String> files = new ArrayList<String>();
	String filePath = Environment.getExternalStorageDirectory().toString();
	ArrayList<String> folders = new ArrayList<String>();
	/**
	 * Length of the root path; onButtonClick never trims filePath shorter than this.
	 */
	int sizeOfFilePath = filePath.length();
	/**
	 * Goes up by one for each listing and down by one for each back step. After the first listing
	 * it stays at 1 or more.
	 */
	int count = 0;
	@Override
    protected void onCreate (Bundle savedInstanceState) {
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_chooser);
        getFileList(filePath);
        final TextView pathView = (TextView)findViewById(R.id.pathView);
        pathView.setText(filePath);
        ListView listFile = (ListView)findViewById(R.id.listFile);
        listFile.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	@Override
        	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        		ListView listFile = (ListView)findViewById(R.id.listFile);
        		String selectedFromList = listFile.getItemAtPosition(position).toString();
        		File file = new File(filePath+"/"+selectedFromList);
        		if (file.isDirectory()) {
        			// The folder name is pushed so that the back button can trim it off later.
        			folders.add(selectedFromList);
        			filePath = filePath+"/"+selectedFromList;
        			pathView.setText(filePath);
        			getFileList(filePath);
        		}
        		else {
        			if ((file.isFile())&&(selectedFromList.endsWith(".txt"))) {
        				filePath = filePath+"/"+selectedFromList;
        				Intent data = new Intent();
        				data.putExtra("path", filePath);   			
        				setResult(RESULT_OK, data);
        				finish();
        			}
        			else {
        				Toast toast = Toast.makeText(getApplicationContext(), "Выберите книгу формата txt", Toast.LENGTH_LONG);
        		   	 	toast.show();
        			}
        		}
				
        	}});
    }
	
	public void onButtonClick (View view) {
		if (folders.size() > 0) {
			StringBuilder b = new StringBuilder(filePath);
			String lastFolder = folders.get(folders.size()-1);
			// Cuts off the last folder name and its slash, so "/sdcard/Books" loses 5 + 1 chars
			// and becomes "/sdcard".
			b.setLength(filePath.length()-lastFolder.length()-1);
			// This stops the back button from going above the starting folder.
			if (sizeOfFilePath <= b.length()) {
				count--;
				filePath = b.toString();
				getFileList(filePath);
				TextView pathView = (TextView)findViewById(R.id.pathView);
				pathView.setText(filePath);
				folders.remove(folders.size()-1);
			}
		}
	}
		
		public void getFileList (String path) {
			files.clear();
			ListView listFile = (ListView)findViewById(R.id.listFile);			
			File dir = new File(path);
			File[] filesList = dir.listFiles();
			// A folder that can't be read, or storage that is gone, lists as empty.
			if (filesList == null) filesList = new File[0];
				for (File aFile: filesList) {
					if (count == 0) {
						if ((aFile.isDirectory())&&(!aFile.toString().startsWith("."))) {
							files.add(aFile.getName());
						}
					}
					else {
					if ((aFile.isDirectory())||(aFile.toString().endsWith(".txt"))) {
						files.add(aFile.getName());
					}
					}
				}
			// Sorted in String order, so upper-case names come before lower-case ones; names
			// starting with "." are then removed.
			Collections.sort(files);
			for (int i = 0; i < files.size(); i++) {
				if (files.get(i).startsWith(".")) {
					files.remove(i);
					// the next entry shifted into this index
					i--;
				}
			}
			// A new adapter each time replaces the old list on screen.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, files);
			listFile.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			count++;
		}
		
		
	
	}
