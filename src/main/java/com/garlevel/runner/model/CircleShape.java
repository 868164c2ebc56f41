/*
 * Circle shape whose radius is read after the base fields. It is painted as a red filled arc, and
 * its width and height are the diameter. Collision tests the circle against the hero rectangle,
 * whose height doubles while the hero jumps. Rescaling runs once per shape.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.util.Util;
import com.garlevel.templeparadiserun.Constant;
import com.garlevel.templeparadiserun.Hero;

import java.io.InputStream;

public class CircleShape extends Shape {

	private int radius;

	@Override
	public void deserilize(InputStream inputStream) throws Exception {
		super.deserilize(inputStream);

		radius = Util.read(inputStream, 2);
	}

	@Override
	public void paint(Canvas g, int x, int y, Paint p) {
		p.setColor(Color.RED);
		GraphicsUtil.fillArc(g, x, y, radius * 2, radius * 2, 0, 360, p);
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	@Override
	public int getWidth() {
		return radius * 2;
	}

	@Override
	public int getHeight() {
		return radius * 2;
	}

	@Override
	public AddedShape checkCollision(int x, int y, int width, int height, AddedShape addedShape) {
		boolean checkPassed;
		if (Hero.getHeroState() == Constant.STATE_HERO_JUMP) {
			checkPassed = Util.circleToRectangle(addedShape.getX() + radius + addedShape.getAdditionalX(), addedShape.getY() + radius
					+ addedShape.getAdditionalY(), radius, x, y, width, height * 2);

		} else {
			checkPassed = Util.circleToRectangle(addedShape.getX() + radius + addedShape.getAdditionalX(), addedShape.getY() + radius
					+ addedShape.getAdditionalY(), radius, x, y, width, height);

		}

		if (checkPassed) {
			return addedShape;
		}

		return null;
	}

	@Override
	public void rescale(float scale) {
		// Guard, because one shape may be rescaled by each placement that uses it.
		if (isRescaled) {
			return;
		}
		isRescaled = true;
		this.radius = RunnerManager.getScaleValue(radius, scale);
	}
}
