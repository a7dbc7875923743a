/*
 * Groups a root LinearLayout, a count TextView and a title TextView with an int type, so one
 * object carries the views of a single bar entry along with its type value.
 */
package com.velnodex.employer.bean;

import android.widget.LinearLayout;
import android.widget.TextView;

public class CommentBarBean {
    private LinearLayout llRoot;
    private TextView tvCount;
    private TextView tvTitle;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Declared after its accessors but set in the constructor along with the views; no range is
     * checked, so any int is accepted.
     */
    private int type;

    public CommentBarBean(LinearLayout llRoot, TextView tvCount, TextView tvTitle, int type) {
        this.llRoot = llRoot;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
        this.type = type;
    }

    public LinearLayout getLlRoot() {
        return llRoot;
    }

    public void setLlRoot(LinearLayout llRoot) {
        this.llRoot = llRoot;
    }

    public TextView getTvCount() {
        return tvCount;
    }

    public void setTvCount(TextView tvCount) {
        this.tvCount = tvCount;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public void setTvTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }
}
