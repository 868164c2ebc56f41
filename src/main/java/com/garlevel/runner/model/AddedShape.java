/*
 * Places a Shape in a level: it holds the position, extra draw offsets, the parent group,
 * collision and visibility flags and optional joint data. deserilize reads the position and ids
 * from the level stream and resolves the shared Shape through RunnerManager. rescale scales the
 * position and then the Shape. paint, update and collision work go through the Shape, which
 * receives this instance for its position.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.util.CustomSerilizable;
import com.garlevel.runner.util.Util;

import java.io.InputStream;

public class AddedShape implements CustomSerilizable {

	int x;
	int y;
	Shape shape;
	private String userData;
	private int id;

	/**
	 * Offsets added to x and y when drawing and in the shapes' collision boxes.
	 */
	private int additionalX;
	private int additionalY;

    /**
     * Position before the last rescale.
     */
    private int originaalX;
    private int orignalY;


	/**
	 * Position restored by reset(); set on load and again after rescale.
	 */
	private int resetX;
	private int resetY;

    

	ShapeGroup parent;

	private boolean collisionOccured = false;
    private boolean isVisible = true;
    private boolean isJointInfoThere;
    private int jointInfo;

	public AddedShape() {

	}

    public void reset() {
        x = resetX;
        y = resetY;
    }

	@Override
	public AddedShape clone() {
		// Shallow copy: the Shape and the parent are shared. The reset position, the pre-scale
		// position and the joint fields stay at their defaults, so reset() on a copy moves it to
		// (0, 0).
		AddedShape copy = new AddedShape();

		copy.x = this.x;
		copy.y = this.y;
		copy.shape = this.shape;
		copy.userData = this.userData;
		copy.id = this.id;
		copy.additionalX = this.additionalX;
		copy.additionalY = this.additionalY;
		copy.parent = this.parent;

		copy.collisionOccured = this.collisionOccured;
		copy.isVisible = this.isVisible;

		return copy;

	}

    public boolean isIsVisible() {
        return isVisible;
    }
    public void setIsVisible(boolean isVisible) {
     this.isVisible=isVisible;
    }
	public boolean isCollisionOccured() {
		return collisionOccured;
	}

	public void setCollisionOccured(boolean collisionOccured) {
		this.collisionOccured = collisionOccured;
	}

	public void setParent(ShapeGroup parent) {
		this.parent = parent;
	}

	public ShapeGroup getParent() {
		return parent;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	/**
	 * Converts level coordinates to screen coordinates: with y 500, additionalY 0 and screenY 300,
	 * the shape is drawn at 200.
	 */
	public void paint(Canvas g, Paint p, int screenY) {
		shape.paintUi(g, x + additionalX, y + additionalY - screenY, p);
	}

	public void setUserData(String userData) {
		this.userData = userData;
	}

	public String getUserData() {
		return userData;
	}

	public void setAdditionalX(int additionalX) {
		this.additionalX = additionalX;
	}

	public void setAdditionalY(int additionalY) {
		this.additionalY = additionalY;
	}

	public Shape getShape() {
		return shape;
	}

	public void setShape(Shape shape) {
		this.shape = shape;
	}

	/**
	 * Reads a signed 4-byte x and y, a 2-byte shape id, a 2-byte own id and a string, then, if
	 * RunnerManager.isJointInfoPresent is set, a 1-byte flag and a 2-byte joint value; the order
	 * must match the level data.
	 */
	@Override
	public void deserilize(InputStream inputStream) throws Exception {
		x 		= Util.bytesToIntWithSign(inputStream, 4);
		y 		= Util.bytesToIntWithSign(inputStream, 4);
		resetX = x;
		resetY = y;
		// The number is turned into the shape object through the manager, so shapes must be loaded
		// before placements.
		int shapeId = Util.read(inputStream, 2);
		shape = RunnerManager.getManager().findShape(shapeId);
		id = Util.read(inputStream, 2);
		userData = Util.readString(inputStream);
		if (RunnerManager.isJointInfoPresent) {
            int read = Util.read(inputStream, 1);
            if (read == 1) {
                isJointInfoThere = true;

            } else {
                isJointInfoThere = false;
            }
            jointInfo = Util.read(inputStream, 2);
        }
	}

	public int getAdditionalX() {
		return additionalX;
	}

	public int getAdditionalY() {
		return additionalY;
	}

	public int getId() {
		return id;
	}

	public void update() {
		if (getShape() != null) {
			getShape().update(this);
		}
	}

	public void rescale(float scale) {
	    // Saves the unscaled position first; a second call overwrites it with already scaled
	    // values.
	    originaalX=x;
        orignalY=y;
		this.x = RunnerManager.getScaleValue(x, scale);
		this.y = RunnerManager.getScaleValue(y, scale);
		resetX = x;
		resetY = y;
		// The Shape may be shared by many placements; CircleShape, for one, guards with isRescaled
		// so it scales only once.
		getShape().rescale(scale);
	}

    public int getJointInfo() {
        return jointInfo;
    }

     public boolean isJointInfoThere() {
     return isJointInfoThere;
     }

    public int getOriginaalX() {
        return originaalX;
    }

    public void setOriginaalX(int originaalX) {
        this.originaalX = originaalX;
    }

    public int getOrignalY() {
        return orignalY;
    }

    public void setOrignalY(int orignalY) {
        this.orignalY = orignalY;
    }

   
}
