/*
 * Turns a swipe on the top card into removal from the shared list and a report to the listener. A
 * user swipe (onSwiped) and the button calls toLeft and toRight all end in remove, which takes the
 * item out of mList, refreshes mAdapter and reports it. While the card moves, onChildDraw tilts it
 * and reports progress, and clearView returns it upright. remove uses positions as indices into
 * mList, so the list order must match the cards, with item 0 on top.
 */
package com.vallator.util.ui.card;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.List;

public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {

    private final RecyclerView.Adapter mAdapter;
    private final List<T> mList;
    private OnSwipeListener<T> mListener;

    public CardItemTouchHelperCallback(RecyclerView.Adapter adapter, List<T> list) {
        mAdapter = adapter;
        mList = list;
    }

    public void setOnSwipedListener(OnSwipeListener<T> listener) {
        mListener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // With no drag flags, cards cannot be reordered; only horizontal swipes are allowed, which
        // is why onMove never moves anything.
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position as last laid out is used directly as the index into mList.
        remove(viewHolder, viewHolder.getLayoutPosition(), direction);
    }

    public void toLeft(RecyclerView recyclerView) {
        swipeTop(recyclerView, ItemTouchHelper.LEFT);
    }

    public void toRight(RecyclerView recyclerView) {
        swipeTop(recyclerView, ItemTouchHelper.RIGHT);
    }

    private void swipeTop(RecyclerView recyclerView, int direction) {
        if (mList.isEmpty()) {
            return;
        }
        // Item 0 is the top card. Its holder can be missing between a data change and the next
        // layout.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
        if (holder == null) {
            // After notifyDataSetChanged and before the next layout: take the card drawn on top.
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm == null || lm.getChildCount() == 0) {
                return;
            }
            // Children are drawn in the order they were added, so the last child is the one on
            // top.
            holder = recyclerView.getChildViewHolder(lm.getChildAt(lm.getChildCount() - 1));
        }
        remove(holder, 0, direction);
    }

    private void remove(RecyclerView.ViewHolder viewHolder, int position, int direction) {
        // The item is removed before the notify so the adapter's count already excludes it. The
        // full refresh redraws the stack, and the next card becomes item 0.
        T item = mList.remove(position);
        mAdapter.notifyDataSetChanged();
        if (mListener != null) {
            // Reported direction: 1 = left (dislike), 2 = right (like).
            mListener.onSwiped(viewHolder, item, direction == ItemTouchHelper.LEFT ? 1 : 2);
            // onSwipedClear follows onSwiped only when this removal emptied the list. For example,
            // swiping a list of one item reports onSwiped, then onSwipedClear.
            if (mList.isEmpty()) {
                mListener.onSwipedClear();
            }
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Half the list's width counts as a full swipe.
            float ratio = Math.max(-1f, Math.min(1f, dX / (recyclerView.getWidth() / 2f)));
            // With a width of 1000 px the half-width is 500. A dX of -250 gives a ratio of -0.5
            // and a -7.5 degree tilt, while a dX of 800 clamps to 1 and 15 degrees.
            viewHolder.itemView.setRotation(ratio * 15);
            if (mListener != null) {
                mListener.onSwiping(viewHolder, ratio,
                        ratio < 0 ? ItemTouchHelper.LEFT : ratio > 0 ? ItemTouchHelper.RIGHT : 0);
            }
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The tilt comes from onChildDraw, so it is cleared here for the view to come back upright
        // when reused.
        viewHolder.itemView.setRotation(0f);
        // The last drawn frame may stop short of centre, so report the card as back at rest.
        if (mListener != null) {
            mListener.onSwiping(viewHolder, 0f, 0);
        }
    }
}
