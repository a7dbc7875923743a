/*
 * A single-button alert on the shared alert layout. builder() makes the button visible with a
 * default label and a dismiss-only handler, so the dialog can be closed without further setup.
 * Title and message stay as the layout defines them until their setters reveal them. dismiss and
 * isShowing tolerate a null dialog, but the other methods need builder() first.
 */
package com.velnodex.employer.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velnodex.employer.R;

/** Alert with one button, which dismisses the dialog and then calls its listener. */
public class DialogUtilsSingle {
    private final Context context;
    private Dialog dialog;
    private TextView title, msg, ok;

    public DialogUtilsSingle(Context context) {
        this.context = context;
    }

    public DialogUtilsSingle builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.support_dialog_alert, null);
        title = view.findViewById(R.id.support_dialog_title);
        msg = view.findViewById(R.id.support_dialog_msg);
        ok = view.findViewById(R.id.support_dialog_ok);
        // These defaults keep the dialog closable if setMakesureButton is never called.
        ok.setText("确定");
        ok.setVisibility(View.VISIBLE);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = SupportDialogs.create(context, view, 0.8f);
        return this;
    }

    public DialogUtilsSingle setTitle(String text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public DialogUtilsSingle setMsg(String text) {
        msg.setText(text);
        msg.setVisibility(View.VISIBLE);
        return this;
    }

    public DialogUtilsSingle setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public DialogUtilsSingle setMakesureButton(String text, final View.OnClickListener listener) {
        ok.setText(text);
        // Replaces the dismiss-only default; the dialog still closes before the listener runs.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) listener.onClick(v);
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // Does nothing when builder() has not run.
        if (dialog != null) dialog.dismiss();
    }

    public boolean isShowing() {
        // Returns false instead of throwing before builder() has run.
        return dialog != null && dialog.isShowing();
    }
}
