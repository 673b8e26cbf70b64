package welnoro.utilreader;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

/**
 * Asks whether the reader knows the word. BookActivity wires buttonYes and buttonNo.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, String word) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog);
		TextView dialogText = (TextView) findViewById(R.id.dialogText);
		dialogText.setText(context.getString(R.string.know_question, word));
	}
}
