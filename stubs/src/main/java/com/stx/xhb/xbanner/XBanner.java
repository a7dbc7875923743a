// Stand-in for XBanner (com.stx.xhb.xbanner): an image carousel on a support ViewPager.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager viewPager;
    private final List<Object> data = new ArrayList<>();
    /** Page views by position; each page is made and bound once per data set. */
    private final SparseArray<View> pages = new SparseArray<>();
    private int itemLayout;
    private XBannerAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean autoPlayAble;
    private Transformer transformer = Transformer.Default;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new Pages());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Each page inflates itemLayout; the adapter set with loadImage binds it. */
    public void setBannerData(int itemLayout, List<?> models) {
        this.itemLayout = itemLayout;
        setModels(models);
    }

    /** Each page is a plain ImageView; tips (titles) are not shown. */
    public void setData(List<?> models, List<String> tips) {
        this.itemLayout = 0;
        setModels(models);
    }

    private void setModels(List<?> models) {
        data.clear();
        if (models != null) {
            data.addAll(models);
        }
        pages.clear();
        viewPager.setAdapter(new Pages());
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            for (int i = 0; i < pages.size(); i++) {
                int position = pages.keyAt(i);
                adapter.loadBanner(this, data.get(position), pages.valueAt(i), position);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Replaces the previous listener, as the real one does. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = listener;
        if (listener != null) {
            viewPager.addOnPageChangeListener(listener);
        }
    }

    /**
     * Only stored: pages never turn on their own here, while the library scrolls them
     * automatically when this is on.
     */
    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
    }

    /** In this mode the pages beside the current one show at the edges: nothing is clipped. */
    public void setIsClipChildrenMode(boolean clipChildrenMode) {
        setClipChildren(!clipChildrenMode);
    }

    /**
     * Only stored and never given to the ViewPager, so page changes always use the plain slide;
     * the library applies the chosen transition.
     */
    public void setPageTransformer(Transformer transformer) {
        this.transformer = transformer;
    }

    public int getRealCount() {
        return data.size();
    }

    private View makePage(ViewGroup container, final int position) {
        View view;
        if (itemLayout != 0) {
            view = LayoutInflater.from(getContext()).inflate(itemLayout, container, false);
        } else {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            view = image;
        }
        final View page = view;
        page.setOnClickListener(v -> {
            if (isEnabled() && onItemClickListener != null) {
                onItemClickListener.onItemClick(XBanner.this, data.get(position), page, position);
            }
        });
        if (adapter != null) {
            adapter.loadBanner(this, data.get(position), page, position);
        }
        return page;
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            if (page == null) {
                page = makePage(container, position);
                pages.put(position, page);
            }
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
