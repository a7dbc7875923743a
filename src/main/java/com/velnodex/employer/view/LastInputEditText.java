/*
 * An EditText that starts with the cursor after its text and moves the cursor back to the end
 * whenever the selection changes while the field is disabled or has no focus.
 */
package com.velnodex.employer.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.velnodex.employer.R;

/**
 * 自动将光标移动到EditText 内容的末尾
 */

public class LastInputEditText extends AppCompatEditText {
    public LastInputEditText(Context context) {
        this(context, null);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Places the cursor after any initial text that came from the XML attributes.
        setSelection(getText().length());
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // While the field is enabled and focused, the selection collapses to its end, so a
        // selected range becomes a single cursor.
        if (isEnabled() && hasFocus() && hasFocusable()){
            setSelection(selEnd);
        } else {
            setSelection(getText().length());
        }
    }
}
