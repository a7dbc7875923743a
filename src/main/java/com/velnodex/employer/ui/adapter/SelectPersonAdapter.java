/*
 * Binds one worker profile per row of a selectable list: photo, name, price with its time unit,
 * optional sex, age, province and company labels, feedback and match ratios, certification tags in
 * a nested flow list, and two level images. The needstatus value, set from outside through
 * setNeedstatus, switches the recommendation label between a fixed selected look and a per-item
 * recommended flag. Taps on the select button are registered as child clicks, so the hosting
 * screen handles them through the adapter's item child click listener.
 */
package com.velnodex.employer.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.AuntBean;
import com.velnodex.employer.view.CircularImage;
import com.library.flowlayout.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SelectPersonAdapter extends BaseQuickAdapter<AuntBean.DataBeanX.DataBean, BaseViewHolder> {

    /**
     * Defaults to "1"; only "4" changes binding, and any other value falls through to the per-item
     * recommendation check.
     */
    private String needstatus = "1";


    /**
     * Only stores the value; rows already on screen keep their old label until they are bound
     * again, for example after a data refresh.
     */
    public void setNeedstatus(String needstatus) {
        this.needstatus = needstatus;
    }

    public SelectPersonAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuntBean.DataBeanX.DataBean item) {
        CircularImage imageView = helper.getView(R.id.head_image);
        Glide.with(mContext).load(item.getPic()).into(imageView);

        // In mode "4" the label's text and background are set but its visibility is not touched,
        // so it stays as the layout or an earlier bind left it.
        if ("4".equals(needstatus)) {
            helper.setText(R.id.isrecom_text, "已选中");
            helper.setBackgroundRes(R.id.isrecom_text, R.drawable.background_yellow_round);
        } else {
            // setGone with true shows the view and false hides it, so the recommendation label
            // appears only when getIsrecom is exactly "1".
            if ("1".equals(item.getIsrecom())) {
                helper.setGone(R.id.isrecom_text, true);
            } else {
                helper.setGone(R.id.isrecom_text, false);
            }
        }
        helper.setText(R.id.name_text, item.getName());
        // Units "1", "2" and "3" map to per day, week and month, and any other value is shown as
        // per time; for example, price 200 with units "2" becomes "200元/周".
        if (item.getUnits().equals("1")) {
            helper.setText(R.id.price_text, item.getPrice() + "元/天");
        } else if (item.getUnits().equals("2")) {
            helper.setText(R.id.price_text, item.getPrice() + "元/周");
        } else if (item.getUnits().equals("3")) {
            helper.setText(R.id.price_text, item.getPrice() + "元/月");
        } else {
            helper.setText(R.id.price_text, item.getPrice() + "元/次");
        }
        // Sex is hidden when empty or equal to the placeholder text. Each branch sets visibility,
        // so a recycled row cannot keep the previous person's value.
        if (TextUtils.isEmpty(item.getSex()) || item.getSex().equals("未设置")) {
            helper.setGone(R.id.sex_text, false);
        } else {
            helper.setGone(R.id.sex_text, true);
            helper.setText(R.id.sex_text, item.getSex());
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
        helper.setText(R.id.feedback_text, "好评率：" + item.getFeedback());
        helper.setText(R.id.mcratio_text, "匹配率：" + item.getMcratio() + "%");
        if (!TextUtils.isEmpty(item.getServcompany())) {
            helper.setGone(R.id.servcompany_text, true);
            helper.setText(R.id.servcompany_text, item.getServcompany());
        } else {
            helper.setGone(R.id.servcompany_text, false);
        }

        helper.addOnClickListener(R.id.select_text);

        // A fresh flow layout manager and tag adapter are created on every bind, so tags never
        // carry over from the row's previous item.
        RecyclerView recyclerView = helper.getView(R.id.renzheng_tag_recycleview);
        //这一行是创建一个流式布局管理器
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        recyclerView.setLayoutManager(flowLayoutManager);
        AySxInfoTagAdapter tagAdapter = new AySxInfoTagAdapter(R.layout.item_ay_sx_info_tag);
        recyclerView.setAdapter(tagAdapter);
        List<String> list = new ArrayList<>();
        tagAdapter.setNewData(item.getAuthtag());

        ImageView rl_dj_level = helper.getView(R.id.iv_dj_level);
        ImageView iv_dj_level = helper.getView(R.id.iv_dj_level_badge);

        // An empty level falls back to "1", which picks the first pair of images; levels outside 1
        // to 5 match no case and leave both images unchanged.
        String level = "";
        if (TextUtils.isEmpty(item.getLevel())) {
            level = "1";
        } else {
            level = item.getLevel();
        }

        switch (Integer.valueOf(level)) {
            case 1:
                rl_dj_level.setImageResource(R.mipmap.icon_dj_level_1);
                iv_dj_level.setImageResource(R.mipmap.icon_dj_chuji_2);
                break;
            case 2:
                rl_dj_level.setImageResource(R.mipmap.icon_dj_level_2);
                iv_dj_level.setImageResource(R.mipmap.icon_dj_zhongji_2);
                break;
            case 3:
                rl_dj_level.setImageResource(R.mipmap.icon_dj_level_3);
                iv_dj_level.setImageResource(R.mipmap.icon_dj_gaoji_2);
                break;
            case 4:
                rl_dj_level.setImageResource(R.mipmap.icon_dj_level_4);
                iv_dj_level.setImageResource(R.mipmap.icon_dj_jinpai_2);
                break;
            case 5:
                rl_dj_level.setImageResource(R.mipmap.icon_dj_level_5);
                iv_dj_level.setImageResource(R.mipmap.icon_dj_zhuanjia_2);
                break;
        }

    }

    private void initTag() {

    }
}
