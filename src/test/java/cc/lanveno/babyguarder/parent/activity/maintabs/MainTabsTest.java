package cc.lanveno.babyguarder.parent.activity.maintabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TabHost;
import android.widget.TextView;

import cc.lanveno.babyguarder.parent.AppTestSupport;
import cc.lanveno.babyguarder.parent.R;
import cc.lanveno.babyguarder.parent.activity.LoginActivity;
import cc.lanveno.babyguarder.parent.activity.MainActivity;
import cc.lanveno.babyguarder.parent.activity.UserActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

public class MainTabsTest extends AppTestSupport {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private UserSettingActivity checkUpdate() {
		storeUser();
		UserSettingActivity activity = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
		activity.findViewById(R.id.chek_newest_version).performClick();
		return activity;
	}

	@Test
	public void mainTabsHoldTheMainScreenAndMyPage() {
		storeUser();
		TabHost host = Robolectric.buildActivity(MainTabActivity.class).setup().get().getTabHost();
		ShadowTabHost.ShadowTabSpec main = shadowOf(shadowOf(host).getSpecByTag("main"));
		ShadowTabHost.ShadowTabSpec user = shadowOf(shadowOf(host).getSpecByTag("user"));
		assertEquals("首页", main.getText());
		assertEquals(MainActivity.class.getName(), main.getContentAsIntent().getComponent().getClassName());
		assertEquals("我的", user.getText());
		assertEquals(UserSettingActivity.class.getName(), user.getContentAsIntent().getComponent().getClassName());
	}

	@Test
	public void myPageShowsTheUserAndSwitchesToLogin() {
		storeUser();
		UserSettingActivity activity = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
		assertEquals("1001", text(activity, R.id.activity_user_id));
		assertEquals("301", text(activity, R.id.activity_user_class));
		assertEquals("王芳", text(activity, R.id.activity_user_name));
		assertEquals("13800000001", text(activity, R.id.activity_user_mobile));

		activity.findViewById(R.id.dialog_user_btn_qiehuan).performClick();
		ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(2, next.requestCode);
		assertEquals(LoginActivity.class.getName(), next.intent.getComponent().getClassName());
		assertEquals(2, next.intent.getIntExtra("flag", 0));
	}

	@Test
	public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
		final UserSettingActivity activity = checkUpdate();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("新版本 1.1，是否更新？", shadowOf(offer).getMessage().toString());

		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(20480, new File(install.getData().getPath()).length());
	}

	@Test
	public void noNewerVersionOrNoAnswerGivesItsToastAndNoOffer() throws Exception {
		restartServer(data -> data.getAsJsonObject("update").addProperty("versionCode", 1));
		checkUpdate();
		waitFor(() -> ShadowToast.shownToastCount() > 0);
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		restartServer(data -> data.remove("update"));
		checkUpdate();
		waitFor(() -> ShadowToast.shownToastCount() > 0);
		assertEquals("获取版本信息失败！", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void profileWelcomeShowsTheUserThenOpensTheMainScreen() {
		storeUser();
		UserActivity activity = Robolectric.buildActivity(UserActivity.class).setup().get();
		assertEquals("王芳", text(activity, R.id.activity_user_name));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
		assertNull(shadowOf(activity).peekNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
