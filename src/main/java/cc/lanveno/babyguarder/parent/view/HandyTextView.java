/*
 * A TextView with only the XML constructor, so it is created from layouts.
 */
package cc.lanveno.babyguarder.parent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class HandyTextView extends TextView {

	public HandyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
