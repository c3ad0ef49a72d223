/*
 * Tab container with two tabs, each hosting its own activity through an intent.
 */
package cc.lanveno.babyguarder.parent.activity.maintabs;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import cc.lanveno.babyguarder.parent.activity.MainActivity;

/**
 * 主标签: 首页和我的
 */
public class MainTabActivity extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Callers look tabs up by the tags main and user. The first tab added is the one shown at
		// start.
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("main").setIndicator("首页")
				.setContent(new Intent(this, MainActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("user").setIndicator("我的")
				.setContent(new Intent(this, UserSettingActivity.class)));
	}
}
