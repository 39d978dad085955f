package com.vallator.util.ui.card;

import android.support.v7.widget.RecyclerView;

public interface OnSwipeListener<T> {

    // While a card is dragged: ratio in [-1, 1], direction ItemTouchHelper.LEFT/RIGHT, or 0 when centred.
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    // A card was swiped away: direction 1 = left, 2 = right.
    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);

    /**
     * Called once the swipe that removed the last card has been reported.
     */
    void onSwipedClear();
}
