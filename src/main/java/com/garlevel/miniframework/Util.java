/*
 * Builds a control tree from layout text in one pass. Each line is split into a type and
 * attributes, matched to a parent box by indentation, created, given its scaled attributes and
 * attached. The finished root is then sized to the screen and laid out by reallignContainer. The
 * other methods work on that tree (finding controls, absolute positions, re-layout, reset before
 * showing), or write and read length-prefixed strings and big-endian integers on byte-array
 * streams.
 */
package com.garlevel.miniframework;

import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.ProgressBar;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.miniframework.controls.ToggleIconControl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads .menuex layouts and finds, places and lays out their controls; also the byte-stream
 * helpers used for stored records.
 *
 * A .menuex file is UTF-8 text, one control a line; '#' starts a comment line. A line is a type
 * (box, text, mtext, image, toggle, bar, custom) and key=value pairs; "text=" takes the rest of
 * the line. Indentation nests a line in the box above it. The first line is the root box, which
 * takes the whole screen. Keys: id, sel=1 (tappable), lay=free|col|row|stack, at=x,y and
 * anc=[lcr][tcb] (place in a free box), size=w,h (0 = wrap; a background fills a size fixed both
 * ways), pad, gap, bg and sbg (image slots for the normal and pressed background), icon, off
 * (toggle's off icon), prog (progress image), font, sfont, pal, spal, class and ident (custom
 * control). Places and sizes are in design units.
 */
public class Util {

	public static ScrollableContainer loadContainer(byte[] data, int designW, int designH, int screenW,
			int screenH, boolean scaleToScreen) throws IOException {
		if (data == null)
			throw new IOException("no layout data");
		Settings.SCREEN_WIDTH = screenW;
		Settings.SCREEN_HEIGHT = screenH;
		// Example: a 480 by 800 design on a 720 by 1200 screen gives sx and sy 1.5; without
		// scaling, design units are pixels.
		float sx = scaleToScreen ? (float) screenW / designW : 1;
		float sy = scaleToScreen ? (float) screenH / designH : 1;
		ScrollableContainer root = null;
		// Parallel stacks: the open boxes and the indentation at which each was found, innermost
		// last.
		ArrayList<Container> boxes = new ArrayList<Container>();
		ArrayList<Integer> indents = new ArrayList<Integer>();
		// Accepts both \n and \r\n line endings.
		String[] lines = new String(data, "UTF-8").split("\r?\n");
		for (int n = 0; n < lines.length; n++) {
			String line = lines[n];
			int indent = 0;
			// A space and a tab each count as one, so indentation must use them consistently
			// within a file.
			while (indent < line.length() && (line.charAt(indent) == ' ' || line.charAt(indent) == '\t'))
				indent++;
			line = line.trim();
			if (line.length() == 0 || line.charAt(0) == '#')
				continue;
			HashMap<String, String> attrs = new HashMap<String, String>();
			// The text is cut out before splitting, so it may hold spaces and '='; 6 is the length
			// of " text=", so the value starts right after it.
			int textAt = line.indexOf(" text=");
			if (textAt >= 0) {
				attrs.put("text", line.substring(textAt + 6));
				line = line.substring(0, textAt);
			}
			String[] words = line.split("\\s+");
			for (int i = 1; i < words.length; i++) {
				int eq = words[i].indexOf('=');
				// The reported number is 1-based and counts blank and comment lines.
				if (eq < 0)
					throw new IOException("line " + (n + 1) + ": " + words[i]);
				attrs.put(words[i].substring(0, eq), words[i].substring(eq + 1));
			}
			// Pops every box indented as deep or deeper than this line, leaving its parent on top.
			// With the root at 0, a box at 2 and a text at 4, the text joins the box; a following
			// line at 2 closes that box and joins the root.
			while (!indents.isEmpty() && indents.get(indents.size() - 1) >= indent) {
				indents.remove(indents.size() - 1);
				boxes.remove(boxes.size() - 1);
			}
			// Any line at the root's indentation or less, after the root, has closed it.
			if (root != null && boxes.isEmpty())
				throw new IOException("line " + (n + 1) + ": outside the root");
			Control c = createControl(words[0], attrs);
			if (c == null)
				continue;
			// Read after creation and before attaching, so a custom control's own readAttributes
			// override also runs.
			c.readAttributes(attrs, sx, sy);
			if (root == null) {
				if (!(c instanceof ScrollableContainer))
					throw new IOException("the root must be a box");
				root = (ScrollableContainer) c;
			} else {
				boxes.get(boxes.size() - 1).add(c);
			}
			// Only boxes open a nesting level; lines indented under a text or image line join the
			// box that holds it.
			if (c instanceof Container) {
				boxes.add((Container) c);
				indents.add(indent);
			}
		}
		if (root == null)
			throw new IOException("empty layout");
		// Set after readAttributes, so the root always fills the screen whatever its size key
		// says.
		root.fixedW = screenW;
		root.fixedH = screenH;
		reallignContainer(root);
		return root;
	}

	private static Control createControl(String type, HashMap<String, String> attrs) throws IOException {
		if (type.equals("box"))
			return new ScrollableContainer();
		if (type.equals("text"))
			return new TextControl();
		if (type.equals("mtext"))
			return new MultilineTextControl();
		if (type.equals("image"))
			return new ImageControl();
		if (type.equals("toggle"))
			return new ToggleIconControl();
		if (type.equals("bar"))
			return new ProgressBar();
		if (!type.equals("custom"))
			throw new IOException("unknown control " + type);
		// Custom controls are the game's own classes, named in the layout. A constructor that
		// fails leaves the control out.
		int id = Integer.parseInt(attrs.get("id"));
		try {
			Class<?> cls = Class.forName(attrs.get("class"));
			// A two-int constructor gets the id and the ident value (0 when missing); otherwise a
			// public no-argument constructor is used. Either way, readAttributes sets controlId
			// afterwards.
			try {
				return (Control) cls.getConstructor(int.class, int.class).newInstance(id,
						Control.intAttr(attrs, "ident", 0));
			} catch (NoSuchMethodException e) {
				return (Control) cls.getConstructor().newInstance();
			}
		} catch (Throwable t) {
			t.printStackTrace();
			return null;
		}
	}

	/** The control with this id in the tree, the root included, or null. */
	public static Control findControl(Container container, int id) {
		// Searches depth-first in layout order.
		return container == null ? null : container.find(id);
	}

	public static int getActualX(Control c) {
		int ax = 0;
		// Sums this control's x and every ancestor's: a child at 10 in a box at 30 gives 40.
		for (; c != null; c = c.parent)
			ax += c.x;
		return ax;
	}

	public static int getActualY(Control c) {
		int ay = 0;
		for (; c != null; c = c.parent)
			ay += c.y;
		return ay;
	}

	/** Measures the whole tree again (texts, images, visibility, skip flags) and places it. */
	public static void reallignContainer(ScrollableContainer container) {
		if (container == null)
			return;
		// measure must run first because arrange reads every w and h.
		container.measure();
		container.arrange();
	}

	/** Clears pressed and selected states and pending events before the screen shows again. */
	public static void prepareDisplay(ScrollableContainer container) {
		if (container != null)
			container.resetDisplay();
	}

	/** value grown by percent, keeping its sign: (-50, 20) gives -60. */
	public static int getScaleValue(int value, int percent) {
		int v = Math.abs(value);
		// Integer division truncates: (7, 50) gives 7 + 3 = 10.
		v += v * percent / 100;
		// Working on the magnitude keeps rounding symmetric, so 7 and -7 become 10 and -10.
		return value >= 0 ? v : -v;
	}

	/** A 2-byte length (0xFFFF for null), then the UTF-8 bytes. */
	public static void writeString(ByteArrayOutputStream out, String s) throws IOException {
		if (s == null) {
			writeInt(out, 0xFFFF, 2);
			return;
		}
		byte[] b = s.getBytes("UTF-8");
		// 0xFFFF is the null marker, so the longest string is 0xFFFE bytes.
		if (b.length >= 0xFFFF)
			throw new IOException("string too long");
		writeInt(out, b.length, 2);
		out.write(b);
	}

	public static String readString(ByteArrayInputStream in) throws IOException {
		// Masked because readInt sign-extends: the null marker reads as -1 and becomes 0xFFFF
		// again.
		int n = readInt(in, 2) & 0xFFFF;
		if (n == 0xFFFF)
			return null;
		byte[] b = new byte[n];
		// A short read means the stream ended before the string did.
		if (in.read(b, 0, n) != n)
			throw new EOFException();
		return new String(b, "UTF-8");
	}

	/** The low nBytes of value, big-endian. */
	public static void writeInt(ByteArrayOutputStream out, int value, int nBytes) {
		for (int i = nBytes - 1; i >= 0; i--)
			out.write(value >> (8 * i));
	}

	/** nBytes big-endian, sign-extended, so -1 written in 2 bytes reads back as -1. */
	public static int readInt(ByteArrayInputStream in, int nBytes) throws IOException {
		int v = 0;
		for (int i = 0; i < nBytes; i++) {
			int b = in.read();
			if (b < 0)
				throw new EOFException();
			v = (v << 8) | b;
		}
		// Shifting the top byte read up to bit 31 and back copies its sign bit: 0xFFFF with nBytes
		// 2 shifts by 16 and gives -1, while 0x7FFF stays 32767.
		int shift = 32 - 8 * nBytes;
		return (v << shift) >> shift;
	}
}
