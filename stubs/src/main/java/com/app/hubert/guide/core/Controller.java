// Stand-in for NewbieGuide's core.Controller: puts the pages over the activity's content.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;

public class Controller {
    private static final String PREFS = "NewbieGuide";
    private final Builder builder;
    private ViewGroup parent;
    private FrameLayout overlay;
    private int index;
    private boolean removed;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        final Activity activity = builder.fragment.getActivity();
        if (activity == null || builder.pages.isEmpty()) {
            return;
        }
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!builder.alwaysShow && prefs.getBoolean(String.valueOf(builder.label), false)) {
            return;
        }
        parent = activity.findViewById(android.R.id.content);
        if (parent == null) {
            return;
        }
        // Like the real one, the overlay goes up once the content has been laid out.
        parent.post(() -> {
            if (removed || activity.isFinishing()) {
                return;
            }
            prefs.edit().putBoolean(String.valueOf(builder.label), true).apply();
            showPage(0);
            if (builder.onGuideChangedListener != null) {
                builder.onGuideChangedListener.onShowed(this);
            }
        });
    }

    private void showPage(int i) {
        index = i;
        if (overlay != null) {
            parent.removeView(overlay);
        }
        Context context = parent.getContext();
        overlay = new FrameLayout(context);
        // This is a plain translucent layer over everything, and no highlighted view is cut out of
        // it, unlike NewbieGuide, which clears each highlight's shape so the view shows through.
        overlay.setBackgroundColor(0xB0000000);
        overlay.setClickable(true);
        overlay.setOnClickListener(v -> {
            if (index + 1 < builder.pages.size()) {
                showPage(index + 1);
            } else {
                remove();
            }
        });
        GuidePage page = builder.pages.get(i);
        for (HighLight highLight : page.getHighLights()) {
            RelativeGuide guide = highLight.getRelativeGuide();
            if (guide != null && highLight.getView() != null) {
                addRelativeGuide(guide, highLight.getView());
            }
        }
        if (page.getLayoutRes() != 0) {
            View view = LayoutInflater.from(context).inflate(page.getLayoutRes(), overlay, false);
            overlay.addView(view);
            if (page.getOnLayoutInflatedListener() != null) {
                page.getOnLayoutInflatedListener().onLayoutInflated(view, this);
            }
        }
        parent.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void addRelativeGuide(RelativeGuide guide, View target) {
        View hint = LayoutInflater.from(parent.getContext()).inflate(guide.getLayoutRes(), overlay, false);
        Rect rect = new Rect();
        target.getDrawingRect(rect);
        if (target.getParent() != null) {
            parent.offsetDescendantRectToMyCoords(target, rect);
        }
        RelativeGuide.MarginInfo info = new RelativeGuide.MarginInfo();
        info.gravity = guide.getGravity();
        info.leftMargin = rect.left;
        switch (guide.getGravity()) {
            case Gravity.TOP:
                info.gravity = Gravity.BOTTOM;
                info.bottomMargin = parent.getHeight() - rect.top + guide.getPadding();
                break;
            case Gravity.LEFT:
                info.gravity = Gravity.RIGHT;
                info.rightMargin = parent.getWidth() - rect.left + guide.getPadding();
                info.topMargin = rect.top;
                break;
            case Gravity.RIGHT:
                info.leftMargin = rect.right + guide.getPadding();
                info.topMargin = rect.top;
                break;
            default:
                info.topMargin = rect.bottom + guide.getPadding();
                break;
        }
        guide.offsetMarginFor(info, overlay, target);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, info.gravity);
        lp.leftMargin = info.leftMargin;
        lp.topMargin = info.topMargin;
        lp.rightMargin = info.rightMargin;
        lp.bottomMargin = info.bottomMargin;
        overlay.addView(hint, lp);
    }

    public void remove() {
        removed = true;
        if (overlay == null) {
            return;
        }
        parent.removeView(overlay);
        overlay = null;
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }
}
