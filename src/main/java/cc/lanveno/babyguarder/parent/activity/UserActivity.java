/*
 * Shows the current user's uid, bid, real name and phone number from ApplicationEx. After five
 * seconds it opens MainActivity and finishes itself.
 */
package cc.lanveno.babyguarder.parent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.TextView;

import cc.lanveno.babyguarder.model.UserModel;
import cc.lanveno.babyguarder.parent.R;
import cc.lanveno.babyguarder.parent.global.ApplicationEx;
import cc.lanveno.parent.utils.CircleImageView;

public class UserActivity  extends FragmentActivity {
	private CircleImageView civ1;
	private TextView tvId;
	private TextView tvClass;
	private TextView tvName;
	private TextView tvMobile;
	/**
	 * Created along with the activity on the main thread, so the delayed Runnable runs on the UI
	 * thread and can start an activity.
	 */
	private Handler handler = new Handler();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user);
		ApplicationEx.getInstance().addActivity(this);
		initialUI();
		// 5000 ms after onCreate the main screen opens and this one finishes, so back does not
		// lead here again.
		handler.postDelayed(new Runnable(){
		    public void run() {
		        Intent mainIntent = new Intent(UserActivity.this, MainActivity.class);
		        UserActivity.this.startActivity(mainIntent);
		        UserActivity.this.finish();
		    }
		}, 5000);
	}

	/**
	 * 初始界面
	 */
	public void initialUI(){
		civ1 = (CircleImageView) findViewById(R.id.activity_user_pic);
		tvId = (TextView)findViewById(R.id.activity_user_id);
		tvClass = (TextView)findViewById(R.id.activity_user_class);
		tvName = (TextView)findViewById(R.id.activity_user_name);
		tvMobile = (TextView)findViewById(R.id.activity_user_mobile);
		UserModel userModel = ApplicationEx.getInstance().getUserModel();
		tvId.setText(userModel.getUid());
		// The class field is filled with getUserbid, the same value MainActivity tags the push
		// client with.
		tvClass.setText(userModel.getUserbid());
		tvName.setText(userModel.getRealname());
		tvMobile.setText(userModel.getPhonenum());
	}
	@Override
	protected void onDestroy() {
		// leaving within the five seconds must not open the main screen after all
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
		return super.onKeyDown(keyCode, event);
	}
}
