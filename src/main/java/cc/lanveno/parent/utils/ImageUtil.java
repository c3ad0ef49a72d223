/*
 * Lazily created single instance that converts streams to bitmaps and bitmaps to drawables.
 */
package cc.lanveno.parent.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class ImageUtil {

	private static ImageUtil instance;

	public static ImageUtil getInstance() {
		// The instance is created on the first call and reused afterwards.
		if (instance == null) {
			instance = new ImageUtil();
		}
		return instance;
	}

	public Bitmap InputStream2Bitmap(InputStream is) {
		// BitmapFactory returns null when the stream cannot be decoded.
		return BitmapFactory.decodeStream(is);
	}

	public Drawable bitmap2Drawable(Bitmap bitmap) {
		return new BitmapDrawable(bitmap);
	}
}
