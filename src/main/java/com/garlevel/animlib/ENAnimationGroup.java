/*
 * Holds the clips read by ENUtil.loadAnimationGroup together with the ImagePack they draw from;
 * setImagePack must be called before any clip renders, because render fetches modules through
 * getImagePack.
 */
package com.garlevel.animlib;

/**
 * The clips of one .clips file and the ImagePack whose modules they place.
 */
public class ENAnimationGroup {

	private ENAnimation[] clips;
	private ImagePack imagePack;

	ENAnimationGroup(ENAnimation[] clips) {
		this.clips = clips;
	}

	public void setImagePack(ImagePack imagePack) {
		this.imagePack = imagePack;
	}

	public ImagePack getImagePack() {
		return imagePack;
	}

	/**
	 * Scales every piece offset by a delta percentage (0 = unchanged), as ImagePack.load scales
	 * the modules.
	 */
	public void port(int percentX, int percentY) {
		for (int c = 0; c < clips.length; c++) {
			int[][] pieces = clips[c].pieces;
			for (int f = 0; f < pieces.length; f++) {
				for (int i = 0; i < pieces[f].length; i += 3) {
					// scale adds a delta, so an offset of 40 at 25 becomes 50; the arrays are
					// changed in place, so a second port compounds.
					pieces[f][i + 1] = ImagePack.scale(pieces[f][i + 1], percentX);
					pieces[f][i + 2] = ImagePack.scale(pieces[f][i + 2], percentY);
				}
			}
		}
	}

	public ENAnimation getAnimation(int clip) {
		return clips[clip];
	}
}
