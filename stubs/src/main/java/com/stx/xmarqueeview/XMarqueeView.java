// Stand-in for XMarqueeView (com.stx.xmarqueeview): a vertical ticker on a ViewFlipper.
package com.stx.xmarqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

public class XMarqueeView extends ViewFlipper {
    private static final int INTERVAL = 3000;
    private XMarqueeViewAdapter<?> adapter;

    public XMarqueeView(Context context) {
        this(context, null);
    }

    /**
     * The flip interval is fixed at 3000 ms here and no XML attributes of XMarqueeView's own are
     * read, unlike XMarqueeView, which takes its interval and other settings from XML.
     */
    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
    }

    public void setAdapter(XMarqueeViewAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setMarqueeView(this);
        refresh();
    }

    /** Rebuilds one page per item. */
    void refresh() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.itemCount(); i++) {
            FrameLayout page = new FrameLayout(getContext());
            View content = adapter.onCreateView(this);
            page.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            adapter.onBindView(page, content, i);
            addView(page);
        }
    }
}
