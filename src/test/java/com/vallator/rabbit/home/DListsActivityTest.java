/*
 * Tests DListsActivity's three tabs, each a fragment holding a PullToRefreshListView, against
 * BackendStub. Pages hold 10 rows: pulling up at the end loads the next page, and a short page
 * disables pulling. It also checks three more cases. Lists still in flight when the activity is
 * destroyed complete without error. Detaching and reattaching the fragments reloads from the first
 * page. Tab clicks move the ViewPager and its markers.
 */
package com.vallator.rabbit.home;

import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.sun.net.httpserver.HttpHandler;
import com.vallator.rabbit.R;
import com.vallator.rabbit.data.DigestData;
import com.vallator.util.net.MyRequest;
import com.vallator.widget.pulltorefresh.PullToRefreshListView;
import com.vallator.widget.pulltorefresh.base.PullToRefreshBase.Mode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

public class DListsActivityTest extends HomeTestBase {
    private DListsActivity mActivity;

    private PullToRefreshListView list(int page) {
        // page indexes the class array: 0 published, 1 collected, 2 liked. get() throws if that
        // fragment is not added yet, so each wait checks for three fragments first; the && keeps
        // list() from running too early.
        Fragment f = mActivity.getSupportFragmentManager().getFragments().stream()
                .filter(new Class<?>[]{PubListFrament.class, CollectListFrament.class, LikeListFrament.class}[page]::isInstance)
                .findFirst().get();
        return f.getView().findViewById(R.id.main_list);
    }

    private static int rows(PullToRefreshListView list) {
        // Position 0 is not a digest, as getItemAtPosition(1) returning the first digest shows. So
        // 10 digests give an adapter count of 11 and a result of 10.
        return list.getRefreshableView().getAdapter().getCount() - 1;
    }

    /** Scrolls to the end and pulls up by twice the 60dp footer. */
    private static void pullUp(PullToRefreshListView list) {
        // Selecting the last row scrolls to the end. The drag starts 10 px above the bottom and
        // moves up by 120 dp, which is 240 px at density 2.
        list.getRefreshableView().setSelection(rows(list));
        frames();
        float h = list.getHeight(), d = 120 * list.getResources().getDisplayMetrics().density;
        drag(list, list.getWidth() / 2f, h - 10, 0, -d);
    }

    @Test
    public void publishedPagesByTenAndRowsOpenTheirDigest() throws Exception {
        register();
        // Eleven digests make a full first page of 10 and a second page of 1.
        for (int i = 0; i < 11; i++) {
            http("/app/digest/insert", "content=句子" + i + "&book_name=书&author_name=我");
        }
        mActivity = Robolectric.buildActivity(DListsActivity.class).setup().get();
        waitUntil(() -> mActivity.getSupportFragmentManager().getFragments().size() == 3 && rows(list(0)) == 10);
        PullToRefreshListView pub = list(0);
        assertEquals(Mode.PULL_FROM_END, pub.getMode());
        // Pulling from the end starts a refresh at once. The one-row page brings the list to 11
        // rows and, being short, disables pulling, so the second pull starts nothing.
        pullUp(pub);
        assertTrue(pub.isRefreshing());
        waitUntil(() -> rows(pub) == 11);
        assertEquals(Mode.DISABLED, pub.getMode());
        assertFalse(pub.isRefreshing());
        pullUp(pub);
        assertFalse(pub.isRefreshing());
        ListView lv = pub.getRefreshableView();
        // Position 2 is the second digest. The list runs newest first, so of 句子0 to 句子10 the
        // second is 句子9.
        lv.performItemClick(null, 2, 0);
        Intent next = nextStarted(mActivity);
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("句子9", ((DigestData) next.getSerializableExtra("data")).getContent());
    }

    @Test
    public void leavingBeforeTheListsArriveDropsTheirReplies() throws Exception {
        // Reaches MyRequest's shared Volley queue by reflection to count finished requests.
        Field queue = MyRequest.class.getDeclaredField("queue");
        queue.setAccessible(true);
        int[] done = {0};
        ((RequestQueue) queue.get(null)).addRequestFinishedListener(r -> done[0]++);
        CountDownLatch left = new CountDownLatch(1);
        // Each of the three list endpoints blocks on the latch, so no reply can arrive before the
        // activity is gone. After the latch opens they answer 404 with no body.
        HttpHandler hold = ex -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            ex.sendResponseHeaders(404, -1);
            ex.close();
        };
        for (String path : new String[]{"/app/digest/getPubLists", "/app/clct/lists", "/app/like/lists"}) {
            mServer.createContext(path, hold);
        }
        ActivityController<DListsActivity> c = Robolectric.buildActivity(DListsActivity.class).setup();
        assertEquals(3, c.get().getSupportFragmentManager().getFragments().size());
        // The activity is destroyed while all three requests are held. Releasing the latch
        // afterwards makes every reply late, and the test ends once all three requests finish.
        c.pause().stop().destroy();
        left.countDown();
        waitUntil(() -> done[0] == 3);
    }

    @Test
    public void recreatedListViewsStartAgainFromTheFirstPage() throws Exception {
        register();
        for (int i = 0; i < 11; i++) {
            http("/app/digest/insert", "content=句子" + i + "&book_name=书&author_name=我");
            // Each digest is also collected and liked, so every list has 11 entries and a full
            // first page.
            http("/app/clct/insert", "status=1&digest_id=" + (i + 1));
            http("/app/like/insert", "status=1&digest_id=" + (i + 1));
        }
        mActivity = Robolectric.buildActivity(DListsActivity.class).setup().get();
        waitUntil(() -> mActivity.getSupportFragmentManager().getFragments().size() == 3
                && rows(list(0)) == 10 && rows(list(1)) == 10 && rows(list(2)) == 10);
        FragmentManager fm = mActivity.getSupportFragmentManager();
        for (Fragment f : fm.getFragments()) {
            // Detaching destroys each fragment's view and attaching recreates it. Each list must
            // show exactly 10 rows again: not 0, and not 20 from a page appended to the old one.
            fm.beginTransaction().detach(f).commitNow();
            fm.beginTransaction().attach(f).commitNow();
        }
        waitUntil(() -> rows(list(0)) == 10 && rows(list(1)) == 10 && rows(list(2)) == 10);
    }

    @Test
    public void tabsSwitchAndShowTheirListOrNoInfo() throws Exception {
        register();
        // Digest 1 is collected and digest 2 liked, with nothing published. The published list
        // shows its empty view with pulling disabled, and each other list holds one row.
        http("/app/clct/insert", "digest_id=1&status=1");
        http("/app/like/insert", "digest_id=2&status=1");
        mActivity = Robolectric.buildActivity(DListsActivity.class).setup().get();
        waitUntil(() -> mActivity.getSupportFragmentManager().getFragments().size() == 3
                && rows(list(1)) == 1 && rows(list(2)) == 1);
        frames();
        View empty = list(0).getRefreshableView().getEmptyView();
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The no_info text sits in the second child of the empty view's first child, so this check
        // depends on that layout.
        assertEquals(mActivity.getString(R.string.no_info), ((TextView) ((ViewGroup) ((ViewGroup) empty).getChildAt(0)).getChildAt(1)).getText().toString());
        assertEquals(Mode.DISABLED, list(0).getMode());
        assertEquals(1, ((DigestData) list(1).getRefreshableView().getItemAtPosition(1)).getId());
        assertEquals(2, ((DigestData) list(2).getRefreshableView().getItemAtPosition(1)).getId());
        assertEquals(Mode.DISABLED, list(2).getMode());
        // A tab label click moves the ViewPager and switches which underline is visible and which
        // label is selected.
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
