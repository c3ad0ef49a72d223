package cc.lanveno.babyguarder.parent.popupwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;

import cc.lanveno.babyguarder.parent.BasePopupWindow;
import cc.lanveno.babyguarder.parent.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NearByPopupWindowTest {

	private final Activity activity = Robolectric.setupActivity(Activity.class);
	private int submits;

	private File cacheEntry(String key) throws Exception {
		File entry = new File(activity.getCacheDir(), "ACache/" + key);
		entry.getParentFile().mkdirs();
		entry.createNewFile();
		return entry;
	}

	private void clickShown(BasePopupWindow window, boolean listening, int id) {
		if (listening) {
			window.setOnSubmitClickListener(() -> submits++);
		}
		window.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		window.findViewById(id).performClick();
		assertFalse(window.isShowing());
	}

	@Test
	public void submitClearsItsCacheEntryAndCallsTheListener() throws Exception {
		NearByPopupHomeworkWindow homework = new NearByPopupHomeworkWindow(activity);
		assertEquals("15分钟", homework.getTimeValue());
		File homeworkEntry = cacheEntry("homeworklistuser");
		clickShown(homework, true, R.id.dialog_nearby_btn_submit);
		assertFalse(homeworkEntry.exists());
		assertEquals(1, submits);

		File notesEntry = cacheEntry("Ketangbijilistuser");
		clickShown(new NearByPopupKetangbijiWindow(activity), true, R.id.dialog_nearby_btn_submit);
		assertFalse(notesEntry.exists());
		assertEquals(2, submits);
	}

	@Test
	public void cancelRootTapAndUnheardSubmitOnlyDismiss() throws Exception {
		File entry = cacheEntry("homeworklistuser");
		clickShown(new NearByPopupHomeworkWindow(activity), true, R.id.dialog_nearby_btn_cancel);
		clickShown(new NearByPopupHomeworkWindow(activity), true, R.id.dialog_nearby_layout_root);
		clickShown(new NearByPopupHomeworkWindow(activity), false, R.id.dialog_nearby_btn_submit);
		assertEquals(0, submits);
		assertTrue(entry.exists());
	}
}
