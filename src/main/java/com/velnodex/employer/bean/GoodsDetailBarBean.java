/*
 * Bundles a root LinearLayout, a title TextView and a separate line View with a viewPos int, so
 * one object stands for one bar entry.
 */
package com.velnodex.employer.bean;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Description: 商品详情bar对象
 **/
public class GoodsDetailBarBean {
    private LinearLayout llRoot;
    private TextView tvTitle;
    private View vLine;
    /**
     * Not set by the constructor, so it reads 0 until setViewPos is called.
     */
    private int viewPos;

    public int getViewPos() {
        return viewPos;
    }

    public void setViewPos(int viewPos) {
        this.viewPos = viewPos;
    }

    public GoodsDetailBarBean(LinearLayout llRoot, TextView tvTitle, View vLine) {
        this.llRoot = llRoot;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }

    public LinearLayout getLlRoot() {
        return llRoot;
    }

    public void setLlRoot(LinearLayout llRoot) {
        this.llRoot = llRoot;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public void setTvTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }

    /**
     * The accessor names keep the field's lowercase prefix, giving getvLine rather than getVLine.
     */
    public View getvLine() {
        return vLine;
    }

    public void setvLine(View vLine) {
        this.vLine = vLine;
    }
}
