/*
 * Callback interface with one method per shape event (collision, leaving the screen, entering it)
 * and one for the end of a level.
 */
package com.garlevel.runner;

import com.garlevel.runner.model.AddedShape;

/**
 * Told by RunnerManager when a placed shape is hit, leaves or enters the screen.
 */
public interface RunnerListener {

	void shapeCollisionOcurrent(AddedShape addedShape);

	void shapeRemovedFromScreen(AddedShape addedShape);

	void shapeEnteredInScreen(AddedShape addedShape);

	void levelOver();
}
