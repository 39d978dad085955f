package com.vallator.rabbit.home;

import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.vallator.rabbit.R;
import com.vallator.rabbit.data.DigestData;
import com.vallator.widget.pulltorefresh.PullToRefreshListView;
import com.vallator.widget.pulltorefresh.base.PullToRefreshBase.Mode;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DListsActivityTest extends HomeTestBase {
    private DListsActivity mActivity;

    private PullToRefreshListView list(int page) {
        Fragment f = mActivity.getSupportFragmentManager().getFragments().stream()
                .filter(new Class<?>[]{PubListFrament.class, CollectListFrament.class, LikeListFrament.class}[page]::isInstance)
                .findFirst().get();
        return f.getView().findViewById(R.id.main_list);
    }

    private static int rows(PullToRefreshListView list) {
        return list.getRefreshableView().getAdapter().getCount() - 1;
    }

    /** Scrolls to the end and pulls up by twice the 60dp footer. */
    private static void pullUp(PullToRefreshListView list) {
        list.getRefreshableView().setSelection(rows(list));
        frames();
        float h = list.getHeight(), d = 120 * list.getResources().getDisplayMetrics().density;
        drag(list, list.getWidth() / 2f, h - 10, 0, -d);
    }

    @Test
    public void publishedPagesByTenAndRowsOpenTheirDigest() throws Exception {
        register();
        for (int i = 0; i < 11; i++) {
            http("/app/digest/insert", "content=句子" + i + "&book_name=书&author_name=我");
        }
        mActivity = Robolectric.buildActivity(DListsActivity.class).setup().get();
        waitUntil(() -> mActivity.getSupportFragmentManager().getFragments().size() == 3 && rows(list(0)) == 10);
        PullToRefreshListView pub = list(0);
        assertEquals(Mode.PULL_FROM_END, pub.getMode());
        pullUp(pub);
        assertTrue(pub.isRefreshing());
        waitUntil(() -> rows(pub) == 11);
        assertEquals(Mode.DISABLED, pub.getMode());
        assertFalse(pub.isRefreshing());
        pullUp(pub);
        assertFalse(pub.isRefreshing());
        ListView lv = pub.getRefreshableView();
        lv.performItemClick(null, 2, 0);
        Intent next = nextStarted(mActivity);
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("句子9", ((DigestData) next.getSerializableExtra("data")).getContent());
    }

    @Test
    public void tabsSwitchAndShowTheirListOrNoInfo() throws Exception {
        register();
        http("/app/clct/insert", "digest_id=1&status=1");
        http("/app/like/insert", "digest_id=2&status=1");
        mActivity = Robolectric.buildActivity(DListsActivity.class).setup().get();
        waitUntil(() -> mActivity.getSupportFragmentManager().getFragments().size() == 3
                && rows(list(1)) == 1 && rows(list(2)) == 1);
        frames();
        View empty = list(0).getRefreshableView().getEmptyView();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(mActivity.getString(R.string.no_info), ((TextView) ((ViewGroup) ((ViewGroup) empty).getChildAt(0)).getChildAt(1)).getText().toString());
        assertEquals(Mode.DISABLED, list(0).getMode());
        assertEquals(1, ((DigestData) list(1).getRefreshableView().getItemAtPosition(1)).getId());
        assertEquals(2, ((DigestData) list(2).getRefreshableView().getItemAtPosition(1)).getId());
        assertEquals(Mode.DISABLED, list(2).getMode());
        mActivity.mTxtCheck.performClick();
        assertEquals(1, mActivity.viewpager.getCurrentItem());
        assertEquals(View.VISIBLE, mActivity.mTxtCheckLine.getVisibility());
        assertEquals(View.INVISIBLE, mActivity.mTxtVisitLine.getVisibility());
        frames();
        mActivity.mTxtLiked.performClick();
        assertEquals(2, mActivity.viewpager.getCurrentItem());
        assertTrue(mActivity.mTxtLiked.isSelected() && !mActivity.mTxtCheck.isSelected());
    }
}
