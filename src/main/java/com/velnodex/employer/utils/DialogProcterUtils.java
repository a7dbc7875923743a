/*
 * A quantity picker dialog. Minus and plus change count, which is held between 1 and max, and
 * refresh() redraws the number and the total of count times initPrice after each change. The
 * setters may run in any order after builder(), because setCanAddHours and setInitPrice both
 * redraw. Pay dismisses and then calls its listener, and count stays readable through getNumInt
 * after the dialog closes.
 */
package com.velnodex.employer.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velnodex.employer.R;

/**
 * Picks a number (extra hours or extra square metres) from 1 up to canAddHours (no cap when 0)
 * and shows number x unit price; the pay button dismisses and calls its listener.
 */
public class DialogProcterUtils {
    /**
     * The cap used when canAddHours is 0 or negative, so the "no limit" case still stops at 99.
     */
    private static final int NO_CAP = 99;
    private final Context context;
    private Dialog dialog;
    private TextView title, num, unit, price, pay;
    /**
     * Neither builder() nor the setters reset this value; they only clamp it under a lower cap. A
     * reused instance therefore keeps the last pick.
     */
    private int count = 1;
    private int max = NO_CAP;
    private double initPrice;

    public DialogProcterUtils(Context context) {
        this.context = context;
    }

    public DialogProcterUtils builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.support_dialog_procter, null);
        title = view.findViewById(R.id.support_dialog_title);
        num = view.findViewById(R.id.support_dialog_num);
        unit = view.findViewById(R.id.support_dialog_unit);
        price = view.findViewById(R.id.support_dialog_price);
        pay = view.findViewById(R.id.support_dialog_ok);
        view.findViewById(R.id.support_dialog_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The floor is 1. A tap at 1 is ignored silently, while plus shows a toast at the
                // cap.
                if (count > 1) {
                    count--;
                    refresh();
                }
            }
        });
        view.findViewById(R.id.support_dialog_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count < max) {
                    count++;
                    refresh();
                } else {
                    // The message joins max with the unit label's current text.
                    ToastUtils.show(context, "最多可增加" + max + unit.getText());
                }
            }
        });
        view.findViewById(R.id.support_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = SupportDialogs.create(context, view, 0.85f);
        refresh();
        return this;
    }

    public DialogProcterUtils setTitle(String text) {
        title.setText(text);
        return this;
    }

    /** The most that can be added; 0 means no limit. */
    public DialogProcterUtils setCanAddHours(int canAddHours) {
        // Any value of 0 or less becomes NO_CAP. For example, setCanAddHours(3) with count at 5
        // lowers count to 3 before redrawing.
        max = canAddHours > 0 ? canAddHours : NO_CAP;
        if (count > max) count = max;
        refresh();
        return this;
    }

    public DialogProcterUtils setUnit(String text) {
        unit.setText(text);
        return this;
    }

    /** Price of one unit. */
    public DialogProcterUtils setInitPrice(double unitPrice) {
        initPrice = unitPrice;
        refresh();
        return this;
    }

    /**
     * Unparseable text (NumberFormatException) or null (NullPointerException from trim) falls back
     * to a price of 0, so the total reads zero.
     */
    public DialogProcterUtils setInitPrice(String unitPrice) {
        try {
            return setInitPrice(Double.parseDouble(unitPrice.trim()));
        } catch (RuntimeException e) {
            return setInitPrice(0d);
        }
    }

    public DialogProcterUtils setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public DialogProcterUtils setPayText(final View.OnClickListener listener) {
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the listener runs, so the listener sees a closed dialog but can
                // still read getNumInt.
                dialog.dismiss();
                if (listener != null) listener.onClick(v);
            }
        });
        return this;
    }

    private void refresh() {
        // Lets setCanAddHours and setInitPrice run before builder() without touching views; their
        // values are kept and drawn when builder() calls refresh.
        if (num == null) return;
        num.setText(String.valueOf(count));
        // The total is count * initPrice; for example, 3 at 45.5 gives 136.5, which is passed
        // through StringUtils.doubleTo2Num for display.
        price.setText("合计：¥" + StringUtils.doubleTo2Num(count * initPrice));
    }

    public void show() {
        dialog.show();
    }

    /** The number picked. */
    public int getNumInt() {
        return count;
    }
}
