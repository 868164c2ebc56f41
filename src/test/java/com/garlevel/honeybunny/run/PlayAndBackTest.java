/*
 * Checks that Back from the Standard level select leaves level mode off, and that entering again
 * and pressing Play starts a level.
 */
package com.garlevel.honeybunny.run;

import com.garlevel.templeparadiserun.Constant;
import com.garlevel.util.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Level select: Back returns to the menu; Play starts the highest unlocked level. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameHost.SCREEN)
public class PlayAndBackTest {
	@Test
	public void backThenPlay() throws Exception {
		// Seeded before the start, which reads the record; with it, getCurrentLevel is expected to
		// report 3 after Play.
		Play.seed(Constant.CHALLANGE_RMS_NAME, 1, 4, 1);
		GameHost host = Play.levelSelect(Play.STANDARD);
		host.tap(Play.BACK[0], Play.BACK[1]);
		Play.until(host, () -> host.gameState() == 4, 30);
		assertFalse(Play.engine().levelGenerator.isInLevelMode());
		Play.tapMenu(host, Play.STANDARD);
		Play.until(host, () -> host.gameState() == 7, 40);
		host.tap(Play.PLAY[0], Play.PLAY[1]);
		// The Play tap alone moves the canvas to state 9, with no frame drawn before the check.
		assertEquals(9, host.gameState());
		assertEquals(3, Play.engine().levelGenerator.getCurrentLevel());
	}
}
