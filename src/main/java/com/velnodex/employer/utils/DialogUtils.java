/*
 * A general alert on the shared layout. Each optional part stays as the layout defines it until a
 * setter reveals it. The button setters record in showCancel and showOk which buttons were
 * configured. show() reads those flags to set the visibility of each button and the divider, so
 * buttons must be set before show().
 */
package com.velnodex.employer.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velnodex.employer.R;

/**
 * Alert with a title, messages and up to two buttons. A button dismisses the dialog, then calls
 * its listener. builder() must be called first.
 */
public class DialogUtils {
    private final Context context;
    private Dialog dialog;
    private TextView title, msg, redMsg, msgTwo, cancel, ok;
    private View line;
    /**
     * Only the button setters set these flags and nothing clears them, so a button once configured
     * stays visible on later show() calls.
     */
    private boolean showCancel, showOk;

    public DialogUtils(Context context) {
        this.context = context;
    }

    public DialogUtils builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.support_dialog_alert, null);
        title = view.findViewById(R.id.support_dialog_title);
        msg = view.findViewById(R.id.support_dialog_msg);
        redMsg = view.findViewById(R.id.support_dialog_red_msg);
        msgTwo = view.findViewById(R.id.support_dialog_msg_two);
        cancel = view.findViewById(R.id.support_dialog_cancel);
        ok = view.findViewById(R.id.support_dialog_ok);
        line = view.findViewById(R.id.support_dialog_line);
        dialog = SupportDialogs.create(context, view, 0.8f);
        return this;
    }

    public DialogUtils setTitle(String text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public DialogUtils setMsg(String text) {
        msg.setText(text);
        msg.setVisibility(View.VISIBLE);
        return this;
    }

    /** A line in red above the message. */
    public DialogUtils setRedMsg(String text) {
        redMsg.setText(text);
        redMsg.setVisibility(View.VISIBLE);
        return this;
    }

    /** A smaller second line under the message. */
    public DialogUtils setMsgTwo(String text) {
        msgTwo.setText(text);
        msgTwo.setVisibility(View.VISIBLE);
        return this;
    }

    public DialogUtils setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * Each call replaces the earlier handler. The dialog is dismissed before the listener runs,
     * and a null listener only closes it.
     */
    public DialogUtils setCancleButton(String text, final View.OnClickListener listener) {
        showCancel = true;
        cancel.setText(text);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) listener.onClick(v);
            }
        });
        return this;
    }

    public DialogUtils setMakesureButton(String text, final View.OnClickListener listener) {
        showOk = true;
        ok.setText(text);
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
        // With no button configured, a default confirm button is added that only dismisses, so the
        // dialog can always be closed.
        if (!showCancel && !showOk) {
            setMakesureButton("确定", null);
        }
        cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        ok.setVisibility(showOk ? View.VISIBLE : View.GONE);
        // The divider appears only between two buttons. For example, cancel set and ok unset gives
        // cancel VISIBLE, ok GONE and line GONE.
        line.setVisibility(showCancel && showOk ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    public boolean isShow() {
        // Returns false instead of throwing when builder() has not yet created the dialog.
        return dialog != null && dialog.isShowing();
    }
}
