/*
 * Shows the current user's list from the like-list endpoint as a paged list that loads more items
 * when pulled at the bottom. onCreateView binds the list view, attaches a DListAdapter, resets
 * paging and requests the first page. Each later pull calls getVisitList again through
 * MyOnRefreshListener. Each successful reply is appended to mVisitList. mPage advances only after
 * a full page, and a short page switches pulling off. Tapping a row opens DetailActivity with that
 * row's item.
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

public class LikeListFrament extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * URLUtil.getURL combines this path with the query parameters built in getVisitList to form
     * the request URL.
     */
    private static final String URL = "/app/like/lists?";

    /**
     * Sent as "num". A reply with fewer items than this is treated as the last page.
     */
    private static final int PAGE_NUMBER = 10;
    /**
     * Holds every loaded page in order. The adapter is given this same list, and onItemClick
     * indexes into it.
     */
    private ArrayList<DigestData> mVisitList = new ArrayList<>();
    private DListAdapter mVisitListAdapter;
    /**
     * Zero-based page index sent with the next request. It only advances after a full page
     * arrives, so a failed or short request leaves it pointing at the same page.
     */
    private int mPage = 0;

    @BindView(R.id.main_list)
    public PullToRefreshListView mListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dlist, container, false);
        // Binding has to happen first, because it is what fills mListView from R.id.main_list.
        ButterKnife.bind(this, root);
        //listview
        mVisitListAdapter = new DListAdapter(getContext());
        mListView.setAdapter(mVisitListAdapter);
        mListView.setOnItemClickListener(this);
        // Only a pull at the bottom triggers onRefresh, and here that means loading the next page
        // rather than reloading.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setEmptyView(getContext().getString(R.string.no_info));
        mListView.setOnRefreshListener(new MyOnRefreshListener());

        // Any items left from an earlier view are dropped and paging starts again from the first
        // page, so it is not appended after them.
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
     * Requests page mPage for the current user and has the reply parsed as ArrayList<DigestData>.
     * Example: after two full pages, mPage is 2 and mVisitList holds 20 items. If the third reply
     * has 4 items, the list grows to 24 and pulling is disabled.
     */
    private void getVisitList() {
        //参数
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", UserData.getUId());
        params.put("page", mPage);
        params.put("num", PAGE_NUMBER);
        String url = URLUtil.getURL(URL, params);
        // The anonymous TypeToken subclass keeps the element type at runtime, which
        // ArrayList.class alone cannot express to Gson.
        Type type = new TypeToken<ArrayList<DigestData>>() {
        }.getType();
        API.getNetData(url, type, new API.IApiCallback<ArrayList<DigestData>>() {
            @Override
            public void onResult(boolean success, String result, final ArrayList<DigestData> list) {
                // The callback may arrive off the UI thread, so all list and view work is posted
                // to it; a reply that comes after the fragment has detached is dropped.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ends the loading indicator whatever the outcome, so a failed pull does
                        // not leave the list stuck refreshing.
                        mListView.onRefreshComplete();
                        if (success) {
                            mVisitList.addAll(list);
                            mVisitListAdapter.setList(mVisitList);
                            mVisitListAdapter.notifyDataSetChanged();
                            // With 10 items, mPage goes up and pulling stays on. With 7 items,
                            // pulling is disabled and mPage is left unchanged.
                            if (list.size() < PAGE_NUMBER) {
                                mListView.setMode(PullToRefreshBase.Mode.DISABLED);
                            } else {
                                mPage++;
                                mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                            }
                        } else {
                            // On failure, result is shown as the message, and the list and page
                            // stay as they were.
                            ToastMaker.showToastLong(result);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        // The position is shifted down by one before indexing, so the first data row is expected
        // at position 1. DigestData is passed as the "data" extra, so it must be a type putExtra
        // accepts, such as Parcelable or Serializable.
        intent.putExtra("data", mVisitList.get(position - 1));
        startActivity(intent);
    }
}
