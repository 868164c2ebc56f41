/*
 * Plays level 1 for real through Play.run until a checkpoint is passed and more is collected, then
 * forces a hit so Save Me shows. One offer also has its layout checked against the HUD. Each of
 * the three outcomes is driven from that state: the rewarded revive, no thanks and the timer
 * running out. The last two are followed by a retry from You Lost and a final revive.
 */
package com.garlevel.honeybunny.run;

import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.Util;
import com.garlevel.templeparadiserun.Constant;
import com.garlevel.templeparadiserun.SaveMe;
import com.garlevel.templeparadiserun.TempleParadiseDashEngine;
import com.garlevel.util.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Save Me after a checkpoint: continue with a video, no thanks, the timer running out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameHost.SCREEN)
public class SaveMeTest {
	private GameHost host;

	@Test
	public void saveMe() {
		host = Play.toLevel();
		// Read once before the first death; retry taps its Retry control later.
		Container lost = (Container) Play.field(Play.engine(), "levelFailContainer");
		int atCheckpoint = dieAfterCheckpoint();
		Container offer = SaveMe.getInstance().getContainer();
		Control title = Util.findControl(offer, 3), band = Util.findControl(offer, 1);
		assertTrue("the title shows above the band", Util.getActualY(title) + title.getHeight() <= Util.getActualY(band));
		// The bottom of the HUD heart counter: HERO_POS plus the private hud_coinHeight.
		int counterBottom = Constant.HERO_POS + (Integer) Play.field(Play.engine(), "hud_coinHeight");
		assertTrue("Back clear of the heart counter", Util.getActualY(Util.findControl(offer, 23)) >= counterBottom);
		revive(atCheckpoint);

		dieAfterCheckpoint();
		Play.tap(host, SaveMe.getInstance().getContainer(), 4);
		assertEquals("no thanks: you lost", 4, host.inGameStatus());

		retry(lost);
		dieAfterCheckpoint();
		// The offer is left untouched, and its timer gets up to 1000 frames to close it.
		Play.until(host, () -> host.inGameStatus() != 5, 1000);
		assertEquals("the timer ran out: you lost", 4, host.inGameStatus());

		retry(lost);
		revive(dieAfterCheckpoint());
	}

	/** Runs past the checkpoint, collects more, then takes a hit: Save Me shows. Returns the count at the checkpoint. */
	private int dieAfterCheckpoint() {
		// First until a checkpoint shape is set, then until the count rises above the count there,
		// so the hit comes after a checkpoint with more collected.
		Play.run(host, () -> TempleParadiseDashEngine.getCheckPointShape() != null, 400);
		int atCheckpoint = TempleParadiseDashEngine.getCurrentLevelCollectedHeart();
		Play.run(host, () -> TempleParadiseDashEngine.getCurrentLevelCollectedHeart() > atCheckpoint, 400);
		Play.hit(host);
		assertEquals(5, host.inGameStatus());
		return atCheckpoint;
	}

	/** CONTINUE plays a rewarded video; its reward restarts the level at the checkpoint with the count kept there. */
	private void revive(int atCheckpoint) {
		// The camera x before the revive; afterwards it must be lower yet above 0, so the level
		// restarted at the checkpoint and not at its start.
		int camX = TempleParadiseDashEngine.getCamX();
		Play.tap(host, SaveMe.getInstance().getContainer(), 2);
		Play.until(host, () -> host.inGameStatus() == 2, 100);
		assertEquals(atCheckpoint, TempleParadiseDashEngine.getCurrentLevelCollectedHeart());
		assertTrue("back at the checkpoint", TempleParadiseDashEngine.getCamX() < camX && TempleParadiseDashEngine.getCamX() > 0);
		host.tap(400, 240);
	}

	private void retry(Container lost) {
		// Waits for status 4 and for playGameOverCondition to clear before tapping Retry (control
		// 10), up to 40 frames.
		Play.until(host, () -> host.inGameStatus() == 4 && !(Boolean) Play.field(Play.engine(), "playGameOverCondition"), 40);
		Play.tap(host, lost, 10);
		Play.until(host, () -> host.inGameStatus() == 2, 100);
		host.tap(400, 240);
	}
}
