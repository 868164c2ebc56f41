/*
 * Animated fire hazard whose hit box follows the current animation frame. update copies that
 * frame's collision rectangle, and checkCollision offsets it by the shape's position and tests it
 * against the given rectangle. update must run before checkCollision, or the box is still all
 * zero.
 */
package com.garlevel.templeparadiserun.customShapes;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.runner.util.Util;
import com.garlevel.templeparadiserun.Constant;

public class Fire extends CustomShape {

    private GAnim fireAnim = new GAnim(Constant.fireTantra, 0);

    private static int ctr = 0;

    /**
     * Holds x offset, y offset, width and height for the current frame.
     */
    private int[] collsionRect = new int[4];

    private boolean collisionOccured = false;

    @Override
    public void paint(Canvas c, int xPos, int yPos, Paint paint) {

        fireAnim.render(c, xPos, yPos, 0, true, paint);

    }

    @Override
    public int getHeight() {

        return fireAnim.getCurrentFrameHeight();
    }

    @Override
    public int getWidth() {

        return fireAnim.getCurrentFrameWidth();
    }

    @Override
    public void reset() {

        fireAnim.reset();
        collisionOccured = false;
        setIsCollidable(true);
    }

    @Override
    public void update(AddedShape addedShape) {
        super.update(addedShape);
        // Refreshed each update so the hit test matches the frame now shown.
        Constant.fireTantra.getCollisionRect(fireAnim.getCurrentFrame(),
                collsionRect, 0);

    }

    @Override
    public AddedShape checkCollision(int rectX, int rectY, int rectWidth,
                                     int rectHeight, AddedShape shape) {

        if (Util.isRectCollision(shape.getX() + shape.getAdditionalX() + collsionRect[0],
                shape.getY() + shape.getAdditionalY() + collsionRect[1],
                collsionRect[2],
                collsionRect[3],
                rectX,
                rectY,
                rectWidth,
                rectHeight)
                && !collisionOccured) {
            // Reports the hit once; later overlaps return null until reset.
            collisionOccured = true;
            return shape;
        }

        return null;
    }
}
