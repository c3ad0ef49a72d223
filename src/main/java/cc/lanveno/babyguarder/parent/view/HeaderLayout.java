/*
 * Title bar built in code. init replaces any existing children with a larger title and a subtitle,
 * stacked vertically and centered.
 */
package cc.lanveno.babyguarder.parent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏
 */
public class HeaderLayout extends LinearLayout {

	private TextView mTvTitle;
	private TextView mTvSubTitle;

	public enum HeaderStyle {
		DEFAULT_TITLE
	}

	public HeaderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Must run before setDefaultTitle, which otherwise finds no text views. The padding is 16 raw
	 * pixels, not dp.
	 */
	public void init(HeaderStyle style) {
		removeAllViews();
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setPadding(0, 16, 0, 16);
		mTvTitle = new TextView(getContext());
		mTvTitle.setTextSize(20);
		mTvSubTitle = new TextView(getContext());
		addView(mTvTitle);
		addView(mTvSubTitle);
	}

	public void setDefaultTitle(CharSequence title, CharSequence subTitle) {
		mTvTitle.setText(title);
		if (subTitle != null) {
			mTvSubTitle.setText(subTitle);
			mTvSubTitle.setVisibility(View.VISIBLE);
		} else {
			mTvSubTitle.setVisibility(View.GONE);
		}
	}
}
