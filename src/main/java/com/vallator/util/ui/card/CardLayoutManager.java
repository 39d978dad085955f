package com.vallator.util.ui.card;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class CardLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Items past the fourth are not laid out; they come into view as the cards above them leave.
     */
    private static final int MAX_SHOW = 4;

    private final RecyclerView mRecyclerView;
    private final ItemTouchHelper mItemTouchHelper;

    // Pressing the top card starts the swipe; returning false lets the RecyclerView's own listener see taps.
    private final View.OnTouchListener mTopTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Only the top card has this listener, so only the top card starts a swipe.
                mItemTouchHelper.startSwipe(mRecyclerView.getChildViewHolder(v));
            }
            return false;
        }
    };

    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper itemTouchHelper) {
        mRecyclerView = recyclerView;
        mItemTouchHelper = itemTouchHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Everything is scrapped first, so each pass rebuilds the stack from the current item 0.
        detachAndScrapAttachedViews(recycler);
        // Bottom card first, so list item 0 is added last and drawn on top (child 3 with four or more items).
        for (int position = Math.min(getItemCount(), MAX_SHOW) - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            // Each lower card is 5% smaller and 5% of a card's height lower, so its bottom edge peeks out.
            view.setScaleX(1 - 0.05f * position);
            view.setScaleY(1 - 0.05f * position);
            // Example: for a card 400 px high, card 1 is scaled to 0.95, which shrinks it 10 px at
            // each edge about its centre, then moves 20 px down. Its bottom therefore shows 10 px
            // below the top card's bottom.
            view.setTranslationY(0.05f * position * height);
            // Null clears a listener that a recycled view kept from when it was on top.
            view.setOnTouchListener(position == 0 ? mTopTouchListener : null);
        }
    }
}
