/*
 * Loads a small layout drawn at double its design size and records every event the root container
 * hands to its event manager. A tap is a press followed by a release at one point. Each test
 * paints before asserting, because events reach the manager only during paintUI. The EventQueue
 * singleton is shared across tests, so pending events carry over unless they are reset.
 */
package com.garlevel.miniframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TapTest {

	/**
	 * Control 5 is a 40x20 image at 10,10. Control 6 is a toggle at 60,10 that shows image 0
	 * (10x10) and, when off, image 1 (30x30).
	 */
	private static final String LAYOUT = "box id=0 lay=free\n"
			+ "  image id=5 sel=1 size=40,20 at=10,10\n"
			+ "  toggle id=6 sel=1 icon=0 off=1 at=60,10\n";

	private ScrollableContainer root;
	private final ArrayList<Event> events = new ArrayList<Event>();
	private final Canvas canvas = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));

	@Before
	public void load() throws Exception {
		ResourceManager.getInstance().setImageResource(0, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		ResourceManager.getInstance().setImageResource(1, Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888));
		// Designed at 100x50, shown at 200x100: control 5 covers (20,20)-(100,60).
		root = Util.loadContainer(LAYOUT.getBytes("UTF-8"), 100, 50, 200, 100, true);
		// This runs right after the load, so the controls must already hold their bitmaps; the
		// toggle's later 30-pixel height check depends on that.
		ResourceManager.getInstance().clear();
		root.setEventManager(new EventManager() {
			public void event(Event e) {
				events.add(e);
			}
		});
	}

	private void tap(int x, int y) {
		root.pointerPressed(x, y);
		root.pointerReleased(x, y);
	}

	@Test
	public void tapDeliversActionWithItsSource() {
		// (95,55) lies inside control 5's scaled box (20,20)-(100,60), 5 pixels from its far
		// corner.
		tap(95, 55);
		// Nothing has been delivered yet: the tap's event waits for the next paint.
		assertEquals(0, events.size());
		root.paintUI(canvas, new Paint());
		// Only the last event is checked, so any earlier events from the same paint do not fail
		// the test.
		assertEquals(4, events.get(events.size() - 1).getEventId());
		assertSame(Util.findControl(root, 5), events.get(events.size() - 1).getSource());
	}

	@Test
	public void tapOnToggleFlipsItAndDeliversOnlyEvent2() {
		Control toggle = Util.findControl(root, 6);
		// The +2 offsets place the tap just inside the toggle's top-left corner, whatever the
		// scaling.
		tap(Util.getActualX(toggle) + 2, Util.getActualY(toggle) + 2);
		root.paintUI(canvas, new Paint());
		assertEquals(1, events.size());
		assertEquals(2, events.get(0).getEventId());
		assertSame(toggle, events.get(0).getSource());
		// Now showing the 30-pixel "off" icon.
		Util.reallignContainer(root);
		assertEquals(30, toggle.getHeight());
	}

	@Test
	public void hiddenControlTakesNoTapAndResetDropsPendingEvents() {
		Util.findControl(root, 5).setVisible(false);
		// (50,40) is well inside control 5's box, so only its hidden state keeps the tap from
		// producing an event.
		tap(50, 40);
		root.paintUI(canvas, new Paint());
		assertEquals(0, events.size());

		Util.findControl(root, 5).setVisible(true);
		tap(50, 40);
		// This runs between the tap and the paint, so the queued event is dropped before paint
		// could deliver it.
		EventQueue.getInstance().reset();
		root.paintUI(canvas, new Paint());
		assertEquals(0, events.size());
	}
}
