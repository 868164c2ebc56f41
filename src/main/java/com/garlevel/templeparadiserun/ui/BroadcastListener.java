/*
 * Callback interface that receives an integer value from a broadcast.
 */
package com.garlevel.templeparadiserun.ui;

public interface BroadcastListener {
	public void onBroadcastReceive(int promoGameName);
}
