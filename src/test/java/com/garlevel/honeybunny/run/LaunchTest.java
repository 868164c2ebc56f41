/*
 * Launches the game twice. The first launch must pass through states 0 and 1 to the avatar screen,
 * state 11. The relaunch must pass through the same states to the main menu, state 4, because a
 * character is already saved. After the relaunch only one screen receiver must remain registered
 * for the screen-on broadcast, so the ended activity removed its own.
 */
package com.garlevel.honeybunny.run;

import android.content.Intent;

import com.garlevel.util.GameActivity;
import com.garlevel.util.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launch: logo, loading bar, then the avatar screen on a first launch and the main menu later; the ended
 * activity's screen receiver goes with it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameHost.SCREEN)
public class LaunchTest {
	@Test
	public void firstLaunchPicksTheCharacterLaterOnesOpenTheMenu() {
		GameHost host = new GameHost().start();
		assertEquals(Arrays.asList(0, 1, 11), Play.statesUntil(host, 11));
		host.relaunch();
		assertEquals(Arrays.asList(0, 1, 4), Play.statesUntil(host, 4));
		// Exactly one: two would mean the first activity's receiver was not unregistered.
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication())
				.getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_ON)).stream()
				.filter(r -> r instanceof GameActivity.ScreenReceiver).count());
	}
}
