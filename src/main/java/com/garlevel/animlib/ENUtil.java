/*
 * Loads animation data: reading raw asset bytes is passed to GTantra, and loadAnimationGroup turns
 * a .clips byte array into an ENAnimationGroup whose clips still need an ImagePack attached.
 */
package com.garlevel.animlib;

import android.content.Context;

import com.garlevel.gtantra.GTantra;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class ENUtil {

	/**
	 * The same reader as GTantra.getFileByteData: the asset's bytes, or null when it is absent.
	 */
	public static byte[] getFileByteData(String path, Context ctx) {
		return GTantra.getFileByteData(path, ctx);
	}

	/**
	 * Reads a .clips file (big-endian): short clipCount, then per clip short frameCount, then per
	 * frame byte duration (in render calls), byte pieceCount and per piece short module, short x,
	 * short y (the module's top-left relative to the point the clip is rendered at).
	 */
	public static ENAnimationGroup loadAnimationGroup(byte[] data) throws IOException {
		// Truncated data makes a reader throw EOFException, which reaches the caller as
		// IOException, so no partial group is ever returned.
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		ENAnimation[] clips = new ENAnimation[in.readShort()];
		for (int c = 0; c < clips.length; c++) {
			int frameCount = in.readShort();
			int[] durations = new int[frameCount];
			int[][] pieces = new int[frameCount][];
			for (int f = 0; f < frameCount; f++) {
				durations[f] = in.readUnsignedByte();
				// Each piece takes three ints, so a frame with 2 pieces gets a 6-slot array,
				// filled in module, x, y order.
				pieces[f] = new int[in.readUnsignedByte() * 3];
				for (int i = 0; i < pieces[f].length; i++)
					pieces[f][i] = in.readShort();
			}
			clips[c] = new ENAnimation(durations, pieces);
		}
		return new ENAnimationGroup(clips);
	}
}
