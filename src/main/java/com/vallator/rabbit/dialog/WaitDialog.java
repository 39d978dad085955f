/*
 * Shows a non-cancelable dialog with a looping image animation, which starts at construction,
 * before show is called.
 */
package com.vallator.rabbit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallator.rabbit.R;

public class WaitDialog extends Dialog {

    @BindView(R.id.wait_img)
    public ImageView mImageView;

    public WaitDialog(Context context) {
        super(context, R.style.my_dialog);
        setContentView(R.layout.wait_dialog);
        setCancelable(false);
        // Binding must follow setContentView, or wait_img would not exist yet.
        ButterKnife.bind(this);

        // The image's drawable must be an AnimationDrawable, or this cast throws.
        animationDrawable = (AnimationDrawable) mImageView.getDrawable();
        animationDrawable.start();
    }

    private AnimationDrawable animationDrawable;

}
