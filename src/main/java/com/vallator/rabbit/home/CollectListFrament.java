/*
 * Shows the current user's collected digests as a paged pull-to-refresh list. onCreateView binds
 * the views, resets the paging state and requests the first page, and each pull from the list's
 * end requests the next one. The reply appends records to mVisitList, which the adapter shares.
 * mPage advances only after a full page, and pulling turns off once a short page signals the end.
 * Tapping a row opens DetailActivity with that record.
 */
package com.vallator.rabbit.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallator.rabbit.BaseFragment;
import com.vallator.rabbit.R;
import com.vallator.rabbit.data.DigestData;
import com.vallator.rabbit.data.UserData;
import com.vallator.rabbit.dialog.WaitDialog;
import com.vallator.util.ToastMaker;
import com.vallator.util.net.API;
import com.vallator.util.net.URLUtil;
import com.vallator.widget.pulltorefresh.PullToRefreshListView;
import com.vallator.widget.pulltorefresh.base.PullToRefreshBase;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CollectListFrament extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Page size sent to the server; any reply shorter than this is treated as the last page.
     */
    private static final int PAGE_NUMBER = 10;
    @BindView(R.id.main_list)
    public PullToRefreshListView mListView;

    private WaitDialog mWaitDialog;
    private ArrayList<DigestData> mVisitList = new ArrayList<>();
    /**
     * Index of the next page to request; it moves forward only after a full page arrives.
     */
    private int mPage = 0;
    private DListAdapter mVisitListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dlist, container, false);
        ButterKnife.bind(this, view);
        mVisitListAdapter = new DListAdapter(getContext());
        mListView.setAdapter(mVisitListAdapter);
        mListView.setOnItemClickListener(this);
        // Pulling only from the end makes each refresh a "load more" request, not a reload from
        // the top.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setEmptyView(getContext().getString(R.string.no_info));
        mListView.setOnRefreshListener(new MyOnRefreshListener());
        // Clearing before the first load keeps a recreated view from appending a second copy of
        // the earlier items; the pages start again from the first.
        mVisitList.clear();
        mPage = 0;
        getVisitList();
        return view;
    }

    private void getVisitList() {
        // The request carries the user id, the page index and the page size.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", UserData.getUId());
        params.put("page", mPage);
        params.put("num", PAGE_NUMBER);
        API.getNetData(URLUtil.getURL("/app/clct/lists?", params)
                , new TypeToken<ArrayList<DigestData>>() {
                }.getType()
                , new API.IApiCallback<ArrayList<DigestData>>() {
                    @Override
                    public void onResult(final boolean success, final String message, final ArrayList<DigestData> list) {
                        // The callback may arrive off the UI thread, so list and view changes are
                        // posted to it; a reply that comes after the fragment has detached is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The refresh indicator stops on both success and failure.
                                mListView.onRefreshComplete();
                                if (success) {
                                    mVisitList.addAll(list);
                                    mVisitListAdapter.setList(mVisitList);
                                    mVisitListAdapter.notifyDataSetChanged();

                                    // Example: page 0 returns 10 records, so mPage becomes 1 and
                                    // pulling stays on; page 1 then returns 4, so pulling is
                                    // disabled and mPage stays 1.
                                    if (list.size() < PAGE_NUMBER) {
                                        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
                                    } else {
                                        mPage++;
                                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                                    }
                                } else {
                                    // A failure leaves mPage unchanged, so the next pull asks for
                                    // the same page again.
                                    ToastMaker.showToastLong(message);
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //position,0 为空
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        // The list view counts one row ahead of the data, so tapping the first record reports
        // position 1, which maps to index 0.
        intent.putExtra("data", mVisitList.get(position - 1));
        startActivity(intent);
    }

    /**
     * Each pull from the end simply requests the page at the current mPage.
     */
    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener {

        @Override
        public void onRefresh(PullToRefreshBase refreshView, PullToRefreshBase.Mode mode) {
            getVisitList();
        }

    }


}
