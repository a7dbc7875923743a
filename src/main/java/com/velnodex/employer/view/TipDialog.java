/*
 * Base for the fixed notice dialogs: subclasses pass a title and a message, which onCreate puts
 * into the tip layout in a window 80% of the screen wide; the OK button only dismisses it.
 */
package com.velnodex.employer.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.velnodex.employer.R;

/** A title, a text and a "我知道了" button that closes it. */
class TipDialog extends Dialog {

    private final String mTitle;
    private final String mMessage;

    /**
     * Package-private, so only classes in this package can build one; the texts are kept until
     * onCreate runs.
     */
    TipDialog(Context context, String title, String message) {
        super(context, R.style.AlertDialogStyle);
        mTitle = title;
        mMessage = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_tip_dialog);
        Window window = getWindow();
        if (window != null) {
            // 80% of the screen width, e.g. 864 px on a 1080 px screen.
            window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((TextView) findViewById(R.id.tv_tip_title)).setText(mTitle);
        ((TextView) findViewById(R.id.tv_tip_msg)).setText(mMessage);
        findViewById(R.id.tv_tip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
