/*
 * Plays one animation from a GTantra sheet: it keeps the current frame index, draws that frame
 * through GTantra and advances it in updateFrame. Advancing is throttled twice. A call counts as a
 * tick only when more than ANIMATION_DELAY ms have passed or optimization is off, and each frame
 * then stays for its own frameTimer tick count. The render variants differ in whether the engine's
 * game state freezes the frame and whether drawing comes before or after the advance. An optional
 * listener is told when the frame changes and when playback passes the last frame.
 */
package com.garlevel.gtantra;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.templeparadiserun.Constant;
import com.garlevel.templeparadiserun.TempleParadiseDashEngine;
import com.garlevel.util.GameThread;

public class GAnim {

	private GAnimListener	animListener;
	private int	currentFrame;
	private int animId;
	private int animUID;
	public GTantra gTantra;
	private long	lastStoredTime;
	private int timer;
	public static int	ANIMATION_FPS	= 25;
	/**
	 * Computed once per instance from ANIMATION_FPS, so 1000/25 gives 40 ms. Changing
	 * ANIMATION_FPS later affects only instances created afterwards.
	 */
	public int			ANIMATION_DELAY	= 1000/ANIMATION_FPS;
	private Object userData;



	public GAnim(GTantra _gTantra, int id){
		gTantra = _gTantra;
		this.animId = id;
	}
	
	public GAnim(GTantra _gTantra, int id, int animUID){
		this(_gTantra,id);
		this.animUID = animUID;
	}
	
	public void setUserData(Object _object) {
		this.userData = _object;
	}
	
	public Object getUserData() {
		return this.userData;
	}
	
	public void setAnimUID(int animUID){
		this.animUID = animUID;
	}
	
	public int getAnimUID(){
		return animUID;
	}
	
	public void setAnimListener(GAnimListener listener){
		this.animListener = listener;
	}

	/**
	 * True while the last frame is shown. A looping animation sits on that frame until its next
	 * advance wraps it back to 0.
	 */
	public boolean isAnimationOver(){
		return (gTantra._iAnimFrameCnt[animId] -1) == currentFrame;
	}
	
	public void reset() {
		currentFrame = 0;
		
	}

	
	/**
	 * Returns the GTantra frame id at the current step, not the step index; getCurrentFrameIndex
	 * gives the index.
	 */
	public int getCurrentFrame() {
		return gTantra._iAnimFrames[animId][currentFrame];
	}
	
	public int getAnimationFrameX(int currentFrame) {
		return gTantra._iAnimFrameX[animId][currentFrame];
	}
	
	public int getAnimationFrameY(int currentFrame) {
		return gTantra._iAnimFrameY[animId][currentFrame];
	}
	
	/**
	 * The argument is not used; the stored index is returned.
	 */
	public int getAnimationCurrentCycle(int currentFrame) {
		return this.currentFrame;
	}

	public int getAnimationCurrentCycle() {
		return currentFrame;
	}
	
	public int getCurrentFrameIndex() {
		return currentFrame;
	}

	public int getNumberOfFrames(){
		return gTantra._iAnimFrameCnt[animId];
	}
	
	/**
	 * Nothing is drawn when the frame-count table is absent or this animation has no frames. The
	 * frame is drawn first and advanced afterwards, so a change shows on the next call.
	 */
	public void render(Canvas g, int x, int y, int anchor, boolean isPlaying,Paint paint){
		if(gTantra._iAnimFrameCnt == null)
			return;
		if(gTantra._iAnimFrameCnt[animId] == 0)
			return;

		gTantra.DrawAnimationFrame(g, animId, currentFrame, x, y, anchor);
		// frames stay frozen while the game is in one of these states
		if ((TempleParadiseDashEngine.getInstance().getInGameStatus() == Constant.STATE_CLICK_TO_STRAT
				|| TempleParadiseDashEngine.getInstance().getInGameStatus() == Constant.STATE_INGAME_LOADING
				|| TempleParadiseDashEngine.getInstance().getInGameStatus() == Constant.STATE_GAME_RESTART
				|| TempleParadiseDashEngine.getInstance().getInGameStatus() == Constant.STATE_GAME_PAUSE
				|| TempleParadiseDashEngine.getInstance().getInGameStatus() == Constant.STATE_GAME_WON
				|| TempleParadiseDashEngine.getInstance().getInGameStatus() == Constant.STATE_GAME_OVER)) {
				return;
			} else if (TempleParadiseDashEngine.getInstance().getInGameStatus() == Constant.STATE_GAME_PLAY
						&& (TempleParadiseDashEngine.getInstance().isGameResumed() || TempleParadiseDashEngine.getInstance().isGamePauseForJumpFTUE)) {
			return;
		}

		updateFrame(isPlaying);
	}


	public void SpcialStaterender(Canvas g, int x, int y, int anchor, boolean isPlaying, Paint paint) {
		if(gTantra._iAnimFrameCnt == null)
			return;
		if(gTantra._iAnimFrameCnt[animId] == 0)
			return;
		
		gTantra.DrawAnimationFrame(g, animId, currentFrame, x, y, anchor);
			updateFrame(isPlaying);
		
	}
	/**
	 * Unlike render, the frame advances before it is drawn, and STATE_CLICK_TO_STRAT does not
	 * freeze it.
	 */
	public void renderGOGG(Canvas g, int x, int y, int anchor, boolean isPlaying,
			Paint paint) {
		if(TempleParadiseDashEngine.getInstance().getInGameStatus() == Constant.STATE_INGAME_LOADING ||
				TempleParadiseDashEngine.getInstance().getInGameStatus() == Constant.STATE_GAME_RESTART||
				TempleParadiseDashEngine.getInstance().getInGameStatus() == Constant.STATE_GAME_PAUSE||
				TempleParadiseDashEngine.getInstance().getInGameStatus() == Constant.STATE_GAME_WON||
				TempleParadiseDashEngine.getInstance().getInGameStatus() == Constant.STATE_GAME_OVER)
		{
		
		}
		else{
			updateFrame(isPlaying);
		}
		
			gTantra.DrawAnimationFrame(g, animId, currentFrame, x, y, anchor);
		
		
		
	}

	public void renderWithResize(Canvas g, int x, int y, int anchor, boolean isPlaying, int width, int height, Paint paint) {
		if(gTantra._iAnimFrameCnt == null)
			return;
		if(gTantra._iAnimFrameCnt[animId] == 0)
			return;
		
		gTantra.DrawAnimationFrameResized(g, animId, currentFrame, x, y, anchor, width, height, paint);
			updateFrame(isPlaying);
		
	}
	

	/**
	 * Example with frameDelay 3 and a 40 ms delay: the first two ticks leave timer at 1, then 2,
	 * and the third tick advances the frame, so it shows for about 120 ms. A frameDelay of 0 or 1
	 * advances on every tick. Past the last frame, isPlaying wraps to 0, otherwise playback stays
	 * on the last frame; animationOver fires before frameChanged.
	 */
	private void updateFrame(boolean isPlaying) {
		byte frameDelay = gTantra.frameTimer[animId][currentFrame];
		if (System.currentTimeMillis() - lastStoredTime > ANIMATION_DELAY || !GameThread.enableOptimization){
			lastStoredTime = System.currentTimeMillis();
			if (timer + 1 >= frameDelay) {
			timer = 0;
			if (++currentFrame >= gTantra._iAnimFrameCnt[animId]) {
				if (isPlaying) {
					currentFrame = 0;
				}
				else {
					currentFrame = gTantra._iAnimFrameCnt[animId]- 1;
				}
				if(animListener != null)
					animListener.animationOver(GAnim.this);
			}
			if(animListener != null)
				animListener.frameChanged(GAnim.this);
			}
			else{
				timer++;
			}
		}
		
	}
	

	public int getAnimId() {
		return animId;
	}
	
	/**
	 * currentFrame is kept, so it must be a valid index for the new animation before the next draw
	 * or lookup.
	 */
	public void setAnimId(int id) {
		this.animId = id;
	}


	public int getCurrentFrameWidth(){
		return gTantra.getFrameWidth(gTantra.getFrameId(animId, currentFrame));
	}
	
	public int getCurrentFrameHeight(){
		return gTantra.getFrameHeight(gTantra.getFrameId(animId, currentFrame));
	}
	
	public int getCurrentFrameMinimumX(){
		return gTantra.getFrameMinimumX(gTantra.getFrameId(animId, currentFrame));
	}
	public int getCurrentFrameMinimumY(){
		return gTantra.getFrameMinimumY(gTantra.getFrameId(animId, currentFrame));
	}
	
}
