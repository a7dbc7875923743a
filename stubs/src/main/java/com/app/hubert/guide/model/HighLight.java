// Stand-in for NewbieGuide's model.HighLight: a highlighted view and its hint.
package com.app.hubert.guide.model;

import android.view.View;

public class HighLight {
    public enum Shape { RECTANGLE, ROUND_RECTANGLE }

    private final View view;
    private final RelativeGuide relativeGuide;

    HighLight(View view, RelativeGuide relativeGuide) {
        this.view = view;
        this.relativeGuide = relativeGuide;
    }

    public View getView() {
        return view;
    }

    public RelativeGuide getRelativeGuide() {
        return relativeGuide;
    }
}
