package com.velnodex.employer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnodex.employer.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class BottomBarTab extends FrameLayout{

    private Context mContext;

    private TextView mTvTitle;
    private GifImageView mIcon;
    private TextView mTvUnreadCount;
    private int mTabPosition = -1;

    public BottomBarTab(Context context, AttributeSet attrs, int defStyleAttr, CharSequence title) {
        super(context, attrs, defStyleAttr);
        init(context, 0, title);
    }

    public BottomBarTab(Context context, CharSequence title) {
        this(context, null, title);
    }

    public BottomBarTab(Context context, AttributeSet attrs, CharSequence title) {
        this(context, null, 0, title);
    }

    private void init(Context context, int iconId, CharSequence title) {
        mContext = context;

        TypedArray ta = mContext.obtainStyledAttributes(new int[]{
                R.attr.selectableItemBackgroundBorderless
        });
        this.setBackgroundDrawable(ta.getDrawable(0));
        ta.recycle();

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        LayoutParams containLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        containLp.gravity = Gravity.CENTER;
        layout.setLayoutParams(containLp);

        mIcon = new GifImageView(context);
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(iconSize, iconSize);

        mIcon.setImageResource(iconId);
        mIcon.setLayoutParams(lp);
        layout.addView(mIcon);

        mTvTitle = new TextView(context);
        mTvTitle.setText(title);
        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleLp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        mTvTitle.setTextSize(12);
        mTvTitle.setTextColor(Color.parseColor("#FF8C2F"));
        mTvTitle.setLayoutParams(titleLp);
        layout.addView(mTvTitle);

        this.addView(layout);

        int bubbleSize = dip2px(context, 20);
        int padding = dip2px(context, 5);

        mTvUnreadCount = new TextView(context);
        mTvUnreadCount.setBackgroundResource(R.drawable.bg_msg_bubble);

        mTvUnreadCount.setMinWidth(bubbleSize);
        mTvUnreadCount.setTextColor(Color.WHITE);
        mTvUnreadCount.setPadding(padding, 0, padding, 0);
        mTvUnreadCount.setGravity(Gravity.CENTER);

        LayoutParams bubbleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, bubbleSize);
        bubbleLp.gravity = Gravity.CENTER;

        bubbleLp.leftMargin = dip2px(context, 17);
        bubbleLp.bottomMargin = dip2px(context, 14);
        mTvUnreadCount.setLayoutParams(bubbleLp);
        mTvUnreadCount.setVisibility(GONE);
        this.addView(mTvUnreadCount);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected){//被选中则变红，否则为灰色
            switch (getTabPosition()){
                case 0:
                    try {
                        GifDrawable drawable = new GifDrawable(getContext().getResources(), R.mipmap.ic_menu_one);
                        drawable.setLoopCount(1);
                        mIcon.setImageDrawable(drawable);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mTvTitle.setTextColor(getResources().getColor(R.color.new_year_red));
                    break;
                case 1:
                    try {
                        GifDrawable drawable = new GifDrawable(getContext().getResources(), R.mipmap.ic_menu_two);
                        drawable.setLoopCount(1);
                        mIcon.setImageDrawable(drawable);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mTvTitle.setTextColor(getResources().getColor(R.color.new_year_red));
                    break;
                case 2:
                    try {
                        GifDrawable drawable = new GifDrawable(getContext().getResources(), R.mipmap.ic_menu_three);
                        drawable.setLoopCount(1);
                        drawable.setSpeed(5);
                        mIcon.setImageDrawable(drawable);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mTvTitle.setTextColor(getResources().getColor(R.color.new_year_red));
                    break;
                case 3:
                    try {
                        GifDrawable drawable = new GifDrawable(getContext().getResources(), R.mipmap.ic_menu_four);
                        drawable.setLoopCount(1);
                        mIcon.setImageDrawable(drawable);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mTvTitle.setTextColor(getResources().getColor(R.color.new_year_red));
                    break;
            }
        }else {
            switch (getTabPosition()){
                case 0:
                    mIcon.setImageResource(R.mipmap.ic_menu_one_unselect);
                    mTvTitle.setTextColor(Color.parseColor("#666666"));
                    break;
                case 1:
                    mIcon.setImageResource(R.mipmap.ic_menu_two_unselect);
                    mTvTitle.setTextColor(Color.parseColor("#666666"));
                    break;
                case 2:
                    mIcon.setImageResource(R.mipmap.ic_menu_three_unselect);
                    mTvTitle.setTextColor(Color.parseColor("#666666"));
                    break;
                case 3:
                    mIcon.setImageResource(R.mipmap.ic_menu_four_unselect);
                    mTvTitle.setTextColor(Color.parseColor("#666666"));
                    break;
            }
        }
    }

    /**
     * 设置Tab的位置
     * @param position
     */
    public void setTabPosition(int position) {
        mTabPosition = position;
        if (position == 0) {
            setSelected(true);
        } else {
            setSelected(false);
        }
    }

    public int getTabPosition() {
        return mTabPosition;
    }

    /**
     * 设置未读消息数
     * @param unreadCount
     */
    public void setUnreadCount(int unreadCount) {
        if (unreadCount <= 0) {
            mTvUnreadCount.setText(String.valueOf(0));
            mTvUnreadCount.setVisibility(GONE);
        } else {
            mTvUnreadCount.setVisibility(VISIBLE);
            if (unreadCount > 99) {
                mTvUnreadCount.setText("99+");
            } else {
                mTvUnreadCount.setText(String.valueOf(unreadCount));
            }
        }
    }

    public int getUnreadCount(){
        int count = 0;
        if (TextUtils.isEmpty(mTvUnreadCount.getText())){
            return 0;
        }else {
            if (mTvUnreadCount.getText().toString().equals("99+")){
                return 99;
            }else {
                try{
                    count = Integer.valueOf(mTvUnreadCount.getText().toString());
                }catch (Exception e){}
                return count;
            }
        }
    }

    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue
                , context.getResources().getDisplayMetrics());
    }
}
