/*
 * Runs RestHelper against a local GameServer that the test starts. It creates a profile, reads it
 * back by its user id, then stops the server and expects a connection error. Two GameAliveResponce
 * callbacks push replies and errors into one queue, and next waits for the first entry while
 * driving the main looper.
 */
package com.garlevel.gamealive;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.android.volley.NoConnectionError;
import com.garlevel.util.GameHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.GameServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN)
public class RestHelperTest {

	private final LinkedBlockingQueue<Object> results = new LinkedBlockingQueue<>();
	private final GameAliveResponce onReply = new GameAliveResponce() {
		public void run() {
			// getObject holds the reply, which is queued for next to return.
			results.add(getObject());
		}
	};
	private final GameAliveResponce onError = new GameAliveResponce() {
		public void run() {
			results.add(getError());
		}
	};

	/** Volley answers on the main looper, which the test has to run. */
	private Object next() throws InterruptedException {
		// Gives up after ten seconds and returns null, so the caller's cast or assertion fails.
		long deadline = System.currentTimeMillis() + 10000;
		Object result = null;
		while (result == null && System.currentTimeMillis() < deadline) {
			shadowOf(getMainLooper()).idle();
			// A short poll means the looper is idled again about every 10 ms while Volley works.
			result = results.poll(10, TimeUnit.MILLISECONDS);
		}
		return result;
	}

	@Test
	public void profileIsCreatedThenReadBackAndAnErrorComesWhenNoServerAnswers() throws Exception {
		GameServer server = new GameServer();
		// Read once, when RestHelper loads.
		System.setProperty("gamealive.server", server.getUrl());
		new GameHost().start();

		RestHelper.getInst().createProfile(onReply, onError);
		JSONObject created = (JSONObject) next();
		assertEquals("Guest", created.getString("mode"));
		assertTrue(created.has("headers"));

		// The server's userId becomes the device id, so getProfile asks for the profile just
		// created.
		ServerConstant.USER_PROFILE.setDeviceid("" + created.getInt("userId"));
		RestHelper.getInst().getProfile(onReply, onError);
		assertEquals(created.getInt("userId"), ((JSONObject) next()).getInt("userId"));

		server.stop();
		RestHelper.getInst().getProfile(onReply, onError);
		// With the server gone, Volley reports NoConnectionError through onError.
		assertTrue(next() instanceof NoConnectionError);
	}
}
