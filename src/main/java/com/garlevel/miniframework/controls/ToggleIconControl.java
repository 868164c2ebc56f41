/*
 * Swaps between the icon and the off icon through shownIcon. On a tap it flips its state and
 * queues event 2 instead of the base tap events 0 and 4.
 */
package com.garlevel.miniframework.controls;

import android.graphics.Bitmap;

import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;

import java.util.Map;

/**
 * An on/off icon. Selected means "off" and shows the off icon. A tap flips it and fires event 2.
 */
public class ToggleIconControl extends ImageControl {

	private Bitmap offIcon;
	private boolean toggleSelected;

	public void setToggleSelected(boolean toggleSelected) {
		// Sets the state without firing any event.
		this.toggleSelected = toggleSelected;
	}

	@Override
	protected void readAttributes(Map<String, String> a, float sx, float sy) {
		super.readAttributes(a, sx, sy);
		offIcon = ResourceManager.getInstance().getImageResource(intAttr(a, "off", -1));
	}

	@Override
	protected Bitmap shownIcon() {
		// When toggled with no off icon, nothing is drawn and the content size becomes 0.
		return toggleSelected ? offIcon : icon;
	}

	@Override
	protected void tapped(ScrollableContainer root) {
		// Flipped before queuing, so a handler that reads the control sees the new state.
		toggleSelected = !toggleSelected;
		fire(2, root);
	}
}
