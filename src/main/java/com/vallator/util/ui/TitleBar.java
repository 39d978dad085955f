/*
 * A title bar that inflates view_title_bar through data binding and attaches it to itself. By
 * default its back icon finishes the hosting Activity. The XML attributes title_text and
 * right_text supply the initial title and the optional right-hand text. Callers can change the
 * title later or replace the back behavior.
 */
package com.vallator.util.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.vallator.rabbit.R;
import com.vallator.rabbit.databinding.ViewTitleBarBinding;

/**
 * 导航条
 */
public class TitleBar extends RelativeLayout {

    private ViewTitleBarBinding binding;

    /**
     * Every constructor funnels into the three-argument one, so inflation and attribute reading
     * happen once whichever is used.
     */
    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run before setAttributes, because setAttributes writes into the binding
        // that initView creates.
        initView();
        setAttributes(attrs);
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_title_bar, this, true);
        // defaultBackListener is a field initializer, which runs after super() and before this
        // constructor body, so it is already set here.
        binding.ivBack.setOnClickListener(defaultBackListener);
    }

    private void setAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBar);

        // 标题文字
        String title = ta.getString(R.styleable.TitleBar_title_text);
        // The title is written only when the attribute is non-empty; otherwise the layout's own
        // text remains.
        if (!TextUtils.isEmpty(title)){
            binding.tvTitle.setText(title);
        }

        // 右侧文字
        String right_text = ta.getString(R.styleable.TitleBar_right_text);
        // The right text view is made visible only when right_text is given.
        if (!TextUtils.isEmpty(right_text)){
            binding.rightTxtView.setVisibility(View.VISIBLE);
            binding.rightTxtView.setText(right_text);
        }

        // Returns the TypedArray to the system after its values have been read.
        ta.recycle();
    }

    /**
     * 设置Title
     */
    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }

    //默认返回按钮的点击事件
    private final OnClickListener defaultBackListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Context context = getContext();
            // With a non-Activity context, tapping back does nothing.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.finish();
            }
        }
    };

    public void setClickBackListener(OnClickListener listener) {
        // This replaces the default listener, so back no longer finishes the Activity unless the
        // new listener does so itself.
        binding.ivBack.setOnClickListener(listener);
    }

}
