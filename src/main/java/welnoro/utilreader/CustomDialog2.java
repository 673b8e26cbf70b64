/*
 * Builds a title-less dialog and fills its dialogText view from the translation string resource,
 * with the word and its translation as the two format arguments; the feature request comes before
 * setContentView, as Android requires.
 */
package welnoro.utilreader;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

/**
 * Shows a word and its translation.
 */
public class CustomDialog2 extends Dialog {

	public CustomDialog2(Context context, String word, String ruWord) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog2);
		TextView dialogText = (TextView) findViewById(R.id.dialogText);
		dialogText.setText(context.getString(R.string.translation, word, ruWord));
	}
}
