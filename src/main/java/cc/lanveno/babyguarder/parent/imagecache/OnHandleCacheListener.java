/*
 * Callbacks for loading a cached image: report a failure for an ImageView, or give it the loaded
 * Bitmap to show.
 */
package cc.lanveno.babyguarder.parent.imagecache;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface OnHandleCacheListener {

	public void onError(ImageView imageView);

	public void onSetImage(ImageView imageView, Bitmap bitmap);
}
