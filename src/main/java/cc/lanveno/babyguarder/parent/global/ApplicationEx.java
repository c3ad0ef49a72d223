/*
 * Holds app-wide state: a static handle set in onCreate, a login flag and a user record in two
 * private SharedPreferences files, one in-memory bitmap, and a list of activities. getUserModel
 * and setUser read and write the same four keys. exit ties these together: when the user confirms,
 * it clears the stored user if the save flag is false, finishes each registered activity, then
 * ends the process.
 */
package cc.lanveno.babyguarder.parent.global;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.widget.Toast;

import cc.lanveno.babyguarder.model.UserModel;

import java.util.LinkedList;
import java.util.List;

public class ApplicationEx extends Application {

	private static ApplicationEx instance;
	/**
	 * SAVE names both the preferences file and the boolean key inside it, while USER names only
	 * the file holding the user record.
	 */
	private final String SAVE = "save", USER = "user";

	private List<Activity> activities = new LinkedList<Activity>();// 管理当中要退出的界面
	private Bitmap bitmap;

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this runs, so static callers rely on the Application
		// having been created first.
		instance = this;
	}

	public static ApplicationEx getInstance() {
		return instance;
	}

	// 登陆配置信息
	public boolean getSave() {
		SharedPreferences preferences = getSharedPreferences(SAVE, MODE_PRIVATE);
		return preferences.getBoolean(SAVE, false);
	}

	public void setSave(boolean b) {
		SharedPreferences preferences = getSharedPreferences(SAVE, MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(SAVE, b);
		editor.commit();
	}

	// 用户的基本信息的存储
	public UserModel getUserModel() {

		SharedPreferences preferences = getSharedPreferences(USER, MODE_PRIVATE);
		UserModel musers = new UserModel();
		musers.setUid(preferences.getString("Uid", null));
		musers.setUserbid(preferences.getString("Userbid", null));
		musers.setPhonenum(preferences.getString("Phonenum", null));
		musers.setRealname(preferences.getString("Realname", null));
		
		// Uid alone decides whether a user exists, so a record without Uid reads as no user even
		// when its other keys are set.
		if (musers.getUid() == null)
			return null;
		return musers;
	}

	/**
	 * Passing null removes all four keys, which getUserModel then reports as no user.
	 */
	public void setUser(UserModel musers) {
		SharedPreferences preferences = getSharedPreferences(USER, MODE_PRIVATE);
		Editor editor = preferences.edit();
		if (musers != null) {
			editor.putString("Userbid", musers.getUserbid());
			editor.putString("Uid", musers.getUid());
			editor.putString("Phonenum", musers.getPhonenum());
			editor.putString("Realname", musers.getRealname());
		} else {
			editor.remove("Userbid");
			editor.remove("Uid");
			editor.remove("Phonenum");
			editor.remove("Realname");
		}
		editor.commit();
	}

	// Toast
	public void showToast(String message) {
		Toast.makeText(ApplicationEx.instance.getApplicationContext(), message,
				Toast.LENGTH_SHORT).show();
	}

	// Bitmap存储
	public void setCacheBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getCacheBitmap() {
		return bitmap;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void exit(Activity thisactivity) {
		// The dialog is built on the calling activity, and the negative button has no listener, so
		// it only closes the dialog.
		new AlertDialog.Builder(thisactivity).setIcon(android.R.drawable.ic_dialog_alert).setTitle("提示")
		.setMessage("确定要提出系统吗？")
		.setPositiveButton("是", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				// With the save flag off, the user record is removed, so getUserModel returns null
				// on the next start.
				if (ApplicationEx.getInstance().getSave() == false) {
					ApplicationEx.getInstance().setUser(null);
				}
				for (Activity activity : activities) {
					activity.finish();
				}
				// Ends the process after the finish calls, so static state such as instance and
				// the cached bitmap does not survive.
				System.exit(0);
			}
		}).setNegativeButton("否", null).show();
	}
}
