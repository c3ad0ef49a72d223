package cc.lanveno.babyguarder.parent;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cc.lanveno.babyguarder.model.UserModel;
import cc.lanveno.babyguarder.parent.global.ApplicationEx;

import java.io.File;
import java.util.concurrent.Callable;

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
		server = SchoolServer.start(new File(SchoolServer.DEFAULT_DATA), 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Idles the main looper until the worker threads' results have arrived. */
	protected static void waitFor(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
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
