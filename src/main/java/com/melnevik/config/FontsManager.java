/*
 * Loads the Segoe UI typeface from the app assets once and hands that same instance to every later
 * caller.
 */
package com.melnevik.config;

import android.content.Context;
import android.graphics.Typeface;

public class FontsManager {
	static Typeface segoe = null;
	public static Typeface getSegoe(Context context){
		if(segoe == null){
			segoe = Typeface.createFromAsset(context.getAssets(), "fonts/Segoe UI.TTF");
		}
		return segoe;
	}
}
