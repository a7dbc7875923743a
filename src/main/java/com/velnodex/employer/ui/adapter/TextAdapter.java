/*
 * Renders each button code string of an order as one styled button. convert maps the code to a
 * fixed label, a background drawable and a text color, then registers btn_text for child clicks,
 * so the owning adapter's OnItemChildClickListener receives the tap with its position. The label
 * for code "7" also depends on units, which the caller sets before handing over the data.
 */
package com.velnodex.employer.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;

public class TextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Units of the order these buttons belong to; convert reads it at bind time, and only code "7"
     * uses it.
     */
    public String units;

    /**
     * Only assigns the field, so it has to run before setNewData for the first binding to see the
     * units; calling it later does not relabel rows already bound.
     */
    public void setUnits(String units) {
        this.units = units;
    }

    public TextAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * A null code throws NullPointerException at the string switch. A code that matches no case
     * leaves the recycled view's previous label, background and color unchanged, but still
     * registers the click.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.btn_text);
        switch (item) {
            // The gray drawable with gray_text marks codes 1, 4, 8, 18 and 19; every other listed
            // code uses the red drawable with new_year_red.
            case "1":
                textView.setText("取消订单");
                textView.setBackgroundResource(R.drawable.background_white_line_gray_new);
                textView.setTextColor(mContext.getResources().getColor(R.color.gray_text));
                break;
            case "2":
                textView.setText("筛选阿姨");
                textView.setBackgroundResource(R.drawable.background_white_line_red_new);
                textView.setTextColor(mContext.getResources().getColor(R.color.new_year_red));
                break;
            case "3":
                textView.setText("支付试工费");
                textView.setBackgroundResource(R.drawable.background_white_line_red_new);
                textView.setTextColor(mContext.getResources().getColor(R.color.new_year_red));
                break;
            case "4":
                textView.setText("申诉");
                textView.setBackgroundResource(R.drawable.background_white_line_gray_new);
                textView.setTextColor(mContext.getResources().getColor(R.color.gray_text));
                break;
            case "5":
                textView.setText("正式雇佣");
                textView.setBackgroundResource(R.drawable.background_white_line_red_new);
                textView.setTextColor(mContext.getResources().getColor(R.color.new_year_red));
                break;
            case "6":
                textView.setText("评价");
                textView.setBackgroundResource(R.drawable.background_white_line_red_new);
                textView.setTextColor(mContext.getResources().getColor(R.color.new_year_red));
                break;
            // Units "5" or "6" give "确认服务完成"; null, empty or any other units give "确认服务".
            case "7":
                if (!TextUtils.isEmpty(units)) {
                    if ("5".equals(units) || "6".equals(units)) {
                        textView.setText("确认服务完成");
                    } else {
                        textView.setText("确认服务");
                    }
                } else {
                    textView.setText("确认服务");
                }
                textView.setBackgroundResource(R.drawable.background_white_line_red_new);
                textView.setTextColor(mContext.getResources().getColor(R.color.new_year_red));
                break;
            // Codes "8" and "18" produce the same delete button, so the click listener tells them
            // apart only by the code string it reads from the data.
            case "8":
            case "18":
                textView.setText("删除");
                textView.setBackgroundResource(R.drawable.background_white_line_gray_new);
                textView.setTextColor(mContext.getResources().getColor(R.color.gray_text));
                break;
            case "9":
                textView.setText("支付");
                textView.setBackgroundResource(R.drawable.background_white_line_red_new);
                textView.setTextColor(mContext.getResources().getColor(R.color.new_year_red));
                break;
            case "10":
                textView.setText("结束试工");
                textView.setBackgroundResource(R.drawable.background_white_line_red_new);
                textView.setTextColor(mContext.getResources().getColor(R.color.new_year_red));
                break;
            case "11":
                textView.setText("解约");
                textView.setBackgroundResource(R.drawable.background_white_line_red_new);
                textView.setTextColor(mContext.getResources().getColor(R.color.new_year_red));
                break;
            case "12":
                textView.setText("支付下月服务费");
                textView.setBackgroundResource(R.drawable.background_white_line_red_new);
                textView.setTextColor(mContext.getResources().getColor(R.color.new_year_red));
                break;
            case "13":
                textView.setText("增加工时");
                textView.setBackgroundResource(R.drawable.background_white_line_red_new);
                textView.setTextColor(mContext.getResources().getColor(R.color.new_year_red));
                break;
            case "14":
                textView.setText("增加面积");
                textView.setBackgroundResource(R.drawable.background_white_line_red_new);
                textView.setTextColor(mContext.getResources().getColor(R.color.new_year_red));
                break;
            case "15":
                textView.setText("补交工资");
                textView.setBackgroundResource(R.drawable.background_white_line_red_new);
                textView.setTextColor(mContext.getResources().getColor(R.color.new_year_red));
                break;
            case "16":
                textView.setText("续约");
                textView.setBackgroundResource(R.drawable.background_white_line_red_new);
                textView.setTextColor(mContext.getResources().getColor(R.color.new_year_red));
                break;
            case "17":
                textView.setText("重新发布");
                textView.setBackgroundResource(R.drawable.background_white_line_red_new);
                textView.setTextColor(mContext.getResources().getColor(R.color.new_year_red));
                break;
            case "19":
                textView.setText("停止匹配");
                textView.setBackgroundResource(R.drawable.background_white_line_gray_new);
                textView.setTextColor(mContext.getResources().getColor(R.color.gray_text));
                break;
            case "20":
                textView.setText("更换阿姨");
                textView.setBackgroundResource(R.drawable.background_white_line_red_new);
                textView.setTextColor(mContext.getResources().getColor(R.color.new_year_red));
                break;
            case "21":
                textView.setText("查看详情");
                textView.setBackgroundResource(R.drawable.background_white_line_red_new);
                textView.setTextColor(mContext.getResources().getColor(R.color.new_year_red));
                break;
            case "22":
                textView.setText("支付本月服务费");
                textView.setBackgroundResource(R.drawable.background_white_line_red_new);
                textView.setTextColor(mContext.getResources().getColor(R.color.new_year_red));
                break;
        }
        // Without this registration, taps on btn_text would not reach the child-click listener
        // that ServiceTobeconfirmedAdapter sets on this adapter.
        helper.addOnClickListener(R.id.btn_text);
    }
}
