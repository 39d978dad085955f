/*
 * setState picks one of three labels from mLabels by index. The label setters replace an entry and
 * update the text at once only when that state is showing. hideAllViews and showInvisibleViews
 * toggle the text between VISIBLE and INVISIBLE.
 */
package com.vallator.widget.pulltorefresh.base.loading;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallator.rabbit.R;

/**
 * Header or footer shown while pulling: one line of text that follows the pull state.
 */
public class LoadingLayout extends FrameLayout implements ILoadingLayout {

	/**
	 * These values are also indices into mLabels, so they must stay 0, 1 and 2.
	 */
	public static final int PULL = 0, RELEASE = 1, REFRESHING = 2;

	private final TextView mText;
	private final CharSequence[] mLabels = new CharSequence[3];
	private int mState;

	public LoadingLayout(Context context) {
		super(context);
		// Inflates with this layout as parent, so header and footer each get their own copy of the
		// same views.
		LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_footer, this);
		mText = findViewById(R.id.pull_to_refresh_text);
		mLabels[PULL] = context.getString(R.string.pull_to_refresh_pull_label);
		mLabels[RELEASE] = context.getString(R.string.pull_to_refresh_release_label);
		mLabels[REFRESHING] = context.getString(R.string.pull_to_refresh_refreshing_label);
		// Sets the pull label as the text before any pull starts.
		setState(PULL);
	}

	/**
	 * Shows the label of PULL, RELEASE or REFRESHING.
	 */
	public void setState(int state) {
		mState = state;
		// A state outside 0 to 2 throws ArrayIndexOutOfBoundsException.
		mText.setText(mLabels[state]);
	}

	private void setLabel(int state, CharSequence label) {
		mLabels[state] = label;
		// A label for a state not showing appears on its next setState.
		if (mState == state)
			mText.setText(label);
	}

	@Override
	public void hideAllViews() {
		// INVISIBLE rather than GONE keeps the text's space in the layout.
		if (mText.getVisibility() == VISIBLE)
			mText.setVisibility(INVISIBLE);
	}

	@Override
	public void showInvisibleViews() {
		// Only INVISIBLE text is restored, so text set GONE elsewhere stays hidden.
		if (mText.getVisibility() == INVISIBLE)
			mText.setVisibility(VISIBLE);
	}

	@Override
	public void setPullLabel(CharSequence pullLabel) {
		setLabel(PULL, pullLabel);
	}

	@Override
	public void setReleaseLabel(CharSequence releaseLabel) {
		setLabel(RELEASE, releaseLabel);
	}

	@Override
	public void setRefreshingLabel(CharSequence refreshingLabel) {
		setLabel(REFRESHING, refreshingLabel);
	}

	/**
	 * This layout has a single line of text, so no last-updated label is shown.
	 */
	@Override
	public void setLastUpdatedLabel(CharSequence label) {
	}

	@Override
	public void setLoadingDrawable(Drawable imageDrawable) {
		// The drawable sits left of the text at its intrinsic size; null removes it.
		mText.setCompoundDrawablesWithIntrinsicBounds(imageDrawable, null, null, null);
	}

	@Override
	public void setTextTypeface(Typeface tf) {
		mText.setTypeface(tf);
	}
}
