/*
 * Shape drawn from a bitmap or an animation chosen by id: id 3 uses the pike animation, the
 * checkpoint id uses the checkpoint animation, id 7 uses a land image picked by game mode, and
 * other ids use the image keyed by userData. deserilize picks the source and paint draws it, the
 * speed-up item bobbing up and down. getWidth and getHeight give sizes from that source, and
 * checkCollision builds a box per id. isCheckPointPassed switches the checkpoint from a still
 * frame to its animation; reset() clears it.
 */
package com.garlevel.runner.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.runner.util.Util;
import com.garlevel.templeparadiserun.Constant;
import com.garlevel.templeparadiserun.Hero;
import com.garlevel.templeparadiserun.TempleParadiseDashCanvas;
import com.garlevel.templeparadiserun.TempleParadiseDashEngine;
import com.garlevel.util.Resources;

import java.io.InputStream;

public class ImageShape extends Shape {

	/**
	 * When null, the shape is drawn as red text and its box falls back to 20 by 20.
	 */
	private Bitmap image;
	private GAnim anim;
	/**
	 * Bob offset for the speed-up item: it goes 0 to -10 in steps of 2, then back to 0, five
	 * paints each way; the exact equality tests rely on 10 being a multiple of 2.
	 */
	private int moveCounter=0;
	private boolean isMOveUp=true;
	private boolean isCheckPointPassed;

	@Override
	public void paint(Canvas g, int x, int y, Paint p) {
		if (id == 3) {
			// The animation can also be created here, for shapes that were not loaded through
			// deserilize.
			if (anim == null) {
				anim = new GAnim(TempleParadiseDashEngine.getInstance().getPikeAnimTantra(), 0);
			}
			anim.render(g, x, y, 0, true, p);
        }else if(id==Constant.CHECKPOINT_ID){
            // After the checkpoint is passed its animation plays once, then frame 0 is held;
            // before that frame 3 is drawn.
            if(isCheckPointPassed()){
                if (anim == null) {
                anim = new GAnim(TempleParadiseDashEngine.getInstance().getCheckPointTantra(), 0);
                 
                }
                if(anim.isAnimationOver()){
                    TempleParadiseDashEngine.getInstance().getCheckPointTantra().DrawFrame(g, 0, x, y, 0, p);
                }else anim.render(g, x, y, 0, false, p);
                
            }else{
                TempleParadiseDashEngine.getInstance().getCheckPointTantra().DrawFrame(g, 3, x, y, 0, p);
            }
           
        } else {
			if (image == null) {
				p.setColor(Color.RED);
				g.drawText("Image", x, y, p);
			} else {
				if (id == Constant.INCREASE_SPEED_ID) {
				  // In reverse mode the item is drawn with drawRegion instead of drawBitmap; the
				  // bob offset applies in both cases.
				  if (TempleParadiseDashEngine.isReverse) {
                        GraphicsUtil.drawRegion(g, image, x, moveCounter + y, 8, 0);
                    } else {
                        GraphicsUtil.drawBitmap(g, image, x, y + moveCounter, 0, null);
                    }
                    if (isMOveUp) {
                        moveCounter -= 2;
                        if (moveCounter == -10) {
                            isMOveUp = false;
                        }
                    } else {
                        moveCounter += 2;
                        if (moveCounter == 0) {
                            isMOveUp = true;
                        }
                    }

                } else if (id == Constant.DECRESE_SPEED_ID) {
                    if (TempleParadiseDashEngine.isReverse) {
                        GraphicsUtil.drawRegion(g, image, x, y, 8, 0);
                    } else {
				        GraphicsUtil.drawBitmap(g, image, x, y, 0, null);
                    }
                } else if (id == Constant.JUMP_OBJECT_ID) {
                     // This item is drawn 10 pixels above its position.
                     GraphicsUtil.drawBitmap(g, image, x, y-10, 0, null);
                }else {

                    GraphicsUtil.drawBitmap(g, image, x, y, 0, null);
                }
			}
		}
	}

	@Override
	public void deserilize(InputStream inputStream) throws Exception {
		// Runs first so that id and userData, used below, are already read.
		super.deserilize(inputStream);

		if (id == 3) {
			anim = new GAnim(TempleParadiseDashEngine.getInstance().getPikeAnimTantra(), 0);
		}else if(id==Constant.CHECKPOINT_ID){
		    anim = new GAnim(TempleParadiseDashEngine.getInstance().getCheckPointTantra(), 0);
		}else if(id==7){//earth
		    // Loads one of the three land images and clears the other two, so only one stays
		    // loaded: level mode picks it by challenge mode, otherwise endLessRandomId 0 or 1
		    // picks the first two and any other value the third.
		    if(TempleParadiseDashEngine.getInstance().levelGenerator.isInLevelMode()){
		        if(TempleParadiseDashCanvas.challangeMode==Constant.CHALLANGE_MODE_EASY){
		        	Constant.IMG_LAND_1.loadImage();
		            image=Constant.IMG_LAND_1.getImage();
		         
		            Constant.IMG_LAND_2.clear();
		            Constant.IMG_LAND_3.clear();
		            
		        }else if(TempleParadiseDashCanvas.challangeMode==Constant.CHALLANGE_MODE_MEDIUM){
		        	 Constant.IMG_LAND_2.loadImage();
			            image=Constant.IMG_LAND_2.getImage();
			         
			            Constant.IMG_LAND_1.clear();
			            Constant.IMG_LAND_3.clear();
		        }else{
		        	 Constant.IMG_LAND_3.loadImage();
			            image=Constant.IMG_LAND_3.getImage();
			            Constant.IMG_LAND_2.clear();
			            Constant.IMG_LAND_1.clear();
		        }
		        
		    }else{
		    	  if(TempleParadiseDashEngine.getInstance().endLessRandomId==0){
				        
				        	Constant.IMG_LAND_1.loadImage();
				            image=Constant.IMG_LAND_1.getImage();
				         
				            Constant.IMG_LAND_2.clear();
				            Constant.IMG_LAND_3.clear();
				            
				        }else if(TempleParadiseDashEngine.getInstance().endLessRandomId==1){
				        	 Constant.IMG_LAND_2.loadImage();
					            image=Constant.IMG_LAND_2.getImage();
					         
					            Constant.IMG_LAND_1.clear();
					            Constant.IMG_LAND_3.clear();
				        }else{
				        	 Constant.IMG_LAND_3.loadImage();
					            image=Constant.IMG_LAND_3.getImage();
					            Constant.IMG_LAND_2.clear();
					            Constant.IMG_LAND_1.clear();
				        }
				
		    }
		}else {
			image = Resources.getInstance().getImageFromKey(userData);
		}
        // Each load starts the checkpoint as not passed.
        isCheckPointPassed=false;
		
	}

	public void setImage(Bitmap bitmap) {
		this.image = bitmap;
	}

	public Bitmap getImage() {
		return image;
	}

	public void setAnim(int animId) {
		// Acts on the animation made in deserilize or paint, so it applies only to id 3 and the
		// checkpoint.
		anim.setAnimId(animId);
	}

	public GAnim getAnim() {
		return anim;
	}

	@Override
	public int getWidth() {
		// Pike boxes use 70% of the frame: a frame 50 wide gives 35. With no animation yet, 20 is
		// used.
		if (id == 3 || id == Constant.CHECKPOINT_ID) {
			if (anim == null) {
				return 20;
			}
			if (id == 3) {
				return (int) (anim.getCurrentFrameWidth() * .7f);
			}
			return anim.getCurrentFrameWidth();
		}

		if (image == null) {
			return 20;
		}

		return image.getWidth();
	}

	@Override
	public int getHeight() {
	    if (id == 3 || id == Constant.CHECKPOINT_ID) {
			if (anim == null) {
				return 20;
			}
			if (id == 3) {
				return  (int) (anim.getCurrentFrameHeight() * .7f);
			}

			return anim.getCurrentFrameHeight();
		}

		if (image == null) {
			return 20;
		}

		return image.getHeight();
	}

    public void reset() {
        // The checkpoint animation is set whatever the id, and the passed flag cleared.
        anim = new GAnim(TempleParadiseDashEngine.getInstance().getCheckPointTantra(), 0);
        isCheckPointPassed=false;
    }

	@Override
    public AddedShape checkCollision(int x, int y, int width, int height, AddedShape addedShape) {
        // In reverse mode the box of ids 15 and 16 shifts left by its own width, matching their
        // mirrored drawing; the checkpoint (42) is drawn unmirrored and keeps its box. In
        // hero state 1 the box is raised by its height and doubled in height: with height 40, the
        // top moves up 40 and the height becomes 80.
        if(id==Constant.INCREASE_SPEED_ID ||id==Constant.DECRESE_SPEED_ID||id==Constant.CHECKPOINT_ID){
            if(TempleParadiseDashEngine.isReverse && id != Constant.CHECKPOINT_ID){
                if (Hero.getHeroState() == Constant.STATE_HERO_JUMP) {
                    
                    if(Util.isRectCollision(addedShape.getX() + addedShape.getAdditionalX()-getWidth(), addedShape.getY() + addedShape.getAdditionalY() -getHeight(),
                        getWidth(), getHeight()*2, x, y, width, height)){
                        return addedShape;
                    }
                } else      if(Util.isRectCollision(addedShape.getX() + addedShape.getAdditionalX()-getWidth(), addedShape.getY() + addedShape.getAdditionalY(),
                        getWidth(), getHeight(), x, y, width, height)){
                    return addedShape;
                }
            }else{
                if (Hero.getHeroState() == Constant.STATE_HERO_JUMP) {
                    
                    if(Util.isRectCollision(addedShape.getX() + addedShape.getAdditionalX(), addedShape.getY() + addedShape.getAdditionalY() -getHeight(),
                        getWidth(), getHeight()*2, x, y, width, height)){
                        return addedShape;
                    }
                } else      if(Util.isRectCollision(addedShape.getX() + addedShape.getAdditionalX(), addedShape.getY() + addedShape.getAdditionalY(),
                        getWidth(), getHeight(), x, y, width, height)){
                    return addedShape;
                }
            }
        }else{  
             // For ids 23, 5 and 21 the given rectangle is replaced: the shape's box is moved
             // right by HERO_POS and narrowed by four times HERO_POS, then tested against the
             // hero's position plus the pathceCollision offsets (x, y, width, height).
             if(getId()==23 || getId() == 5 || getId() == 21) {
                x =  addedShape.getX() + addedShape.getAdditionalX()+Constant.HERO_POS;
                y =  addedShape.getY() + addedShape.getAdditionalY();
                width = getWidth()-Constant.HERO_POS*4;
                height = getHeight();
                int hx = Hero.getHeroInstance().getHeroX();
                int hy = Hero.getHeroInstance().getHeroY();

                int x1 = hx + Hero.getHeroInstance().pathceCollision[0];
                int y1 = hy + Hero.getHeroInstance().pathceCollision[1];
                int width1 = Hero.getHeroInstance().pathceCollision[2];
                int height1 = Hero.getHeroInstance().pathceCollision[3];
                 if(Util.isRectCollision(x, y,
                        width, height, x1, y1, width1, height1)){
                        return addedShape;
                    }
            }else if(getId()==1||getId()==0){
                 // The box is widened by half: width 40 gives 60.
                 if(Util.isRectCollision(addedShape.getX() + addedShape.getAdditionalX(), addedShape.getY() + addedShape.getAdditionalY(),
                        getWidth()+(getWidth()>>1), getHeight(), x, y, width, height)){
                        return addedShape;
                    }               
            }else if(getId()==4){
            	  
                 // The box is raised 10 pixels.
                 if(Util.isRectCollision(addedShape.getX() + addedShape.getAdditionalX(), addedShape.getY() + addedShape.getAdditionalY()-10,
                        getWidth(), getHeight(), x, y, width, height)) 
                        return addedShape;               
            }else if(getId()==3){
                // The box is shifted right and down by 30% of its (already reduced) size: a frame
                // 100 wide gives width 70 and a shift of 21.
                if(Util.isRectCollision(addedShape.getX() + addedShape.getAdditionalX()+(int)(getWidth()*.3f), addedShape.getY() + addedShape.getAdditionalY()+(int)(getHeight()*.3f),
                        getWidth(), getHeight(), x, y, width, height))
                        return addedShape;               
            }else {
                if(Util.isRectCollision(addedShape.getX() + addedShape.getAdditionalX(), addedShape.getY() + addedShape.getAdditionalY(),
                        getWidth(), getHeight(), x, y, width, height)){
                        return addedShape;
                    }
            }
            
        }
      
        return null;
    }

    public boolean isCheckPointPassed() {
        return isCheckPointPassed;
    }

    public void setCheckPointPassed(boolean isCheckPointPassed) {
        this.isCheckPointPassed = isCheckPointPassed;
    }
}
