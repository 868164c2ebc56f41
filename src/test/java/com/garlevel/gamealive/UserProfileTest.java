/*
 * Saves a UserProfile through GlobalStorage, reopens the store, and checks that a fresh profile
 * loads the same device id and analytics id.
 */
package com.garlevel.gamealive;

import static org.junit.Assert.assertEquals;

import com.garlevel.util.GlobalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

	@Test
	public void deviceIdAndAnalyticsIdAreKept() {
		GlobalStorage.getInstance().init(RuntimeEnvironment.getApplication(), true);
		UserProfile saved = new UserProfile();
		saved.setDeviceid("40817");
		saved.setAnalytics_id(1234);
		saved.saveRms();

		// reload true reopens the preferences file, so the values come back from the file and not
		// from the earlier handle.
		GlobalStorage.getInstance().init(RuntimeEnvironment.getApplication(), true);
		UserProfile loaded = new UserProfile();
		loaded.loadRms();
		assertEquals("40817", loaded.getDeviceid());
		assertEquals(1234, loaded.getAnalytics_id());
	}
}
