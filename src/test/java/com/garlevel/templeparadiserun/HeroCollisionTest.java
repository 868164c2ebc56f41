/*
 * Starts a run and compares the hero's collision box with the collision rectangle that Honey.GT
 * stores for the current animation frame. While running, collideRect[0] must equal the frame's
 * rectangle offset by the hero's position. After a forward jump, once the hero is in state 1 and
 * isOnhalf, the collision top must sit at the falling frame's minimum Y below the hero's Y. The
 * animations are read by reflection, so renaming runAnimForward or jumpAnimDOWNForword breaks the
 * test only at run time.
 */
package com.garlevel.templeparadiserun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.util.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameHost.SCREEN)
public class HeroCollisionTest {

	@Test
	public void runningAndFallingHerosCollisionRectIsTheFramesRectFromTheFile() throws Exception {
		// First launch: back twice on the avatar screen starts Beginner level 1 with Honey, whose
		// Honey.GT the engine loads into the hero before Hero.init; a tap starts the run.
		GameHost host = new GameHost().start();
		for (int i = 0; i < 150 && host.gameState() != 11; i++)
			host.frames(1);
		host.back().back();
		for (int i = 0; i < 60 && host.inGameStatus() != 2; i++)
			host.frames(1);
		// (400,240) is the centre of the 800x480 screen. The three frames that follow let the run
		// start before status 0 is asserted.
		host.tap(400, 240).frames(3);
		assertEquals(0, host.inGameStatus());

		Hero hero = Hero.getHeroInstance();
		assertEquals(0, Hero.getHeroState());
		// One update is made, so the box and the animation frame read below come from the same
		// step.
		hero.update();

		Field run = Hero.class.getDeclaredField("runAnimForward");
		run.setAccessible(true);
		GTantra file = new GTantra();
		// A separate copy of Honey.GT is loaded only to read frame rectangles; the hero's own copy
		// is not touched.
		file.Load(GTantra.getFileByteData("/Honey.GT", host.activity()), true);
		int[] r = new int[4];
		// r receives offsets in r[0] and r[1] and sizes in r[2] and r[3], matching how the
		// comparison below uses them.
		file.getCollisionRect(((GAnim) run.get(hero)).getCurrentFrame(), r, 0);
		assertTrue(r[2] > 0 && r[3] > 0);
		// For example, a hero at (100,300) with a frame rect of (5,-40,20,40) expects
		// {105,260,20,40}.
		assertArrayEquals(new int[] { hero.getHeroX() + r[0], hero.getHeroY() + r[1], r[2], r[3] }, hero.collideRect[0]);

		// A forward jump: once it comes down, the box is the falling frame's.
		host.tap(400, 300);
		// The loop waits up to 60 frames for the falling phase; the assert after it fails if that
		// phase never comes.
		for (int i = 0; i < 60 && !(Hero.getHeroState() == 1 && hero.isOnhalf()); i++)
			host.frames(1);
		assertTrue(Hero.getHeroState() == 1 && hero.isOnhalf());
		Field down = Hero.class.getDeclaredField("jumpAnimDOWNForword");
		down.setAccessible(true);
		// Only the top of the falling box is checked: collision Y minus hero Y must equal the
		// frame's minimum Y.
		assertEquals(file.getFrameMinimumY(((GAnim) down.get(hero)).getCurrentFrame()), hero.getCollisionY() - hero.getHeroY());
	}
}
