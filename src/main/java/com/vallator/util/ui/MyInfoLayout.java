/*
 * A labelled row that inflates my_info_layout into itself. ButterKnife then binds the title, arrow
 * and info text views. The setters and getters read and write those views directly, so binding
 * must finish in the constructor before any of them is used.
 */
package com.vallator.util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallator.rabbit.R;

/**
 * 通用信息布局，可设置左侧标题和右侧内容
 */
public class MyInfoLayout extends RelativeLayout {

    @BindView(R.id.txt_title)
    public TextView mTitleText;

    @BindView(R.id.txt_arrow)
    public TextView mArrowText;

    @BindView(R.id.txt_info)
    public TextView mInfoText;

    public MyInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With this as the root, inflate attaches the layout and returns the root itself, so
        // mTopView is this same view and the cast holds.
        mTopView = (RelativeLayout) LayoutInflater.from(context).inflate(
                R.layout.my_info_layout, this);
        ButterKnife.bind(this, mTopView);
    }

    private RelativeLayout mTopView;

    public void setTitle(String string) {
        mTitleText.setText(string);
    }

    public void setTitle(int resId) {
        mTitleText.setText(resId);
    }

    public void setInfo(String string) {
        mInfoText.setText(string);
    }

    public void setInfo(int resId) {
        mInfoText.setText(resId);
    }

    public String getInfo() {
        return mInfoText.getText().toString();
    }

    public void hideArrow() {
        // INVISIBLE rather than GONE keeps the arrow's space, so the info text does not shift when
        // the arrow is hidden.
        mArrowText.setVisibility(View.INVISIBLE);
    }

    public void showArrow() {
        mArrowText.setVisibility(View.VISIBLE);
    }

}
