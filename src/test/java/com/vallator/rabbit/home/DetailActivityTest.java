/*
 * Opens DetailActivity with an intent carrying only a digest id and checks that it loads the rest
 * from BackendStub. That covers the names, up to three pager pages depending on which descriptions
 * exist, and a collect button that toggles on the server. An unknown id and a guest each take an
 * error path: a toast, no pager adapter, and a redirect to login.
 */
package com.vallator.rabbit.home;

import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.vallator.rabbit.R;
import com.vallator.rabbit.register.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DetailActivityTest extends HomeTestBase {
    private static DetailActivity open(int id) {
        // digest(id) fills in only the id, so everything shown must come from the server.
        Intent intent = new Intent().putExtra("data", digest(id));
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    private static String collected() {
        return http("/app/clct/lists", "");
    }

    @Test
    public void loadsByIdAndTogglesCollect() throws Exception {
        register();
        DetailActivity a = open(1);
        waitUntil(() -> a.mBooknameTxt.getText().toString().equals("《论语》"));
        assertEquals("孔子", a.mAuthornameTxt.getText().toString());
        assertEquals(3, a.viewpager.getAdapter().getCount());
        frames();
        // Page texts are joined so one check covers all pages. Any fragment that is neither a
        // digest nor an author page is cast to BookFrament.
        String pages = "";
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            pages += f instanceof DetailFrament ? ((DetailFrament) f).mContentTxt.getText() : f instanceof AuthorFrament
                    ? ((AuthorFrament) f).mAuthorTxt.getText() : ((BookFrament) f).mBookTxt.getText();
        }
        assertTrue(pages.contains("有朋自远方来") && pages.contains("孔子，名丘") && pages.contains("《论语》记录"));
        assertEquals(a.getString(R.string.collect_digest), a.mCollectBtn.getText().toString());
        a.mCollectBtn.performClick();
        waitUntil(() -> a.mCollectBtn.getText().toString().equals(a.getString(R.string.cancel_collect_digest)));
        assertEquals(a.getString(R.string.collect_successs), ShadowToast.getTextOfLatestToast());
        // Membership is read from the server, not the button, so the collect is known to have been
        // posted.
        assertTrue(collected().contains("\"id\":1,"));
        // Runs posted work before the second click, such as ButterKnife re-enabling clicks after
        // the first.
        frames();
        a.mCollectBtn.performClick();
        waitUntil(() -> a.mCollectBtn.getText().toString().equals(a.getString(R.string.collect_digest)));
        assertFalse(collected().contains("\"id\":1,"));
    }

    @Test
    public void tabsShowOnlyWhenDescribed() {
        // Digest 3 has an author, and its book tab is labelled with poetry_desc.
        DetailActivity poem = open(3);
        waitUntil(() -> poem.viewpager.getAdapter() != null);
        assertEquals(poem.getString(R.string.poetry_desc), poem.mTxtBook.getText().toString());
        assertEquals(View.VISIBLE, poem.mLayoutAuthor.getVisibility());
        // Digest 4 has no author: its author tab is gone and its book tab keeps the usual label.
        // Clicking that tab moves to page 1 and its underline.
        DetailActivity noAuthor = open(4);
        waitUntil(() -> noAuthor.viewpager.getAdapter() != null);
        assertEquals(View.GONE, noAuthor.mLayoutAuthor.getVisibility());
        assertEquals(View.VISIBLE, noAuthor.mLayoutBook.getVisibility());
        assertNotEquals(noAuthor.getString(R.string.poetry_desc), noAuthor.mTxtBook.getText().toString());
        noAuthor.mTxtBook.performClick();
        assertEquals(1, noAuthor.viewpager.getCurrentItem());
        assertEquals(View.VISIBLE, noAuthor.mTxtBookLine.getVisibility());
        assertEquals(View.INVISIBLE, noAuthor.mTxtDigestLine.getVisibility());
        // Digest 5 has no descriptions, so there is a single page and both tabs are gone.
        DetailActivity bare = open(5);
        waitUntil(() -> bare.viewpager.getAdapter() != null);
        assertEquals(1, bare.viewpager.getAdapter().getCount());
        assertEquals(View.GONE, bare.mLayoutAuthor.getVisibility());
        assertEquals(View.GONE, bare.mLayoutBook.getVisibility());
    }

    @Test
    public void unknownIdToastsAndGuestsCollectViaLogin() {
        DetailActivity a = open(99);
        waitUntil(() -> "句子不存在".equals(ShadowToast.getTextOfLatestToast()));
        // No pager adapter is set for the unknown id, so later tab clicks leave the pager at page
        // 0.
        assertNull(a.viewpager.getAdapter());
        // No register() here, so the collect button starts login instead of posting.
        a.mCollectBtn.performClick();
        Intent next = nextStarted(a);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(LoginActivity.IS_FINISH_SELF, false));
        a.mTxtBook.performClick();
        frames();
        a.mTxtAuthor.performClick();
        assertEquals(0, a.viewpager.getCurrentItem());
    }
}
