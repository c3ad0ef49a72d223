/*
 * Replaces the calling thread's StrictMode policy with one that permits everything.
 */
package cc.lanveno.parent.utils;

import android.os.StrictMode;

public class OSUtil {

	/**
	 * 允许当前线程直接访问网络
	 */
	public static void NotSafeThread() {
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
	}
}
