/*
 * Fetches version information, compares its versionCode with the installed one, and for a newer
 * version asks the user before downloading the package into external app storage and starting the
 * installer. checkUpdate's callback feeds onVersion, the dialog's update button calls download,
 * and download's worker thread streams the data through copy. mHandler is bound to the main looper
 * and carries every UI change made from the worker thread: progress, dismissal, toasts and the
 * install intent.
 */
package cc.lanveno.babyguarder.parent.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cc.lanveno.babyguarder.share.URL;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * 检查新版本: 比较服务器上的版本号和本应用的版本号, 有新版本时下载并交给安装程序
 */
public class UpdateManager {

	private Context mContext;
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private ProgressDialog mProgressDialog;

	public UpdateManager(Context context) {
		mContext = context;
	}

	public void checkUpdate() {
		new FinalHttp().get(URL.UPDATE_VERSION, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject json = new JSONObject(t);
					// If the reply is not JSON or lacks any of the three keys, parsing throws and
					// shows the same toast as a network failure.
					onVersion(json.getInt("versionCode"), json.getString("versionName"), json.getString("url"));
				} catch (Exception e) {
					toast("获取版本信息失败！");
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				toast("获取版本信息失败！");
			}
		});
	}

	private void onVersion(int versionCode, String versionName, final String url) {
		int current;
		try {
			current = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			// If the installed version cannot be read it counts as 0, so any positive remote
			// versionCode offers an update.
			current = 0;
		}
		// An equal version counts as current. Remote 5 against installed 5 shows the toast; remote
		// 6 opens the dialog.
		if (versionCode <= current) {
			Toast.makeText(mContext, "当前已是最新版本", Toast.LENGTH_SHORT).show();
			return;
		}
		new AlertDialog.Builder(mContext).setTitle("发现新版本")
				.setMessage("新版本 " + versionName + "，是否更新？")
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						download(url);
					}
				}).setNegativeButton("以后再说", null).show();
	}

	private void download(final String url) {
		mProgressDialog = new ProgressDialog(mContext);
		mProgressDialog.setTitle("正在下载");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new java.net.URL(url).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					// The file is named after the address's last segment, so .../app.apk becomes
					// app.apk. Without a slash, lastIndexOf returns -1 and the whole address is
					// used.
					final File file = new File(mContext.getExternalFilesDir(null),
							url.substring(url.lastIndexOf('/') + 1));
					OutputStream out = new FileOutputStream(file);
					copy(conn.getInputStream(), out, conn.getContentLength());
					out.close();
					mHandler.post(new Runnable() {
						public void run() {
							mProgressDialog.dismiss();
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
							// Starting an activity from a Context that is not an Activity requires
							// this flag.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							mContext.startActivity(intent);
						}
					});
				} catch (Exception e) {
					mHandler.post(new Runnable() {
						public void run() {
							mProgressDialog.dismiss();
						}
					});
					// toast posts to the main looper itself, so it can be called from this worker
					// thread.
					toast("下载失败！");
				}
			}
		}.start();
	}

	/** 复制数据并更新下载进度 */
	private void copy(InputStream in, OutputStream out, final int length) throws Exception {
		byte[] buffer = new byte[4096];
		int count = 0;
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
			count += n;
			// getContentLength is -1 when the length is unknown, and then no progress is posted.
			// For a known length, 2048 of 8192 bytes posts 25.
			if (length > 0) {
				final int progress = count * 100 / length;
				mHandler.post(new Runnable() {
					public void run() {
						mProgressDialog.setProgress(progress);
					}
				});
			}
		}
		// Only the input is closed here; download closes the output.
		in.close();
	}

	private void toast(final String text) {
		mHandler.post(new Runnable() {
			public void run() {
				Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
