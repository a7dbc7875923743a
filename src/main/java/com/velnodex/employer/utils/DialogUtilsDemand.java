/*
 * A non-cancelable guide dialog with a single confirm button. builder() installs a default handler
 * that only dismisses; setMakesureButton replaces it with one that dismisses and then calls the
 * listener.
 */
package com.velnodex.employer.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.velnodex.employer.R;

/** Guide on how to fill in a need; its button dismisses and calls the listener. */
public class DialogUtilsDemand {
    private final Context context;
    private Dialog dialog;
    private View ok;

    public DialogUtilsDemand(Context context) {
        this.context = context;
    }

    public DialogUtilsDemand builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.support_dialog_demand, null);
        ok = view.findViewById(R.id.support_dialog_ok);
        dialog = SupportDialogs.create(context, view, 0.8f);
        // Back press cannot close it, so the button is the only exit.
        dialog.setCancelable(false);
        setMakesureButton(null);
        return this;
    }

    public DialogUtilsDemand setMakesureButton(final View.OnClickListener listener) {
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

    public boolean isShowing() {
        // Returns false instead of throwing before builder() has run.
        return dialog != null && dialog.isShowing();
    }
}
