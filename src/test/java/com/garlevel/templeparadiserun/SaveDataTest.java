/*
 * Round-trips saved game data through the serializers in memory, without Robolectric. A Vector
 * holding two RmsDataStore levels is written with GladiatorSerilize, then an Integer coin total is
 * written with Serilize, both onto one stream. Reading must follow the same order on the same
 * stream. With the GladiatorSerilize instance as factory, the levels come back as RmsDataStore
 * objects. With a null factory, each level reads as null, yet the Integer after it still reads as
 * 57.
 */
package com.garlevel.templeparadiserun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garlevel.util.Serilize;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

public class SaveDataTest {

	/** The levels vector and coin total, written and read in the order saveRMS and loadRMSData use. */
	private static byte[] save() throws Exception {
		Vector levels = new Vector();
		// This level has 12 coins and a score of 340, which the getters later confirm.
		RmsDataStore won = new RmsDataStore(12, 340);
		won.setIslevelComplete(true);
		levels.addElement(won);
		// A default level, expected back as not complete.
		levels.addElement(new RmsDataStore());
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		GladiatorSerilize.serialize(levels, baos);
		Serilize.serialize(new Integer(57), baos);
		return baos.toByteArray();
	}

	@Test
	public void levelsAndCoinsReadBackThroughTheFactory() throws Exception {
		ByteArrayInputStream bais = new ByteArrayInputStream(save());
		Vector levels = (Vector) GladiatorSerilize.deserialize(bais, GladiatorSerilize.getInstance());
		// This read comes after the vector's, because both share the stream in write order.
		assertEquals(Integer.valueOf(57), Serilize.deserialize(bais, null));

		assertEquals(2, levels.size());
		RmsDataStore won = (RmsDataStore) levels.elementAt(0);
		assertEquals(12, won.getTotalCoins());
		assertEquals(340, won.getScore());
		assertTrue(won.isIslevelComplete());
		assertFalse(((RmsDataStore) levels.elementAt(1)).isIslevelComplete());
	}

	@Test
	public void objectsWithoutFactoryAreSkipped() throws Exception {
		ByteArrayInputStream bais = new ByteArrayInputStream(save());
		Vector levels = (Vector) Serilize.deserialize(bais, null);
		// With no factory the level cannot be rebuilt and reads as null. Reading 57 next proves
		// its bytes were still consumed.
		assertNull(levels.elementAt(0));
		assertEquals(Integer.valueOf(57), Serilize.deserialize(bais, null));
	}
}
