/*
 * Base for tab pages that adds an abstract init step to BaseActivity.
 */
package cc.lanveno.babyguarder.parent.activity.maintabs;

import cc.lanveno.babyguarder.parent.BaseActivity;

/**
 * 主标签页中各页的基类
 */
public abstract class TabItemActivity extends BaseActivity {

	protected abstract void init();
}
