/*
 * Seeds Beginner's per-level bests and checks the text and the two progress values of the level
 * select's heart bar.
 */
package com.garlevel.honeybunny.run;

import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Util;
import com.garlevel.templeparadiserun.ui.MenuProgressBarHeart;
import com.garlevel.util.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/** The mode progress bar on the level select: the mode's best pickups over its total. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameHost.SCREEN)
public class ProgressBarTest {
	@Test
	public void showsTheModesCollectedOverItsTotal() throws Exception {
		// 90 values, all 0 except three: Beginner's sum takes indexes 0 and 1, 15 + 20 = 35, and
		// leaves out index 30's 40, which gives the text 35/1140.
		Object[] best = new Object[90];
		java.util.Arrays.fill(best, 0);
		best[0] = 15;
		best[1] = 20;
		best[30] = 40;
		Play.seed("RMS_EachLevelCollectedStar", best);
		Play.levelSelect(Play.BEGINNER);
		Container bar = (Container) Play.field(MenuProgressBarHeart.getInstance(), "menuMenuProgressBarHeart");
		assertEquals("35/1140", Play.field(Util.findControl(bar, 5), "text"));
		// The bar's current and max values each carry 114 on top of the text's numbers: 35 + 114
		// and 1140 + 114.
		assertEquals(35 + 114, Play.field(Util.findControl(bar, 4), "currentProgress"));
		assertEquals(1140 + 114, Play.field(Util.findControl(bar, 4), "maxProgress"));
	}
}
