/*
 * Gives a view a dark grey background and restores the given background resource one second later.
 */
package cc.lanveno.babyguarder.share;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;

/**
 * 与Item 显示有关的共享操作
 * 
 */
public class ItemView {

	/**
	 * 改变View的背景，一秒后恢复为指定的背景资源
	 * 
	 * @param view
	 * @param id
	 */
	public static void changeTheme(final View view, final int id) {
		view.setBackgroundColor(Color.parseColor("#696969"));
		
		
		
		// A Handler made without a Looper uses the calling thread's Looper, so this call must come
		// from a thread that has one, normally the UI thread.
		new Handler().postDelayed(new Runnable() {
            public void run() {
            	view.setBackgroundResource(id);
            }
        }, 1000);
	}

}
