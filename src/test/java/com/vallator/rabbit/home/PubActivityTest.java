/*
 * Fills PubActivity's three fields and taps publish. A registered user's digest reaches the server
 * with its content trimmed, and the screen closes. A blank field gives that field's toast, and a
 * guest is refused by the server.
 */
package com.vallator.rabbit.home;

import static org.junit.Assert.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PubActivityTest extends HomeTestBase {
    private PubActivity mActivity;

    private void pub(String content, String book, String author) {
        mActivity.mEditContent.setText(content);
        mActivity.mEditBookName.setText(book);
        mActivity.mEditAuthorName.setText(author);
        frames();
        mActivity.findViewById(com.vallator.rabbit.R.id.btn_pub).performClick();
    }

    @Test
    public void publishPostsAndCloses() throws Exception {
        register();
        mActivity = Robolectric.buildActivity(PubActivity.class).setup().get();
        // The spaces around the content must be trimmed, as the stored JSON below checks.
        pub(" 新句子 ", "新书", "新作者");
        waitUntil(mActivity::isFinishing);
        assertEquals("句子发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(http("/app/digest/getPubLists", "").contains("\"content\":\"新句子\",\"book_name\":\"新书\",\"author_name\":\"新作者\""));
    }

    @Test
    public void contentBookAndAuthorRequiredAndServerRefusalShown() {
        mActivity = Robolectric.buildActivity(PubActivity.class).setup().get();
        // Each call leaves one field blank, and whitespace alone counts as blank.
        pub("  ", "书", "作者");
        assertEquals("句子不能为空哦!", ShadowToast.getTextOfLatestToast());
        pub("句子", " ", "作者");
        assertEquals(" 书籍不能为空哦!", ShadowToast.getTextOfLatestToast());
        pub("句子", "书", "");
        assertEquals(" 作者不能为空哦!", ShadowToast.getTextOfLatestToast());
        // No register() here, so the server refuses the post. Its message is toasted, the screen
        // stays open, and the latest dialog is no longer showing.
        pub("句子", "书", "作者");
        waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(mActivity.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
