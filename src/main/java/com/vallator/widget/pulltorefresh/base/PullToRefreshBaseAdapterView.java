/*
 * Adds list-specific behaviour to the generic pull-to-refresh container for any AbsListView
 * subclass: it decides when a pull may start or end from the list's first and last visible
 * children, and turns scroll events into load-more and item-visible callbacks. Each constructor
 * registers this object as the list's only scroll listener. A caller-supplied OnScrollListener is
 * stored and gets every event forwarded to it. An empty view (built from text, a loading layout or
 * supplied directly) is placed in the refreshable view's wrapper FrameLayout and also handed to
 * the list, then shown or hidden on demand.
 */
package com.vallator.widget.pulltorefresh.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.vallator.rabbit.R;
import com.vallator.util.KTVUIUtility;
import com.vallator.util.StringUtil;

public abstract class PullToRefreshBaseAdapterView<T extends AbsListView> extends PullToRefreshBase<T> implements OnScrollListener {

	/**
	 * Last state passed to onScrollStateChanged; onScroll uses it to ignore scroll callbacks that
	 * arrive while the list is idle.
	 */
	private int mCurrentScrollState;
	/**
	 * When false, onScrollChanged shifts the empty view's content by the negated scroll offset of
	 * this view.
	 */
	private boolean mScrollEmptyView = true;
	private View mEmptyView;
	private View mLoadingView;
	private OnLoadMoreListener mOnLoadMoreListener;
	private OnItemVisibleListener mOnItemVisibleListener;
	private OnScrollListener mOnScrollListener;

	public PullToRefreshBaseAdapterView(Context context) {
		super(context);
		// The list must report to this object so load-more and item-visible logic runs; callers
		// hook in through setOnScrollListener instead.
		mRefreshableView.setOnScrollListener(this);
	}

	public PullToRefreshBaseAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mRefreshableView.setOnScrollListener(this);
	}

	public PullToRefreshBaseAdapterView(Context context, Mode mode) {
		super(context, mode);
		mRefreshableView.setOnScrollListener(this);
	}

	public PullToRefreshBaseAdapterView(Context context, Mode mode, AnimationStyle animStyle) {
		super(context, mode, animStyle);
		mRefreshableView.setOnScrollListener(this);
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (null != mOnScrollListener)
			mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		// Load-more fires only if a listener is set, the list has more items than fit on screen,
		// no load is already flagged and the user is scrolling or flinging.
		if (null != mOnLoadMoreListener && visibleItemCount < totalItemCount && !mIsLoadingMore && mCurrentScrollState != SCROLL_STATE_IDLE) {
			// Example: firstVisibleItem 15, visibleItemCount 5, totalItemCount 20 gives 20 >= 20,
			// so the end is reached.
			if (firstVisibleItem + visibleItemCount >= totalItemCount  ) {
				// Setting mIsLoadingMore first blocks repeat callbacks from later onScroll events
				// until the flag is cleared.
				mIsLoadingMore = true;
				mOnLoadMoreListener.onLoadMore();
			}
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		mCurrentScrollState = scrollState;
		if (scrollState == SCROLL_STATE_IDLE && null != mOnItemVisibleListener) {
			
			// Example: 10 items with last visible position 9 gives true; an empty list always
			// gives false.
			boolean isBottom = view.getCount() > 0 && view.getLastVisiblePosition() >= view.getCount() - 1 ;
			mOnItemVisibleListener.onItemVisible(view, isBottom);
		}
		if (null != mOnScrollListener)
			mOnScrollListener.onScrollStateChanged(view, scrollState);
	}

	public void setAdapter(ListAdapter adapter) {
		mRefreshableView.setAdapter(adapter);
	}

	/**
	 * Passing null removes the current empty view and clears it on the list.
	 */
	public final PullToRefreshBaseAdapterView<T> setEmptyView(View view) {
		final FrameLayout refreshableViewWrapper = getRefreshableViewWrapper();
		if (null != this.mEmptyView)
			refreshableViewWrapper.removeView(mEmptyView);
		if (null != view) {
			// The empty view consumes taps on itself.
			view.setClickable(true);
			ViewParent newEmptyViewParent = view.getParent();
			// A View may have only one parent, and addView throws if it is still attached
			// elsewhere, so it is detached first.
			if (null != newEmptyViewParent && newEmptyViewParent instanceof ViewGroup) {
				((ViewGroup) newEmptyViewParent).removeView(view);
			}
			FrameLayout.LayoutParams lp = convertEmptyViewLayoutParams(view.getLayoutParams());
			if (null != lp)
				refreshableViewWrapper.addView(view, lp);
			else
				refreshableViewWrapper.addView(view);
		}
		// Lists that implement EmptyViewMethodAccessor get the view through their own hook; any
		// other list uses AdapterView.setEmptyView, and exceptions from that call are printed and
		// swallowed.
		if (mRefreshableView instanceof EmptyViewMethodAccessor)
			((EmptyViewMethodAccessor) mRefreshableView).setEmptyViewInternal(view);
		else {
			try {
				mRefreshableView.setEmptyView(view);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		this.mEmptyView = view;
		return this;
	}

	/**
	 * Copies width and height into FrameLayout params, keeps a LinearLayout gravity if present,
	 * and otherwise centres the view; null input returns null so the caller adds the view without
	 * params.
	 */
	private static FrameLayout.LayoutParams convertEmptyViewLayoutParams(ViewGroup.LayoutParams lp) {
		FrameLayout.LayoutParams newLp = null;

		if (null != lp) {
			newLp = new FrameLayout.LayoutParams(lp);
			if (lp instanceof LinearLayout.LayoutParams) {
				newLp.gravity = ((LinearLayout.LayoutParams) lp).gravity;
			} else {
				newLp.gravity = Gravity.CENTER;
			}
		}

		return newLp;
	}

	public final PullToRefreshBaseAdapterView<T> setEmptyView(String content) {
		// When StringUtil.isEmpty reports the text as empty, the current empty view is left
		// unchanged.
		if (!StringUtil.isEmpty(content)) {
			setEmptyView(createEmptyView(content));
		}
		return this;
	}

	/**
	 * Builds an image with the text under it in an inner FrameLayout, which is centred in an outer
	 * FrameLayout that is returned.
	 */
	public FrameLayout createEmptyView(String content) {
		FrameLayout ef = new FrameLayout(mContext);
		FrameLayout et = new FrameLayout(mContext);

		final Drawable d = mContext.getResources().getDrawable(R.mipmap.visit_null);
		final int height = d.getIntrinsicHeight();
		ImageView pic = new ImageView(mContext);
		pic.setScaleType(ImageView.ScaleType.FIT_XY);
		pic.setImageDrawable(d);
		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		flp.gravity = Gravity.CENTER_HORIZONTAL;
		et.addView(pic, flp);
		
		TextView text = new TextView(mContext);
		text.setTextAppearance(mContext, R.style.txt_tips_gray_16px);
		text.setGravity(Gravity.CENTER);
		text.setText(content);
		flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The children of a FrameLayout overlap, so the text is pushed below the image by its
		// intrinsic height plus a spacing dimension, e.g. 120 px + 48 px = 168 px.
		flp.topMargin = height + KTVUIUtility.getDimensionPixelFromResource(getContext(), R.dimen.dimen_16_dip);

		flp.gravity = Gravity.CENTER_HORIZONTAL;
		et.addView(text, flp);
		
		flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		flp.bottomMargin = 100;
		// Only on API level 10 and lower, the inner layout also gets extra bottom padding.
		if (Build.VERSION.SDK_INT <= 10) {
			et.setPadding(0, 0, 0, 200);
		}
		flp.gravity = Gravity.CENTER;
		ef.addView(et, flp);
		return ef;
	}

	/**
	 * A null name leaves the empty view untouched.
	 */
	public final void initEmptyView(String vName) {
		if (null != vName) {
			FrameLayout emptyLayout = new FrameLayout(mContext);
			TextView emptyView = new TextView(mContext);
			emptyView.setTextAppearance(mContext, R.style.txt_tips_gray_16px);
			emptyView.setGravity(Gravity.CENTER);
			emptyView.setText(vName);
			emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.emptypage_icon, 0, 0);
			emptyView.setCompoundDrawablePadding(KTVUIUtility.getDimensionPixelFromResource(getContext(), R.dimen.dimen_3_dip));
			FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			flp.gravity = Gravity.CENTER_VERTICAL;
			emptyLayout.addView(emptyView, flp);
			// Installed hidden, so it appears only after showEmptyView.
			setEmptyView(emptyLayout).hideEmptyView();
		}
	}

	public final void showEmptyView() {
		if (null == this.mEmptyView)
			return;
		mEmptyView.setVisibility(View.VISIBLE);
	}
	
	public final View getmEmptyView() {
		return null != this.mEmptyView ? this.mEmptyView : null;
	}
	
	public final void hideEmptyView() {
		if (null == this.mEmptyView)
			return;
		mEmptyView.setVisibility(View.GONE);
	}

	public final void showLoadingView() {
		// The layout is inflated once and cached. If the context is not an Activity, mLoadingView
		// stays null, setEmptyView(null) removes the current empty view, and showEmptyView then
		// does nothing.
		if (null == mLoadingView && mContext instanceof Activity)
			mLoadingView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.load_more, null);
		setEmptyView(mLoadingView).showEmptyView();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mRefreshableView.setOnItemClickListener(listener);
	}

	public final void setOnItemVisibleListener(OnItemVisibleListener onItemVisibleListener) {
		this.mOnItemVisibleListener = onItemVisibleListener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		this.mOnLoadMoreListener = onLoadMoreListener;
	}

	/**
	 * Stores the listener instead of registering it on the list, which would replace this object;
	 * onScroll and onScrollStateChanged forward to it.
	 */
	public final void setOnScrollListener(OnScrollListener onScrollListener) {
		this.mOnScrollListener = onScrollListener;
	}

	public final void setScrollEmptyView(boolean b) {
		this.mScrollEmptyView = b;
	}

	@Override
	protected void onRefreshStart() {
		super.onRefreshStart();
	}

	@Override
	protected void onRefreshingChanged(boolean isRefreshing) {
		super.onRefreshingChanged(isRefreshing);
	}

	@Override
	protected void onResetState() {
		super.onResetState();
	}

	@Override
	protected void onLayoutChanged() {
		super.onLayoutChanged();
	}

	@Override
	protected boolean isReadyForPullStart() {
		return isFirstItemVisible();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		return isLastItemVisible();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Applies only while mScrollEmptyView is false, so with the default the empty view scrolls
		// with its container.
		if (null != mEmptyView && !mScrollEmptyView)
			mEmptyView.scrollTo(-l, -t);
	}

	@Override
	protected void onPullEnd() {
		super.onPullEnd();
	}

	private boolean isFirstItemVisible() {
		final Adapter adapter = mRefreshableView.getAdapter();

		if (null == adapter || adapter.isEmpty()) {
			return true;
		} else {

			// Positions 0 and 1 both qualify; the first attached child must then have its top at
			// or below the list's top.
			if (mRefreshableView.getFirstVisiblePosition() <= 1) {
				final View firstVisibleChild = mRefreshableView.getChildAt(0);
				if (firstVisibleChild != null) {
					return firstVisibleChild.getTop() >= mRefreshableView.getTop();
				}
			}
		}

		return false;
	}

	private boolean isLastItemVisible() {
		final Adapter adapter = mRefreshableView.getAdapter();

		if (null == adapter || adapter.isEmpty()) {
			return true;
		} else {

			final int lastItemPosition = mRefreshableView.getCount() - 1;
			final int lastVisiblePosition = mRefreshableView.getLastVisiblePosition();

			// Allows one position of slack, then checks the bottom edge of the last visible child.
			if (lastVisiblePosition >= lastItemPosition - 1) {
				// Converts the adapter position to a child index, e.g. last visible 18 and first
				// visible 12 give child 6.
				final int childIndex = lastVisiblePosition - mRefreshableView.getFirstVisiblePosition();
				final View lastVisibleChild = mRefreshableView.getChildAt(childIndex);
				if (lastVisibleChild != null) {
					return lastVisibleChild.getBottom() <= mRefreshableView.getBottom();
				}
			}
		}

		return false;
	}

}
