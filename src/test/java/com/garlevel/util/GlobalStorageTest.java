/*
 * Stores a byte record through Util and three typed values through GlobalStorage, then re-inits
 * the store with false and then true. Each value must read back with its Java type: an Integer, a
 * Boolean, and a String that looks numeric but must stay a String. The test ends by deleting the
 * record, after which getRmsData returns null.
 */
package com.garlevel.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlobalStorageTest {

	@Test
	public void valuesKeepTheirTypeAcrossInit() {
		Context context = RuntimeEnvironment.getApplication();
		GlobalStorage storage = GlobalStorage.getInstance();
		storage.init(context, true);
		// The -1 checks that a negative byte survives the store.
		Util.updateRecord("templeTrainInfo", new byte[] { 4, 0, -1 });
		storage.addValue("counter", 3);
		storage.addValue("rate", true);
		// "7" must come back as a String, not as the Integer 7.
		storage.addValue("CURRENT_LEVEL_CHALLANGE_EASY", "7");

		// Both flags run in turn, so the values must outlive init with false and be present after
		// init with true.
		storage.init(context, false);
		storage.init(context, true);

		assertArrayEquals(new byte[] { 4, 0, -1 }, Util.getRmsData("templeTrainInfo"));
		assertEquals(Integer.valueOf(3), storage.getValue("counter"));
		assertEquals(Boolean.TRUE, storage.getValue("rate"));
		assertEquals("7", storage.getValue("CURRENT_LEVEL_CHALLANGE_EASY"));

		Util.deleteRMS("templeTrainInfo");
		assertNull(Util.getRmsData("templeTrainInfo"));
	}
}
