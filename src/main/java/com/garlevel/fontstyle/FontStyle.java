/*
 * Holds text-rendering settings that are set one by one through setters, can be rescaled with
 * port, and are then copied onto a pair of Paints by apply. The fill and the border get separate
 * paints, so the caller draws the text twice, in the order isReverseBorderDrawSequence picks.
 * Where the shadow lands depends on two flags together. The gradient is fixed to local
 * coordinates, not to where the text ends up.
 */
package com.garlevel.fontstyle;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;

/**
 * How a text is drawn: size, weight, fill colour (or a top-to-bottom gradient), an optional
 * border and an optional shadow. Built by FontStyleGenerator and applied by GFont.
 */
public class FontStyle {

	private float fontSize = 20;
	private int fontStyle;
	private int fontColor = Color.WHITE;
	private int borderColor = Color.BLACK;
	private boolean enableBorder;
	private float strokeSize = 1;
	private boolean reverseBorderDrawSequence;
	private boolean useShadow;
	private float shadowRadious = 1f;
	private float shadowDx;
	private float shadowDy;
	private int shadowColor = Color.BLACK;
	private boolean roundJoint = true;
	private boolean applyShadowOnBorder;
	private boolean useGradient;
	private int gradientEndColor;

	/**
	 * Takes an int, so fractional sizes arise only from port.
	 */
	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	/** 0 normal, 1 bold. */
	public void setFontStyle(int fontStyle) {
		this.fontStyle = fontStyle;
	}

	public void setFontColor(int fontColor) {
		this.fontColor = fontColor;
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
	}

	public void setEnableBorder(boolean enableBorder) {
		this.enableBorder = enableBorder;
	}

	public void setStrokeSize(float strokeSize) {
		this.strokeSize = strokeSize;
	}

	/** True draws the border first and the fill over it. */
	public void setReverseBorderDrawSequence(boolean reverse) {
		this.reverseBorderDrawSequence = reverse;
	}

	public void setUseShadow(boolean useShadow) {
		this.useShadow = useShadow;
	}

	public void setShadowRadious(float shadowRadious) {
		this.shadowRadious = shadowRadious;
	}

	public void setShadowDx(float shadowDx) {
		this.shadowDx = shadowDx;
	}

	public void setShadowDy(float shadowDy) {
		this.shadowDy = shadowDy;
	}

	public void setShadowColor(int shadowColor) {
		this.shadowColor = shadowColor;
	}

	public void setRoundJoint(boolean roundJoint) {
		this.roundJoint = roundJoint;
	}

	/** The border, not the fill, casts the shadow; this alone turns the shadow on. */
	public void setApplyShadowOnBorder(boolean applyShadowOnBorder) {
		this.applyShadowOnBorder = applyShadowOnBorder;
	}

	public void setUseGradient(boolean useGradient) {
		this.useGradient = useGradient;
	}

	/** The gradient runs from the font colour at the top of the line to this colour at its bottom. */
	public void setGradientEndColor(int gradientEndColor) {
		this.gradientEndColor = gradientEndColor;
	}

	/** Nothing to prepare: the style is applied to the paints when a font takes it. */
	public void customizeFont() {
	}

	/** Scales sizes authored for a masterHeight-pixel screen to a screenHeight-pixel one. */
	public void port(int masterHeight, int screenHeight) {
		// Non-positive sizes leave the style unchanged rather than scaling by zero or by a
		// negative factor.
		if (masterHeight <= 0 || screenHeight <= 0)
			return;
		// Authored for 800 and shown on 600 gives a scale of 0.75, so size 20 becomes 15 and a 2
		// px stroke becomes 1.5; calling port twice compounds.
		float scale = screenHeight / (float) masterHeight;
		fontSize *= scale;
		strokeSize *= scale;
		shadowRadious *= scale;
		shadowDx *= scale;
		shadowDy *= scale;
	}

	public boolean isEnableBorder() {
		return enableBorder;
	}

	public boolean isReverseBorderDrawSequence() {
		return reverseBorderDrawSequence;
	}

	/**
	 * Sets the fill and border paints to this style. Text drawn with its line top at y = 0 gets
	 * the gradient over its line height.
	 */
	public void apply(Paint fill, Paint border, Typeface typeface) {
		// Any fontStyle other than 1 falls back to normal weight.
		Typeface face = Typeface.create(typeface, fontStyle == 1 ? Typeface.BOLD : Typeface.NORMAL);
		for (Paint paint : new Paint[] { fill, border }) {
			paint.setAntiAlias(true);
			paint.setTypeface(face);
			paint.setTextSize(fontSize);
			// Both shadows are cleared first, so reapplying a style without a shadow removes any
			// shadow left from a previous style.
			paint.clearShadowLayer();
		}
		fill.setStyle(Paint.Style.FILL);
		fill.setColor(fontColor);
		// The metrics are read after the text size is set, so the gradient spans one line's
		// height: ascent -18 and descent 5 give a 23 px gradient.
		Paint.FontMetrics metrics = fill.getFontMetrics();
		fill.setShader(useGradient ? new LinearGradient(0, 0, 0, metrics.descent - metrics.ascent, fontColor,
				gradientEndColor, Shader.TileMode.CLAMP) : null);
		border.setStyle(Paint.Style.STROKE);
		border.setColor(borderColor);
		border.setStrokeWidth(strokeSize);
		border.setStrokeJoin(roundJoint ? Paint.Join.ROUND : Paint.Join.MITER);
		// The border carries the shadow only when applyShadowOnBorder and enableBorder are both
		// set; applyShadowOnBorder without a border moves it to the fill, as does useShadow alone.
		// Both paints never carry a shadow at once.
		if (applyShadowOnBorder && enableBorder) {
			border.setShadowLayer(shadowRadious, shadowDx, shadowDy, shadowColor);
		} else if (useShadow || applyShadowOnBorder) {
			fill.setShadowLayer(shadowRadious, shadowDx, shadowDy, shadowColor);
		}
	}
}
