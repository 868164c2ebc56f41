/*
 * Loads the main menu layout asset with blank image slots at two screen sizes and checks the
 * control types, the panel and promotion image placed by scaling from the 480x320 design, the
 * stacking order of the mode buttons, and image sizes kept unscaled.
 */
package com.garlevel.miniframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.garlevel.gtantra.GFont;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.miniframework.controls.ToggleIconControl;
import com.garlevel.util.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameHost.SCREEN)
public class MainMenuLayoutTest {

	private ScrollableContainer load(int screenW, int screenH) throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		ResourceManager.getInstance().setFontResource(0, new GFont(0, "ARIAL_0.TTF", ctx));
		// Slots 0 to 14 get blank bitmaps a twelfth of the screen each way, so image controls have
		// a known size.
		for (int slot = 0; slot <= 14; slot++)
			ResourceManager.getInstance().setImageResource(slot, Bitmap.createBitmap(screenW / 12, screenH / 12, Bitmap.Config.ARGB_8888));
		InputStream in = ctx.getAssets().open("all/mainMenu.menuex");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The asset is copied one byte at a time into memory for loadContainer.
		for (int b; (b = in.read()) >= 0;)
			out.write(b);
		// 480x320 is the design space, and positions are scaled to screenW x screenH.
		ScrollableContainer menu = Util.loadContainer(out.toByteArray(), 480, 320, screenW, screenH, true);
		// The manager is cleared once the layout is built; the checks read only the built
		// controls.
		ResourceManager.getInstance().clear();
		return menu;
	}

	private void check(int screenW, int screenH) throws Exception {
		ScrollableContainer menu = load(screenW, screenH);
		for (int id : new int[] { 2, 10, 11, 14 })
			assertTrue(Util.findControl(menu, id) instanceof TextControl);
		assertTrue(Util.findControl(menu, 4) instanceof ToggleIconControl);
		assertTrue(Util.findControl(menu, 5) instanceof ToggleIconControl);
		assertTrue(Util.findControl(menu, 8) instanceof ImageControl);
		assertTrue(Util.findControl(menu, 15) instanceof ScrollableContainer);
		for (int id : new int[] { 6, 7, 9 })
			assertNotNull(Util.findControl(menu, id));

		// The panel's right edge at design x 472, centred on design y 160; the promotion image's
		// bottom-left corner at design (8, 312).
		Control panel = Util.findControl(menu, 1);
		// Integer scaling with a 1 px tolerance: at 1280 wide, 472*1280/480 truncates to 1258.
		assertEquals(472 * screenW / 480, Util.getActualX(panel) + panel.w, 1);
		assertEquals(160 * screenH / 320, Util.getActualY(panel) + panel.h / 2, 1);
		Control promo = Util.findControl(menu, 8);
		// At 1280x800 the promotion image is expected at x 21 (8*1280/480, truncated) with its
		// bottom at 780.
		assertEquals(8 * screenW / 480, Util.getActualX(promo), 1);
		assertEquals(312 * screenH / 320, Util.getActualY(promo) + promo.h, 1);
		// The mode buttons are stacked in order inside the panel, and the image slots kept their
		// size (images are not rescaled).
		int y = Util.getActualY(panel);
		for (int id : new int[] { 2, 10, 11, 14, 15 }) {
			Control c = Util.findControl(menu, id);
			// Each control must start at or below the previous control's bottom; y starts at the
			// panel's top.
			assertTrue(Util.getActualY(c) >= y);
			y = Util.getActualY(c) + c.h;
		}
		assertTrue(y <= Util.getActualY(panel) + panel.h);
		// Control 4 keeps its slot's height: 26 at 320 high, 66 at 800.
		assertEquals(screenH / 12, Util.findControl(menu, 4).h);
	}

	@Test
	public void loadsScaledToTwoScreenSizes() throws Exception {
		// The program's own setup (GameActivity, Resources, fonts) runs as at launch.
		new GameHost().start();
		check(480, 320);
		check(1280, 800);
	}
}
