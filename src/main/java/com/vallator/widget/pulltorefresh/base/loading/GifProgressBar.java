/*
 * Shows an animated GIF read from the app's assets as the top compound drawable of a TextView, for
 * use as a loading indicator.
 */
package com.vallator.widget.pulltorefresh.base.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import pl.droidsonroids.gif.GifDrawable;

public class GifProgressBar extends TextView {

	/**
	 * Display the wait animation
	 */
	public GifProgressBar(Context context) {
		super(context);
		// Each constructor loads the same asset; if opening or decoding fails, the exception is
		// printed and the view shows no drawable.
		try {
			GifDrawable gifFromAssets = new GifDrawable(getContext().getAssets().open("load_animation.gif"));
			// Only the top drawable slot is set, so any text appears below the animation.
			this.setCompoundDrawablesWithIntrinsicBounds(null,gifFromAssets, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Display the wait animation
	 */
	public GifProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		try {
			GifDrawable gifFromAssets = new GifDrawable(getContext().getAssets().open("load_animation.gif"));
			this.setCompoundDrawablesWithIntrinsicBounds(null,gifFromAssets, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Display the wait animation
	 */
	public GifProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		try {
			GifDrawable gifFromAssets = new GifDrawable(getContext().getAssets().open("load_animation.gif"));
			this.setCompoundDrawablesWithIntrinsicBounds(null,gifFromAssets, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
