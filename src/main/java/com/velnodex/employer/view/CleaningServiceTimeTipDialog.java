/*
 * Passes a fixed title and three numbered notes about bookable times to TipDialog for display.
 */
package com.velnodex.employer.view;

import android.content.Context;

/** How the bookable service times (the schedule) work. */
public class CleaningServiceTimeTipDialog extends TipDialog {

    public CleaningServiceTimeTipDialog(Context context) {
        super(context, "排期说明",
                "1. 列表中为可预约的日期和时段，已约满的时段不可选择。\n"
                        + "2. 不同时段的价格可能不同，以所选时段显示的价格为准。\n"
                        + "3. 服务人员将在所选时段内上门，请保持电话畅通。");
    }
}
