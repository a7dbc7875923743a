/*
 * Restricts what can be typed into an EditText: a filter that drops emoji and listed punctuation,
 * a watcher that strips leading zeros, and a length cap that shows a toast when it cuts input.
 * Both filters go through addFilter, so several calls on one field add up instead of replacing
 * each other.
 */
package com.velnodex.employer.utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Arrays;
import java.util.regex.Pattern;

/** Input filters for EditTexts. */
public class EditInputFilerUtils {
    /**
     * Characters missing from this class still pass, such as '#', ',', '.', '-' and the ASCII '('.
     */
    private static final Pattern SPECIAL = Pattern.compile("[`~!@$%^&*+=|{}':;\\[\\]<>/?！￥…&*（）—【】‘；：”“’。、？]");

    /** Drops emoji and special characters as they are typed. */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        addFilter(editText, new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = new StringBuilder();
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    int type = Character.getType(c);
                    // An emoji beyond the basic plane arrives as two SURROGATE chars, and both are
                    // dropped; OTHER_SYMBOL covers symbols that fit in one char. Typing "a@b"
                    // leaves "ab".
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL
                            || SPECIAL.matcher(String.valueOf(c)).matches()) {
                        changed = true;
                    } else {
                        sb.append(c);
                    }
                }
                // Returning null keeps the inserted text as typed; a returned string, even an
                // empty one, replaces it.
                return changed ? sb.toString() : null;
            }
        });
    }

    /** Removes leading zeros. */
    public static void isFirstZero(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each delete runs this watcher again, and the loop test ends both calls once the
                // first char is not '0'. "007" becomes "7".
                while (s.length() > 0 && s.charAt(0) == '0') {
                    s.delete(0, 1);
                }
            }
        });
    }

    /** At most max characters; a toast says so when input is cut. */
    public void setEditMaxLength(final Context context, EditText editText, final int max) {
        addFilter(editText, new InputFilter.LengthFilter(max) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The result is null when everything fits and the kept prefix otherwise. With max
                // 10, 9 chars already present and "abc" pasted, only "a" stays and the toast
                // shows.
                CharSequence out = super.filter(source, start, end, dest, dstart, dend);
                if (out != null) ToastUtils.show(context, "最多输入" + max + "个字");
                return out;
            }
        });
    }

    private static void addFilter(EditText editText, InputFilter filter) {
        InputFilter[] old = editText.getFilters();
        InputFilter[] all = Arrays.copyOf(old, old.length + 1);
        all[old.length] = filter;
        editText.setFilters(all);
    }
}
