/*
 * Passes a fixed title and four numbered notes to TipDialog, which shows them with a button that
 * closes the dialog.
 */
package com.velnodex.employer.view;

import android.content.Context;

/** The notes to read before booking a cleaning service. */
public class CleaningServiceJyTipDialog extends TipDialog {

    public CleaningServiceJyTipDialog(Context context) {
        super(context, "服务注意事项",
                "1. 请确认服务地址、面积与联系人电话准确，服务人员按预约时间上门。\n"
                        + "2. 贵重物品请提前收好，易碎物品请提前告知服务人员。\n"
                        + "3. 服务中需要的水、电请提前准备。\n"
                        + "4. 如需改约或取消，请尽早联系客服。");
    }
}
