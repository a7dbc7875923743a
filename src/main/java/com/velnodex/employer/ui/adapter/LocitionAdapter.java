/*
 * Lists AMap search results, showing each point's title as its name and its snippet as its address
 * line. Taps anywhere on the row go to the host's child-click listener.
 */
package com.velnodex.employer.ui.adapter;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;

public class LocitionAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
    public LocitionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem bean) {
        helper.addOnClickListener(R.id.all_linear);
        helper.setText(R.id.name_text, bean.getTitle());
        helper.setText(R.id.address_text, bean.getSnippet());
    }
}
