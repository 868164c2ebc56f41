/*
 * Saved-progress record holding total coins, high score and a level-complete flag, written and
 * read through the Serilize helpers. serialize writes coins, score and flag in that order, and the
 * stream deserialize reads them back in the same order, so both must change together. Its class
 * code 0 is the code GladiatorSerilize maps to this type.
 */
package com.garlevel.templeparadiserun;

import com.garlevel.util.Serilizable;
import com.garlevel.util.Serilize;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 
 * Store Data Store Data in RMS
 * 
 */
public class RmsDataStore implements Serilizable {

	public int getClassCode() {
		return 0;
	}

	private int totalCoins;
	private int highScore;
	private boolean islevelComplete;

	public RmsDataStore() {
		totalCoins = 0;
		highScore = 0;
		islevelComplete =false;
	}

	public RmsDataStore(int coins, int sore) {
		islevelComplete =false;
		totalCoins = coins;
		highScore = sore;
	}

	public void deserialize(byte[] data) throws Exception {
		
	}

	public byte[] serialize() throws Exception {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		Serilize.serialize(new Integer(getTotalCoins()), baos);
		Serilize.serialize(new Integer(getScore()), baos);
		Serilize.serialize(new Boolean(isIslevelComplete()), baos);
		return baos.toByteArray();
	}

	@Override
	public ByteArrayInputStream deserialize(ByteArrayInputStream bais)
			throws Exception {
		// The casts assume the stream holds an Integer, an Integer and a Boolean in that order;
		// any other sequence fails with ClassCastException.
		setTotalCoins((Integer) Serilize.deserialize(bais, null));
		setScore((Integer) Serilize.deserialize(bais, null));
		setIslevelComplete((Boolean) Serilize.deserialize(bais, null));

		// Returns the same stream so a caller can read further records after this one.
		return bais;
	}

	public int getTotalCoins() {
		return totalCoins;
	}

	public void setTotalCoins(int totalCoins) {
		this.totalCoins = totalCoins;
	}

	public int getScore() {
		return highScore;
	}

	public void setScore(int sore) {
		this.highScore = sore;
	}

	public boolean isIslevelComplete() {
		return islevelComplete;
	}

	public void setIslevelComplete(boolean islevelComplete) {
		this.islevelComplete = islevelComplete;
	}

}
