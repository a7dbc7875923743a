/*
 * A consent dialog for the service terms, built on the shared alert layout with a fixed title and
 * message. builder() turns the agreement title inside the message into a tappable span that opens
 * UrlAddress.AGREEMENT with ACTION_VIEW, and shows both buttons and the divider. Unlike
 * DialogPromptUtils, builder() binds no default handlers here, so each button does nothing until
 * its setter is called.
 */
package com.velnodex.employer.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velnodex.employer.R;
import com.velnodex.employer.http.UrlAddress;

/** Terms-of-service consent; the agreement link opens UrlAddress.AGREEMENT. */
public class DialogUtilsXieyi {
    /**
     * LINK is embedded in TEXT, so indexOf finds it and the span range stays valid. Editing one
     * string without the other can make start -1, and setSpan would then throw.
     */
    private static final String LINK = "《用户服务协议》";
    private static final String TEXT = "感谢您使用本应用！请您在使用前仔细阅读" + LINK
            + "，了解我们如何收集、使用和保护您的个人信息。点击“同意”即表示您已阅读并同意上述条款。";
    private final Context context;
    private Dialog dialog;
    private TextView cancel, ok;

    public DialogUtilsXieyi(Context context) {
        this.context = context;
    }

    public DialogUtilsXieyi builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.support_dialog_alert, null);
        TextView title = view.findViewById(R.id.support_dialog_title);
        title.setText("服务条款");
        title.setVisibility(View.VISIBLE);
        TextView msg = view.findViewById(R.id.support_dialog_msg);
        SpannableString text = new SpannableString(TEXT);
        // The span runs from start for exactly LINK.length() characters, brackets included, so
        // only the agreement title reacts to taps.
        int start = TEXT.indexOf(LINK);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(UrlAddress.AGREEMENT));
                // Failures such as no app able to handle the address (ActivityNotFoundException, a
                // RuntimeException) are logged instead of crashing the app.
                try {
                    context.startActivity(intent);
                } catch (RuntimeException e) {
                    LogUtils.e("DialogUtilsXieyi", e.getMessage());
                }
            }
        }, start, start + LINK.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msg.setText(text);
        msg.setGravity(Gravity.START);
        // Without LinkMovementMethod the ClickableSpan would still draw but would not receive
        // taps.
        msg.setMovementMethod(LinkMovementMethod.getInstance());
        msg.setVisibility(View.VISIBLE);
        cancel = view.findViewById(R.id.support_dialog_cancel);
        ok = view.findViewById(R.id.support_dialog_ok);
        cancel.setVisibility(View.VISIBLE);
        ok.setVisibility(View.VISIBLE);
        view.findViewById(R.id.support_dialog_line).setVisibility(View.VISIBLE);
        dialog = SupportDialogs.create(context, view, 0.85f);
        return this;
    }

    public DialogUtilsXieyi setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public DialogUtilsXieyi setCancleButton(String text, View.OnClickListener listener) {
        bind(cancel, text, listener);
        return this;
    }

    public DialogUtilsXieyi setMakesureButton(String text, View.OnClickListener listener) {
        bind(ok, text, listener);
        return this;
    }

    /**
     * Replaces any earlier handler on the button. Dismissal runs before the listener, and a null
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
