package com.vallator.rabbit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallator.rabbit.R;

/**
 * Written by hand in place of the data-binding build's generated class for view_title_bar: it
 * holds the layout's views, and the layout has no variables.
 */
public class ViewTitleBarBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final TextView rightTxtView;

    public ViewTitleBarBinding(DataBindingComponent bindingComponent, View root) {
        // Passes 0 observable fields, so nothing is watched and onFieldChange has nothing to
        // report.
        super(bindingComponent, root, 0);
        ivBack = root.findViewById(R.id.iv_back);
        tvTitle = root.findViewById(R.id.tv_title);
        rightTxtView = root.findViewById(R.id.right_txt_view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because the layout declares no variables.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, since executeBindings has nothing to apply.
        return false;
    }
}
