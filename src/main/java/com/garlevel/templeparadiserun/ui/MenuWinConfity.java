/*
 * Plays the win celebration: five star bursts chained one after another, plus confetti clips from
 * the kitty animation set. load parses the star clips and images once and makes five independent
 * clones of clip 0, then calls loadkity to do the same for the kitty set. reset rewinds the clips,
 * clears counter and picks four random star positions in the middle of the screen. paint draws the
 * star chain and paintConfityKittty draws the confetti. Because reset dereferences the clones,
 * load has to run before it.
 */
package com.garlevel.templeparadiserun.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.animlib.ENAnimation;
import com.garlevel.animlib.ENAnimationGroup;
import com.garlevel.animlib.ENUtil;
import com.garlevel.animlib.ImagePack;
import com.garlevel.gtantra.GTantra;
import com.garlevel.templeparadiserun.Constant;
import com.garlevel.templeparadiserun.helper.SoundManager;
import com.garlevel.util.GameActivity;
import com.garlevel.util.Util;

public class MenuWinConfity {

	private static MenuWinConfity instance;

	private MenuWinConfity() {
	}

	public static MenuWinConfity getInstance() {
		if (instance == null)
			instance = new MenuWinConfity();
		return instance;
	}

	private ENAnimationGroup group;
	private ENAnimation playStarAnim;
	private ENAnimation playStarAnim1;
	private ENAnimation playStarAnim2;
	private ENAnimation playStarAnim3;
	private ENAnimation playStarAnim4;

	/**
	 * The kitty group and its clips are static and shared. MenuWinKitty.load calls loadkity
	 * directly, so they may exist before load runs here.
	 */
	public static ENAnimationGroup groupKitty;
	public static ENAnimation kittyAnim;

	public static ENAnimation kittyAnim1;
	public static ENAnimation kittyAnim2;

	public ENAnimation confityAnim1;
	public ENAnimation confityAnim2;

	/**
	 * These four pairs place the second to fifth stars. The first star is always drawn at the
	 * screen centre.
	 */
	private int x;
	private int y;

	private int x1;
	private int y1;

	private int x2;
	private int y2;

	private int x3;
	private int y3;

	public void load() {

		// counter is cleared on every load, but the group is parsed only when it is still null.
		counter = 0;
		if (group == null) {
			try {
				group = ENUtil.loadAnimationGroup(ENUtil.getFileByteData("/stars.clips",
						GameActivity.getInstance()));
				ImagePack imagePack = new ImagePack();
				imagePack.load(GTantra.getFileByteData("/stars.modules", GameActivity.getInstance()),
						(int) (ImagePack.perY - 100), (int) (ImagePack.perY - 100));
				group.setImagePack(imagePack);
				group.port((int) (ImagePack.perY - 100), (int) (ImagePack.perY - 100));
				// Each clone keeps its own playback state, so each star can finish or be reset
				// independently of the others.
				playStarAnim = group.getAnimation(0).clone();
				playStarAnim1 = group.getAnimation(0).clone();
				playStarAnim2 = group.getAnimation(0).clone();
				playStarAnim3 = group.getAnimation(0).clone();
				playStarAnim4 = group.getAnimation(0).clone();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		loadkity();

	}
	public void loadkity() {
		if (groupKitty == null) {
			try {
				groupKitty = ENUtil.loadAnimationGroup(ENUtil.getFileByteData("/kitty_win.clips",
						GameActivity.getInstance()));
				ImagePack imagePack = new ImagePack();
				imagePack.load(GTantra.getFileByteData("/kitty_win.modules", GameActivity.getInstance()),
						(int) (ImagePack.perY - 100), (int) (ImagePack.perY - 100));
				groupKitty.setImagePack(imagePack);
				groupKitty.port((int) (ImagePack.perY - 100), (int) (ImagePack.perY - 100));
				// Clips 3 and 4 are the confetti, clip 2 is kittyAnim, and clips 0 and 1 are
				// kittyAnim1 and kittyAnim2.
				confityAnim1 = groupKitty.getAnimation(3).clone();
				confityAnim2 = groupKitty.getAnimation(4).clone();
				kittyAnim = groupKitty.getAnimation(2).clone();
				kittyAnim1 = groupKitty.getAnimation(0).clone();
				kittyAnim2 = groupKitty.getAnimation(1).clone();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void reset() {

		counter = 0;
		playStarAnim.reset();
		playStarAnim1.reset();
		playStarAnim2.reset();
		playStarAnim3.reset();
		playStarAnim4.reset();
		confityAnim1.reset();
		confityAnim2.reset();
		// Each coordinate is drawn from the range between 20% and 80% of the screen size. For
		// example, a width of 1000 gives bounds of 200 and 800.
		x = Util.getRandomNumber((int) (Constant.SCREEN_WIDTH * .2f), (int) (Constant.SCREEN_WIDTH * .8));
		y = Util.getRandomNumber((int) (Constant.SCREEN_HEIGHT * .2f), (int) (Constant.SCREEN_HEIGHT * .8));

		x1 = Util.getRandomNumber((int) (Constant.SCREEN_WIDTH * .2f), (int) (Constant.SCREEN_WIDTH * .8));
		y1 = Util.getRandomNumber((int) (Constant.SCREEN_HEIGHT * .2f), (int) (Constant.SCREEN_HEIGHT * .8));
		x2 = Util.getRandomNumber((int) (Constant.SCREEN_WIDTH * .2f), (int) (Constant.SCREEN_WIDTH * .8));
		y2 = Util.getRandomNumber((int) (Constant.SCREEN_HEIGHT * .2f), (int) (Constant.SCREEN_HEIGHT * .8));
		x3 = Util.getRandomNumber((int) (Constant.SCREEN_WIDTH * .2f), (int) (Constant.SCREEN_WIDTH * .8));
		y3 = Util.getRandomNumber((int) (Constant.SCREEN_HEIGHT * .2f), (int) (Constant.SCREEN_HEIGHT * .8));

	}

	// Stars play one after another, each at its own position
	public void paint(Canvas c, Paint p) {

		// A later star renders only while it is unfinished and the star before it has finished, so
		// the five stars play strictly in sequence.
		if (playStarAnim != null && !playStarAnim.isAnimOver()) {
			playStarAnim.render(c, (Constant.SCREEN_WIDTH >> 1), (Constant.SCREEN_HEIGHT >> 1), group, p, false);
		}
		if (playStarAnim1 != null && !playStarAnim1.isAnimOver()) {
			if (playStarAnim.isAnimOver())
				playStarAnim1.render(c, x, y, group, p, false);
		}
		if (playStarAnim2 != null && !playStarAnim2.isAnimOver()) {
			if (playStarAnim1.isAnimOver())
				playStarAnim2.render(c, x1, y1, group, p, false);
		}
		if (playStarAnim3 != null && !playStarAnim3.isAnimOver()) {
			if (playStarAnim2.isAnimOver())
				playStarAnim3.render(c, x2, y2, group, p, false);
		}
		if (playStarAnim4 != null && !playStarAnim4.isAnimOver()) {
			if (playStarAnim3.isAnimOver())
				playStarAnim4.render(c, x3, y3, group, p, false);
		}

	}

	/**
	 * counter counts how many times the looping confetti has played. It limits confityAnim2 to two
	 * runs.
	 */
	int counter = 0;

	public void paintConfityKittty(Canvas c, Paint p) {
		// Each time confityAnim2 ends, it is rewound, sound 8 plays and counter rises. The
		// sequence goes 0 to 1 to 2, and then the confetti stops.
		if (confityAnim2 != null && counter < 2) {
			confityAnim2.render(c, (Constant.SCREEN_WIDTH >> 1), (Constant.SCREEN_HEIGHT >> 1), groupKitty, p,
					false);
			if (confityAnim2.isAnimOver()) {
				confityAnim2.reset();
				SoundManager.getInstance().playSound(8);
				counter++;
			}

		}
		// confityAnim1 plays once, anchored at the horizontal centre of the bottom edge.
		if (confityAnim1 != null && !confityAnim1.isAnimOver()) {
			confityAnim1.render(c, (Constant.SCREEN_WIDTH >> 1), (Constant.SCREEN_HEIGHT), groupKitty, p,
					false);

		}
	}

}
