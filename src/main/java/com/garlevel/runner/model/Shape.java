/*
 * The abstract base for every level shape. It holds the fields shared by all subclasses (id,
 * speed, user data and the collision and visibility flags), reads them from the level stream, and
 * assigns fresh ids on construction. Subclasses supply painting, size and collision. The final
 * paintUi and checkRelativeCollision methods pass straight to those, and update and rescale do
 * nothing unless a subclass overrides them.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.runner.util.CustomSerilizable;
import com.garlevel.runner.util.Util;

import java.io.InputStream;

public abstract class Shape implements CustomSerilizable {
    public static final int LINE_TYPE = 0;
    public static final int CIRCLE_TYPE = 1;
    public static final int IMAGE_TYPE = 2;
    public static final int GROUP_TYPE = 4;
    public static final int RECTANGLE_TYPE = 5;
    public static final int CUSTOM_TYPE_MAX = 10;

    /**
     * This counter is shared by all shapes. Each construction takes the current value and
     * increments it.
     */
    public static int idGenerator = 0;

    int id = -1;
    public int speed;
    String userData;
    public boolean isCollidable = true;
    private boolean isVisible = true;

    protected boolean isRescaled=false;
    /**
     * The field order is fixed: a 2-byte id, a 1-byte speed, a string, then a boolean. The stored
     * id replaces the one the constructor assigned.
     */
    public void deserilize(InputStream is) throws Exception {
        id = Util.read(is, 2);
        speed = Util.read(is, 1);
        userData = Util.readString(is);
        isCollidable = Util.readBool(is);
    }

    public Shape() {
        id = idGenerator++;
    }

    /**
     * Checks run in this order. An object matching none of the listed classes reports "unknown".
     */
    public String getType() {
        if (this instanceof LineShape) {
            return "Line";
        } else if (this instanceof CircleShape) {
            return "Cricle";
        } else if (this instanceof ImageShape) {
            return "Image";
        } else if (this instanceof CustomShape) {
            return "Custom";
        } else if (this instanceof ShapeGroup) {
            return "Group";
        }else if (this instanceof RectangleShape) {
            return "Rectangle";
        }else {
            return "unknown";
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int shapeId) {
        id = shapeId;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int shapeSpeed) {
        speed = shapeSpeed;
    }

    public void setUserData(String newUserData) {
        userData = newUserData;
    }

    public String getUserData() {
        return userData;
    }

    public void setIsCollidable(boolean isCollidable) {
        this.isCollidable = isCollidable;
    }

    public boolean isIsCollidable() {
        return isCollidable;
    }

    public boolean isIsVisible() {
        return isVisible;
    }

    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    /**
     * This is a no-op by default. ShapeGroup overrides it to update its visible children.
     */
    public void update(AddedShape shape) {

    }

    /**
     * The x and y arguments are the origin to draw at. Subclasses add their own offsets to it.
     */
    public abstract void paint(Canvas canvas, int x, int y, Paint paint);


    /**
     * Implementations return the placement that was hit, or null for no hit.
     */
    protected abstract AddedShape checkCollision(int x, int y, int w, int h, AddedShape addedShape);

    public abstract int getWidth();

    public abstract int getHeight();

    public final void paintUi(Canvas canvas, int x, int y, Paint paint) {
        paint(canvas, x, y, paint);
    }

    public final AddedShape checkRelativeCollision(int x, int y, int width, int height,AddedShape addedShape) {
        return checkCollision(x, y, width, height, addedShape);

    }

    /**
     * This is a no-op by default. Subclasses that own sizes or children scale them here.
     */
    public void rescale(float scale) {

    }

}
