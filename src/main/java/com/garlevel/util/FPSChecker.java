/*
 * Prints frames per second as 1000 divided by the milliseconds since the previous checkFPS call.
 */
package com.garlevel.util;

public class FPSChecker {
private static long timeStored;

public static void checkFPS(){
	final double fps=1000.0/(System.currentTimeMillis()-timeStored);
	timeStored=System.currentTimeMillis();
	System.out.println("FPS:::::: "+fps);
}
	
}
