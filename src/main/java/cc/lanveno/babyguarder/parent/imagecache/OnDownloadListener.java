/*
 * Callbacks for a download: start, integer progress, then either an error or the finished File.
 */
package cc.lanveno.babyguarder.parent.imagecache;

import java.io.File;

public interface OnDownloadListener {

	public void onStart();

	public void onProgress(int progress);

	public void onError();

	public void onFinish(File file);

}
