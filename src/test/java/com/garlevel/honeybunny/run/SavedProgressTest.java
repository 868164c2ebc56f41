/*
 * Marks levels as complete and sets a score and a coin total on the engine's static state, saves
 * them through the activity, wipes that state and loads it back to check that everything survives
 * the round trip.
 */
package com.garlevel.honeybunny.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlevel.templeparadiserun.RmsDataStore;
import com.garlevel.templeparadiserun.TempleParadiseDashEngine;
import com.garlevel.util.GameHost;
import com.garlevel.util.GlobalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameHost.SCREEN)
public class SavedProgressTest {

	/**
	 * rmsVector holds one RmsDataStore per level; elementAt throws if i is past its size.
	 */
	private static RmsDataStore level(int i) {
		return (RmsDataStore) TempleParadiseDashEngine.rmsVector.elementAt(i);
	}

	@Test
	public void completedLevelsAndCoinsReadBackAfterARestartOfTheStore() {
		TempleParadiseRunActivity activity = new GameHost().start().activity();
		level(0).setIslevelComplete(true);
		level(31).setIslevelComplete(true);
		level(31).setScore(340);
		TempleParadiseDashEngine.totalCollectedCoins = 57;
		activity.saveRMS();

		// The vector and coin total are cleared and storage is re-initialised, so loadRMSData must
		// rebuild all of it from what saveRMS wrote.
		TempleParadiseDashEngine.rmsVector = new Vector();
		TempleParadiseDashEngine.totalCollectedCoins = 0;
		GlobalStorage.getInstance().init(activity, true);
		activity.loadRMSData();

		// All 90 levels are rebuilt, and index 1, never set, must read back as not complete.
		assertEquals(90, TempleParadiseDashEngine.rmsVector.size());
		assertTrue(level(0).isIslevelComplete());
		assertTrue(level(31).isIslevelComplete());
		assertEquals(340, level(31).getScore());
		assertFalse(level(1).isIslevelComplete());
		assertEquals(57, TempleParadiseDashEngine.totalCollectedCoins);
	}
}
