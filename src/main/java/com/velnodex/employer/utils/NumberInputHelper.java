/*
 * Attaches a TextWatcher that cleans up numeric input in an EditText after each change. It clears
 * text that starts with a dot, cuts a second dot typed right after the first, strips a redundant
 * leading zero and trims digits beyond the allowed decimal places. Edits made through the Editable
 * inside afterTextChanged fire the watcher again, so each pass fixes one thing and returns.
 */
package com.velnodex.employer.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

public class NumberInputHelper {


    /**
     * 格式化处理编辑框输入的内容
     *
     * @param editText 要处理的编辑框
     * @param dot      允许的小数位数
     */
    public static void format(final EditText editText, final int dot) {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null || s.length() == 0) {
                    return;
                }
                String temp = editText.getText().toString();

                //只输入了0的情况
                if (temp.equals("0")) {
                    return;
                }
                if (!TextUtils.isEmpty(temp)) {
                    if (temp.startsWith(".")) {
                        editText.setText("");
                        return;
                    }
                } else {
                    return;
                }

                String text = s == null ? null : s.toString();
                int len = text.length();
                //判断小数点后是否紧跟着另一个"."
                if (len >= 2) {
                    // A dot at position 0 was cleared above, so this looks for a dot further on.
                    // For "1..5" the first dot is at 1 and the next char is also a dot, so
                    // everything from index 2 is deleted, leaving "1.".
                    if (text.substring(1, len).contains(".")) {
                        int index = text.indexOf(".");
                        if (len - index > 1) {
                            if (String.valueOf(text.charAt(index + 1)).equals(".")) {
                                s.delete(index + 1, len);
                                return;
                            }
                        }
                    }
                }

                float value;
                try {
                    value = Float.parseFloat(temp);
                } catch (NumberFormatException e) {
                    return;
                }
                //大于0就删除0
                if (value > 0) {
                    if (len >= 2 && text.startsWith("0") && !String.valueOf(text.charAt(1)).equals("0") && !String.valueOf(text.charAt(1)).equals(".")) {
                        // Removes only the first char: "05" becomes "5", while "0.5" keeps its
                        // zero.
                        s.delete(0, len - (len - 1));
                    }
                } else if (value == 0) {
                    if (len >= 2 && text.startsWith("0") && String.valueOf(text.charAt(1)).equals("0")) {
                        // For "00" the value is 0 and the last char is removed, leaving "0".
                        s.delete(len - 1, len);
                    }
                }

                //判断输入【小数位数】
                if (len >= 2) {
                    if (text.contains(".")) {
                        int index = text.indexOf(".");
                        // Counts the digits after the dot: "1.234" with dot 2 gives 5 - 1 - 1 = 3,
                        // which is more than 2, so the last char is dropped.
                        if (len - index - 1 > dot) {
                            s.delete(len - 1, len);
                            return;
                        }
                    }
                }
            }
        });
    }
}
