/*
 * Callback contract for menu item clicks, menu choices and soft-key presses.
 */
package com.garlevel.templeparadiserun.adapter;

public interface GameEventListener {
	public abstract void itemClicked(int index);

	public abstract void listenMenu(int id);
	public abstract void listenSoftKeys(int id);

}
