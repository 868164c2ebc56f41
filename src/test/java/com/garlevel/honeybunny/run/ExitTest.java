/*
 * Opens the exit dialog with back at the main menu, answers No, then answers Yes. After No the
 * dialog must close, the menu must stay, and nothing may be saved. For Yes, a security manager
 * turns the game's request to end the process into an exception, so the test can see that request
 * and then check what was saved. The click helper runs the main looper after each button, so work
 * posted by the dialog finishes before the asserts.
 */
package com.garlevel.honeybunny.run;

import android.app.AlertDialog;
import android.os.Looper;

import com.garlevel.util.GameHost;
import com.garlevel.util.GlobalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exit dialog on back at the main menu: No stays, Yes saves and ends the game. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameHost.SCREEN)
public class ExitTest {
	/** Thrown in place of the process end that the game asks for. */
	static class Exit extends SecurityException {
	}

	@Test
	public void noStaysYesSavesAndEnds() {
		GameHost host = Play.menu();
		host.back();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The neutral button is the dialog's No.
		click(dialog, AlertDialog.BUTTON_NEUTRAL);
		assertFalse(dialog.isShowing());
		// Two frames later the state must still be 4, the main menu.
		assertEquals(4, host.frames(2).gameState());
		assertNull(GlobalStorage.getInstance().getValue("templeTrainInfo"));

		host.back();
		// Allows every permission so that installing and removing this manager works, and throws
		// Exit in place of ending the JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new Exit();
			}
		});
		boolean ended = false;
		try {
			// The negative button is the dialog's Yes.
			click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		} catch (RuntimeException e) {
			// The Exit may arrive wrapped in other exceptions, so the whole chain of causes is
			// searched.
			for (Throwable t = e; t != null; t = t.getCause()) {
				ended |= t instanceof Exit;
			}
		} finally {
			// Removed in finally so that later tests run without it, even when the click throws
			// something else.
			System.setSecurityManager(null);
		}
		assertTrue("the game asked to end", ended);
		assertNotNull("progress saved", GlobalStorage.getInstance().getValue("templeTrainInfo"));
		// Saving on exit also writes a counter, 1 after this single exit.
		assertEquals(1, GlobalStorage.getInstance().getValue("counter"));
	}

	/**
	 * Without idling the main looper, the dialog's dismissal and the work it posts would not have
	 * run when the caller checks.
	 */
	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
