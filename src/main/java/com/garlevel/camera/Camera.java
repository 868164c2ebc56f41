/*
 * Tracks a vertical scroll offset for one CameraLockable. lockObject and setCamY record the
 * object's height on screen as lockOffsetY, and update, gated by the shared static updateCamera
 * flag, moves camY to keep that height. The flag is static, so switching it affects every Camera.
 */
package com.garlevel.camera;

/**
 * Vertical camera of the runner. The runner scrolls horizontally on its own, so camX stays where
 * it is set (0). After setCamY places the locked object on screen, update keeps it at that same
 * screen height once following is switched on: the camera follows drops, half the distance a
 * frame, and rises only for the part of a climb beyond a third of that height, so ordinary jumps
 * barely move it.
 */
public class Camera {

	private static boolean updateCamera = false;

	public int camX;
	private int camY;

	private CameraLockable lockedObject;
	private int lockOffsetY;

	public int getCamX() {
		return camX;
	}

	public int getCamY() {
		return camY;
	}

	public void setCamY(int camY) {
		this.camY = camY;
		if (lockedObject != null) {
			lockOffsetY = lockedObject.getY() - camY;
		}
	}

	public void lockObject(CameraLockable object) {
		lockedObject = object;
		lockOffsetY = object.getY() - camY;
	}

	/**
	 * Moves the camera a step toward the locked object's resting screen position. The argument is
	 * not used.
	 */
	public void update(int value) {
		if (!updateCamera || lockedObject == null) {
			return;
		}
		// With lockOffsetY 300 the rise allowance is 100: a drop of 40 gives diff 40 and a move of
		// 20; a rise of 60 gives -60 + 100 = 40, clamped to 0; a rise of 130 gives -30 and a move
		// of -15.
		int diff = lockedObject.getY() - lockOffsetY - camY;
		if (diff < 0) {
			diff += Math.abs(lockOffsetY) / 3;
			if (diff > 0) {
				diff = 0;
			}
		}
		if (diff != 0) {
			// When diff is 1 or -1, half of it is 0, so the whole step is taken and the camera
			// lands exactly on target.
			camY += diff / 2 != 0 ? diff / 2 : diff;
		}
	}

	/**
	 * The camera moves by its locked object only, so there is no speed to scale to the screen.
	 */
	public static void portCameraSpeed() {
	}

	public static boolean isUpdateCamera() {
		return updateCamera;
	}

	public static void setUpdateCamera(boolean update) {
		updateCamera = update;
	}
}
