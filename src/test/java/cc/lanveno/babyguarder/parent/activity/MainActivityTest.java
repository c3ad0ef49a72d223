/*
 * Tests the main screen's six header tabs against the local SchoolServer, using the stored default
 * user. The list tabs show the class's rows and open the right dialog, the timetable tab loads its
 * page, and tapping a picture opens the zoom screen. Some tests point the HTTP proxy at a socket
 * server that returns one fixed body, to feed failing or delayed replies. The last test checks
 * notice previews offline through InformAdapter.
 */
package cc.lanveno.babyguarder.parent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cc.lanveno.babyguarder.model.Content2Model;
import cc.lanveno.babyguarder.model.ContentModel;
import cc.lanveno.babyguarder.model.UserModel;
import cc.lanveno.babyguarder.parent.AppTestSupport;
import cc.lanveno.babyguarder.parent.R;
import cc.lanveno.babyguarder.parent.adapter.InformAdapter;
import cc.lanveno.babyguarder.parent.dialog.ExamDialog;
import cc.lanveno.babyguarder.parent.dialog.InformDialog;
import cc.lanveno.babyguarder.parent.dialog.Work2Dialog;
import cc.lanveno.babyguarder.parent.dialog.WorkDialog;
import cc.lanveno.babyguarder.parent.global.ApplicationEx;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestSupport {

	/**
	 * Header tab views in order; tab n is TABS[n - 1].
	 */
	private static final int[] TABS = { R.id.fragment_top2_tv_1, R.id.fragment_top2_tv_2, R.id.fragment_top2_tv_3,
			R.id.fragment_top2_tv_4, R.id.fragment_top2_tv_5, R.id.fragment_top2_tv_6 };

	private MainActivity main;
	/**
	 * Counts replies the answer server has finished writing; the test thread reads it.
	 */
	private final AtomicInteger served = new AtomicInteger();

	/** A local HTTP server that answers every request with the body once the gate is open. */
	private ServerSocket answer(final byte[] body, final CountDownLatch gate) throws Exception {
		// Port 0 picks a free loopback port, and 50 is the backlog of pending connections.
		final ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread thread = new Thread(() -> {
			while (true) {
				try (Socket client = socket.accept()) {
					BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "ISO-8859-1"));
					// Reads request lines up to the blank line that ends the headers; ISO-8859-1
					// maps bytes one to one. A null line at end of stream throws, which ends the
					// thread.
					while (!in.readLine().isEmpty()) {
					}
					// The reply is held until the test counts the gate down; after 10 seconds it
					// is sent anyway. A latch of 0 answers at once.
					gate.await(10, TimeUnit.SECONDS);
					OutputStream out = client.getOutputStream();
					out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n")
							.getBytes("ISO-8859-1"));
					out.write(body);
					// Incremented only after the whole body has been written.
					served.incrementAndGet();
				} catch (Exception e) {
					// Closing the socket makes accept throw, which ends the loop.
					return;
				}
			}
		});
		// Daemon, so a blocked thread never keeps the JVM alive.
		thread.setDaemon(true);
		thread.start();
		return socket;
	}

	private MainActivity open() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		return main;
	}

	private View showTab(int tab) {
		main.findViewById(TABS[tab - 1]).performClick();
		// Idling runs the pending fragment switch, so the new page is in the container.
		shadowOf(Looper.getMainLooper()).idle();
		return ((ViewGroup) main.findViewById(R.id.activity_main_ll_container)).getChildAt(0);
	}

	private ListView listOf(int tab) throws Exception {
		final ListView list = (ListView) showTab(tab).findViewById(R.id.fragment_message1_lv_list);
		// The adapter stays null until the tab's rows load, as the unknown-class test shows.
		waitFor(() -> list.getAdapter() != null);
		return list;
	}

	private static Dialog tap(ListView list, int position) {
		// Passes the position as both the position and the id, with a freshly built row as the
		// clicked view.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return ShadowDialog.getLatestDialog();
	}

	/** Width of the text's first picture: the fetched one fills the screen's width, the placeholder is smaller. */
	private static int pictureWidth(TextView content) {
		Spanned text = (Spanned) content.getText();
		// Expects at least one picture span; the array index throws otherwise.
		return text.getSpans(0, text.length(), ImageSpan.class)[0].getDrawable().getBounds().width();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void noticesTabListsTheClassNoticesAndOpensTheTappedOne() throws Exception {
		storeUser();
		open();
		assertEquals("王芳", ((TextView) main.findViewById(R.id.fragment_top1_tv_id)).getText().toString());
		// Lets the push client id reach the server before the tabs are exercised.
		waitFor(() -> server.clientId("1001") != null);

		ListView list = listOf(1);
		assertEquals(2, list.getAdapter().getCount());
		Dialog dialog = tap(list, 1);
		assertTrue(dialog instanceof InformDialog);
		assertEquals("家长会安排", text(dialog, R.id.dialog_inform_tv_title));
		assertEquals("2026-11-20", text(dialog, R.id.dialog_inform_tv_time));
		final TextView content = (TextView) dialog.findViewById(R.id.dialog_inform_tv_content);
		assertTrue(content.getText().toString().startsWith("下周三下午三点在本班教室召开家长会"));
		// The placeholder is narrower, so equal widths mean the fetched picture has replaced it.
		waitFor(() -> pictureWidth(content) == main.getWindowManager().getDefaultDisplay().getWidth());
		Spanned text = (Spanned) content.getText();
		assertEquals(1, text.getSpans(0, text.length(), ImageSpan.class).length);
	}

	@Test
	public void noticeTextShowsWhileItsPictureIsStillComing() throws Exception {
		CountDownLatch gate = new CountDownLatch(1);
		try (ServerSocket pictures = answer(Files.readAllBytes(Paths.get("src/main/res/drawable/ic_more.png")), gate)) {
			// Replaces the first notice of class 301 with text and one picture served by the gated
			// socket.
			restartServer(d -> d.getAsJsonObject("classes").getAsJsonObject("301").getAsJsonArray("notices").get(0)
					.getAsJsonObject().addProperty("content",
							"运动会<img src=\"http://127.0.0.1:" + pictures.getLocalPort() + "/p.png\">"));
			storeUser();
			open();
			final TextView content = (TextView) tap(listOf(1), 0).findViewById(R.id.dialog_inform_tv_content);
			// No picture has been served yet, but the dialog already shows its text.
			assertEquals("the dialog waited for the picture", 0, served.get());
			assertTrue(content.getText().toString().startsWith("运动会"));
			// Opening the gate lets the picture through, and it then fills the width.
			gate.countDown();
			waitFor(() -> pictureWidth(content) == main.getWindowManager().getDefaultDisplay().getWidth());
		}
	}

	@Test
	public void refreshWithoutAListKeepsTheShownRowsOpenable() throws Exception {
		storeUser();
		open();
		// Replies the app must treat as failures: a fail msg with empty lists, an empty object, an
		// empty body and an HTML page.
		String[] answers = { "{\"msg\":\"fail\",\"content\":[],\"datas\":[]}", "{}", "", "<html>服务器繁忙</html>" };
		// Expected dialog for each tab, indexed by tab - 1. Tabs 2 and 4 have none and are left
		// out of the loop.
		Class<?>[] dialogs = { InformDialog.class, null, WorkDialog.class, null, Work2Dialog.class, ExamDialog.class };
		for (int tab : new int[] { 1, 3, 5, 6 }) {
			ListView list = listOf(tab);
			for (String body : answers) {
				try (ServerSocket proxy = answer(body.getBytes("UTF-8"), new CountDownLatch(0))) {
					// Every request now gets this body, whatever host it names.
					System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));
					ShadowToast.reset();
					main.findViewById(R.id.fragment_message1_ll_refresh).performClick();
					waitFor(() -> ShadowToast.showedToast("获取数据失败！"));
				}
				// The proxy goes back to SchoolServer before the tap, so the dialog's own requests
				// get real data. The tap shows that the earlier rows are still there.
				System.setProperty("http.proxyPort", String.valueOf(server.port()));
				assertTrue(dialogs[tab - 1].isInstance(tap(list, 0)));
			}
		}
	}

	@Test
	public void pictureAndNoteTabsListTheirFlagAndZoomTheTappedPicture() throws Exception {
		storeUser();
		open();
		ListView pictures = listOf(2);
		assertEquals(2, pictures.getAdapter().getCount());
		assertEquals("语文练习册第12页", ((Content2Model) pictures.getAdapter().getItem(0)).getName());

		ListView notes = listOf(3);
		assertEquals(1, notes.getAdapter().getCount());
		Dialog dialog = tap(notes, 0);
		assertTrue(dialog instanceof WorkDialog);
		assertEquals("古诗《静夜思》笔记", text(dialog, R.id.dialog_work_tv_title));
		dialog.findViewById(R.id.dialog_work_iv_1).performClick();
		Intent zoom = shadowOf(main).getNextStartedActivity();
		assertEquals(ZoomActivity.class.getName(), zoom.getComponent().getClassName());
		assertEquals("http://service.example/pic/note-301-1.png", zoom.getStringExtra("URL"));

		// Building the zoom screen from that intent loads the picture. The first child of its
		// content view is the ImageView that ZoomActivity set.
		ZoomActivity zoomActivity = Robolectric.buildActivity(ZoomActivity.class, zoom).setup().get();
		final ImageView picture = (ImageView) ((ViewGroup) zoomActivity.findViewById(android.R.id.content)).getChildAt(0);
		waitFor(() -> picture.getDrawable() != null);
	}

	@Test
	public void timetableTabLoadsTheClassTimetable() throws Exception {
		storeUser();
		open();
		// The fragment's WebView sits inside the container's child, so it is that child's first
		// child.
		WebView web = (WebView) ((ViewGroup) showTab(4)).getChildAt(0);
		// The stored user's bid 301 appears in the loaded address.
		assertEquals("http://api2.school.example/?mod=parent&do=class_affairs&c=indexmobile&bid=301",
				shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void homeworkTabOpensTheTappedHomework() throws Exception {
		storeUser();
		open();
		ListView list = listOf(5);
		assertEquals(2, list.getAdapter().getCount());
		Dialog dialog = tap(list, 1);
		assertTrue(dialog instanceof Work2Dialog);
		assertEquals("数学：口算练习", text(dialog, R.id.dialog_inform_tv_title));
		assertEquals("完成口算卡第5页，家长签字。", text(dialog, R.id.dialog_inform_tv_content));
	}

	@Test
	public void examsTabShowsThisStudentsResultOfTheTappedExam() throws Exception {
		storeUser();
		open();
		ListView list = listOf(6);
		assertEquals(2, list.getAdapter().getCount());
		final Dialog dialog = tap(list, 0);
		assertTrue(dialog instanceof ExamDialog);
		assertEquals("期中考试", text(dialog, R.id.dialog_inform_tv_title));
		// The result text is filled in after the dialog opens, so the test waits for it before
		// comparing.
		waitFor(() -> text(dialog, R.id.dialog_inform_tv_content).length() > 0);
		assertEquals("语文:92\n数学:88\n英语:95", text(dialog, R.id.dialog_inform_tv_content));
	}

	@Test
	public void unknownClassGivesNoListAndTheFailureToast() throws Exception {
		UserModel user = storeUser();
		// Class 999 does not exist in the default data.
		user.setUserbid("999");
		ApplicationEx.getInstance().setUser(user);
		open();
		for (int tab : new int[] { 1, 6 }) {
			ShadowToast.reset();
			final ListView list = (ListView) showTab(tab).findViewById(R.id.fragment_message1_lv_list);
			// the push id's toast may come first
			waitFor(() -> ShadowToast.showedToast("获取数据失败！"));
			// A failed load never sets an adapter.
			assertNull(list.getAdapter());
		}
	}

	@Test
	public void noticePreviewIsItsFirstFiftyCharacters() {
		// Ten characters repeated five times make exactly 50.
		String fifty = "一二三四五六七八九十".repeat(5);
		// The first notice is exactly 50 characters long and the second is 51.
		List<ContentModel> notices = new Gson().fromJson("[{\"title\":\"a\",\"dateline\":\"b\",\"content\":\"" + fifty
				+ "\"},{\"title\":\"a\",\"dateline\":\"b\",\"content\":\"" + fifty + "多\"}]",
				new TypeToken<List<ContentModel>>() {}.getType());
		InformAdapter adapter = new InformAdapter(Robolectric.setupActivity(android.app.Activity.class), notices);
		for (int i = 0; i < 2; i++) {
			View row = adapter.getView(i, null, null);
			// Both previews are the same 50 characters, so a longer notice is cut with nothing
			// appended.
			assertEquals(fifty, ((TextView) row.findViewById(R.id.listview_item1_tv_brief)).getText().toString());
		}
	}
}
