/*
 * Checks that the feedback screen rejects whitespace-only content with a toast and stays open. It
 * then posts real content, shows the server's thanks and finishes.
 */
package com.vallator.rabbit.setting;

import static org.junit.Assert.*;

import com.vallator.rabbit.AccountTestBase;
import com.vallator.rabbit.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FeedbackActivityTest extends AccountTestBase {

    @Test
    public void requiresContentThenPostsAndCloses() {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Two spaces count as empty, so the content is trimmed before the emptiness check.
        a.mEditContent.setText("  ");
        click(a.findViewById(R.id.btn_pub));
        assertEquals("内容不能为空哦!", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.mEditContent.setText("很好用");
        click(a.findViewById(R.id.btn_pub));
        waitToast("我们已经收到您的反馈，多谢！");
        assertTrue(a.isFinishing());
    }
}
