/*
 * Drives CardActivity's card stack against BackendStub. Buttons and horizontal drags post likes or
 * dislikes, a tap opens the top card's detail, the menu switches between card sources, and guests
 * are sent to login. Effects are confirmed by asking the server's like list through http. The
 * stack loads and refills asynchronously, so tests wait on the adapter count. The RecyclerView
 * draws its top card last, so top() takes the last child.
 */
package com.vallator.rabbit.home;

import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.vallator.rabbit.R;
import com.vallator.rabbit.data.DigestData;
import com.vallator.rabbit.register.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

public class CardActivityTest extends HomeTestBase {
    private CardActivity mActivity;
    private RecyclerView mCards;

    private void start() {
        mActivity = Robolectric.buildActivity(CardActivity.class).setup().get();
        mCards = mActivity.findViewById(R.id.recyclerView);
        // The adapter starts empty and fills when the first page arrives. frames() then lets the
        // stack lay out, so top() and its centre are valid.
        waitUntil(() -> mCards.getAdapter().getItemCount() > 0);
        frames();
    }

    private View top() {
        return mCards.getChildAt(mCards.getChildCount() - 1);
    }

    /** Drags the top card from its centre by dx; 0 is a tap. */
    private void dragTop(float dx) {
        View card = top();
        // The event goes to the RecyclerView, so coordinates are in its frame, which is the same
        // frame getLeft and getTop report for the card.
        drag(mCards, card.getLeft() + card.getWidth() / 2f, card.getTop() + card.getHeight() / 2f, dx, 0);
    }

    private String topText() {
        // Runs frames first so a swiped-away card finishes animating and the new top is in place
        // before its text is read.
        frames();
        return ((TextView) top().findViewById(R.id.txt_content)).getText().toString();
    }

    private static String likes() {
        return http("/app/like/lists", "");
    }

    @Test
    public void likeButtonPostsLike() throws Exception {
        register();
        start();
        // The first page holds 10 digests. Liking removes the top card, and the second digest's
        // card comes up.
        assertEquals(10, mCards.getAdapter().getItemCount());
        assertTrue(topText().startsWith("学而时习之"));
        mActivity.findViewById(R.id.btn_like).performClick();
        assertTrue(topText().startsWith("假作真时"));
        // The trailing comma keeps id 1 from matching ids such as 10 or 11 in the JSON reply.
        waitUntil(() -> likes().contains("\"id\":1,"));
    }

    @Test
    public void dislikeButtonAndHandSwipePost() throws Exception {
        register();
        // Digest 1 is liked beforehand, so the dislike shows up as that id leaving the list.
        http("/app/like/insert", "digest_id=1&status=1");
        start();
        mActivity.findViewById(R.id.btn_dislike).performClick();
        waitUntil(() -> !likes().contains("\"id\":1,"));
        // The dislike leaves 9 cards, and the refill adds a page of 10, giving 19.
        waitUntil(() -> mCards.getAdapter().getItemCount() == 19); // the stack refills at 10 or fewer
        frames();
        // A 250 px drag to the right posts a like for card 2. The condition runs frames on each
        // poll so the card animation can finish.
        dragTop(250);
        waitUntil(() -> {
            frames();
            return likes().contains("\"id\":2,") && topText().startsWith("床前明月光");
        });
    }

    @Test
    public void tapOnTopCardOpensItsDetail() {
        start();
        dragTop(0);
        Intent next = nextStarted(mActivity);
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, ((DigestData) next.getSerializableExtra("data")).getId());
    }

    @Test
    public void tapOnTheLastCardsAfterFailedRefillsOpensDetail() {
        start();
        // With the server stopped every refill fails, so each swipe only removes a card. Counts 9
        // down to 3 are awaited one swipe at a time, and a tap on the last top card must still
        // open its detail.
        mServer.stop(0);
        for (int left = 9; left >= 3; left--) {
            dragTop(250);
            // Copied because the lambda needs an effectively final value.
            int n = left;
            waitUntil(() -> {
                frames();
                return mCards.getAdapter().getItemCount() == n;
            });
        }
        dragTop(0);
        assertEquals(DetailActivity.class.getName(), nextStarted(mActivity).getComponent().getClassName());
    }

    @Test
    public void recycledCardWithoutCoverDropsThePreviousCover() {
        start();
        // Two digests, one with a cover URL and one with an empty cover, are bound in turn to the
        // same holder, as happens when a view is recycled.
        ArrayList<DigestData> two = new ArrayList<>();
        for (String cover : new String[]{"http://localhost/cover.png", ""}) {
            two.add(new Gson().fromJson("{\"book_cover\":\"" + cover + "\",\"author_headphoto\":\"\"}", DigestData.class));
        }
        CardAdapter adapter = new CardAdapter(mActivity, two);
        CardAdapter.MyViewHolder holder = (CardAdapter.MyViewHolder) adapter.createViewHolder(mCards, 0);
        adapter.bindViewHolder(holder, 0);
        assertNotNull(holder.titleImage.getController());
        adapter.bindViewHolder(holder, 1);
        // Binding the coverless digest must clear the controller set for the first one; a leftover
        // controller would keep the previous cover on the reused view.
        assertNull(holder.titleImage.getController());
    }

    @Test
    public void guestsAreSentToLogin() {
        start();
        // No register() here, so the user is a guest. Each control must start LoginActivity asking
        // it to finish itself. frames() between clicks runs posted work, such as ButterKnife
        // re-enabling clicks.
        for (int id : new int[]{R.id.pub_button, R.id.btn_list, R.id.btn_mine, R.id.menu_txt}) {
            frames();
            mActivity.findViewById(id).performClick();
            Intent next = nextStarted(mActivity);
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(next.getBooleanExtra(LoginActivity.IS_FINISH_SELF, false));
        }
        // menu_txt was among the clicks, yet the first-level menu stays hidden for a guest.
        assertEquals(View.GONE, mActivity.mMenuLevel1.getVisibility());
    }

    @Test
    public void menuSwitchesModesAndEmptyStackGoesBackToAll() throws Exception {
        register();
        // One digest of the user's own is inserted so the second menu mode has a known first card.
        http("/app/digest/insert", "content=我的句子&book_name=书&author_name=我");
        start();
        mActivity.mMenuTxt.performClick();
        assertEquals(View.VISIBLE, mActivity.mMenuLevel1.getVisibility());
        frames();
        mActivity.findViewById(R.id.menu1_2).performClick();
        waitUntil(() -> topText().equals("我的句子"));
        assertEquals(16, mCards.getAdapter().getItemCount());
        // menu1_3 leads to a source that is empty for this user. The stack hides and the empty
        // layout shows the collection texts. Its button returns to the first mode, whose top card
        // is the first digest again.
        mActivity.findViewById(R.id.menu1_3).performClick();
        waitUntil(() -> mActivity.empty_layout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mCards.getVisibility());
        assertEquals(mActivity.getString(R.string.empty_clct_txt), mActivity.mTxtEmpty.getText().toString());
        assertEquals(mActivity.getString(R.string.empty_clct_btn), mActivity.mBtnEmpty.getText().toString());
        mActivity.mBtnEmpty.performClick();
        waitUntil(() -> mCards.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mActivity.empty_layout.getVisibility());
        assertTrue(topText().startsWith("学而时习之"));
    }
}
