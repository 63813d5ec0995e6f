/*
 * A TextView whose three constructors all call init, which applies the font returned by
 * Typefaces.get.
 */
package com.mitaria.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Extends {@link TextView} to use external font.
 */
public class FontTextView extends TextView {

	/**
	 * Static, so all instances share it, and each new instance reassigns it to the cached font.
	 */
	private static Typeface mFont;

	public FontTextView(Context context) {
		super(context);
		init(context);
	}

	public FontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mFont = Typefaces.get(context);
		setTypeface(mFont);
	}
}
