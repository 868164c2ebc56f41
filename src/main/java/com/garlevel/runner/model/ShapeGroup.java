/*
 * A shape made of other placed shapes. It keeps its children in load or add order, plus a second,
 * sorted list that is used only for drawing. Painting each child stamps the group's origin and
 * parent link onto it, so a child's collision offset follows the group's most recent paint. Size
 * is computed on request from the children's extents. Collision, update, reset and rescale walk
 * the children in their stored order.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.util.Util;
import com.garlevel.templeparadiserun.Constant;

import java.io.InputStream;
import java.util.Vector;

public class ShapeGroup extends Shape {

    int width;
    int height;
    private Vector shapeGroup = new Vector();
    /**
     * This copy of the children is ordered by the manager's getSortedObjects. It is rebuilt after
     * every add or load.
     */
    private Vector sortedVector = new Vector();

    /**
     * This flag makes rescale run only once.
     */
    private boolean isPorted = false;
    public void addShape(AddedShape addedShape) {
        // A placement that wraps this very group is not added. The sorted list is still rebuilt
        // either way.
        if (!this.equals(addedShape.getShape())) {
            addedShape.setParent(this);
            shapeGroup.addElement(addedShape);
        }
        sortedVector = RunnerManager.getManager().getSortedObjects(shapeGroup);
    }


    /**
     * The id and size are copied, and each child is cloned and added through addShape, so the
     * copies point at the new group as their parent. Speed, user data and the rescale flag are not
     * copied.
     */
    public ShapeGroup clone() {
        ShapeGroup shapeGroup = new ShapeGroup();
        shapeGroup.setId(id);
        shapeGroup.width = width;
        shapeGroup.height = height;
        for (int iCount = 0; iCount < this.shapeGroup.size(); iCount++) {
            shapeGroup.addShape(((AddedShape) this.shapeGroup.elementAt(iCount)).clone());
        }
        return shapeGroup;
    }

    @Override
    public void deserilize(InputStream is) throws Exception {
        super.deserilize(is);
        // After the shared fields, a 2-byte child count is read, and then that many placement
        // records.
        int count = Util.read(is, 2);
        for (int iCount = 0; iCount < count; iCount++) {
            AddedShape shape = new AddedShape();
            shape.deserilize(is);
            shapeGroup.addElement(shape);
        }
        sortedVector.removeAllElements();
        sortedVector = RunnerManager.getManager().getSortedObjects(shapeGroup);
    }

    @Override
    public void paint(Canvas canvas, int x, int y, Paint paint) {
        // An empty group draws the text "No shapes" instead of its children.
        if (shapeGroup.size() == 0) {
            paint.setColor(Color.RED);
            Constant.SMALLFONT.drawString(canvas, "No shapes", x, y, 5
                    , paint);
        } else {
            for (int iCount = 0; iCount < sortedVector.size(); iCount++) {
                AddedShape currentShape = ((AddedShape) sortedVector.elementAt(iCount));
                // The parent and offsets are written during every paint. Child collision tests,
                // such as LineShape's, read these additional offsets.
                currentShape.setParent(this);
                currentShape.setAdditionalX(x);
                currentShape.setAdditionalY(y);

                // A child is drawn when both its shape and its placement are visible. Hidden
                // rectangles are still drawn when RECT_SHAPE_VISIBLE is set.
                if(currentShape.getShape().isIsVisible()&&currentShape.isIsVisible()){
                    currentShape.paint(canvas, paint, 0);
                }else if(Constant.RECT_SHAPE_VISIBLE&&currentShape.getShape() instanceof RectangleShape){
                	currentShape.paint(canvas, paint, 0);
                }
            }
        }
    }

    /**
     * Height is the lowest child bottom, meaning child y plus its height. Children at y=0 with
     * h=30 and at y=20 with h=15 give 35. An empty group uses 10.
     */
    public void calculateHeight(AddedShape parent) {
        if (shapeGroup.size() == 0) {
            height = 10;
        } else {
            int maxHeight = Integer.MIN_VALUE;
            for (int iCount = 0; iCount < shapeGroup.size(); iCount++) {
                AddedShape currentShape = ((AddedShape) shapeGroup.elementAt(iCount));
                if (maxHeight < currentShape.getY() + currentShape.getShape().getHeight()) {
                    maxHeight = currentShape.getY() + currentShape.getShape().getHeight();
                }
            }
            height = maxHeight;
        }
    }

    @Override
    public void update(AddedShape parent) {
        for (int iCount = 0; iCount < shapeGroup.size(); iCount++) {
            AddedShape currentShape = ((AddedShape) shapeGroup.elementAt(iCount));
            // Children are updated only while both the shape and the placement are visible.
            if(currentShape.getShape().isIsVisible()&&currentShape.isIsVisible()){
                currentShape.update();
            }
        }
    }

    public boolean isContaineBGShape(){
        for(int i=0;i<shapeGroup.size();i++){
            AddedShape currentShape = ((AddedShape) shapeGroup.elementAt(i));
            // This returns true as soon as any direct child's shape is one the manager classes as
            // background.
            if(RunnerManager.getManager().isShapeFromBg(currentShape.getShape())){
                return true;
            }
        }
        return false;
    }

    /**
     * Width is the largest child x plus its width. An empty group uses 20.
     */
    public void calculateWidth(AddedShape parent) {
        if (shapeGroup.size() == 0) {
            width = 20;
        } else {
            int maxWidth = Integer.MIN_VALUE;
            for (int iCount = 0; iCount < shapeGroup.size(); iCount++) {
                AddedShape currentShape = ((AddedShape) shapeGroup.elementAt(iCount));
                if (maxWidth < currentShape.getX() + currentShape.getShape().getWidth()) {
                    maxWidth = currentShape.getX() + currentShape.getShape().getWidth();
                }
            }
            width = maxWidth;
        }
    }

    public int getWidth() {
        return width;
    }


    public int getHeight() {
        return height;
    }

    public Vector getShapeGroup() {
        return shapeGroup;
    }

    /**
     * Each child's collision flag is cleared and its visibility restored. Custom shapes also run
     * their own reset.
     */
    public void reset(AddedShape parent) {
        for (int iCount = 0; iCount < shapeGroup.size(); iCount++) {
            AddedShape currentShape = ((AddedShape) shapeGroup.elementAt(iCount));
            currentShape.setCollisionOccured( false);
            currentShape.setIsVisible(true);
            if (currentShape.getShape() instanceof CustomShape) {
                ((CustomShape) currentShape.getShape()).reset();
            }
        }
    }

    @Override
    public AddedShape checkCollision(int x, int y, int w, int h,AddedShape addedShape) {

        // The first child in stored order whose shape reports a hit wins. Nested groups recurse
        // the same way.
        for (int iCount = 0; iCount < shapeGroup.size(); iCount++) {
            AddedShape currentShape = ((AddedShape) shapeGroup.elementAt(iCount));
            AddedShape shape=currentShape.shape.checkCollision(x,y,w,h,currentShape);
            if(shape!=null){
                return shape;
            }
		}
		return null;
	}

	@Override
	public void rescale(float scale) {
		// Children are scaled only on the first call. Their own guards also stop them being scaled
		// twice.
		if(isPorted){
			return;
		}
		isPorted=true;
        for (int iCount = 0; iCount < shapeGroup.size(); iCount++) {
            AddedShape currentShape = ((AddedShape) shapeGroup.elementAt(iCount));
              currentShape.rescale(scale) ;
        }
	}
}
