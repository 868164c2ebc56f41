/*
 * Checks that the sound and music switches are stored apart through GlobalStorage. Each init and
 * initSounds pair acts as a new start that reads both switches back from the store.
 */
package com.garlevel.templeparadiserun.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garlevel.util.GlobalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SoundSwitchesTest {

	/** Each switch is read back from the store at the next start (initSounds group 0), apart from the other. */
	@Test
	public void switchesAreReadBackFromTheStoreAtTheNextStart() {
		Context context = RuntimeEnvironment.getApplication();
		SoundManager sound = SoundManager.getInstance();
		GlobalStorage.getInstance().init(context, true);
		sound.initSounds(context, 0);
		// Sound goes off while music stays on; the next start must read back exactly that.
		sound.soundSwitchToggle();

		GlobalStorage.getInstance().init(context, true);
		sound.initSounds(context, 0);
		assertTrue(sound.isSoundOff());
		assertFalse(sound.isMusicOff());
		// Both switches flip (sound back on, music off), so each one is seen to change alone.
		sound.soundSwitchToggle();
		sound.bgSoundSwitchToggle();

		GlobalStorage.getInstance().init(context, true);
		sound.initSounds(context, 0);
		assertFalse(sound.isSoundOff());
		assertTrue(sound.isMusicOff());
	}
}
