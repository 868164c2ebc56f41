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
		Levels.seed(Constant.CHALLANGE_RMS_NAME, 1, 4, 1);
		GameHost host = Levels.levelSelect(Levels.STANDARD);
		host.tap(Levels.BACK[0], Levels.BACK[1]);
		Levels.until(host, () -> host.gameState() == 4, 30);
		assertFalse(Levels.engine().levelGenerator.isInLevelMode());
		Levels.tapMenu(host, Levels.STANDARD);
		Levels.until(host, () -> host.gameState() == 7, 40);
		host.tap(Levels.PLAY[0], Levels.PLAY[1]);
		assertEquals(9, host.gameState());
		assertEquals(3, Levels.engine().levelGenerator.getCurrentLevel());
	}
}
