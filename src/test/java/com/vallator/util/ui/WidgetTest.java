package com.vallator.util.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.TextView;

import com.vallator.rabbit.R;
import com.vallator.rabbit.dialog.WaitDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> mClicks = new ArrayList<>();

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int shown(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    @Test
    public void dialogsShowWhatIsSetDismissAfterListenerAndWaitAnimates() {
        MyAlertDialog d = new MyAlertDialog(mActivity).setMyTitle("标题").setMessage(R.string.pass_wrong)
                .setPositiveButton(R.string.ok, () -> mClicks.add("ok"))
                .setNegativeButton("不", () -> mClicks.add("no"));
        d.show();
        View v = d.getWindow().getDecorView();
        assertEquals("标题", text(v, R.id.dialog_title));
        assertEquals("密码至少6位", text(v, R.id.description_tv));
        assertEquals(mActivity.getString(R.string.ok), text(v, R.id.btn_ok));
        assertEquals("不", text(v, R.id.btn_cancel));
        v.findViewById(R.id.btn_ok).performClick();
        assertEquals(List.of("ok"), mClicks);
        assertFalse(d.isShowing());
        d.show();
        v.findViewById(R.id.btn_cancel).performClick();
        assertEquals(List.of("ok", "no"), mClicks);
        assertFalse(d.isShowing());

        MyAlertDialog bare = new MyAlertDialog(mActivity).setPositiveButton("好", null).setCancel(false);
        bare.show();
        v = bare.getWindow().getDecorView();
        for (int id : new int[]{R.id.dialog_title, R.id.description_tv, R.id.btn_cancel})
            assertEquals(View.GONE, shown(v, id));
        bare.onBackPressed();
        assertTrue(bare.isShowing());
        v.findViewById(R.id.btn_ok).performClick();
        assertFalse(bare.isShowing());
        bare.setCancel(true).show();
        bare.onBackPressed();
        assertFalse(bare.isShowing());

        WaitDialog w = new WaitDialog(mActivity);
        w.show();
        assertTrue(((AnimationDrawable) w.mImageView.getDrawable()).isRunning());
        w.onBackPressed();
        assertTrue(w.isShowing());
    }

    @Test
    public void settingAndInfoLayoutsSetTextAndArrow() {
        View[] rows = {new SettingLayout(mActivity, null), new MyInfoLayout(mActivity, null)};
        ((SettingLayout) rows[0]).setTitle(R.string.ok);
        ((SettingLayout) rows[0]).setInfo("v1");
        ((SettingLayout) rows[0]).hideArrow();
        ((MyInfoLayout) rows[1]).setTitle("关于");
        ((MyInfoLayout) rows[1]).setInfo(R.string.pass_wrong);
        assertEquals("v1", ((SettingLayout) rows[0]).getInfo());
        assertEquals("密码至少6位", ((MyInfoLayout) rows[1]).getInfo());
        assertEquals(mActivity.getString(R.string.ok), text(rows[0], R.id.txt_title));
        assertEquals("关于", text(rows[1], R.id.txt_title));
        assertEquals(View.INVISIBLE, shown(rows[0], R.id.txt_arrow));
        assertEquals(View.VISIBLE, shown(rows[1], R.id.txt_arrow));
        ((SettingLayout) rows[0]).showArrow();
        ((MyInfoLayout) rows[1]).hideArrow();
        assertEquals(View.VISIBLE, shown(rows[0], R.id.txt_arrow));
        assertEquals(View.INVISIBLE, shown(rows[1], R.id.txt_arrow));
    }

    @Test
    public void titleBarReadsAttributesAndBackFinishesUnlessReplaced() {
        TitleBar bar = new TitleBar(mActivity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title_text, "标题").addAttribute(R.attr.right_text, "保存").build());
        assertEquals("标题", text(bar, R.id.tv_title));
        assertEquals("保存", text(bar, R.id.right_txt_view));
        assertEquals(View.VISIBLE, shown(bar, R.id.right_txt_view));
        TitleBar plain = new TitleBar(mActivity);
        assertEquals(View.GONE, shown(plain, R.id.right_txt_view));
        plain.setTitle("新");
        assertEquals("新", text(plain, R.id.tv_title));

        bar.setClickBackListener(v -> mClicks.add("back"));
        bar.findViewById(R.id.iv_back).performClick();
        assertEquals(List.of("back"), mClicks);
        assertFalse(mActivity.isFinishing());
        plain.findViewById(R.id.iv_back).performClick();
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void myLinearLayoutDrawsTwoFullWidthLines() {
        MyLinearLayout l = new MyLinearLayout(mActivity, null);
        l.setDrawInfo(Color.RED, 5, 30);
        Canvas c = new Canvas();
        l.draw(c);
        ShadowCanvas sc = shadowOf(c);
        assertEquals(2, sc.getLinePaintHistoryCount());
        float width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        for (int i = 0; i < 2; i++) {
            ShadowCanvas.LinePaintHistoryEvent e = sc.getDrawnLine(i);
            assertEquals(i == 0 ? 5 : 30, e.startY, 0);
            assertEquals(e.startY, e.stopY, 0);
            assertEquals(0, e.startX, 0);
            assertEquals(width, e.stopX, 0);
            assertEquals(Color.RED, e.paint.getColor());
            assertEquals(mActivity.getResources().getDimension(R.dimen.wheel_line), e.paint.getStrokeWidth(), 0);
        }
    }
}
