// Stand-in for WheelView (com.wx.wheelview): a list wheelSize rows high that picks one item by tapping it.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends ListView {
    public enum Skin { Holo }

    public static class WheelViewStyle {
        public int selectedTextColor = Color.BLACK;
        public int textColor = Color.GRAY;
        public int selectedTextSize = 16;
        public int holoBorderColor = Color.LTGRAY;
    }

    private BaseWheelAdapter<T> wheelAdapter;
    private List<T> wheelData = new ArrayList<>();
    private WheelViewStyle style = new WheelViewStyle();
    private Skin skin = Skin.Holo;
    private int wheelSize = 3;
    private boolean wheelClickable;
    private int selection;
    private String extraText;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener((parent, view, position, id) -> {
            if (wheelClickable) {
                setSelection(position);
            }
        });
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        this.wheelAdapter = adapter;
        adapter.setWheelView(this);
        adapter.setData(wheelData);
        setAdapter(adapter);
    }

    /**
     * The skin is only stored here and never drawn, unlike WheelView, whose Holo skin draws border
     * lines in holoBorderColor around the selected row.
     */
    public void setSkin(Skin skin) {
        this.skin = skin;
    }

    public void setWheelData(List<T> data) {
        wheelData = data == null ? new ArrayList<>() : data;
        if (selection >= wheelData.size()) {
            selection = 0;
        }
        if (wheelAdapter != null) {
            wheelAdapter.setData(wheelData);
        }
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        refresh();
    }

    public void setWheelSize(int wheelSize) {
        this.wheelSize = wheelSize;
        requestLayout();
    }

    /** As tall as wheelSize rows (the first row's height); further items scroll within. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (wheelAdapter == null || wheelAdapter.getCount() == 0) {
            return;
        }
        View row = wheelAdapter.getView(0, null, this);
        row.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int rows = row.getMeasuredHeight() * wheelSize + getDividerHeight() * (wheelSize - 1);
        setMeasuredDimension(getMeasuredWidth(), resolveSize(rows + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    public void setWheelClickable(boolean clickable) {
        this.wheelClickable = clickable;
    }

    @Override
    public void setSelection(int position) {
        if (wheelData != null && position >= 0 && position < wheelData.size()) {
            selection = position;
            refresh();
        }
        super.setSelection(position);
    }

    /** Text drawn beside the selected item (a unit such as "月"). */
    public void setExtraText(String text, int textColor, int textSize, int margin) {
        // The textColor, textSize and margin arguments are ignored here, and the text is appended
        // to the selected row's own text, unlike WheelView, which draws the extra text separately
        // using those values.
        this.extraText = text;
        refresh();
    }

    public Object getSelectionItem() {
        return selection < wheelData.size() ? wheelData.get(selection) : null;
    }

    /** Styles one row; called by the adapter. */
    public void styleRow(View row, int position) {
        if (!(row instanceof TextView)) {
            return;
        }
        TextView text = (TextView) row;
        if (position == selection) {
            text.setTextColor(style.selectedTextColor);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.selectedTextSize);
            if (extraText != null) {
                text.setText(text.getText() + " " + extraText);
            }
        } else {
            text.setTextColor(style.textColor);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }

    private void refresh() {
        if (wheelAdapter != null) {
            wheelAdapter.notifyDataSetChanged();
        }
    }
}
