/*
 * Binds one demand order per row: status text and colour, a match indicator image, category,
 * formatted date, address, tips, and a horizontal nested list of action buttons. Each button tap
 * goes to the OnClickMyTextView listener with the button's text and the order it belongs to. Taps
 * on the row itself go to the adapter's item child click listener. The nested TextAdapter is
 * rebuilt on every bind, so the mAdapter field only refers to the buttons of the most recently
 * bound row.
 */
package com.velnodex.employer.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.OrderlistBean;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.view.RecyclerViewNoBugLinearLayoutManager;

public class ServiceMyNeedsAdapter extends BaseQuickAdapter<OrderlistBean.DataBeanX.DataBean, BaseViewHolder> {

    /**
     * Receives the tapped button's text together with the order of the row that holds it.
     */
    public interface OnClickMyTextView {
        void myTextViewClick(String str, OrderlistBean.DataBeanX.DataBean bean);
    }

    private TextAdapter mAdapter;
    public OnClickMyTextView mOnClickMyTextView;


    public ServiceMyNeedsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderlistBean.DataBeanX.DataBean item) {
        TextView tv_order_state = helper.getView(R.id.tv_order_state);
        // The colour comes from the status id, and for status 10 it also depends on the status
        // text.
        setStatusColor(tv_order_state, item.getStatus().getId(), item.getStatus().getText());

        ImageView iv_match_circle = helper.getView(R.id.iv_match_circle);
        // Only status 10 with the matching text shows the circle. Every other row loads an empty
        // string into the view before hiding it, which replaces any earlier Glide request on that
        // view.
        if (item.getStatus().getId() == 10 && item.getStatus().getText().equals("匹配中")) {
            helper.setGone(R.id.iv_match_circle, true);
            Glide.with(mContext).load(R.mipmap.ic_match_circle).into((ImageView) helper.getView(R.id.iv_match_circle));
        } else {
            Glide.with(mContext).load("").into((ImageView) helper.getView(R.id.iv_match_circle));
            helper.setGone(R.id.iv_match_circle, false);
        }
        helper.setText(R.id.tv_catename, item.getCatename() + "需求");
        helper.setText(R.id.tv_order_state, item.getStatus().getText());
        // The date arrives as a numeric string and is parsed to a long before formatting.
        helper.setText(R.id.tv_date, StringUtils.dateFormatYDHHMM(Long.valueOf(item.getDate())));
        helper.setText(R.id.tv_address, item.getAdres() + item.getDeadres());
        helper.setText(R.id.tv_tips, item.getTips());

        // Status 11 hides the bottom bar and every other id shows it, so a recycled row never
        // keeps the visibility of the last bind.
        if (10 == item.getStatus().getId()) {
            helper.setVisible(R.id.bottom_layout, true);
        } else if (11 == item.getStatus().getId()) {
            helper.setVisible(R.id.bottom_layout, false);
        } else if (12 == item.getStatus().getId() || 13 == item.getStatus().getId()) {
            helper.setVisible(R.id.bottom_layout, true);
        } else {
            helper.setVisible(R.id.bottom_layout, true);
        }

        RecyclerView recyclerView = helper.getView(R.id.button_recycle_match);
        //这一行是创建一个线性布局，在本例中，这里用的是水平方向
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        mAdapter = new TextAdapter(R.layout.item_text);
        recyclerView.setAdapter(mAdapter);
        // Units are handed to the nested adapter before its data is set, so the button rows are
        // bound with this order's units.
        mAdapter.setUnits(item.getUnits());
        mAdapter.setNewData(item.getBtn());

        // 集合没有内容隐藏分割线
        if (item.getBtn() == null || item.getBtn().size() == 0) {
            helper.setVisible(R.id.v_line, false);
        } else {
            helper.setVisible(R.id.v_line, true);
        }

        // The listener captures this row's final item, so a tap reports the order of the row it
        // was made in even after mAdapter is replaced by a later bind.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The nested adapter's data is this order's button list, read back as strings.
                String str = (String) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.btn_text:
                        if (mOnClickMyTextView != null) {
                            mOnClickMyTextView.myTextViewClick(str, item);
                        }
                        break;
                }
            }
        });

        helper.addOnClickListener(R.id.linear_item);
    }


    /**
     * The listener field is read at tap time, so it can be set before or after the rows are bound;
     * with none set, button taps are ignored.
     */
    public void setOnClickMyTextView(OnClickMyTextView onClickMyTextView) {
        this.mOnClickMyTextView = onClickMyTextView;
    }

    /**
     * Ids 6 to 8 are red, and 9, 11, 12 and 13 are gray. Id 10 is green when its text is the
     * matching label and red otherwise. Any other id leaves the text colour as it was.
     */
    private void setStatusColor(TextView textView, int id, String str) {
        switch (id) {
            case 6:
            case 7:
            case 8:
                textView.setTextColor(Color.RED);
                break;
            case 9:
            case 11:
            case 12:
            case 13:
                textView.setTextColor(Color.GRAY);
                break;
            case 10:
                if (str.equals("匹配中")) {
                    textView.setTextColor(Color.parseColor("#2CA45B"));
                } else {
                    textView.setTextColor(Color.RED);
                }
                break;
        }
    }


}
