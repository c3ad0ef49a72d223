// Stand-in for the afinal bitmap loader (stubs/): fetches a picture on a worker thread with
// HttpURLConnection and shows it in the ImageView on the main thread.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.net.HttpURLConnection;
import java.net.URL;

public class FinalBitmap {

	public static FinalBitmap create(Context ctx) {
		return new FinalBitmap();
	}

	public void display(final ImageView imageView, final String uri) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
					byte[] data = FinalHttp.readAll(conn.getInputStream());
					final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
					main.post(new Runnable() {
						public void run() {
							imageView.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
					// 取不到的图片不显示
				}
			}
		}.start();
	}
}
