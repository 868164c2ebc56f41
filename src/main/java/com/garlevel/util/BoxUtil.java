/*
 * Collision tests between a camera-locked object, usually the hero, and the runner's on-screen
 * shapes. Each public test walks RunnerManager's on-screen list, goes one level into shape groups
 * using the group's x and y as an offset, and stops at the first shape that a check accepts. The
 * top and right tests store that top-level shape in Hero.collidetOnTopRight, which the bottom
 * check reads while the hero falls. Only shapes that RunnerManager reports as background take part
 * in the top, right and bottom checks. The bottom check also writes the landing height into the
 * hero and into Constant.HERO_Y_POS.
 */
package com.garlevel.util;

import com.garlevel.camera.CameraLockable;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.ShapeGroup;
import com.garlevel.templeparadiserun.Constant;
import com.garlevel.templeparadiserun.Hero;
import com.garlevel.templeparadiserun.TempleParadiseDashEngine;

import java.util.Vector;

public class BoxUtil {

    /**
     * Returns on the first hit, so list order decides which shape is stored. The stored shape is
     * the top-level entry even when a child of its group matched.
     */
    public static boolean isCollisionAtRight(int x, int y, CameraLockable LockedObject) {
        for (int j = 0; j < RunnerManager.getManager().getOnScreenObjects().size(); j++) {
            AddedShape onScreenShape = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(j);
            if (onScreenShape.getShape() instanceof ShapeGroup) {
                Vector shapeGroup = ((ShapeGroup) onScreenShape.getShape()).getShapeGroup();
                for (int i = 0; i < shapeGroup.size(); i++) {
                    AddedShape shape = (AddedShape) shapeGroup.elementAt(i);
                    if (checkCollisionWithRight(shape, onScreenShape.getY(), onScreenShape.getX(), x, y, LockedObject)) {
                    	Hero.collidetOnTopRight = onScreenShape;
                        return true;
                    }
                }
            } else {
                if (checkCollisionWithRight(onScreenShape, 0, 0, x, y, LockedObject)) {
                	Hero.collidetOnTopRight = onScreenShape;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same walk as the right test but with the top probes. It writes the same
     * Hero.collidetOnTopRight field, so a top hit replaces an earlier right hit.
     */
    public static boolean isCollisionAtTop(int x, int y, CameraLockable lockedObj) {
        for (int j = 0; j < RunnerManager.getManager().getOnScreenObjects().size(); j++) {
            AddedShape onScreenShape = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(j);
            if (onScreenShape.getShape() instanceof ShapeGroup) {
                Vector shapeGroup = ((ShapeGroup) onScreenShape.getShape()).getShapeGroup();
                for (int i = 0; i < shapeGroup.size(); i++) {
                    AddedShape shape = (AddedShape) shapeGroup.elementAt(i);
                    if (checkCollisionWithTop(shape, onScreenShape.getY(), onScreenShape.getX(), x, y, lockedObj)) {
                    	Hero.collidetOnTopRight = onScreenShape; 
                        return true;
                    }
                }
            } else {
                if (checkCollisionWithTop(onScreenShape, 0, 0, x, y, lockedObj)) {
                	Hero.collidetOnTopRight = onScreenShape;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike the top and right tests it records nothing in Hero.collidetOnTopRight, but on a hit
     * the private check itself updates the hero's platform height.
     */
    public static boolean isCollisionAtBottom(int x, int y, CameraLockable lockedObj) {
        for (int j = 0; j < RunnerManager.getManager().getOnScreenObjects().size(); j++) {
            AddedShape onScreenShape = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(j);
            if (onScreenShape.getShape() instanceof ShapeGroup) {
                Vector shapeGroup = ((ShapeGroup) onScreenShape.getShape()).getShapeGroup();
                for (int i = 0; i < shapeGroup.size(); i++) {
                    AddedShape shape = (AddedShape) shapeGroup.elementAt(i);
                    if (checkCollisionWithBottom(shape, x, y, lockedObj,onScreenShape.getY(),onScreenShape.getX())) {
                        return true;
                    }
                }
            } else {
                if (checkCollisionWithBottom(onScreenShape, x, y, lockedObj,0,0)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Looks only at shapes whose id is Constant.JUMP_OBJECT_ID and tests them against the hero's
     * collision box. The box uses getHeroX and getHeroY plus the first two pathceCollision entries
     * as its position and the last two as its width and height. Returns the top-level on-screen
     * entry, which is the group rather than the child, or null when nothing is hit.
     */
    public static AddedShape isCollisionAtBottomWithJumpObj(int x, int y,  CameraLockable lockedObj) {
        for (int j = 0; j < RunnerManager.getManager().getOnScreenObjects().size(); j++) {
            AddedShape onScreenShape = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(j);
            
            
            if (onScreenShape.getShape() instanceof ShapeGroup) {
            	
            	ShapeGroup group=((ShapeGroup) onScreenShape.getShape());
                Vector shapeGroup = group.getShapeGroup();
                for (int i = 0; i < shapeGroup.size(); i++) {
                	
                	if(((AddedShape) group.getShapeGroup().elementAt(i)).getShape().getId()==Constant.JUMP_OBJECT_ID)
                	{
                		// Child positions are relative to the group, so the group's x and y are
                		// added to get the child's rectangle.
                		if(com.garlevel.runner.util.Util.isRectCollision(onScreenShape.getX()+((AddedShape) group.getShapeGroup().elementAt(i)).getX(), onScreenShape.getY()+((AddedShape) group.getShapeGroup().elementAt(i)).getY(), ((AddedShape) group.getShapeGroup().elementAt(i)).getShape().getWidth(), ((AddedShape) group.getShapeGroup().elementAt(i)).getShape().getHeight(), 
		   						  Hero.getHeroInstance().getHeroX()+Hero.getHeroInstance().pathceCollision[0], Hero.getHeroInstance().getHeroY()+Hero.getHeroInstance().pathceCollision[1], 
		   						  Hero.getHeroInstance().pathceCollision[2], Hero.getHeroInstance().pathceCollision[3]))
                		{
                			return onScreenShape; 
                		}
                	}
                }
            } else {
            	
            	if(onScreenShape.getShape().getId()==Constant.JUMP_OBJECT_ID)
            	{
            		if(com.garlevel.runner.util.Util.isRectCollision(onScreenShape.getX(), onScreenShape.getY(), onScreenShape.getShape().getWidth(), onScreenShape.getShape().getHeight(), 
 						  Hero.getHeroInstance().getHeroX()+Hero.getHeroInstance().pathceCollision[0], Hero.getHeroInstance().getHeroY()+Hero.getHeroInstance().pathceCollision[1], 
 						  Hero.getHeroInstance().pathceCollision[2], Hero.getHeroInstance().pathceCollision[3]))
	                {
            			return onScreenShape;
	                }
            	}
            }
        }
        return null;
    }

    /**
     * Scratch values that checkCollisionWithBottom writes on every call.
     */
    static int objectWidth;
    static int shapeX;
    private static int shapeheight;

    /**
     * As the callers pass them, shapeX1 and shapeY1 are the object's position, and y and x are the
     * parent group's offset (0 for a lone shape). Probe points on the row shapeY1 are tested with
     * isInRect against the shape's rectangle, shifted into screen space by the camera x: the left
     * edge, middle, right edge and three-quarter point. For width 80 at x 100 these are 100, 140,
     * 180 and 160. A probe counts only when shapeY exceeds shapeY1 minus the object's height.
     */
    private static boolean checkCollisionWithBottom(AddedShape shape, int shapeX1, int shapeY1, CameraLockable lockedObj,int y,int x) {
        objectWidth = lockedObj.getWidth();
        int objMiddle = shapeX1 + (objectWidth >> 1);
        int objRight = shapeX1 + objectWidth;
        int objRightCorner = shapeX1 + (objectWidth >> 1) + (objectWidth >> 2);
        int shapeY = shape.getY() + y;

        // In reverse mode the shape is tested one game-speed step further left.
        if (TempleParadiseDashEngine.isReverse) {
        	shapeX =shape.getX()+x- TempleParadiseDashEngine.getGameSpeed();
        } else {
        	shapeX =shape.getX()+x;
		}
        
        // Non-jump shapes are probed with a box 2.5 times their height (h<<1 plus h>>1), so a
        // shape 40 high is tested as 100 high; jump objects keep their own height.
        if (shape.getShape().getId() == Constant.JUMP_OBJECT_ID) {
            shapeheight = shape.getShape().getHeight();

        } else {
            shapeheight = (shape.getShape().getHeight() << 1) + (shape.getShape().getHeight() >> 1);
        }
        if (RunnerManager.getManager().isShapeFromBg(shape.getShape())) 
        {
        	
        	
        	 // While the hero is in the fall-down state, this check rejects any shape whose y is
        	 // within twice HERO_POS of the stored top/right collision's y plus its additional y.
        	 if (lockedObj.lockedObjectIsOf() == Constant.OBJECT_IS_ON_HERO && Hero.getHeroState()==Constant.STATE_HERO_FALL_DOWN) 
        	 {
        		 if( (Hero.collidetOnTopRight!=null) && Hero.collidetOnTopRight.equals(shape) && 
        				 (Math.abs(Hero.collidetOnTopRight.getY()+Hero.collidetOnTopRight.getAdditionalY()-shapeY)<(Constant.HERO_POS<<1)))
                 {
        			 return false;
                 }else if ((Hero.collidetOnTopRight!=null)&& 
        				 (Math.abs(Hero.collidetOnTopRight.getY()+Hero.collidetOnTopRight.getAdditionalY()-shapeY)<(Constant.HERO_POS<<1))){
        			 return false;
        		 }
        	}
        	 
            if (com.garlevel.runner.util.Util.isInRect(shapeX - RunnerManager.getManager().getCurrentCamX(), shapeY, shape.getShape().getWidth(), shapeheight, shapeX1, shapeY1)) {
                if (shapeY > (shapeY1 - lockedObj.getHeight())) {
                    // Only the hero gets a platform height, set HERO_POS below the shape's y, both
                    // on the hero and in the shared Constant.HERO_Y_POS.
                    if (lockedObj.lockedObjectIsOf() == Constant.OBJECT_IS_ON_HERO) {
                        Hero.getHeroInstance().setCurrentPlatFormY(shapeY + Constant.HERO_POS);
                        Constant.HERO_Y_POS = (shapeY + Constant.HERO_POS);
                    }
                    return true;
                }
            }
            if (com.garlevel.runner.util.Util.isInRect(shapeX - RunnerManager.getManager().getCurrentCamX(), shapeY, shape.getShape().getWidth(), shapeheight, objMiddle, shapeY1)) {
                if (shapeY > (shapeY1 - lockedObj.getHeight())) {
                    if (lockedObj.lockedObjectIsOf() == Constant.OBJECT_IS_ON_HERO) {
                        Hero.getHeroInstance().setCurrentPlatFormY(shapeY + Constant.HERO_POS);
                        Constant.HERO_Y_POS = (shapeY + Constant.HERO_POS);
                    }
                    return true;
                }
            }
            if (com.garlevel.runner.util.Util.isInRect(shapeX - RunnerManager.getManager().getCurrentCamX(), shapeY, shape.getShape().getWidth(), shapeheight,
                    objRight, shapeY1)) {
                if (shapeY > (shapeY1 - lockedObj.getHeight())) {
                    // The right-edge probe does not land a hero in the fall-down state; such a
                    // hero goes on to the later probes, while other locked objects still count as
                    // a hit here.
                    if ((lockedObj.lockedObjectIsOf() == Constant.OBJECT_IS_ON_HERO)&&(Hero.getHeroState()!=Constant.STATE_HERO_FALL_DOWN)) {
                        Hero.getHeroInstance().setCurrentPlatFormY(shapeY + Constant.HERO_POS);
                        Constant.HERO_Y_POS = (shapeY + Constant.HERO_POS);
                        return true;
                    }else if((lockedObj.lockedObjectIsOf() != Constant.OBJECT_IS_ON_HERO)) {
                        return true;
                    }
                }
            }
            if (com.garlevel.runner.util.Util.isInRect(shapeX - RunnerManager.getManager().getCurrentCamX(), shapeY, shape.getShape().getWidth(), shapeheight, objRightCorner, shapeY1)) {
                if (shapeY > (shapeY1 - lockedObj.getHeight())) {
                    if (lockedObj.lockedObjectIsOf() == Constant.OBJECT_IS_ON_HERO) {
                        Hero.getHeroInstance().setCurrentPlatFormY(shapeY + Constant.HERO_POS);
                        Constant.HERO_Y_POS = (shapeY + Constant.HERO_POS);
                    }
                    return true;
                }
            }
            
            // A last test for the hero when it is neither in the fall-down state nor in free fall.
            // The shape's rectangle, at shapeX with no camera shift and with its own height, is
            // tested against the hero's collision box built from getHeroX and the pathceCollision
            // offsets.
            if((Hero.getHeroState()!=Constant.STATE_HERO_FALL_DOWN)&&(lockedObj.lockedObjectIsOf()==Constant.OBJECT_IS_ON_HERO)
            		&&(!Hero.getHeroInstance().isFreeFall()))
            {
            	if(com.garlevel.runner.util.Util.isRectCollision(shapeX, shapeY, shape.getShape().getWidth(), shape.getShape().getHeight(), 
            			Hero.getHeroInstance().getHeroX()+Hero.getHeroInstance().pathceCollision[0], Hero.getHeroInstance().getHeroY()+Hero.getHeroInstance().pathceCollision[1], 
  					  Hero.getHeroInstance().pathceCollision[2], Hero.getHeroInstance().pathceCollision[3]) && shapeY > (shapeY1 - lockedObj.getHeight()))
            	{
            		Hero.getHeroInstance().setCurrentPlatFormY(shapeY + Constant.HERO_POS);
                    Constant.HERO_Y_POS = (shapeY + Constant.HERO_POS);
                    return true;
            	}
            	
            }
        }

        return false;
    }

    /**
     * The probe row shapeY2 lies 2*HERO_POS below the given y: with HERO_POS 10 and y 200 it is
     * 220, and the right-edge probe uses 230. The shape is tested at its real height. The
     * left-edge probe counts only while jumping and not on half, the right edge only while
     * running, and the three-quarter and middle probes always.
     */
    private static boolean checkCollisionWithTop(AddedShape shape, int y, int x, int shapeX1, int shapeY1, CameraLockable lockedObj) {

        int shapeY = y + shape.getY();
        int shapeX = shape.getX() + x;
        // This is the three-quarter point across the object; for width 80 at x 100 it is 160.
        int objLeftCorner = (lockedObj.getWidth() >> 1) + (lockedObj.getWidth() >> 2) + shapeX1;
        int objMiddle = shapeX1 + (lockedObj.getWidth() >> 1);
        int objRight = shapeX1 + lockedObj.getWidth();
        int shapeY2 = shapeY1 + (Constant.HERO_POS << 1);
        if (RunnerManager.getManager().isShapeFromBg(shape.getShape())) {
           if ((com.garlevel.runner.util.Util.isInRect(shapeX - RunnerManager.getManager().getCurrentCamX(), shapeY, shape.getShape().getWidth(), shape.getShape().getHeight(), shapeX1, shapeY2))&&
        		   (Hero.getHeroState()==Constant.STATE_HERO_JUMP) && !Hero.getHeroInstance().isOnhalf()) {
               return true;
           }
           if(com.garlevel.runner.util.Util.isInRect(shapeX-RunnerManager.getManager().getCurrentCamX(), shapeY, shape.getShape().getWidth(), shape.getShape().getHeight(), objLeftCorner, shapeY2)) {
               return true;
           }
           if (com.garlevel.runner.util.Util.isInRect(shapeX - RunnerManager.getManager().getCurrentCamX(), shapeY, shape.getShape().getWidth(), shape.getShape().getHeight(), objMiddle, shapeY2)) {
               return true;
           }
           if (com.garlevel.runner.util.Util.isInRect(shapeX - RunnerManager.getManager().getCurrentCamX(), shapeY, shape.getShape().getWidth(), shape.getShape().getHeight(), objRight, (shapeY2+Constant.HERO_POS))&&(Hero.getHeroState()==Constant.STATE_HERO_RUNNIG)) {
              return true;
           }
        }
        return false;

    }

    /**
     * Here shapeX and shapeY are the object's position, and y and x are the group offset. The rows
     * tied to the object are computed first because shapeY is then reused for the shape's own y;
     * moving those lines below the reassignment would measure them from the shape instead.
     */
    private static boolean checkCollisionWithRight(AddedShape shape, int y, int x, int shapeX, int shapeY, CameraLockable lockedObj) {
        int objMiddle = shapeX + ((lockedObj.getWidth() >> 1) + (lockedObj.getWidth() >> 2));
        int objRight = shapeX + (lockedObj.getWidth());
        int shapeY2 = shapeY + (Constant.HERO_POS << 1);
        // This row lies just below the object's middle, at y + h/2 + h/16, so height 96 at y 200
        // gives 254; Bottom2 is the plain middle, 248.
        int objBottom = shapeY + (lockedObj.getHeight() >> 1) + (lockedObj.getHeight() >> 4);

        int Bottom2 = shapeY + (lockedObj.getHeight() >> 1);
        shapeY = shape.getY() + y;
        int shapeX1 = shape.getX() + x - RunnerManager.getManager().getCurrentCamX();

        if (RunnerManager.getManager().isShapeFromBg(shape.getShape())) {

            // A reversed test used while not jumping: it checks whether the shape's top-left
            // corner falls in a band at the object's own getX, running from shapeY2 down to the
            // middle row.
            if (com.garlevel.runner.util.Util.isInRect(lockedObj.getX(), shapeY2, lockedObj.getWidth(), Bottom2 - shapeY2, shapeX1, shapeY)&&
            		Hero.getHeroState()!=Constant.STATE_HERO_JUMP){
                return true;
            }
            // A jumping object is tested at the three-quarter point just below its middle, an
            // object not in free fall at shapeY2, and any object at its middle row.
            if (com.garlevel.runner.util.Util.isInRect(shapeX1, shapeY, shape.getShape().getWidth(), shape.getShape().getHeight(), objMiddle, objBottom)&&Hero.getHeroState()==Constant.STATE_HERO_JUMP) {
                return true;
            }
            if (com.garlevel.runner.util.Util.isInRect(shapeX1, shapeY, shape.getShape().getWidth(), shape.getShape().getHeight(), objMiddle, shapeY2) && (!Hero.getHeroInstance().isFreeFall())) {
                return true;
            }
            if (com.garlevel.runner.util.Util.isInRect(shapeX1, shapeY, shape.getShape().getWidth(), shape.getShape().getHeight(), objMiddle, Bottom2)) {
                return true;
            }
            // Only while jumping, and only for ids listed in Constant.staticColldableObjToLog, the
            // right edge is also tested at both rows.
            if (Hero.getHeroState() == Constant.STATE_HERO_JUMP && RunnerManager.getManager().checkInArray(Constant.staticColldableObjToLog,shape.getShape().getId())) {
                if (com.garlevel.runner.util.Util.isInRect(shapeX1, shapeY, shape.getShape().getWidth(), shape.getShape().getHeight(), objRight, shapeY2)) {
                    return true;
                }
                if (com.garlevel.runner.util.Util.isInRect(shapeX1, shapeY, shape.getShape().getWidth(), shape.getShape().getHeight(), objRight, Bottom2)) {
                    return true;
                }
            }
        }
        return false;
    }
}
