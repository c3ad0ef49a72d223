// Stand-in for the afinal HTTP library (stubs/): a GET on a worker thread with HttpURLConnection,
// the answer handed to the callback on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.tsz.afinal.http.AjaxCallBack;

public class FinalHttp {

	public void get(final String url, final AjaxCallBack<String> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				int code = 0;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					code = conn.getResponseCode();
					if (code >= 400) {
						throw new java.io.IOException("HTTP " + code + " " + conn.getResponseMessage());
					}
					final String body = new String(readAll(conn.getInputStream()), "UTF-8");
					main.post(new Runnable() {
						public void run() {
							callBack.onSuccess(body);
						}
					});
				} catch (final Exception e) {
					final int errorNo = code;
					main.post(new Runnable() {
						public void run() {
							callBack.onFailure(e, errorNo, e.toString());
						}
					});
				}
			}
		}.start();
	}

	static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
