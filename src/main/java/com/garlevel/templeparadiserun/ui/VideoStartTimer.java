/*
 * Shows a square countdown box and runs the engine's game-over check when the count runs out.
 * reset sets the static count to 110, and each paint draws count/10 centred and then lowers count
 * by one, so the first frame shows 11. reset must be called before the control is first shown, or
 * count starts at 0 and the check fires on the first paint.
 */
package com.garlevel.templeparadiserun.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.templeparadiserun.Constant;
import com.garlevel.templeparadiserun.TempleParadiseDashEngine;

public class VideoStartTimer extends CustomControl {

    private static long count;
    
    public VideoStartTimer() {
    }

    @Override
    public void paint(Canvas canvas, Paint paint) {
        paint.setColor(0x8CA45916);
        GraphicsUtil.fillRect(0, 0, getPreferredWidth(), getPreferredHeight(), canvas, paint);
        Constant.GAME_WIN_NO_FONT.drawString(canvas, "" + (count / 10), getPreferredWidth() >> 1, getPreferredHeight() >> 1,
                272, paint);
        // The check runs on the paint where count is exactly 0, which is the 111th paint after
        // reset. count keeps falling after that, so the check does not fire again until the next
        // reset.
        if (count == 0) {
            TempleParadiseDashEngine.getInstance().checkGameOverSate();
        }
        count--;
    }

    @Override
    public int getPreferredHeight() {
        return Constant.GAME_WIN_NO_FONT.getStringWidth("10") + (Constant.CHAR_GAP << 1);
    }

    @Override
    public int getPreferredWidth() {
        return Constant.GAME_WIN_NO_FONT.getStringWidth("10") + (Constant.CHAR_GAP << 1);
    }

    @Override
    public void callpointerDragged(int x, int y) {

    }

    @Override
    public void callpointerPressed(int x, int y) {

    }

    @Override
    public void callpointerRealease(int x, int y) {

    }

    @Override
    public int getClassCode() {
        return 0;
    }
    public static void reset() {
        count = 110;
	}

}
