package com.vallator.widget.pulltorefresh.base.loading;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Contract for the layout shown while pulling. The three labels cover pulling, ready to release
 * and refreshing. showInvisibleViews restores only what hideAllViews hid, so the two are used as a
 * pair.
 */
public interface ILoadingLayout {
	
	/**
	 * Hide all of the Views that this Layout contains.
	 */
	public void hideAllViews();
	
	/**
	 * Show the Views which are not currently visible because of a previous call to
	 * {@link #hideAllViews()}
	 */
	public void showInvisibleViews();

	/**
	 * Change the text to use while the list is being pulled.
	 * 
	 * @param pullLabel - Text to use.
	 */
	public void setPullLabel(CharSequence pullLabel);

	/**
	 * Change the text to use when the pull can be released to refresh.
	 * 
	 * @param releaseLabel - Text to use.
	 */
	public void setReleaseLabel(CharSequence releaseLabel);
	
	/**
	 * Change the text to use when the list is refreshing.
	 * 
	 * @param refreshingLabel - Text to use.
	 */
	public void setRefreshingLabel(CharSequence refreshingLabel);
	
	/**
	 * Set the last updated text that is displayed until the next refresh.
	 * 
	 * @param label - Label to set
	 */
	public void setLastUpdatedLabel(CharSequence label);

	/**
	 * Set the drawable used in the loading layout.
	 * 
	 * @param imageDrawable - Drawable to use
	 */
	public void setLoadingDrawable(Drawable imageDrawable);

	/**
	 * Sets the typeface which will be used to render the text in the Layout.
	 * 
	 * @param tf - Typeface to set.
	 */
	public void setTextTypeface(Typeface tf);
	
}
