/*
 * Turns sound and music off from the main menu, checks the stored flags and the music player, then
 * restarts the host to check that both settings are read back.
 */
package com.garlevel.honeybunny.run;

import com.garlevel.templeparadiserun.helper.SoundManager;
import com.garlevel.util.GameHost;
import com.garlevel.util.GlobalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main menu's sound and music toggles, kept across a restart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameHost.SCREEN)
public class SoundTogglesTest {
	@Test
	public void togglesTurnSoundAndMusicOffForGood() {
		GameHost host = Play.menu();
		assertTrue("menu music plays", SoundManager.getInstance().isPlaying(1));
		// Controls 4 and 5 are the toggle icons; one tap each turns sound and music off.
		Play.tapMenu(host, 4);
		Play.tapMenu(host, 5);
		assertEquals(Boolean.TRUE, GlobalStorage.getInstance().getValue("SOUND_OFF"));
		assertEquals(Boolean.TRUE, GlobalStorage.getInstance().getValue("MUSIC_OFF"));
		assertFalse(SoundManager.getInstance().isPlaying(1));

		// After a restart and two frames, the game must be back on the menu (state 4) with both
		// flags read back and track 1 silent.
		host.restart().frames(2);
		assertEquals(4, host.gameState());
		assertTrue(SoundManager.getInstance().isSoundOff());
		assertTrue(SoundManager.getInstance().isMusicOff());
		assertFalse("no music after the restart", SoundManager.getInstance().isPlaying(1));
	}
}
