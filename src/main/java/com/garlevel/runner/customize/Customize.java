/*
 * Maps numeric type and class ids from level data to new shape objects, and hides marker shapes
 * after they are loaded. getNewShapeObject covers the built-in model types and falls back to
 * getStaticCustomClassObject. newShapeLoaded is called with each loaded shape and switches off the
 * visibility of start points, id 13 and patch ids.
 */
package com.garlevel.runner.customize;

import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CircleShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.runner.model.ImageShape;
import com.garlevel.runner.model.LineShape;
import com.garlevel.runner.model.RectangleShape;
import com.garlevel.runner.model.Shape;
import com.garlevel.runner.model.ShapeGroup;
import com.garlevel.templeparadiserun.Constant;
import com.garlevel.templeparadiserun.customShapes.Coin;
import com.garlevel.templeparadiserun.customShapes.Fire;

public class Customize {

	/**
	 * Any id outside the five built-in types goes to getStaticCustomClassObject, which returns
	 * null, so the caller gets null.
	 */
	public static Shape getNewShapeObject(int shapeType) {
		switch (shapeType) {
		case Shape.LINE_TYPE:
			return new LineShape();

		case Shape.CIRCLE_TYPE:
			return new CircleShape();

		case Shape.IMAGE_TYPE:
			return new ImageShape();

		case Shape.RECTANGLE_TYPE:
			return new RectangleShape();

		case Shape.GROUP_TYPE:
			return new ShapeGroup();

		default:
			break;
		}
		return getStaticCustomClassObject(shapeType);
	}

	/**
	 * Class id 2 gives a plain ImageShape; unknown ids give null.
	 */
	public static Shape getDynamicCustomClassObject(int classId) {

        switch (classId)
        {
            case Constant.FIRE_CLS_ID:
                return new Fire();
            case Constant.COIN_CLS_ID:
                return new Coin();
            case 2:
                return new ImageShape();
        }
        return null;
	}

	public static CustomShape getStaticCustomClassObject(int classId) {
		return null;
	}

	public static void newShapeLoaded(Shape shape) {
		// Called with the newly loaded Shapes.

		if (shape instanceof ShapeGroup) {
			ShapeGroup g = ((ShapeGroup) shape);
			AddedShape addShape;
			// Each member is hidden when its shape id matches any entry of PATCH_CUST_ID.
			for (int i = 0; i < g.getShapeGroup().size(); i++) {
				addShape = (AddedShape) g.getShapeGroup().elementAt(i);
				for(int j=0;j<Constant.PATCH_CUST_ID.length;j++){
				if (addShape.getShape().getId() == Constant.PATCH_CUST_ID[j]) {
					addShape.getShape().setIsVisible(false);
				}
				}
				
				// These checks test the group shape's own id, not the member's, so they give the
				// same result on each pass; an empty group never reaches them.
				if (shape.getId() == Constant.LEVEL_START_POINT_ID||shape.getId()==Constant.CHECKPOINT_START_POINT_ID) {
					shape.setIsVisible(false);
				}
				if (shape.getId() == 13) {
					shape.setIsVisible(false);
				}
			}

		} else {
			// A single shape is checked against id 13, both start-point ids and every patch id.
			if (shape.getId() == 13) {
				shape.setIsVisible(false);
			}

			if (shape.getId() == Constant.LEVEL_START_POINT_ID||shape.getId()==Constant.CHECKPOINT_START_POINT_ID) {
				shape.setIsVisible(false);
			}
			
			for(int j=0;j<Constant.PATCH_CUST_ID.length;j++){
				if (shape.getId() == Constant.PATCH_CUST_ID[j]) {
					shape.setIsVisible(false);
				}
			}
		}
	}

}
