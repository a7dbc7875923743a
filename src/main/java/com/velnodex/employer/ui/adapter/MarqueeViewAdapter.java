/*
 * Supplies the rows of a scrolling marquee from a list of news items, each row showing an item's
 * title and its content.
 */
package com.velnodex.employer.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velnodex.employer.R;
import com.velnodex.employer.bean.GetListDataBean;
import com.velnodex.employer.ui.activity.NewsListActivity;
import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;

import java.util.List;

public class MarqueeViewAdapter extends XMarqueeViewAdapter<GetListDataBean.DataBean> {
    private Context mContext;

    /**
     * The context is kept for starting the news list screen. The item list goes to the base class,
     * which exposes it as mDatas for binding.
     */
    public MarqueeViewAdapter(List<GetListDataBean.DataBean> mDataList, Context mContext) {
        super(mDataList);
        this.mContext = mContext;
    }

    @Override
    public View onCreateView(XMarqueeView parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.marqueeview_item, null);
    }

    @Override
    public void onBindView(View parent, View contentView, final int itemPosition) {
        TextView tv1 = contentView.findViewById(R.id.tv_marquee_one);
        TextView tv2 = contentView.findViewById(R.id.tv_marquee_two);
        tv1.setText(mDatas.get(itemPosition).getTitle());
        tv2.setText(mDatas.get(itemPosition).getContent());
        // Every row opens the same news list screen, and the item position is not passed along, so
        // a tap does not pick out a particular item.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewsListActivity.class);
                mContext.startActivity(intent);
            }
        });
    }
}
