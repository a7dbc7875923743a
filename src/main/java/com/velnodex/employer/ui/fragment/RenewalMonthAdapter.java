/*
 * Renders each renewal month option as a square tile in a three-column grid and keeps at most one
 * option selected. The fragment owns the list and passes it in. The adapter reads each bean's
 * check flag to choose colours and sizes each tile from the screen width. On a tap it clears every
 * flag in the fragment's list, sets the tapped one and redraws all tiles.
 */
package com.velnodex.employer.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.app.hubert.guide.util.ScreenUtils;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.GetChangeRangeBean;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

class RenewalMonthAdapter extends SuperAdapter<GetChangeRangeBean.DataBean.MonthBean> {
    final XuyueDetailFragment fragment;

    RenewalMonthAdapter(XuyueDetailFragment xuyueDetailFragment, Context mContext, List<GetChangeRangeBean.DataBean.MonthBean> mMonthBeans, int s) {
        super(mContext, mMonthBeans, s);
        fragment = xuyueDetailFragment;
    }


    @Override
    public void onBind(SuperViewHolder superViewHolder, int viewType, int i, GetChangeRangeBean.DataBean.MonthBean bean) {
        // Both branches set every colour and the background, so a recycled holder never keeps the
        // look of the bean it showed before.
        if (bean.isCheck()) {
            superViewHolder.setTextColor(R.id.tv_month_count, Color.WHITE);
            superViewHolder.setTextColor(R.id.tv_subtract_money, Color.WHITE);
            superViewHolder.setTextColor(R.id.tv_subtract_hint, Color.WHITE);
            superViewHolder.setBackgroundResource(R.id.ll_renewal, R.drawable.shape_ff4f20_bg_corners_10_full);
        } else {
            superViewHolder.setTextColor(R.id.tv_month_count, Color.parseColor("#FF371D"));
            superViewHolder.setTextColor(R.id.tv_subtract_money, Color.parseColor("#FF371D"));
            superViewHolder.setTextColor(R.id.tv_subtract_hint, Color.GRAY);
            superViewHolder.setBackgroundResource(R.id.ll_renewal, R.drawable.shape_ff4f20_bg_corners_10);
        }
        int padding = DensityUtil.dp2px(55);
        int screenWidth = ScreenUtils.getScreenWidth(fragment._mActivity);
        LinearLayout mLinnearLayout = superViewHolder.findViewById(R.id.ll_renewal);
        // Width and height get the same value, so each tile is square. For example, a 1080 px
        // screen with 55 dp at density 3 (165 px) gives (1080 − 165) / 3 = 305 px per side.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLinnearLayout.getLayoutParams();
        // 设置LinnearLayout的宽高
        params.height = params.width = (screenWidth - padding) / 3;

        superViewHolder.setText(R.id.tv_month_count, bean.getMonth() + "个月");
        superViewHolder.setText(R.id.tv_subtract_money, "¥" + bean.getPreferential_amount() + "元");
        superViewHolder.itemView.setOnClickListener(v -> {
            // This is the same list the adapter binds, so once the tapped bean is set true,
            // exactly one bean is checked.
            for (int j = 0; j < fragment.mMonthBeans.size(); j++) {
                fragment.mMonthBeans.get(j).setCheck(false);
            }
            bean.setCheck(true);
            notifyDataSetChanged();
        });
    }
}
