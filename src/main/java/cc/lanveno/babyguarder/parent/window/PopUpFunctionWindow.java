/*
 * Popup menu shown over an activity with two rows, one to switch user and one to exit the app. The
 * constructor inflates the layout, sizes the window from the screen width and only then calls
 * initialUI, which needs mMenuView to be inflated already. Switching user asks for confirmation
 * first, then clears the saved flag and the current user in ApplicationEx, opens LoginActivity and
 * finishes the host activity.
 */
package cc.lanveno.babyguarder.parent.window;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cc.lanveno.babyguarder.parent.R;
import cc.lanveno.babyguarder.parent.activity.LoginActivity;
import cc.lanveno.babyguarder.parent.global.ApplicationEx;

/**
 * 功能选择
 * 
 */
public class PopUpFunctionWindow extends PopupWindow {
	private Activity activity;
	private View mMenuView;
	private LinearLayout llSwitch;
	private LinearLayout llExit;

	public PopUpFunctionWindow(final Activity activity) {
		super(activity);
		this.activity = activity;

		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 获取自定义布局文件的视图
		mMenuView = inflater.inflate(R.layout.window_popup_function, null);
		// 获取屏幕的尺寸
		int height = activity.getWindowManager().getDefaultDisplay()
				.getHeight();
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		// 设置PopUpFunctionWindow的视图内容
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(width / 2 + 50);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可获得焦点
		this.setFocusable(true);

		initialUI();
	}

	public void initialUI() {
		llSwitch = (LinearLayout) mMenuView
				.findViewById(R.id.window_popup_function_ll_switch);
		llExit = (LinearLayout) mMenuView
				.findViewById(R.id.window_popup_function_ll_exit);
		llSwitch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(activity)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setTitle("提示").setMessage("确定要切换用户吗？")
						.setPositiveButton("是", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								// The saved flag and the user are cleared before the login screen
								// starts, so ApplicationEx holds neither when that screen opens.
								ApplicationEx.getInstance().setSave(false);
								ApplicationEx.getInstance().setUser(null);
								activity.startActivity(new Intent(activity,
										LoginActivity.class));
								// Finishing the host removes it from the back stack, so pressing
								// Back on the login screen does not return to it.
								activity.finish();
							}

						}).setNegativeButton("否", null).show();
			}
		});
		llExit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Exit asks for no confirmation and hands the host activity to ApplicationEx.
				ApplicationEx.getInstance().exit(activity);
			}
		});

	}
}
