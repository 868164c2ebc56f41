/*
 * Abstract base for shapes built in code and identified by a class id. Subclasses supply painting,
 * reset and size; the default collision tests their box at the placed position against the given
 * rectangle.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.runner.util.Util;

public abstract class CustomShape extends Shape {

	private int classId;
	public abstract void paint(Canvas g, int x, int y, Paint p);
    public abstract void reset();

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public int getClassId() {
		return classId;
	}

	@Override
	public abstract int getHeight();

	@Override
	public abstract int getWidth();

	@Override
	public AddedShape checkCollision(int x, int y, int width, int height, AddedShape addedShape) {

		if (Util.isRectCollision(addedShape.getX() + addedShape.getAdditionalX(), addedShape.getY() + addedShape.getAdditionalY(),
				getWidth(), getHeight(), x, y, width, height)) {
			return addedShape;
		}

		return null;
	}

}
