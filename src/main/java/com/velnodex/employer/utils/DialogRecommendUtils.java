/*
 * A dialog for entering a referral code, built from its own layout, with cancel and confirm
 * buttons that both close it. builder() binds default labels with no callbacks, and the two
 * setters rebind a label and listener later. No reference to the input field is kept here.
 */
package com.velnodex.employer.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velnodex.employer.R;

/** Referral-code input with two buttons. */
public class DialogRecommendUtils {
    private final Context context;
    private Dialog dialog;
    private TextView cancel, ok;

    public DialogRecommendUtils(Context context) {
        this.context = context;
    }

    public DialogRecommendUtils builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.support_dialog_recommend, null);
        cancel = view.findViewById(R.id.support_dialog_cancel);
        ok = view.findViewById(R.id.support_dialog_ok);
        // The dialog is created after the buttons are found but before bind, whose click handlers
        // dismiss it.
        dialog = SupportDialogs.create(context, view, 0.8f);
        bind(cancel, "取消", null);
        bind(ok, "确认", null);
        return this;
    }

    public DialogRecommendUtils setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public DialogRecommendUtils setMakesureButton(String text, View.OnClickListener listener) {
        bind(ok, text, listener);
        return this;
    }

    public DialogRecommendUtils setCancleButton(String text, View.OnClickListener listener) {
        bind(cancel, text, listener);
        return this;
    }

    private void bind(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard using the tapped button as anchor before dismissing,
                // since the referral input may have opened it.
                KeyboardUtils.hideSoftInput(v);
                dialog.dismiss();
                // The listener runs only after dismissal; a null listener only closes the dialog.
                if (listener != null) listener.onClick(v);
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
