/*
 * Hosts three list pages (published, collected and liked) in a ViewPager, under a header of three
 * labels with underline views. onCreate binds the views, builds the pager with the fragments in
 * PUB, COLLECT, LIKED order, and then marks the first tab. Header taps and page swipes both go
 * through setPage, so the header follows the page being shown. The constants double as pager
 * indexes, so their values must match the fragment order set in InitViewPager.
 */
package com.vallator.rabbit.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallator.rabbit.BaseActivity;
import com.vallator.rabbit.MyFragmentPagerAdapter;
import com.vallator.rabbit.R;

import java.util.ArrayList;

public class DListsActivity extends BaseActivity {
    private ArrayList<Fragment> mFragmentList;
    /**
     * Used as the offscreen page limit; with three pages this keeps every fragment alive, so
     * switching tabs does not rebuild a list and reload it from its first page.
     */
    public static final int PAGE_NUMBER = 3;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.txt_visit)
    public TextView mTxtVisit;
    @BindView(R.id.txt_visit_line)
    public TextView mTxtVisitLine;
    @BindView(R.id.txt_check)
    public TextView mTxtCheck;
    @BindView(R.id.txt_check_line)
    public TextView mTxtCheckLine;
    @BindView(R.id.txt_liked)
    public TextView mTxtLiked;
    @BindView(R.id.txt_liked_line)
    public TextView mTxtLikedLine;

    /**
     * Each constant is both a pager index and a setPage case, matching the order fragments are
     * added below.
     */
    public static final int PUB = 0;
    public static final int COLLECT = 1;
    public static final int LIKED = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dlists);
        ButterKnife.bind(this);
        InitViewPager();
        // The header is set directly because the pager starts on PUB and no page-change event
        // reports that first page.
        setPage(PUB);
    }

    private void InitViewPager() {
        mFragmentList = new ArrayList<>();
        Fragment pub = new PubListFrament();
        Fragment collect = new CollectListFrament();
        Fragment like = new LikeListFrament();
        mFragmentList.add(pub);
        mFragmentList.add(collect);
        mFragmentList.add(like);
        viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList));
        viewpager.setCurrentItem(PUB);
        viewpager.addOnPageChangeListener(new MyOnPageChangeListener());
        // The listener is added after setCurrentItem, so the initial selection does not reach it.
        viewpager.setOffscreenPageLimit(PAGE_NUMBER);
    }

    /**
     * Shows one underline and selects one label. The other underlines become INVISIBLE rather than
     * GONE, so they keep their layout space. An index outside the three constants changes nothing.
     */
    private void setPage(int index) {
        switch (index) {
            case PUB:
                mTxtVisitLine.setVisibility(View.VISIBLE);
                mTxtCheckLine.setVisibility(View.INVISIBLE);
                mTxtLikedLine.setVisibility(View.INVISIBLE);
                mTxtVisit.setSelected(true);
                mTxtCheck.setSelected(false);
                mTxtLiked.setSelected(false);
                break;
            case COLLECT:
                mTxtVisitLine.setVisibility(View.INVISIBLE);
                mTxtCheckLine.setVisibility(View.VISIBLE);
                mTxtLikedLine.setVisibility(View.INVISIBLE);
                mTxtVisit.setSelected(false);
                mTxtCheck.setSelected(true);
                mTxtLiked.setSelected(false);
                break;
            case LIKED:
                mTxtVisitLine.setVisibility(View.INVISIBLE);
                mTxtCheckLine.setVisibility(View.INVISIBLE);
                mTxtLikedLine.setVisibility(View.VISIBLE);
                mTxtVisit.setSelected(false);
                mTxtCheck.setSelected(false);
                mTxtLiked.setSelected(true);
                break;
            default:
                break;
        }
    }


    @OnClick(R.id.txt_visit)
    public void visitClick() {
        // When the page actually changes, the pager's listener also calls setPage; the direct call
        // still updates the header when the tapped tab is already showing.
        viewpager.setCurrentItem(PUB);
        setPage(PUB);
    }

    @OnClick(R.id.txt_check)
    public void checkClick() {
        viewpager.setCurrentItem(COLLECT);
        setPage(COLLECT);
    }

    @OnClick(R.id.txt_liked)
    public void likedClick() {
        viewpager.setCurrentItem(LIKED);
        setPage(LIKED);
    }

    @OnClick(R.id.btn_back)
    public void backClick() {
        // Closing the activity also discards its three list fragments.
        finish();
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Pager positions equal the PUB, COLLECT and LIKED values, so a swipe maps straight to
            // its header tab.
            setPage(position);
        }
    }

}
