/*
 * Shows the current user's list from the getPubLists endpoint as a paged list that loads more
 * items when pulled at the bottom. A WaitDialog is shown for each page request. onCreateView binds
 * the list, attaches a DListAdapter, resets paging and requests the first page. Later pulls reach
 * getVisitList through MyOnRefreshListener. Successful replies are appended to mVisitList. mPage
 * only advances after a full page, and a short page disables pulling. Tapping a row opens
 * DetailActivity with that item.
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PubListFrament extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * URLUtil.getURL joins this path with the query parameters built in getVisitList.
     */
    private static final String URL = "/app/digest/getPubLists?";

    /**
     * Sent as "num". A reply shorter than this marks the last page.
     */
    private static final int PAGE_NUMBER = 10;
    /**
     * Holds all loaded pages in order. It is shared with the adapter and with onItemClick.
     */
    private ArrayList<DigestData> mVisitList = new ArrayList<>();
    private DListAdapter mVisitListAdapter;
    /**
     * Zero-based page for the next request. It is unchanged after a failure, so the next pull
     * retries the same page.
     */
    private int mPage = 0;

    @BindView(R.id.main_list)
    public PullToRefreshListView mListView;
    /**
     * Replaced on each request, including pulls. The callback dismisses whichever dialog is stored
     * here when it runs.
     */
    private WaitDialog mWaitDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dlist, container, false);
        ButterKnife.bind(this, root);
        //listview
        mVisitListAdapter = new DListAdapter(getContext());
        mListView.setAdapter(mVisitListAdapter);
        mListView.setOnItemClickListener(this);
        // Only a pull at the bottom triggers onRefresh, which loads the next page.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setEmptyView(getContext().getString(R.string.no_info));
        mListView.setOnRefreshListener(new MyOnRefreshListener());

        // Items left from an earlier view are dropped and paging starts again from the first page.
        mVisitList.clear();
        mPage = 0;
        getVisitList();
        return root;
    }

    /**
     * The mode argument is ignored; PULL_FROM_END and DISABLED are the only modes this fragment
     * sets.
     */
    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener {
        @Override
        public void onRefresh(PullToRefreshBase refreshView, PullToRefreshBase.Mode mode) {
            getVisitList();
        }
    }

    /**
     * Example: after one full page, mPage is 1 and the list holds 10 items. A second reply of 10
     * items makes the list 20 and mPage 2, and pulling stays on. A reply of 3 items makes it 23
     * and disables pulling.
     */
    private void getVisitList() {
        //参数
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", UserData.getUId());
        params.put("page", mPage);
        params.put("num", PAGE_NUMBER);
        String url = URLUtil.getURL(URL, params);
        // Shown before the request is sent. It is dismissed at the end of the UI-thread callback.
        mWaitDialog = new WaitDialog(getContext());
        mWaitDialog.show();
        Type type = new TypeToken<ArrayList<DigestData>>() {
        }.getType();
        API.getNetData(url, type, new API.IApiCallback<ArrayList<DigestData>>() {
            @Override
            public void onResult(boolean success, String result, final ArrayList<DigestData> list) {
                // The callback may arrive off the UI thread; a reply that comes after the fragment
                // has detached is dropped.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ends the pull indicator on both success and failure.
                        mListView.onRefreshComplete();
                        if (success) {
                            mVisitList.addAll(list);
                            mVisitListAdapter.setList(mVisitList);
                            mVisitListAdapter.notifyDataSetChanged();
                            // With fewer than 10 items, pulling is disabled and mPage stays put.
                            // With 10 items, mPage goes up and pulling stays enabled.
                            if (list.size() < PAGE_NUMBER) {
                                mListView.setMode(PullToRefreshBase.Mode.DISABLED);
                            } else {
                                mPage++;
                                mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                            }
                        } else {
                            // On failure, result is shown as the message, and the list and page
                            // are unchanged.
                            ToastMaker.showToastLong(result);
                        }
                        // Runs after either branch, so the dialog closes whatever the outcome.
                        mWaitDialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        // The position is shifted down by one, so the first data row is expected at position 1.
        // The item is passed as the "data" extra, so it must be a type putExtra accepts, such as
        // Parcelable or Serializable.
        intent.putExtra("data", mVisitList.get(position - 1));
        startActivity(intent);
    }
}
