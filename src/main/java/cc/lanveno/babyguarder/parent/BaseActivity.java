/*
 * Base for screens. onCreate caches the ApplicationEx, and subclasses start background work
 * through putAsyncTask so that onDestroy can cancel any task still running. One reusable loading
 * dialog is shown and hidden around that work. Subclasses must call super.onCreate before they use
 * mApplication.
 */
package cc.lanveno.babyguarder.parent;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import cc.lanveno.babyguarder.parent.global.ApplicationEx;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面基类: 应用对象、提示、加载对话框和异步任务
 */
public abstract class BaseActivity extends Activity {

	protected ApplicationEx mApplication;
	private ProgressDialog mLoadingDialog;
	/**
	 * Every task started through putAsyncTask stays here until onDestroy, including tasks that
	 * have already finished.
	 */
	private List<AsyncTask<Void, Void, Boolean>> mAsyncTasks = new ArrayList<AsyncTask<Void, Void, Boolean>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApplication = (ApplicationEx) getApplication();
	}

	@Override
	protected void onDestroy() {
		// 未完成的任务随界面一起取消
		for (AsyncTask<Void, Void, Boolean> task : mAsyncTasks) {
			if (task.getStatus() != AsyncTask.Status.FINISHED) {
				task.cancel(true);
			}
		}
		mAsyncTasks.clear();
		super.onDestroy();
	}

	protected abstract void initViews();

	protected abstract void initEvents();

	/**
	 * Starts the task at once and keeps it for cancellation, since execute returns the same task.
	 * An AsyncTask can be executed only once, so each call needs a fresh task.
	 */
	protected void putAsyncTask(AsyncTask<Void, Void, Boolean> asyncTask) {
		mAsyncTasks.add(asyncTask.execute());
	}

	protected void showCustomToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The dialog is created on first use and reused afterwards. It is not cancelable, so only
	 * dismissLoadingDialog closes it.
	 */
	protected void showLoadingDialog(String text) {
		if (mLoadingDialog == null) {
			mLoadingDialog = new ProgressDialog(this);
			mLoadingDialog.setCancelable(false);
		}
		mLoadingDialog.setMessage(text);
		mLoadingDialog.show();
	}

	protected void dismissLoadingDialog() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}
}
