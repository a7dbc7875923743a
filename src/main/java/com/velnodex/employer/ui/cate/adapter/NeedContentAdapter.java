/*
 * Shows one requirement group per row, with the group name and a full-width colon as the title and
 * the names of its entries joined by commas as the content.
 */
package com.velnodex.employer.ui.cate.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.NeedDetailBean;

public class NeedContentAdapter extends BaseQuickAdapter<NeedDetailBean.DataBeanX, BaseViewHolder> {

    public NeedContentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, NeedDetailBean.DataBeanX item) {

        holder.setText(R.id.tv_title,
                item.getName() + "：");
        String str = "";
        // Each name is prefixed with a comma, so entries a and b build ",a,b" and substring(1)
        // gives "a,b". An empty entry list leaves the string empty and clears the content.
        for(int i=0;i<item.getData().size();i++){
            str = str + "," + item.getData().get(i).getName();
        }
        if (!TextUtils.isEmpty(str)) {
            holder.setText(R.id.tv_content, str.substring(1, str.length()));

        }else {
            holder.setText(R.id.tv_content, "");
        }


    }
}
