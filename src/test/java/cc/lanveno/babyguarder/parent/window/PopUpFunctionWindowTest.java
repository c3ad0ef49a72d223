package cc.lanveno.babyguarder.parent.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.PopupWindow;

import cc.lanveno.babyguarder.parent.AppTestSupport;
import cc.lanveno.babyguarder.parent.R;
import cc.lanveno.babyguarder.parent.activity.LoginActivity;
import cc.lanveno.babyguarder.parent.activity.MainActivity;
import cc.lanveno.babyguarder.parent.global.ApplicationEx;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class PopUpFunctionWindowTest extends AppTestSupport {

	private static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void switchUserForgetsTheUserAndOpensLogin() {
		storeUser();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.fragment_top1_iv_more).performClick();
		assertTrue(latestPopup() instanceof PopUpFunctionWindow);

		latestPopup().getContentView().findViewById(R.id.window_popup_function_ll_switch).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要切换用户吗？", shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertNull(ApplicationEx.getInstance().getUserModel());
		assertEquals(LoginActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void exitFromTheMenuKeyAsksToConfirm() {
		storeUser();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		latestPopup().getContentView().findViewById(R.id.window_popup_function_ll_exit).performClick();
		// 是 ends the process, so the test stops at the dialog
		assertEquals("确定要提出系统吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
