/*
 * A custom-styled dialog whose title, message and two buttons all start hidden. Each one appears
 * only when its setter is called. The setters return the dialog so calls can be chained before
 * show(). A button tap runs the matching listener, if any, and then always dismisses the dialog.
 * The int overloads resolve a string resource through the stored context and delegate to the
 * String versions.
 */
package com.vallator.util.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vallator.rabbit.R;

/**
 * 自定义样式弹出框
 */
public class MyAlertDialog extends Dialog implements View.OnClickListener {

    /**
     * Callback run when one of the two buttons is tapped; it takes no arguments because the dialog
     * closes itself afterward.
     */
    public interface MyOnClickListener {
        void onClick();
    }

    protected Context context;
    protected Button positiveButton;
    protected Button negativeButton;
    protected TextView titleView;
    public TextView mTextDescription;

    protected MyOnClickListener positiveListener;
    protected MyOnClickListener negativeListener;

    /**
     * Every part is hidden here, so a dialog with no setters called shows only its styled frame.
     */
    public MyAlertDialog(Context context) {
        super(context, R.style.my_dialog);
        this.context = context;
        setContentView(R.layout.alert_dialog);
        positiveButton = findViewById(R.id.btn_ok);
        negativeButton = findViewById(R.id.btn_cancel);
        titleView = findViewById(R.id.dialog_title);
        mTextDescription = findViewById(R.id.description_tv);
        // Both buttons route through this dialog's onClick, which tells them apart by view id.
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        positiveButton.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        mTextDescription.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss(), so a listener still sees the dialog as showing. A
        // null listener still closes the dialog.
        switch (v.getId()) {
            case R.id.btn_ok:
                if (positiveListener != null) {
                    positiveListener.onClick();
                }
                dismiss();
                break;

            case R.id.btn_cancel:
                if (negativeListener != null) {
                    negativeListener.onClick();
                }
                dismiss();
                break;

            // Only the two button ids are handled; clicks from any other view are ignored.
            default:
                break;
        }
    }

    /**
     * 设置positive按钮
     */
    public MyAlertDialog setPositiveButton(String text, MyOnClickListener listener) {
        // Calling this again replaces both the label and the listener, because there is only one
        // listener slot per button.
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(text);
        this.positiveListener = listener;
        return this;
    }

    /**
     * 设置positive按钮
     */
    public MyAlertDialog setPositiveButton(int textId, MyOnClickListener listener) {
        return this.setPositiveButton(this.context.getString(textId), listener);
    }

    /**
     * 设置negative按钮
     */
    public MyAlertDialog setNegativeButton(String text, MyOnClickListener listener) {
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(text);
        this.negativeListener = listener;
        return this;
    }

    /**
     * 设置negative按钮
     */
    public MyAlertDialog setNegativeButton(int textId, MyOnClickListener listener) {
        return this.setNegativeButton(this.context.getString(textId), listener);
    }

    /**
     * 设置title
     */
    public MyAlertDialog setMyTitle(String text) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(text);
        return this;
    }



    /**
     * 设置詳細內容
     */
    public MyAlertDialog setMessage(String text) {
        mTextDescription.setVisibility(View.VISIBLE);
        mTextDescription.setText(text);

        return this;
    }

    /**
     * 设置詳細內容
     */
    public MyAlertDialog setMessage(int textId) {
        return this.setMessage(this.context.getString(textId));
    }

    /**
     * 设置title
     */
    public MyAlertDialog setMyTitle(int textId) {
        return this.setMyTitle(this.context.getString(textId));
    }

    /**
     * 设置是否可以点击返回按钮取消
     */
    public MyAlertDialog setCancel(boolean cancel){
        // Wraps Dialog.setCancelable so it can take part in a setter chain; false blocks closing
        // with the back key.
        setCancelable(cancel);
        return this;
    }
}
