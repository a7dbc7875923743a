/*
 * Binds each appeal record of an order to one list row. The first block shows the appeal notice,
 * the reason in brackets followed by the content, and the appeal date. A second result block
 * appears only when the status is not "0". Each row also builds its own five-column grid of appeal
 * pictures through a fresh ImageAdapter, and the divider under the last row is hidden.
 */
package com.velnodex.employer.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.OrderDetailBean;
import com.velnodex.employer.utils.StringUtils;

public class ComplaintsMessageAdapter extends BaseQuickAdapter<OrderDetailBean.DataBean.AppealdataBean, BaseViewHolder> {
    /**
     * Each convert call replaces this with a new picture adapter, so it refers only to the grid of
     * the row bound most recently.
     */
    private ImageAdapter imageAdapter;
    public ComplaintsMessageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.DataBean.AppealdataBean bean) {

        // setGone shows the view when passed true, so only the final position loses its divider;
        // with three items, position 2 equals getItemCount() - 1.
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            helper.setGone(R.id.line_view, false);
        } else {
            helper.setGone(R.id.line_view, true);
        }

        TextView textoneText = helper.getView(R.id.textone_text);
        TextView textreasonText = helper.getView(R.id.textreason_text);
        TextView textoneTimeText = helper.getView(R.id.textone_time_text);
        TextView texttwoText = helper.getView(R.id.texttwo_text);
        TextView texttimeText = helper.getView(R.id.texttwo_time_text);
        TextView texttworeasonText = helper.getView(R.id.texttworeason_text);

        // A null status, or any status other than "0", takes the else branch. That branch repeats
        // the first block and fills the result block from the disposal date and the result text.
        if ("0".equals(bean.getStatus())) {
            textoneText.setText("申诉已受理");
            textoneText.setTextColor(mContext.getResources().getColor(R.color.black));
            textreasonText.setText("申诉理由为：【" + bean.getReason() + "】" + bean.getCon());
            textreasonText.setTextColor(mContext.getResources().getColor(R.color.gray_text));
            textoneTimeText.setText(StringUtils.formatYYYYMMddHHmmss(bean.getDate()));
            texttwoText.setVisibility(View.GONE);
            texttimeText.setVisibility(View.GONE);
            texttworeasonText.setVisibility(View.GONE);
        }else {
            textoneText.setText("申诉已受理");
            textoneText.setTextColor(mContext.getResources().getColor(R.color.black));
            textreasonText.setText("申诉理由为：【" + bean.getReason() + "】" + bean.getCon());
            textreasonText.setTextColor(mContext.getResources().getColor(R.color.gray_text));
            textoneTimeText.setText(StringUtils.formatYYYYMMddHHmmss(bean.getDate()));
            texttwoText.setVisibility(View.VISIBLE);
            texttimeText.setVisibility(View.VISIBLE);
            texttworeasonText.setVisibility(View.VISIBLE);
            texttwoText.setText("申诉结果");
            texttimeText.setText(StringUtils.formatYYYYMMddHHmmss(bean.getDisdate()));
            texttworeasonText.setText("您的申诉结果为：【" + bean.getRecon() + "】");
        }

        //展示投诉图片
        RecyclerView picRecyclerView = helper.getView(R.id.pic_recycleview);
        // With five columns, seven pictures wrap onto two rows. Auto-measuring and disabled nested
        // scrolling let the grid take its full height inside the outer list instead of scrolling
        // on its own.
        GridLayoutManager manager = new GridLayoutManager(mContext, 5);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        picRecyclerView.setHasFixedSize(true);
        picRecyclerView.setNestedScrollingEnabled(false);
        picRecyclerView.setLayoutManager(manager);
        imageAdapter = new ImageAdapter(R.layout.item_image);
        picRecyclerView.setAdapter(imageAdapter);
        // A null or empty picture list hides the grid, so an appeal without pictures leaves no
        // blank space.
        if (bean.getReapic()!=null && bean.getReapic().size()>0){
            picRecyclerView.setVisibility(View.VISIBLE);
        }else {
            picRecyclerView.setVisibility(View.GONE);
        }
        imageAdapter.setNewData(bean.getReapic());
    }
}
