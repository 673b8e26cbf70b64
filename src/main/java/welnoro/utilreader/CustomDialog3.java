package welnoro.utilreader;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Reading-mode choice. Uploader wires button101 (BookActivity2) and button102 (BookActivity).
 */
public class CustomDialog3 extends Dialog {

	public CustomDialog3(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog3);
	}
}
