/*
 * Base for app tests. Before each test, a SchoolServer starts on the default data and becomes the
 * HTTP proxy, so the app's plain-HTTP requests reach it; after each test it stops. restartServer
 * swaps in edited data, waitFor drives the main looper while worker threads finish, and storeUser
 * skips the login screen.
 */
package cc.lanveno.babyguarder.parent;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cc.lanveno.babyguarder.model.UserModel;
import cc.lanveno.babyguarder.parent.global.ApplicationEx;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import school.SchoolServer;

/** Starts the stand-in school server with its default data and points HTTP at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

	protected SchoolServer server;

	@Before
	public void startServer() throws Exception {
		start(new File(SchoolServer.DEFAULT_DATA));
	}

	private void start(File data) throws Exception {
		// Port 0 is passed in, and server.port() returns the port the server actually uses.
		server = SchoolServer.start(data, 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	/** Restarts the server with the default data as changed by edit. */
	protected void restartServer(Consumer<JsonObject> edit) throws Exception {
		JsonObject data = JsonParser.parseString(
				new String(Files.readAllBytes(Paths.get(SchoolServer.DEFAULT_DATA)), "UTF-8")).getAsJsonObject();
		// edit changes the parsed tree in place. The written copy is what the new server loads,
		// and start resets the proxy port to match it.
		edit.accept(data);
		File file = File.createTempFile("data", ".json");
		file.deleteOnExit();
		Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
		server.stop();
		start(file);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Idles the main looper until the worker threads' results have arrived. */
	protected static void waitFor(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling runs the handler posts and callbacks queued by workers before each check. A
			// check that is still false after 10 seconds fails the test.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(10);
		}
	}

	/** Stores the default data's first account as the logged-in user. */
	protected static UserModel storeUser() {
		UserModel user = new UserModel();
		user.setUid("1001");
		user.setUserbid("301");
		user.setRealname("王芳");
		user.setPhonenum("13800000001");
		ApplicationEx.getInstance().setUser(user);
		return user;
	}
}
