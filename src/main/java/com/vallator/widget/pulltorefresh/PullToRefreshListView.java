package com.vallator.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.vallator.widget.pulltorefresh.base.PullToRefreshBaseAdapterView;

/**
 * Pull-to-refresh ListView. The list carries one empty, unselectable header row, so adapter items
 * start at position 1.
 */
public class PullToRefreshListView extends PullToRefreshBaseAdapterView<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		// XML attributes such as the divider apply to the list; its id is changed so the id from XML
		// finds this wrapper.
		ListView lv = new ListView(context, attrs);
		lv.setId(android.R.id.list);
		// The base constructor calls this before any adapter can be set, so the header is always
		// in place. Item click positions count it, so adapter item n is at position n + 1.
		lv.addHeaderView(new View(context), null, false);
		return lv;
	}
}
