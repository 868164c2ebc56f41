/*
 * A filled rectangle shape that is loaded from a level stream and can be scaled once. Its
 * collision test checks an enlarged copy of the rectangle against a box around the hero, taken
 * from the hero singleton. The hero's current state then decides whether an overlap counts. The
 * rectangle is placed by its AddedShape and moved back by the engine's game speed, so the test
 * uses the position the obstacle will reach this frame.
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
import com.garlevel.templeparadiserun.TempleParadiseDashEngine;
import com.garlevel.util.BoxUtil;

import java.io.InputStream;

public class RectangleShape extends Shape{
    int width;
    int height;
    /**
     * This field hides the field of the same name in Shape, so only this copy guards rescale here.
     */
    protected boolean isRescaled=false;
    @Override
    public void paint(Canvas canvas, int x, int y, Paint paint) {
        paint.setColor(Color.RED);
        GraphicsUtil.fillRect(x, y, width, height, canvas, paint);
    }

    @Override
    public void deserilize(InputStream is) throws Exception {
        super.deserilize(is);
        // Width and height are stored as 2-byte values after the shared Shape fields.
        width = Util.read(is, 2);
        height = Util.read(is, 2);
    }

    public void setDiamentions(int wid,int hei) {
        width=wid;
        height=hei;
    }
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * The x, y, w and h arguments are ignored. The hero's position and its pathceCollision offsets
     * supply the second box instead. The result is the placement when the overlap counts as a hit,
     * and null otherwise.
     */
    public AddedShape checkCollision(int x, int y, int w, int h,AddedShape addedShape) {
		// The reverse branch below applies the same box test and the same state checks.
		if (!TempleParadiseDashEngine.isReverse) {
			// The obstacle box is four times its stored height. The hero box starts at hero
			// position plus pathceCollision[0..1], is half as wide as pathceCollision[2], and is
			// pathceCollision[3] plus a quarter of it tall. A value of 40 gives 40+10=50. A hero
			// already in the fall-down state never collides.
			if (Util.isRectCollision((addedShape.getX() + addedShape.getAdditionalX()-TempleParadiseDashEngine.getGameSpeed()), (addedShape.getY() + addedShape.getAdditionalY()), getWidth(), getHeight()<<2,( Hero.getHeroInstance().getHeroX()+Hero.getHeroInstance().pathceCollision[0]), (Hero.getHeroInstance().getHeroY()+Hero.getHeroInstance().pathceCollision[1]), (Hero.getHeroInstance().pathceCollision[2]>>1), ( Hero.getHeroInstance().pathceCollision[3]+(( Hero.getHeroInstance().pathceCollision[3]>>2))))
					&& Hero.getHeroState() != Constant.STATE_HERO_FALL_DOWN
					) {
				// While jumping, an overlap only counts once isOnhalf reports true.
				if (( Hero.getHeroState() == Constant.STATE_HERO_JUMP)) {
					if (!Hero.getHeroInstance().isOnhalf()) {
						return null;
					}
				}
				// A jumping, on-half hero that is not in free fall and touches something at its
				// bottom is treated as standing on it, not hitting it.
				if (!Hero.getHeroInstance().isFreeFall()
						&& ( Hero.getHeroState() == Constant.STATE_HERO_JUMP)
						&& Hero.getHeroInstance().isOnhalf()
						&& BoxUtil.isCollisionAtBottom(Hero.getHeroInstance().getHeroX(), Hero.getHeroInstance().getHeroY(), Hero.getHeroInstance())) {
					return null;
				}
				// At the end of a jump, or while running, contact at the hero's bottom also
				// cancels the hit.
				if (( Hero.getHeroState() == Constant.STATE_HERO_JUMP_END)) {
					if (BoxUtil.isCollisionAtBottom(Hero.getHeroInstance().getHeroX(), Hero.getHeroInstance().getHeroY(), Hero.getHeroInstance()))
						return null;
				}
				if (( Hero.getHeroState() == Constant.STATE_HERO_RUNNIG)) {
					if (BoxUtil.isCollisionAtBottom(Hero.getHeroInstance().getHeroX(), Hero.getHeroInstance().getHeroY(), Hero.getHeroInstance()))
						return null;
				}

				return addedShape;
			}

		} else {
			if (Util.isRectCollision((addedShape.getX() + addedShape.getAdditionalX()-TempleParadiseDashEngine.getGameSpeed()), (addedShape.getY() + addedShape.getAdditionalY()), getWidth(), getHeight()<<2, ( Hero.getHeroInstance().getHeroX()+Hero.getHeroInstance().pathceCollision[0]),( Hero.getHeroInstance().getHeroY()+Hero.getHeroInstance().pathceCollision[1]) , (Hero.getHeroInstance().pathceCollision[2]>>1), ( Hero.getHeroInstance().pathceCollision[3]+(( Hero.getHeroInstance().pathceCollision[3]>>2)))	)
					&& Hero.getHeroState() != Constant.STATE_HERO_FALL_DOWN) {
				if (( Hero.getHeroState() == Constant.STATE_HERO_JUMP)) {
					if (! Hero.getHeroInstance().isOnhalf()) {
						return null;
					}
				}
				if (! Hero.getHeroInstance().isFreeFall()
						&& (Hero.getHeroState() == Constant.STATE_HERO_JUMP)
						&&  Hero.getHeroInstance().isOnhalf()
						&& BoxUtil.isCollisionAtBottom(Hero.getHeroInstance().getHeroX(), Hero.getHeroInstance().getHeroY(), Hero.getHeroInstance())) {
					return null;
				}
				if (( Hero.getHeroState() == Constant.STATE_HERO_JUMP_END)) {
					if (BoxUtil.isCollisionAtBottom(Hero.getHeroInstance().getHeroX(), Hero.getHeroInstance().getHeroY(), Hero.getHeroInstance()))
						return null;
				}
				if ((Hero.getHeroState() == Constant.STATE_HERO_RUNNIG)) {
					if (BoxUtil.isCollisionAtBottom(Hero.getHeroInstance().getHeroX(), Hero.getHeroInstance().getHeroY(), Hero.getHeroInstance()))
						return null;
				}

				return addedShape;
			}
		}
	      // Reached when the boxes do not overlap or the hero is falling down.
	      return null;

    }

	@Override
	public void rescale(float scale) {
		// Scaling runs only once per instance, so repeat calls cannot shrink or grow the size
		// again.
		if(isRescaled){
			return;
		}
		isRescaled=true;
		height=RunnerManager.getScaleValue(height,scale);
		width=RunnerManager.getScaleValue(width,scale);
	}
}
