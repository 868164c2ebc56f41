/*
 * Plays the real game under Robolectric until Beginner level 1 is waiting for a tap, so the
 * engine's sprites are loaded. It then has RunnerManager load level.rd directly and inspects what
 * lands on screen. Blocks 0, 30 and 60 must each place a start (shape 12, userData "01"), a finish
 * image (shape 2) and a coin (shape 11). loadQuickPlayLevel with argument 2 must place the start
 * but no finish. Two update calls must then add a record beyond the last placed one without
 * placing that record a second time.
 */
package com.garlevel.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garlevel.gtantra.GTantra;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.ImageShape;
import com.garlevel.templeparadiserun.Constant;
import com.garlevel.templeparadiserun.customShapes.Coin;
import com.garlevel.util.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameHost.SCREEN)
public class LevelFileTest {
	private GameHost host;

	private InputStream levelFile() {
		// Each call builds a fresh stream over the file's bytes, so every load reads from the
		// beginning.
		return new ByteArrayInputStream(GTantra.getFileByteData("/level.rd", host.activity()));
	}

	/** The first placed shape with this Shape id (and placement userData, when given). */
	private static AddedShape placed(int shapeId, String userData) {
		// The scan follows the on-screen order, so with several matches the earliest wins. Every
		// entry is cast to AddedShape.
		for (Object o : RunnerManager.getManager().getOnScreenObjects()) {
			AddedShape s = (AddedShape) o;
			if (s.getShape().getId() == shapeId && (userData == null || userData.equals(s.getUserData())))
				return s;
		}
		return null;
	}

	@Test
	public void eachModesBlockAndQuickRunLoadWithStartAndFinish() throws Exception {
		// First launch: the avatar screen, then back twice starts Beginner level 1, which loads
		// the engine's sprites and stops at "tap to start".
		host = new GameHost().start();
		// Both wait loops are bounded (150, then 60 frames) so a game that never reaches the state
		// cannot hang the test. Only the second loop is followed by an assertion.
		for (int i = 0; i < 150 && host.gameState() != 11; i++)
			host.frames(1);
		// back() runs the main looper after each press, so the second press acts on the screen the
		// first one led to.
		host.back().back();
		for (int i = 0; i < 60 && host.inGameStatus() != 2; i++)
			host.frames(1);
		assertEquals(2, host.inGameStatus());

		RunnerManager manager = RunnerManager.getManager();
		for (int block : new int[] { 0, 30, 60 }) {
			manager.loadLevel(block, levelFile());
			assertNotNull("start in block " + block, placed(12, "01"));
			assertTrue("finish in block " + block, placed(2, null).getShape() instanceof ImageShape);
			assertTrue("coin in block " + block, placed(11, null).getShape() instanceof Coin);
		}

		manager.loadQuickPlayLevel(levelFile(), 2);
		assertNotNull(placed(12, "01"));
		assertNull(placed(2, null));
		// Every record of the block is placed, the first (after the hidden finish) too.
		Vector<?> objects = manager.getOnScreenObjects();
		// getId here is the placed record's own id, not the shape id that placed() matches on.
		assertTrue("first floor record placed", objects.stream().anyMatch(o -> ((AddedShape) o).getId() == 2));
		// The block's last record, placed at load, reaches the screen: it is not placed again, and
		// the next block follows it.
		AddedShape last = (AddedShape) objects.lastElement();
		// The same call is made twice. After the first, the last record must still appear only
		// once; after the second, a record must lie beyond it.
		manager.update(last.getX() - 10, 0, 0, Constant.SCREEN_WIDTH, 0, 0, 0, 0);
		assertEquals("placed once", 1, objects.stream().filter(o -> o == last).count());
		manager.update(last.getX() - 10, 0, 0, Constant.SCREEN_WIDTH, 0, 0, 0, 0);
		assertTrue("the next block follows it", objects.stream().anyMatch(o -> ((AddedShape) o).getX() > last.getX()));
	}
}
