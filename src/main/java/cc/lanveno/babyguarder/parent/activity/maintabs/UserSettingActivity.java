/*
 * Shows the signed-in user's id, class, name and phone from the application's user model, and
 * wires two buttons: one reopens LoginActivity for a result, the other starts an update check.
 * Across the lifecycle, onStop starts a thread that stores the result of isRunningForeground in
 * the default SharedPreferences under "isCurrentRunningForeground", and a later onRestart reads
 * that key back and shows a toast when it is false. onCreate must run initViews before initEvents,
 * because the listeners attach to buttons that initViews looks up.
 */
package cc.lanveno.babyguarder.parent.activity.maintabs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cc.lanveno.babyguarder.model.UserModel;
import cc.lanveno.babyguarder.parent.R;
import cc.lanveno.babyguarder.parent.activity.LoginActivity;
import cc.lanveno.babyguarder.parent.util.UpdateManager;
import cc.lanveno.parent.utils.CircleImageView;

public class UserSettingActivity extends TabItemActivity {
	/**
	 * The same value 2 is sent as the "flag" extra and used as the request code for LoginActivity.
	 */
	private final int NOTE = 2;
	private TextView tvId;
	private TextView tvClass;
	private TextView tvName;
	private TextView tvMobile;
	private CircleImageView civ1;
	private Button mBtnUserQiehuan;

	// ----------------检查新版本
	private Button mBtnchek_newest_version;
	long m_newVerCode;
	String m_newVerName;
	String m_appNameStr;
	Handler m_mainHandler;
	ProgressDialog m_progressDlg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user);
		initViews();
		initEvents();
	}

	@Override
	protected void initViews() {
		civ1 = (CircleImageView) findViewById(R.id.activity_user_pic);
		tvId = (TextView) findViewById(R.id.activity_user_id);
		tvClass = (TextView) findViewById(R.id.activity_user_class);
		tvName = (TextView) findViewById(R.id.activity_user_name);
		tvMobile = (TextView) findViewById(R.id.activity_user_mobile);
		// getUserModel() must return a user here; a null result fails on the first setText.
		UserModel userModel = mApplication.getUserModel();
		tvId.setText(userModel.getUid());
		tvClass.setText(userModel.getUserbid());
		tvName.setText(userModel.getRealname());
		tvMobile.setText(userModel.getPhonenum());
		mBtnUserQiehuan = (Button) findViewById(R.id.dialog_user_btn_qiehuan);
		mBtnchek_newest_version = (Button) findViewById(R.id.chek_newest_version);
		// Built on the UI thread during onCreate, so it posts to the main looper.
		m_mainHandler = new Handler();
	}

	@Override
	protected void initEvents() {
		mBtnUserQiehuan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(UserSettingActivity.this,
						LoginActivity.class);
				Bundle bundle = new Bundle();
				// LoginActivity receives "flag" = 2 in its extras, and the request code passed
				// below is also 2.
				bundle.putInt("flag", NOTE);
				intent.putExtras(bundle);
				startActivityForResult(intent, NOTE);
			}

		});

		mBtnchek_newest_version.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new UpdateManager is built on each click, with this activity as its context.
				UpdateManager updateManager = new UpdateManager(
						UserSettingActivity.this);
				updateManager.checkUpdate();
			}

		});

	}

	@Override
	protected void init() {

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// The default is false, so a restart before any onStop thread has saved a value also shows
		// the toast.
		boolean isFromBackground = sharedPreferences.getBoolean(
				"isCurrentRunningForeground", false);
		if (isFromBackground == false) {
			Toast.makeText(this, "从后台回来", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			// The preference write runs off the UI thread, and commit() writes synchronously
			// inside that thread.
			Thread t = new Thread() {
				@Override
				public void run() {
					boolean isCurrentRunningForeground = isRunningForeground();
					SharedPreferences sharedPreferences = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putBoolean("isCurrentRunningForeground",
							isCurrentRunningForeground);
					editor.commit();
				}
			};
			t.start();
		} catch (Exception e) {

		}
	}

	public boolean isRunningForeground() {
		// Calls the Context overload below with this activity, which returns the same package name
		// as the no-argument method.
		String packageName = this.getPackageName(this);
		String topActivityClassName = "yyy";
		System.out.println("packageName=" + packageName
				+ ",topActivityClassName=" + topActivityClassName);
		// The result is true only when both strings are non-null and the top-activity name begins
		// with the package name.
		if (packageName != null && topActivityClassName != null
				&& topActivityClassName.startsWith(packageName)) {
			System.out.println("---> isRunningForeGround");
			return true;
		} else {
			System.out.println("---> isRunningBackGround");
			return false;
		}
	}

	public String getPackageName(Context context) {
		return context.getPackageName();
	}

}
