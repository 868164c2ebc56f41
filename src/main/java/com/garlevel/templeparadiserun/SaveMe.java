/*
 * Drives the revive offer shown when a run ends: a dimmed overlay with a menu container, a
 * countdown bar that shrinks each frame, a rewarded-video CONTINUE button and a NO THANKS option
 * that appears part way through. load must run before paint or input do anything, since each
 * checks the container for null. Button taps only set flags in the event handler; paintItem
 * consumes them on the next draw of the matching item, which is where the ad is started and the
 * no-thanks state is reset. Running out of time, no thanks and back all end in
 * TempleParadiseDashEngine.checkGameOverSate, while a finished ad calls setReviveState.
 */
package com.garlevel.templeparadiserun;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.honeybunny.run.TempleParadiseRunActivity;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.templeparadiserun.helper.SoundManager;
import com.garlevel.videoads.RewardedVideoAd;
import com.garlevel.videoads.RewardedVideoAdListener;

public class SaveMe {
    private static final SaveMe ourInstance = new SaveMe();
    private ScrollableContainer newContainer;
    public static String NO_THANKS = "NO THANKS";
    public static String SAVE_ME = "SAVE ME";
    public static String CONTINUE = "CONTINUE";
    /**
     * Static flag; while true, paint keeps the tint but hides the menu. resetSaveMe clears it.
     */
    public static boolean isRevive = false;
    
    
    private boolean backPionterPressed = false;
    /**
     * Pixels the countdown bar loses per painted frame, scaled in the constructor from 2 by the x
     * scale.
     */
    private int speed = 2;
    /**
     * Current visible width of the countdown bars; it starts at the screen width and is put back
     * there by resetSaveMe and by the no-thanks handling.
     */
    int clipW = Constant.SCREEN_WIDTH;
    int padding;
    /**
     * Becomes true in the yellow phase; NO THANKS is drawn only while it is set.
     */
    boolean isShowNoThanks = false;
    /**
     * Bar colour flags set by paintItem case 7: green at first, yellow once clipW falls to 60% of
     * the item width, red below 25%.
     */
    boolean isGreenRect = false;
    boolean isYellowRect = false;
    boolean isRedRect = false;
    boolean isNoThanks = false;
    /**
     * Set by a tap on control 2 and consumed by paintItem case 2, which opens the rewarded video.
     */
    boolean isVideoClick;
    boolean loadChef = false;

    public static SaveMe getInstance() {
        return ourInstance;
    }
    private SaveMe() {
        speed = Util.getScaleValue(2, Constant.xScale);
    }

    public void paint(Canvas canvas, Paint paint){
        if(newContainer != null) {
        	// The dimming tint is drawn even while isRevive hides the menu.
        	Tint.getInstance().paintAplha(canvas, 150, paint);
        if(!isRevive)
            newContainer.paintUI(canvas, paint);
        }
    }
    
    public void pointerPressed(int x, int y) {
        if(newContainer != null) {
            newContainer.pointerPressed(x, y);
        }
	}
    public void pointerDragged(int x, int y) {
    }
    public void pointerReleased(int x, int y) {
        if(newContainer != null) {
            newContainer.pointerReleased(x, y);
        }
	}


    
    
    public void load() {
    	
    	padding = Util.getScaleValue(7, Constant.xScale);
		
    	try {
    		// The header font is registered as resource 0 only while the container is built; the
    		// resource manager is cleared afterwards.
    		ResourceManager.getInstance().setFontResource(0,Constant. HEADER_FONT);			
			// The layout is authored for 1280x800 and scaled to the actual screen size.
			newContainer = Util.loadContainer(GTantra.getFileByteData("/save_me.menuex", TempleParadiseRunActivity.getInstance()) , 1280, 800, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, true);
			((ScrollableContainer) Util.findControl(newContainer, 0)).setScrollType(2);
			((ScrollableContainer) Util.findControl(newContainer, 1)).setScrollType(2);
			((ScrollableContainer) Util.findControl(newContainer, 5)).setScrollType(2);
			Util.reallignContainer(newContainer);
			newContainer.setEventManager(new EventManager(){
            
			public void event(Event event) {
			    // Event id 4 is the only event handled, and the source id picks the button. These
			    // handlers only set flags or end the game and leave drawing to paintItem.
			    if (event.getEventId() == 4) {
			        switch (event.getSource().getId()) {

			            case 4:
			                SoundManager.getInstance().playSound(9);
			                isNoThanks = true;
			                TempleParadiseDashEngine.getInstance().checkGameOverSate();
			                break;
			            case 23:
			            	  SoundManager.getInstance().playSound(9);
			                // Control 23 ends the game the same way as no thanks but records a
			                // back press instead.
			                backPionterPressed = true;
			                TempleParadiseDashEngine.getInstance().checkGameOverSate();
			                break;
			            case 2:
			            	SoundManager.getInstance().playSound(9);
			            	// The ad is not shown here; the flag is read on the next paint of item
			            	// 2.
			            	isVideoClick = true;
			            	break;
			        }
			    }

			}
			
			
			
			});
			Util.reallignContainer(newContainer);
			ResourceManager.getInstance().clear();
				} catch (Exception e) {
						// A failed load is only printed and leaves newContainer as it was,
						// possibly null, in which case paint and pointer calls do nothing.
						e.printStackTrace();
				}
    	
    	
    }

    public void unload(){
    	// Dropping the container makes paint and pointer handling do nothing until load runs
    	// again.
    	newContainer = null;
    }

    public ScrollableContainer getContainer() {
		return newContainer;
	}

	public void paintItem(Canvas canvas, int itemId, int pos, int x, int y, int w, int h,
			Paint paint) {
		switch (itemId) {

		    case 2:
		    	if(isVideoClick){
		    		isVideoClick = false;
		        	 // The listener is set before the ad is shown so that the reward callback
		        	 // revives the run through setReviveState.
		        	 RewardedVideoAd.getInstance().setListener(new RewardedVideoAdListener() {

		 	 			@Override
		 	 			public void rewardCoins() {
		 	 				TempleParadiseDashEngine.getInstance().setReviveState();
		 	 			}
		 	 		});
		        	 
		           RewardedVideoAd.getInstance().showRewardedAd();
		    	}
		    	 break;
			case 3:
				Constant.HEADER_FONT.setColor(70);
	        	int strWidth3 = Constant.HEADER_FONT.getStringWidth(SAVE_ME);
	    		// Centres the text with x + (w - textWidth) / 2, done by a right shift, and
	    		// likewise for the height.
	    		Constant.HEADER_FONT.drawString(canvas, SAVE_ME, x + ((w - strWidth3) >> 1),
	    				y + ((h - Constant.HEADER_FONT.getStringHeight(SAVE_ME)) >> 1), 0, paint);
	    		break;
			case 4:
				if (isShowNoThanks) {
	            	Constant.HEADER_FONT.setColor(33);
	            	int strWidth = Constant.HEADER_FONT.getStringWidth(NO_THANKS);
	        		Constant.HEADER_FONT.drawString(canvas, NO_THANKS, x + ((w - strWidth) >> 1),
	        				y - Util.getScaleValue(1, Constant.yScale) + ((h - Constant.HEADER_FONT.getStringHeight(NO_THANKS)) >> 1), 0, paint);
	        		// A tap on no thanks is acted on here, at the next paint, and only while the
	        		// button is visible: it resets the bar to full width and green and hides the
	        		// button again.
	        		if(isNoThanks){
	        			isNoThanks = false;
	        			clipW = Constant.SCREEN_WIDTH;
	        			isGreenRect = true;
	        			isYellowRect = false;
	        			isRedRect = false;
	                    isShowNoThanks = false;
	        		}
	        		
				 }

				break;
			case 6:
				// Item 6 is a black panel with thin blue strips along its top and bottom edges.
				paint.setColor(0xff000000);
				GraphicsUtil.fillRect(0, 0, w + 10, h, canvas, paint);
				// left bar
				paint.setColor(0xff175DA8);
				GraphicsUtil.fillRect(-10, 0, w + 10, Util.getScaleValue(2, Constant.yScale) , canvas, paint);
				
				
				paint.setColor(0xff175DA8);
				GraphicsUtil.fillRect(-10, h - Util.getScaleValue(2, Constant.yScale), w + 10, Util.getScaleValue(4, Constant.yScale) , canvas, paint);
									
				break;
			case 7:
		        // The countdown freezes while hideNotifyCalled is set.
		        if (!TempleParadiseDashCanvas.hideNotifyCalled) {
		            clipW = clipW - speed;
		        }
		       
		        paint.setColor(0xff175DA8);
				GraphicsUtil.fillRect(0, 0, w + Util.getScaleValue(10, Constant.xScale), h, canvas, paint);
				
				paint.setColor(0xff275EBD);
				GraphicsUtil.drawRect(0, 0, w, (Util.getScaleValue(10, Constant.yScale)) , canvas, paint);
				
				canvas.save();
				// The coloured fill is clipped to clipW, so its visible length shows the remaining
				// time; the bottom bar repeats this.
				canvas.clipRect(0, 0, clipW, (Util.getScaleValue(10, Constant.yScale)));
		        if (isGreenRect) {
		        paint.setColor(0xff4AC13A);
                } else if (isYellowRect) {
                paint.setColor(0xFFFFC300);
                } else {
                	paint.setColor(0xffC70039);
                }
				
				GraphicsUtil.fillRect(0, 0, w, (Util.getScaleValue(10, Constant.yScale)) , canvas, paint);
				canvas.restore();
				paint.setColor(0xff275EBD);
				GraphicsUtil.drawRect(0, h - (Util.getScaleValue(10, Constant.yScale)), w, (Util.getScaleValue(10, Constant.yScale)) , canvas, paint);
				
				canvas.save();
				canvas.clipRect(0, h - (Util.getScaleValue(10, Constant.yScale)), clipW, (h - (Util.getScaleValue(10, Constant.yScale))) + (Util.getScaleValue(20, Constant.yScale)));
		        if (isGreenRect) {
		        	paint.setColor(0xff4AC13A);
                } else if (isYellowRect) {
                	paint.setColor(0xFFFFC300);
                } else {
                	paint.setColor(0xffC70039);
                }
				GraphicsUtil.fillRect(0, h - (Util.getScaleValue(10, Constant.yScale)), w, (Util.getScaleValue(10, Constant.yScale)) , canvas, paint);
				canvas.restore();
				GraphicsUtil.drawBitmap(canvas, Constant.IMG_BUTTON_GREEN.getImage(), (w - Constant.IMG_BUTTON_GREEN.getWidth()) >> 1, (h - Constant.IMG_BUTTON_GREEN.getHeight()) >> 1, 0, paint);
				GraphicsUtil.drawBitmap(canvas, Constant.ICON_VIDEO_75ADS.getImage(), ((w - Constant.IMG_BUTTON_GREEN.getWidth()) >> 1) + padding, (h - Constant.ICON_VIDEO_75ADS.getHeight()) >> 1, 0, paint);
				Constant.HEADER_FONT.setColor(8);
				Constant.HEADER_FONT.drawString(canvas, CONTINUE, ((w - Constant.IMG_BUTTON_GREEN.getWidth()) >> 1) + Constant.ICON_VIDEO_75ADS.getWidth()  + (padding *2), (h - Constant.HEADER_FONT.getStringHeight(CONTINUE)) >> 1, 0, paint);
				  // Thresholds are fractions of the item width w, while clipW started at the
				  // screen width. Example: w 1000 gives 250 and 600; clipW 700 keeps the current
				  // colour, 500 turns yellow and shows NO THANKS, and 200 turns red.
				  int firstPoint = (w * 25) / 100;
		          int secondPoint = (w * 60) / 100;
		            if(firstPoint > clipW) {
		            	isRedRect = true;
		            	isYellowRect = false;
		            	isGreenRect = false;
		            }else if(secondPoint >= clipW && firstPoint < clipW){
		            	   isShowNoThanks = true;
			                isYellowRect = true;
			                isGreenRect = false;
			                isRedRect = false;
		            }
		            // Time runs out at 3 pixels or less, and every paint of this item with clipW
		            // that low calls the game-over check again.
		            if(clipW <= 3 && !TempleParadiseDashCanvas.hideNotifyCalled){
		            	TempleParadiseDashEngine.getInstance().checkGameOverSate();
		            }

				 break;

			default:

				break;

		}

	}
	

	public void reset() {
		loadChef = false;
		
	}
	
	public void OnBackpressed(){
		// Back ends the offer the same way as running out of time.
		TempleParadiseDashEngine.getInstance().checkGameOverSate();
	}
	
	public void update(){
	}
	/**
	 * Restores the countdown to full width and green and clears isRevive, so the next showing
	 * starts a fresh countdown.
	 */
	public void resetSaveMe(){
		isNoThanks = false;
		clipW = Constant.SCREEN_WIDTH;
		isShowNoThanks = false;
		isGreenRect = true;
        isYellowRect = false;
        isRedRect = false;
        isRevive = false;
	}
}
