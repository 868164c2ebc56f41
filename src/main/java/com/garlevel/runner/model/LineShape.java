/*
 * A straight line segment that is loaded from a level stream, drawn in red relative to a paint
 * origin, and tested for overlap with a rectangle once its endpoints are moved to where its
 * placement sits.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.runner.util.Util;

import java.io.InputStream;

public class LineShape extends Shape {

    int x1;
    int x2;
    int y1;
    int y2;

    @Override
    public void paint(Canvas canvas, int x, int y, Paint paint) {
        paint.setColor(Color.RED);
        canvas.drawLine(x + x1, y + y1, x + x2, y + y2, paint);
    }

    @Override
    public void deserilize(InputStream is) throws Exception {
        // The shared fields are read first. The four coordinates then follow as 4-byte values in
        // the order x1, x2, y1, y2, which is not the parameter order of setCoordinate.
        super.deserilize(is);
        x1 = Util.read(is, 4);
        x2 = Util.read(is, 4);
        y1 = Util.read(is, 4);
        y2 = Util.read(is, 4);
    }

    public void setCoordinate(int ppX1, int ppY1, int ppX2, int ppY2) {
        x1 = ppX1;
        y1 = ppY1;
        x2 = ppX2;
        y2 = ppY2;
    }

    /**
     * This returns the larger x endpoint, not the span between the endpoints. A line from x=10 to
     * x=40 reports 40.
     */
    public int getWidth() {
        return Math.max(x1, x2);
    }

    public int getHeight() {
        return Math.max(y1, y2);
    }
    /**
     * Each endpoint is offset by the placement position plus the extra offset from the parent's
     * last paint. The moved segment is tested against the rectangle, and the placement is returned
     * on a hit, otherwise null.
     */
    public AddedShape checkCollision(int x, int y, int w, int h,AddedShape addedShape) {
     if(Util.lineToRectangle((x1 + addedShape.getX()+addedShape.getAdditionalX()), y1 + addedShape.getY()+addedShape.getAdditionalY(), (x2 + addedShape.getX()+addedShape.getAdditionalX()), (y2 + addedShape.getY()+addedShape.getAdditionalY()), x, y, w, h)){
         return addedShape;
     }else{
         return null;
     }

    }
}
