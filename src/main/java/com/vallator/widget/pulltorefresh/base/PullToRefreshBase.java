package com.vallator.widget.pulltorefresh.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.vallator.widget.pulltorefresh.base.loading.LoadingLayout;

/**
 * Vertical layout of header, refreshable view (inside a wrapper) and footer. Negative padding keeps
 * header and footer just outside the visible area; a pull scrolls this layout to reveal one of them,
 * and releasing past its height starts a refresh that lasts until onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * DISABLED allows neither end. BOTH allows either end, and the first move past the slop
	 * decides which.
	 */
	public static enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean allowsStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean allowsEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	/**
	 * Only a text layout exists, so the style is accepted and ignored.
	 */
	public static enum AnimationStyle {
		DEFAULT
	}

	public static interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView, Mode mode);
	}

	public static interface OnLoadMoreListener {
		void onLoadMore();
	}

	public static interface OnItemVisibleListener {
		void onItemVisible(AbsListView view, boolean isBottom);
	}

	public static interface EmptyViewMethodAccessor {
		void setEmptyViewInternal(View emptyView);
	}

	protected Context mContext;
	protected T mRefreshableView;
	protected boolean mIsLoadingMore;

	private Mode mMode = Mode.PULL_FROM_START;
	/** Direction of the current pull or refresh: PULL_FROM_START or PULL_FROM_END. */
	private Mode mCurrentMode = Mode.PULL_FROM_START;
	private FrameLayout mRefreshableViewWrapper;
	private LoadingLayout mHeader, mFooter;
	/** Height of header and footer in px (60dp), also the distance a pull must pass. */
	private int mLoadingSize;
	private int mTouchSlop;
	private float mInitialY;
	private boolean mIsBeingDragged, mIsRefreshing;
	private OnRefreshListener<T> mOnRefreshListener;

	public PullToRefreshBase(Context context) {
		super(context);
		init(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public PullToRefreshBase(Context context, Mode mode) {
		super(context);
		mMode = mode;
		init(context, null);
	}

	public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
		this(context, mode);
	}

	private void init(Context context, AttributeSet attrs) {
		mContext = context;
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Rounded to the nearest pixel. With density 2.75: 60 × 2.75 + 0.5 = 165.5, giving 165 px.
		mLoadingSize = (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f);
		mRefreshableView = createRefreshableView(context, attrs);
		mRefreshableViewWrapper = new FrameLayout(context);
		mRefreshableViewWrapper.addView(mRefreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mHeader = new LoadingLayout(context);
		mFooter = new LoadingLayout(context);
		addView(mHeader, LayoutParams.MATCH_PARENT, mLoadingSize);
		// Height 0 with weight 1 makes the wrapper take all the space between header and footer.
		addView(mRefreshableViewWrapper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(mFooter, LayoutParams.MATCH_PARENT, mLoadingSize);
		onLayoutChanged();
	}

	/**
	 * This runs inside the base constructor, before the subclass's own field initialisers, so it
	 * may use only its arguments.
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	protected FrameLayout getRefreshableViewWrapper() {
		return mRefreshableViewWrapper;
	}

	public final Mode getMode() {
		return mMode;
	}

	public final void setMode(Mode mode) {
		// The mode is read only when a pull starts, so a pull in progress keeps its direction.
		mMode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
	}

	public final boolean isRefreshing() {
		return mIsRefreshing;
	}

	/**
	 * Ends a refresh (hiding the header or footer again) and allows the next load-more.
	 */
	public final void onRefreshComplete() {
		// Cleared even when no refresh runs, so a load-more can also end through this method.
		mIsLoadingMore = false;
		if (mIsRefreshing)
			onResetState();
	}

	/**
	 * Holds the pulled header or footer open with its refreshing label and tells the listener.
	 */
	protected void onRefreshStart() {
		onRefreshingChanged(true);
		boolean end = mCurrentMode == Mode.PULL_FROM_END;
		(end ? mFooter : mHeader).setState(LoadingLayout.REFRESHING);
		// Scrolls exactly one header height: a scrollY of -mLoadingSize shows the whole header,
		// and +mLoadingSize the whole footer.
		scrollTo(0, end ? mLoadingSize : -mLoadingSize);
		// Called last, so the listener may call onRefreshComplete at once, because the refreshing
		// state is already set. A listener is required here; onPullEnd checks for one.
		mOnRefreshListener.onRefresh(this, mCurrentMode);
	}

	/**
	 * Records the refreshing state; overrides must call super.
	 */
	protected void onRefreshingChanged(boolean isRefreshing) {
		mIsRefreshing = isRefreshing;
	}

	/**
	 * Leaves any pull or refresh: labels back to pull, header and footer hidden.
	 */
	protected void onResetState() {
		mIsBeingDragged = false;
		if (mIsRefreshing)
			onRefreshingChanged(false);
		mHeader.setState(LoadingLayout.PULL);
		mFooter.setState(LoadingLayout.PULL);
		scrollTo(0, 0);
	}

	/**
	 * Keeps header and footer just outside the visible area.
	 */
	protected void onLayoutChanged() {
		setPadding(getPaddingLeft(), -mLoadingSize, getPaddingRight(), -mLoadingSize);
	}

	/**
	 * Called when the user lets go of a pull: refreshes if it went past the threshold, else resets.
	 */
	protected void onPullEnd() {
		// Without a listener a pull always springs back, however far it went.
		if (Math.abs(getScrollY()) >= mLoadingSize && null != mOnRefreshListener)
			onRefreshStart();
		else
			onResetState();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		onLayoutChanged();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While a refresh runs, every touch goes to the child.
		if (mIsRefreshing)
			return false;
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mInitialY = ev.getY();
			mIsBeingDragged = false;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			drag(ev.getY());
		}
		// Once a pull starts this returns true, so the child gets a cancel and later events come
		// to onTouchEvent.
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mIsRefreshing)
			return false;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Taken when no child took it, so the pull still works over an empty area.
			mInitialY = ev.getY();
			mIsBeingDragged = false;
			// True only when a pull could start, so other touches pass on.
			return (mMode.allowsStart() && isReadyForPullStart()) || (mMode.allowsEnd() && isReadyForPullEnd());
		case MotionEvent.ACTION_MOVE:
			drag(ev.getY());
			break;
		case MotionEvent.ACTION_UP:
			if (mIsBeingDragged) {
				// One last drag at the lift point, so the threshold uses where the finger ended.
				drag(ev.getY());
				mIsBeingDragged = false;
				onPullEnd();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled pull never refreshes.
			if (mIsBeingDragged)
				onResetState();
			break;
		}
		return true;
	}

	/**
	 * Starts a pull once the finger has moved past the touch slop toward an allowed, ready end, then
	 * scrolls by the distance from the touch-down point and shows the pull or release label.
	 */
	private void drag(float y) {
		if (!mIsBeingDragged) {
			float dy = y - mInitialY;
			// A move up the screen (dy negative) is a pull from the end, and the end is tested
			// first.
			if (dy < -mTouchSlop && mMode.allowsEnd() && isReadyForPullEnd())
				mCurrentMode = Mode.PULL_FROM_END;
			else if (dy > mTouchSlop && mMode.allowsStart() && isReadyForPullStart())
				mCurrentMode = Mode.PULL_FROM_START;
			else
				return;
			mIsBeingDragged = true;
		}
		int d = Math.round(mInitialY - y);
		boolean end = mCurrentMode == Mode.PULL_FROM_END;
		// Example: down at y 100 and now at y 300 gives d = -200, a header pull past 165 px, so
		// the label shows RELEASE. Moving back past the start clamps to 0 rather than switching
		// ends.
		d = end ? Math.max(d, 0) : Math.min(d, 0);
		// The scroll follows the finger one to one.
		scrollTo(0, d);
		(end ? mFooter : mHeader).setState(Math.abs(d) >= mLoadingSize ? LoadingLayout.RELEASE : LoadingLayout.PULL);
	}
}
