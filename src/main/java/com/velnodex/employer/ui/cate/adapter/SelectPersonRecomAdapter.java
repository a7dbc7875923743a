/*
 * Binds one recommended worker per row. Each row shows an avatar, the booking button background, a
 * fixed recommend badge, name, price with its unit, and optional sex, age, province and company
 * labels. It also shows praise and match rates, a nested list of certification tags and two level
 * icons. Each row gets its own AySxInfoTagRecomAdapter fed from the worker's tag list. Only the
 * booking text view is registered as a clickable child, so the hosting screen handles booking
 * through the item-child click listener.
 */
package com.velnodex.employer.ui.cate.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.AuntRecomBean;
import com.velnodex.employer.view.CircularImage;
import com.library.flowlayout.FlowLayoutManager;

import java.util.ArrayList;

public class SelectPersonRecomAdapter extends BaseQuickAdapter<AuntRecomBean.DataBean, BaseViewHolder> {

    public SelectPersonRecomAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuntRecomBean.DataBean item) {

        CircularImage head_image = (CircularImage) helper.getView(R.id.head_image);
        Glide.with(mContext).load(item.getPic()).into(head_image);

        // An isbook value of 1 picks the image background; any other value uses the gradient
        // button background.
        if (1 == (item.getIsbook())) {
            helper.setBackgroundRes(R.id.select_text, R.mipmap.item_button_yuyue);
        } else {
            helper.setBackgroundRes(R.id.select_text, R.drawable.background_button_gradient_corners);
        }

        helper.setText(R.id.isrecom_text, "推荐");
        helper.setBackgroundRes(R.id.isrecom_text, R.drawable.background_green_round);

        helper.setText(R.id.name_text, item.getName());

        // The units code picks the price suffix: 1 is per day, 2 per week, 3 per month, and any
        // other code per time. For example, price 200 with units "2" shows 200元/周.
        if (item.getUnits().equals("1")) {
            helper.setText(R.id.price_text, item.getPrice() + "元/天");
        } else if (item.getUnits().equals("2")) {
            helper.setText(R.id.price_text, item.getPrice() + "元/周");
        } else if (item.getUnits().equals("3")) {
            helper.setText(R.id.price_text, item.getPrice() + "元/月");
        } else {
            helper.setText(R.id.price_text, item.getPrice() + "元/次");
        }

        // setGone with true shows the label and with false hides it. Sex is hidden when it is
        // empty or equals the not-set marker.
        if (!TextUtils.isEmpty(item.getSex()) && !item.getSex().equals("未设置")) {
            helper.setGone(R.id.sex_text, true);
            helper.setText(R.id.sex_text, item.getSex());
        } else {
            helper.setGone(R.id.sex_text, false);
        }


        if (TextUtils.isEmpty(item.getAge())) {
            helper.setGone(R.id.age_text, false);
        } else {
            helper.setGone(R.id.age_text, true);
            helper.setText(R.id.age_text, item.getAge());
        }

        if (TextUtils.isEmpty(item.getProvname())) {
            helper.setGone(R.id.province_text, false);
        } else {
            helper.setGone(R.id.province_text, true);
            helper.setText(R.id.province_text, item.getProvname());
        }

        // Feedback is shown as given, while the match rate gets a percent sign appended.
        helper.setText(R.id.feedback_text, "好评率：" + item.getFeedback());

        helper.setText(R.id.mcratio_text, "匹配率：" + item.getMcratio() + "%");

        if (!TextUtils.isEmpty(item.getServcompany())) {
            helper.setGone(R.id.servcompany_text, true);
            helper.setText(R.id.servcompany_text, item.getServcompany());
        } else {
            helper.setGone(R.id.servcompany_text, false);
        }

        helper.addOnClickListener(R.id.select_text);


        // A new layout manager and tag adapter are created on every bind. A recycled row therefore
        // shows only this worker's tags once setNewData runs.
        RecyclerView tagRecyclerView = (RecyclerView)helper.getView(R.id.renzheng_tag_recycleview);
        FlowLayoutManager tagflowLayoutManager = new FlowLayoutManager();//实例化
        tagRecyclerView.setLayoutManager(tagflowLayoutManager);//设置布局，必重写
        AySxInfoTagRecomAdapter tagAdapter = new AySxInfoTagRecomAdapter(R.layout.item_ay_sx_info_tag);//实例化
        tagRecyclerView.setAdapter(tagAdapter);//添加适配器
        ArrayList<String> renzhengtitlelist = new ArrayList<>();
        tagAdapter.setNewData(item.getAuthtag());

        ImageView iv_dj_level = (ImageView) helper.getView(R.id.iv_dj_level);
        ImageView iv_dj_level_type = (ImageView) helper.getView(R.id.iv_dj_level_type);

        // An empty level is read as 1. Integer.valueOf throws NumberFormatException for text that
        // is not a whole number.
        String s = TextUtils.isEmpty(item.getLevel()) ? "1" : item.getLevel(); //等级为空时按1处理
        int iLevel = Integer.valueOf(s);
        // Levels 1 to 5 each set a badge and a matching level-type icon. Any other number matches
        // no case and leaves both images as they were.
        switch (iLevel) {
            case 1:
                iv_dj_level.setImageResource(R.mipmap.icon_dj_level_1);
                iv_dj_level_type.setImageResource(R.mipmap.icon_dj_chuji_2);
                break;
            case 2:
                iv_dj_level.setImageResource(R.mipmap.icon_dj_level_2);
                iv_dj_level_type.setImageResource(R.mipmap.icon_dj_zhongji_2);
                break;
            case 3:
                iv_dj_level.setImageResource(R.mipmap.icon_dj_level_3);
                iv_dj_level_type.setImageResource(R.mipmap.icon_dj_gaoji_2);
                break;
            case 4:
                iv_dj_level.setImageResource(R.mipmap.icon_dj_level_4);
                iv_dj_level_type.setImageResource(R.mipmap.icon_dj_jinpai_2);
                break;
            case 5:
                iv_dj_level.setImageResource(R.mipmap.icon_dj_level_5);
                iv_dj_level_type.setImageResource(R.mipmap.icon_dj_zhuanjia_2);

                break;
        }


    }
}
