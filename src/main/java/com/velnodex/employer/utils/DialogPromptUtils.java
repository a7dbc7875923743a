/*
 * A two-button confirmation dialog on the shared alert layout. builder() shows both buttons and
 * the divider line, left-aligns the message, and binds default labels with no callbacks. Every
 * button goes through bind, so a later set…Button call replaces both the label and the handler,
 * while the dialog still closes first.
 */
package com.velnodex.employer.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velnodex.employer.R;

/** Confirmation prompt with a longer, left-aligned message and two buttons. */
public class DialogPromptUtils {
    private final Context context;
    private Dialog dialog;
    private TextView title, msg, cancel, ok;

    public DialogPromptUtils(Context context) {
        this.context = context;
    }

    public DialogPromptUtils builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.support_dialog_alert, null);
        title = view.findViewById(R.id.support_dialog_title);
        msg = view.findViewById(R.id.support_dialog_msg);
        // Overrides whatever gravity the layout gives the message view.
        msg.setGravity(Gravity.START);
        cancel = view.findViewById(R.id.support_dialog_cancel);
        ok = view.findViewById(R.id.support_dialog_ok);
        cancel.setVisibility(View.VISIBLE);
        ok.setVisibility(View.VISIBLE);
        view.findViewById(R.id.support_dialog_line).setVisibility(View.VISIBLE);
        dialog = SupportDialogs.create(context, view, 0.85f);
        // The default bindings make both buttons close the dialog even if the caller never
        // configures them.
        bind(cancel, "取消", null);
        bind(ok, "确定", null);
        return this;
    }

    public DialogPromptUtils setTitle(String text) {
        title.setText(text);
        // The title and message stay as the layout defines them until their setter reveals them.
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public DialogPromptUtils setMsg(String text) {
        msg.setText(text);
        msg.setVisibility(View.VISIBLE);
        return this;
    }

    public DialogPromptUtils setCancleButton(String text, View.OnClickListener listener) {
        bind(cancel, text, listener);
        return this;
    }

    public DialogPromptUtils setMakesureButton(String text, View.OnClickListener listener) {
        bind(ok, text, listener);
        return this;
    }

    /**
     * Replaces any earlier click handler on the button. Dismissal always runs first, and a null
     * listener only closes the dialog.
     */
    private void bind(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) listener.onClick(v);
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
