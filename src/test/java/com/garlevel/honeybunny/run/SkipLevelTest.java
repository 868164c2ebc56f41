/*
 * Seeds Beginner's entered flag, then taps the first locked box on the level select three times,
 * checking the video counter and the unlocked maximum after each tap.
 */
package com.garlevel.honeybunny.run;

import com.garlevel.templeparadiserun.Constant;
import com.garlevel.templeparadiserun.ui.ChallengesMenu;
import com.garlevel.util.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/** Skipping the frontier level: three rewarded videos, from a tap on the first locked box, unlock the next. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameHost.SCREEN)
public class SkipLevelTest {
	@Test
	public void threeVideosUnlockTheNextLevel() throws Exception {
		// As the game stores it once Beginner's frontier level 1 was started and not won.
		Play.seed("RMS_ENTERD_IN_LEVEL", Boolean.TRUE, Boolean.FALSE, Boolean.FALSE);
		GameHost host = Play.levelSelect(Play.BEGINNER);
		// BOX_X[1] on the first row is the first locked box while the unlocked maximum is 1; each
		// of the first two taps counts a video and unlocks nothing.
		for (int i = 1; i <= 2; i++) {
			host.tap(Play.BOX_X[1], Play.ROW1_Y);
			assertEquals(i, ChallengesMenu.getCounterVideoAds());
			assertEquals(1, Constant.MAX_UNLOACK_LEVEL_EASY);
		}
		// The third tap unlocks the next level, resets the counter to 0 and stays on the level
		// select (state 7).
		host.tap(Play.BOX_X[1], Play.ROW1_Y);
		assertEquals(2, Constant.MAX_UNLOACK_LEVEL_EASY);
		assertEquals(0, ChallengesMenu.getCounterVideoAds());
		assertEquals(7, host.gameState());
		// Reloading the stored flags shows that Beginner's entered flag was written back as false.
		ChallengesMenu.LOAD_ENTERD_IN_LEVEL();
		assertEquals(false, Constant.IS_ENTERD_IN_LEVEL_EASY);
	}
}
