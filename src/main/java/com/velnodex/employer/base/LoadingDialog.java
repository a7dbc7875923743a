package com.velnodex.employer.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velnodex.employer.R;

/**
 * The loading overlay of BaseActivity and BaseFragment: the spinning net image on a transparent
 * window. Back cancels it; a touch outside does not.
 */
class LoadingDialog extends Dialog {

    LoadingDialog(Context context) {
        super(context, R.style.View_LoadingDialog);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image);
        ImageView loadingImage = findViewById(R.id.loading_image);
        Glide.with(getContext()).load(R.drawable.ic_net_progress).into(loadingImage);
    }

    /** Shows it unless it is showing already or its activity is going away. */
    void showSafely() {
        Context context = getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (!isShowing()) {
            show();
        }
    }

    /** Safe to call when nothing is showing. */
    void dismissSafely() {
        if (isShowing()) {
            try {
                dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window is already gone with its activity
            }
        }
    }
}
