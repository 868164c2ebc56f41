/*
 * Exposes the position, size, alignment and type code that a camera reads from the object it
 * follows.
 */
package com.garlevel.camera;

/**
 * An object the camera can follow. lockedObjectIsOf tells callers what the object is (0 is the
 * hero).
 */
public interface CameraLockable {

	int getX();

	int getY();

	int getWidth();

	int getHeight();

	int getAllignment();

	int lockedObjectIsOf();
}
