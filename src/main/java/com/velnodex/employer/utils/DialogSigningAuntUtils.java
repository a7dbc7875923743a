/*
 * A one-button notice dialog with an optional picture on top. builder() must run first, and the
 * button has no click handler until setMakesureButton is called. isShow and dismiss check for a
 * null dialog, so unlike the other methods they do not throw before builder().
 */
package com.velnodex.employer.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnodex.employer.R;

/** Push prompt (aunt to sign or to pick): picture, title, message, one button. */
public class DialogSigningAuntUtils {
    private final Context context;
    private Dialog dialog;
    private ImageView bg;
    private TextView title, msg, ok;

    public DialogSigningAuntUtils(Context context) {
        this.context = context;
    }

    public DialogSigningAuntUtils builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.support_dialog_signing_aunt, null);
        bg = view.findViewById(R.id.support_dialog_bg);
        title = view.findViewById(R.id.support_dialog_title);
        msg = view.findViewById(R.id.support_dialog_msg);
        ok = view.findViewById(R.id.support_dialog_ok);
        dialog = SupportDialogs.create(context, view, 0.8f);
        return this;
    }

    public DialogSigningAuntUtils setTitle(String text) {
        title.setText(text);
        return this;
    }

    public DialogSigningAuntUtils setMsg(String text) {
        msg.setText(text);
        return this;
    }

    /** The picture on top (a drawable resource; 0 for none). */
    public DialogSigningAuntUtils setBg(int resId) {
        // A resource id of 0 sets the image to GONE, so the layout gives it no space.
        if (resId != 0) {
            bg.setImageResource(resId);
            bg.setVisibility(View.VISIBLE);
        } else {
            bg.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Until this is called the button has no listener, so tapping it does nothing and the dialog
     * must be closed another way, such as dismiss().
     */
    public DialogSigningAuntUtils setMakesureButton(String text, final View.OnClickListener listener) {
        ok.setText(text);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the listener; a null listener only closes the dialog.
                dialog.dismiss();
                if (listener != null) listener.onClick(v);
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
