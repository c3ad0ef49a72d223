/*
 * Base for popups whose constructor fills the views, wires the events and runs setup, in that
 * order. A submit action is reported through a single listener.
 */
package cc.lanveno.babyguarder.parent;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 弹出窗口基类: 构造时依次调用 initViews、initEvents、init
 */
public abstract class BasePopupWindow extends PopupWindow {

	protected onSubmitClickListener mOnSubmitClickListener;

	public BasePopupWindow(View contentView, int width, int height) {
		// The final true makes the window focusable.
		super(contentView, width, height, true);
		// 有背景才能点外部或返回键关闭
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOutsideTouchable(true);
		// These calls run inside this constructor, before the subclass's own field initializers
		// and constructor body have run.
		initViews();
		initEvents();
		init();
	}

	public abstract void initViews();

	public abstract void initEvents();

	public abstract void init();

	public View findViewById(int id) {
		return getContentView().findViewById(id);
	}

	public void setOnSubmitClickListener(onSubmitClickListener l) {
		mOnSubmitClickListener = l;
	}

	public interface onSubmitClickListener {
		void onClick();
	}
}
