/*
 * Drives the real login flow by hand and prints what each screen shows. After the click it waits
 * for either the next activity or a toast. With no activity, it prints the toast and the login
 * screen. Otherwise it builds the tab host from that intent, lists its tabs, builds the current
 * tab's activity and prints every notice row once the list has data.
 */
package cc.lanveno.babyguarder.parent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import cc.lanveno.babyguarder.parent.activity.LoginActivity;
import cc.lanveno.babyguarder.parent.activity.MainActivity;
import cc.lanveno.babyguarder.parent.activity.maintabs.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start (stubs/run-app, not part of the test run): opens the launcher LoginActivity,
 * logs in with -Daccount and -Dpassword, and prints the screen it reaches and the notices tab.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void run() throws Exception {
		// setup takes the activity through create, start and resume, so its views exist and clicks
		// work.
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_et_account)).setText(System.getProperty("account", ""));
		((EditText) login.findViewById(R.id.login_et_pwd)).setText(System.getProperty("password", ""));
		login.findViewById(R.id.login_btn_login).performClick();
		// peek leaves the intent queued; getNextStartedActivity below consumes it.
		AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null
				|| ShadowToast.shownToastCount() > 0);
		Intent next = shadowOf(login).getNextStartedActivity();
		if (next == null) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			print("login screen", login.getWindow().getDecorView());
			return;
		}
		TabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
		System.out.println("== " + next.getComponent().getShortClassName());
		TabHost host = tabs.getTabHost();
		// These are the tags MainTabActivity registers.
		for (String tag : new String[] {"main", "user"}) {
			ShadowTabHost.ShadowTabSpec spec = shadowOf(shadowOf(host).getSpecByTag(tag));
			System.out.println("  tab " + spec.getText() + ": " + spec.getContentAsIntent().getComponent().getShortClassName());
		}
		// The host shows the current tab's activity, as the TabHost does on a device.
		Intent tab = shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent();
		Activity main = Robolectric.buildActivity(MainActivity.class, tab).setup().get();
		print(tab.getComponent().getShortClassName(), main.getWindow().getDecorView());
		final ListView list = (ListView) main.findViewById(R.id.fragment_message1_lv_list);
		// Rows exist only once the adapter is set, so the code waits for it.
		AppTestSupport.waitFor(() -> list.getAdapter() != null);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is built straight from the adapter, with no recycled view.
			print("notice " + (i + 1), adapter.getView(i, null, list));
		}
	}

	private static void print(String title, View view) {
		System.out.println("== " + title);
		printTexts(view);
	}

	/**
	 * Walks the tree depth-first. A TextView with text is printed, which includes EditTexts and
	 * buttons. A ViewGroup is walked unless it is a ListView, whose rows are printed from the
	 * adapter instead.
	 */
	private static void printTexts(View view) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup && !(view instanceof ListView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
