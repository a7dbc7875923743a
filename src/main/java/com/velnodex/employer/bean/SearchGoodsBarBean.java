/*
 * Bundles a root LinearLayout, a title TextView and a line View with a sort int, so one object
 * carries the views of one bar entry and its sort value.
 */
package com.velnodex.employer.bean;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SearchGoodsBarBean {
    private LinearLayout llRoot;
    private TextView tvTitle;
    private View line;
    /**
     * Left out of the constructor, so it stays 0 until setSort is called.
     */
    private int sort;

    public SearchGoodsBarBean(LinearLayout llRoot, TextView tvTitle, View line) {
        this.llRoot = llRoot;
        this.tvTitle = tvTitle;
        this.line = line;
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

    public View getLine() {
        return line;
    }

    public void setLine(View line) {
        this.line = line;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
