/*
 * Loads fonts from the app's assets into a static cache keyed by asset path; the public get always
 * requests the Hindi font.
 */
package com.mitaria.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Hashtable;

/**
 * Utility class to support external font.
 */
public class Typefaces {
	private static final String TAG = "Typefaces";

	private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();
	public static final String HINDI_FONT = "fonts/akshar.ttf";

	/**
	 * Retrieves the Hindi font called fonts/akshar.ttf.
	 */
	public static Typeface get(Context c) {
		return get(c, HINDI_FONT);
	}

	private static Typeface get(Context c, String assetPath) {
		synchronized (cache) {
			// Check, load and store run under the cache lock, so each path loads once; a failure
			// returns null uncached, so later calls retry.
			if (!cache.containsKey(assetPath)) {
				try {
					Typeface t = Typeface.createFromAsset(c.getAssets(), assetPath);
					cache.put(assetPath, t);
				} catch (Exception e) {
					Log.e(TAG, "Could not get typeface '" + assetPath + "' because " + e.getMessage());
					return null;
				}
			}
			return cache.get(assetPath);
		}
	}
}
