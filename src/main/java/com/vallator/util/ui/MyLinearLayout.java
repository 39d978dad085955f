/*
 * A LinearLayout that draws two horizontal lines across the display width at y positions set by
 * setDrawInfo. Line thickness comes from the wheel_line dimension.
 */
package com.vallator.util.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.vallator.rabbit.R;

public class MyLinearLayout extends LinearLayout {
  private float lineWdith = 1;
  private float mViewWidth = 2000;
  private int mColor;
  private int mHeight1;
  private int mHeight2;

  public MyLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    lineWdith = context.getResources().getDimension(R.dimen.wheel_line);
    // The context must be an Activity, or this cast throws. The display width replaces the 2000
    // default before any drawing.
    mViewWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    Paint paint = new Paint();
    paint.setStrokeWidth(lineWdith);
    paint.setColor(mColor);
    // For example, setDrawInfo(color, 100, 160) gives lines at y=100 and y=160, running from x=0
    // to the screen width.
    canvas.drawLine(0, mHeight1, mViewWidth, mHeight1, paint);
    canvas.drawLine(0, mHeight2, mViewWidth, mHeight2, paint);
  }

  public void setDrawInfo(int color, int height1, int height2) {
    mColor = color;
    mHeight1 = height1;
    mHeight2 = height2;
    // invalidate() schedules onDraw, so new positions and color appear on the next frame.
    invalidate();
  }
}
