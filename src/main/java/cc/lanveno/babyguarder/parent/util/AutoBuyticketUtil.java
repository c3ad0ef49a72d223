/*
 * Keeps the Volley request queue passed to its constructor.
 */
package cc.lanveno.babyguarder.parent.util;

import com.android.volley.RequestQueue;

public class AutoBuyticketUtil {

	private RequestQueue mQueue;

	public AutoBuyticketUtil(RequestQueue queue) {
		mQueue = queue;
	}
}
