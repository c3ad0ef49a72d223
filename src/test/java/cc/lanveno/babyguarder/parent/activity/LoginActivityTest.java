/*
 * Login screen tests against the local SchoolServer. A good account stores the user, registers the
 * push client id with the server and opens the tabs. Local checks reject bad input before any
 * request is made. A wrong password leaves everything as it was.
 */
package cc.lanveno.babyguarder.parent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import cc.lanveno.babyguarder.model.UserModel;
import cc.lanveno.babyguarder.parent.AppTestSupport;
import cc.lanveno.babyguarder.parent.R;
import cc.lanveno.babyguarder.parent.activity.maintabs.MainTabActivity;
import cc.lanveno.babyguarder.parent.global.ApplicationEx;

import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestSupport {

	/**
	 * Builds a fresh screen, types both fields and taps login. The result arrives later, so
	 * callers wait for it.
	 */
	private LoginActivity login(String account, String password) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.login_et_account)).setText(account);
		((EditText) activity.findViewById(R.id.login_et_pwd)).setText(password);
		activity.findViewById(R.id.login_btn_login).performClick();
		return activity;
	}

	@Test
	public void loginStoresUserRegistersClientAndOpensMainTabs() throws Exception {
		final LoginActivity activity = login("13800000001", "123456");
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
		UserModel user = ApplicationEx.getInstance().getUserModel();
		assertEquals("1001", user.getUid());
		assertEquals("301", user.getUserbid());
		assertEquals("王芳", user.getRealname());
		assertEquals("13800000001", user.getPhonenum());
		// The registration may arrive after the next activity has started, hence a second wait.
		waitFor(() -> server.clientId("1001") != null);
		assertEquals(PushManager.getInstance().getClientid(activity), server.clientId("1001"));
		// the server's answer to the client id comes back as a toast
		waitFor(() -> "服务器-客户端通信正常!".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void badAccountOrPasswordIsRefusedBeforeAnyRequest() {
		// Each case is the input followed by the expected toast: an empty account, a 3-character
		// password below the minimum of 4, and a 17-character password above the maximum of 16.
		String[][] cases = { { "", "123456", "请输入帐号名称" }, { "13800000001", "123", "密码不能小于4位" },
				{ "13800000001", "12345678901234567", "密码不能大于16位" } };
		for (String[] c : cases) {
			login(c[0], c[1]);
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
			// no loading dialog: the server was not asked
			assertNull(ShadowDialog.getLatestDialog());
		}
	}

	@Test
	public void wrongPasswordStoresNoUserAndStays() throws Exception {
		LoginActivity activity = login("13800000001", "000000");
		// Any toast ends the wait; the next line checks that it is the failure toast.
		waitFor(() -> ShadowToast.shownToastCount() > 0);
		assertEquals("登陆失败！请检查账号密码是否输入正确及网络是否联通...", ShadowToast.getTextOfLatestToast());
		assertNull(ApplicationEx.getInstance().getUserModel());
		// getNextStartedActivity returns null when nothing was started.
		assertNull(shadowOf(activity).getNextStartedActivity());

		activity.findViewById(R.id.login_btn_back).performClick();
		assertTrue(activity.isFinishing());
	}
}
