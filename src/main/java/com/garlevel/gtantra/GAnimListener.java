/*
 * A callback pair through which an animation player reports completion and step changes.
 */
package com.garlevel.gtantra;

/**
 * Told by GAnim when its animation passes its last step and when its step changes.
 */
public interface GAnimListener {

	void animationOver(GAnim anim);

	void frameChanged(GAnim anim);
}
