/*
 * Sizes dialog layout params from the screen width.
 */
package cc.lanveno.parent.utils;

import android.app.Activity;
import android.view.ViewGroup;

public class DialogUtil {

	/**
	 * 对话框宽度为屏幕宽度的五分之四
	 */
	public static void setParams(Activity activity, ViewGroup.LayoutParams params) {
		// Multiplying before dividing keeps integer precision, so a width of 1080 gives 864.
		params.width = activity.getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;
	}
}
