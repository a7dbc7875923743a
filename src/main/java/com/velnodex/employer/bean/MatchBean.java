/*
 * Pairs a View with an int pos, both set in the constructor and replaceable through setters.
 */
package com.velnodex.employer.bean;

import android.view.View;

public class MatchBean {
    private View matchView;
    /**
     * No bounds are checked, so negative values are stored as given.
     */
    private int pos;

    public MatchBean(View matchView, int pos) {
        this.matchView = matchView;
        this.pos = pos;
    }

    public View getMatchView() {
        return matchView;
    }

    public void setMatchView(View matchView) {
        this.matchView = matchView;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
