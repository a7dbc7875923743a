// Stand-in for hongyang's base-rvadapter fork (not served here): the holder, with the fork's extra setters.
package com.zhy.adapter.recyclerview.base;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final Context mContext;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setRadioChecked(int viewId, boolean checked) {
        Checkable view = getView(viewId);
        view.setChecked(checked);
        return this;
    }

    /** A rounded background with this fill and an outline of strokeWidth px in strokeColor. */
    public ViewHolder setLinearLayoutBackgroud(int viewId, int solidColor, int strokeColor, float strokeWidth) {
        GradientDrawable drawable = rounded();
        drawable.setColor(solidColor);
        drawable.setStroke(Math.max(1, Math.round(strokeWidth)), strokeColor);
        getView(viewId).setBackground(drawable);
        return this;
    }

    /** outlined: a white rounded background outlined in color; otherwise filled with color. */
    public ViewHolder setLinearLayoutBackgroud(int viewId, boolean outlined, int color) {
        GradientDrawable drawable = rounded();
        if (outlined) {
            drawable.setColor(0xFFFFFFFF);
            drawable.setStroke(1, color);
        } else {
            drawable.setColor(color);
        }
        getView(viewId).setBackground(drawable);
        return this;
    }

    private GradientDrawable rounded() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(4 * mContext.getResources().getDisplayMetrics().density);
        return drawable;
    }
}
