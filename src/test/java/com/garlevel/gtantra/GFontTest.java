/*
 * Checks that GFont measures and draws text in the size and colour of the style picked by its
 * colour id. The test first sets the static screen and resource values GFont reads when it loads a
 * font. It then compares GFont's width and height with a Paint built by hand from the same font
 * asset at 30 px. Next it finds the box around every pixel drawn in the style's exact colour and
 * checks that the box lies inside the area the measurements predict. Last, it switches to a style
 * twice the size and checks the height roughly doubles.
 */
package com.garlevel.gtantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.garlevel.fontstyle.FontStyleGenerator;
import com.garlevel.templeparadiserun.Constant;
import com.garlevel.util.Resources;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GFontTest {

	/**
	 * Clears the FontStyleGenerator singleton so the next test builds its styles again instead of
	 * reusing this one's.
	 */
	@After
	public void tearDown() {
		FontStyleGenerator.resetInstance();
	}

	@Test
	public void measuresAndDrawsInTheStyleOfTheColorId() {
		Application app = RuntimeEnvironment.getApplication();
		// What Resources.init would set for a 1280x800 screen.
		Resources.context = app;
		ReflectionHelpers.setStaticField(Resources.class, "resDirectory", "xres");
		Constant.SCREEN_HEIGHT = 800;
		GFont font = new GFont(0, "ARIAL_0.TTF", app);

		// NARANGI_30: 30 px, normal weight, 0xffa73c12, no border.
		font.setColor(FontStyleGenerator.COLOR_ID_NARANGI_30);
		Paint expected = new Paint();
		// GFont is given the bare file name, but the asset itself is read from the "all" folder.
		expected.setTypeface(Typeface.createFromAsset(app.getAssets(), "all/ARIAL_0.TTF"));
		expected.setTextSize(30);
		int width = font.getStringWidth("Level 7");
		int height = font.getFontHeight();
		// GFont rounds the fractional Paint width up, so a width of 71.3 px must come back as 72.
		assertEquals((int) Math.ceil(expected.measureText("Level 7")), width);
		// The ascent is negative, so this difference is the full height from the top of the
		// tallest glyph to the bottom of the lowest descent.
		assertEquals(expected.getFontMetricsInt().descent - expected.getFontMetricsInt().ascent, height);

		Bitmap screen = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
		font.drawString(new Canvas(screen), "Level 7", 150, 20, 20, new Paint());
		Rect text = new Rect();
		// Only pixels in exactly the style colour count, so anti-aliased edge pixels in blended
		// colours are left out of the box.
		for (int y = 0; y < screen.getHeight(); y++)
			for (int x = 0; x < screen.getWidth(); x++)
				if (screen.getPixel(x, y) == 0xffa73c12)
					text.union(x, y, x + 1, y + 1);
		assertFalse(text.isEmpty());
		// The text is centred on x 150 with its top at y 20. For a width of 71 the box runs from
		// 115 to 186; the extra 1 covers the pixel lost when an odd width is halved.
		assertTrue(new Rect(150 - width / 2, 20, 150 + width / 2 + 1, 20 + height).contains(text));

		// WHITE_BORDER_NARANGI_60 is twice the size.
		font.setColor(FontStyleGenerator.COLOR_ID_WHITE_BORDER_NARANGI_60);
		// The 2 px slack allows for rounding in the font metrics when the size doubles.
		assertTrue(font.getFontHeight() >= 2 * height - 2);
	}
}
