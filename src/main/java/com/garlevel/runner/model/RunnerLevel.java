/*
 * A level is a list of placed shapes, loaded in stream order and drawn in that same order. Each
 * placement is painted against the shared camera's vertical position.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.runner.util.CustomSerilizable;
import com.garlevel.runner.util.Util;
import com.garlevel.templeparadiserun.Constant;

import java.io.InputStream;
import java.util.Vector;

public class RunnerLevel implements CustomSerilizable {

    /**
     * This holds AddedShape entries only, since paint casts every element to that type.
     */
    private Vector levelData = new Vector();

    public void paint(Canvas canvas, Paint paint) {
        for (int iCount = 0; iCount < levelData.size(); iCount++) {
            ((AddedShape) levelData.elementAt(iCount)).paint(canvas, paint, Constant.camera.getCamY());
        }
    }

    public void addAddedShape(AddedShape addedShape) {
        levelData.addElement(addedShape);
    }

    public Vector getLevelData() {
        return levelData;
    }

    /**
     * A 2-byte count is read, then that many placement records. They are appended without clearing
     * first, so loading twice doubles the list.
     */
    public void deserilize(InputStream is) throws Exception {
        int count = Util.read(is, 2);
        for (int iCount = 0; iCount < count; iCount++) {
            AddedShape shape = new AddedShape();
            shape.deserilize(is);
            levelData.addElement(shape);
        }
    }
}
