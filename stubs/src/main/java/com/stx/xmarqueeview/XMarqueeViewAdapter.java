// Stand-in for XMarqueeView's XMarqueeViewAdapter: makes and binds the ticker items.
package com.stx.xmarqueeview;

import android.view.View;

import java.util.List;

public abstract class XMarqueeViewAdapter<T> {
    /** The caller's list, kept by reference: it may change before notifyDataChanged(). */
    protected List<T> mDatas;
    private XMarqueeView marqueeView;

    public XMarqueeViewAdapter(List<T> datas) {
        this.mDatas = datas;
    }

    public abstract View onCreateView(XMarqueeView parent);

    public abstract void onBindView(View parent, View contentView, int position);

    int itemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    void setMarqueeView(XMarqueeView marqueeView) {
        this.marqueeView = marqueeView;
    }

    public void notifyDataChanged() {
        if (marqueeView != null) {
            marqueeView.refresh();
        }
    }
}
