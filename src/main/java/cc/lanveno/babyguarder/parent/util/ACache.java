/*
 * File cache under the app's cache directory, where each entry is a file named by its key.
 */
package cc.lanveno.babyguarder.parent.util;

import android.content.Context;

import java.io.File;

/**
 * 应用缓存: 每个条目是缓存目录下以键命名的文件
 */
public class ACache {

	private final File mCacheDir;

	private ACache(File cacheDir) {
		mCacheDir = cacheDir;
	}

	public static ACache get(Context ctx) {
		File dir = new File(ctx.getCacheDir(), "ACache");
		dir.mkdirs();
		return new ACache(dir);
	}

	/**
	 * Returns false when no file existed for the key or the delete failed.
	 */
	public boolean remove(String key) {
		return new File(mCacheDir, key).delete();
	}
}
