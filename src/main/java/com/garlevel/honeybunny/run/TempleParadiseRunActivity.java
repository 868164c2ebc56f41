/*
 * Runs the game as an Android activity that keeps a static handle to itself, saves and restores
 * level progress and the coin total as one stored record, and routes the back key by canvas state
 * and engine status. loadRMSData fills TempleParadiseDashEngine.rmsVector and totalCollectedCoins
 * and then adds up scores. saveRMS writes the same two values in the same order, so the two
 * methods must change together. destroyApp saves before it kills the process.
 */
package com.garlevel.honeybunny.run;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.garlevel.templeparadiserun.Constant;
import com.garlevel.templeparadiserun.GladiatorSerilize;
import com.garlevel.templeparadiserun.Hero;
import com.garlevel.templeparadiserun.RmsDataStore;
import com.garlevel.templeparadiserun.TempleParadiseDashCanvas;
import com.garlevel.templeparadiserun.TempleParadiseDashEngine;
import com.garlevel.templeparadiserun.ui.MenuAvatarSelect;
import com.garlevel.templeparadiserun.ui.MenuKittyStart;
import com.garlevel.util.GameActivity;
import com.garlevel.util.Serilize;
import com.garlevel.util.Util;
import com.garlevel.videoads.RewardedVideoAd;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

public class TempleParadiseRunActivity extends GameActivity {

	
	/**
	 * Set by the constructor, so it holds the most recently built activity.
	 */
	private static TempleParadiseRunActivity instance;

	public TempleParadiseRunActivity(){
		instance = this;
	}
	
	boolean quit = false;


	@Override
	public void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);
	}

	/**
	 * Saving comes first because nothing after killProcess runs.
	 */
	public void destroyApp(boolean arg0) {
		saveRMS();
			
		super.notifyDestroyed();
		getIntent().putExtra("EXTRA", true);
		android.os.Process.killProcess(android.os.Process.myPid());
		
	}

	/**
	 * When no activity has been built yet, this creates one with new, outside the Android
	 * lifecycle, and returns that object.
	 */
	public static TempleParadiseRunActivity getInstance(){
		if (instance == null) {
			new TempleParadiseRunActivity();
		}
		return instance;
	}

	
	public void onSignInFailed() {
		
	}

	/**
	 * Opens the leaderboard only when a request is pending, then clears the flag so the request is
	 * served once.
	 */
	public void onSignInSucceeded() {
		
		if (TempleParadiseDashCanvas.showLeaderBoard) {
			TempleParadiseDashCanvas.getInstance().showLeaderBoard();
			TempleParadiseDashCanvas.showLeaderBoard = false;
		}
	}

	

	
	private String RMS_NAME = "templeTrainInfo";
	/**
	 * PackageManager throws NameNotFoundException for an unknown package, which is turned into
	 * false.
	 */
	public boolean isPackageExists(String targetPackage){
		PackageManager pm=getPackageManager();
		try {
		    pm.getPackageInfo(targetPackage,PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
		    return false;
		}
		return true;
	}

	/**
	 * The stream is read as the level vector first and then an Integer coin count, matching the
	 * write order in saveRMS. With no stored record, TOTAL_LEVELS fresh entries are created and
	 * coins start at zero. If deserializing fails, the error is printed and rmsVector may stay the
	 * empty Vector made above.
	 */
	public void loadRMSData() {
		TempleParadiseDashEngine.rmsVector = new Vector(1);
		byte[] data = Util.getRmsData(RMS_NAME);
		if (data == null) 
		{
			for(int i=0;i<Constant.TOTAL_LEVELS;i++){
				TempleParadiseDashEngine.rmsVector.addElement(new RmsDataStore());
			}
			TempleParadiseDashEngine.totalCollectedCoins=0;
						
		}
		else
		{
			try {
				ByteArrayInputStream bais	= new ByteArrayInputStream(data);
				TempleParadiseDashEngine.rmsVector= 	(Vector)GladiatorSerilize.deserialize(bais, GladiatorSerilize.getInstance());				
				TempleParadiseDashEngine.totalCollectedCoins = (Integer)Serilize.deserialize(bais, null);
				bais.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			

		}
		// Adds the scores of the leading run of completed levels onto the existing totalScore,
		// which is not reset here. For example, levels 1 and 2 complete with 100 and 50 and level
		// 3 incomplete add 150, and later completed levels are ignored.
		for(int i=0;i<TempleParadiseDashEngine.rmsVector.size();i++){
			RmsDataStore rms=  (RmsDataStore)TempleParadiseDashEngine.rmsVector.elementAt(i);
			if(rms.isIslevelComplete()){
				TempleParadiseDashEngine.totalScore+=rms.getScore();
			}else{
				break;
			}
		}
	}

	/**
	 * Writes the vector and then the coins so loadRMSData can read them back in that order. On any
	 * exception the stored record is left as it was.
	 */
	public void saveRMS() {
		try {
			ByteArrayOutputStream baos	= new ByteArrayOutputStream();
			GladiatorSerilize.serialize(TempleParadiseDashEngine.rmsVector, baos);
			Serilize.serialize(new Integer(TempleParadiseDashEngine.totalCollectedCoins), baos);
			baos.flush();
			Util.updateRecord(RMS_NAME, baos.toByteArray());
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	// Back key handling depends on the current canvas state and, in game, on the engine status.
	@Override
	public void onBackPressed() {
		
		// Both challenge states leave level mode and move to the unload state.
		if (TempleParadiseDashCanvas.getInstance(this).getGameState() == Constant.STATE_CHALLENGS) {
			TempleParadiseDashEngine.getInstance().levelGenerator.setInLevelMode(false);
			TempleParadiseDashCanvas.getInstance(this).setGameState(Constant.STATE_CHALLENGS_UNLOAD);
			
		} else if (TempleParadiseDashCanvas.getInstance(this).getGameState() == Constant.STATE_CHALLENG_MODE) {
			TempleParadiseDashEngine.getInstance().levelGenerator.setInLevelMode(false);
			TempleParadiseDashCanvas.getInstance(this).setGameState(Constant.STATE_CHALLENGS_UNLOAD);
			
		} else if (TempleParadiseDashCanvas.getInstance(this).getGameState() == Constant.STATE_MAIN_MENU) {

					// On the main menu, the rate-us-and-exit prompt is posted to the handler
					// rather than called directly.
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							TempleParadiseDashCanvas.getInstance(TempleParadiseRunActivity.getInstance()).rateUsAndExit();
						}
					});
		}else if (TempleParadiseDashCanvas.getInstance(this).getGameState() == Constant.STATE_GAME_START
				&& TempleParadiseDashEngine.getInstance().getInGameStatus() == Constant.STATE_GAME_PLAY) {
			// Back during active play only pauses the game.
			TempleParadiseDashEngine.getInstance().setInGameStatus(Constant.STATE_GAME_PAUSE);
		}else if (TempleParadiseDashCanvas.getInstance(this).getGameState() == Constant.STATE_MENU_AVATAR_SELECTION) {
			// Avatar selection either goes to the first level or steps back a menu, based on the
			// MenuKittyStart flag.
			if (MenuAvatarSelect.getInstance().isMenuKittyStart) {
				MenuKittyStart.getInstance().select1stLevel();
			}else{
				MenuAvatarSelect.getInstance().selectBack();
			}
		} 
		
		else if (TempleParadiseDashEngine.getInstance() != null) {
			// Reached only when no canvas state above matched, and then the back key acts on the
			// engine's in-game status.
			if (TempleParadiseDashEngine.getInstance().getInGameStatus() == Constant.STATE_GAME_WON
					|| TempleParadiseDashEngine.getInstance().getInGameStatus() == Constant.STATE_GAME_OVER) {
				TempleParadiseDashCanvas.getInstance(this).setGameState(Constant.STATE_MAIN_MENU);
			} else if (TempleParadiseDashEngine.getInstance().getInGameStatus() == Constant.STATE_GAME_REVIVE) {
				TempleParadiseDashEngine.getInstance().checkGameOverSate();
			}else if(TempleParadiseDashEngine.getInstance().getInGameStatus() == Constant.STATE_GAME_PAUSE ){
				TempleParadiseDashCanvas.hideNotifyCalled = false;
				// After a platform collision, a revive is offered only when a rewarded video is
				// loaded and a checkpoint shape exists, otherwise the game-over check runs.
				// Without a collision the game resumes with isGameResumd set.
				if(Hero.heroCoolideToPlatform == true){
					if(RewardedVideoAd.getInstance().isVideoAdLoaded()  && TempleParadiseDashEngine.getCheckPointShape() !=null){
						TempleParadiseDashEngine.getInstance().setInGameStatus(Constant.STATE_GAME_REVIVE);
					}else{
						TempleParadiseDashEngine.getInstance().checkGameOverSate();
					}
				}else{
					TempleParadiseDashEngine.getInstance().isGameResumd = true;
					TempleParadiseDashEngine.getInstance().setInGameStatus(Constant.STATE_GAME_PLAY);
				}
			}else if(TempleParadiseDashEngine.getInstance().getInGameStatus() == Constant.STATE_GAME_PLAY ){
				TempleParadiseDashEngine.getInstance().setInGameStatus(Constant.STATE_GAME_PAUSE);
			}
		}		
	}

}
