/*
 * A TextView that applies the shared Segoe UI typeface from FontsManager in each of its three
 * constructors, so it gets that font whether it is created from code or from an XML layout.
 */
package com.melnevik.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melnevik.config.FontsManager;

public class TsvTextView extends TextView {
	public TsvTextView(Context context) {
		super(context);
		Typeface font = FontsManager.getSegoe(context);
		setTypeface(font);
	}
	public TsvTextView(Context context, AttributeSet attrs) {
		// Used when inflated from XML; setting the font after super replaces any typeface given in
		// attrs.
		super(context, attrs);
		Typeface font = FontsManager.getSegoe(context);
		setTypeface(font);
	}
	public TsvTextView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		Typeface font = FontsManager.getSegoe(context);
		setTypeface(font);
	}
}
