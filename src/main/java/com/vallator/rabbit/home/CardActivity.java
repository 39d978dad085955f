/*
 * Shows a swipeable stack of digest cards fetched in one of three modes: all digests, the user's
 * own publications, or their collections. initData appends each fetched page to list, which the
 * adapter and the swipe callback share. Each swipe resets the card's look, sends a like or
 * dislike, and refetches once few cards remain. A touch listener turns quick taps into gotoDetail
 * and still presses into a hint toast. When a load ends with no cards, setEmptyView picks one of
 * three empty states, whose button retries, opens publishing, or falls back to all digests.
 */
package com.vallator.rabbit.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallator.rabbit.BaseActivity;
import com.vallator.rabbit.R;
import com.vallator.rabbit.data.DigestData;
import com.vallator.rabbit.data.UserData;
import com.vallator.rabbit.dialog.WaitDialog;
import com.vallator.rabbit.register.LoginActivity;
import com.vallator.util.DataTimeUtil;
import com.vallator.util.SettingUtil;
import com.vallator.util.ToastMaker;
import com.vallator.util.net.API;
import com.vallator.util.net.URLUtil;
import com.vallator.util.ui.card.CardItemTouchHelperCallback;
import com.vallator.util.ui.card.CardLayoutManager;
import com.vallator.util.ui.card.OnSwipeListener;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class CardActivity extends BaseActivity {

    private RecyclerView recyclerView;

    /**
     * The same instance is handed to CardAdapter and CardItemTouchHelperCallback, so it is only
     * cleared and appended to, never reassigned.
     */
    private List<DigestData> list = new ArrayList<>();
    private int mIndex = 0;
    /**
     * Time and raw screen position of the last ACTION_DOWN, compared on ACTION_UP to tell a tap
     * from a drag.
     */
    private long mClikeDownTime = 0;

    private float mDownX = 0;
    private float mDownY = 0;

    @BindView(R.id.layout_level_1)
    public ViewGroup mMenuLevel1;
    @BindView(R.id.menu_txt)
    public View mMenuTxt;

    // 面板跳转延时
    private long mPreClick;

    /**
     * Only the first initData call creates and shows the wait dialog; later loads reuse it just to
     * dismiss it.
     */
    private boolean mFirstLoad = true;
    private WaitDialog mWaitDialog;

    private CardItemTouchHelperCallback cardCallback;
    private CardLayoutManager cardLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        // initView finds the RecyclerView itself and touches bound views only inside later
        // callbacks, so it can run before ButterKnife.bind. initData comes after bind because its
        // result handling shows or hides bound views.
        initView();
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Tracks whether the level-1 menu is shown, so menuClick knows whether to open or hide it.
     */
    boolean menuOpen = false;

    void hideMenu() {
        MenuAnimation.startAnimationOUT(mMenuLevel1, 200, 0);
        MenuAnimation.startAnimationOUT2(mMenuTxt, 200, 0);
        menuOpen = false;
    }

    private CardAdapter mDataAdapter;

    private void initView() {
        mDataAdapter = new CardAdapter(this, list);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(mDataAdapter);
        //创建实例
        cardCallback = new CardItemTouchHelperCallback(recyclerView.getAdapter(), list);
        cardCallback.setOnSwipedListener(new OnSwipeListener<DigestData>() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                CardAdapter.MyViewHolder myHolder = (CardAdapter.MyViewHolder) viewHolder;
                // Fades the card by up to 20%: a ratio of 0.5 gives alpha 1 - 0.5 * 0.2 = 0.9. The
                // dislike or like badge takes |ratio| as its alpha depending on direction, and any
                // other direction hides both.
                viewHolder.itemView.setAlpha(1 - Math.abs(ratio) * 0.2f);
                if (direction == ItemTouchHelper.LEFT) {
                    myHolder.dislikeIcon.setAlpha(Math.abs(ratio));
                } else if (direction == ItemTouchHelper.RIGHT) {
                    myHolder.likeIcon.setAlpha(Math.abs(ratio));
                } else {
                    myHolder.dislikeIcon.setAlpha(0f);
                    myHolder.likeIcon.setAlpha(0f);
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, DigestData o, int direction) {
                CardAdapter.MyViewHolder myHolder = (CardAdapter.MyViewHolder) viewHolder;
                // Restores full opacity and hides both badges, because RecyclerView may reuse this
                // holder's view for another card.
                viewHolder.itemView.setAlpha(1f);
                myHolder.dislikeIcon.setAlpha(0f);
                myHolder.likeIcon.setAlpha(0f);

                // Fetches more cards, appended, once 10 or fewer entries remain in list; initData
                // drops the call if a load is already running.
                if (list.size() <= 10) {
                    initData();
                }
                // Direction 1 is sent as status 0 and any other direction as status 1, using the
                // status codes noted in like.
                int stat = direction == 1 ? 0 : 1;
                like(o.getId(), stat);
            }

            @Override
            public void onSwipedClear() {
                // Shows the empty layout as it is, without calling setEmptyView, so its button
                // acts on whatever mEmptyMode last held.
                empty_layout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

        });
        ItemTouchHelper helper = new ItemTouchHelper(cardCallback);
        cardLayoutManager = new CardLayoutManager(recyclerView, helper);
        recyclerView.setLayoutManager(cardLayoutManager);
        helper.attachToRecyclerView(recyclerView);

        // Returning false below leaves every event to the RecyclerView and ItemTouchHelper, so
        // this listener only watches for taps and still presses.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    // Down time and raw position feed the tap test on ACTION_UP; the view-relative
                    // startX and startY feed the move test.
                    mClikeDownTime = System.currentTimeMillis();
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();

                    startX = event.getX();
                    startY = event.getY();

                    // If no flag is stored under the current DataTimeUtil.getCurTimeStrs() key,
                    // holding still for 1000 ms shows the copy hint and stores the flag. The hint
                    // therefore appears at most once per distinct key value.
                    if (!SettingUtil.getBoolean(DataTimeUtil.getCurTimeStrs())) {
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                CardActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        CardActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                SettingUtil.setBoolean(DataTimeUtil.getCurTimeStrs(), true);
                                                ToastMaker.showToastShort("点击进入详情后可复制文字");
                                            }
                                        });
                                    }
                                });
                            }
                        }, 1000);
                    }
                } else if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_MOVE) {
                    // Moving more than 20 px from the down point cancels the pending hint; for
                    // example, 16 px across and 13 px down gives sqrt(425), about 20.6.
                    double dis = Math.sqrt((event.getX() - startX) * (event.getX() - startX) + (event.getY() - startY) * (event.getY() - startY));
                    if (dis > 20 && timer != null) {
                        timer.cancel();
                        timer = null;
                    }

                } else if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_UP) {
                    // A tap needs a squared raw movement under 10, so under about 3.2 px, and
                    // under 150 ms between down and up. For example, 3 px right and 1 px down
                    // gives exactly 10 and fails.
                    if ((((event.getRawX() - mDownX) * (event.getRawX() - mDownX) + (event.getRawY() - mDownY) * (event.getRawY() - mDownY)) < 10)  // 坐标偏移
                            && (System.currentTimeMillis() - mClikeDownTime < 150)) { // 时间偏移

                        gotoDetail();
                    }
                    // Any release cancels a hint that has not fired yet.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }

                } else {
                    // Any other action, such as ACTION_CANCEL, also drops the pending hint.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }

                return false;
            }
        });
    }

    /**
     * Set while a request is in flight, so overlapping initData calls are dropped, not queued.
     */
    private boolean mIsLoading = false;

    //加载更多数据的方法
    private void initData() {
        // Appends without clearing; used for the first load, for refills after swipes, and for
        // retries from the empty state.
        initData(false);
    }

    /**
     * clearList empties list only after a successful response, so a failed mode switch keeps the
     * old cards on screen.
     */
    private void initData(final boolean clearList) {
        if (mFirstLoad) {
            mFirstLoad = false;
            mWaitDialog = new WaitDialog(this);
            mWaitDialog.show();
        }
        if (!mIsLoading) {
            mIsLoading = true;
            // No parameters are added, so each request URL depends on URLUtil.getURL alone.
            Map<String, Object> params = new HashMap<>();
            String api = "";
            // Any mode other than MODE_ALL, MODE_MY or MODE_CLCT leaves api empty.
            switch (mMode) {
                case MODE_ALL:
                    api = URLUtil.getURL("/app/digest/lists?", params);
                    break;
                case MODE_MY:
                    api = URLUtil.getURL("/app/digest/randomPubLists?", params);
                    break;
                case MODE_CLCT:
                    api = URLUtil.getURL("/app/clct/randomLists?", params);
                    break;
            }
            API.getNetData(api, new TypeToken<ArrayList<DigestData>>() {
            }.getType(), new API.IApiCallback<ArrayList<DigestData>>() {
                @Override
                public void onResult(final boolean success, final String msg, final ArrayList<DigestData> data) {
                    // Reset before posting to the UI thread, so a new initData may start before
                    // this result is shown.
                    mIsLoading = false;
                    CardActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Dismissed on every result, success or failure; after the first load,
                            // dismissing the already closed dialog has no effect.
                            mWaitDialog.dismiss();
                            if (success) {
                                if (clearList)
                                    list.clear();
                                // A short page is doubled onto itself until it reaches 10: 3 items
                                // become 6, then 12, so the stack repeats cards. An empty page
                                // stays empty.
                                while (data.size() > 0 && data.size() < 10) {
                                    data.addAll(data);
                                }
                                list.addAll(data);
                                empty_layout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                mDataAdapter.notifyDataSetChanged();
                            } else {
                                ToastMaker.showToastLong(msg);
                            }

                            // If list is empty after the response, success in MODE_MY or MODE_CLCT
                            // gets a mode-specific empty state, while success in MODE_ALL or any
                            // failure gets the error state.
                            if (list.size() == 0) {
                                if (success) { // 请求成功，数据为0
                                    if (mMode == MODE_MY) {
                                        mEmptyMode = EMPTY_NO_PUB;
                                    } else if (mMode == MODE_CLCT) {
                                        mEmptyMode = EMPTY_NO_CLCT;
                                    } else {
                                        mEmptyMode = EMPTY_EEROR;
                                    }
                                } else {// 请求错误
                                    mEmptyMode = EMPTY_EEROR;
                                }
                                setEmptyView();
                            }
                        }
                    });
                }
            });
        }
    }

    // 三种空状态
    public static final int EMPTY_EEROR = 0; // 网络异常
    /**
     * These EMPTY values select the texts in setEmptyView and the action in manualRefresh.
     */
    public static final int EMPTY_NO_PUB = 1;
    public static final int EMPTY_NO_CLCT = 2;
    private int mEmptyMode = EMPTY_EEROR;

    @BindView(R.id.empty_layout)
    public View empty_layout;

    @BindView(R.id.empty_btn)
    public Button mBtnEmpty;
    @BindView(R.id.empty_txt)
    public TextView mTxtEmpty;

    /**
     * An mEmptyMode outside the three constants leaves the texts unchanged but still shows the
     * empty layout.
     */
    private void setEmptyView() {
        switch (mEmptyMode) {
            case EMPTY_EEROR:
                mBtnEmpty.setText(R.string.empty_error_btn);
                mTxtEmpty.setText(R.string.empty_error_txt);
                break;
            case EMPTY_NO_PUB:
                mBtnEmpty.setText(R.string.empty_pub_btn);
                mTxtEmpty.setText(R.string.empty_pub_txt);
                break;
            case EMPTY_NO_CLCT:
                mBtnEmpty.setText(R.string.empty_clct_btn);
                mTxtEmpty.setText(R.string.empty_clct_txt);
                break;
        }
        empty_layout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_like)
    public void btnLike() {
        // mPreClick is shared by like, dislike and gotoDetail, so any of them within 1000 ms of
        // another accepted one is ignored. For example, a like at 0 ms blocks a tap into details
        // at 800 ms.
        if (System.currentTimeMillis() - mPreClick < 1000) {
            return;
        } else {
            mPreClick = System.currentTimeMillis();
        }
        // toRight is called on cardCallback, the same object that reports swipes to the listener
        // set in initView.
        cardCallback.toRight(recyclerView);
    }

    @OnClick(R.id.btn_dislike)
    public void btnDislike() {

        if (System.currentTimeMillis() - mPreClick < 1000) {
            return;
        } else {
            mPreClick = System.currentTimeMillis();
        }

        cardCallback.toLeft(recyclerView);

    }

    /**
     * 用于区分几种首页模式的全局变量
     */
    public static final int MODE_ALL = 0;   // 全部模式 id
    public static final int MODE_MY = 1;    // 我发布的
    public static final int MODE_CLCT = 2;  // 我收藏的
    /**
     * Defaults to 0, which is MODE_ALL; it is changed only by the menu items and by the
     * empty-state button for collections.
     */
    private int mMode;

    public void gotoDetail() {

        if (System.currentTimeMillis() - mPreClick < 1000) {
            return;
        } else {
            mPreClick = System.currentTimeMillis();
        }
        // 准备切换参数
        // The top card is the last child laid out, however few cards remain.
        View firstView = cardLayoutManager.getChildAt(cardLayoutManager.getChildCount() - 1);
        // The three views are paired with the transition names bookName, authorName and content;
        // the detail screen needs views with the same names for them to animate.
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.
                makeSceneTransitionAnimation(CardActivity.this,
                        Pair.create(firstView.findViewById(R.id.book_name), "bookName"),
                        Pair.create(firstView.findViewById(R.id.author_name), "authorName"),
                        Pair.create(firstView.findViewById(R.id.txt_content), "content"));

        // 准备数据
        Intent intent = new Intent(CardActivity.this, DetailActivity.class);
        // The card is passed under the extra key data, taken from list index 0.
        intent.putExtra("data", list.get(0));
        startActivity(intent, optionsCompat.toBundle());

    }

    @OnClick(R.id.pub_button)
    public void gotoPub() {
        // Publishing needs a logged-in user; otherwise the login screen opens instead.
        if (UserData.isLogin()) {
            startActivity(new Intent(this, PubActivity.class));
            overridePendingTransition(R.anim.activity_open, 0);
        } else {
            LoginActivity.gotoLogin(this);
        }
    }

    @OnClick(R.id.btn_list)
    public void btnList() {
        // As in gotoPub, the list and profile screens open only for a logged-in user.
        if (UserData.isLogin()) {
            startActivity(new Intent(this, DListsActivity.class));
        } else {
            LoginActivity.gotoLogin(this);
        }
    }

    @OnClick(R.id.btn_mine)
    public void btnMine() {
        if (UserData.isLogin()) {
            startActivity(new Intent(this, MineActivity.class));
        } else {
            LoginActivity.gotoLogin(this);
        }
    }

    public void like(int id, int status) {

        // Only logged-in users send the vote, and the response is ignored, so a failed post is
        // neither retried nor reported.
        if (UserData.isLogin()) {
            Map<String, Object> params = new HashMap<>();
            params.put("digest_id", id);
            params.put("status", status); // 0 不喜欢   1-喜欢
            String api = URLUtil.getPostURL("/app/like/insert");
            API.postNetData(api, Object.class, new API.IApiCallback<Object>() {

                @Override
                public void onResult(boolean success, String msg, Object msgObject) {

                }
            }, URLUtil.getPostParams(params));
        }
    }

    @OnClick(R.id.empty_btn)
    public void manualRefresh() {
        // Retries in the error state, opens publishing when nothing is published, and switches to
        // MODE_ALL when nothing is collected. Both data-loading branches call initData without
        // clearing list.
        switch (mEmptyMode) {
            case EMPTY_EEROR:   //刷新
                initData();
                break;
            case EMPTY_NO_PUB: //去发布
                gotoPub();
                break;
            case EMPTY_NO_CLCT: // 去浏览
                mMode = MODE_ALL;
                initData();
                break;
        }
    }

    /**
     * View-relative down position, measured against on ACTION_MOVE to decide whether to cancel the
     * hint.
     */
    private float startX = 0, startY = 0;


    /**
     * Set on ACTION_DOWN while the hint is still due; cancelled and nulled on a large move, on
     * release, or on any other action.
     */
    private Timer timer = null;

    @OnClick({R.id.menu1_1, R.id.menu1_2, R.id.menu1_3})
    public void menu1_1(View v) {
        hideMenu();

        // Each menu item picks a mode, then initData(true) replaces the cards once the new page
        // arrives. If a load is already in flight, the switch fetches nothing.
        switch (v.getId()) {
            case R.id.menu1_1:
                mMode = MODE_ALL;
                break;
            case R.id.menu1_2:
                mMode = MODE_MY;
                break;
            case R.id.menu1_3:
                mMode = MODE_CLCT;
                break;
        }
        initData(true);
    }

    @OnClick(R.id.menu_txt)
    public void menuClick(View v) {
        // Guests go to login instead of seeing the menu; logged-in users toggle it through
        // menuOpen.
        if (UserData.isLogin()) {
            if (menuOpen) {
                hideMenu();
            } else {
                MenuAnimation.startAnimationIN(mMenuLevel1, 200, 0);

                MenuAnimation.startAnimationIN2(mMenuTxt, 200, 0);
                menuOpen = true;
            }

        } else {
            LoginActivity.gotoLogin(this);
        }
    }
}
